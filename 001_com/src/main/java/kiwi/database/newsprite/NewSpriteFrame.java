/*
 * Holds one frame read from the sprite stream: wait time, flash flag, a vibrate byte, a music
 * string, collision boxes, and element placements. Placements come in groups of four: [element
 * index, pos x, pos y, transform]. Painting sends each placement to its SpriteElement. The
 * collision tests add the sprite position to each box and mirror the box inside the sprite width
 * when the static ismirror is set. NewSprite.getNewSpriteFrame writes that flag before these
 * methods run.
 */
package kiwi.database.newsprite;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public class NewSpriteFrame
{

	/** 等待时间*/
	public short waittime;

	/** 是否闪光*/
	public boolean isflash;

	/** 是否震动*/
	public byte screenvibrate;

	/** 碰撞包围盒*/
	public Colide[] colides;

	/** 精灵元素*/
	public short[] element_id;
	
	/** 音乐脚本*/
	public String music;
	
	/**
	 * Static and shared by every frame. NewSprite.getNewSpriteFrame sets it for the sprite that
	 * called last.
	 */
	public static boolean ismirror;
	
	public static short width;
	
	MusicPlayer mp;

	public NewSpriteFrame(DataInputStream dis)
	{
		readData(dis);
	}

	public void readData(DataInputStream dis)
	{
		try
		{
			waittime = dis.readShort();
			isflash = dis.readBoolean();
			screenvibrate = dis.readByte();
			music =  dis.readUTF();
			int count = dis.readShort();
			// A count of zero or less leaves colides null, which every collision test treats as no
			// hit.
			if (count > 0)
			{
				colides = new Colide[count];
				for (int i = 0; i < colides.length; i++)
				{
					colides[i] = new Colide(dis);
				}
			}
			// The stored count is multiplied by four, one slot per field.
			element_id = new short[dis.readShort() * 4];
			for (int i = 0; i < element_id.length / 4; i++)
			{
				element_id[i * 4] = dis.readShort();
				element_id[i * 4 + 1] = dis.readShort();
				element_id[i * 4 + 2] = dis.readShort();
				element_id[i * 4 + 3] = dis.readByte();
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	void paint(Graphics g, NewSprite ns, int x, int y,int trans)
	{
		// Draws from the last placement to the first, so placement 0 ends up on top. trans is the
		// frame-level transform, and slot 3 is the element's own transform. When refnewsprite is
		// null, a reference element receives null and draws nothing.
		for (int i = element_id.length / 4 - 1; i >= 0; i--)
		{
			SpriteElement nse = ns.model_element[element_id[i * 4]];
			if (nse instanceof NewSpriteRefElement && ns.refnewsprite != null)
			{
				NewSpriteRefElement nre = (NewSpriteRefElement) nse;
				nse.paint(g, ns, ns.refnewsprite[nre.ns_index], x, y, element_id[i * 4 + 1], element_id[i * 4 + 2],trans,element_id[i * 4 + 3]);
			}
			else
			{
				nse.paint(g, ns, null, x, y, element_id[i * 4 + 1], element_id[i * 4 + 2], trans,element_id[i * 4 + 3]);
			}

		}
	}

	public boolean isColide(int x, int y, int w, int h, int sx, int sy)
	{
		if (colides == null)
			return false;
		for (int i = 0; i < colides.length; i++)
		{
			if(ismirror)
			{
				// Mirrors the box in the sprite width. For example, with width 100, box x 10 and w
				// 20, the box starts at sx+70.
				if (colides[i].isColide(x, y, w, h, sx+width-colides[i].x-colides[i].w, colides[i].y + sy, colides[i].w, colides[i].h))
					return true;
			}
			else
			{
				if (colides[i].isColide(x, y, w, h, colides[i].x + sx, colides[i].y + sy, colides[i].w, colides[i].h))
					return true;
			}
		}
		return false;
	}
	
	/**
	 * Compares the value from Colide.isColideType for each box with type and stops at the first
	 * match.
	 */
	public boolean isColideType(int x, int y, int w, int h, int sx, int sy,int type)
	{
		if (colides == null)
			return false;
		for (int i = 0; i < colides.length; i++)
		{
			int value = 0;
			if(ismirror)
			{
				value = colides[i].isColideType(x, y, w, h, sx+width-colides[i].x-colides[i].w, colides[i].y + sy, colides[i].w, colides[i].h);
				if (type == value)
					return true;
			}
			else
			{
				value = colides[i].isColideType(x, y, w, h, colides[i].x + sx, colides[i].y + sy, colides[i].w, colides[i].h);
				if (type == value)
					return true;
			}
		}
		return false;
	}
	
	public boolean isColideType(int x, int y, int w, int h, int sx, int sy,int type1,int type2)
	{
		if (colides == null)
			return false;
		for (int i = 0; i < colides.length; i++)
		{
			int value = 0;
			// Only boxes whose own type equals type1 are tested, and their result is compared with
			// type2.
			if(colides[i].type == type1)
			{
				if(ismirror)
				{
					value = colides[i].isColideType(x, y, w, h, sx+width-colides[i].x-colides[i].w, colides[i].y + sy, colides[i].w, colides[i].h);
					if (type2 == value )
						return true;
				}
				else
				{
					value = colides[i].isColideType(x, y, w, h, colides[i].x + sx, colides[i].y + sy, colides[i].w, colides[i].h);
					if (type2 == value)
						return true;
				}
			}
		}
		return false;
	}
	

	public boolean isColideWithSprite(int x, int y, NewSprite ns, int nsx, int nsy)
	{
		// The boxes of both frames are tested pair by pair with no mirroring. The call on ns
		// updates the static mirror flag, but this method does not read it.
		NewSpriteFrame nsf = ns.getNewSpriteFrame();
		if (colides == null || nsf.colides == null)
			return false;

		for (int i = 0; i < colides.length; i++)
		{
			Colide[] nsfc = nsf.colides;
			for (int j = 0; j < nsfc.length; j++)
			{
				if (colides[i].isColide(nsx + nsfc[j].x, nsy + nsfc[j].y, nsfc[j].w, nsfc[j].h, x + colides[i].x, y
						+ colides[i].y, colides[i].w, colides[i].h))
					return true;
			}
		}
		return false;
	}
	
	public MusicPlayer getMusicPlayer(String name)
	{
		// Each call makes a new player and replaces the stored one.
		mp = new MusicPlayer(name);
		return mp;
	}

}
