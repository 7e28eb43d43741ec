package com.fenvinix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.fenvinix.Phone;

/** A tap in the upper half hits the monsters from above, in the lower half those from below; none in reach is a miss. */
public class Game2AttackTest {
	@Test
	public void tapsKillTheMonstersInReachOnTheirSideAndATapWithNoneIsAMiss() {
		MainGame2 game = (MainGame2) Phone.toGame2(true);
		game.goldFinger = true;
		// The tap comes with no monster near above, so it is a miss (heroState 16) and the combo
		// resets.
		Game2.miss(game, 0);
		assertTrue("a miss", game.heroman.isHeroAttackMiss);
		assertEquals("the hero's miss above", 16, game.heroman.heroState);
		assertEquals("no combo after a miss", 0, game.heroman.heroAttackComboNum);
		Phone.waitFor("the miss over", () -> !game.heroman.isHeroAttackMiss, 5000);

		Game2.hit(game, 0);
		// counted waits until every dead monster is scored at 70 each.
		Phone.waitFor("the kill above counted", () -> game.MMaker.monsterKillNum >= 1 && Game2.counted(game), 5000);
		int kills = game.MMaker.monsterKillNum;
		Game2.hit(game, 1);
		Phone.waitFor("the kill below counted", () -> game.MMaker.monsterKillNum > kills && Game2.counted(game), 5000);
		Phone.assertNoCrash();
	}
}
