/*
 * Stand-in for the phone's MMAPI Player (MicroEmulator's players give no VolumeControl and this
 * machine has no audio line): only the members the game calls. See Manager.
 */
package javax.microedition.media;

/**
 * Unlike MMAPI's, this Player extends no Controllable.
 */
public interface Player {
	int UNREALIZED = 100;
	int REALIZED = 200;
	int PREFETCHED = 300;
	int STARTED = 400;
	int CLOSED = 0;
	long TIME_UNKNOWN = -1;

	void realize() throws MediaException;

	void prefetch() throws MediaException;

	void start() throws MediaException;

	void stop() throws MediaException;

	void deallocate();

	void close();

	int getState();

	String getContentType();

	long setMediaTime(long now) throws MediaException;

	long getMediaTime();

	long getDuration();

	void setLoopCount(int count);

	Control getControl(String controlType);

	void addPlayerListener(PlayerListener listener);
}
