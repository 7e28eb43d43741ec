/*
 * Stand-in for the phone's MMAPI Manager, ahead of MicroEmulator on the class path: its players keep
 * their state, loop count and volume level like a phone's, and play nothing.
 */
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.control.ToneControl;
import javax.microedition.media.control.VolumeControl;

public final class Manager {
	public static final String TONE_DEVICE_LOCATOR = "device://tone";

	private Manager() {
	}

	public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException {
		if (stream == null)
			throw new IllegalArgumentException("no stream");
		return new SilentPlayer(type);
	}

	public static Player createPlayer(String locator) throws IOException, MediaException {
		if (!TONE_DEVICE_LOCATOR.equals(locator))
			throw new MediaException("no player for " + locator);
		return new SilentPlayer("audio/x-tone-seq");
	}

	static class SilentPlayer implements Player, VolumeControl, ToneControl {
		private final String type;
		private int state = UNREALIZED;
		private int loopCount = 1;
		private int level = 100;
		private long mediaTime;

		SilentPlayer(String type) {
			this.type = type;
		}

		public void realize() {
			if (state == UNREALIZED)
				state = REALIZED;
		}

		public void prefetch() {
			realize();
			if (state == REALIZED)
				state = PREFETCHED;
		}

		public void start() {
			prefetch();
			if (state == PREFETCHED)
				state = STARTED;
		}

		public void stop() {
			if (state == STARTED)
				state = PREFETCHED;
		}

		public void deallocate() {
			if (state == PREFETCHED || state == STARTED)
				state = REALIZED;
		}

		public void close() {
			state = CLOSED;
		}

		public int getState() {
			return state;
		}

		public String getContentType() {
			return type;
		}

		// nothing plays, so the media time stays where it is set
		public long setMediaTime(long now) {
			mediaTime = now < 0 ? 0 : now;
			return mediaTime;
		}

		public long getMediaTime() {
			return mediaTime;
		}

		// no media is decoded, so its length is not known
		public long getDuration() {
			return TIME_UNKNOWN;
		}

		public void setLoopCount(int count) {
			loopCount = count;
		}

		public Control getControl(String controlType) {
			if (controlType.endsWith("VolumeControl"))
				return this;
			if (controlType.endsWith("ToneControl") && type.equals("audio/x-tone-seq"))
				return this;
			return null;
		}

		// nothing plays, so no event ever reaches a listener
		public void addPlayerListener(PlayerListener listener) {
		}

		public int setLevel(int level) {
			this.level = level < 0 ? 0 : level > 100 ? 100 : level;
			return this.level;
		}

		public int getLevel() {
			return level;
		}

		// a tone sequence is accepted and, like every sound here, not played
		public void setSequence(byte[] sequence) {
		}
	}
}
