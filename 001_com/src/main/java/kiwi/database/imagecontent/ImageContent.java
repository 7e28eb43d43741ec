package kiwi.database.imagecontent;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

/**
 * 圖片資源: 一張圖片 [id].png 切成 w_unit x h_unit 的格子, 格子由左而右, 由上而下編號
 * 資料檔 [id].ic: short w_unit, short h_unit, short 格數, 每格一個 byte 地形種類
 */
public class ImageContent
{

	public Image image;

	public short w_unit;

	public short h_unit;

	/** 每格的地形種類 */
	public byte[] type;

	/** 讀入格子資料, 圖片由呼叫端放入 image */
	public ImageContent(DataInputStream dis) throws IOException
	{
		w_unit = dis.readShort();
		h_unit = dis.readShort();
		type = new byte[dis.readShort()];
		dis.readFully(type);
	}

	public Image getImage(int cut)
	{
		return image;
	}

	public int getX(int cut)
	{
		return cut % (image.getWidth() / w_unit) * w_unit;
	}

	public int getY(int cut)
	{
		return cut / (image.getWidth() / w_unit) * h_unit;
	}

	public int getWidth(int cut)
	{
		return w_unit;
	}

	public int getHeight(int cut)
	{
		return h_unit;
	}

	public static ImageContent getImageContent(String id, String path)
	{
		InputStream is = ImageContent.class.getResourceAsStream(path + id + ".ic");
		try
		{
			DataInputStream dis = new DataInputStream(is);
			ImageContent ic = new ImageContent(dis);
			ic.image = Image.createImage(path + id + ".png");
			dis.close();
			return ic;
		}
		catch (Exception e)
		{
			System.out.println("imagecontent error " + id);
		}
		return null;
	}

	/** 從合併檔 cf.bin 讀取: 名稱為 [id] 的內容是 [id].ic 的資料, 接著 [id].png */
	public static ImageContent getCImageContent(String id, String path)
	{
		FileCombo fc = new FileCombo(new DataInputStream(ImageContent.class.getResourceAsStream(path + "cf.bin")), id);
		try
		{
			ImageContent ic = new ImageContent(fc.dis);
			ic.image = Image.createImage(fc.dis);
			return ic;
		}
		catch (Exception e)
		{
			System.out.println("imagecontent error " + id);
		}
		finally
		{
			fc.close();
		}
		return null;
	}

}
