package com.fenvinix.game;

import com.fenvinix.Phone;

/** Plays part 002's game (MainGame2) by touch: the monsters come down from above (dir 0) and up from below (dir 1). */
public class Game2 {
	/** how far the nearest monster alive from that side is from the hero (below 10: in reach) */
	static int reach(MainGame2 game, int dir) {
		Hero hero = game.heroman;
		int nearest = Integer.MAX_VALUE;
		// The vector is copied first, because the game's thread changes monsterV while this reads
		// it.
		for (Object o : game.MMaker.monsterV.toArray()) {
			Monster m = (Monster) o;
			// From above, this is the gap from the monster's bottom to the hero's top. From below,
			// it is the gap from the hero's bottom to the monster's top. For example, a hero at y
			// 300 and a monster at y 250 of height 45 give 5, which is in reach.
			int range = dir == 0 ? hero.heroGetY() - (m.monsterGetY() + m.monsterGetHeight())
					: m.monsterGetY() - hero.heroGetY() - hero.heroGetHeight();
			// With no live monster on that side the result stays Integer.MAX_VALUE.
			if (m.Hp > 0 && m.monsterDir == dir)
				nearest = Math.min(nearest, range);
		}
		return nearest;
	}

	/** each monster struck down is counted, at 70 a monster (a tap strikes all those in reach, up to three) */
	static boolean counted(MainGame2 game) {
		for (Object o : game.MMaker.monsterV.toArray())
			if (((Monster) o).Hp <= 0 && ((Monster) o).deadDelayTime < 3)
				return false;
		return game.MMaker.monsterScore == 70 * game.MMaker.monsterKillNum;
	}

	/** waits for a monster from that side in reach, and taps that half of the screen */
	static void hit(MainGame2 game, int dir) {
		Phone.waitFor("a monster in reach", () -> reach(game, dir) < 10, 20000);
		tap(dir);
	}

	/** waits for no monster from that side near, and taps that half of the screen */
	static void miss(MainGame2 game, int dir) {
		// Above 80, no monster from that side can be struck by the tap.
		Phone.waitFor("no monster near", () -> reach(game, dir) > 80, 20000);
		tap(dir);
	}

	static void tap(int dir) {
		// y 100 is in the upper half of the 640 high screen and y 450 in the lower half.
		Phone.tap(180, dir == 0 ? 100 : 450);
	}

	static int gameFlow(MainGame2 game) {
		return Phone.num(game, "gameFlow");
	}
}
