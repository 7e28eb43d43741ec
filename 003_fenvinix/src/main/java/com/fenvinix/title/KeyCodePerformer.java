/*
 * A full-screen game canvas that reads a bundled "/set" resource and the saved volume, centres a
 * fixed 360x640 play area on the real screen, and then starts MainControl with itself and its
 * Graphics. keyPressed and keyRepeated store the last raw key code, and getKeyStates and
 * getBillingKeyCode consume it, translating it through the table picked by device. Pointer
 * callbacks write into public static fields, and screen offsets are static too. Digit sprites can
 * be painted as numbers, laid out vertically. The constructor's order matters: settings are read
 * before the display is taken, and the screen size is measured only after full-screen mode is set.
 */
package com.fenvinix.title;

import billing.BillingKeyCode;

import com.fenvinix.title.sound_util.SoundObj;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordStore;

/* ************************************************* Import end
 * **************************************************
 */

public class KeyCodePerformer extends GameCanvas implements BillingKeyCode {

	/* ************************************************* Global Variants
	 * *************************************************
	 */
	//Display
	public static Display display;
	/**
	 * Obtained once in the constructor, passed to MainControl and used by numPaint and numPaint2.
	 */
	Graphics g;
	//Keys
	private int keycode;
	// Music
	static int volume = 100;
	static boolean musicEnable = true;
	/**
	 * Record store name used for the saved volume; openRSAnyway rejects any name longer than 32
	 * characters.
	 */
	static String rmsName = "sh_RMS";

	//Directions
	public static final byte UP_PRESSED = -1;
	/**
	 * These values equal the device 0 raw codes, so for device 0 the key translation returns each
	 * code unchanged.
	 */
	public static final byte DOWN_PRESSED = -2;
	public static final byte LEFT_PRESSED = -3;
	public static final byte RIGHT_PRESSED = -4;
	public static final byte FIRE_PRESSED = -5;
	public static final byte LEFT_SOFT = -6;
	public static final byte RIGHT_SOFT = -7;
	public static final byte NUM_0 = 48;
	public static final byte NUM_1 = 49;
	public static final byte NUM_2 = 50;
	public static final byte NUM_3 = 51;
	public static final byte NUM_4 = 52;
	public static final byte NUM_5 = 53;
	public static final byte NUM_6 = 54;
	public static final byte NUM_7 = 55;
	public static final byte NUM_8 = 56;
	public static final byte NUM_9 = 57;
	/**
	 * These equal the character codes 35 and 42, so getKeyStates returns '#' and '*' as they
	 * arrived.
	 */
	public static final byte NUM_OTHER = (byte)'#';
	public static final byte NUM_STAR = (byte)'*';

	//Screen Resolution
	public static final int Game_Height = 640;
	/**
	 * Size of the play area; getXY shrinks it to the screen when the screen is smaller.
	 */
	public static final int Game_Width = 360;

	//Skip Logo
	public boolean skipLogo = false;
	//device
	private int device = 0;
	/**
	 * Overwritten by readSet and then by getXY with the canvas's measured size.
	 */
	public static int DEFAULT_WIDTH = 240;
	public static int DEFAULT_HEIGHT = 320;

	//Links
	public String[] linkArr = {"DEFAULT"};
	//Staffs
	public String[] staffArr = {"DEFAULT"};
	//Tip
	public String[] gameName;
	public String[] gameInfo;

	//Colors
	public int mupr = 0xa2;
	public int mupg = 0x47;
	public int mupb = 0x10;
	public int mdownr = 0x1d;
	public int mdowng = 0xe;
	public int mdownb = 0x6;

	//======Real width in the game
	public static int REAL_WIDTH = 0;
	public static int REAL_HEIGHT = 0;

	//====screen on Real
	public static int screenX;
	public static int screenY;

	//====pointer x,y
	public static int pointPX;
	public static int pointPY;
	public static int releaseRX;
	public static int releaseRY;
	public static int dragDX;
	public static int dragDY;
	public static boolean isPress = false;
	public static boolean isDrag = false;

	//====phone event
	/* 0 = nothing, 1 = hidden, 2 = shown  */
	public int isPhoneCall2;
	//==== Background Music
	public static SoundObj musicPlayer;

