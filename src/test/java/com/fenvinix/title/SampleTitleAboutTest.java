/*
 * Opens About on part 002's menu and checks that members_hight grows over a second, which shows
 * the credits scroll. A tap must clear the title's sleeping flag, and RIGHT must then move select
 * from 2 to 4.
 */
package com.fenvinix.title;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.fenvinix.Phone;

/** About on part 002's menu scrolls the credits; a tap returns to the menu. */
public class SampleTitleAboutTest {
	@Test
	public void aboutScrollsTheCreditsAndATapReturnsToTheMenu() {
		Object title = Phone.toMenu2();
		Phone.fire2(title, 2);
		Phone.waitFor("the credits", () -> Phone.screen("Info") != null, 5000);
		int top = Phone.num(Phone.screen("Info"), "members_hight");
		Phone.pause(1000);
		assertTrue("the credits scroll", Phone.num(Phone.screen("Info"), "members_hight") > top);
		Phone.tap(180, 320);
		Phone.waitFor("the menu again", () -> !(Boolean) Phone.get(title, "sleeping"), 2000);
		// RIGHT from About goes to Exit (4) and skips 3, which proves the menu reads keys again.
		Phone.key(KeyCodePerformer.RIGHT_PRESSED);
		Phone.waitFor("the menu moving", () -> Phone.num(title, "select") == 4, 2000);
		Phone.assertNoCrash();
	}
}
