package com.fenvinix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.fenvinix.Phone;

/** A monster that reaches the hero hits it: 20 Hp, and the hero's hurt. */
public class HeroHurtTest {
	@Test
	public void aMonsterThatReachesTheHeroHitsIt() {
		MainGame2 game = (MainGame2) Phone.toGame2(true);
		assertEquals(60, game.heroman.Hp);
		// Nothing is tapped, so a monster reaches the hero. One blow takes 20 of its 60 Hp.
		Phone.waitFor("a blow", () -> game.heroman.Hp < 60, 20000);
		assertEquals(40, game.heroman.Hp);
		// Both 10 and 11 are the hero's hurt states.
		assertTrue("the hero's hurt", game.heroman.heroState == 10 || game.heroman.heroState == 11);
		Phone.assertNoCrash();
	}
}
