/*
 * Reads one map event, a type string and four shorts for a rectangle, from a stream, and tests
 * that rectangle for overlap with another.
 */
package kiwi.database.map;

import java.io.DataInputStream;

public class Event {
	String type;
	short x;
	short y;
	short w;
	short h;

	public Event(DataInputStream dis) {
		readData(dis);
	}

	public void readData(DataInputStream dis) {
		try {
			type = dis.readUTF();
			x = dis.readShort();
			y = dis.readShort();
			w = dis.readShort();
			h = dis.readShort();
		}

		catch (Exception e) {

			e.printStackTrace();
		}
	}

	public boolean isColide(int ox, int oy, int ow, int oh) {
		// Edges count as inclusive, so rectangles that only touch are reported as colliding.
		if (x + w >= ox && y + h >= oy && ox + ow >= x && oy + oh >= y)
			return true;
		else
			return false;
	}
}
