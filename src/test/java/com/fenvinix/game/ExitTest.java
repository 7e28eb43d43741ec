/*
 * Taps Exit on the title menu and checks that notifyDestroyed is the only request sent. No new
 * MainTitle may appear in the two seconds after.
 */
package com.fenvinix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import org.junit.Test;

import com.fenvinix.Phone;

public class ExitTest {
	@Test
	public void exitEndsTheMidletAndNoScreenIsMadeAfter() {
		Phone.start();
		Phone.toMenu();
		Object title = Phone.screen("MainTitle");
		Phone.tap(171, 426);
		Phone.waitFor("the MIDlet to exit", () -> Phone.REQUESTS.contains("notifyDestroyed"), 5000);
		Phone.pause(2000);
		assertEquals(Arrays.asList("notifyDestroyed"), Phone.REQUESTS);
		// SCREENS keeps the last MainTitle made, so any new one would replace this reference.
		assertSame("no title made after the exit", title, Phone.screen("MainTitle"));
		Phone.assertNoCrash();
	}
}
