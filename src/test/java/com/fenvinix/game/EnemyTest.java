package com.fenvinix.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.fenvinix.Phone;

/** Enemy's threshold between its strong and weak moves is 30 HP: at exactly 30 it still winds up and lands the heavy punch. */
public class EnemyTest {
	@Test
	public void anEnemyAtThirtyHpLandsItsHeavyPunch() {
		Object game = Phone.startFight();
		Object enemy = Phone.enemy(game);
		Phone.waitFor("the enemy's turn", () -> Phone.num(game, "rd.roundSide") == 1, 15000);
		// The Hp is set in the enemy's turn, exactly at the threshold of 30 and with attackChance
		// 0. The enemy should then wind up the heavy punch (state 6) and land it (state 7).
		Phone.set(enemy, "enemyHp", 30);
		Phone.set(enemy, "attackChance", 0);
		Phone.waitFor("the heavy punch wound up", () -> Phone.num(enemy, "enemyState") == 6, 5000);
		int hurt = Phone.num(game, "hm.hurtCount");
		Phone.waitFor("the heavy punch", () -> Phone.num(enemy, "enemyState") == 7, 3000);
		assertEquals(hurt + 1, Phone.num(game, "hm.hurtCount"));
		Phone.assertNoCrash();
	}
}
