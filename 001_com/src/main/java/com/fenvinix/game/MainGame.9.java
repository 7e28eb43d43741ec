/*
 * Computes screen positions for the game's sprites by adding fixed pixel offsets to the screen
 * origin held in KeyCodePerformer. Screen240 fills every position field and coordinate table from
 * that origin. Screen176 records only the origin, so the other fields keep their earlier values,
 * or zero and null before any Screen240 call. Each position is a copy taken at call time, so
 * Screen240 must run after KeyCodePerformer.screenX and screenY are set, and again whenever they
 * change.
 */
package com.fenvinix.game;

import com.fenvinix.title.KeyCodePerformer;
import javax.microedition.lcdui.Image;

public class MainGame {
	
	private int bgX; // 背景坐标X
	private int bgY; // 背景坐标Y
		
	private int gameTipBackSprX;// 游戏提示背景X
	private int gameTipBackSprY;// 游戏提示背景Y
	private int gameTipSprX;// 游戏提示X
	private int gameTipSprY;// 游戏提示Y
	private int wordSprX;// 问号X
	private int wordSprY;// 问号Y	
	// 10秒视图背景X
	private int GF10backSprX;
	// 10秒视图背景Y
	private int GF10backSprY;
	//游戏提示
	private int gameHintSprX;
	private int gameHintSprY;
	// 游戏开始X
	private int gameStartSprX;
	// 游戏开始Y
	private int gameStartSprY;
	// 按任意键X
	private int pressAnyKeySprX;
	// 按任意键Y
	private int pressAnyKeySprY;
	// 平均分X
	private int markSprX;
	// 平均分Y
	private int markSprY;
	// 对错标志X
	private int OXSprX;
	// 对错标志Y
	private int OXSprY;
	private int talkFrameSprX;
	private int talkFrameSprY;
	private int moneyIconSprX;
	private int moneyIconSprY;
	
	/**
	 * Eight slots on one horizontal row, filled by Screen240; null until then.
	 */
	private int[][] airReachXY;
	private int menuSprX;
	private int menuSprY;
	private int isOutBackSprX;
	private int isOutBackSprY;
	private int isOutSprX;
	private int isOutSprY;

	// 显示过关提示
	private int passSprX;
	private int passSprY;
	private int backPicSprX;
	private int backPicSprY;
	private int losePicSprX;
	private int losePicSprY;
	private int loseHintSprX;
	private int loseHintSprY;
	/**
	 * Map slot positions from Screen240; null until then.
	 */
	private int[][] mapSprXY;
	private int backSprX;
	private int backSprY;
	private int mapPageSelectSprX;
	private int mapPageSelectSprY;
	private int mapHintSprX;
	private int mapHintSprY;
	/**
	 * Answer slot positions from Screen240; null until then.
	 */
	private int[][] choAnswerSprXY;
	private int comboSprX;
	private int comboSprY;
	private int gfSprX;
	private int gfSprY;
	private int restartGameSprX;
	private int restartGameSprY;

	//仅仅是测试
	public void testpaint(){
		
		Image testbac = null;
		
		testbac.getGraphics();
	}
	
