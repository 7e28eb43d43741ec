/* Stand-in for the phone's MMAPI ToneControl: the member the game calls. See Manager. */
package javax.microedition.media.control;

import javax.microedition.media.Control;

/**
 * Unlike MMAPI's, it has no tone constants.
 */
public interface ToneControl extends Control {
	void setSequence(byte[] sequence);
}
