package com.fenvinix.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.fenvinix.Phone;

/** The first game (RMS "playcount" 0) begins with the tutorial; taps step it, its exit button ends it, the game starts. */
public class TutorialTest {
	static void step(MainGame2 game, int step) {
		Phone.pause(300);
		Phone.tap(180, 320);
		// Each tap moves exactly one step.
		Phone.waitFor("the tutorial's step " + step, () -> Phone.num(game, "GF11Step") == step, 2000);
	}

	@Test
	public void tapsStepTheTutorialAndItsExitStartsTheGame() {
		MainGame2 game = (MainGame2) Phone.toGame2(false);
		// The key is "playcount" in lowercase, not the "playCount" that StageChooseTest reads.
		assertEquals("the play counted", 1, new RecordUsed().getplayCount("playcount"));
		assertEquals(0, Phone.num(game, "GF11Step"));
		step(game, 1);
		step(game, 2);
		step(game, 3);
		Phone.tap(50, 480);
		Phone.waitFor("the exit", () -> (Boolean) Phone.get(game, "isGF11Exit"), 2000);
		// After the exit comes flow 3, the banner, then flow 2, the game.
		Phone.waitFor("the start banner", () -> Game2.gameFlow(game) == 3, 10000);
		Phone.waitFor("the game", () -> Game2.gameFlow(game) == 2, 5000);
		Phone.assertNoCrash();
	}
}
