/*
 * Loads and draws the map screens, in-game indicators, ending screen and yes/no prompt of a touch
 * game onto the Graphics held in g. Each xxxLoad method builds a sprite from a resource image or
 * map file, and the matching Act or Paint method sets frames and positions relative to the map
 * origin bgX, bgY and paints. Number displays split an integer into decimal digits and paint each
 * digit as one frame of a ten-frame strip, stepping down the screen. Actor vectors hold man
 * objects that are created only while the vector is empty and then reused. A load must run before
 * the Act or Paint that uses its sprite, and g must be set before anything paints.
 */
package com.fenvinix.game;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import kiwi.database.map.Map;
import kiwi.database.newsprite.NewSprite;

public class MainGame {
	/**
	 * Target of every paint call in this class; all Act and Paint methods need it non-null.
	 */
	Graphics g;
	// 地圖起點X軸
	private int bgX;
	// 地圖起點Y軸
	private int bgY;
	// 點擊位置的X軸
	private int pointX;
	// 點擊位置的Y軸
	private int pointY;
	// 地圖圖資
	Map map1;
	/**
	 * Filled by map2Load with the same ending map that map1Load picks when isBroken is set.
	 */
	Map map2;

	// 結尾文字
	private Sprite wordSpr;
	// X
	private int wordSprX;
	// Y
	private int wordSprY;
	
	// 質問精靈
	private NewSprite GF10backSpr;
	// X軸
	private int GF10backSprX;
	// Y軸
	private int GF10backSprY;

	// 遊戲中考試目標特效精靈-Sprite
	private Sprite gameHintPassMoneySpr;
	// 遊戲中的時間特效精靈-Sprite
	private Sprite gameHintTimeSpr;
	// 遊戲中時間特效的數字陣列
	private int[] gameHintTimeNum = new int[3];
	// 遊戲是否開始（開始功課）
	private boolean isGameStart;
	// 功課按鈕-Sprite
	private Sprite markSpr;
	// X
	private int markSprX;
	// Y
	private int markSprY;

	// 是否有客人存在
	private boolean isCustON;
	// 是否有觸控輸入
	private boolean isNoTouch;
	// 待機次數（無觸控輸入次數）若無觸控輸入即加一，有觸控輸入即歸零
	// 當待機次數達到1000次，工人睡著
	private int isNoTouchTime;
	// 對話框精靈
	private Sprite talkFrameSpr;
	// X
	private int talkFrameSprX;
	// Y
	private int talkFrameSprY;
	// 金錢的標誌-Sprite
	private Sprite moneyIconSpr;
	// X
	private int moneyIconSprX;
	// Y
	private int moneyIconSprY;
	// 金錢棒-Sprite
	private Sprite moneyBarSpr;

	// 金錢棒當前的索引
	private int moneyBarNumIndex;

	
	// 飛機是否已到達目標
	private boolean[] airReach = new boolean[8];
	// 將飛機到達目標後的位置儲存起來的陣列
	private int[][] airReachXY;
	// 是否開始做蛋糕
	private boolean isMakeCake;
	// 考試時間-動態
	private int passStageTime;
	// 考試時間的數字陣列
	private int[] passStageTimeNum = new int[3];
	// 考試時間-Sprite
	private Sprite passStageTimeSpr;
	// 考試通過後的level
	private int passLv;
	// 通過等級的數字陣列
	private int[] passLvNum = new int[2];
	// 通過等級-Sprite
	private Sprite passLvSpr;
	// 跳舞的人人們
	public Vector danceV = new Vector();
	// 再玩一次
	private boolean isPlayAgain;
	// 是否再玩一次
	private Sprite yesNoSpr;
	// 地圖元素位置XY
	private int[][] mapSprXY;
	// 地圖數字位置-Sprite
	private Sprite mapMarkSpr;

	/**
	 * Second digit strip from map_number2.png, drawn by mapMarkSprPaint2 at the same spots
	 * mapMarkSprPaint uses for mapMarkSpr.
	 */
	private Sprite mapMark2Spr;
	// 地圖數字位置數字對應的陣列
	private int[] mapMarkNum = new int[2];
	// 回前頁精靈
	private Sprite backSpr;
	// X
	private int backSprX;
	// Y
	private int backSprY;

