/*
 * Loads one tiled map layer and its placed sprites from a binary stream, then draws them each
 * frame and answers tile-type queries by pixel position. readData must run first: it fills the
 * layer, scroll settings and sprite copies that draw and getType use. Tile images and sprite
 * templates are cached in the caller's Hashtable, so layers that share that table reuse them. draw
 * positions the layer according to scrolltype and paints sprites relative to the layer's position.
 */
package kiwi.database.map;

import java.io.DataInputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.TiledLayer;

import kiwi.database.imagecontent.ImageContent;
import kiwi.database.newsprite.NewSprite;


public class MapLayer {
	/**
	 * Static, so all layers share them; mapwidth and mapheight are the reference sizes that type-2
	 * scrolling divides by.
	 */
	public static short screenwidth = 240, screenheight = 320, mapwidth = 0,
			mapheight = 0;
	TiledLayer layer;
	public byte scrolltype;
	public short scrollrate = 0, scrollx = 0, scrolly = 0;
	ImageContent ic;
	public NewSprite[] mapthing;
	int wt;

	public MapLayer(DataInputStream dis, String path, Hashtable v,
			boolean iscombine) {
		readData(dis, path, v, iscombine);
	}

	public void readData(DataInputStream dis, String path, Hashtable v,
			boolean iscombine) {
		try {
			short id = dis.readShort();
			// Cache key for the tile image; a second layer with the same id reuses the stored
			// ImageContent.
			String key = "layer" + String.valueOf(id);
			if (v.containsKey(key)) {
				ic = (ImageContent) v.get(key);
			} else {
				if (iscombine)
					ic = ImageContent.getCImageContent(String.valueOf(id),
							path);
				else
					ic = ImageContent.getImageContent(String.valueOf(id),
							path);
				v.put(key, ic);
			}
			
			// The stream gives rows before columns.
			int map_height = dis.readShort();
			int map_width = dis.readShort();

			layer = new TiledLayer(map_width, map_height, ic.getImage(-1),
					ic.w_unit, ic.h_unit);

			for (int i = 0; i < map_height; i++) {
				for (int j = 0; j < map_width; j++) {
					// Each cell is stored as a short plus one; only results above 1 are set, so
					// every other cell keeps the empty value 0.
					int value = dis.readShort() + 1;
					if (value > 1)
						layer.setCell(j, i, value);
				}
			}
			scrolltype = dis.readByte();
			scrollrate = dis.readShort();
			scrollx = dis.readShort();
			scrolly = dis.readShort();

			int count = dis.readShort();
			if (count > 0) {
				NewSprite ns = null;
				mapthing = new NewSprite[count];
				for (int i = 0; i < count; i++) {
					String mid = dis.readUTF();
					short frameseq = dis.readShort();
					short x = dis.readShort();
					short y = dis.readShort();
					key = "mapthing" + mid;
					if (v.containsKey(key)) {
						ns = (NewSprite) v.get(key);
					} else {
						if (iscombine)
							ns = NewSprite.getCNewSprite(mid, path);
						else
							ns = NewSprite.getNewSprite(mid, path);
						v.put(key, ns);
					}
					// Each placement gets its own copy of the cached template, so position and
					// frame state differ per instance.
					mapthing[i] = new NewSprite(ns);
					mapthing[i].setPosition(x, y);
					if (frameseq >= 0)
						mapthing[i].setFrameSequenceData(frameseq);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void draw(Graphics g, int offx, int offy, long time) {
		switch (scrolltype) {
		// Any other scrolltype leaves the layer where it was.
		case 0:
			layer.setPosition(offx, offy);
			break;
		case 1:
			autoScroll(time);
			break;
		case 2:
			layer.setPosition(getMScrollX(offx), getMScrollY(offy));
			break;
		}
		layer.paint(g);
		if (mapthing != null) {
			for (int i = 0; i < mapthing.length; i++) {
				mapthing[i].paint(g, layer.getX(), layer.getY());
				mapthing[i].nextFrame(time);
			}
		}
	}


	public int getType(int x, int y) {
		return getType(x, y, ic.w_unit, ic.h_unit);
	}

	public int getType(int x, int y, int w, int h) {
		// x equal to getWidth passes this check, but tx then equals the column count and the next
		// check returns 0.
		if (x < 0 || x > getWidth() || y < 0 || y > getHeight())
			return 0;
		int tx = x / w, ty = y / h;
		if (tx < layer.getColumns() && ty < layer.getRows()) {
			int value = layer.getCell(tx, ty);
			if (value <= 0)
				return 0;
			// Cell values start at 1, so tile 1 reads type[0].
			return ic.type[layer.getCell(tx, ty) - 1];
		}
		return 0;
	}

	boolean isRegion(Graphics g, int x, int y, int w, int h) {
		if (x >= g.getClipX() - w && x < g.getClipX() + g.getClipWidth()
				&& y >= g.getClipY() - h && y < g.getClipY() + g.getClipHeight())
			return true;
		return false;
	}

	public int getWidth() {
		return layer.getWidth();
	}

	public int getHeight() {
		return layer.getHeight();
	}

	public int getRows() {
		return layer.getRows();
	}

	public int getColumns() {
		return layer.getColumns();
	}

	public int getCellWidth() {
		return layer.getCellWidth();
	}

	public int getCellHeight() {
		return layer.getCellHeight();
	}

	public void autoScroll(long addtime) {
		wt += addtime;
		// One move per call however much time passed: with scrollrate 100, wt 90 plus 30 gives
		// 120, leaving 20 and one move.
		if (wt > scrollrate) {
			wt = wt % scrollrate;
			layer.move(scrollx, scrolly);
		}
	}

	public int getMScrollX(int offsetx) {
		// Scales the offset linearly: with screen 240, mapwidth 480 and layer width 360, offset
		// -240 gives -120, so the layer moves half as far.
		return offsetx * (screenwidth - getWidth()) / (screenwidth - mapwidth);
	}

	public int getMScrollY(int offsety) {
		return offsety * (screenheight - getHeight())
				/ (screenheight - mapheight);
	}
}
