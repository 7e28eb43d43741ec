package com.fenvinix.title;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.fenvinix.Phone;

/** The second MIDlet opens part 002's title on its logo; any key shows the roll menu. */
public class SampleTitleLogoTest {
	@Test
	public void theSecondMidletShowsPart002sLogoAndAKeyShowsTheMenu() {
		Object title = Phone.start2();
		Phone.pause(500);
		// Half a second on it is still flow 0, because no key has been pressed and no menu shown.
		assertEquals("the logo waits for a key", 0, Phone.num(title, "flow"));
		Phone.key(KeyCodePerformer.NUM_1);
		Phone.waitFor("the roll menu", () -> Phone.num(title, "flow") == 1, 2000);
		Phone.assertNoCrash();
	}
}
