/* Stand-in for WMA (JSR 120), which MicroEmulator lacks: the members the game calls. See org.microemu.cldc.sms.Connection. */
package javax.wireless.messaging;

/**
 * Unlike WMA's, it has no getTimestamp.
 */
public interface Message {
	void setAddress(String address);

	String getAddress();
}
