/*
 * Opens the fight's menu (flow 7) and toggles the sound there. The hero's first effect player and
 * the shared volume must follow, and the game's effect players must exist again afterwards. It
 * then resumes to flow 1, takes Exit to the confirm (flow 9), answers no back to 7, and finally
 * yes, which must build a new MainTitle.
 */
package com.fenvinix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;

import com.fenvinix.Phone;
import com.fenvinix.title.KeyCodePerformer;
import com.fenvinix.title.MainControl;

/** The fight's menu button: Resume, Sound, and Exit with a yes/no confirm back to the title. */
public class PauseMenuTest {
	Object game;

	/**
	 * Each tap must move gameFlow to the given value within two seconds, so a tap that lands off
	 * its button fails here.
	 */
	void tapTo(int x, int y, int flow) {
		Phone.tap(x, y);
		Phone.waitFor("game flow " + flow, () -> Phone.num(game, "gameFlow") == flow, 2000);
	}

	@Test
	public void theMenuResumesSwitchesTheSoundAndExitsToTheTitle() {
		game = Phone.startFight();
		Object title = Phone.screen("MainTitle");

		tapTo(300, 43, 7);
		// The hero's first effect player is read once and stands in for all its sounds when the
		// level is checked.
		Object punch = ((Object[]) Phone.get(game, "hm.effectMusicPlayer"))[0];
		Phone.tap(187, 327);
		Phone.waitFor("the hero's sounds off", () -> Phone.level(punch) == 0, 2000);
		assertEquals(0, KeyCodePerformer.getVolume());
		Phone.tap(187, 327);
		Phone.waitFor("the hero's sounds on", () -> Phone.level(punch) == 100, 2000);
		assertEquals(100, KeyCodePerformer.getVolume());
		for (Object sound : (Object[]) Phone.get(game, "effectMusicPlayer"))
			assertNotNull("the ring, win and lose sounds are made again", sound);
		tapTo(247, 327, 1);

		tapTo(300, 43, 7);
		tapTo(127, 327, 9);
		tapTo(179, 376, 7);
		tapTo(127, 327, 9);
		// Yes on the confirm leaves the fight, so the wait goes to MainControl's flow rather than
		// gameFlow.
		Phone.tap(179, 289);
		Phone.waitFor("the title", () -> MainControl.flow == 11 && Phone.screen("MainTitle") != title, 5000);
		assertNotSame(title, Phone.screen("MainTitle"));
		Phone.assertNoCrash();
	}
}
