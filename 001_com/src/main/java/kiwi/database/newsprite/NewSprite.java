/*
 * Loads a sprite model from a binary stream and plays and draws it. The model holds its box size,
 * image resources, an element table, frames, and named frame sequences. A sequence is a flat short
 * array with four entries per step: [frame index, offset x, offset y, transform]. The playback
 * methods move seqindex through that array. Painting combines the transform of the current step
 * with the sprite's own transform and passes it to NewSpriteFrame, which draws each element.
 * getNewSpriteFrame also sets the static NewSpriteFrame.ismirror and width fields, and the
 * collision methods of NewSpriteFrame read those fields, so they must follow that call.
 */
package kiwi.database.newsprite;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import kiwi.database.imagecontent.FileCombo;
import kiwi.database.imagecontent.ImageContent;

public class NewSprite
{

	public short width = 100;

	public short height = 100;

	/**获取精灵模型的图片资源*/
	public ImageContent[] model_imagecontent;

	/**获取精灵模型的帧数据*/
	public NewSpriteFrame[] model_frame;

	/**获取精灵模型的帧素材数据*/
	public SpriteElement[] model_element;

	public boolean ispaintregion;

	public short[][] frameseqdata;

	/**动画序列 每四个为一组 [index] [offset x] [offset y] [trans index] */
	public short[] frameseq;

	/**动画序列索引*/
	public int seqindex;

	/**记录模型的开始绘制坐标点x*/
	public int x;

	/**记录模型的开始绘制坐标点y*/
	public int y;

	public boolean iseffect;

	public boolean isatk;

	public int relative_x;

	public int relative_y;

	public boolean isbeatk;

	public boolean isrgb = true;

	public boolean isflash;

	public byte flashtype;

	public boolean isalpha;

	public Image flashimage;

	public Graphics flashg;

	public int[] rgb;

	public byte seqdataindex;

	byte anchor;

	short anchor_width;

	short anchor_height;

	public boolean isVisible = true;

	public int argb = -1;

	public int trans = 0;

	public NewSprite[] refnewsprite;

	public NewSprite beatknewsprite;

	boolean ispass;

	public int wt = 0;

	/**
	 * Shares every model array with ns by reference, including frameseq and refnewsprite, so
	 * setRefSprite on either sprite changes both. Position, transform, visibility and flash state
	 * are not copied.
	 */
	public NewSprite(NewSprite ns)
	{
		width = ns.width;
		height = ns.height;
		model_imagecontent = ns.model_imagecontent;
		model_frame = ns.model_frame;
		model_element = ns.model_element;
		ispaintregion = ns.ispaintregion;
		this.seqdataindex = ns.seqdataindex;
		frameseqdata = ns.frameseqdata;
		this.frameseq = ns.frameseq;
		this.seqindex = ns.seqindex;
		this.refnewsprite = ns.refnewsprite;
	}

	public NewSprite(DataInputStream dis, String path,boolean iscombine)
	{
		// Picks sequence 0. When no sequences were read, or the chosen one is null or empty, it
		// uses -1, which builds a sequence that plays every frame in model order.
		readData(dis, path,iscombine);
		if (frameseqdata != null)
		{
			setFrameSequenceData(0);
			if (frameseq == null || frameseq.length == 0)
				setFrameSequenceData(-1);
		}
		else
		{
			setFrameSequenceData(-1);
		}

	}

