package com.fenvinix.game;

import static org.junit.Assert.assertEquals;

import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import org.junit.Test;

import com.fenvinix.Phone;
import com.fenvinix.title.KeyCodePerformer;

public class SoundTest {
	static int musicLevel() {
		Player music = (Player) Phone.get(Phone.screen("MainTitle"), "backmusicPlayer.playerObj");
		return ((VolumeControl) music.getControl("VolumeControl")).getLevel();
	}

	@Test
	public void theSoundIconTurnsTheSoundOffAndOn() {
		Phone.start();
		Phone.toMenu();
		assertEquals(100, KeyCodePerformer.getVolume());
		Phone.tap(311, 53);
		assertEquals(0, KeyCodePerformer.getVolume());
		assertEquals("the title's music", 0, musicLevel());
		Phone.tap(311, 53);
		assertEquals(100, KeyCodePerformer.getVolume());
		assertEquals("the title's music", 100, musicLevel());
		Phone.assertNoCrash();
	}
}
