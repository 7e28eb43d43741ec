/*
 * Wraps one MIDP media Player that plays a resource file, a cached byte copy of a resource, or a
 * tone sequence on the device tone player. Each setStream variant stops and releases the current
 * player before building its replacement. The file and SndStm variants then reapply the stored
 * volume and repeat settings, so those preferences carry over when the player is swapped. Playback
 * calls act on whichever player is current. A Vector pool of SndStm entries keeps resources
 * preloaded as bytes, looked up and removed by file name, so setStream(SndStm) can rebuild a
 * player from memory.
 */
package com.fenvinix.title.sound_util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.media.Player;
import javax.microedition.media.control.ToneControl;
import javax.microedition.media.control.VolumeControl;

public class SoundObj {
	
	/**
	 * All playback methods use playerObj; tempPlayer is only the one being built, copied into
	 * playerObj after the try block, so a failure before createPlayer returns leaves playerObj
	 * null.
	 */
	private Player playerObj;
	private Player tempPlayer;
	/**
	 * Resource stream behind a file player, closed and cleared when that player is stopped for
	 * replacement or closed.
	 */
	private InputStream tempStream;
	private VolumeControl vol_Control;
	private ToneControl tone_Control;
	/**
	 * Last accepted level, 0 to 100, which setStream reapplies to each new player; repeat likewise
	 * keeps the looping choice across players.
	 */
	private short volume=(short)0;
	private boolean repeat = false;
	
	/**
	 * Pool of preloaded SndStm entries; created by the no-argument constructor, otherwise lazily
	 * by addStm.
	 */
	private Vector stmPool;

	public static final String TONE = "audio/x-tone-seq";
	public static final String WAV  = "audio/x-wav";
	public static final String AMR  = "audio/amr";
	public static final String MIDI = "audio/midi";
	public static final String MP3  = "audio/mpeg";

	public SoundObj(){
		stmPool = new Vector();
	}
	
	public SoundObj(String fileName, String mediaKind){
		
		// Only the TONE constant is refused here, since tone players need a sequence, not a file;
		// prefetch leaves the player PREFETCHED and ready to start.
		if(mediaKind == TONE)
			System.out.println("SoundObj Error !!");
		else{
			try{
				tempStream = getClass().getResourceAsStream(fileName);
				tempPlayer = javax.microedition.media.Manager.createPlayer(tempStream,mediaKind);
				tempPlayer.prefetch();
				tone_Control = null;
			}catch(IOException ioError){
				System.out.println("Loading Media files failed ! I/O");
			}catch(javax.microedition.media.MediaException mediaError){
				System.out.println("Loading Media files failed ! mediaError");
			}	 
			
			// If createPlayer failed, tempPlayer is still null, so the volume control is only
			// looked up for a real player.
			playerObj = tempPlayer;
			if(playerObj != null)
				vol_Control = (VolumeControl) playerObj.getControl("javax.microedition.media.control.VolumeControl");
			
		}
	}
	/**
	 * The tone player must be realized before getControl returns its ToneControl; vol_Control
	 * stays null because setVolume refuses tone players.
	 */
	public SoundObj(byte[] sequence, String mediaKind){
		if(mediaKind != TONE)
			System.out.println("SoundObj Error !!");
		else{
			try{
				tempStream = null;
				vol_Control = null;
				tempPlayer = javax.microedition.media.Manager.createPlayer("device://tone");
				tempPlayer.realize();
				tone_Control = (ToneControl) tempPlayer.getControl("ToneControl");
				tone_Control.setSequence(sequence);
			}catch(IOException ioError){
				System.out.println("Loading Tone files failed ! I/O");
			}catch(javax.microedition.media.MediaException mediaError){
				System.out.println("Loading Tone files failed ! mediaError");
			}
			
			playerObj = tempPlayer;						
		}		
	}