	//====StageIndex
	public static int stage = 1;

	public static int[] mapArr = new int[31];
	/* ************************************************* Global Variants end
	 * **************************************************
	 */

	/* ************************************************* Methods
	 * *************************************************
	 */

	/* ************************************************* Part 1 : Constructors,
	 * getX, getY ******************************************
	 */

	public KeyCodePerformer(Display d) {
		// Passing false keeps key events flowing to keyPressed, which all key input here relies
		// on.
		super(false);
		display = d;
		readSet();
		// The canvas must be current and full-screen before getXY measures it, or getWidth and
		// getHeight could report a smaller area.
		display.setCurrent(this);
		setFullScreenMode(true);
		g = getGraphics();
		loadVolumeFromRMS();
		getXY();

		// The canvas holds no reference to MainControl; dropping the local after start leaves it
		// reachable only through whatever start sets running.
		MainControl MCCanvas = new MainControl(this, g);
		MCCanvas.start();
		MCCanvas = null;

	}

	//getXY
	public void getXY() {
		REAL_WIDTH = Game_Width;
		DEFAULT_WIDTH = getWidth();
		// Example: a 240-wide canvas is narrower than 360, so REAL_WIDTH becomes 240 and screenX
		// becomes 0.
		if (REAL_WIDTH <= DEFAULT_WIDTH) screenX = (DEFAULT_WIDTH - REAL_WIDTH) / 2;
		else {
			REAL_WIDTH = DEFAULT_WIDTH;
			screenX = 0;
		}

		REAL_HEIGHT = Game_Height;
		DEFAULT_HEIGHT = getHeight();
		if (REAL_HEIGHT <= DEFAULT_HEIGHT) screenY = (DEFAULT_HEIGHT - REAL_HEIGHT) / 2;
		else {
			REAL_HEIGHT = DEFAULT_HEIGHT;
			screenY = 0;
		}
	}

	public void readSet() {
		InputStream is = getClass().getResourceAsStream("/set");
		// Without the resource, every field keeps its declared default.
		if (is == null) return;
		DataInputStream dis = new DataInputStream(is);

		try {
			// Layout: boolean, device int, two size ints, a count and that many UTF strings for
			// links, the same for staff, then six colour ints.
			skipLogo = dis.readBoolean();
			device = dis.readInt();
			DEFAULT_WIDTH = dis.readInt();
			DEFAULT_HEIGHT = dis.readInt();

			// The two sizes just read are replaced by 240x320; reading them still advances the
			// stream to the link count.
			DEFAULT_WIDTH = 240;
			DEFAULT_HEIGHT = 320;

			int tempInt = dis.readInt();
			linkArr = new String[tempInt];
			for (int i = 0; i < tempInt; i++) linkArr[i] = dis.readUTF();
			tempInt = dis.readInt();
			staffArr = new String[tempInt];
			for (int i = 0; i < tempInt; i++) staffArr[i] = dis.readUTF();

			mupr = dis.readInt();
			mupg = dis.readInt();
			mupb = dis.readInt();
			mdownr = dis.readInt();
			mdowng = dis.readInt();
			mdownb = dis.readInt();

			is.close();
			dis.close();
		} catch (IOException e) {
			// Fields read before the failure keep their new values; later ones keep their
			// defaults.
			System.err.println("read screen size error!!");
			e.printStackTrace();
		}
	}

	/* ************************************************* Part 1 end
	 * ******************************************
	 */

	/* ************************************************* Part 2 : Input
	 * ************************************************
	 */

	public void resetKeyCode() {
		keycode = 0;
	}

	int wait = 0;

	/**
	 * Returns false only when wait is 0. After that it returns true, and wait goes back to 0 only
	 * if keycode is nonzero at the time of the call. Example: the first call after construction
	 * returns false and later calls return true.
	 */
	public boolean waitKey() {
		if (wait++ > 0) {
			if (keycode != 0) wait = 0;
			return true;
		} else return false;
	}

	/**
	 * Returns the GameCanvas key-state bitmask, bypassing the override below.
	 */
	public int getKey() {
		return super.getKeyStates();
	}

