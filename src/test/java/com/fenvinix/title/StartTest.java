/*
 * Starts the MIDlet, where MainControl.flow must be 10, then walks through the logo to the title
 * menu. With no stage saved, the continue sprite must be hidden.
 */
package com.fenvinix.title;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

import com.fenvinix.Phone;

public class StartTest {
	@Test
	public void aTapOnTheTurnScreenLeadsThroughTheLogoToTheTitleAndItsMenu() {
		Phone.start();
		assertEquals("the first screen is turnFrame", 10, MainControl.flow);
		Phone.toMenu();
		assertFalse("with no stage saved there is no Continue", ((Sprite) Phone.get(Phone.screen("MainTitle"), "continueGameSpr")).isVisible());
		Phone.assertNoCrash();
	}
}