	// 地圖頁碼-Sprite
	private NewSprite mapPageSelectSpr;
	// X
	private int mapPageSelectSprX;
	// Y
	private int mapPageSelectSprY;

	/**
	 * Map background NewSprite, placed at mapBackPicSprX, mapBackPicSprY by mapBackPicSprLoad.
	 */
	private NewSprite mapBackPicSpr;
	// X
	private int mapBackPicSprX;
	// Y
	private int mapBackPicSprY;
	// 遊戲剩餘時間
	private int stageTime;
	// 遊戲目標（達到目標）的錢
	private int stagePassMoney;
	// 玩家當前錢
	private int playerMoney;

	// 普通金錢時的金錢棒Image
	private Image normalMoneyBar;
	// 紅色金錢時的金錢棒Image
	private Image redMoneyBar;
	// 普通金錢的數字
	private Image normalMoneyNum;
	// 紅色金錢的數字
	private Image redMoneyNum;
	// combo 精靈
	private Sprite comboSpr;
	// X
	private int comboSprX;
	// Y
	private int comboSprY;

	// 質問用的精靈
	private Sprite questItemSpr;
	// 決定的質問選項
	private Sprite[] answerItemSpr = new Sprite[8];
	// 選擇項目用的 Image
	Image[] choanswerItemImg = new Image[14];
	// 選擇菜單精靈
	private Sprite choanswerSpr;
	// WorkerV1,2,3,4...
	public Vector workerV = new Vector();

	/**
	 * Set by isTouchDet once the idle counter reaches 1000 and cleared by the next touch.
	 */
	private boolean isWorkerSleep;

	/**
	 * Actor vectors of man objects; their load methods add elements only when the vector is empty,
	 * so later loads only reset visibility or position.
	 */
	public Vector moneyV = new Vector();
	public Vector lightV = new Vector();
	public Vector airV = new Vector();
	public Vector cakemakerV = new Vector();
	public Vector rubbishCanV = new Vector();

	// 破片通關
	private boolean isBroken;

	// 金手指精靈
	private Sprite gfSpr;
	// X
	private int gfSprX;
	// Y
	private int gfSprY;

	/**
	 * Needs at least one element in cakemakerV. While isMakeCake is set, it calls manFrame3 and
	 * shows the actor on each call until the actor's startFrame3 reads true, then clears
	 * isMakeCake; the next call takes the else branch, which resets startFrame3, sets frame data 1
	 * and hides the actor.
	 */
	private void cakemakerVAct() {
		if (isMakeCake) {
			man cakemaker = (man) cakemakerV.elementAt(0);
			if (!cakemaker.startFrame3) {
				cakemaker.manFrame3(false, 1, 100);
				cakemaker.manSetVisible(true);
			} else {
				isMakeCake = false;
			}
		} else {
			man cakemaker = (man) cakemakerV.elementAt(0);
			cakemaker.startFrame3 = false;
			cakemaker.manSetFrameData(1);
			cakemaker.manSetVisible(false);
		}
	}

	// 初始化結尾文字精靈
	private void wordSprLoad() {
		Image temp_img = null;
		try {
			// One-frame sprite using the whole image, placed at wordSprX, wordSprY.
			temp_img = Image.createImage("/images/ending_word.png");
			wordSpr = new Sprite(temp_img, temp_img.getWidth(), temp_img
					.getHeight());
		} catch (IOException e) {
		}
		wordSpr.setPosition(wordSprX, wordSprY);
	}

	// 結尾文字動畫
	private void wordSprAct() {
		// Moves one pixel right per call while x is at most bgX + 380; with bgX 0 a sprite at 380
		// moves to 381 and then stays there.
		if (wordSpr.getX() <= bgX + 380)
		{
			wordSpr.move(1, 0);
		}
	}

	// 地圖2-ENDING
	private void map2Load() {
		// Same ending map file and 360 by 640 size as the broken branch of map1Load.
		map2 = Map.getMap("ending.map", "/newsprite/", 360, 640);
	}

