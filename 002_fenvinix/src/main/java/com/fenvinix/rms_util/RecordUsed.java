/*
 * Stores game data in MIDP RecordStores. Each method opens a store by name, then reads or writes
 * it, then closes it in a separate try, so a close is attempted even after a failed read or write.
 * Most exceptions are swallowed or only printed. The saved slots in "savedata" and the "score"
 * record are binary DataOutputStream data. The lucky, bonus, play-count and per-stage values are
 * decimal text made by Integer.toString. Read results land in the public fields or are returned.
 * All methods share the rms field, which addNewRecord relies on.
 */
package com.fenvinix.rms_util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public class RecordUsed{
	private RecordStore rms = null;
	private byte[] tempData = null;
	
	//儲存的資料
	public int stageLv;
	public int stageMoney;
	/**
	 * Index 0 is never filled. readScore writes indexes 1..30.
	 */
	public int[] maparr = new int[31];
	public boolean isBroken;

	
	public RecordUsed(){
	}
	public RecordUsed(int stagelv, int playermoney){
		stageLv = stagelv;
		stageMoney = playermoney;
	}
	
	public RecordUsed(boolean isbroken){
		isBroken = isbroken;
	}
	
	/**
	 * Reads the record numbered saveid as a boolean followed by an int. If the record is missing
	 * or too short, the catch leaves isBroken at its old value.
	 */
	public void readIsBrokenData(int saveid){
		try {
			rms = RecordStore.openRecordStore("savedata", true);
			byte[] data = rms.getRecord(saveid);
			
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(bais);
			
			isBroken = dis.readBoolean();
			
			// The stored id is read back into the parameter only for the log line. It does not
			// change which record was read.
			saveid = dis.readInt();
			
			System.out.println("IN RU READ Saveid: "+saveid);
		} catch (Exception e) {
		}
		try {
			rms.closeRecordStore();
		} catch (Exception ex) {
		}
	}
	
	/**
	 * Writes a boolean followed by an int, the layout readIsBrokenData expects. This shares
	 * "savedata" with writeData's three-int records, so each id must be read with the method that
	 * wrote it.
	 */
	public void writeIsBrokenData(int saveid, boolean isbroken){
		byte[] data = null;
		try {
			rms = RecordStore.openRecordStore("savedata", true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			
			dos.writeBoolean(isbroken);
			
			dos.writeInt(saveid);
			data = baos.toByteArray();
			// Record ids are handed out in order from 1, so this adds copies until saveid exists.
			// For example, on an empty store with saveid 3, ids 1, 2 and 3 are all added with this
			// data, and then id 3 is set.
			while(rms.getNextRecordID() <= saveid) //Add records up to saveid if they do not exist yet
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
	 * Writes three ints, stage level, money and slot id, which makes 12 bytes in total. readData
	 * reads them back in the same order.
	 */
	public void writeData(int saveid, int stagelv, int playermoney){
		byte[] data = null;
		try {
			rms = RecordStore.openRecordStore("savedata", true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			
			dos.writeInt(stagelv);
			
			dos.writeInt(playermoney);
			
			dos.writeInt(saveid);
			data = baos.toByteArray();
			while(rms.getNextRecordID() <= saveid) //Add records up to saveid if they do not exist yet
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
	
	public void readData(int saveid){
		try {
			rms = RecordStore.openRecordStore("savedata", true);
			byte[] data = rms.getRecord(saveid);
			
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(bais);
			
			stageLv = dis.readInt();
			System.out.println("IN RU READ stageLv: "+stageLv);
			
			stageMoney = dis.readInt();
			System.out.println("IN RU READ stageMoney: "+stageMoney);
			
			saveid = dis.readInt();
			System.out.println("IN RU READ Saveid: "+saveid);
		} catch (Exception e) {
		}
		try {
			rms.closeRecordStore();
		} catch (Exception ex) {
		}
	}
	
	/**
	 * Skips score[0] and writes the rest into record 1 of "score". A 31-entry array gives 30 ints,
	 * or 120 bytes.
	 */
	public void writeScore(int[] score){
		byte[] data = null;
		try {
			rms = RecordStore.openRecordStore("score", true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			for(int i=1; i < score.length; i++){
				dos.writeInt(score[i]);
				System.out.println("write score[i]: "+score[i]);
			}
			data = baos.toByteArray();
			// The record is added only the first time. After that, setRecord overwrites record 1.
			if(rms.getNextRecordID() <= 1) //Add record only if it does not exist yet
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
	
	public void readScore(){
		try {
			rms = RecordStore.openRecordStore("score", true);
			byte[] data = rms.getRecord(1);
			
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(bais);
			// Reads exactly 30 ints into maparr[1..30]. If the record is shorter, the exception
			// stops the loop and the entries already read are kept.
			for(int i=1; i < 31; i++){
				maparr[i] = dis.readInt();
				System.out.println("read score[i]: "+maparr[i]);
			}
		} catch (Exception e) {
		}
		try {
			rms.closeRecordStore();
		} catch (Exception ex) {
		}
	}
	
	/**
	 * Record 1 holds the value as decimal text. When getSize() reports 0, the store is seeded with
	 * "0". A missing record or text that is not a number returns 0 through the catch.
	 */
	public int gettodaylucky(){
		int returnscore = 0;
		try {
			rms = RecordStore.openRecordStore("todaylucky", true);
	        if(rms.getSize() != 0){
	        	tempData = rms.getRecord(1);
	    		returnscore = Integer.parseInt(new String(tempData));
	    		rms.closeRecordStore();
	        }
	        else{
	        	addNewRecord(0);
	        	returnscore = 0;
	        }
		} catch (Exception e) {}
		try {
			rms.closeRecordStore();
		} catch (Exception e) {}
		tempData = null;
		return returnscore;
	}
	
	public int getbonusmoney(){
		int returnscore = 0;
		try {
			rms = RecordStore.openRecordStore("bonusmoney", true);
	        if(rms.getSize() != 0){
	        	tempData = rms.getRecord(1);
	    		returnscore = Integer.parseInt(new String(tempData));
	    		rms.closeRecordStore();
	        }
	        else{
	        	addNewRecord(0);
	        	returnscore = 0;
	        }
		} catch (Exception e) {}
		try {
			rms.closeRecordStore();
		} catch (Exception e) {}
		tempData = null;
		return returnscore;
	}
	
	/**
	 * Works the same way as gettodaylucky, but for any store name.
	 */
	public int getplayCount(String storename) {
		int returnscore = 0;
		try {
			rms = RecordStore.openRecordStore(storename, true);
	        if(rms.getSize() != 0){
	        	tempData = rms.getRecord(1);
	    		returnscore = Integer.parseInt(new String(tempData));
	    		rms.closeRecordStore();
	        }
	        else{
	        	addNewRecord(0);
	        	returnscore = 0;
	        }
		} catch (Exception e) {}
		try {
			rms.closeRecordStore();
		} catch (Exception e) {}
		tempData = null;
		return returnscore;
	}
	
	/**
	 * A next id above 1 means record 1 already exists, so it is overwritten. Otherwise the value
	 * is added as the first record.
	 */
	public void saveplayCount(int value, String storename) {
		byte[] recordData = Integer.toString(value).getBytes();
		try {
			rms = RecordStore.openRecordStore(storename, true);
			if(rms.getNextRecordID() > 1){
				rms.setRecord(1, recordData, 0, recordData.length);
			}
			else{
				rms.addRecord(recordData, 0, recordData.length);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			rms.closeRecordStore();
		} catch (Exception e) {}
		tempData = null;
	}
	
	/**
	 * Does not open or close a store. It adds to whichever store rms currently holds, so it is
	 * only valid while a caller has that store open.
	 */
	public void addNewRecord(int value) {
		byte[] recordData = Integer.toString(value).getBytes();
		try {
			rms.addRecord(recordData, 0, recordData.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		tempData = null;
	}
	
	/**
	 * Writes values[k] to record k+1, reopening the store for each value. For example, {7, 9}
	 * gives record 1 "7" and record 2 "9". The add branch assumes the missing records are created
	 * in index order.
	 */
	public void savetodayluckytest(int[] values ,String stagename) {
		int[] temp = new int[values.length+1];
		for(int index=0; index < values.length; index++){
			temp[index+1] = values[index];
		}
		
		for(int index=1; index <= values.length; index++){
			byte[] recordData = Integer.toString(temp[index]).getBytes();
			try {
				rms = RecordStore.openRecordStore(stagename, true);
				if(rms.getNextRecordID() > index){
					rms.setRecord(index, recordData, 0, recordData.length);
				}
				else{
					rms.addRecord(recordData, 0, recordData.length);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				rms.closeRecordStore();
			} catch (Exception e) {}
			tempData = null;
		}
	}
	
	/**
	 * Opens without creating the store, so a store that does not exist throws and the method
	 * returns false. A store is reported true only when getSize() is nonzero.
	 */
	public boolean getSaveData(String stagename) {
		boolean is = false;
		try {
			rms = RecordStore.openRecordStore(stagename, false);
	        if(rms.getSize() != 0){
	        	rms.closeRecordStore();
	    		is = true;
	        }
	        else is = false;
		} catch (Exception e) {}
		try {
			rms.closeRecordStore();
		} catch (Exception e) {}
		tempData = null;
		return is;
	}
	
	/**
	 * Fills temp[0..size-1] from records 1..size. A missing record or bad text ends the loop, and
	 * the slots after it stay 0.
	 */
	public int[] gettodayluckytest(String stagename, int size) {
		int[] temp = new int[size];
		try {
			rms = RecordStore.openRecordStore(stagename, true);
	        if(rms.getSize() != 0){
	        	for(int i=1; i <= temp.length; i++){
	        		tempData = rms.getRecord(i);
	        		temp[i - 1] = Integer.parseInt(new String(tempData));
	        	}
	    		rms.closeRecordStore();
	        }
		} catch (Exception e) {}
		try {
			rms.closeRecordStore();
		} catch (Exception e) {}
		tempData = null;
		return temp;
	}
	
	public void savetodaylucky(int value) {
		byte[] recordData = Integer.toString(value).getBytes();
		try {
			rms = RecordStore.openRecordStore("todaylucky", true);
			if(rms.getNextRecordID() > 1){
				rms.setRecord(1, recordData, 0, recordData.length);
			}
			else{
				rms.addRecord(recordData, 0, recordData.length);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			rms.closeRecordStore();
		} catch (Exception e) {}
		tempData = null;
	}
	
	public void savebonusmoney(int value) {
		byte[] recordData = Integer.toString(value).getBytes();
		try {
			rms = RecordStore.openRecordStore("bonusmoney", true);
			if(rms.getNextRecordID() > 1){
				rms.setRecord(1, recordData, 0, recordData.length);
			}
			else{
				rms.addRecord(recordData, 0, recordData.length);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			rms.closeRecordStore();
		} catch (Exception e) {}
		tempData = null;
	}
	
	/**
	 * Removes the whole store and every record in it. A failure, such as a store that does not
	 * exist, is only printed.
	 */
	public void delAllRecord(String name){
		try {
			RecordStore.deleteRecordStore(name);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
