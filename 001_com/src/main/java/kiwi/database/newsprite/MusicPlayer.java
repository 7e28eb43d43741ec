/*
 * Wraps one media Player for a resource given by name. createPlayer picks a MIME type from the
 * extension, closes any earlier player, then realizes, prefetches and sets the loop count and
 * volume. The start, stop and close methods act on that player. The getters turn its microsecond
 * times into minutes and seconds. Volume and the wav switch are static, so they apply to every
 * instance.
 */
package kiwi.database.newsprite;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public class MusicPlayer implements PlayerListener {
	public Player player;
	public InputStream is;
	public byte playtime = 1;
	public static int volume = 60;
	public static boolean iswav = true;

	public String name;

	public MusicPlayer(String name) {
		this.name = name;
	}

	public void createPlayer(int looptime) {
		int vol = volume;
		String format = null;
		// Takes the text after the first dot; an unknown extension leaves format null.
		String s = name.substring(name.indexOf(".") + 1, name.length());
		if (s.endsWith("mid"))
			format = "audio/midi";
		else if (s.endsWith("wav")) {
			format = "audio/x-wav";
			// Wav files play 20 louder unless muted, for example 60 becomes 80; with iswav false
			// the method returns before any player is made.
			if (vol != 0)
				vol += 20;
			if (!iswav)
				return;
		} else if (s.endsWith("mp3"))
			format = "audio/mpeg";
		else if (s.endsWith("amr"))
			format = "audio/amr";
		InputStream is = getClass().getResourceAsStream(name);
		try {
			if (is != null) {
				// Closes the previous player first, so only one player is held at a time.
				closeMusic();
				player = Manager.createPlayer(is, format);
				player.realize();
				player.prefetch();
				player.setLoopCount(looptime);
				// Only single-play players get the listener, so only they are closed at end of
				// media.
				if (looptime == 1)
					player.addPlayerListener(this);
				VolumeControl c = (VolumeControl) player
						.getControl("VolumeControl");
				c.setLevel(vol);
				c = null;
				// This local stream shadows the field is, which this method never sets.
				is.close();
				is = null;
			} else
				System.out.println("no find" + "/music/" + name);
		} catch (Exception e) {
			System.out.println(name + "error");
		}
	}

	public void setVolume(int vol) {
		try {
			// The static volume is stored even with no player, so the next createPlayer uses it.
			volume = vol;
			if (player != null
					&& (player.getState() != Player.UNREALIZED && player
							.getState() != Player.CLOSED)) {
				VolumeControl c = (VolumeControl) player
						.getControl("VolumeControl");
				c.setLevel(volume);
				c = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void startMusic() {
		try {
			if (player != null) {
				player.start();
			}
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}

	public void stopMusic() {
		try {
			if (player != null && (player.getState() == Player.STARTED)) {
				player.stop();
			}
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}

	public void closeMusic() {
		try {
			if (player != null) {
				if (player.getState() == Player.STARTED) {
					player.stop();
				}
				player.close();
				player = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getPlayMin() {
		if (player != null && player.getState() != Player.CLOSED)
			return (int) (player.getMediaTime() / 1000000 / 60);
		else
			return 0;
	}

	public int getPlaySec() {
		if (player != null && player.getState() != Player.CLOSED)
			return (int) (player.getMediaTime() / 1000000 % 60);
		else
			return 0;
	}

	public int getAllMin() {
		if (player != null && player.getState() != Player.CLOSED)
			return (int) (player.getDuration() / 1000000 / 60);
		else
			return 0;
	}

	public int getAllSec() {
		if (player != null && player.getState() != Player.CLOSED)
			return (int) (player.getDuration() / 1000000 % 60);
		else
			return 0;
	}

	public void playerUpdate(Player mediaPlayer, String eventType,
			Object eventData) {
		if (PlayerListener.END_OF_MEDIA.equals(eventType)) {
			// The field player still refers to the closed player, which is why the getters check
			// for CLOSED.
			mediaPlayer.close();
		}
	}
}
