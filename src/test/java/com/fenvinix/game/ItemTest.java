package com.fenvinix.game;

import org.junit.Test;

import com.fenvinix.Phone;

/** An item dropped by a kill falls, flashes, and heals the hero by 20. */
public class ItemTest {
	@Test
	public void aDroppedItemHealsTheHero() {
		// 40 plus the item's 20 makes 60, so any other heal amount times out.
		MainGame2 game = (MainGame2) Phone.toGame2(true);
		game.goldFinger = true;
		game.heroman.Hp = 40;
		// a kill drops one by chance (none at full Hp): the drop is set here
		game.MMaker.isItemFall = true;
		Phone.waitFor("the item to heal", () -> game.heroman.Hp == 60, 5000);
		Phone.assertNoCrash();
	}
}
