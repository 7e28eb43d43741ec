package com.fenvinix.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.fenvinix.Phone;

/** From five hits in a row the hero's attack is the cross, from ten the hook, each harder. */
public class ComboTest {
	/** a hit after the hits given: the combo goes on, and the attack follows it */
	static void hitAfter(MainGame2 game, int combo, int attackState, int attackPoint) {
		Phone.waitFor("a monster in reach", () -> Game2.reach(game, 0) < 10 || Game2.reach(game, 1) < 10, 20000);
		// The count is set just before the tap, so the attack follows from that many hits.
		game.heroman.heroAttackComboNum = combo;
		Game2.tap(Game2.reach(game, 0) < 10 ? 0 : 1);
		Phone.waitFor("the attack after " + (combo + 1) + " hits", () -> game.heroman.heroAttackState == attackState, 2000);
		assertEquals(combo + 1, game.heroman.heroAttackComboNum);
		assertEquals(attackPoint, game.heroman.attackPoint);
	}

	@Test
	public void fiveAndTenHitsChangeTheAttack() {
		MainGame2 game = (MainGame2) Phone.toGame2(true);
		game.goldFinger = true;
		// After 3 hits the fourth is still the first attack (0, 10 points). After 4 the fifth is
		// the cross (1, 15). After 9 the tenth is the hook (2, 20).
		hitAfter(game, 3, 0, 10);
		hitAfter(game, 4, 1, 15);
		hitAfter(game, 9, 2, 20);
		Phone.assertNoCrash();
	}
}
