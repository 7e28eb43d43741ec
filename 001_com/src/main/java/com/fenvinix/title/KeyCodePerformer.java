/*
 * Wraps a MIDP GameCanvas as the game's screen and input hub. The constructor reads a "/set"
 * resource with the logo flag, device profile, string lists and two colour triples, then loads
 * volume from a record store and works out a centred play area before starting MainControl with
 * this canvas's Graphics. Key events land in one keycode field, which getKeyStates consumes and
 * turns into the shared key constants for the chosen device profile; getBillingKeyCode maps those
 * again to small billing codes. Touch events write static coordinate fields, which resetPointKey
 * and resetPointKey2 clear.
 */
package com.fenvinix.title;

import billing.BillingKeyCode;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.rms.RecordStore;

public class KeyCodePerformer extends GameCanvas implements BillingKeyCode {
	public static Display display;

	// 按键码
	private int keycode; // 按键变量
	/**
	 * Kept within 0..100 by setVolume and loadVolumeFromRMS; setVolume also ties musicEnable to
	 * whether the value is non-zero.
	 */
	static int volume = 100; // 音量默认100
	static boolean musicEnable = true; // 音乐开关默认开
	static String rmsName = "sh_RMS"; // RMS名字

	/**
	 * getKeyStates returns these values whatever raw codes the device profile sends, so callers
	 * compare against these constants only.
	 */
	public static final byte UP_PRESSED = -1;
	public static final byte DOWN_PRESSED = -2;
	public static final byte LEFT_PRESSED = -3;
	public static final byte RIGHT_PRESSED = -4;
	public static final byte FIRE_PRESSED = -5;
	public static final byte LEFT_SOFT = -6; // 左软按钮
	public static final byte RIGHT_SOFT = -7; // 右软按钮
	/**
	 * The NUM_ values equal the character codes of '0' to '9', so number keys pass through
	 * unchanged.
	 */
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
	public static final byte NUM_OTHER = 35;// #
	public static final byte NUM_STAR = 42;// * 数字键
	/**
	 * The logical play area is 360 wide and 640 high; getXY shrinks it to the screen when the
	 * screen is smaller.
	 */
	public static final int Game_Height = 640; 
	public static final int Game_Width = 360;
	public boolean skipLogo = false;
	/**
	 * Picks the translation table in getKeyStates; profiles 0 to 4 have tables, and any other
	 * value passes only number keys and raw codes.
	 */
	private int device = 0;
	public static int DEFAULT_WIDTH = 240;
	public static int DEFAULT_HEIGHT = 320;

	// ----------------------------------------------------------------------------
	public String[] linkArr = { "DEFAULT" };
	public String[] staffArr = { "DEFAULT" };
	public String[] gameName;
	public String[] gameInfo;
	public int mupr = 162, mupg = 71, mupb = 16, mdownr = 29, mdowng = 14, mdownb = 6;

	// ----------------------------------------------------------------------------
	public static int REAL_WIDTH = 0;
	public static int REAL_HEIGHT = 0;

	/**
	 * Top-left offset of the centred play area, set by getXY.
	 */
	public static int screenX, screenY;

	public static int pointPX;
	public static int pointPY;

	public static int releaseRX;
	public static int releaseRY;

	public static int dragDX;
	public static int dragDY;

	/**
	 * isPress and isDrag are set by pointerPressed and cleared by pointerReleased; pointerDragged
	 * records only while isDrag is true.
	 */
	public static boolean isPress;
	public static boolean isDrag;

	Graphics g;

	/**
	 * setCurrent runs before getGraphics, and setFullScreenMode before getXY, so getXY measures
	 * the full-screen canvas.
	 */
	public KeyCodePerformer(Display newDisplay) { // 构造方法
		super(false); // 调用父类GameCanvas的构造函数，false表示不屏蔽按键事件
		display = newDisplay; // 获取Display的一个对象
		readSet();
		display.setCurrent(this); // 设置Display的当前Displayable显示对象为本类对像
		g = this.getGraphics(); // 生成Graphics对象
		
		this.setFullScreenMode(true);
		loadVolumeFromRMS();
		getXY();
		MainControl ui = new MainControl(this, g);// 生成MainControl对象
		ui.start();// 启动MainControl
		ui = null;
	}

