package com.fenvinix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;

import com.fenvinix.Phone;
import com.fenvinix.title.MainControl;

/** The hero knocked out: KO, lost, "continue?"; yes fights the same stage again, no goes to the title. */
public class LoseTest {
	Object game;

	/** lets the enemy's next blow land on a hero left with 1 HP (to keep the fight short), up to "continue?" */
	void knockOut() {
		Object hero = Phone.get(game, "hm");
		Phone.waitFor("the enemy's turn", () -> Phone.num(game, "rd.roundSide") == 1, 15000);
		// This is set only once the enemy's turn has begun, so its next blow is the one that
		// knocks the hero out.
		Phone.set(hero, "heromanHp", 1);
		Phone.waitFor("KO", () -> Phone.num(game, "gameFlow") == 4, 15000);
		// The blow leaves exactly 0, not below it.
		assertEquals(0, Phone.num(hero, "heromanHp"));
		Phone.waitFor("continue?", () -> Phone.num(game, "gameFlow") == 6, 15000);
	}

	@Test
	public void yesFightsTheStageAgainAndNoGoesToTheTitle() {
		game = Phone.startFight();
		// This is kept to prove, at the end, that "no" builds a new title screen.
		Object title = Phone.screen("MainTitle");
		Object enemy = Phone.enemy(game);

		knockOut();
		// This is the yes button, and the fight may take up to 60 seconds to start again.
		Phone.tap(205, 280);
		Phone.waitFor("the fight again", () -> Phone.num(game, "gameFlow") == 1, 60000);
		assertNotSame("a new enemy", enemy, Phone.enemy(game));
		assertEquals("the same stage", 0, Phone.num(Phone.enemy(game), "enemyType"));
		// The hero's Hp is back at 200.
		assertEquals(200, Phone.num(game, "hm.heromanHp"));

		knockOut();
		Phone.tap(205, 380);
		Phone.waitFor("the title", () -> MainControl.flow == 11 && Phone.screen("MainTitle") != title, 5000);
		Phone.assertNoCrash();
	}
}