	// 要跳舞的人
	private void danceVLoad() {
		// Adds a single man(45) on the first call only.
		if (danceV.size() == 0) {
				danceV.addElement(new man(45));
		}
	}

	// 垃圾桶
	private void rubbishCanVLoad() {
		if (rubbishCanV.size() == 0) {
			// Both cans are created once and hidden on every call, so elements 0 and 1 exist by
			// the time they are read below.
			rubbishCanV.addElement(new man(32));
			rubbishCanV.addElement(new man(31));
		}
		man rubbish = (man) rubbishCanV.elementAt(0);
		rubbish.manSetVisible(false);
		man rubbish2 = (man) rubbishCanV.elementAt(1);
		rubbish2.manSetVisible(false);
	}

	// 功課按鈕初始化
	private void markSprLoad() {
		Image temp_img = null;
		try {
			temp_img = Image.createImage("/images/note_button.png");
			// Cuts the image into a 2 by 2 grid of half-size frames, numbered 0 to 3; markSprAct
			// uses frames 2 and 3 and yesNoSprAct uses all four.
			markSpr = new Sprite(temp_img, temp_img.getWidth() / 2,
					temp_img.getHeight() / 2);
		} catch (IOException e) {
		}
		markSpr.setPosition(markSprX, markSprY);
	}

	// 功課按鈕動畫
	private void markSprAct() {
		// Before the game starts the button shows frame 2; afterwards it is hidden, and a hidden
		// Sprite draws nothing when painted.
		if (!isGameStart) {
			markSpr.setFrame(2);
			markSpr.setVisible(true);
		} else {
			markSpr.setVisible(false);
			markSpr.setFrame(3);
		}
		markSpr.paint(g);
	}

	// 飛機
	private void airVLoad() {
		// Eight man(43) actors, one per airReach slot, created once; every call hides all of them.
		if (airV.size() == 0) {
			for (int i = 0; i < 8; i++) {
				airV.addElement(new man(43));
			}
		}
		for (int i = 0; i < airV.size(); i++) {
			man air = (man) airV.elementAt(i);
			air.manSetVisible(false);
		}
	}

	/**
	 * For each slot whose airReach flag is set, starts that actor's manFrame3 animation while its
	 * startFrame3 is false and pins it to airReachXY[i], so airReachXY needs a row for each
	 * flagged index.
	 */
	private void airVAct() {
		for (int i = 0; i < airReach.length; i++) {
			if (airReach[i]) {
				man air = (man) airV.elementAt(i);
				if (!air.startFrame3) {
					air.manFrame3(false, 0, 100);
					air.manSetVisible(true);
				}
				air.manSetXY(airReachXY[i][0], airReachXY[i][1]);
			}
		}
	}

	// 金錢的飛動
	private void moneyVLoad() {
		if (moneyV.size() == 0) {
			moneyV.addElement(new man(42));
		}
		// The single flying-money actor is parked at the map origin and hidden until something
		// shows it.
		man money = (man) moneyV.elementAt(0);
		money.manSetXY(bgX, bgY);
		money.manSetVisible(false);
	}

	/**
	 * Called by workerVLoad before workers are made, because each worker takes this actor's sprite
	 * as its reference.
	 */
	private void lightVLoad() {
		if (lightV.size() == 0) {
				lightV.addElement(new man(41));
		}
	}

	// 質問後的背景圖
	private void GF10backSprLoad() {
		// Uses frame sequence data 0, placed at GF10backSprX, GF10backSprY.
		GF10backSpr = NewSprite.getNewSprite("asys_fail_choose", "/newsprite/");
		GF10backSpr.setFrameSequenceData(0);
		GF10backSpr.setPosition(GF10backSprX, GF10backSprY);
	}

	// 决定的质问选项初始化
	private void answerItemSprLoad() {
		// Each of the eight slots gets its own Sprite over sys04.png, cut into 13 stacked
		// full-width frames, and starts hidden; the image is reloaded for every slot.
		for (int i = 0; i < answerItemSpr.length; i++) {
			Image temp_img = null;
			try {
				temp_img = Image.createImage("/images/sys04.png");
				answerItemSpr[i] = new Sprite(temp_img, temp_img.getWidth(),
						temp_img.getHeight() / 13);
			} catch (IOException e) {
			}
			answerItemSpr[i].setVisible(false);
		}
	}

