/*
 * Reads entries of UTF name, int length and bytes in turn, and opens dis on the first entry whose
 * name matches; close shuts both streams.
 */
package kiwi.database.imagecontent;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * 合併檔: 依序存放多個檔案, 每個為 [UTF 名稱][int 長度][內容]
 * 建構後 dis 停在指定名稱的內容開頭
 */
public class FileCombo
{

	public DataInputStream dis;

	DataInputStream combo;

	public FileCombo(DataInputStream combo, String name)
	{
		this.combo = combo;
		try
		{
			while (true)
			{
				String entry = combo.readUTF();
				byte[] data = new byte[combo.readInt()];
				combo.readFully(data);
				if (entry.equals(name))
				{
					dis = new DataInputStream(new ByteArrayInputStream(data));
					break;
				}
			}
		}
		catch (IOException e)
		{
			// A name never found runs readUTF past the end, whose EOFException lands here and
			// leaves dis null.
			System.out.println("filecombo error " + name);
		}
	}

	public void close()
	{
		try
		{
			if (dis != null)
				dis.close();
			combo.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

}
