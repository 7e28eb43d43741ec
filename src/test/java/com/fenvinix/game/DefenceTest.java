/*
 * Plays one enemy turn of a fight through Phone helpers that read and write game fields by name
 * and send swipes and taps. A swipe up dodges a blow, leaving hero HP unchanged and opening a
 * counter, and a leftward swipe then must lower enemy HP. A tap on the guard button must make the
 * next blow cost less than an unguarded one.
 */
package com.fenvinix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

import com.fenvinix.Phone;

/** In the enemy's turn: a vertical swipe dodges a blow, a horizontal one then counters and lands; the button switches to guard. */
public class DefenceTest {
	/**
	 * blowComing reads en, so en must be assigned before it is called.
	 */
	Object game, hm, en;

	/** waits until the enemy's blow is about to land (a few frames before its countdown ends) */
	void blowComing() {
		Phone.waitFor("a blow", () -> {
			int state = Phone.num(en, "enemyState"), left = Phone.num(en, "attackBeforeCountDownTime");
			// Fires within nine of the end value, e.g. with an end of 30 once left reaches 21;
			// states 4 and 6 each use their own end value.
			return state == 4 && left >= Phone.num(en, "attackBeforeEndCountDownTime1") - 9
					|| state == 6 && left >= Phone.num(en, "attackBeforeEndCountDownTime2") - 9;
		}, 15000);
	}

	@Test
	public void aDodgedBlowDoesNoDamageAGuardedOneLess() {
		game = Phone.startFight();
		hm = Phone.get(game, "hm");
		en = Phone.enemy(game);
		Phone.waitFor("the enemy's turn", () -> Phone.num(game, "rd.roundSide") == 1, 15000);
		assertEquals("dodging first", 1, Phone.num(hm, "playerDefenceEnemyState"));

		blowComing();
		// Read right before the swipe so the check below compares against HP at the moment of the
		// blow.
		int hp = Phone.num(hm, "heromanHp");
		Phone.swipe(180, 400, 180, 200);
		Phone.waitFor("the dodge up", () -> Phone.num(hm, "heromanState") == 5, 1000);
		Phone.waitFor("the blow", () -> Phone.num(hm, "hideCount") == 1, 3000);
		assertEquals("a dodged blow does no damage", hp, Phone.num(hm, "heromanHp"));
		assertEquals("the counter is open", 3, Phone.num(hm, "playerDefenceEnemyState"));
		assertTrue((Boolean) Phone.get(en, "isPlayerRehitEnemy"));
		Phone.set(en, "hideChance4", 0);
		int enemyHp = Phone.num(en, "enemyHp");
		Phone.swipe(300, 300, 60, 300);
		Phone.waitFor("the counter punch", () -> Phone.num(hm, "heromanState") == 3, 1000);
		Phone.waitFor("the counter punch landing", () -> Phone.num(hm, "reHitCount") == 1
				&& Phone.num(en, "enemyHp") < enemyHp, 2000);

		Phone.waitFor("the guard button", () -> ((Sprite) Phone.get(game, "rd.defenceSpr")).isVisible()
				&& Phone.num(hm, "heromanState") == 0, 2000);
		// Captured before the tap so the wait below sees exactly one more guarded blow.
		int guarded = Phone.num(hm, "defenceCount");
		hp = Phone.num(hm, "heromanHp");
		Phone.tap(52, 69);
		assertEquals("guarding", 2, Phone.num(hm, "playerDefenceEnemyState"));
		Phone.waitFor("a guarded blow", () -> Phone.num(hm, "defenceCount") == guarded + 1, 10000);
		int damage = hp - Phone.num(hm, "heromanHp");
		assertTrue("a guarded blow does less than an unguarded light one: " + damage,
				damage > 0 && damage < Phone.num(en, "attackPoint") - Phone.num(hm, "defensePoint"));
		Phone.assertNoCrash();
	}
}
