/*
 * Hides the fight canvas by making a Form current and expects game flow 13 with a blinking
 * continue sprite. Showing the canvas again does not resume the fight; only a tap returns it to
 * flow 1, with both sides' Hp unchanged.
 */
package com.fenvinix.game;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

import com.fenvinix.Phone;
import com.fenvinix.title.GameMidlet;

/** A call hides the fight (hideNotify): it pauses with the blinking continue note, and a tap resumes it where it was. */
public class InterruptionTest {
	@Test
	public void aHiddenFightPausesAndATapResumesIt() {
		Object game = Phone.startFight();
		Display display = Display.getDisplay(GameMidlet.gm);
		Displayable canvas = display.getCurrent();

		// Making another Displayable current hides the canvas, as a call would, and that should
		// reach the game's hideNotify.
		display.setCurrent(new Form("call"));
		Phone.waitFor("the pause", () -> Phone.num(game, "gameFlow") == 13, 2000);
		int hp = Phone.num(game, "hm.heromanHp"), enemyHp = Phone.num(Phone.enemy(game), "enemyHp");
		Sprite note = (Sprite) Phone.get(game, "restartGameSpr");
		Phone.waitFor("the note shown", () -> note.isVisible(), 2000);
		// Seeing the sprite visible and then hidden proves it blinks rather than just showing
		// once.
		Phone.waitFor("the note blinking", () -> !note.isVisible(), 2000);

		display.setCurrent(canvas);
		// Gives the canvas time to come back, so a flow of 13 after the pause shows it stays
		// paused without a tap.
		Phone.pause(500);
		assertEquals("paused until a tap", 13, Phone.num(game, "gameFlow"));
		Phone.tap(180, 320);
		Phone.waitFor("the fight again", () -> Phone.num(game, "gameFlow") == 1, 2000);
		assertEquals(hp, Phone.num(game, "hm.heromanHp"));
		assertEquals(enemyHp, Phone.num(Phone.enemy(game), "enemyHp"));
		Phone.assertNoCrash();
	}
}
