package com.fenvinix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.fenvinix.Phone;

/** In the player's turn: swipes attack, light above the middle and heavy below it, and the gauge gives the special attack. */
public class AttackTest {
	Object game, hm, en;

	/** the hero makes no move for a while */
	void noAttack(String why) {
		// This makes 20 checks 20 ms apart, so the hero stays still for about 400 ms.
		for (int i = 0; i < 20; i++) {
			assertEquals(why, 0, Phone.num(hm, "heromanState"));
			Phone.pause(20);
		}
	}

	void standBy() {
		Phone.waitFor("the hero to stand by", () -> Phone.num(hm, "heromanState") == 0 && !((Boolean) Phone.get(hm, "isAttack")), 3000);
	}

	/** swipes and checks the blow against Enemy's rules: counted and damaging, or dodged */
	void attack(int y, int x1, int x2, int state, String count) {
		standBy();
		// The enemy's Hp and the count are read before the swipe and compared after the blow.
		int hp = Phone.num(en, "enemyHp"), hits = Phone.num(hm, count);
		Phone.swipe(x1, y, x2, y);
		Phone.waitFor("the attack", () -> Phone.num(hm, "heromanState") == state, 1000);
		standBy();
		// A dodged blow adds no count and does no damage, and a landed one does both. Either
		// passes, as long as the two agree.
		boolean landed = Phone.num(hm, count) == hits + 1;
		assertEquals(count + " counts the blows that the enemy does not dodge, and they hurt", landed, Phone.num(en, "enemyHp") < hp);
	}

	@Test
	public void swipesAttackAndAFullGaugeGivesTheSpecialAttack() {
		game = Phone.startFight();
		hm = Phone.get(game, "hm");
		en = Phone.enemy(game);
		assertEquals("the player's turn", 0, Phone.num(game, "rd.roundSide"));

		assertEquals("the gauge starts full at the first stage", 100, Phone.num(hm, "heromanMp"));
		int hp = Phone.num(en, "enemyHp");
		// The button at 62,545 is the special attack.
		Phone.tap(62, 545);
		Phone.waitFor("the special attack", () -> Phone.num(hm, "heromanState") == 4, 1000);
		assertEquals("the special attack empties the gauge", 0, Phone.num(hm, "heromanMp"));
		standBy();
		assertTrue("no enemy dodges or guards the special attack", Phone.num(en, "enemyHp") < hp);
		assertEquals(1, Phone.num(hm, "deadlyHitCount"));

		Phone.tap(62, 545);
		noAttack("no special attack with the gauge empty");

		// At y 200, above the middle, the swipe is light (state 2). At y 450, below it, it is
		// heavy (state 3).
		attack(200, 300, 60, 2, "lightHitCount");
		attack(450, 60, 300, 3, "heavyHitCount");

		// This swipe is 20 across, which is shorter than 25.
		Phone.swipe(200, 200, 180, 200);
		noAttack("a swipe shorter than 25 is no attack");
		assertEquals("still the player's turn", 0, Phone.num(game, "rd.roundSide"));
		Phone.assertNoCrash();
	}
}
