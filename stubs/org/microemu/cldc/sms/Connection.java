/*
 * SMS stand-in: MicroEmulator opens "sms://" through this class (org.microemu.cldc.<protocol>.Connection).
 * There is no phone network here: each message sent is recorded in SENT instead.
 */
package org.microemu.cldc.sms;

import java.util.Vector;

import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {
	/** every message sent, oldest first */
	public static final Vector SENT = new Vector();

	private String address;

	public javax.microedition.io.Connection open(String name) {
		Connection c = new Connection();
		c.address = name;
		return c;
	}

	public Message newMessage(String type) {
		Sms m = new Sms();
		m.binary = BINARY_MESSAGE.equals(type);
		m.setAddress(address);
		return m;
	}

	/** GSM segments: 160 characters of text or 140 bytes of data each, at least one */
	public int numberOfSegments(Message msg) {
		Sms m = (Sms) msg;
		int length = m.binary ? m.data.length : m.text.length();
		int size = m.binary ? 140 : 160;
		return Math.max(1, (length + size - 1) / size);
	}

	public void send(Message msg) {
		SENT.addElement(msg);
	}

	public void close() {
	}

	public static class Sms implements TextMessage, BinaryMessage {
		boolean binary;
		String address;
		String text = "";
		byte[] data = new byte[0];

		public void setAddress(String address) {
			this.address = address;
		}

		public String getAddress() {
			return address;
		}

		public void setPayloadText(String text) {
			this.text = text;
		}

		public String getPayloadText() {
			return text;
		}

		public void setPayloadData(byte[] data) {
			this.data = data;
		}

		public byte[] getPayloadData() {
			return data;
		}
	}
}
