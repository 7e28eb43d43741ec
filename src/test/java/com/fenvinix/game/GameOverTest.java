package com.fenvinix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.fenvinix.Phone;
import com.fenvinix.title.MainControl;

/**
 * When the hero's Hp is gone, game over; the score counts up (a tap skips the count), "topscore" and
 * "lastscore" are saved; try again yes plays from the start, no goes to the title.
 */
public class GameOverTest {
	/** from the game to try again, with the score given; the count shows the top score (saved at game over) first */
	static void toTryAgain(MainGame2 game, int score, int top) {
		// The score is set just before game over, and nothing is tapped, so the monsters end the
		// game.
		game.MMaker.monsterScore = score;
		Phone.waitFor("game over", () -> Game2.gameFlow(game) == 4, 30000);
		Phone.waitFor("the score", () -> Game2.gameFlow(game) == 5, 10000);
		// The count starts from 0 and rises toward the top score, so it is read while still under
		// it.
		Phone.waitFor("the count", () -> Phone.num(game, "topScoreTemp") > 0, 10000);
		assertTrue("counting up", Phone.num(game, "topScoreTemp") < top);
		// The first tap skips the count to its end, and the second goes on to try again.
		Phone.tap(180, 320);
		Phone.waitFor("the tap to skip the count", () -> Phone.num(game, "nowScoreTemp") == score, 1000);
		assertEquals(top, Phone.num(game, "topScoreTemp"));
		Phone.tap(180, 320);
		Phone.waitFor("try again", () -> Game2.gameFlow(game) == 6 && (Boolean) Phone.get(game, "isTryAgainBackAndTryAgainMove"), 5000);
	}

	@Test
	public void gameOverCountsSavesAndAsksToTryAgain() {
		MainGame2 game = (MainGame2) Phone.toGame2(true);
		// This is the first play, so the top score is the score itself, 5000.
		toTryAgain(game, 5000, 5000);
		assertEquals(5000, new RecordUsed().getplayCount("topscore"));
		assertEquals(5000, new RecordUsed().getplayCount("lastscore"));

		// The tap at 180,210 is yes. It restarts with Hp 60 and a score of 0.
		Phone.tap(180, 210);
		Phone.waitFor("the game again", () -> Game2.gameFlow(game) == 2, 10000);
		assertEquals(60, game.heroman.Hp);
		assertEquals(0, game.MMaker.monsterScore);

		toTryAgain(game, 3000, 5000);
		assertEquals("the top score stays", 5000, new RecordUsed().getplayCount("topscore"));
		assertEquals(3000, new RecordUsed().getplayCount("lastscore"));
		// The tap at 180,380 is no, which goes to the title.
		Phone.tap(180, 380);
		Phone.waitFor("the title", () -> MainControl.flow == 11 && Phone.screen("MainTitle") != null, 5000);
		Phone.assertNoCrash();
	}
}