	/**
	 * On a 480x800 screen this gives screenX=(480-360)/2=60 and screenY=(800-640)/2=80; on a
	 * 240x320 screen both axes are clamped, giving REAL_WIDTH=240, REAL_HEIGHT=320 and both
	 * offsets 0.
	 */
	public void getXY() {
		REAL_WIDTH = Game_Width;
		DEFAULT_WIDTH = this.getWidth();
		if (REAL_WIDTH <= DEFAULT_WIDTH) {
			screenX = (DEFAULT_WIDTH - REAL_WIDTH) / 2;
		} else {
			REAL_WIDTH = DEFAULT_WIDTH;
			screenX = 0;
		}

		REAL_HEIGHT = Game_Height;
		DEFAULT_HEIGHT = this.getHeight();
		if (REAL_HEIGHT <= DEFAULT_HEIGHT) {
			screenY = (DEFAULT_HEIGHT - REAL_HEIGHT) / 2;
		} else {
			REAL_HEIGHT = DEFAULT_HEIGHT;
			screenY = 0;
		}
	}

	/**
	 * The resource is read strictly in order: boolean, int profile, two ints, a counted list of
	 * UTF strings twice, then six colour ints. If it is absent, every field keeps its default; if
	 * a read fails partway, fields already read keep their new values.
	 */
	public void readSet() {
		InputStream is = ((Object)this).getClass().getResourceAsStream("/set");
		if (is == null) {
			return;
		}
		DataInputStream dis = new DataInputStream(is);
		try {
			skipLogo = dis.readBoolean();
			device = dis.readInt();
			DEFAULT_WIDTH = dis.readInt();
			DEFAULT_HEIGHT = dis.readInt();

			// 读取的尺寸被固定值覆盖
			DEFAULT_WIDTH = 240;
			// getXY later replaces both values again with the canvas's own size.
			DEFAULT_HEIGHT = 320;
			
			// Each list is an int count followed by that many UTF strings; a count of 0 gives an
			// empty array.
			int aaLINK = dis.readInt();
			linkArr = new String[aaLINK];
			for (int aa = 0; aa < aaLINK; aa++) {
				linkArr[aa] = dis.readUTF();
			}
			aaLINK = dis.readInt();
			staffArr = new String[aaLINK];
			for (int aa = 0; aa < aaLINK; aa++) {
				staffArr[aa] = dis.readUTF();
			}
			// Two RGB triples, each component read as a separate int.
			mupr = dis.readInt();
			mupg = dis.readInt();
			mupb = dis.readInt();
			mdownr = dis.readInt();
			mdowng = dis.readInt();
			mdownb = dis.readInt();

			is.close();
			dis.close();
		} catch (IOException e) {
			System.err.println("read screen size error!!");
			e.printStackTrace();
		}
	}

	public void resetKeyCode() { // 清除keycode为0
		keycode = 0;
	}

	int wait = 0;