	public void setStream(SndStm stm){
		if(stm == null) return;
		try{	
			if(playerObj != null && playerObj.getState() != Player.CLOSED){
				playerObj.stop();
				if(tempStream != null){
					tempStream.close();
					tempStream = null;
				}
				playerObj.close();
			}
			playerObj = null;
			tempPlayer = null;
			tone_Control = null;
			vol_Control = null;
			
			// getSndStream wraps the cached bytes in a fresh stream, so one SndStm can be reloaded
			// any number of times without reading the resource again.
			tempPlayer = javax.microedition.media.Manager.createPlayer(stm.getSndStream(),stm.type);
			tempPlayer.getState();
			tempPlayer.realize();
			tempPlayer.prefetch();
		}catch(IOException ioError){
			System.out.println("Loading Media files failed ! I/O");
		}catch(javax.microedition.media.MediaException mediaError){
			System.out.println("Loading Media files failed ! mediaError");
		}
		
		playerObj = tempPlayer;
		if(playerObj != null)
			vol_Control = (VolumeControl) playerObj.getControl("javax.microedition.media.control.VolumeControl");
		
		// setVolume writes the stored level and set_IsRepeat sets the loop count to -1 for endless
		// or 1 for once, both on the new, not yet started player.
		setVolume(volume);
		set_IsRepeat(repeat);
		
		System.gc();
		return;
	}
	
	public void setStream(String fileName, String mediaKind){
		try{	
			if(playerObj != null && playerObj.getState() != Player.CLOSED){
				playerObj.stop();
				if(tempStream != null){
					tempStream.close();
					tempStream = null;
				}
				playerObj.close();
			}
			playerObj = null;
			tempPlayer = null;
			tone_Control = null;
			vol_Control = null;
			tempStream = getClass().getResourceAsStream(fileName);
			tempPlayer = javax.microedition.media.Manager.createPlayer(tempStream,mediaKind);
			tempPlayer.realize();
			tempPlayer.prefetch();
		}catch(IOException ioError){
			System.out.println("Loading Media files failed ! I/O");
		}catch(javax.microedition.media.MediaException mediaError){
			System.out.println("Loading Media files failed ! mediaError");
		}
		
		playerObj = tempPlayer;
		if(playerObj != null)
			vol_Control = (VolumeControl) playerObj.getControl("javax.microedition.media.control.VolumeControl");
		
		setVolume(volume);
		set_IsRepeat(repeat);
		
		System.gc();
		return;
	}
	
	/**
	 * A current tone player is kept and only given the new sequence, while any other player is
	 * closed and replaced by a new device tone player; stored volume and repeat are not reapplied
	 * here.
	 */
	public void setStream(byte[] sequence){
		try{
			if(playerObj != null && playerObj.getState() != Player.CLOSED){
				playerObj.stop();
				if(tempStream != null){
					tempStream.close();
					tempStream = null;
				}
			}
			vol_Control = null;
			if(playerObj != null && playerObj.getContentType().equals(TONE)){
				// setSequence is only allowed before prefetch, so deallocate first returns the
				// player to REALIZED.
				playerObj.deallocate();
				playerObj.realize();
				tone_Control.setSequence(sequence);

			}else{
				if(playerObj != null) playerObj.close();
				playerObj = null;
				tempPlayer = null;
				tone_Control = null;
				tempPlayer = javax.microedition.media.Manager.createPlayer("device://tone");
				tempPlayer.realize();
				tone_Control = (ToneControl) tempPlayer.getControl("ToneControl");
				tone_Control.setSequence(sequence);
				
				playerObj = tempPlayer;
			}
		}catch(IOException ioError){
			System.out.println("Loading Tone files failed ! I/O");
		}catch(javax.microedition.media.MediaException mediaError){
			System.out.println("Loading Tone files failed ! mediaError");
		}	
		
		System.gc();		
		return;		
	}


	/**
	 * Starts only when not already STARTED, so a sound that is playing keeps going; checkCode
	 * appears only in the failure message and the result is true even on failure.
	 */
	public boolean playSound(int checkCode){
		try{
			if(playerObj.getState() != Player.STARTED) 
				playerObj.start();
		}catch(javax.microedition.media.MediaException mediaError){
			System.out.println(new StringBuffer().append("Playing media files failed !")
						   .append(checkCode).toString());
		}
		return true;
	}
	
