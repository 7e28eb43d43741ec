/*
 * Taps the credits button on the title menu and checks Info's members_hight grows within a second
 * as the credits scroll. A tap then returns to the menu at gameFlow 2.
 */
package com.fenvinix.game;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.fenvinix.Phone;

public class AboutTest {
	@Test
	public void aboutScrollsTheCreditsAndATapReturnsToTheMenu() {
		Phone.start();
		Phone.toMenu();
		Phone.tap(246, 53);
		Phone.waitFor("the credits", () -> Phone.screen("Info") != null, 5000);
		int top = Phone.num(Phone.screen("Info"), "members_hight");
		Phone.pause(1000);
		assertTrue("the credits scroll", Phone.num(Phone.screen("Info"), "members_hight") > top);
		Phone.tap(180, 320);
		Phone.waitFor("the menu", () -> Phone.num(Phone.screen("MainTitle"), "gameFlow") == 2, 5000);
		Phone.assertNoCrash();
	}
}
