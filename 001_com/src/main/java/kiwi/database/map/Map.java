/*
 * Loads a layered tile map from a binary stream: a layer count, that many MapLayer records, then
 * the index of the layer that supplies the map's position and size. Every layer read for one map
 * shares a single Hashtable, so a tileset or sprite named twice is loaded once. Each paint call
 * stores the drawing offset that isRegion later applies, so the event queries rely on the offset
 * from the latest paint or paint2 call. While eventlayer is null, the event queries return null or
 * -1.
 */
package kiwi.database.map;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

import kiwi.database.imagecontent.FileCombo;
import kiwi.database.newsprite.Colide;
import kiwi.database.newsprite.NewSprite;
import kiwi.database.newsprite.NewSpriteFrame;


public class Map {
	public static final byte UP = 0, DOWN = 1, LEFT = 2, RIGHT = 3;
	public MapLayer[] maplayers;
	public MapLayer basiclayer;
	public Event[] eventlayer;
	public int offx, offy;

	public Map(DataInputStream dis, String path, int screenwidth,
			int screenheight,
			boolean iscombine) {
		readData(dis, path, screenwidth, screenheight,
				iscombine);
	}

	public void readData(DataInputStream dis, String path, int screenwidth,
			int screenheight, boolean iscombine) {
		try {
			// Cache keyed by "layer"+id and "mapthing"+name; it is shared across all layers and
			// dropped once loading ends.
			Hashtable v = new Hashtable();
			byte layers = dis.readByte();
			maplayers = new MapLayer[layers];
			for (int i = 0; i < layers; i++)
				maplayers[i] = new MapLayer(dis, path, v, iscombine);
			// The basic layer index is read after all layers; an out-of-range index throws, the
			// exception is only printed, and basiclayer stays null.
			basiclayer = maplayers[dis.readByte()];
			v = null;
			dis.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void paint(Graphics g, int offx, int offy, long time) {
		this.offx = offx;
		this.offy = offy;
		// Layers are painted from last to first, so layer 0 ends up on top.
		for (int i = maplayers.length - 1; i >= 0; i--) {
			maplayers[i].draw(g, offx, offy, time);
		}
	}

	public void setPosition(int x, int y) {
		for (int i = maplayers.length - 1; i >= 0; i--) {
			maplayers[i].layer.setPosition(x, y);
		}
	}

	public void move(int dx, int dy) {
		for (int i = maplayers.length - 1; i >= 0; i--) {
			maplayers[i].layer.move(dx, dy);
		}
	}

	public int getX() {
		return basiclayer.layer.getX();
	}

	public int getY() {
		return basiclayer.layer.getY();
	}

	public int getWidth() {
		return basiclayer.getWidth();
	}

	public int getHeight() {
		return basiclayer.getHeight();
	}

	public Event getEvent(Graphics g, int x, int y, int w, int h) {
		if (eventlayer == null)
			return null;
		for (int i = 0; i < eventlayer.length; i++) {
			Event e = eventlayer[i];
			// Here the clip test is applied to the query rectangle rather than the event, and the
			// first overlapping event is returned.
			if (isRegion(g, x, y, w, h) && e.isColide(x, y, w, h)) {
				return e;
			}
		}
		return null;
	}

	public Event getColideEvent(Graphics g, NewSprite ns) {
		if (eventlayer == null)
			return null;
		NewSpriteFrame nsf = ns.getNewSpriteFrame();
		if (nsf.colides == null)
			return null;
		for (int i = 0; i < eventlayer.length; i++) {
			Event e = eventlayer[i];
			// Only events whose rectangle, shifted by the last paint offset, reaches the clip are
			// checked against the sprite's boxes.
			if (isRegion(g, e.x, e.y, e.w, e.h)) {
				for (int j = 0; j < nsf.colides.length; j++) {
					Colide c = nsf.colides[j];
					// Collision boxes are relative to the sprite position; the first overlapping
					// box ends the search.
					if (e.isColide(ns.getX() + c.x, ns.getY() + c.y, c.w, c.h))
						return e;
				}

			}
		}
		return null;
	}

	public int getColideType(Graphics g, NewSprite ns) {
		if (eventlayer == null)
			return -1;
		NewSpriteFrame nsf = ns.getNewSpriteFrame();
		if (nsf.colides == null)
			return -1;
		for (int i = 0; i < eventlayer.length; i++) {
			Event e = eventlayer[i];
			if (isRegion(g, e.x, e.y, e.w, e.h)) {
				for (int j = 0; j < nsf.colides.length; j++) {
					Colide c = nsf.colides[j];
					if (e.isColide(ns.getX() + c.x, ns.getY() + c.y, c.w, c.h))
						return c.type;
				}
			}
		}
		return -1;
	}

	/**
	 * Example: offx -100, x 150, w 20 gives x 50; with a clip from 0 to 240 wide, 50 >= -20 and 50
	 * < 240, so the rectangle counts as visible.
	 */
	boolean isRegion(Graphics g, int x, int y, int w, int h) {
		x += offx;
		y += offy;
		if (x >= g.getClipX() - w && x < g.getClipX() + g.getClipWidth()
				&& y >= g.getClipY() - h && y < g.getClipY() + g.getClipHeight())
			return true;
		return false;
	}

	static Class newSpriteClass;

	public static Map getMap(String str, String path, int screenwidth,
			int screenheight) {
		// The Class object is looked up once and cached, and the resource is resolved through it;
		// a missing resource prints a message and returns null.
		InputStream is = ((newSpriteClass == null ? (newSpriteClass = classForName("kiwi.database.newsprite.NewSprite"))
				: newSpriteClass)).getResourceAsStream(path + str);
		Map map = null;
		DataInputStream dis;
		if (is != null) {
			dis = new DataInputStream(is);
			map = new Map(dis, path, screenwidth, screenheight, false);
			try {
				dis.close();
				dis = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else
			System.out.println("newsprite error " + str);
		return map;
	}

	static Class imageContentClass;

	public static Map getCMap(String str, String path, int screenwidth,
			int screenheight) {
		try {
			// Maps are read from a combined cf.bin resource through FileCombo, with iscombine true
			// so that layers load images through getCImageContent.
			InputStream is = ((imageContentClass == null ? (imageContentClass = classForName("kiwi.database.imagecontent.ImageContent"))
					: imageContentClass)).getResourceAsStream(path + "cf.bin");
			Map map = null;
			if (is != null) {
				FileCombo fc = new FileCombo(new DataInputStream(is), str);
				map = new Map(fc.dis, path, screenwidth, screenheight, true);
				fc.close();
			} else
				System.out.println("newsprite error " + str);
			return map;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Draws only the layer at laynum, which must be a valid index.
	 */
	public void paint2(Graphics g, int offx, int offy, long time,int laynum) {
		this.offx = offx;
		this.offy = offy;
		maplayers[laynum].draw(g, offx, offy, time);
	}
	
	public int getMaplayersCount(){
		return maplayers.length;
	}

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException clazz) {
			throw new NoClassDefFoundError(clazz.getMessage());
		}
	}
}