	/**
	 * Non-tone players are rewound to time zero whether playing or not, so a playing sound jumps
	 * back to its start; tone players are only started, never rewound.
	 */
	public boolean restartPlaySound(int checkCode){
		try{
			if(playerObj.getState() != Player.STARTED){
				if(!playerObj.getContentType().equals(TONE))
					playerObj.setMediaTime(0);
				playerObj.start(); 
			}else{
				if(!playerObj.getContentType().equals(TONE))
					playerObj.setMediaTime(0);
			}
		}catch(javax.microedition.media.MediaException mediaError){
			System.out.println(new StringBuffer().append("Playing media files failed !")
						   .append(checkCode).toString());
		}
		return true;
	}

	/**
	 * Rewinding non-tone players makes the next playSound begin at the start; false means there
	 * was no player at all.
	 */
	public boolean stop(){
		if(playerObj != null){
		try{
			playerObj.stop();
			if(!playerObj.getContentType().equals(TONE))
				playerObj.setMediaTime(0);
		}catch(javax.microedition.media.MediaException mediaError){
			System.out.println("Stopping media files failed !");
		}
		return true;
		}
		return false;
	}

	/**
	 * Returns false only when stopping or closing the player throws MediaException; an IOException
	 * from closing the stream is printed and true is still returned.
	 */
	public boolean close(){
		if(playerObj != null && 
		   playerObj.getState() != Player.CLOSED){
			try{
				playerObj.stop();
				playerObj.close();
				if(tempStream != null)tempStream.close();
			}catch(javax.microedition.media.MediaException mediaError){
				System.out.println("Stopping media files failed !");
				return false;
			}catch(IOException ioError){
				System.out.println("Loading Media files failed !");
			}
		}
		return true;
	}
	
	/**
	 * Counts below 1 are ignored, so endless looping (-1) is only reachable through set_IsRepeat;
	 * a started player is stopped and rewound first because setLoopCount may not be called while
	 * started.
	 */
	public void set_LoopCount(int data){
		if(data<1) return;
		if(playerObj != null){
			if(playerObj.getState() != Player.STARTED){
				playerObj.setLoopCount(data);
			}
			else{
				try{
					playerObj.stop();
					playerObj.setMediaTime(0);
				}catch(javax.microedition.media.MediaException mediaError){
					System.out.println("Stopping media files failed !");
				}
				playerObj.setLoopCount(data);
			}
		}
	}

	/**
	 * The flag is stored even with no player, so the next setStream applies it; tone players keep
	 * their loop count untouched.
	 */
	public void set_IsRepeat(boolean data){
		repeat=data;
		if(playerObj != null){
			if(!playerObj.getContentType().equals(TONE)){
				if(playerObj.getState() != Player.STARTED){
					if(repeat)
						playerObj.setLoopCount(-1);
					else
						playerObj.setLoopCount(1);
				}
				else{
					try{
						playerObj.stop();
						playerObj.setMediaTime(0);
					}catch(javax.microedition.media.MediaException mediaError){
						System.out.println("Stopping media files failed !");
					}
					if(repeat)
						playerObj.setLoopCount(-1);
					else
						playerObj.setLoopCount(1);
				}
			}
		}
	}
	public boolean get_IsRepeat(){
		return repeat;
	}
	
	/**
	 * Tone players and levels outside 0..100 are rejected without storing anything, e.g.
	 * setVolume(150) returns false and keeps the old level; with no cached control, the player's
	 * control is fetched first.
	 */
	public boolean setVolume(int vol) {
		if(playerObj == null) return false;
		if(playerObj.getContentType().equals(TONE))
			return false;
		if (vol < 0 || vol > 100)
		return false;
		volume = (short) vol;
		if(vol_Control != null){
			vol_Control.setLevel(volume);
			return true;
		}else{
			vol_Control = (VolumeControl) playerObj.getControl("javax.microedition.media.control.VolumeControl");
			vol_Control.setLevel(volume);
			return true;
		}
	}


