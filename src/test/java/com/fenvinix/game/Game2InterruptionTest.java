/*
 * Shows a Form over part 002's game, as a call would, which hides the canvas. The game must pause
 * at flow 13 and stay there with its monsters frozen after the canvas returns. A tap must then
 * resume flow 2 with the monsters moving.
 */
package com.fenvinix.game;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.junit.Test;

import com.fenvinix.Phone;
import com.fenvinix.title.GameMidlet;

/** A call hides the game (hideNotify): it pauses (gameFlow 13), and a tap resumes it where it was. */
public class Game2InterruptionTest {
	@Test
	public void aHiddenGamePausesAndATapResumesIt() {
		MainGame2 game = (MainGame2) Phone.toGame2(true);
		game.goldFinger = true;
		Display display = Display.getDisplay(GameMidlet.gm);
		// Kept so the same canvas can be put back after the Form.
		Displayable canvas = display.getCurrent();
		// A monster is needed so its y position can show whether the game is still moving.
		Phone.waitFor("a monster", () -> !game.MMaker.monsterV.isEmpty(), 5000);

		display.setCurrent(new Form("call"));
		Phone.waitFor("the pause", () -> Game2.gameFlow(game) == 13, 2000);
		Monster monster = (Monster) game.MMaker.monsterV.elementAt(0);
		int y = monster.monsterGetY();
		display.setCurrent(canvas);
		// The game must still be paused after this wait, so the canvas coming back does not resume
		// it without a tap.
		Phone.pause(500);
		assertEquals("paused until a tap", 13, Game2.gameFlow(game));
		assertEquals("the monsters stand still", y, monster.monsterGetY());
		Phone.tap(180, 320);
		Phone.waitFor("the game again", () -> Game2.gameFlow(game) == 2, 2000);
		Phone.waitFor("the monsters moving", () -> monster.monsterGetY() != y, 2000);
		Phone.assertNoCrash();
	}
}
