/*
 * Presses LEFT and RIGHT on part 002's roll menu and checks where select lands, including the skip
 * over 3 and the wrap at both ends.
 */
package com.fenvinix.title;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.fenvinix.Phone;

/** LEFT and RIGHT roll part 002's menu (Start 0, Sound 1, About 2, Exit 4); the keys skip More games, 3. */
public class SampleTitleMenuTest {
	/**
	 * Waits until select holds the expected item and rollOver() returns true, then checks that
	 * getSelect() agrees with it.
	 */
	static void press(Object title, int key, int select) {
		Phone.key(key);
		RollMenu menu = (RollMenu) Phone.get(title, "rm");
		Phone.waitFor("the menu at " + select, () -> Phone.num(title, "select") == select && menu.rollOver(), 2000);
		assertEquals("the rolled menu shows the item chosen", select, menu.getSelect());
	}

	@Test
	public void rightAndLeftMoveOverTheMenuSkippingMoreGames() {
		Object title = Phone.toMenu2();
		press(title, KeyCodePerformer.RIGHT_PRESSED, 1);
		press(title, KeyCodePerformer.RIGHT_PRESSED, 2);
		press(title, KeyCodePerformer.RIGHT_PRESSED, 4);
		// RIGHT from Exit wraps around to Start (0), and LEFT from Start wraps back to Exit (4).
		press(title, KeyCodePerformer.RIGHT_PRESSED, 0);
		press(title, KeyCodePerformer.LEFT_PRESSED, 4);
		press(title, KeyCodePerformer.LEFT_PRESSED, 2);
		Phone.assertNoCrash();
	}
}