	/**
	 * Returns 0 with no player or a tone player; with a cached control it returns the stored level
	 * rather than reading the device, otherwise it reads the level into volume.
	 */
	public int getVolume() {
		if(playerObj == null) return 0;
		if( playerObj.getContentType().equals(TONE)){
			return 0;	
		}else{
			if(vol_Control != null){
				return volume;
			}else{
				vol_Control = (VolumeControl) playerObj.getControl("javax.microedition.media.control.VolumeControl");
				volume =(short) vol_Control.getLevel();
			}
		}
		return volume;
	}

	/**
	 * Returns the Player state constant, or -1 when there is no player.
	 */
	public int getPlayerState() {
		if(playerObj != null)
		return playerObj.getState();
		return -1;
	}	
	

	/**
	 * The file name is the key that findStm and delStm match on, and type is passed to
	 * createPlayer as the content type.
	 */
	class SndStm{//音訊串流。
		public String filename;//檔名。
		public String type;//音訊類型。
		public byte[] sndStreamByte;//音訊串流。
   
		//constructor 。    
		public SndStm(String fname,String typeStr){
			filename = fname;
			type = typeStr;
			setSndStm2ByteArray();       
		}
    
		//set 檔案放進byte陣列。
		public void setSndStm2ByteArray(){
			if(filename != null && type != null){
				try{
					InputStream tempStream2 = getClass().getResourceAsStream(filename);    
					// available() sizes the array and one read fills it; any exception is printed
					// and sndStreamByte stays null.
					sndStreamByte = new byte[tempStream2.available()];
					tempStream2.read(sndStreamByte);
					tempStream2.close();         
				}catch(Exception e){           
					e.printStackTrace();
				}

			}else if(filename.length() == 0){
				System.out.println("filename set error !");
			}else if(type.length() == 0){
				System.out.println("type set error !");
			}else{
				System.out.println("unknow error !");
			}
		}
    
		//將 sndStreamByte 轉為InputStream。
		public InputStream getSndStream(){
			// Null is returned when loading failed, so callers get no stream for an entry without
			// bytes.
			if(sndStreamByte != null){
				InputStream tempStream2 = null;       
				try{
					tempStream2 = new ByteArrayInputStream(sndStreamByte);       
				}catch(Exception e){
					e.printStackTrace();
				}
				return tempStream2;
			}   
			return null;	
		}
    
		//destroy 物件。
		public void close(){
			filename = null;
			type = null;
			sndStreamByte = null;
		}
	}

	/**
	 * The resource is read at once; a repeated file name is appended rather than replacing the
	 * entry, and findStm returns the earliest one.
	 */
	public SndStm addStm(String filename,String type){//SndStm物件set 。
		SndStm tempStm = new SndStm(filename,type);
		if(stmPool == null) stmPool = new Vector();
		stmPool.addElement(tempStm);
		return tempStm;
	}
  
	/**
	 * Linear scan returning the first entry whose filename equals the argument, or null when none
	 * matches or there is no pool.
	 */
	public SndStm findStm(String filename){//回傳SndStm物件。   
		if(stmPool != null){
			for(int i=0;i<stmPool.size();i++){
				SndStm tempStm = (SndStm)stmPool.elementAt(i);
				if(tempStm.filename.equals(filename))return tempStm;
			}
		}     
		return null;     
	}

	/**
	 * Only the first matching entry is cleared and removed, after which the loop stops.
	 */
	public void delStm(String filename){//刪除SndStm。
		if(stmPool != null){
			for(int i=0;i<stmPool.size();i++){
				SndStm tempStm = (SndStm)stmPool.elementAt(i);
				if(tempStm.filename.equals(filename)){
					tempStm.close();
					stmPool.removeElement(tempStm);
					break;
				}
			}
		}
	}	
}
