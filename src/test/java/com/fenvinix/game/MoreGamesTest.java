/*
 * From the title menu, a tap on More games must send exactly two platform calls, in order: a
 * platformRequest for the store page, then notifyDestroyed.
 */
package com.fenvinix.game;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import com.fenvinix.Phone;

public class MoreGamesTest {
	@Test
	public void moreGamesOpensTheStoreThenTheMidletExits() {
		Phone.start();
		Phone.toMenu();
		Phone.tap(243, 426);
		Phone.waitFor("the MIDlet to exit", () -> Phone.REQUESTS.contains("notifyDestroyed"), 5000);
		assertEquals(Arrays.asList("platformRequest http://store.example/publisher/sample", "notifyDestroyed"), Phone.REQUESTS);
		Phone.assertNoCrash();
	}
}
