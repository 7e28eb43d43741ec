/*
 * Draws one image cut as part of a frame. It finds the cut's source rectangle, places it in the
 * parent sprite's box by the frame-level transform, and combines that transform with the element's
 * own. It skips drawing when the result lies outside the clip.
 */
package kiwi.database.newsprite;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

import kiwi.database.imagecontent.ImageContent;

public class NewSpriteElement extends SpriteElement
{

	public byte imageid;

	public short cutid;

	public NewSpriteElement(DataInputStream dis)
	{
		readData(dis);
	}

	public void readData(DataInputStream dis)
	{
		try
		{
			imageid = dis.readByte();
			cutid = dis.readShort();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * type is the frame-level transform from NewSprite.paint, and transform is the element's own
	 * value from the frame data.
	 */
	public void paint(Graphics g, NewSprite ns,NewSprite refns, int dx, int dy, int posx, int posy, int type,int transform)
	{

		ImageContent ic = ns.model_imagecontent[imageid];

		int width = ns.width;

		int height = ns.height;

		int cdx = 0;
		int cdy = 0;
		int cdw = 0;
		int cdh = 0;
		// When ic.image is set, each cut is a rectangle in one sheet. Otherwise each cut is its
		// own image and the source starts at 0,0 with the image's full size.
		if (ic.image != null)
		{
			cdx = ic.getX(cutid);
			cdy = ic.getY(cutid);
			cdw = ic.getWidth(cutid);
			cdh = ic.getHeight(cutid);
			
		}
		else
		{
			cdw = ic.getImage(cutid).getWidth();
			cdh = ic.getImage(cutid).getHeight();

		}
		int tt = getTrans(transform, type);

		int w = cdw;

		int h = cdh;

		// The on-screen size swaps for quarter turns, because placement needs the drawn size.
		if (isTranChange(tt))
		{
			w = cdh;
			h = cdw;
		}

		int x = dx + posx;
		int y = dy + posy;

		// Moves the element's spot in the sprite box as the transform moves the whole box. For
		// example, type 2 (mirror) with width 100, posx 10 and w 20 gives x = dx+70. Type 2 leaves
		// y at dy+posy, and types above 7 keep the case-0 spot.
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
		if(isTranChange(tt))
		{
			// cdh,cdw here equal w,h, the size as drawn.
			if(isRegion(g,x, y, cdh, cdw))
				g.drawRegion(ic.getImage(cutid), cdx, cdy, cdw, cdh, tt, x, y, 0);
		}
		else
		{
			if(isRegion(g,x, y, cdw, cdh))
				g.drawRegion(ic.getImage(cutid), cdx, cdy, cdw, cdh, tt, x, y, 0);
		}
	}
	boolean isTranChange(int transform)
	{
		if (transform == 4 
				|| transform == 7
				|| transform == 6
				|| transform == 5)
			return true;
		return false;
	}
	
	boolean isRegion(Graphics g,int x,int y,int w,int h)
	{
		// True when the rectangle overlaps the clip on both axes. An x from clipX-w up to just
		// before the right clip edge passes.
		return x >= g.getClipX() - w && x < g.getClipX() + g.getClipWidth() && y >= g.getClipY() - h && y < g.getClipY() + g.getClipHeight();
	}
	

}
