/*
 * Keeps the same record-store persistence as the first class and adds readArr and writeArr, which
 * store a whole int array as one binary record in a named store. Counters live as decimal text in
 * record 1, save slots as binary records in "savedata" keyed by slot ID, and arrays as big-endian
 * ints in record 1. Each method opens its store, works through the rms field, and closes it before
 * returning. Reads fill public fields or the array passed in. Exceptions are caught, so a missing
 * or short record leaves earlier values in place.
 */
package com.fenvinix.game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * 记录管理类2
 */
public class RecordUsed2 {
	
	/**
	 * Handle opened by the running method and closed before it returns; addNewRecord relies on it
	 * still being open.
	 */
	private RecordStore rms = null;
	
	/**
	 * Raw bytes of the last text record read; set back to null at the end of each counter method.
	 */
	private byte[] tempData = null;
	
	/**
	 * Filled by readData from the first int of a slot record.
	 */
	public int stageLv;
	
	public int stageMoney;
	
	public int[] maparr = new int[31];
	
	public boolean isBroken;

	public RecordUsed2(){
		
	}
	
	public RecordUsed2(int stagelv, int playermoney){
		this.stageLv = stagelv;
		this.stageMoney = playermoney;
	}
	
	public RecordUsed2(boolean isbroken){
		this.isBroken = isbroken;
	}
	
	
	/**
	 * 功能:读取记录中存储的试玩，免费次数
	 */
	public int readPlayCount(String storename) {
		int returnscore = 0;

		try {
			rms = RecordStore.openRecordStore(storename, true);
			// The count sits in record 1 as decimal text; an empty store is seeded with "0" while
			// it is still open.
			if (rms.getSize() != 0) {
				tempData = rms.getRecord(1);
				// Decoded with the default encoding, matching the getBytes call in writePlayCount;
				// text that is not a number throws and the result stays 0.
				returnscore = Integer.parseInt(new String(tempData));
				rms.closeRecordStore();
			} else {
				// 记录大小为零时，让次数为零并添加到记录中
				addNewRecord(0);
				returnscore = 0;
			}
		} catch (Exception e) {
		}
		try {
			// The second close covers paths that skipped the first; closing an already closed
			// store throws and is ignored.
			rms.closeRecordStore();
		} catch (Exception ex) {
		}
		tempData = null;
		return returnscore;
	}
	
	
	