	/**
	 * Consumes the stored code, so each press is reported once and the next call returns 0. Codes
	 * not in the device's table fall through to the digit switch, which returns the same values.
	 * Example: on device 1, raw -6 becomes DOWN_PRESSED (-2), and on device 3 raw -7 becomes
	 * LEFT_SOFT (-6).
	 */
	public int getKeyStates() {
		int temp = keycode;
		keycode = 0;

		if (waitKey()) {
			// Judge for Nokia S40 Series
			if (device == 0) {
				switch (temp) {
					case -7:
						return RIGHT_SOFT;
					case -6:
						return LEFT_SOFT;
					case -5:
						return FIRE_PRESSED;
					case -4:
						return RIGHT_PRESSED;
					case -3:
						return LEFT_PRESSED;
					case -2:
						return DOWN_PRESSED;
					case -1:
						return UP_PRESSED;
				}
			} // Judge for Nokia S60 Series
			else if (device == 1) {
				switch (temp) {
					case -22:
						return RIGHT_SOFT;
					case -21:
						return LEFT_SOFT;
					case -20:
						return FIRE_PRESSED;
					case -6:
						return DOWN_PRESSED;
					case -5:
						return RIGHT_PRESSED;
					case -2:
						return LEFT_PRESSED;
					case -1:
						return UP_PRESSED;
				}
			} // Judge for Samsung Series
			else if (device == 2) {
				switch (temp) {
					case -22:
						return RIGHT_SOFT;
					case -21:
						return LEFT_SOFT;
					case -5:
						return FIRE_PRESSED;
					case -4:
						return RIGHT_PRESSED;
					case -3:
						return LEFT_PRESSED;
					case -2:
						return DOWN_PRESSED;
					case -1:
						return UP_PRESSED;
				}
			} // Judge for Sony Ericsson Series
			else if (device == 3) {
				switch (temp) {
					case -7:
						return LEFT_SOFT;
					case -6:
						return RIGHT_SOFT;
					case -5:
						return FIRE_PRESSED;
					case -4:
						return RIGHT_PRESSED;
					case -3:
						return LEFT_PRESSED;
					case -2:
						return DOWN_PRESSED;
					case -1:
						return UP_PRESSED;
				}
			}
			else if (device == 4) {
				switch (temp) {
					case -11:
						return RIGHT_SOFT;
					case -10:
						return LEFT_SOFT;
					case -5:
						return FIRE_PRESSED;
					case -4:
						return RIGHT_PRESSED;
					case -3:
						return LEFT_PRESSED;
					case -2:
						return DOWN_PRESSED;
					case -1:
						return UP_PRESSED;
				}
			}
			// Judge---Num
			switch (temp) {
				case 48:
					return NUM_0;
				case 49:
					return NUM_1;
				case 50:
					return NUM_2;
				case 51:
					return NUM_3;
				case 52:
					return NUM_4;
				case 53:
					return NUM_5;
				case 54:
					return NUM_6;
				case 55:
					return NUM_7;
				case 56:
					return NUM_8;
				case 57:
					return NUM_9;
				case (byte)'*':
					return NUM_STAR;
				case (byte)'#':
					return NUM_OTHER;
			}
		}
		// Also reached when waitKey returns false, so that call yields the raw code untranslated.
		return temp;
	}

	/* **** object methods **** */

	protected void keyPressed(int keycode) {
		// Only the most recent code is kept; presses made between two reads overwrite each other.
		this.keycode = keycode;
	}

	protected void keyRepeated(int keycode) {
		// A held key keeps re-storing its code, so polling sees repeated presses.
		keyPressed(keycode);
	}

	/* ************************************************* Part 2 end
	 * ******************************************
	 */

	/* ************************************************* Part 3 : Sound
	 * ***********************************************
	 */

	// --- Music set ---

	public static boolean setVolume(int vol) {
		// Volume 0 also turns music off. A value outside 0 to 100 changes nothing and returns
		// false.
		if (vol <= 100 && vol >= 0) {
			volume = vol;
			if (vol == 0) musicEnable = false;
			else musicEnable = true;
			return true;
		} else return false;
	}

	public static int getVolume() {
		return volume;
	}

