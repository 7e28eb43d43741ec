package com.fenvinix.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.fenvinix.Phone;
import com.fenvinix.title.KeyCodePerformer;
import com.fenvinix.title.MainControl;

/**
 * Start on part 002's menu opens the stage choice, which counts the plays in "playCount" and keeps the
 * stages in "score"; the arrows move over the six stages and the page buttons (7, 9), FIRE on a page button turns
 * the page, the right soft key goes back to the title, and FIRE on a stage starts MainGame2 (flow 4).
 */
public class StageChooseTest {
	/**
	 * This presses one key and checks where the cursor is left. Choose is 1 to 6 for the stages,
	 * and 7 and 9 for the page buttons.
	 */
	static void move(Object choice, int key, int choose) {
		Phone.key(key);
		assertEquals(choose, Phone.num(choice, "choose"));
	}

	@Test
	public void theArrowsPagesBackAndFireOnAStage() {
		Object choice = Phone.toStageChoice();
		assertEquals(1, new RecordUsed().getplayCount("playCount"));
		assertEquals("every stage open", 6, Phone.num(choice, "isOpen"));
		move(choice, KeyCodePerformer.RIGHT_PRESSED, 2);
		// Down adds 3 (2 to 5), and a second down wraps back to 2.
		move(choice, KeyCodePerformer.DOWN_PRESSED, 5);
		move(choice, KeyCodePerformer.DOWN_PRESSED, 2);
		move(choice, KeyCodePerformer.LEFT_PRESSED, 1);
		// Up from the top row goes to the page buttons.
		move(choice, KeyCodePerformer.UP_PRESSED, 7);
		move(choice, KeyCodePerformer.RIGHT_PRESSED, 9);
		Phone.key(KeyCodePerformer.FIRE_PRESSED);
		assertEquals("the next page", 1, Phone.num(choice, "page"));

		Phone.key(KeyCodePerformer.RIGHT_SOFT);
		Phone.waitFor("part 002's title", () -> MainControl.flow == 8 && Phone.screen("SampleTitle") != null, 2000);
		Object title = Phone.screen("SampleTitle");
		Phone.key(KeyCodePerformer.FIRE_PRESSED);
		Phone.waitFor("the roll menu", () -> Phone.num(title, "flow") == 1, 2000);
		Phone.fire2(title, 0);
		// This must be a new choice object, not the old one shown again.
		Phone.waitFor("the stage choice again", () -> Phone.screen("stageChoose") != choice
				&& (Boolean) Phone.get(Phone.screen("stageChoose"), "isFinish"), 5000);
		assertEquals("a second play, read from the stores", 2, new RecordUsed().getplayCount("playCount"));
		Object again = Phone.screen("stageChoose");
		move(again, KeyCodePerformer.RIGHT_PRESSED, 2);
		Phone.key(KeyCodePerformer.FIRE_PRESSED);
		Phone.waitFor("the game", () -> MainControl.flow == 4 && Phone.screen("MainGame2") != null, 2000);
		// Cursor 2 sets stage 2.
		assertEquals("the stage chosen", 2, KeyCodePerformer.stage);
		Phone.assertNoCrash();
	}
}