	// 再玩一次的 yes 或者 no
	private void yesNoSprLoad() {
		Image temp_img = null;
		try {
			temp_img = Image.createImage("/images/note_button.png");
			yesNoSpr = new Sprite(temp_img, temp_img.getWidth() / 2, temp_img
					.getHeight() / 2);
		} catch (IOException e) {
		}
	}

	// 繪製再玩一次的 yes 與 no 按鈕
	private void yesNoSprAct() {
		// Draws both buttons with one sprite, moving it between the two paints: y 220 then y 340.
		// isPlayAgain picks frames 3 and 0, otherwise frames 2 and 1.
		if (isPlayAgain) {
			yesNoSpr.setFrame(3);
			yesNoSpr.setPosition(bgX + 70, bgY + 220);
			yesNoSpr.paint(g);
			yesNoSpr.setFrame(0);
			yesNoSpr.setPosition(bgX + 70, bgY + 340);
			yesNoSpr.paint(g);
		} else {
			yesNoSpr.setFrame(2);
			yesNoSpr.setPosition(bgX + 70, bgY + 220);
			yesNoSpr.paint(g);
			yesNoSpr.setFrame(1);
			yesNoSpr.setPosition(bgX + 70, bgY + 340);
			yesNoSpr.paint(g);
		}
	}

	// 考試得時間數值表
	private void passStageTimeSprLoad() {
		Image temp_img = null;
		try {
			temp_img = Image.createImage("/images/sys_end_number02.png");
			// Ten stacked digit frames, frame n showing digit n.
			passStageTimeSpr = new Sprite(temp_img, temp_img.getWidth(),
					temp_img.getHeight() / 10);
		} catch (IOException e) {
		}
	}

	// 考試時間動態
	private void passStageTimeSprPaint() {
		// Splits passStageTime into hundreds, tens and ones; for 305 this gives 3, 0, 5. Digits
		// are painted top to bottom at y 414, 430 and 446, leading zeros are dropped (47 paints 4
		// then 7), and values of 1000 or more paint nothing.
		passStageTimeNum[0] = passStageTime / 100;
		passStageTimeNum[1] = passStageTime % 100 / 10;
		passStageTimeNum[2] = passStageTime % 100 % 10;
		if (passStageTime < 10) {
			passStageTimeSpr.setFrame(passStageTimeNum[2]);
			passStageTimeSpr.setPosition(bgX + 256, bgY + 414);
			passStageTimeSpr.paint(g);
		} else if (passStageTime < 100) {
			passStageTimeSpr.setFrame(passStageTimeNum[1]);
			passStageTimeSpr.setPosition(bgX + 256, bgY + 414);
			passStageTimeSpr.paint(g);
			passStageTimeSpr.setFrame(passStageTimeNum[2]);
			passStageTimeSpr.setPosition(bgX + 256, bgY + 430);
			passStageTimeSpr.paint(g);
		} else if (passStageTime < 1000) {
			passStageTimeSpr.setFrame(passStageTimeNum[0]);
			passStageTimeSpr.setPosition(bgX + 256, bgY + 414);
			passStageTimeSpr.paint(g);
			passStageTimeSpr.setFrame(passStageTimeNum[1]);
			passStageTimeSpr.setPosition(bgX + 256, bgY + 430);
			passStageTimeSpr.paint(g);
			passStageTimeSpr.setFrame(passStageTimeNum[2]);
			passStageTimeSpr.setPosition(bgX + 256, bgY + 446);
			passStageTimeSpr.paint(g);
		}
	}

	// 通过等级SPR
	private void passLvSprLoad() {
		Image temp_img = null;
		try {
			temp_img = Image.createImage("/images/sys_end_number01.png");
			passLvSpr = new Sprite(temp_img, temp_img.getWidth(), temp_img
					.getHeight() / 10);
		} catch (IOException e) {
		}
	}

