/* Stand-in for WMA (JSR 120), which MicroEmulator lacks. See org.microemu.cldc.sms.Connection. */
package javax.wireless.messaging;

public interface TextMessage extends Message {
	void setPayloadText(String text);

	String getPayloadText();
}
