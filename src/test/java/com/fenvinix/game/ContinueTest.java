/*
 * Saves stage 2 before the title menu is reached, so the menu shows Continue. Tapping Continue
 * must start the fight at stage 2 against enemy type 2.
 */
package com.fenvinix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

import com.fenvinix.Phone;

public class ContinueTest {
	@Test
	public void continueFightsTheSavedStage() {
		Phone.start();
		new RecordUsed().saveplayCount(2, "stageNum");
		Phone.toMenu();
		assertTrue("Continue is shown", ((Sprite) Phone.get(Phone.screen("MainTitle"), "continueGameSpr")).isVisible());
		Object game = Phone.toFight(243, 426);
		assertEquals(2, Phone.num(game, "stageNum"));
		assertEquals("the third enemy", 2, Phone.num(Phone.enemy(game), "enemyType"));
		Phone.assertNoCrash();
	}
}