	// 当前等级SPR
	private void passLvSprPaint() {
		// For passLv 12 the tens digit 1 goes at y 433 and the ones digit 2 at y 451, 18 pixels
		// lower; one digit is painted below 10 and nothing from 100 up.
		passLvNum[0] = passLv / 10;
		passLvNum[1] = passLv % 10;
		if (passLv < 10) {
			passLvSpr.setFrame(passLvNum[1]);
			passLvSpr.setPosition(bgX +287, bgY + 433);
			passLvSpr.paint(g);
		} else if (passLv < 100) {
			passLvSpr.setFrame(passLvNum[0]);
			passLvSpr.setPosition(bgX + 287, bgY + 433);
			passLvSpr.paint(g);
			passLvSpr.setFrame(passLvNum[1]);
			passLvSpr.setPosition(bgX +287, bgY + 451);
			passLvSpr.paint(g);
		}
	}

	// 地圖1
	private void map1Load() {
		// Reads the stored broken flag before choosing the map, so a cleared game opens on
		// ending.map instead of map_bg.map, then writes the flag back.
		LoadIsBrokenData();
		if (isBroken) {
			map1 = Map.getMap("ending.map", "/newsprite/", 360, 640);
		} else {
			map1 = Map.getMap("map_bg.map", "/newsprite/", 360, 640);
		}
		saveIsBrokenData();
	}

	// 做决定的质问, 闪动精灵
	private void questItemSprLoad() {
		Image temp_img = null;
		try {
			temp_img = Image.createImage("/images/sys04.png");
			// Same 13-frame strip of sys04.png that the answer slots use.
			questItemSpr = new Sprite(temp_img, temp_img.getWidth(), temp_img
					.getHeight() / 13);
		} catch (IOException e) {
		}
	}

	// 选项菜单
	private void choanswerSprLoad() {
		Image temp_img = null;
		try {
			temp_img = Image.createImage("/images/sys03.png");
			// Fourteen stacked frames of sys03.png, the same image choanswerItemImgLoad cuts into
			// separate pieces.
			choanswerSpr = new Sprite(temp_img, temp_img.getWidth(), temp_img
					.getHeight() / 14);
		} catch (IOException e) {
		}
	}

	// 选择项目Image
	private void choanswerItemImgLoad() {
		try {
			Image temp_img = Image.createImage("/images/sys03.png");
			for (int i = 0; i < choanswerItemImg.length; i++) {
				// Slice i is the 79 by 82 region at y = i * 82, so slice 3 starts at y 246. The
				// image must be at least 79 wide and 1148 tall, or createImage throws
				// IllegalArgumentException, which the IOException catch does not take.
				choanswerItemImg[i] = Image.createImage(temp_img, 0,
						0 + i * 82, 79, 82, 0);
			}
		} catch (IOException e) {
		}
	}

	// combo
	private void comboSprLoad() {
		Image temp_img = null;
		try {
			temp_img = Image.createImage("/images/combo.png");
			comboSpr = new Sprite(temp_img, temp_img.getWidth(), temp_img
					.getHeight());
		} catch (IOException e) {
		}
		// comboSprAct only paints, so this position stays in force unless something else moves the
		// sprite.
		comboSpr.setPosition(comboSprX, comboSprY);
	}

	// combo Act
	private void comboSprAct() {
		comboSpr.paint(g);
	}

	// 紅色金錢時的金錢棒初始化
	private void redMoneyBarLoad() {
		try {
			// Both bar images are kept so moneyBarSprAct can swap the sprite's image between them
			// each frame.
			normalMoneyBar = Image.createImage("/images/moneybar01.png");
			redMoneyBar = Image.createImage("/images/moneybar02.png");
		} catch (IOException e) {
		}
	}

	// 紅色金錢數字初始化
	private void redMoneyNumLoad() {
		try {
			redMoneyNum = Image.createImage("/images/money_number02.png");
			normalMoneyNum = Image.createImage("/images/money_number01.png");
		} catch (IOException e) {
		}
	}

