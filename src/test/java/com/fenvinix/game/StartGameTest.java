/*
 * Saves stage 2 in "stageNum" before the menu appears, starts from the Start button, and expects
 * stage 0 with enemy type 0 regardless.
 */
package com.fenvinix.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.fenvinix.Phone;

public class StartGameTest {
	@Test
	public void startFightsTheFirstStageEvenWithAStageSaved() {
		Phone.start();
		new RecordUsed().saveplayCount(2, "stageNum");
		Phone.toMenu();
		Object game = Phone.toFight(308, 426);
		assertEquals(0, Phone.num(game, "stageNum"));
		assertEquals("the first enemy", 0, Phone.num(Phone.enemy(game), "enemyType"));
		Phone.assertNoCrash();
	}
}
