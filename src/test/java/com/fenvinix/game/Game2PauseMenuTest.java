/*
 * Drives MainGame2's pause menu with taps through the shared Phone harness. The menu button opens
 * the menu (flow 7). Sound sets the volume and the game's music to 0 and then back to 100. Info
 * shows the credits until a tap, resume returns to flow 2, and title leads to MainControl flow 11.
 * The kill count and the first monster's y are read before the menu steps, to prove nothing moved
 * while paused.
 */
package com.fenvinix.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.fenvinix.Phone;
import com.fenvinix.title.KeyCodePerformer;
import com.fenvinix.title.MainControl;

/** The menu button pauses the game: sound off and on, Info, resume; and the title. */
public class Game2PauseMenuTest {
	/** the menu's cells, 53 wide from x 60: title, sound, Info, resume */
	static void menu(int cell) {
		// Taps the middle of a 53-wide cell, so cell 1 lands at x 60 + 53 + 26 = 139.
		Phone.tap(60 + 53 * cell + 26, 450);
	}

	@Test
	public void thePauseMenusSoundInfoResumeAndTitle() {
		MainGame2 game = (MainGame2) Phone.toGame2(true);
		game.goldFinger = true;
		Phone.tap(40, 580);
		Phone.waitFor("the pause menu", () -> Game2.gameFlow(game) == 7, 2000);
		int kills = game.MMaker.monsterKillNum, y = game.MMaker.monsterV.isEmpty() ? 0 : ((Monster) game.MMaker.monsterV.elementAt(0)).monsterGetY();

		menu(1);
		assertEquals(0, KeyCodePerformer.getVolume());
		assertEquals("the game's music", 0, Phone.level(game.backmusicPlayer));
		menu(1);
		assertEquals(100, KeyCodePerformer.getVolume());
		assertEquals("the game's music", 100, Phone.level(game.backmusicPlayer));

		menu(2);
		Phone.waitFor("the credits", () -> Phone.screen("Info") != null, 2000);
		Phone.pause(500);
		Phone.tap(180, 320);
		Phone.waitFor("the menu again", () -> !(Boolean) Phone.get(game, "sleeping"), 2000);
		assertEquals(7, Game2.gameFlow(game));
		assertEquals("the game stood still", kills, game.MMaker.monsterKillNum);
		if (!game.MMaker.monsterV.isEmpty())
			assertEquals("the game stood still", y, ((Monster) game.MMaker.monsterV.elementAt(0)).monsterGetY());

		menu(3);
		Phone.waitFor("the game resumed", () -> Game2.gameFlow(game) == 2, 2000);
		// Resume has closed the menu, so the menu button is tapped again before title can be
		// chosen.
		Phone.tap(40, 580);
		Phone.waitFor("the pause menu", () -> Game2.gameFlow(game) == 7, 2000);
		menu(0);
		Phone.waitFor("the title", () -> MainControl.flow == 11 && Phone.screen("MainTitle") != null, 5000);
		Phone.assertNoCrash();
	}
}