	// 金錢棒精靈
	private void moneyBarSprLoad() {
		Image temp_img = null;
		try {
			temp_img = Image.createImage("/images/moneybar01.png");
			// Cuts the bar image into 100 stacked frames, one per percent of the target.
			moneyBarSpr = new Sprite(temp_img, temp_img.getWidth(), temp_img
					.getHeight() / 100);
		} catch (IOException e) {
		}
	}

	// 金錢棒動畫
	private void moneyBarSprAct() {
		// Below the target, the normal bar shows frames 0 to moneyBarNumIndex, each one pixel
		// lower from y 16; index 37 paints 38 rows from y 16 to 53, and the clamp keeps the index
		// within the 100 frames. At or above the target, the red image is painted whole as one
		// frame at y 24.
		if (playerMoney < stagePassMoney) {
			moneyBarSpr.setImage(normalMoneyBar, normalMoneyBar.getWidth(),
					normalMoneyBar.getHeight() / 100);
			if (moneyBarNumIndex >= 100) {
				moneyBarNumIndex = 99;
			}
			for (int i = 0; i <= moneyBarNumIndex; i++) {
				moneyBarSpr.setFrame(i);
				moneyBarSpr.setPosition(bgX + 323, bgY + 16 + i);
				moneyBarSpr.paint(g);
			}
		} else {
			moneyBarSpr.setImage(redMoneyBar, redMoneyBar.getWidth(), redMoneyBar
					.getHeight());
			moneyBarSpr.setPosition(bgX + 323,  bgY + 24);
			moneyBarSpr.paint(g);
		}
	}

	// 玩家的錢除以(目標考試的錢÷100)得出金錢棒的索引值
	private void moneyBarNumIndexCount() {
		// Each bar step is one hundredth of the target: with a target of 5000 each step is 50, so
		// 1850 money gives index 37. stagePassMoney must be at least 100, or the divisor is 0 and
		// the division throws ArithmeticException. Money above the target can yield indexes over
		// 99.
		moneyBarNumIndex = playerMoney / (stagePassMoney / 100);
	}

	// 金錢的icon
	private void moneyIconSprLoad() {
		Image temp_img = null;
		try {
			temp_img = Image.createImage("/images/moneyicon.png");
			moneyIconSpr = new Sprite(temp_img, temp_img.getWidth(), temp_img
					.getHeight());
		} catch (IOException e) {
		}
		moneyIconSpr.setPosition(moneyIconSprX, moneyIconSprY);
	}

	// 對話框
	private void talkFrameSprLoad() {
		Image temp_img = null;
		try {
			temp_img = Image.createImage("/images/talkframe.png");
			talkFrameSpr = new Sprite(temp_img, temp_img.getWidth(), temp_img
					.getHeight());
		} catch (IOException e) {
		}
		// Starts hidden; talkFrameSprAct then shows it only while a customer is present and never
		// paints it itself.
		talkFrameSpr.setVisible(false);
		talkFrameSpr.setPosition(talkFrameSprX, talkFrameSprY);
	}

	// 對話框動畫
	private void talkFrameSprAct() {
		if (isCustON) {
			talkFrameSpr.setVisible(true);
		} else {
			talkFrameSpr.setVisible(false);
		}
	}

	// workerV1
	private void workerVLoad() {
		// The light actor must exist first, because each worker is given its manSpr as reference
		// sprite 0.
		lightVLoad();
		man light = (man) lightV.elementAt(0);
		if (workerV.size() == 0) {
			// Creates one worker, man(0), at bgX + 3, bgY + 2; rows would be 50 pixels apart.
			// Position is set only on the first fill.
			for (int i = 0; i < 1; i++) {
				workerV.addElement(new man(i));
			}
			for (int i = 0; i < workerV.size(); i++) {
				man worker = (man) workerV.elementAt(i);
				worker.manSetRefSprite(light.manSpr, 0);
				worker.manSetXY(bgX + 3, bgY + 2 + i * 50);
			}
		}
	}

	// 回通關背景圖
	private void stageStoreBackSprLoad() {
	}