	public void loadVolumeFromRMS() {
		try {
			// Opening creates the store when it is absent. Then a missing record 1, or a null
			// store, throws; the exception is caught and the current volume settings stay.
			RecordStore rs = openRSAnyway(rmsName);
			byte[] data = rs.getRecord(1);
			ByteArrayInputStream bis = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(bis);
			volume = dis.readInt();
			// An out-of-range stored volume falls back to 100, while musicEnable is still read
			// from the record.
			if (volume > 100 || volume < 0) volume = 100;
			musicEnable = dis.readBoolean();
			data = null;
			dis.close();
			bis.close();
			rs.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* ************************************************* Part 3 end
	 * ******************************************
	 */

	/* ************************************************* Part 4 : RMS
	 * *************************************************
	 */

	public static boolean deleteRS(String rsname) {
		// Record store names are limited to 32 characters in MIDP. Any deletion failure, including
		// a store that does not exist, is ignored and still returns true.
		if (rsname.length() > 32) {
			return false;
		}
		try {
			RecordStore.deleteRecordStore(rsname);
		} catch (Exception e) {

		}
		return true;
	}

	public static RecordStore openRSAnyway(String rsname) {
		RecordStore rs = null;
		if (rsname.length() > 32) {
			return null;
		}
		try {
			// The true argument creates the store if needed. On any failure rs stays null, so
			// callers must check for it.
			rs = RecordStore.openRecordStore(rsname, true);
		} catch (Exception e) {
			System.err.println("Open RMS error !");
		}
		return rs;
	}

	public static boolean findRS() {
		String[] RMS_Names = RecordStore.listRecordStores();
		// listRecordStores returns null when this suite owns no stores.
		if (RMS_Names == null) return false;
		for (int i = 0; i < RMS_Names.length; i++) if (RMS_Names[i].equals(rmsName)) return true;
		return false;
	}

	/* ************************************************* Part 4 end
	 * ******************************************
	 */

	/* ************************************************* Part 5 : Phone call
	 * **************************************************
	 */

	protected void hideNotify() {
		// Set to 1 when the canvas is hidden and to 2 when it is shown again.
		isPhoneCall2 = 1;
		System.gc();
	}

	protected void showNotify() {
		isPhoneCall2 = 2;
		System.gc();
	}
	
	/* ************************************************* Part 5 end
	 * ****************************************
	 */

	/* ************************************************* Part 6 :Pointer Control
	 * **************************************************
	 */
	// pointer press or release effect's position pointer
	// if State is true, the pointer is pressed ,otherwise if State is false ,
	// it is released ,

	private void SetUsePointCode(boolean state, int x, int y) {
		// A press stores the coordinates, and a release clears them to 0,0.
		if (state) {
			pointPX = x;
			pointPY = y;
		} else {
			pointPX = 0;
			pointPY = 0;
		}
	}
	//inputPress code

	private void SetPointPressState(int x, int y, boolean State) {
		if (State) SetUsePointCode(State, x, y);
		else SetUsePointCode(State, x, y);
	}

	 protected void pointerPressed(int x, int y) {
	 // Marks the press and starts drag tracking, and records the press point.
	 isPress = true;
	 isDrag = true;
	 pointPX = x;
	 pointPY = y;
	 }

	 protected void pointerReleased(int x, int y) {
	 isPress = false;
	 // isDrag is cleared before the check below, so every release zeroes the drag coordinates.
	 isDrag = false;
	 releaseRX = x;
	 releaseRY = y;
	 if (!isDrag) {
	 dragDX = 0;
	 dragDY = 0;
	 }
	 }

	 protected void pointerDragged(int x, int y) {
	 // Drag positions are recorded only between a press and a release.
	 if (isDrag) {
	 dragDX = x;
	 dragDY = y;
	 }
	 }

	/**
	 * Clears the press and release points but leaves the drag point and the flags as they are.
	 */
	public void resetPointKey() {
		pointPX = 0;
		pointPY = 0;
		releaseRX = 0;
		releaseRY = 0;
	}

	public void resetPointKey2() {
		pointPX = 0;
		pointPY = 0;
	}

	/* ************************************************* Part 6 end
	 * *************************************************
	 */

	/* ************************************************* Part 7 :Billing
	 * **************************************************
	 */
	public int getBillingKeyCode() {
		// Consumes the pending key through getKeyStates. Soft keys pass through as -6 and -7, fire
		// gives 8, Up/2 gives 1, Left/4 gives 2, Right/6 gives 5, Down/8 gives 6, and anything
		// else gives 0. Example: raw '4' (52) returns 2.
		switch (getKeyStates()) {
			case KeyCodePerformer.LEFT_SOFT: // Select
				return KeyCodePerformer.LEFT_SOFT;
			case KeyCodePerformer.RIGHT_SOFT: // Back
				return KeyCodePerformer.RIGHT_SOFT;
			case KeyCodePerformer.FIRE_PRESSED: // Confirm
				return 8;
			case KeyCodePerformer.UP_PRESSED: // Up/2
			case 50:
				return 1;
			case KeyCodePerformer.LEFT_PRESSED: // Left/4
			case 52:
				return 2;
			case KeyCodePerformer.RIGHT_PRESSED: // Right/6
			case 54:
				return 5;
			case KeyCodePerformer.DOWN_PRESSED: // Down/8
			case 56:
				return 6;
			default:
				return 0;
		}
	}

	public void resetBillingKeyCode() {
		keycode = 0;
	}

	/* ************************************************* Part 7 end
	 * **************************************************
	 */

	/* ************************************************* Part 8 :Resources Push
	 * **************************************************
	 */
	//CheckSprite null
	public void checkSprNull(Sprite spr) {
		// Requests garbage collection only when a sprite is passed.
		if (spr != null) {
			spr = null;
			System.gc();
		}
	}

	public Sprite makeSprite(String imgname, int wnum, int hnum, Sprite spr) {
		if (spr != null) {
			spr = null;
			System.gc();
		}
		try {
			Image temp = Image.createImage(imgname);
			// Frame size is the image size divided by the frame counts. Example: a 100x20 image
			// with wnum 10 and hnum 1 gives 10x20 frames. A failed load leaves spr null.
			spr = new Sprite(temp, temp.getWidth() / wnum, temp.getHeight() / hnum);
		} catch (IOException e) {}
		return spr;
	}
	
	public void numPaint(Sprite spr, int num, int xloc, int yloc, int range, int dir) {
		String stringtemp = String.valueOf(num);
		int[] tempArr = new int[stringtemp.length()];
		// x and y grow by tens to pull out one digit per step, from the units upward. Example: for
		// 305, 305 % 10 / 1 = 5, then 305 % 100 / 10 = 0, then 305 % 1000 / 100 = 3. Frames 0 to 9
		// of spr must be digits, and num must be non-negative.
		for (int i = stringtemp.length() - 1, j = 0, x = 10, y = 1; i >= 0; i--, j++, x *= 10, y *= 10) {
			int tempb = num % x;
			tempArr[i] = tempb / y;
			spr.setFrame(tempArr[i]);
			if (dir == 0) {
				// For dir 0, digit index i goes at yloc + i*range, so the most significant digit
				// sits at the top. For dir 1, the units go at yloc and each higher digit moves up
				// by range. Any other dir draws nothing.
				spr.setPosition(xloc, yloc + i * range);
				spr.paint(g);
			} else if (dir == 1) {
				spr.setPosition(xloc, yloc - j * range);
				spr.paint(g);
			}
		}
	}

	public void numPaint2(Sprite spr, int num, int xloc, int yloc, int range, int dir) {
		String stringtemp = String.valueOf(num);
		int[] tempArr = new int[stringtemp.length()];
		for (int i = stringtemp.length() - 1, j = 0, x = 10, y = 1; i >= 0; i--, j++, x *= 10, y *= 10) {
			int tempb = num % x;
			tempArr[i] = tempb / y;
			// Same as numPaint, but frames are shifted by one, so digit d uses frame d+1 and spr
			// needs at least 11 frames.
			spr.setFrame(tempArr[i] + 1);
			if (dir == 0) {
				spr.setPosition(xloc, yloc + i * range);
				spr.paint(g);
			} else if (dir == 1) {
				spr.setPosition(xloc, yloc - j * range);
				spr.paint(g);
			}
		}
	}
	/* ************************************************* Part 8 end
	 * **************************************************
	 */


	/* ************************************************* Methods end
	 * **************************************************
	 */
}