	/**
	 * Reads fields in this order: width, height, image ids, elements, frames, paint-region flag,
	 * sequences, reference slot count, ispass. On an IOException the trace is printed and the
	 * fields read so far are kept.
	 */
	public void readData(DataInputStream dis, String path,boolean iscombine)
	{
		try
		{
			width = dis.readShort();
			height = dis.readShort();
			// The image count is a signed byte. Each id is read as an int and turned into a
			// decimal string. iscombine picks the combined-file lookup over the single-file one.
			model_imagecontent = new ImageContent[dis.readByte()];
			for (int i = 0; i < model_imagecontent.length; i++)
				if(iscombine)
					model_imagecontent[i] = ImageContent.getCImageContent(String.valueOf(dis.readInt()), path);
				else
					model_imagecontent[i] = ImageContent.getImageContent(String.valueOf(dis.readInt()), path);
			model_element = new SpriteElement[dis.readShort()];
			for (int i = 0; i < model_element.length; i++)
			{
				// Type 0 is an image cut and type 1 references another sprite. Any other type
				// leaves the slot null.
				byte type = dis.readByte();
				switch (type)
				{
				case 0:
					model_element[i] = new NewSpriteElement(dis);
					break;
				case 1:
					model_element[i] = new NewSpriteRefElement(dis);
					break;
				}
			}
			model_frame = new NewSpriteFrame[dis.readShort()];
			for (int i = 0; i < model_frame.length; i++)
			{
				model_frame[i] = new NewSpriteFrame(dis);
			}
			ispaintregion = dis.readBoolean();
			byte count = dis.readByte();
			// A zero or negative count leaves frameseqdata null, which makes the constructor fall
			// back to the all-frames sequence.
			if (count > 0)
			{
				frameseqdata = new short[count][];
				for (int i = 0; i < count; i++)
				{
					// The sequence name is read only to skip past it.
					dis.readUTF();
					short cc = dis.readShort();
					if (cc > 0)
					{

						// Each step is three shorts and a byte, widened to short. For example,
						// cc=2 fills 8 shorts. A sequence with no steps becomes one all-zero step:
						// frame 0, no offset, transform 0.
						short[] c1 = new short[cc * 4];
						for (int j = 0; j < cc; j++)
						{
							c1[j * 4] = dis.readShort();
							c1[j * 4 + 1] = dis.readShort();
							c1[j * 4 + 2] = dis.readShort();
							c1[j * 4 + 3] = dis.readByte();
						}
						frameseqdata[i] = c1;
					}
					else
					{
						frameseqdata[i] = new short[4];
					}
				}
			}

			// The slots stay null until setRefSprite fills them.
			refnewsprite = new NewSprite[dis.readByte()];

			ispass = dis.readBoolean();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public void setAnchor(int anchor, int a_w, int a_h)
	{
		this.anchor = (byte) anchor;
		anchor_width = (short) a_w;
		anchor_height = (short) a_h;
	}

	public void setFrameSequence(short[] temp)
	{
		frameseq = temp;
		seqindex = 0;
	}

	/**
	 * 设置帧序列数据的索引号
	 * 
	 * @param index
	 */
	public void setFrameSequenceData(int index)
	{
		// Stores the index cast to byte, so -1 reads back as -1 from getFrameSequenceData.
		seqdataindex = (byte) (index);

		// index == -1 is tested first, so frameseqdata.length is never read when frameseqdata is
		// null. For 3 frames this builds {0,0,0,0, 1,0,0,0, 2,0,0,0}. This branch does not reset
		// seqindex.
		if (index == -1 || index >= frameseqdata.length)
		{
			// 整体序列 设置
			frameseq = new short[model_frame.length * 4];
			for (int i = 0; i < model_frame.length; i++)
				frameseq[i * 4] = (short) (i);
		}
		else
		{
			if (frameseqdata != null)
			{
				// Shares the stored array, not a copy.
				frameseq = frameseqdata[index];
				seqindex = 0;
			}
		}
	}

	public int getFrameSequenceData()
	{
		return seqdataindex;
	}

	/**
	 * 到下一帧，并返回是否播放结束
	 * 
	 * @return
	 */
	public boolean nextFrame()
	{
		// Wraps around. With 5 steps at seqindex 4, temp is 5, seqindex becomes 0, and the method
		// returns true.
		int temp = seqindex + 1;
		seqindex = temp % getFrameCount();
		return temp >= getFrameCount() ? true : false;
	}

	/**
	 * Adds elapsed time and advances while wt exceeds the current step's wait time, which is
	 * reread after each step. For example, with wt 0, addtime 250 and a wait of 100, wt becomes 50
	 * after one step. Wait times must be positive, because the modulo by 0 throws
	 * ArithmeticException.
	 */
	public boolean nextFrame(long addtime)
	{
		wt += addtime;
		boolean b = false;
		while (wt > getWaitTime())
		{
			wt = wt % getWaitTime();
			nextFrame();
			b = true;
		}
		return b;
	}

	/**
	 * Like nextFrame(long), but it returns true on the last step instead of wrapping, and it
	 * leaves seqindex there.
	 */
	public boolean nextFrameToEnd(long addtime)
	{
		wt += addtime;
		while (wt > getWaitTime())
		{
			wt = wt % getWaitTime();
			if (getFrame() == getFrameCount() - 1)
				return true;
			else
				nextFrame();
		}
		return false;
	}

	/**
	 * 到上一帧，并返回是否播放反转
	 * 
	 * @return
	 */
	public boolean preFrame()
	{
		// With 5 steps at seqindex 0, temp is -1, seqindex becomes (−1+5)%5 = 4, and the method
		// returns true.
		int temp = seqindex - 1;
		seqindex = (temp + getFrameCount()) % (getFrameCount());
		return temp < 0 ? true : false;
	}

	public int getWaitTime()
	{
		return getNewSpriteFrame().waittime;
	}

	/**
	 * 设置帧
	 * 
	 * @param seqindex
	 */
	public void setFrame(int seqindex)
	{
		this.seqindex = seqindex;
	}

	public int getFrame()
	{
		return seqindex;
	}

	/**
	 * Transform 2 matches the MIDP Sprite TRANS_MIRROR value. The static fields set here are
	 * shared by all sprites, so a collision test must use the sprite that made the latest call.
	 * Any exception, such as an index out of range, prints the lengths and returns null.
	 */
	public NewSpriteFrame getNewSpriteFrame()
	{
		try
		{
			// 2 = mirrored frame
			if(frameseq[getFrame() * 4 + 3] == 2)
			{
				NewSpriteFrame.ismirror= true;
				NewSpriteFrame.width = width;
			}
			else
			{
				NewSpriteFrame.ismirror= false;
			}
			return model_frame[frameseq[seqindex * 4]];
		}
		catch (Exception e)
		{
			System.out.println(model_frame.length + " " + frameseq.length + " " + seqindex);
		}
		return null;

	}

	public boolean isColide(int x, int y, int w, int h)
	{
		return getNewSpriteFrame().isColide(x, y, w, h, getX(), getY());
	}

	public boolean isColideType(int x, int y, int w, int h, int type)
	{
		return getNewSpriteFrame().isColideType(x, y, w, h, getX(), getY(),type);
	}
	
	public boolean isColideType(int x, int y, int w, int h, int type1,int type2)
	{
		return getNewSpriteFrame().isColideType(x, y, w, h, getX(), getY(), type1, type2);
	}
	
	

	/**
	 * Lays the steps end to end from basetime and returns the model frame index, not the step
	 * position, whose time window holds starttime. For example, with waits 100 and 200, basetime 0
	 * and starttime 150, the first window [0,100) misses and [100,300) matches. It returns -1
	 * before basetime or past the total.
	 */
	public int getFrame(int basetime, long starttime)
	{
		for (int i = 0; i < getFrameCount(); i++)
		{
			int time = model_frame[frameseq[i * 4]].waittime;
			if (starttime >= basetime && starttime < time + basetime)
			{
				return frameseq[i * 4];
			}

			basetime += time;

		}
		return -1;
	}

	/**
	 * 设置精灵模型的反转模式
	 * 
	 * @param trans
	 */
	public void setTransform(int trans)
	{
		this.trans = trans;
	}

	public void setRelativePos(int x, int y)
	{
		this.relative_x = x;
		this.relative_y = y;
	}

	public void setBeatkSprite(NewSprite ns)
	{
		beatknewsprite = ns;

		// Copies the current positions once. Later moves of this sprite do not carry over.
		beatknewsprite.setRelativePos(relative_x, relative_y);

		beatknewsprite.setPosition(x, y);
	}

	public void setRefSprite(NewSprite ns, int index)
	{
		// An index past the slot count is ignored.
		if (index < refnewsprite.length)
			refnewsprite[index] = (ns);
	}

	public void move(int x, int y)
	{
		this.x += x;
		this.y += y;
	}

	/**
	 * 设置开始绘制位置
	 * 
	 * @param x
	 * @param y
	 */
	public void setPosition(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public void setVisible(boolean isVisible)
	{
		this.isVisible = isVisible;
	}

	public boolean isVisible()
	{
		return isVisible;
	}

	public void paint(Graphics g, int offsetx, int offsety)
	{
		if (isVisible)
		{

			// Joins the step's transform with the sprite's transform. The result drives how
			// NewSpriteFrame places and turns each element.
			int ttrans = SpriteElement.getTrans(frameseq[getFrame() * 4 + 3], trans);

			offsetx += getOffsetX();
			offsety += getOffsetY();

			// The caller's clip is saved so that the region clip below can be undone at the end.
			int cx = g.getClipX();
			int cy = g.getClipY();
			int cw = g.getClipWidth();
			int ch = g.getClipHeight();

			if (ispaintregion)
				g.setClip(offsetx + x, offsety + y, width, height);

			NewSpriteFrame nsf = getNewSpriteFrame();
			if (nsf == null)
				return;

			// The offscreen path is taken when the frame flashes or alpha mode is on. It fills the
			// buffer with flashg's current color, black unless changed. Untouched background then
			// reads back as 0xff000000 below.
			if (isrgb && (nsf.isflash || isalpha))
			{

				buildFlash();

				flashg.fillRect(0, 0, flashimage.getWidth(), flashimage.getHeight());

			}

			if (isrgb && (nsf.isflash || isalpha))
				nsf.paint(flashg, this, 0, 0, ttrans);
			else
				nsf.paint(g, this, (x + offsetx), (y + offsety), ttrans);

			if (isrgb && (nsf.isflash || isalpha))
			{
				// Opaque black pixels become fully transparent. With the sprite's isflash set,
				// flashtype 0 ORs argb into each pixel, flashtype 1 ANDs it, and other types leave
				// the pixel as is. Without isflash, every remaining pixel becomes argb, giving a
				// solid silhouette. The loop's x shadows the field only inside the loop, so
				// drawRGB below uses the sprite's x.
				flashimage.getRGB(rgb, 0, width, 0, 0, width, height);
				for (int x = 0; x < rgb.length; x++)
				{
					int temp = rgb[x];
					if (temp == 0xff000000)
						rgb[x] = 0;
					else if (isflash)
					{
						if (flashtype == 0)
							rgb[x] |= argb;
						else if (flashtype == 1)
							rgb[x] &= argb;
					}
					else
						rgb[x] = argb;
				}

				g.drawRGB(rgb, 0, flashimage.getWidth(), x + offsetx, y + offsety, flashimage.getWidth(), flashimage.getHeight(), true);
			}
			g.setClip(cx, cy, cw, ch);
		}
	}

	public void paint(Graphics g)
	{
		paint(g, 0, 0);
	}

	public int getAnchorX()
	{
		if ((anchor & Graphics.HCENTER) != 0 || (anchor & Graphics.LEFT) != 0 || (anchor & Graphics.RIGHT) != 0)
		{
		}
		return 0;
	}

	public int getAnchorY()
	{
		if ((anchor & Graphics.VCENTER) != 0 || (anchor & Graphics.TOP) != 0 || (anchor & Graphics.BOTTOM) != 0)
		{
		}
		return 0;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getDrawX()
	{
		// Centers the box on the relative point. For example, relative_x 50 and width 40 give 30.
		return relative_x - width / 2;
	}

	public int getDrawY()
	{
		return relative_y - height / 2;
	}

	public int getOffsetX()
	{
		// Offsets come from the current step, slots 1 and 2.
		return frameseq[getFrame() * 4 + 1];
	}

	public int getOffsetY()
	{
		return frameseq[getFrame() * 4 + 2];
	}

	public int getFrameCount()
	{
		return frameseq.length / 4;
	}

	public static void screenVibrate(Graphics g, Vector v)
	{
		// Walks backward so that removing a finished entry does not skip the next one.
		for (int i = v.size() - 1; i >= 0; i--)
		{
			ScreenData sd = (ScreenData) v.elementAt(i);
			sd.run(g);
			if (sd.isover())
				v.removeElementAt(i);
		}
	}

	void buildFlash()
	{
		// The buffer is built once, at the sprite's box size, and reused for every later paint.
		if (flashimage == null)
		{
			flashimage = Image.createImage(width, height);
			flashg = flashimage.getGraphics();
			rgb = new int[width * height];
		}
	}

	public void setIsAlpha(boolean isalpha)
	{
		this.isalpha = isalpha;
	}

	public void setColor(int argb)
	{
		this.argb = argb;
		// argb is the color ORed, ANDed or painted over pixels in the offscreen path of paint.
		buildFlash();
	}

	public int getAllTime()
	{
		int value = 0;
		for (int i = 0; i < getFrameCount(); i++)
		{
			// Sums the wait times in sequence order, so a frame repeated in the sequence counts
			// each time.
			value += getTime(frameseq[i * 4]);
		}
		return value;
	}

	public int getTime(int frame)
	{
		return model_frame[frame].waittime;
	}

	/**
	 * 获取到结束帧的时间
	 * @param end
	 * @return
	 */
	public int getTime(int start,int end)
	{
		int value = 0;
		for (int i = start; i < end; i++)
		{
			value += getTime(i);
		}
		return value;
	}

	public int getWidth()
	{
		// Transforms 4 to 7 are the MIDP quarter-turn transforms, so the box's width and height
		// swap.
		if (isTranChange())
			return height;
		return width;
	}

	public int getHeight()
	{
		if (isTranChange())
			return width;
		return height;
	}

	/** 当前反转模式是否交换宽高 */
	private boolean isTranChange()
	{
		if (trans == 4 || trans == 7 || trans == 6 || trans == 5)
			return true;
		return false;
	}

	public static NewSprite getNewSprite(int id)
	{
		return getNewSprite(String.valueOf(id), "/newsprite/");
	}

	public static NewSprite getNewSprite(String name)
	{
		return getNewSprite(name, "/newsprite/");
	}

	public static NewSprite getNewSprite(int id, String path)
	{
		return getNewSprite(String.valueOf(id), path);
	}

	public static NewSprite getNewSprite(String name, String path)
	{
		// Reads the single resource at path+name and closes it after parsing. When the resource is
		// missing, it prints the name and returns null.
		InputStream is = NewSprite.class.getResourceAsStream(path + name);
		if (is != null)
		{
			DataInputStream dis = new DataInputStream(is);
			NewSprite w = new NewSprite(dis, path,false);
			try
			{
				dis.close();
				dis = null;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			return w;
		}
		else
			System.out.println("newsprite error " + name);
		return null;
	}
	
	public static NewSprite getCNewSprite(String name, String path)
	{
		// Reads from the combined file newsprite.bin under path. FileCombo gets the stream and the
		// name, and the sprite is parsed from fc.dis with combined image lookup.
		InputStream is = NewSprite.class.getResourceAsStream(path + "newsprite.bin");
		if (is != null)
		{
			FileCombo fc = new FileCombo(new DataInputStream(is),name);
			NewSprite w = new NewSprite(fc.dis, path,true);
			fc.close();
			return w;
		}
		else
			System.out.println("newsprite error " + name);
		return null;
	}

}