	// 是否有触碰到屏幕的检测
	private void isTouchDet() {
		// A touch point of (0, 0) counts as no input. Idle calls set isNoTouch false and raise the
		// counter, which keeps counting past 1000, while sleep is set from 1000 on; any other
		// point sets isNoTouch true, zeroes the counter and wakes the worker.
		if (pointX == 0 && pointY == 0) {
			isNoTouch = false;
			isNoTouchTime++;
			if (isNoTouchTime >= 1000) {
				isWorkerSleep = true;
			}
		} else {
			isNoTouch = true;
			isNoTouchTime = 0;
			isWorkerSleep = false;
		}
	}

	// 地圖底圖
	private void mapBackPicSprLoad() {
		mapBackPicSpr = NewSprite.getNewSprite("asys_mapbg", "/newsprite/");
		mapBackPicSpr.setPosition(mapBackPicSprX, mapBackPicSprY);
	}

	// 頁碼選擇箭頭
	private void mapPageSelectSprLoad() {
		mapPageSelectSpr = NewSprite
				.getNewSprite("asys_map_arrow", "/newsprite/");
		// Arrow sprite starts on frame sequence data 0.
		mapPageSelectSpr.setFrameSequenceData(0);
		mapPageSelectSpr.setPosition(mapPageSelectSprX, mapPageSelectSprY);
	}

	// 回前頁
	private void backSprLoad() {
		try {
			Image nextpage_img = Image.createImage("/images/map_back.png");
			backSpr = new Sprite(nextpage_img, nextpage_img.getWidth(),
					nextpage_img.getHeight());
		} catch (IOException e) {
		}
		// Single-frame back button placed at backSprX, backSprY.
		backSpr.setPosition(backSprX, backSprY);
	}

	private void gfSprLoad() {
		Image gfSpr_img = null;
		try {
			gfSpr_img = Image.createImage("/images/goldfinger.png");
			gfSpr = new Sprite(gfSpr_img, gfSpr_img.getWidth(), gfSpr_img
					.getHeight());
		} catch (IOException e) {
		}
		// Single-frame sprite from goldfinger.png placed at gfSprX, gfSprY.
		gfSpr.setPosition(gfSprX, gfSprY);
	}

	// 地圖數字
	private void mapMarkSprLoad() {
		Image temp_img = null;
		Image temp_img2 = null;
		try {
			temp_img = Image.createImage("/images/map_number.png");
			temp_img2 = Image.createImage("/images/map_number2.png");
			// Both number strips hold ten stacked digit frames; mapMarkSprPaint2 also reads
			// mapMarkSpr's height, so it needs both built here.
			mapMarkSpr = new Sprite(temp_img, temp_img.getWidth(), temp_img
					.getHeight() / 10);
			mapMark2Spr = new Sprite(temp_img2,temp_img2.getWidth(), temp_img2
					.getHeight() / 10);
		} catch (IOException e) {
		}
	}

	/**
	 * x selects both the row of mapSprXY and the number drawn, so mapSprXY needs at least x + 1
	 * rows. The ones digit sits at the row's y minus the frame height plus 77, and the tens digit
	 * is 18 pixels above it; x = 14 paints 4 and then 1 above it.
	 */
	private void mapMarkSprPaint(int x) {
		mapMarkNum[0] = x / 10;
		mapMarkNum[1] = x % 10;
		if (x < 10) {
			mapMarkSpr.setFrame(mapMarkNum[1]);
			mapMarkSpr.setPosition(mapSprXY[x][0] + 13, mapSprXY[x][1]
					- mapMarkSpr.getHeight() + 60 + 17);
			mapMarkSpr.paint(g);
		} else if (x < 100) {
			mapMarkSpr.setFrame(mapMarkNum[1]);
			mapMarkSpr.setPosition(mapSprXY[x][0] + 13, mapSprXY[x][1]
					- mapMarkSpr.getHeight() + 60 + 17);
			mapMarkSpr.paint(g);
			mapMarkSpr.setFrame(mapMarkNum[0]);
			mapMarkSpr.setPosition(mapSprXY[x][0] + 13, mapSprXY[x][1]
					- mapMarkSpr.getHeight() - 18 + 60 + 17);
			mapMarkSpr.paint(g);
		}
	}

