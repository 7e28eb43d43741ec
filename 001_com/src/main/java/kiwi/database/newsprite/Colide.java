/*
 * Reads one box from a stream and tests two rectangles for overlap, returning the stored box type
 * on a hit.
 */
package kiwi.database.newsprite;

import java.io.DataInputStream;
import java.io.IOException;

/** 碰撞包圍盒: short x, short y, short w, short h, byte type */
public class Colide
{

	public short x;

	public short y;

	public short w;

	public short h;

	public byte type;

	public Colide(DataInputStream dis) throws IOException
	{
		x = dis.readShort();
		y = dis.readShort();
		w = dis.readShort();
		h = dis.readShort();
		type = dis.readByte();
	}

	/** 兩個矩形是否重疊 */
	public boolean isColide(int x, int y, int w, int h, int cx, int cy, int cw, int ch)
	{
		// Edges that only touch do not overlap: x 0, w 10 against cx 10 fails because 10 < 10 is
		// false.
		return x < cx + cw && cx < x + w && y < cy + ch && cy < y + h;
	}

	/** 重疊時回傳包圍盒種類, 否則 -1 */
	public int isColideType(int x, int y, int w, int h, int cx, int cy, int cw, int ch)
	{
		return isColide(x, y, w, h, cx, cy, cw, ch) ? type : -1;
	}

}