	// 根据屏幕原点计算各精灵坐标
	public void Screen240(){
		
		// The origin is copied first because every position assigned below is derived from bgX and
		// bgY.
		bgX = KeyCodePerformer.screenX;
		bgY = KeyCodePerformer.screenY;
		
		
		// Index 0 repeats index 1, so slots 1 to 12 form a grid read column by column, with x
		// offsets 12, 98, 184 and 270 and y offsets 380, 462 and 543 in each column; for example,
		// index 5 gives (bgX + 98, bgY + 462).
		choAnswerSprXY = new int[][] { { bgX + 12, bgY + 380 }, { bgX + 12, bgY + 380 }, { bgX + 12, bgY + 462 },
				{ bgX + 12, bgY + 543 }, { bgX + 98, bgY + 380 }, { bgX + 98, bgY + 462 }, { bgX + 98, bgY + 543 },
				{ bgX + 184, bgY + 380 }, { bgX + 184, bgY + 462 }, { bgX + 184, bgY + 543 }, { bgX + 270, bgY + 380 },
				{ bgX + 270, bgY + 462 }, { bgX + 270, bgY + 543 } };

		// Index 0 repeats index 1; the other 30 entries are six runs of five, alternating x offset
		// 253 then 147, each run stepping y by 106 from 59 to 483, so index 7 is (bgX + 147, bgY +
		// 165).
		mapSprXY = new int[][] { { bgX + 253, bgY + 59 }, { bgX + 253, bgY + 59 }, { bgX + 253, bgY + 165 },
				{ bgX + 253, bgY + 271 }, { bgX + 253, bgY + 377 }, { bgX + 253, bgY + 483 }, { bgX + 147, bgY + 59 },
				{ bgX + 147, bgY + 165 }, { bgX + 147, bgY + 271 }, { bgX + 147, bgY + 377 }, { bgX + 147, bgY + 483 },
				{ bgX + 253, bgY + 59 }, { bgX + 253, bgY + 165 }, { bgX + 253, bgY + 271 }, { bgX + 253, bgY + 377 },
				{ bgX + 253, bgY + 483 }, { bgX + 147, bgY + 59 }, { bgX + 147, bgY + 165 }, { bgX + 147, bgY + 271 },
				{ bgX + 147, bgY + 377 }, { bgX + 147, bgY + 483 }, { bgX + 253, bgY + 59 }, { bgX + 253, bgY + 165 },
				{ bgX + 253, bgY + 271 }, { bgX + 253, bgY + 377 }, { bgX + 253, bgY + 483 }, { bgX + 147, bgY + 59 },
				{ bgX + 147, bgY + 165 }, { bgX + 147, bgY + 271 }, { bgX + 147, bgY + 377 }, { bgX + 147, bgY + 483 } };

		pressAnyKeySprX = bgX + 135;
		pressAnyKeySprY = bgY + 475;

		OXSprX = bgX + 255;
		OXSprY = bgY + 153;

		wordSprX = bgX - 2050;
		wordSprY = bgY + 175;

		moneyIconSprX = bgX + 320;
		moneyIconSprY = bgY + 2;

		passSprX = bgX + 164;
		passSprY = bgY + 64;

		menuSprX = bgX;
		menuSprY = bgY;
		// 失败
		losePicSprX = bgX + 53;
		losePicSprY = bgY + 84;

		backPicSprX = bgX - 2;
		backPicSprY = bgY - 7;

		gfSprX = bgX + 0;
		gfSprY = bgY + 294;

		backSprX = bgX + 3;
		backSprY = bgY + 566;

		mapPageSelectSprX = bgX + 0;
		mapPageSelectSprY = bgY + 0;

		talkFrameSprX = bgX + 106;
		talkFrameSprY = bgY + 1;

		comboSprX = bgX + 12;
		comboSprY = bgY + 258;

		GF10backSprX = bgX - 1;
		GF10backSprY = bgY - 7;

		markSprX = bgX + 70;
		markSprY = bgY + 275;

		isOutSprX = bgX + 136;
		isOutSprY = bgY + 160;

		isOutBackSprX = bgX + 51;
		isOutBackSprY = bgY + 85;

		gameStartSprX = bgX + 159;
		gameStartSprY = bgY + 78;

		// Eight points 18 pixels apart, from x offset 111 through 237, all at y offset 244.
		airReachXY = new int[][] { { bgX + 111, bgY + 244 }, { bgX + 129, bgY + 244 }, { bgX + 147, bgY + 244 },
				{ bgX + 165, bgY + 244 }, { bgX + 183, bgY + 244 }, { bgX + 201, bgY + 244 }, { bgX + 219, bgY + 244 },
				{ bgX + 237, bgY + 244 } };

		// Same offset (164, 64) as the pass sprite.
		loseHintSprX = bgX + 164;
		loseHintSprY = bgY + 64;

		restartGameSprX = bgX + 149;
		restartGameSprY = bgY + 175;

		gameHintSprX = bgX + 51;
		gameHintSprY = bgY + 84;
		
		gameTipBackSprX = bgX + 122;
		gameTipBackSprY = bgY + 134;
		
		// Same offset (51, 84) as gameHintSpr.
		gameTipSprX = bgX + 51;
		gameTipSprY = bgY + 84;
		
		
		mapHintSprX = bgX + 109;
		mapHintSprY = bgY + 391;
	}
	
	public void Screen176(){
		// Only the origin is refreshed here; the sprite fields and tables are not recomputed.
		bgX = KeyCodePerformer.screenX;
		bgY = KeyCodePerformer.screenY;
	}
}
