package com.fenvinix.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.fenvinix.Phone;
import com.fenvinix.title.MainControl;

/** The enemy knocked out: KO, win, the statistics; a tap saves and starts the next stage, and after the fourth the ending. */
public class WinTest {
	Object game;

	/**
	 * guards through one enemy turn (the statistics rank the blows taken), then, with the enemy left with 1 HP and
	 * the gauge full to keep the fight short, the special attack (never dodged nor guarded) knocks it out
	 */
	void knockOut() {
		Phone.waitFor("the enemy's turn", () -> Phone.num(game, "rd.roundSide") == 1, 15000);
		Phone.waitFor("the guard button", () -> Phone.num(game, "rd.defenceSprActTime") >= 5, 2000);
		Phone.tap(52, 69);
		Phone.waitFor("the player's turn", () -> Phone.num(game, "rd.roundSide") == 0, 20000);
		Phone.set(Phone.enemy(game), "enemyHp", 1);
		// 100 fills the gauge that the special button needs.
		Phone.set(game, "hm.heromanMp", 100);
		Phone.tap(62, 545);
		Phone.waitFor("KO", () -> Phone.num(game, "gameFlow") == 5, 5000);
		Phone.waitFor("the statistics", () -> Phone.num(game, "gameFlow") == 10, 10000);
		Phone.tap(180, 320);
		Phone.tap(180, 320);
	}

	@Test
	public void winningSavesTheNextStageAndTheFourthEndsTheGame() {
		Phone.start();
		new RecordUsed().saveplayCount(2, "stageNum");
		Phone.toMenu();
		// This is Continue, which resumes at the saved stage 2.
		game = Phone.toFight(243, 426);

		knockOut();
		Phone.waitFor("the next stage", () -> Phone.num(game, "gameFlow") == 1, 60000);
		// The saved stage 2 plus this win gives 3, the last of four stages (0 to 3).
		assertEquals("saved", 3, new RecordUsed().getplayCount("stageNum"));
		assertEquals("the fourth enemy", 3, Phone.num(Phone.enemy(game), "enemyType"));

		knockOut();
		// Winning stage 3 goes to the ending (flow 8) instead of another stage.
		Phone.waitFor("the ending", () -> Phone.num(game, "gameFlow") == 8, 5000);
		Phone.tap(180, 320);
		Phone.waitFor("the title", () -> MainControl.flow == 11, 5000);
		// It is still 3, since the last win saves no stage 4.
		assertEquals("the last stage stays saved", 3, new RecordUsed().getplayCount("stageNum"));
		Phone.assertNoCrash();
	}
}
