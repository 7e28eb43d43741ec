/* Stand-in for the phone's MMAPI VolumeControl: the members the game calls. See Manager. */
package javax.microedition.media.control;

import javax.microedition.media.Control;

/**
 * Unlike MMAPI's, it has no setMute or isMuted.
 */
public interface VolumeControl extends Control {
	int setLevel(int level);

	int getLevel();
}