	/**
	 * 功能：保存试玩，免费次数到手机存储中
	 * 参数:i 次数, storename 记录名
	 */
	public void writePlayCount(int i, String storename) {

		// Decimal text: a count of 12 is stored as the bytes '1' and '2', which readPlayCount
		// parses back.
		byte[] recordData = Integer.toString(i).getBytes();

		try {
			// true表示没有记录，则创建一个记录
			rms = RecordStore.openRecordStore(storename, true);
			// 如果有记录则覆盖第一条记录；如果记录不存在，直接添加记录
			if (rms.getNextRecordID() > 1)
				rms.setRecord(1, recordData, 0, recordData.length);
			else
				rms.addRecord(recordData, 0, recordData.length);

		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			rms.closeRecordStore();
		} catch (Exception ex) {
		}
		tempData = null;
	}
	
	
	/**
	 * 功能：从文件中读取地图最高分及其他数组
	 * 参数:temparr 保存从文件中读取的地图最高分，storename 需要读取文件的名字
	 */
	public int[] readArr(int[] temparr, String storename) {
		try {
			rms = RecordStore.openRecordStore(storename, true);
			byte[] data = rms.getRecord(1);
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(bais);
			// Reads exactly temparr.length ints into the caller's array in place and returns that
			// same reference. An absent or short record stops the loop, and entries from that
			// index on keep the caller's values.
			for (int i = 0; i < temparr.length; i++) {
				temparr[i] = dis.readInt();
				System.out.println("read temparr[i]: " + temparr[i]);
			}
		} catch (Exception ex) {
		}
		try {
			rms.closeRecordStore();
		} catch (Exception ex) {
			
		}
		
		return temparr;
	}
	
	
	/**
	 * 功能：将地图最高分及其他数组写入文件
	 * 参数:temparr 需要写入文件的数组，storename 指定写入文件的名字
	 */
	public void writeArr(int[] temparr, String storename){
		byte[] data = null;
		try {
			rms = RecordStore.openRecordStore(storename, true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			// Writes every element, including index 0, so a 31-entry array takes 124 bytes. The
			// first class's writeScore skips index 0, so the two layouts do not match.
			for (int i = 0; i < temparr.length; i++) {
				dos.writeInt(temparr[i]);
				System.out.println("write temparr[i]: " + temparr[i]);
			}
			data = baos.toByteArray();
			// ID 1 counts as present once it has been assigned, so later writes replace it rather
			// than adding record 2.
			if (rms.getNextRecordID() > 1)
				rms.setRecord(1, data, 0, data.length);
			else
				rms.addRecord(data, 0, data.length);
			baos.close();
			dos.close();
		} catch (Exception ex) {
		}
		try {
			rms.closeRecordStore();
		} catch (Exception ex) {
			
		}
	}
	
	
	public void readIsBrokenData(int saveid){
		try {
			rms = RecordStore.openRecordStore("savedata", true);
			byte[] data = rms.getRecord(saveid);
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(bais);
			// Reads the boolean and then the int, in the order writeIsBrokenData wrote them.
			isBroken = dis.readBoolean();
			saveid = dis.readInt();
			System.out.println("IN RU READ Saveid: " + saveid);
		} catch (Exception ex) {
		}
		try {
			rms.closeRecordStore();
		} catch (Exception ex) {
			
		}
	}
	
	public void writeIsBrokenData(int saveid, boolean isbroken){
		byte[] data = null;
		try {
			rms = RecordStore.openRecordStore("savedata", true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			dos.writeBoolean(isbroken);
			dos.writeInt(saveid);
			data = baos.toByteArray();
			// Pads with empty records until saveid has been assigned. For an empty store and
			// saveid 2 it adds empty records 1 and 2, then overwrites record 2; reading a padded
			// empty slot hits end of stream and leaves the fields unchanged.
			while (rms.getNextRecordID() <= saveid)
				rms.addRecord(null, 0, 0);
			rms.setRecord(saveid, data, 0, data.length);
			baos.close();
			dos.close();
		} catch (Exception ex) {
		}
		try {
			rms.closeRecordStore();
		} catch (Exception ex) {
			
		}
	}
	
	
//--------------------------------------------------------------------------------------------
	
	
	public void writeData(int saveid, int stagelv, int playermoney){
		byte[] data = null;
		try {
			rms = RecordStore.openRecordStore("savedata", true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			// Twelve bytes: level, money and slot ID as big-endian ints, read back in this order
			// by readData.
			dos.writeInt(stagelv);
			System.out.println("stagelv: " + stagelv);
			dos.writeInt(playermoney);
			System.out.println("playermoney: " + playermoney);
			dos.writeInt(saveid);
			System.out.println("saveid: " + saveid);
			data = baos.toByteArray();
			// Same padding with empty records as in writeIsBrokenData.
			while (rms.getNextRecordID() <= saveid)
				rms.addRecord(null, 0, 0);
			rms.setRecord(saveid, data, 0, data.length);
			baos.close();
			dos.close();
		} catch (Exception ex) {
		}
		try {
			rms.closeRecordStore();
		} catch (Exception ex) {
			
		}
	}
	
	
	/**
	  * 功能:读玩家和地图的数据
	  * 参数:saveid 记录号; 读入 stageLv 地图等级, stageMoney 玩家的钱
	  */
	public void readData(int saveid){
		try {
			rms = RecordStore.openRecordStore("savedata", true);
			byte[] data = rms.getRecord(saveid);
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(bais);
			// Reads the three ints in write order; the slot ID only replaces the local parameter.
			stageLv = dis.readInt();
			System.out.println("IN RU READ stageLv: " + stageLv);
			stageMoney = dis.readInt();
			System.out.println("IN RU READ stageMoney: " + stageMoney);
			saveid = dis.readInt();
			System.out.println("IN RU READ Saveid: " + saveid);
		} catch (Exception ex) {
		}
		try {
			rms.closeRecordStore();
		} catch (Exception ex) {
			
		}
	}
	
	
	/**
	 * 功能：读取记录中存储的今日抽取幸运关卡次数
	 */
	public int gettodaylucky() {
		int returnscore = 0;

		try {
			rms = RecordStore.openRecordStore("todaylucky", true);
			// Same read-or-seed scheme as readPlayCount, fixed to the "todaylucky" store.
			if (rms.getSize() != 0) {
				tempData = rms.getRecord(1);
				returnscore = Integer.parseInt(new String(tempData));
				rms.closeRecordStore();
			} else {
				addNewRecord(0);
				returnscore = 0;
			}
		} catch (Exception e) {
		}
		try {
			rms.closeRecordStore();
		} catch (Exception ex) {
		}

		tempData = null;
		return returnscore;
	}
	

	
	/**
	 * 功能：读取记录中存储的奖励金额次数
	 */
	public int getbonusmoney() {
		int returnscore = 0;

		try {
			rms = RecordStore.openRecordStore("bonusmoney", true);
			// Same scheme again, for the "bonusmoney" store.
			if (rms.getSize() != 0) {
				tempData = rms.getRecord(1);
				returnscore = Integer.parseInt(new String(tempData));
				rms.closeRecordStore();
			} else {
				addNewRecord(0);
				returnscore = 0;
			}
		} catch (Exception e) {
		}
		try {
			rms.closeRecordStore();
		} catch (Exception ex) {
		}

		tempData = null;
		return returnscore;
	}
	
	
	
	/**
	 * 功能: 当没有记录时，添加一个新的记录
	 * 参数:i 记录的初始值
	 */
	public void addNewRecord(int i) {

		byte[] recordData = Integer.toString(i).getBytes();

		try {
			// Precondition: rms is open. On a store with no records this receives ID 1, the record
			// the getters read.
			rms.addRecord(recordData, 0, recordData.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		tempData = null;
	}
	
	public void savetodayluckytest(int[] i, String stagename){
		
		// Shifts the values so index a matches record ID a; for {5, 7}, temp is {0, 5, 7}, giving
		// records 1 and 2 the text "5" and "7".
		int[] temp = new int[i.length + 1];
		for (int a = 0; a < i.length; a++){
			temp[a + 1] = i[a];
		}
		
		// Opens and closes the store once per element; on a new store the adds run in order, so
		// each one receives ID a.
		for (int a = 1; a <= i.length; a++) {
			byte[] recordData = Integer.toString(temp[a]).getBytes();
			try {
				// true表示没有记录，则创建一个记录
				rms = RecordStore.openRecordStore(stagename, true);
				// 覆盖第a条记录；如果记录不存在，直接添加记录
				if (rms.getNextRecordID() > a)
					rms.setRecord(a, recordData, 0, recordData.length);
				else
					rms.addRecord(recordData, 0, recordData.length);

			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				rms.closeRecordStore();
			} catch (Exception ex) {
			}
			tempData = null;
		}
	}
	
	public boolean getSaveData(String stagename){
		boolean is = false;

		try {
			// Opens without creating: a missing store throws, and the result stays false.
			rms = RecordStore.openRecordStore(stagename, false);
			if (rms.getSize() != 0){
				// 记录存在，则关闭记录
				rms.closeRecordStore();
				is = true;
			}else{
				is = false;
			}
		} catch (Exception e) {
		}
		
		try {
			rms.closeRecordStore();
		} catch (Exception ex) {
		}
		tempData = null;
		
		return is;
	}
	
	
	/**
	 * 功能:读取记录中存储的抽奖幸运关卡次数组
	 * 参数:stagename 记录名,size 记录大小
	 */
	public int[] gettodayluckytest(String stagename ,int size) {
		
		int[] temp = new int[size];

		try {
			rms = RecordStore.openRecordStore(stagename, true);
			if (rms.getSize() != 0){
				// Reads records 1 to size as decimal text into positions 0 to size-1; a missing
				// record or bad text ends the loop, and the rest stay 0.
				for (int i = 1; i <= temp.length; i++) {
					tempData = rms.getRecord(i);
					temp[i - 1] = Integer.parseInt(new String(tempData));
				}
				rms.closeRecordStore();
			}
		} catch (Exception e) {
		}
		try {
			rms.closeRecordStore();
		} catch (Exception ex) {
		}
		tempData = null;
		return temp;
	}
	
	
	/**
	 * 功能：当今天抽取的幸运关卡次数增加时,保存记录到手机存储中
	 * 参数:增加后的抽取次数
	 */
	public void savetodaylucky(int i) {

		// Same overwrite-or-add scheme as writePlayCount, on the "todaylucky" store.
		byte[] recordData = Integer.toString(i).getBytes();

		try {
			// true表示没有记录，则创建一个记录
			rms = RecordStore.openRecordStore("todaylucky", true);
			// 如果有记录则覆盖第一条记录；如果记录不存在，直接添加记录
			if (rms.getNextRecordID() > 1)
				rms.setRecord(1, recordData, 0, recordData.length);
			else
				rms.addRecord(recordData, 0, recordData.length);

		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			rms.closeRecordStore();
		} catch (Exception ex) {
		}
		tempData = null;
	}
	
	/**
	 * 功能：当今天抽取的奖励数额次数增加时,保存记录到手机存储中
	 * 参数:增加后的抽取次数
	 */
	public void savebonusmoney(int i) {

		// Same scheme again, for the "bonusmoney" store read by getbonusmoney.
		byte[] recordData = Integer.toString(i).getBytes();

		try {
			// true表示没有记录，则创建一个记录
			rms = RecordStore.openRecordStore("bonusmoney", true);
			// 如果有记录则覆盖第一条记录；如果记录不存在，直接添加记录
			if (rms.getNextRecordID() > 1)
				rms.setRecord(1, recordData, 0, recordData.length);
			else
				rms.addRecord(recordData, 0, recordData.length);

		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			rms.closeRecordStore();
		} catch (Exception ex) {
		}
		tempData = null;
	}
	
	/**
	   * 功能：删除整个记录仓库
	   * 无返回值
	   */
	  public void delAllRecord(String name){
	    try{
	      // Deletes the store and every record in it; a failure, such as the store being absent or
	      // still open, is only printed.
	      RecordStore.deleteRecordStore(name);
	    }catch (Exception e){
	      e.printStackTrace();
	    }
	  }

}
