/*
 * Persists integers in MIDP record stores, storing each value as the bytes of its decimal string.
 * Single-value stores keep their number in record 1, and the array methods keep element k in
 * record k + 1. The get and save methods open the store they need, work on it through the shared
 * rms field and close it again. They swallow or print exceptions, so read failures come back as 0,
 * false or zeros instead of being thrown.
 */
package com.fenvinix.game;

import javax.microedition.rms.RecordStore;

public class scoreRecord {

	/**
	 * Shared between calls. addNewRecord writes to whatever store this field holds, so it works
	 * only while a getter has the store open.
	 */
	private RecordStore rms = null;
	private byte[] tempData = null;

	public int gettodaylucky() {
		int returnscore = 0;
		try {
			// 第一个参数是rms名称
			// 第二个函数表示能否建立,true表示如果当前系统不存在起名为rms的档案系统就建立一个。
			rms = RecordStore.openRecordStore("todaylucky", true);
			if (rms.getSize() != 0) {
				// 在这里id=1代表第一条记录,所以在保存的时候就要用到这个字段了
				tempData = rms.getRecord(1);
				// 把byte数组转回int
				returnscore = Integer.parseInt(new String(tempData));
				// 关闭rms档案系统
				rms.closeRecordStore();
			} else {
				// A store reporting size 0 gets a first record holding 0 through the still-open
				// rms, so later reads of record 1 find it.
				addNewRecord(0);
				returnscore = 0;
			}
		} catch (Exception e) {
		}
		// Runs on every path, so the store is also closed after an exception. On the normal path
		// it follows the close above, and any error from this second close is ignored.
		try {
			rms.closeRecordStore();
		} catch (Exception ex) {
		}
		tempData = null;
		return returnscore;
	}

	public int getbonusmoney() {
		int returnscore = 0;
		try {
			rms = RecordStore.openRecordStore("bonusmoney", true);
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
	 * Reads the same way as gettodaylucky but from a store named by the caller. A non-numeric
	 * record makes parseInt throw, and that is swallowed so 0 is returned.
	 */
	public int getplayCount(String storename) {
		int returnscore = 0;
		try {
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
	 * Precondition: rms must already be open. The number is appended as its decimal digits and
	 * receives whatever record ID the store assigns next.
	 */
	public void addNewRecord(int i) {
		byte[] recordData = Integer.toString(i).getBytes();
		try {
			rms.addRecord(recordData, 0, recordData.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		tempData = null;
	}

	/**
	 * Shifts the array into temp so that temp[a] is the value for record ID a. For each value the
	 * store is reopened, record a is overwritten if that ID has already been issued, and otherwise
	 * a new record is appended. Example: with records 1 and 2 present (next ID 3) and four values,
	 * records 1 and 2 are overwritten and values 3 and 4 are appended.
	 */
	public void savetodayluckytest(int[] i, String stagename) {
		int[] temp = new int[i.length + 1];
		for (int a = 0; a < i.length; a++) {
			temp[a + 1] = i[a];
		}
		for (int a = 1; a <= i.length; a++) {
			byte[] recordData = Integer.toString(temp[a]).getBytes();
			try {
				rms = RecordStore.openRecordStore(stagename, true);
				if (rms.getNextRecordID() > a) {
					rms.setRecord(a, recordData, 0, recordData.length);
				} else {
					rms.addRecord(recordData, 0, recordData.length);
				}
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

	/**
	 * Opens without creating, so a missing store throws and the result stays false. True only
	 * means the store exists and reports a non-zero size; no records are read.
	 */
	public boolean getauguris(String stagename) {
		boolean is = false;
		try {
			rms = RecordStore.openRecordStore(stagename, false);
			if (rms.getSize() != 0) {
				rms.closeRecordStore();
				is = true;
			} else {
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
	 * Reads records 1 to size in order. A missing or unparsable record stops the loop and leaves
	 * the remaining slots at 0. A new store, or one reporting size 0, gives all zeros.
	 */
	public int[] gettodayluckytest(String stagename, int size) {
		int[] temp = new int[size];
		try {
			rms = RecordStore.openRecordStore(stagename, true);
			if (rms.getSize() != 0) {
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

	public void savetodaylucky(int i) {
		byte[] recordData = Integer.toString(i).getBytes();
		try {
			rms = RecordStore.openRecordStore("todaylucky", true);
			// 已经有过记录就覆盖第一条
			if (rms.getNextRecordID() > 1) {
				rms.setRecord(1, recordData, 0, recordData.length);
			}
			// 还没有记录时，就增加一条记录
			else {
				rms.addRecord(recordData, 0, recordData.length);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			rms.closeRecordStore();
		} catch (Exception ex) {
		}
		tempData = null;
	}

	public void savebonusmoney(int i) {
		byte[] recordData = Integer.toString(i).getBytes();
		try {
			rms = RecordStore.openRecordStore("bonusmoney", true);
			// 已经有过记录就覆盖第一条
			if (rms.getNextRecordID() > 1) {
				rms.setRecord(1, recordData, 0, recordData.length);
			}
			// 还没有记录时，就增加一条记录
			else {
				rms.addRecord(recordData, 0, recordData.length);
			}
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
	 * Follows the same overwrite-or-append rule as savetodaylucky, but on a caller-named store, so
	 * getplayCount with the same name reads the value back.
	 */
	public void saveplaycount(int i, String storename) {
		byte[] recordData = Integer.toString(i).getBytes();
		try {
			rms = RecordStore.openRecordStore(storename, true);
			// 已经有过记录就覆盖第一条
			if (rms.getNextRecordID() > 1) {
				rms.setRecord(1, recordData, 0, recordData.length);
			}
			// 还没有记录时，就增加一条记录
			else {
				rms.addRecord(recordData, 0, recordData.length);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			rms.closeRecordStore();
		} catch (Exception ex) {
		}
		tempData = null;
	}

	// 删除所有记录
	public void delAllRecord(String name) {
		try {
			// 这里你只需要传递你要删除的rms名称就行了
			RecordStore.deleteRecordStore(name);
		} catch (Exception e) {
			// Failures, such as an unknown store name or a store that is still open, are printed
			// and otherwise ignored.
			e.printStackTrace();
		}
	}

}
