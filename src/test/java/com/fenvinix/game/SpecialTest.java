/*
 * In MainGame2, the power button starts the special only when Ap is at least 130. At Ap 120 it
 * does nothing. At 130 it sets attack state 3, drains Ap, stops taps from missing, and ends with
 * Ap at 0.
 */
package com.fenvinix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.fenvinix.Phone;

/** The power button starts the special once Ap reaches 130, and does nothing below; the special drains Ap. */
public class SpecialTest {
	@Test
	public void thePowerButtonAt130StartsTheSpecial() {
		MainGame2 game = (MainGame2) Phone.toGame2(true);
		game.goldFinger = true;
		game.heroman.Ap = 120;
		Phone.tap(310, 590);
		// The flag is checked with no wait after the tap, so this test relies on the tap acting
		// before Phone.tap returns.
		assertFalse("no special below 130", game.heroman.isPowerOn);

		game.heroman.Ap = 130;
		Phone.tap(310, 590);
		assertTrue("the special", game.heroman.isPowerOn);
		assertEquals("the special attack", 3, game.heroman.heroAttackState);
		Phone.waitFor("Ap drained", () -> game.heroman.Ap < 120, 3000);
		Game2.tap(0);
		assertFalse("in the special a tap never misses", game.heroman.isHeroAttackMiss);
		Phone.waitFor("the special's end", () -> !game.heroman.isPowerOn && game.heroman.Ap == 0, 15000);
		Phone.assertNoCrash();
	}
}