	/**
	 * Same layout as mapMarkSprPaint but drawn from the second strip; heights still come from
	 * mapMarkSpr.
	 */
	private void mapMarkSprPaint2(int x) {
		mapMarkNum[0] = x / 10;
		mapMarkNum[1] = x % 10;
		if (x < 10) {
			mapMark2Spr.setFrame(mapMarkNum[1]);
			mapMark2Spr.setPosition(mapSprXY[x][0] + 13, mapSprXY[x][1]
					- mapMarkSpr.getHeight() + 60 + 17);
			mapMark2Spr.paint(g);
		} else if (x < 100) {
			mapMark2Spr.setFrame(mapMarkNum[1]);
			mapMark2Spr.setPosition(mapSprXY[x][0] + 13, mapSprXY[x][1]
					- mapMarkSpr.getHeight() + 60 + 17);
			mapMark2Spr.paint(g);
			mapMark2Spr.setFrame(mapMarkNum[0]);
			mapMark2Spr.setPosition(mapSprXY[x][0] + 13, mapSprXY[x][1]
					- mapMarkSpr.getHeight() - 18 + 60 + 17);
			mapMark2Spr.paint(g);
		}
	}

	/** 遊戲秒數 */
	private void gameHintTimeSprLoad() {
		Image time_img = null;
		try {
			time_img = Image.createImage("/images/time_num.png");
			// Cuts time_num.png into a 10 by 3 grid, giving 30 frames.
			gameHintTimeSpr = new Sprite(time_img, time_img.getWidth() / 10,
					time_img.getHeight() / 3);
		} catch (IOException e) {
		}
	}

	/**
	 * Paints the stageTime digits with gameHintPassMoneySpr, so gameHintPassMoneyLoad must run
	 * first. Digits go at x 139 and y 410, 429 and 448; 58 paints 5 at 410 and 8 at 429, and
	 * values of 1000 or more paint nothing.
	 */
	private void gameHintTimeSprPaint() {
		gameHintTimeNum[0] = stageTime / 100;
		gameHintTimeNum[1] = stageTime % 100 / 10;
		gameHintTimeNum[2] = stageTime % 100 % 10;
		if (stageTime < 10) {
			gameHintPassMoneySpr.setFrame(gameHintTimeNum[2]);
			gameHintPassMoneySpr.setPosition(bgX + 139, bgY + 410);
			gameHintPassMoneySpr.paint(g);
		} else if (stageTime < 100) {
			gameHintPassMoneySpr.setFrame(gameHintTimeNum[1]);
			gameHintPassMoneySpr.setPosition(bgX + 139, bgY + 410);
			gameHintPassMoneySpr.paint(g);
			gameHintPassMoneySpr.setFrame(gameHintTimeNum[2]);
			gameHintPassMoneySpr.setPosition(bgX + 139, bgY + 429);
			gameHintPassMoneySpr.paint(g);
		} else if (stageTime < 1000) {
			gameHintPassMoneySpr.setFrame(gameHintTimeNum[0]);
			gameHintPassMoneySpr.setPosition(bgX + 139, bgY + 410);
			gameHintPassMoneySpr.paint(g);
			gameHintPassMoneySpr.setFrame(gameHintTimeNum[1]);
			gameHintPassMoneySpr.setPosition(bgX + 139, bgY + 429);
			gameHintPassMoneySpr.paint(g);
			gameHintPassMoneySpr.setFrame(gameHintTimeNum[2]);
			gameHintPassMoneySpr.setPosition(bgX + 139, bgY + 448);
			gameHintPassMoneySpr.paint(g);
		}
	}

	/** 遊戲目標金額 */
	private void gameHintPassMoneyLoad() {
		Image stagePassMoney_img = null;
		try {
			stagePassMoney_img = Image
					.createImage("/images/sys_end_number03.png");
			// Ten stacked digit frames of sys_end_number03.png, used by gameHintTimeSprPaint for
			// the stage time digits.
			gameHintPassMoneySpr = new Sprite(stagePassMoney_img,
					stagePassMoney_img.getWidth(), stagePassMoney_img
							.getHeight() / 10);
		} catch (IOException e) {
		}
	}
}
