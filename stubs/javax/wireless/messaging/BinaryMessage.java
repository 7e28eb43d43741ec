/* Stand-in for WMA (JSR 120), which MicroEmulator lacks. See org.microemu.cldc.sms.Connection. */
package javax.wireless.messaging;

public interface BinaryMessage extends Message {
	void setPayloadData(byte[] data);

	byte[] getPayloadData();
}
