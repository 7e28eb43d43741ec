/*
 * On the title menu, each tap on the sound icon toggles the volume from
 * KeyCodePerformer.getVolume() between 100 and 0. The title's background player's level must
 * follow, which the stub players let the test read back.
 */
package com.fenvinix.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.fenvinix.Phone;
import com.fenvinix.title.KeyCodePerformer;

public class SoundTest {
	@Test
	public void theSoundIconTurnsTheSoundOffAndOn() {
		Phone.start();
		Phone.toMenu();
		assertEquals(100, KeyCodePerformer.getVolume());
		Phone.tap(311, 53);
		assertEquals(0, KeyCodePerformer.getVolume());
		assertEquals("the title's music", 0, Phone.level(Phone.get(Phone.screen("MainTitle"), "backmusicPlayer")));
		Phone.tap(311, 53);
		assertEquals(100, KeyCodePerformer.getVolume());
		assertEquals("the title's music", 100, Phone.level(Phone.get(Phone.screen("MainTitle"), "backmusicPlayer")));
		Phone.assertNoCrash();
	}
}
