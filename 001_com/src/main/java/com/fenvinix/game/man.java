/*
 * Wraps one NewSprite chosen by a numeric type code and adds frame-sequence stepping on top of it.
 * The constructor maps the code to a resource under /newsprite/, and most other methods forward
 * position, frame, visibility and paint calls to that sprite. The three stepping methods differ in
 * how they report completion. manFrame toggles startframe between loading a sequence and advancing
 * it. manFrame2 latches startFrame2 when a non-repeating sequence finishes. manFrame3 sets
 * startFrame3 once the last frame index is shown.
 */
package com.fenvinix.game;

import javax.microedition.lcdui.Graphics;

import kiwi.database.newsprite.NewSprite;

public class man {
	private int manType;
	public NewSprite manSpr;

	private boolean startframe;
	public boolean startFrame2;
	public boolean startFrame3;

	public man(int mantype) {
		manType = mantype;
		dataLoad(manType);
	}

	/**
	 * A code not listed here, such as 3 or 10, leaves manSpr null, and every forwarding method
	 * then throws a NullPointerException.
	 */
	private void dataLoad(int mantype) {

		if (mantype == 0) {
			manSpr = NewSprite.getNewSprite("open0", "/newsprite/");
		} else if (mantype == 1) {
			manSpr = NewSprite.getNewSprite("open1", "/newsprite/");
		} else if (mantype == 2) {
			manSpr = NewSprite.getNewSprite("open2", "/newsprite/");
		} else if (mantype == 11) {
			manSpr = NewSprite.getNewSprite("guest0", "/newsprite/");
		} else if (mantype == 12) {
			manSpr = NewSprite.getNewSprite("guest1", "/newsprite/");
		} else if (mantype == 13) {
			manSpr = NewSprite.getNewSprite("guest2", "/newsprite/");
		} else if (mantype == 14) {
			manSpr = NewSprite.getNewSprite("guest3", "/newsprite/");
		} else if (mantype == 15) {
			manSpr = NewSprite.getNewSprite("guest4", "/newsprite/");
		} else if (mantype == 16) {
			manSpr = NewSprite.getNewSprite("guest5", "/newsprite/");
		} else if (mantype == 17) {
			manSpr = NewSprite.getNewSprite("guest6", "/newsprite/");
		} else if (mantype == 18) {
			manSpr = NewSprite.getNewSprite("guest7", "/newsprite/");
		} else if (mantype == 19) {
			manSpr = NewSprite.getNewSprite("guest8", "/newsprite/");
		} else if (mantype == 20) {
			manSpr = NewSprite.getNewSprite("guest9", "/newsprite/");
		} else if (mantype == 31) {
			manSpr = NewSprite.getNewSprite("effect_rubbish0", "/newsprite/");
		} else if (mantype == 32) {
			manSpr = NewSprite.getNewSprite("effect_rubbish1", "/newsprite/");
		} else if (mantype == 41) {
			manSpr = NewSprite.getNewSprite("effect_light", "/newsprite/");
		} else if (mantype == 42) {
			manSpr = NewSprite.getNewSprite("effect_money", "/newsprite/");
		} else if (mantype == 43) {
			manSpr = NewSprite.getNewSprite("effect_star", "/newsprite/");
		} else if (mantype == 44) {
			manSpr = NewSprite.getNewSprite("sys05", "/newsprite/");
		} else if (mantype == 45) {
			manSpr = NewSprite.getNewSprite("asys_end_dance", "/newsprite/");
		} else if (mantype == 46) {
			manSpr = NewSprite.getNewSprite("cover_light", "/newsprite/");
		}
	}

	public void manSetRefSprite(NewSprite ns, int loc) {
		manSpr.setRefSprite(ns, loc);
	}

	public void manSetStartFrame(boolean isstratframe) {
		startframe = isstratframe;
	}

