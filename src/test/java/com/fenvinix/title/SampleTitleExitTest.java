/*
 * Choosing item 4, Exit, on part 002's roll menu must leave notifyDestroyed as the only request
 * made to the platform.
 */
package com.fenvinix.title;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import com.fenvinix.Phone;

/** Exit on part 002's menu ends the MIDlet. */
public class SampleTitleExitTest {
	@Test
	public void exitEndsTheMidlet() {
		Phone.fire2(Phone.toMenu2(), 4);
		Phone.waitFor("the MIDlet to exit", () -> Phone.REQUESTS.contains("notifyDestroyed"), 5000);
		assertEquals(Arrays.asList("notifyDestroyed"), Phone.REQUESTS);
		Phone.assertNoCrash();
	}
}
