/*
 * Draws full-screen black or white fade overlays, one step per call, and can end a fade with a
 * short loading animation that blocks the caller. Each of the four draw methods keeps its own
 * index into a colour table. The "All" methods walk their table from the last entry down, and the
 * "Dis" methods walk theirs from the first entry up. On each step the current entry is written
 * into a 640-pixel column buffer, and that buffer is stamped across 360 columns. A method returns
 * true once its index leaves the range it draws, and it then resets the index so the next call
 * starts a new fade.
 */
package com.fenvinix.game;

import com.fenvinix.title.KeyCodePerformer;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class changeStage {

	/**
	 * Passed to LoadingSprAct as its GameCanvas, so KeyCodePerformer has to be a GameCanvas type.
	 */
	KeyCodePerformer kcp;
	Graphics g;

	public changeStage(KeyCodePerformer ckp, Graphics cg) {
		this.kcp = ckp;
		this.g = cg;
		// drawRGB is called with processAlpha true, so each entry is used as an ARGB pixel.
		// whiteCountTotal starts at the last index and counts down in drawAllWhite, while
		// whiteCount starts at 0 and counts up in drawDisWhite.
		whiteNum = new int[] { 16777215, 150994943, 285212671, 419430399, 553648127, 687865855, 822083583, 956301311, 1090519039, 1224736767, 1358954495,
				1493172223, 1627389951, 1761607679, 1895825407, 2030043135, -2130706433, -1996488705, -1862270977, -1728053249, -1593835521, -1459617793,
				-1191182337, -1191182337, -1056964609, -922746881, -788529153, -654311425, -520093697, -385875969, -251658241, -117440513, -1 };
		whiteCountTotal = whiteNum.length - 1;
		whiteCount = 0;

		blackNum = new int[] { 0, 134217728, 268435456, 402653184, 536870912, 671088640, 805306368, 939524096, 1073741824, 1207959552, 1342177280, 1476395008, 1610612736,
				1744830464, 1879048192, 2013265920, -2147483648, -2013265920, -1879048192, -1744830464, -1610612736, -1476395008, -1207959552, -1207959552, -1073741824,
				-939524096, -805306368, -671088640, -536870912, -402653184, -268435456, -134217728, -16777216 };
		blackCountTotal = blackNum.length - 1;
		blackCount = 0;
	}

	private boolean sleeping;

	private int whiteCount, whiteCountTotal;
	private int[] whiteNum;
	private int blackCount, blackCountTotal;
	private int[] blackNum;

	/**
	 * Steps backwards through blackNum by speed on each call. With speed 4 the drawn indices are
	 * 32, 28, ..., 4. The next call sees 0, which is not above 1, so it draws nothing, resets the
	 * index to 32 and returns true. Indices 0 and 1 are never drawn by this method.
	 */
	public boolean drawAllBlack(int speed) {
		boolean isEnd = false;
		if (blackCountTotal > 1) {
			fillRGBColorB(rgb_B, blackNum[blackCountTotal]);
			drawAllScreenB(0, 0, g, rgb_B);

			blackCountTotal = blackCountTotal - speed;
		} else {
			isEnd = true;
			blackCountTotal = blackNum.length - 1;
		}

		return isEnd;
	}

	/**
	 * Steps forwards by speed: with speed 4 the indices 0, 4, ..., 28 are drawn, and the call that
	 * finds 32 returns true without drawing. The blocking loading animation runs only on that
	 * finishing call, and only when isloading is true.
	 */
	public boolean drawDisBlack(int speed, boolean isloading) {
		boolean isEnd = false;
		if (blackCount < blackNum.length - 1) {
			fillRGBColorB(rgb_B, blackNum[blackCount]);
			drawAllScreenB(0, 0, g, rgb_B);

			blackCount = blackCount + speed;
		} else {
			isEnd = true;

			blackCount = 0;
			if (isloading == true) {
				LoadingSprAct(kcp, g);
			}
		}

		return isEnd;
	}

	public boolean drawAllWhite(int speed) {
		boolean isEnd = false;
		if (whiteCountTotal > 1) {

			fillRGBColorW(rgb_W, whiteNum[whiteCountTotal]);
			drawAllScreenW(0, 0, g, rgb_W);
			whiteCountTotal = whiteCountTotal - speed;
		} else {
			isEnd = true;
			whiteCountTotal = whiteNum.length - 1;
		}

		return isEnd;
	}

	public boolean drawDisWhite(int speed, boolean isloading) {
		boolean isEnd = false;
		if (whiteCount < whiteNum.length - 1) {
			fillRGBColorW(rgb_W, whiteNum[whiteCount]);
			drawAllScreenW(0, 0, g, rgb_W);
			whiteCount = whiteCount + speed;
		} else {
			isEnd = true;

			whiteCount = 0;
			if (isloading == true) {
				LoadingSprAct(kcp, g);
			}
		}

		return isEnd;
	}

	// 逐列绘制一条 1x640 的颜色带，覆盖 360 宽的屏幕
	public void drawAllScreenB(int x, int y, Graphics g, int[] rgb_B) {

		// Width 1 and scan length 1 make each call draw a single 1x640 column, so the buffer must
		// hold at least 640 entries.
		for (int i = 0; i < 360; i++) {
			g.drawRGB(rgb_B, 0, 1, x + i, y, 1, 640, true);
		}

	}

	/**
	 * Column buffer kept between calls so an unchanged colour needs no refill; its length matches
	 * the 640-pixel height drawn.
	 */
	int[] rgb_B = new int[640];

	public void drawAllScreenW(int x, int y, Graphics g, int[] rgb_W) {

		for (int i = 0; i < 360; i++) {
			g.drawRGB(rgb_W, 0, 1, x + i, y, 1, 640, true);
		}

	}

	int[] rgb_W = new int[640];

	/**
	 * The refill is skipped when element 0 already holds color, which is a valid check because
	 * each refill writes the whole array.
	 */
	public void fillRGBColorB(int[] rgb_B, int color) {
		if (rgb_B[0] != color) {
			for (int i = rgb_B.length - 1; i >= 0; i--) {
				rgb_B[i] = color;
			}
		}
	}

	public void fillRGBColorW(int[] rgb_W, int color) {
		if (rgb_W[0] != color) {
			for (int i = rgb_W.length - 1; i >= 0; i--) {
				rgb_W[i] = color;
			}
		}
	}

	/**
	 * Blocks the calling thread for eight iterations of about 300 ms each. Each iteration clears
	 * 360x640 to black, paints the next loading frame, one figure and a tip, flushes the
	 * GameCanvas and then sleeps.
	 */
	public static void LoadingSprAct(GameCanvas gc, Graphics g) {

		int bgX = 0;
		int bgY = 0;
		Sprite BGSpr = null;
		Random RM = new Random();
		Vector openSleepV = new Vector();
		Sprite gameTipSpr = null;
		int gameTipSprX = 0;
		int gameTipSprY = 0;

		// Positions are shifted by the static KeyCodePerformer screen offsets only when the width
		// is 240 or more; otherwise they stay relative to 0,0.
		if (KeyCodePerformer.DEFAULT_WIDTH >= 240) {
			bgX = KeyCodePerformer.screenX;
			bgY = KeyCodePerformer.screenY;

			gameTipSprX = bgX + 290;
			gameTipSprY = bgY + 18;

		} else if (KeyCodePerformer.DEFAULT_WIDTH <= 176) {

		}

		// 加载图片
		try {
			Image stage_img = Image.createImage("/images/sys_loading.png");
			// sys_loading.png is cut into three equal-width frames, and loading_tip.png below is
			// cut into seven, which matches the tip index range 0 to 6 chosen later.
			BGSpr = new Sprite(stage_img, stage_img.getWidth() / 3, stage_img.getHeight());
			System.gc();
		} catch (IOException e) {
			System.err.println("Failed loading images!");
		}
		try {
			Image temp_img = Image.createImage("/images/loading_tip.png");
			gameTipSpr = new Sprite(temp_img, temp_img.getWidth() / 7, temp_img.getHeight());
			System.gc();
		} catch (IOException e) {
			System.err.println("Failed loading images!");
		}

		// 人物loading
		if (openSleepV.size() == 0) {
			openSleepV.addElement(new man(2));
			openSleepV.addElement(new man(1));

			man open = (man) openSleepV.elementAt(0);
			open.manSetXY(bgX + 38, bgY + 374);

			man open2 = (man) openSleepV.elementAt(1);
			open2.manSetXY(bgX + 38, bgY + 374);

		}
		BGSpr.setPosition(bgX + 20, bgY + 510);
		gameTipSpr.setPosition(gameTipSprX, gameTipSprY);

		// tempA picks which figure plays: 0 selects the man built with type 2, and 1 selects the
		// one built with type 1. Both choices stay fixed for all eight iterations.
		int tempA = RM.nextInt(2);
		int tempB = RM.nextInt(7);// Tip(0~6)

		for (int i = 0; i < 8; i++) {
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, 360, 640);

			BGSpr.nextFrame();
			BGSpr.paint(g);

			if (tempA == 0) {
				man open = (man) openSleepV.elementAt(0);
				open.manFrame3(true, 0, 100);
				open.manPaint(g);
			} else {
				man open = (man) openSleepV.elementAt(1);
				open.manFrame3(true, 0, 100);
				open.manPaint(g);
			}

			gameTipSpr.setFrame(tempB);
			gameTipSpr.paint(g);

			gc.flushGraphics();

			try {
				Thread.sleep(300);
			} catch (Exception e) {
			}

		}

	}

}