	/**
	 * Alternates two phases through startframe. A call made while startframe is false loads
	 * framedata and returns true. Later calls advance the sprite, using the no-argument nextFrame
	 * only when framespeed is exactly 100. When NewSprite reports true, startframe drops back to
	 * false, so that call returns false and the next one reloads framedata.
	 * manSetStartFrame(false) forces a reload.
	 */
	public boolean manFrame(int framedata, int framespeed) {

		if (startframe == false) {
			manSpr.setFrameSequenceData(framedata);
			startframe = true;
		} else {
			if (framespeed == 100) {
				if (manSpr.nextFrame() == true) {
					startframe = false;
				}
			} else {
				if (framespeed != 100) {
					if (manSpr.nextFrame(framespeed) == true) {
						startframe = false;
					}
				}
			}
		}

		return startframe;

	}

	/**
	 * The sequence is reset only when framedata differs from the current one, so repeated calls
	 * keep their position. Without repeat, the sprite advances until nextFrame(framespeed) returns
	 * true; startFrame2 then latches true and advancing stops until manSetStartFrame2(false). With
	 * repeat, the sprite always advances and the return value is just the current flag.
	 */
	public boolean manFrame2(boolean isrepeat, int framedata, int framespeed) {

		if (manSpr.getFrameSequenceData() != framedata) {
			manSpr.setFrameSequenceData(framedata);
		}

		if (isrepeat == false) {
			if (startFrame2 == false) {
				if (manSpr.nextFrame(framespeed) == true) {
					startFrame2 = true;
				}
			}
		} else if (isrepeat == true) {
			manSpr.nextFrame(framespeed);
		}

		return startFrame2;

	}

	// 将startFrame2设置
	public void manSetStartFrame2(boolean startframe2) {
		startFrame2 = startframe2;
	}

	/**
	 * Handles the sequence like manFrame2, but judges completion by frame index. Without repeat,
	 * startFrame3 becomes true when getFrame() equals getFrameCount() - 1, for example frame 5 of
	 * 6. This method sets the flag but never clears it.
	 */
	public void manFrame3(boolean isrepeat, int framedata, int framespeed) {

		if (manSpr.getFrameSequenceData() != framedata) {
			manSpr.setFrameSequenceData(framedata);
		}
		if (isrepeat == false) {

			manSpr.nextFrame(framespeed);
			if (manSpr.getFrame() == manSpr.getFrameCount() - 1) {

				startFrame3 = true;
			}

		} else if (isrepeat == true) {
			manSpr.nextFrame(framespeed);

		}

	}

	public int manGetType() {// 取得種類
		return manType;
	}

	// 將控制的NewSprite設定坐標
	public void manSetXY(int x, int y) {
		manSpr.setPosition(x, y);
	}

	// 將控制的NewSprite移動
	public void manMove(int x, int y) {
		manSpr.move(x, y);
	}

	// 將控制的NewSprite設置幀
	public void manSetFrame(int frame) {
		manSpr.setFrame(frame);
	}

	// 將控制的NewSprite到下一幀
	public void manNextFrame() {
		manSpr.nextFrame();
	}

	// 將控制的NewSprite到下一幀 以慢放速度
	public boolean manNextFrameEnd(int addtime) {
		return manSpr.nextFrameToEnd(addtime);
	}

	// 取得NewSprite X坐標
	public int manGetX() {
		return manSpr.getX();
	}

	// 取得NewSprite Y坐標
	public int manGetY() {
		return manSpr.getY();
	}

	// 取得NewSprite 當前幀數
	public int manGetFrame() {
		return manSpr.getFrame();
	}

	// 取得NewSprite 總幀數
	public int manGetFrameCount() {
		return manSpr.getFrameCount();
	}

	// 取得NewSprite 幀的總數據
	public int manGetFrameData() {
		return manSpr.getFrameSequenceData();
	}

	// 設置NewSprite 幀的總數據
	public void manSetFrameData(int framedata) {
		manSpr.setFrameSequenceData(framedata);
	}

	// 取得NewSprite 是否繪畫中
	public boolean manGetVisible() {
		return manSpr.isVisible();
	}

	// 設置NewSprite 是否繪畫中
	public void manSetVisible(boolean visible) {
		manSpr.setVisible(visible);
	}

	// 繪畫上NewSprite
	public void manPaint(Graphics g) {
		manSpr.paint(g);
	}
}
