/*
 * Draws another sprite inside this one. The element's slot index picks a sprite from the parent's
 * refnewsprite array. That sprite is set to a fixed sequence step and placed in the parent box
 * with the same rules as an image cut, using its own width and height. It is then painted with the
 * combined transform.
 */
package kiwi.database.newsprite;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

public class NewSpriteRefElement extends SpriteElement
{
	
	byte ns_index;
	
	short frame;

	public NewSpriteRefElement(DataInputStream dis)
	{
		readData(dis);
	}


	public void readData(DataInputStream dis)
	{
		try
		{
			ns_index = dis.readByte();
			
			frame = dis.readShort();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}


	public void paint(Graphics g, NewSprite ns,NewSprite refns,int dx, int dy, int posx, int posy, int type, int transform)
	{
		// A slot with no sprite, or a negative frame, draws nothing.
		if (ns == null || refns == null || frame <0)
			return;
		
		int width = ns.width;

		int height = ns.height;
		
		int w = refns.width;

		int h = refns.height;
		
		int x = dx + posx;
		int y = dy + posy;

		switch (type)
		{
			case 0:
				x = dx + posx;
				y = dy + posy;
				break;
			case 1:
				x = dx + posx;
				y = dy + height - posy - h;
				break;
			case 2:
				x = dx + width - posx - w;
				break;
			case 3:
				x = dx + width - posx - w;
				y = dy + height - posy - h;
				break;
			case 4:
				x = dx + posy;
				y = dy + posx;
				break;
			case 5:
				x = dx + height - posy - w;
				y = dy + posx;
				break;
			case 6:
				x = dx + posy;
				y = dy + width - posx - h;
				break;
			case 7:
				x = dx + height - posy - w;
				y = dy + width - posx - h;
				break;
		}
		// Leaves the referenced sprite's seqindex and transform changed after painting. frame is a
		// sequence step, not a model frame index.
		refns.setFrame(frame);
		int t = getTrans(transform,type);
		refns.setTransform(t);
		refns.paint(g, x, y);
	}
	

}
