package com.fenvinix.title;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.fenvinix.Phone;

/** Sound on part 002's menu turns the volume and the title's music off, and on again. */
public class SampleTitleSoundTest {
	@Test
	public void soundTurnsTheVolumeAndTheTitleMusicOffAndOn() {
		Object title = Phone.toMenu2();
		assertEquals(100, KeyCodePerformer.getVolume());
		Phone.fire2(title, 1);
		Phone.waitFor("the sound off", () -> KeyCodePerformer.getVolume() == 0, 2000);
		// The title music here is KeyCodePerformer.musicPlayer, not a field of the title.
		assertEquals("the title's music", 0, Phone.level(KeyCodePerformer.musicPlayer));
		// FIRE with Sound still selected switches it back on.
		Phone.key(KeyCodePerformer.FIRE_PRESSED);
		Phone.waitFor("the sound on", () -> KeyCodePerformer.getVolume() == 100, 2000);
		assertEquals("the title's music", 100, Phone.level(KeyCodePerformer.musicPlayer));
		Phone.assertNoCrash();
	}
}