	/**
	 * The first call after wait is 0 returns false and only counts; later calls return true. When
	 * called from getKeyStates, keycode has just been cleared, so wait returns to 0 only if a key
	 * event arrives between those two steps.
	 */
	public boolean waitKey() {
		if (wait++ > 0) {
			if (keycode != 0) {
				wait = 0;
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns the GameCanvas bit mask of held keys, not a translated single code.
	 */
	public int getKey() { // 获得被按键码
		return super.getKeyStates();
	}

	/**
	 * Reads and clears the last key, so each press is reported once. When waitKey returns false
	 * the raw code comes back untranslated; unknown codes also fall through raw. For example, on
	 * profile 1 a raw -6 comes back as DOWN_PRESSED (-2).
	 */
	public int getKeyStates() {
		int temp = keycode;
		keycode = 0;
		if (waitKey()) {
			if (device == 0) {
				switch (temp) {
				case UP_PRESSED:
					return UP_PRESSED;
				case DOWN_PRESSED:
					return DOWN_PRESSED;
				case LEFT_PRESSED:
					return LEFT_PRESSED;
				case RIGHT_PRESSED:
					return RIGHT_PRESSED;
				case FIRE_PRESSED:
					return FIRE_PRESSED;
				case LEFT_SOFT:
					return LEFT_SOFT;
				case RIGHT_SOFT:
					return RIGHT_SOFT;
				}
			} else if (device == 1) {
				switch (temp) {
				case -1:
					return UP_PRESSED;
				case -22:
					return RIGHT_SOFT;
				case -21:
					return LEFT_SOFT; // -6
				case -2:
					return LEFT_PRESSED; // -3
				case -6:
					return DOWN_PRESSED;
				case -5:
					return RIGHT_PRESSED;
				case -20:
					return FIRE_PRESSED;
				}
			} else if (device == 2) {
				switch (temp) {
				case UP_PRESSED:
					return UP_PRESSED;
				case DOWN_PRESSED:
					return DOWN_PRESSED;
				case LEFT_PRESSED:
					return LEFT_PRESSED;
				case RIGHT_PRESSED:
					return RIGHT_PRESSED;
				case -5:
					return FIRE_PRESSED;
				case -22:
					return RIGHT_SOFT;
				case -21:
					return LEFT_SOFT;
				}
			} else if (device == 3) {
				switch (temp) {
				case UP_PRESSED:
					return UP_PRESSED;
				case DOWN_PRESSED:
					return DOWN_PRESSED;
				case LEFT_PRESSED:
					return LEFT_PRESSED;
				case RIGHT_PRESSED:
					return RIGHT_PRESSED;
				case FIRE_PRESSED:
					return FIRE_PRESSED;
				case -7:
					// Profile 3 swaps the soft keys: raw -7 is the left one and raw -6 the right
					// one.
					return LEFT_SOFT;
				case -6:
					return RIGHT_SOFT;
				}
			}
			else if (device == 4) {
				switch (temp) {
				case UP_PRESSED:
					return UP_PRESSED;
				case DOWN_PRESSED:
					return DOWN_PRESSED;
				case LEFT_PRESSED:
					return LEFT_PRESSED;
				case RIGHT_PRESSED:
					return RIGHT_PRESSED;
				case FIRE_PRESSED:
					return FIRE_PRESSED;
				case -10:
					return LEFT_SOFT;
				case -11:
					return RIGHT_SOFT;
				}
			}
			// Number keys map to themselves on every profile.
			switch (temp) {
			case NUM_0:
				return NUM_0;
			case NUM_1:
				return NUM_1;
			case NUM_2:
				return NUM_2;
			case NUM_3:
				return NUM_3;
			case NUM_4:
				return NUM_4;
			case NUM_5:
				return NUM_5;
			case NUM_6:
				return NUM_6;
			case NUM_7:
				return NUM_7;
			case NUM_8:
				return NUM_8;
			case NUM_9:
				return NUM_9;
			case NUM_OTHER:
				return NUM_OTHER;// '#';
			case NUM_STAR:
				return NUM_STAR;// '*';
			}
		}
		return temp;
	}

	protected void keyPressed(int keycode) { // 按下某键的操作
		// Only the newest key is kept; an unread earlier press is overwritten.
		this.keycode = keycode;
	}

	protected void keyRepeated(int keycode) {
		// A held key is reported again as a fresh press.
		keyPressed(keycode);
	}

	public static boolean setVolume(int vol) {
		// For example setVolume(0) stores 0 and turns music off; setVolume(101) returns false and
		// changes nothing.
		if (vol <= 100 && vol >= 0) {
			volume = vol;
			if (vol == 0) {
				musicEnable = false;
			} else {
				musicEnable = true;
			}
			return true;
		} else {
			return false;
		}
	}

	public static int getVolume() {
		return volume;
	}

	/**
	 * 从RMS记录中读取音量和音乐开关信息
	 */
	public void loadVolumeFromRMS() {
		try {
			// Record 1 holds an int volume followed by a boolean music flag. If the store is new
			// and empty, or cannot be opened, the exception is caught and the defaults stay.
			RecordStore rs = openRSAnyway(rmsName);
			byte[] data = rs.getRecord(1);
			ByteArrayInputStream bis = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(bis);
			volume = dis.readInt();
			if (volume > 100 || volume < 0) {
				volume = 100;
			}
			musicEnable = dis.readBoolean();
			data = null;
			dis.close();
			bis.close();
			rs.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除数据库
	 * 
	 * @param rsname
	 *            数据库名
	 * @return 名字超过32个字符返回false，否则返回true
	 */
	public static boolean deleteRS(String rsname) {
		// 32 characters is the record store name limit; deletion errors are swallowed, so true is
		// returned even when no store existed.
		if (rsname.length() > 32) {
			return false;
		}
		try {
			RecordStore.deleteRecordStore(rsname);
		} catch (Exception err) {
		}
		return true;
	}

	/**
	 * OpenRecordStore
	 * 
	 * @param rsname
	 *            数据库名
	 * @return 返回RecordStore
	 */
	public static RecordStore openRSAnyway(String rsname) {
		RecordStore rs = null;
		if (rsname.length() > 32) {
			return null;
		}
		try {
			// Passing true creates the store when it does not exist; null is returned for a name
			// that is too long or a failed open.
			rs = RecordStore.openRecordStore(rsname, true);
		} catch (Exception err) {
			System.err.println("Open RMS error !");
		}
		return rs;
	}

	/**
	 * 查看数据库是否存在
	 * 
	 * @return 返回状态 true为已存在
	 */
	public static boolean findRS() {
		String[] rms_Names = RecordStore.listRecordStores(); // 获取数据库
		// listRecordStores gives null when the MIDlet owns no stores.
		if (rms_Names == null) {
			return false;
		}
		for (int i = 0; i < rms_Names.length; i++) { // 循环
			if (rms_Names[i].equals(rmsName)) { // 条件成立
				return true; // 返回真
			}
		}
		return false; // 返回假
	}

	/**
	 * 0 until the first visibility change, then 1 after the canvas is hidden and 2 after it is
	 * shown again.
	 */
	public int isPhoneCall2 = 0;

	protected void hideNotify() {
		isPhoneCall2 = 1;
	}

	protected void showNotify() {
		isPhoneCall2 = 2;
	}

	/******************************************************************************
	 * 以下为手触相关
	 */

	/**
	 * 设定手触状态
	 * 
	 * @param state
	 *            状态
	 * @param x
	 *            x轴状态
	 * @param y
	 *            y轴状态
	 */
	private void SetUsePointCode(boolean state, int x, int y) {
		// A false state clears the point to 0,0 rather than storing the given coordinates.
		if (state) {
			pointPX = x;
			pointPY = y;
		} else {
			pointPX = 0;
			pointPY = 0;
		}
	}



	/**
	 * 设定手触状态
	 * 
	 * @param x
	 *            x轴状态
	 * @param y
	 *            y轴状态
	 * @param State
	 *            状态
	 */
	private void SetPointPressState(int x, int y, boolean State) {
		// Both branches make the same call, so the result depends only on State inside
		// SetUsePointCode.
		if (State) {
			SetUsePointCode(State, x, y);
		} else {
			SetUsePointCode(State, x, y);
		}

	}



	/**
	 * pointed手指触碰事件
	 * 
	 * @param x
	 *            触屏x轴
	 * @param y
	 *            触屏y轴
	 */
	protected void pointerPressed(int x, int y) {
		isPress = true;
		isDrag = true;

		pointPX = x;
		pointPY = y;
	}

	/**
	 * pointed手指离开屏幕事件
	 * 
	 * @param x
	 *            触屏x轴
	 * @param y
	 *            触屏y轴
	 */
	protected void pointerReleased(int x, int y) {
		isPress = false;
		isDrag = false;

		releaseRX = x;
		releaseRY = y;
	}

	/**
	 * pointer手指拖动事件
	 * 
	 * @param x
	 *            触屏x轴
	 * @param y
	 *            触屏y轴
	 */
	protected void pointerDragged(int x, int y) {
		if (isDrag) {
			dragDX = x;
			dragDY = y;
		}
	}

	public void resetPointKey() {
		pointPX = 0;
		pointPY = 0;
		releaseRX = 0;
		releaseRY = 0;
		dragDX = 0;
		dragDY = 0;
	}

	public void resetPointKey2() {
		pointPX = 0;
		pointPY = 0;
	}

	public int getBillingKeyCode() {
		// Consumes the pending key through getKeyStates. Up or 2 gives 1, left or 4 gives 2, right
		// or 6 gives 5, down or 8 gives 6, fire gives 8, soft keys pass through as -6 and -7, and
		// anything else gives 0.
		switch (getKeyStates()) {
		case UP_PRESSED:
		case NUM_2:
			return 1;
		case DOWN_PRESSED:
		case NUM_8:
			return 6;
		case LEFT_PRESSED:
		case NUM_4:
			return 2;
		case RIGHT_PRESSED:
		case NUM_6:
			return 5;
		case FIRE_PRESSED:
			return 8;
		case LEFT_SOFT:
			return LEFT_SOFT;// 左按键
		case RIGHT_SOFT:
			return RIGHT_SOFT;// 右按键
		}
		return 0;
	}

	public void resetBillingKeyCode() {
		// Drops any unread key, the same as resetKeyCode.
		keycode = 0;
	}
}
