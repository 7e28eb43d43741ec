/*
 * Persists game progress in MIDP record stores: stage level and money per save slot, a broken flag
 * per slot, per-map best scores, and small counters kept as decimal text. Each method opens its
 * named store, reads or writes, and closes it again, so no open handle is carried between calls.
 * The rms field only carries the handle from open to close, and into addNewRecord. Reads land in
 * the public fields stageLv, stageMoney, isBroken and maparr rather than being returned.
 * Exceptions are swallowed or printed, so a failed call leaves fields and results at their earlier
 * or default values.
 */
package com.fenvinix.game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public class RecordUsed {
	
	/**
	 * Handle to whichever store the running method opened; addNewRecord writes through it, so the
	 * store must already be open when it is called.
	 */
	private RecordStore rms = null;
	
	/**
	 * Raw bytes of the last counter record read; each counter method sets it back to null before
	 * returning.
	 */
	private byte[] tempData = null;
	
	/**
	 * Filled by readData from the first int of a slot record.
	 */
	public int stageLv;
	
	public int stageMoney;
	
	/**
	 * Best score per map at indexes 1 to 30, filled by readScore; index 0 is never read or written
	 * by this class.
	 */
	public int[] maparr = new int[31];
	
	public boolean isBroken;

	public RecordUsed(){
		
	}
	
	public RecordUsed(int stagelv, int playermoney){
		this.stageLv = stagelv;
		this.stageMoney = playermoney;
	}
	
	public RecordUsed(boolean isbroken){
		this.isBroken = isbroken;
	}
	
//--------------------------------------------------------------------------------------------
	
	
	public void readIsBrokenData(int saveid){
		try {
			rms = RecordStore.openRecordStore("savedata", true);
			byte[] data = rms.getRecord(saveid);
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(bais);
			// Layout matches writeIsBrokenData: a one-byte boolean, then a four-byte int. A
			// missing record or short data throws, and isBroken keeps its old value.
			isBroken = dis.readBoolean();
			saveid = dis.readInt();
			System.out.println("IN RU READ Saveid: " + saveid);
		} catch (Exception ex) {
		}
		// Runs even after a failed read so the store opened above gets closed; if opening itself
		// failed, the exception thrown here is ignored.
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
			// Five bytes in all. This shares the "savedata" store and its IDs with writeData, so a
			// slot holds whichever layout was written last.
			dos.writeBoolean(isbroken);
			dos.writeInt(saveid);
			data = baos.toByteArray();
			// Record IDs start at 1 and are never reused, so this pads the store until saveid
			// exists. For an empty store and saveid 3 it adds IDs 1, 2 and 3, each a copy of this
			// record, before setRecord rewrites ID 3.
			while (rms.getNextRecordID() <= saveid)
				rms.addRecord(data, 0, data.length);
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
			// Twelve bytes: stage level, money and slot ID as big-endian ints, read back in this
			// order by readData.
			dos.writeInt(stagelv);
			dos.writeInt(playermoney);
			dos.writeInt(saveid);
			data = baos.toByteArray();
			while (rms.getNextRecordID() <= saveid)
				rms.addRecord(data, 0, data.length);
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
			// Reads the three ints in the order writeData wrote them; the third only replaces the
			// local parameter.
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
	 * 功能：写游戏最高分
	 * 参数：地图最高分
	 */
	public void writeScore(int[] score) {
		byte[] data = null;
		try {
			rms = RecordStore.openRecordStore("score", true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			// Index 0 is skipped, so a 31-entry array stores 30 ints, 120 bytes, all in the single
			// record with ID 1.
			for (int i = 1; i < score.length; i++) {
				dos.writeInt(score[i]);
				System.out.println("write score[i]: " + score[i]);
			}
			data = baos.toByteArray();
			// Adds record 1 on first use; the setRecord that follows then rewrites it with the
			// same bytes.
			if (rms.getNextRecordID() <= 1)
				rms.addRecord(data, 0, data.length);
			rms.setRecord(1, data, 0, data.length);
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
	 * 功能：读最高分
	 * 结果：地图最高分存入 maparr
	 */
	public void readScore() {
		try {
			rms = RecordStore.openRecordStore("score", true);
			byte[] data = rms.getRecord(1);
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(bais);
			// Always reads 30 ints, whatever was written; if the record holds fewer, the
			// end-of-stream exception ends the loop and the remaining entries keep their earlier
			// values.
			for (int i = 1; i < 31; i++) {
				maparr[i] = dis.readInt();
				System.out.println("read score[i]: " + maparr[i]);
			}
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
			// The counter lives in record 1 as decimal text. An empty store is seeded with "0"
			// through addNewRecord while it is still open.
			if (rms.getSize() != 0) {
				tempData = rms.getRecord(1);
				// Decoded with the default encoding, matching Integer.toString(...).getBytes() in
				// the save methods; text that is not a number throws and the result stays 0.
				returnscore = Integer.parseInt(new String(tempData));
				rms.closeRecordStore();
			} else {
				addNewRecord(0);
				returnscore = 0;
			}
		} catch (Exception e) {
		}
		try {
			// The second close covers paths that skipped the first; closing a store that is
			// already closed throws and is ignored.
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
			// Same read-or-seed scheme as gettodaylucky, applied to the "bonusmoney" store.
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
	 * 功能:读取试玩\免费的次数
	 */
	public int getplayCount(String storename) {
		int returnscore = 0;

		try {
			// Same read-or-seed scheme for any named counter store; saveplayCount writes the value
			// this reads.
			rms = RecordStore.openRecordStore(storename, true);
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
	 * 功能：保存试玩\免费的次数到手机存储中
	 * 参数:i 次数, storename 记录名
	 */
	public void saveplayCount(int i, String storename) {

		// Stored as decimal text: a count of 12 becomes the two bytes '1' and '2'.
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
	 * 功能: 当没有记录时，添加一个新的记录
	 * 参数:i 记录的初始值
	 */
	public void addNewRecord(int i) {

		// On a store with no records, addRecord assigns ID 1, the record the counter getters read.
		byte[] recordData = Integer.toString(i).getBytes();

		try {
			rms.addRecord(recordData, 0, recordData.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		tempData = null;
	}
	
	public void savetodayluckytest(int[] i, String stagename){
		
		// Shifts the values into a 1-based array so index a matches record ID a; for {5, 7}, temp
		// is {0, 5, 7}, and records 1 and 2 receive "5" and "7".
		int[] temp = new int[i.length + 1];
		for (int a = 0; a < i.length; a++){
			temp[a + 1] = i[a];
		}
		
		for (int a = 1; a <= i.length; a++) {
			byte[] recordData = Integer.toString(temp[a]).getBytes();
			try {
				// true表示没有记录，则创建一个记录
				rms = RecordStore.openRecordStore(stagename, true);
				// 如果有第a条记录则覆盖；如果记录不存在，直接添加记录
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
			// Opens without creating: a missing store throws, and the method returns false.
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
				// record or bad text stops the loop, and the rest stay 0.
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

		// Same single-record overwrite-or-add scheme as saveplayCount, on the "todaylucky" store.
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

		// Same scheme again, for the "bonusmoney" store that getbonusmoney reads.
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
	      // Removes the store and all its records; a failure, such as the store being absent or
	      // still open, is only printed.
	      RecordStore.deleteRecordStore(name);
	    }catch (Exception e){
	      e.printStackTrace();
	    }
	  }

}
