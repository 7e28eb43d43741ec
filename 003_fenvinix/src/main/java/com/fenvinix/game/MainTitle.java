/*
 * Runs the game's title sequence as one frame loop. It loads every sprite and sound behind a
 * loading bar, plays a cover animation until a tap, shows the menu and animates the chosen button.
 * It then hands off by setting MainControl.flow, running Info, or exiting the MIDlet. The short
 * gameFlow holds the current stage, and each pass of run() reads the pointer, advances timers in
 * data(), then draws and switches stages in gamePaint(). Stage switches share one path: a
 * per-stage NextStage flag raises closeON, and special_close() performs the switch and clears the
 * flags, while a phone interruption reported through kcp parks the loop in stage 13 until a tap
 * resumes it.
 */
package com.fenvinix.game;

import com.fenvinix.title.GameMidlet;
import com.fenvinix.title.Info;
import com.fenvinix.title.KeyCodePerformer;
import com.fenvinix.title.MainControl;
import com.fenvinix.title.sound_util.SoundObj;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import kiwi.database.newsprite.NewSprite;

public class MainTitle
{
	// 讀取
	LoadingBar LB;
	/**
	 * 引用kcp
	 */
	KeyCodePerformer kcp;
	/**
	 * 引用Graphics
	 */
	Graphics g;
	/**
	 * 睡眠
	 */
	private boolean sleeping;
	/**
	 * Screen offset copied from kcp.screenX and kcp.screenY and added to every sprite position; it
	 * stays 0 when DEFAULT_WIDTH is between 177 and 239, because the constructor then calls
	 * neither screen setup method.
	 */
	private int bgX;
	private int bgY;
	/**
	 * delayst and delayet bracket one pass of run(); dtime is their difference, which sleep() pads
	 * out to 30 ms.
	 */
	long delayst = 0;
	long delayet = 0;
	long dtime = 0;
	/**
	 * Raised in gamePaint when the current stage's NextStage flag is set; special_close() then
	 * switches the stage and lowers it again at its end.
	 */
	private boolean closeON;
	private boolean openON;
	changeStage cs;
	/**
	 * gameFlow遊戲流程變數
	 */
	private short gameFlow;
	/**
	 * gameFlow狀態0：讀檔
	 */
	private static final short GF_GAMEFLOW0 = 0;
	/**
	 * gameFlow狀態1：LOGO
	 */
	private static final short GF_GAMEFLOW1 = 1;
	/**
	 * gameFlow狀態2：選單
	 */
	private static final short GF_GAMEFLOW2 = 2;
	/**
	 * gameFlow狀態3：回報選單
	 */
	private static final short GF_GAMEFLOW3 = 3;
	/**
	 * gameFlow狀態4：TITLE
	 */
	private static final short GF_GAMEFLOW4 = 4;
	/**
	 * gameFlow狀態5：START GAME
	 */
	private static final short GF_GAMEFLOW5 = 5;

	/**
	 * st is the time at the start of data(); et and et2 are the last times the two update groups
	 * ran, so testing st - et against 30 limits stage animation to about one step per 30 ms,
	 * however fast the loop runs.
	 */
	long st = 0;
	long st2 = 0;
	long et = 0;
	long et2 = 0;
	long et3 = 0;
	/**
	 * 亂數
	 */
	Random RM = new Random();
	/**
	 * 所按pointer X座標
	 */
	private int pointX;
	/**
	 * 所按pointer Y座標
	 */
	private int pointY;
	/**
	 * 放開pointer X座標
	 */
	private int releaseX;
	/**
	 * 放開pointer Y座標
	 */
	private int releaseY;
	/**
	 * 拖曳pointer X座標
	 */
	private int dragX;
	/**
	 * 拖曳pointer Y座標
	 */
	private int dragY;
	/**
	 * press的延遲時間
	 */
	private int pressTimeCount;
	/**
	 * Looping title music, rebuilt by titleMusic() and released by closeMusic(); it is null
	 * whenever the music is stopped, which the null checks around it rely on.
	 */
	SoundObj backmusicPlayer;
	/**
	 * One non-repeating effect per slot, as filled by makEffectMusicPlayer: 0 and 1 for the intro
	 * flashes, 2 and 3 for the random white camera flash, 4 for taps on start and continue.
	 */
	SoundObj[] effectMusicPlayer = new SoundObj[5];
	// 其他物件
	/**
	 * SPRITE-背景
	 */
	private Sprite titleBackSpr;
	/**
	 * SPRITE-背景CHARICTOR表格(白滿版)
	 */
	private Sprite titleBackTableSpr;
	/**
	 * SPRITE-背景CHARICTOR升降線(白滿版)
	 */
	private Sprite[] titleBackLineSpr;
	/**
	 * SPRITE-黑色GRADIENT背景(黑滿版)
	 */
	private Sprite disBlackSpr;
	/**
	 * SPRITE-背洋裝
	 */
	private Sprite backDressSpr;
	/**
	 * SPRITE-選單文字
	 */
	private Sprite startGameSpr;
	/**
	 * Menu buttons cut from the same 8-frame sheet me_txt.png; frames 0 to 3 are the plain exit,
	 * more, continue and start labels, and adding 4 gives each one's highlighted frame.
	 */
	private Sprite continueGameSpr;
	private Sprite moreGameSpr;
	private Sprite exitGameSpr;
	private Sprite musicSwitchSpr;
	private Sprite informationSwitchSpr;
	/**
	 * SPRITE-選單手插圖
	 */
	private Sprite mittSpr;
	/**
	 * SPRITE-選單閃光效果
	 */
	private Sprite flashSpr;
	/**
	 * SPRITE-白色閃爍背景
	 */
	private Sprite flashWhiteSpr;
	private int flashWhiteSprActTime;
	/**
	 * SPRITE-文字等效果
	 */
	private Sprite fightSpr;
	/**
	 * SPRITE-請按任意鍵
	 */
	private Sprite pressAnykeySpr;
	private int pressAnykeySprMoveTime;
	/**
	 * GAMEFLOW1--IF-這個狀態要切下個狀態
	 */
	private boolean GF1NextStage;
	/**
	 * GAMEFLOW2--IF-這個狀態要切下個狀態
	 */
	private boolean GF2NextStage;
	/**
	 * GAMEFLOW2--DELAYTIME-震動延遲時間
	 */
	private int GF2NextStageDelayTime;
	/**
	 * Menu choice from the last tap: 1 start, 2 continue, 3 more games, 4 exit, 5 information, and
	 * 0 until the first tap. It picks both the press animation in stage 3 and the action
	 * special_close() takes.
	 */
	private int GF2SelectIndex;
	// GAMEFLOW2
	private int bottomActTime;
	// GAMEFLOW3
	private boolean GF3NextStage;
	/**
	 * ISSHAKEBACK
	 */
	private int isShakeBack;
	/**
	 * Copy of kcp.isPhoneCall2 taken each pass: 1 holds the loop in stage 13, 2 lets the title
	 * music be restarted.
	 */
	private int isPhoneCall2;
	private int phoneCallTime;
	/**
	 * restartGameSpr重新開始的FONT
	 */
	private Sprite restartGameSpr;
	/**
	 * Counts 0 to 9 at steps of over 60 ms in stage 13; the resume note is hidden for 0 to 4 and
	 * shown for 5 to 9, so it blinks once per ten steps.
	 */
	private int restartGameSprActTime;
	private int restartGameSprX;
	private int restartGameSprY;
	private int GF13Time;
	private boolean isGamePause;
	/**
	 * Stage that was running when the interruption began; a tap in stage 13 restores it.
	 */
	private short gameFlowTemp = 0;
	// *************gameFlow1 start*************//
	private int GF1Time;
	// *************gameFlow1 end*************//
	// *************other start*************//
	RecordUsed RU = new RecordUsed();
	/**
	 * Read from the record store under "stageNum" while loading; 0 gives the three-button menu
	 * without continue, any other value adds continue, and values 0 to 3 each pick one of four
	 * background pictures.
	 */
	private int stageNum;
	String tempStr = "";
	// *************other end*************//
	// *************gameFlow4 start*************//
	/**
	 * SPRITE-背景
	 */
	public NewSprite titleSpr;
	public boolean GF4NextStage;
	// *************gameFlow4 end*************//
	// *************gameFlow4 start*************//
	public Sprite titleTouchSpr;
	/**
	 * Four-step blink counter for the touch prompt, driven by titleTouchSprAct().
	 */
	public int titleTouchSprActTime;
	// *************gameFlow4 end*************//

	// *************gameFlow5 start*************//
	private int GF5Time;
	private boolean GF5NextStage;
	public Sprite cameraLight1Spr;
	public Sprite cameraLight2Spr;
	/**
	 * Twenty CameraLight entries built by cameraLightVLoad(); even indices are given
	 * cameraLight1Spr and odd ones cameraLight2Spr.
	 */
	public Vector cameraLightV = new Vector();
	/**
	 * Step counter shared by cameraLightVAct2() and cameraLightVAct3(); both jump or reset it to
	 * shape when lights are started.
	 */
	private int cameraLightTime;

	/**
	 * 開始事件
	 *
	 */
	public MainTitle(KeyCodePerformer kcp, Graphics g)
	{
		this.kcp = kcp;
		this.g = g;
		kcp.setFullScreenMode(true);
		g.setClip(0, 0, kcp.getWidth(), kcp.getHeight()); // 設CLIP
		// Screen240() and Screen176() both copy kcp.screenX and kcp.screenY into bgX and bgY; only
		// Screen240() also sets restartGameSprX and restartGameSprY.
		if (kcp.DEFAULT_WIDTH >= 240)
		{
			Screen240();
		} else if (kcp.DEFAULT_WIDTH <= 176)
		{
			Screen176();
		}
		LB = new LoadingBar(kcp);
		csLoad();
		// Stage 0 makes the first gamePaint() call load every asset before anything else is drawn.
		gameFlow = GF_GAMEFLOW0;
	}

	// *************LoadingBar start*************//
	private void csLoad()
	{
		cs = new changeStage(kcp, g);
	}

	// *************LoadingBar end*************//
	// *************gameFlow4 start*************//
	// titleTouchSpr
	private void titleTouchSprLoad()
	{
		// 如已經有了則清空
		checkSprNull(titleTouchSpr);
		try
		{
			Image temp = Image.createImage("/images/touch.png");
			// touch.png holds two frames side by side; titleTouchSprAct() switches between them.
			titleTouchSpr = new Sprite(temp, temp.getWidth() / 2, temp.getHeight()); // 0->FALSE,1->TURE
		} catch (IOException e)
		{
		}
		// The prompt stays hidden until the cover animation reaches its last frame, and
		// pointerWork() ignores taps in stage 4 while it is hidden, so the cover cannot be skipped
		// early.
		titleTouchSpr.setVisible(false);
		titleTouchSpr.setPosition(bgX + 40, bgY + 436);
	}

	/**
	 * The counter is raised before it is tested, so it runs 1, 2, 3, 4: step 1 shows frame 1,
	 * steps 2 and 3 show frame 0, and step 4 keeps frame 0 and resets to 0, giving one highlighted
	 * step in every four.
	 */
	private void titleTouchSprAct()
	{
		if (!titleTouchSpr.isVisible())
		{
			titleTouchSpr.setVisible(true);
		}
		titleTouchSprActTime++;
		if (titleTouchSprActTime >= 0 && titleTouchSprActTime <= 1)
		{
			titleTouchSpr.setFrame(1);
		} else if (titleTouchSprActTime >= 2 && titleTouchSprActTime <= 3)
		{
			titleTouchSpr.setFrame(0);
		}
		if (titleTouchSprActTime >= 4)
		{
			titleTouchSprActTime = 0;
		}
	}

	private void titleSprLoad()
	{
		checkNewSprNull(titleSpr);
		titleSpr = NewSprite.getNewSprite("cover", "/newsprite/");
		titleSpr.setFrameSequenceData(0);
	}

	/**
	 * Steps the cover animation one frame per call; once on the last frame it stays there and
	 * returns true on that call and every later one, so data() runs the touch prompt on each step
	 * from then on.
	 */
	private boolean titleSprAct()
	{
		boolean isstop = false;
		if (titleSpr.getFrame() != (titleSpr.getFrameCount() - 1))
		{
			titleSpr.nextFrame();
		} else
		{
			titleSpr.setFrame(titleSpr.getFrameCount() - 1);
			isstop = true;
		}
		return isstop;
	}

	// *************gameFlow4 end*************//
	private void cameraLight1SprLoad()
	{
		checkSprNull(cameraLight1Spr);
		try
		{
			Image temp = Image.createImage("/images/light1.png");
			cameraLight1Spr = new Sprite(temp, temp.getWidth(), temp.getHeight() / 3);
		} catch (IOException e)
		{
		}
	}

	private void cameraLight2SprLoad()
	{
		checkSprNull(cameraLight2Spr);
		try
		{
			Image temp = Image.createImage("/images/light2.png");
			cameraLight2Spr = new Sprite(temp, temp.getWidth(), temp.getHeight() / 3);
		} catch (IOException e)
		{
		}
	}

	/**
	 * Any previous list is emptied before the twenty lights are rebuilt, so calling this again
	 * does not stack duplicates.
	 */
	private void cameraLightVLoad()
	{
		if ((cameraLightV.size() > 0))
		{
			cameraLightV.removeAllElements();
			cameraLightV = null;
			System.gc();
		}
		cameraLightV = new Vector();
		// i % 2 gives type 0 with light1.png to lights 0, 2, 4 and so on, and type 1 with
		// light2.png to lights 1, 3, 5 and so on.
		for (int i = 0; i < 20; i++)
		{
			int tempa = i % 2;
			if (tempa == 0)
			{
				cameraLightV.addElement(new CameraLight(tempa, cameraLight1Spr));
			} else
			{
				cameraLightV.addElement(new CameraLight(tempa, cameraLight2Spr));
			}
		}
	}

	/**
	 * Plays a 200-step cycle of random light bursts for the menu. Steps 0 to 29 try one light
	 * every 5 steps, steps 30 to 49 try one on every step, and steps 90 to 102 try the first three
	 * every 3 steps; steps 50 to 89 and 103 to 199 start nothing. Only idle lights are started.
	 */
	private void cameraLightVAct2()
	{
		cameraLightTime++;
		if (cameraLightTime >= 200)
		{
			cameraLightTime = 0;
		}
		if (cameraLightTime >= 0 && cameraLightTime < 30)
		{
			if (cameraLightTime % 5 == 0)
			{
				// Picks index 0 or 1 only; if that light is still active, this step starts
				// nothing.
				int tempb = RM.nextInt(2);
				CameraLight cl = (CameraLight) cameraLightV.elementAt(tempb);
				if (!cl.isAct)
				{
					// One chance in three of switching the light to frame 1 before it is shown.
					int tempa = RM.nextInt(3);
					if (tempa == 0)
					{
						cl.cameraLightSpr.setFrame(1);
					}
					cl.cameraLightSpr.setVisible(true);
					// Start x falls between bgX+90 and bgX+199 and start y between bgY and
					// bgY+599, from nextInt(110) and nextInt(600).
					cl.actStartX = bgX + 90 + RM.nextInt(110);
					cl.actStartY = bgY + 0 + RM.nextInt(600);
					cl.isAct = true;
				}
			}
			if (cameraLightTime == 29)
			{
				// A random jump at the end of the sparse phase sets what follows: 0 repeats the
				// sparse phase, 29 enters the dense phase on the next step, 49 skips to the quiet
				// gap before the triple burst, and 103 stays quiet until the wrap at 200. Example:
				// a roll of 2 sets 49, the next call raises it to 50, and nothing starts until 90.
				int tempa = RM.nextInt(4);
				if (tempa == 0)
				{
					cameraLightTime = 0;
				} else if (tempa == 1)
				{
					cameraLightTime = 29;
				} else if (tempa == 2)
				{
					cameraLightTime = 49;
				} else if (tempa == 3)
				{
					cameraLightTime = 103;
				}
			}
		} else if (cameraLightTime >= 30 && cameraLightTime < 50)
		{
			int tempb = RM.nextInt(2);
			CameraLight cl = (CameraLight) cameraLightV.elementAt(tempb);
			if (!cl.isAct)
			{
				int tempa = RM.nextInt(3);
				if (tempa == 0)
				{
					cl.cameraLightSpr.setFrame(1);
				}
				cl.cameraLightSpr.setVisible(true);
				cl.actStartX = bgX + 90 + RM.nextInt(110);
				cl.actStartY = bgY + 0 + RM.nextInt(600);
				cl.isAct = true;
			}
			// Same jump table as at step 29; here 29 repeats the dense phase and 49 moves on to
			// the quiet gap.
			if (cameraLightTime == 49)
			{
				int tempa = RM.nextInt(4);
				if (tempa == 0)
				{
					cameraLightTime = 0;
				} else if (tempa == 1)
				{
					cameraLightTime = 29;
				} else if (tempa == 2)
				{
					cameraLightTime = 49;
				} else if (tempa == 3)
				{
					cameraLightTime = 103;
				}
			}
		} else if (cameraLightTime == 90 || cameraLightTime == 93 || cameraLightTime == 96
				|| cameraLightTime == 99 || cameraLightTime == 102)
		{
			// nextInt(1) returns 0, so each of steps 90, 93, 96, 99 and 102 tries lights 0 to 2.
			int tempa = RM.nextInt(1);
			if (tempa == 0)
			{
				int tempb = 3;
				for (int i = 0; i < tempb; i++)
				{
					CameraLight cl = (CameraLight) cameraLightV.elementAt(i);
					if (!cl.isAct)
					{
						int tempc = RM.nextInt(2);
						if (tempc == 0)
						{
							cl.cameraLightSpr.setFrame(1);
						}
						cl.cameraLightSpr.setVisible(true);
						cl.actStartX = bgX + 90 + RM.nextInt(110);
						cl.actStartY = bgY + 0 + RM.nextInt(600);
						cl.isAct = true;
					}
				}
			}
		}
		// Every light is stepped on each call, whether or not one was started.
		for (int i = 0; i < cameraLightV.size(); i++)
		{
			CameraLight cl = (CameraLight) cameraLightV.elementAt(i);
			cl.cameraLightSprAct();
		}
	}

	/**
	 * Stage 3 calls this with type 4: every call tries to start each of the first ten idle lights,
	 * each with one chance in two of frame 1, then zeroes the counter. Type 3 marks every light
	 * inactive, and the other types start lights from counter checks. All lights are stepped at
	 * the end whatever the type.
	 */
	private void cameraLightVAct3(int type)
	{
		cameraLightTime++;
		if (type == 0)
		{
			cameraLightTime++;
			if (cameraLightTime == 5)
			{
				int tempb = RM.nextInt(2);
				CameraLight cl = (CameraLight) cameraLightV.elementAt(tempb);
				if (!cl.isAct)
				{
					int tempa = RM.nextInt(3);
					if (tempa == 0)
					{
						cl.cameraLightSpr.setFrame(1);
					}
					cl.cameraLightSpr.setVisible(true);
					cl.actStartX = bgX + 90 + RM.nextInt(110);
					cl.actStartY = bgY + 0 + RM.nextInt(600);
					cl.isAct = true;
				}
				cameraLightTime = 0;
			}
		} else if (type == 1)
		{
			cameraLightTime++;
			if (cameraLightTime == 1)
			{
				int tempb = RM.nextInt(2);
				CameraLight cl = (CameraLight) cameraLightV.elementAt(tempb);
				if (!cl.isAct)
				{
					int tempa = RM.nextInt(3);
					if (tempa == 0)
					{
						cl.cameraLightSpr.setFrame(1);
					}
					cl.cameraLightSpr.setVisible(true);
					cl.actStartX = bgX + 90 + RM.nextInt(110);
					cl.actStartY = bgY + 0 + RM.nextInt(600);
					cl.isAct = true;
				}
				cameraLightTime = 0;
			}
		} else if (type == 2)
		{
			cameraLightTime++;
			if (cameraLightTime == 1)
			{
				int tempb = 3;
				for (int i = 0; i < tempb; i++)
				{
					CameraLight cl = (CameraLight) cameraLightV.elementAt(i);
					if (!cl.isAct)
					{
						int tempc = RM.nextInt(2);
						if (tempc == 0)
						{
							cl.cameraLightSpr.setFrame(1);
						}
						cl.cameraLightSpr.setVisible(true);
						cl.actStartX = bgX + 90 + RM.nextInt(110);
						cl.actStartY = bgY + 0 + RM.nextInt(600);
						cl.isAct = true;
					}
				}
				cameraLightTime = 0;
			}
		} else if (type == 3)
		{
			for (int i = 0; i < cameraLightV.size(); i++)
			{
				CameraLight cl = (CameraLight) cameraLightV.elementAt(i);
				if (cl.isAct)
				{
					cl.isAct = false;
				}
			}
		} else if (type == 4)
		{
			cameraLightTime++;
			if (cameraLightTime >= 1)
			{
				int tempb = 10;
				for (int i = 0; i < tempb; i++)
				{
					CameraLight cl = (CameraLight) cameraLightV.elementAt(i);
					if (!cl.isAct)
					{
						int tempc = RM.nextInt(2);
						if (tempc == 0)
						{
							cl.cameraLightSpr.setFrame(1);
						}
						cl.cameraLightSpr.setVisible(true);
						cl.actStartX = bgX + 90 + RM.nextInt(110);
						cl.actStartY = bgY + 0 + RM.nextInt(600);
						cl.isAct = true;
					}
				}
				cameraLightTime = 0;
			}
		}
		for (int i = 0; i < cameraLightV.size(); i++)
		{
			CameraLight cl = (CameraLight) cameraLightV.elementAt(i);
			cl.cameraLightSprAct();
		}
	}

	private void cameraLightVPaint(Graphics g)
	{
		for (int i = 0; i < cameraLightV.size(); i++)
		{
			CameraLight cl = (CameraLight) cameraLightV.elementAt(i);
			cl.cameraLightSprPaint(g);
		}
	}

	/**
	 * Lays out the menu row along y = bgY+326. Type 0 puts start, more and exit at x offsets 278,
	 * 213 and 141 and hides continue; any other value puts continue at 213 and shifts more to 141
	 * and exit to 67.
	 */
	private void setPosition(int type)
	{
		if (type == 0)
		{
			startGameSpr.setPosition(bgX + 278, bgY + 326);
			moreGameSpr.setPosition(bgX + 213, bgY + 326);
			exitGameSpr.setPosition(bgX + 141, bgY + 326);
			continueGameSpr.setVisible(false);
		} else
		{
			startGameSpr.setPosition(bgX + 278, bgY + 326);
			continueGameSpr.setPosition(bgX + 213, bgY + 326);
			continueGameSpr.setVisible(true);
			moreGameSpr.setPosition(bgX + 141, bgY + 326);
			exitGameSpr.setPosition(bgX + 67, bgY + 326);
		}
	}

	// *************flash start*************//
	// fightSpr翻牌SPRITE
	private void fightSprLoad()
	{
		checkSprNull(fightSpr);
		try
		{
			Image temp = Image.createImage("/images/t_flght.png");
			fightSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		} catch (IOException e)
		{
		}
		// Centered on REAL_WIDTH and REAL_HEIGHT: for a screen 240 wide and a sprite 100 wide, x
		// is bgX + 120 - 50 = bgX + 70.
		fightSpr.setPosition(bgX + (kcp.REAL_WIDTH / 2) - (fightSpr.getWidth() / 2), bgY + (kcp.REAL_HEIGHT / 2) - (fightSpr.getHeight() / 2));
	}

	// flashwhite.png
	private void flashWhiteSprLoad()
	{
		checkSprNull(flashWhiteSpr);
		try
		{
			Image temp = Image.createImage("/images/flashwhite.png");
			flashWhiteSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		} catch (IOException e)
		{
		}
		flashWhiteSpr.setPosition(bgX, bgY);
	}

	/**
	 * Called from gamePaint, so it counts frames, and it paints the white frame straight onto the
	 * frame being drawn, between whatever was painted before and after the call. It works on a
	 * 102-step cycle: step 30 flashes on a 4 in 10 roll, step 100 on a 7 in 10 roll and step 102
	 * on a 6 in 10 roll. A flash at 30 or 102 plays effect 3 when the roll is 0 and effect 2
	 * otherwise, and the counter returns to 0 at step 102 whatever the roll.
	 */
	private void flashWhiteSprAct()
	{
		flashWhiteSprActTime++;
		if (flashWhiteSprActTime == 30)
		{
			int tempa = RM.nextInt(10);
			if (tempa < 4)
			{
				flashWhiteSpr.paint(g);
				if (tempa == 0)
				{
					playEffectMusicPlayer(3);
				} else
				{
					playEffectMusicPlayer(2);
				}
			}
		} else if (flashWhiteSprActTime == 100)
		{
			int tempa = RM.nextInt(10);
			if (tempa < 7)
			{
				flashWhiteSpr.paint(g);
			}
		} else if (flashWhiteSprActTime == 102)
		{
			int tempa = RM.nextInt(10);
			if (tempa < 6)
			{
				flashWhiteSpr.paint(g);
				flashWhiteSprActTime = 0;
				if (tempa == 0)
				{
					playEffectMusicPlayer(3);
				} else
				{
					playEffectMusicPlayer(2);
				}
			}
			flashWhiteSprActTime = 0;
		}
	}

	// mitt.png D-PAD手SPRITE
	private void mittSprLoad()
	{
		checkSprNull(mittSpr);
		try
		{
			Image temp = Image.createImage("/images/mitt.png");
			mittSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		} catch (IOException e)
		{
		}
	}

	// flash.png
	private void flashSprLoad()
	{
		checkSprNull(flashSpr);
		try
		{
			Image temp = Image.createImage("/images/flash.png");
			flashSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		} catch (IOException e)
		{
		}
	}

	// *************flash end*************//
	private void startGameSprLoad()
	{
		checkSprNull(startGameSpr);
		try
		{
			Image temp = Image.createImage("/images/me_txt.png");
			// me_txt.png is cut four frames across and two down; frame 3 is the plain start label.
			startGameSpr = new Sprite(temp, temp.getWidth() / 4, temp.getHeight() / 2);
		} catch (IOException e)
		{
		}
		startGameSpr.setFrame(3);
	}

	private void continueGameSprLoad()
	{
		checkSprNull(continueGameSpr);
		try
		{
			Image temp = Image.createImage("/images/me_txt.png");
			continueGameSpr = new Sprite(temp, temp.getWidth() / 4, temp.getHeight() / 2);
		} catch (IOException e)
		{
		}
		continueGameSpr.setFrame(2);
	}

	private void moreGameSprLoad()
	{
		checkSprNull(moreGameSpr);
		try
		{
			Image temp = Image.createImage("/images/me_txt.png");
			moreGameSpr = new Sprite(temp, temp.getWidth() / 4, temp.getHeight() / 2);
		} catch (IOException e)
		{
		}
		moreGameSpr.setFrame(1);
	}

	private void exitGameSprLoad()
	{
		checkSprNull(exitGameSpr);
		try
		{
			Image temp = Image.createImage("/images/me_txt.png");
			exitGameSpr = new Sprite(temp, temp.getWidth() / 4, temp.getHeight() / 2);
		} catch (IOException e)
		{
		}
		exitGameSpr.setFrame(0);
	}

	// sound.png
	private void musicSwitchSprLoad()
	{
		checkSprNull(musicSwitchSpr);
		try
		{
			Image temp = Image.createImage("/images/sound.png");
			// sound.png holds two frames; pointerWork() shows frame 1 while the volume is on and
			// frame 0 while it is muted.
			musicSwitchSpr = new Sprite(temp, temp.getWidth() / 2, temp.getHeight());
		} catch (IOException e)
		{
		}
		musicSwitchSpr.setFrame(1);
		musicSwitchSpr.setPosition(bgX + 286, bgY + 28);
	}

	// about.png
	private void informationSwitchSprLoad()
	{
		checkSprNull(informationSwitchSpr);
		try
		{
			Image temp = Image.createImage("/images/about.png");
			informationSwitchSpr = new Sprite(temp, temp.getWidth() / 2, temp.getHeight());
		} catch (IOException e)
		{
		}
		informationSwitchSpr.setFrame(1);
		informationSwitchSpr.setPosition(bgX + 221, bgY + 28);
	}

	/**
	 * Sets the button frames from bottomActTime. In stage 2 every button stays on its plain frame
	 * while the counter cycles 0 to 9. In stage 3 it plays the press feedback for GF2SelectIndex:
	 * on odd steps 1 to 7 the chosen button is plain, the flash hidden and the hand 20 pixels
	 * below it; on even steps 2 to 8 the button is highlighted, the flash shown and the hand 5
	 * pixels below, so the hand bobs four times. Step 12 resets the counter and raises
	 * GF3NextStage.
	 */
	private void selectBottomAct()
	{
		bottomActTime++;
		if (gameFlow == GF_GAMEFLOW2)
		{
			if (bottomActTime >= 10)
			{
				bottomActTime = 0;
			}
			startGameSpr.setFrame(3);
			continueGameSpr.setFrame(2);
			moreGameSpr.setFrame(1);
			exitGameSpr.setFrame(0);
			informationSwitchSpr.setFrame(1);
		} else if (gameFlow == GF_GAMEFLOW3)
		{
			if (bottomActTime >= 12)
			{
				bottomActTime = 0;
				GF3NextStage = true;
			}
			if (GF2SelectIndex == 1)
			{
				if (bottomActTime == 1 || bottomActTime == 3 || bottomActTime == 5
						|| bottomActTime == 7)
				{
					startGameSpr.setFrame(3);
					flashSpr.setVisible(false);
					mittSpr.setPosition(startGameSpr.getX() + 8, startGameSpr.getY()
							+ startGameSpr.getHeight() + 20);
				} else if (bottomActTime == 2 || bottomActTime == 4 || bottomActTime == 6
						|| bottomActTime == 8)
				{
					startGameSpr.setFrame(7);
					flashSpr.setVisible(true);
					mittSpr.setPosition(startGameSpr.getX() + 8, startGameSpr.getY()
							+ startGameSpr.getHeight() + 5);
				}

				continueGameSpr.setFrame(2);
				moreGameSpr.setFrame(1);
				exitGameSpr.setFrame(0);
				informationSwitchSpr.setFrame(1);
				flashSpr.setPosition(startGameSpr.getX() - 10, startGameSpr.getY() + 67);
				if ((bottomActTime >= 1 && bottomActTime <= 5) || bottomActTime < 6)
				{
				}
			} else if (GF2SelectIndex == 2)
			{
				if (bottomActTime == 1 || bottomActTime == 3 || bottomActTime == 5
						|| bottomActTime == 7)
				{
					continueGameSpr.setFrame(2);
					flashSpr.setVisible(false);
					mittSpr.setPosition(continueGameSpr.getX() + 8, continueGameSpr.getY()
							+ continueGameSpr.getHeight() + 20);
				} else if (bottomActTime == 2 || bottomActTime == 4 || bottomActTime == 6
						|| bottomActTime == 8)
				{
					continueGameSpr.setFrame(6);
					flashSpr.setVisible(true);
					mittSpr.setPosition(continueGameSpr.getX() + 8, continueGameSpr.getY()
							+ continueGameSpr.getHeight() + 5);
				}

				startGameSpr.setFrame(3);
				moreGameSpr.setFrame(1);
				exitGameSpr.setFrame(0);
				informationSwitchSpr.setFrame(1);
				flashSpr.setPosition(continueGameSpr.getX() - 10, continueGameSpr.getY() + 67);
				if ((bottomActTime >= 1 && bottomActTime <= 5) || bottomActTime < 6)
				{
				}
			} else if (GF2SelectIndex == 3)
			{
				if (bottomActTime == 1 || bottomActTime == 3 || bottomActTime == 5
						|| bottomActTime == 7)
				{
					moreGameSpr.setFrame(1);
					flashSpr.setVisible(false);
					mittSpr.setPosition(moreGameSpr.getX() + 8, moreGameSpr.getY()
							+ moreGameSpr.getHeight() + 20);
				} else if (bottomActTime == 2 || bottomActTime == 4 || bottomActTime == 6
						|| bottomActTime == 8)
				{
					moreGameSpr.setFrame(5);
					flashSpr.setVisible(true);
					mittSpr.setPosition(moreGameSpr.getX() + 8, moreGameSpr.getY()
							+ moreGameSpr.getHeight() + 5);
				}

				startGameSpr.setFrame(3);
				continueGameSpr.setFrame(2);
				exitGameSpr.setFrame(0);
				informationSwitchSpr.setFrame(1);
				flashSpr.setPosition(moreGameSpr.getX() - 10, moreGameSpr.getY() + 67);
				if ((bottomActTime >= 1 && bottomActTime <= 5) || bottomActTime < 6)
				{
				}
			} else if (GF2SelectIndex == 4)
			{
				if (bottomActTime == 1 || bottomActTime == 3 || bottomActTime == 5
						|| bottomActTime == 7)
				{
					exitGameSpr.setFrame(0);
					flashSpr.setVisible(false);
					mittSpr.setPosition(exitGameSpr.getX() + 8, exitGameSpr.getY()
							+ exitGameSpr.getHeight() + 20);
				} else if (bottomActTime == 2 || bottomActTime == 4 || bottomActTime == 6
						|| bottomActTime == 8)
				{
					exitGameSpr.setFrame(4);
					flashSpr.setVisible(true);
					mittSpr.setPosition(exitGameSpr.getX() + 8, exitGameSpr.getY()
							+ exitGameSpr.getHeight() + 5);
				}

				startGameSpr.setFrame(3);
				continueGameSpr.setFrame(2);
				moreGameSpr.setFrame(1);
				informationSwitchSpr.setFrame(1);
				flashSpr.setPosition(exitGameSpr.getX() - 10, exitGameSpr.getY() + 67);
				if ((bottomActTime >= 1 && bottomActTime <= 5) || bottomActTime < 6)
				{
				}
			} else if (GF2SelectIndex == 5)
			{
				// The information icon gets no hand or flash; it only alternates between frames 0
				// and 1.
				if (bottomActTime == 1 || bottomActTime == 3 || bottomActTime == 5
						|| bottomActTime == 7)
				{
					informationSwitchSpr.setFrame(0);
				} else if (bottomActTime == 2 || bottomActTime == 4 || bottomActTime == 6
						|| bottomActTime == 8)
				{
					informationSwitchSpr.setFrame(1);
				}
				startGameSpr.setFrame(3);
				continueGameSpr.setFrame(2);
				moreGameSpr.setFrame(1);
				exitGameSpr.setFrame(0);
			} else if (GF2SelectIndex == 6)
			{
			}
		}
	}

	// me_back2.png
	private void backDressSprLoad()
	{
		checkSprNull(backDressSpr);
		try
		{
			Image temp = Image.createImage("/images/me_back2.png");
			backDressSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		} catch (IOException e)
		{
		}
		backDressSpr.setPosition(bgX, bgY);
	}

	// note_continue.png
	private void restartGameSprLoad()
	{
		checkSprNull(restartGameSpr);
		try
		{
			Image temp = Image.createImage("/images/note_continue.png");
			restartGameSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		} catch (IOException e)
		{
		}
		// Centered on DEFAULT_WIDTH and DEFAULT_HEIGHT, offset by bgX and bgY.
		restartGameSpr.setPosition(bgX + (kcp.DEFAULT_WIDTH / 2) - (restartGameSpr.getWidth() / 2),
				bgY + (kcp.DEFAULT_HEIGHT / 2) - (restartGameSpr.getHeight() / 2));
	}

	// *************GF2NextStageDelayTime start*************//
	private void GF2NextStageDelayTimeDet()
	{
		// Called from data() in stage 2. While isShakeBack is 1, each step requests a 200 ms
		// vibration; after 10 steps the counter resets and isShakeBack becomes 2, which requests
		// nothing more.
		if (isShakeBack == 1)
		{
			// 震動 毫秒
			kcp.display.vibrate(200);
			GF2NextStageDelayTime++;
			if (GF2NextStageDelayTime >= 10)
			{
				GF2NextStageDelayTime = 0;
				isShakeBack = 2;
			}
		} else if (isShakeBack == 2)
		{
		}
	}

	// *************GF2NextStageDelayTime end*************//
	// disBlack.png
	private void disBlackSprLoad()
	{
		checkSprNull(disBlackSpr);
		try
		{
			Image temp = Image.createImage("/images/disblack.png");
			disBlackSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		} catch (IOException e)
		{
		}
		disBlackSpr.setPosition(bgX, bgY);
	}

	// stageline.png
	private void titleBackLineSprLoad()
	{
		// A fresh three-slot array is filled with three copies of stageline.png, 50 pixels apart
		// at bgX+220, bgX+170 and bgX+120, all at bgY-22.
		titleBackLineSpr = new Sprite[3];
		for (int i = 0; i < titleBackLineSpr.length; i++)
		{
			checkSprNull(titleBackLineSpr[i]);
		}
		try
		{
			Image temp = Image.createImage("/images/stageline.png");
			for (int i = 0; i < titleBackLineSpr.length; i++)
			{
				if (i == 0)
				{
					titleBackLineSpr[0] = new Sprite(temp, temp.getWidth(), temp.getHeight());
					titleBackLineSpr[0].setPosition(bgX + 220, bgY - 22);
				} else if (i == 1)
				{
					titleBackLineSpr[1] = new Sprite(temp, temp.getWidth(), temp.getHeight());
					titleBackLineSpr[1].setPosition(bgX + 170, bgY - 22);
				} else if (i == 2)
				{
					titleBackLineSpr[2] = new Sprite(temp, temp.getWidth(), temp.getHeight());
					titleBackLineSpr[2].setPosition(bgX + 120, bgY - 22);
				}
			}
		} catch (IOException e)
		{
		}
	}

	// stagetable.png
	private void titleBackTableSprLoad()
	{
		checkSprNull(titleBackTableSpr);
		try
		{
			Image temp = Image.createImage("/images/stagetable.png");
			titleBackTableSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		} catch (IOException e)
		{
		}
		titleBackTableSpr.setPosition(bgX - 30, bgY - 54);
	}

	/**
	 * The picture is chosen by the field stageNum, which gamePaint sets just before this call;
	 * values 0 to 3 map to testbackpic1 to testbackpic4.
	 */
	private void titleBackSprLoad(int stagenum)
	{
		checkSprNull(titleBackSpr);
		try
		{
			if (stageNum == 0)
			{
				Image temp = Image.createImage("/images/testbackpic1.png");
				titleBackSpr = new Sprite(temp);
			} else if (stageNum == 1)
			{
				Image temp = Image.createImage("/images/testbackpic2.png");
				titleBackSpr = new Sprite(temp);
			} else if (stageNum == 2)
			{
				Image temp = Image.createImage("/images/testbackpic3.png");
				titleBackSpr = new Sprite(temp);
			} else if (stageNum == 3)
			{
				Image temp = Image.createImage("/images/testbackpic4.png");
				titleBackSpr = new Sprite(temp);
			}
		} catch (IOException e)
		{
		}
		titleBackSpr.setPosition(bgX - 30, bgY - 54);
	}

	private void titleBackAct()
	{
		if (gameFlow == GF_GAMEFLOW2)
		{
			titleBackSpr.setPosition(bgX - 30, bgY - 54);
			titleBackTableSpr.setPosition(bgX - 30, bgY - 54);
			for (int i = 0; i < titleBackLineSpr.length; i++)
			{
				if (i == 0)
				{
					titleBackLineSpr[0].setPosition(bgX + 220, bgY - 22);
				} else if (i == 1)
				{
					titleBackLineSpr[1].setPosition(bgX + 170, bgY - 22);
				} else if (i == 2)
				{
					titleBackLineSpr[2].setPosition(bgX + 120, bgY - 22);
				}
			}
		} else if (gameFlow == GF_GAMEFLOW3)
		{
			if (GF2SelectIndex == 1 || GF2SelectIndex == 2)
			{
				if (bottomActTime == 1 || bottomActTime == 3 || bottomActTime == 5
						|| bottomActTime == 7 || bottomActTime == 9)
				{
					titleBackTableSpr.setPosition(bgX - 30 + 2, bgY - 54);
					for (int i = 0; i < titleBackLineSpr.length; i++)
					{
						titleBackLineSpr[i].setPosition(bgX + 220 + 4 - (i * 50), bgY - 22);
					}
				} else if (bottomActTime == 2 || bottomActTime == 4 || bottomActTime == 6
						|| bottomActTime == 8)
				{
					titleBackTableSpr.setPosition(bgX - 30 - 2, bgY - 54);
					for (int i = 0; i < titleBackLineSpr.length; i++)
					{
						titleBackLineSpr[i].setPosition(bgX + 220 - 4 - (i * 50), bgY - 22);
					}
				}
			}
		}
	}

	/**
	 * Loops until sleeping is set by startGame(), nextStage() or exitGame(). Each pass checks for
	 * a phone interruption first, so stage 13 is already set when the pointer and timers are
	 * handled, and it times itself for sleep().
	 */
	public void run()
	{
		while (!sleeping)
		{
			phoneCallDet2();
			delayst = System.currentTimeMillis();
			pointerWork(); // 游標
			data();
			gamePaint(g);
			delayet = System.currentTimeMillis();
			dtime = delayet - delayst;
			sleep();
		}
	}

	/**
	 * While kcp reports 1, the music is closed and the loop is held in stage 13; isGamePause lets
	 * only the first such pass record gameFlowTemp, so later passes do not overwrite it with 13.
	 * While kcp reports 2, every tenth pass restarts the title music if getPlayerState() returns
	 * 300.
	 */
	private void phoneCallDet2()
	{
		isPhoneCall2 = kcp.isPhoneCall2;
		if (isPhoneCall2 == 1)
		{
			closeMusic();
			phoneCallTime = 0;
			if (!isGamePause)
			{
				gameFlowTemp = gameFlow;
				System.out.println("gameFlowTemp: " + gameFlowTemp);
				isGamePause = true;
			}
			gameFlow = 13;
		} else if (isPhoneCall2 == 2)
		{
			phoneCallTime++;
			if (phoneCallTime >= 10)
			{
				if (backmusicPlayer != null)
				{
					if (backmusicPlayer != null)
					{
						if (backmusicPlayer.getPlayerState() == 300)
						{
							closeMusic();
							titleMusic();
						}
					}
				}
				phoneCallTime = 0;
			}
		}
	}

	/**
	 * A point of (0, 0) counts as no press. pressTimeCount rises every pass and wraps at 1000; in
	 * stages 1, 4 and 13 a press counts only once it has reached 5, so the first four passes after
	 * a wrap, or after resuming from stage 13, ignore presses.
	 */
	private void pointerWork()
	{
		// 觸控螢幕
		pointX = kcp.pointPX;
		pointY = kcp.pointPY;
		releaseX = kcp.releaseRX;
		releaseY = kcp.releaseRY;
		dragX = kcp.dragDX;
		dragY = kcp.dragDY;
		pressTimeCount++;
		if (pressTimeCount >= 1000)
		{
			pressTimeCount = 0;
		}
		if (gameFlow == GF_GAMEFLOW1)
		{
			if (pointX != 0 && pointY != 0 && pressTimeCount >= 5)
			{
				GF1NextStage = true;
			}
		} else if (gameFlow == GF_GAMEFLOW2)
		{
			// Buttons are tested in the order start, continue, more, exit, information, music, and
			// the first rectangle holding the point wins; edges count as inside, and continue
			// counts only while visible.
			if (pointX >= startGameSpr.getX()
					&& pointX <= startGameSpr.getX() + startGameSpr.getWidth()
					&& pointY >= startGameSpr.getY()
					&& pointY <= startGameSpr.getY() + startGameSpr.getHeight())
			{
				playEffectMusicPlayer(4);
				GF2SelectIndex = 1;
				GF2NextStage = true;
			} else if (pointX >= continueGameSpr.getX()
					&& pointX <= continueGameSpr.getX() + continueGameSpr.getWidth()
					&& pointY >= continueGameSpr.getY()
					&& pointY <= continueGameSpr.getY() + continueGameSpr.getHeight()
					&& continueGameSpr.isVisible())
			{
				playEffectMusicPlayer(4);
				GF2SelectIndex = 2;
				GF2NextStage = true;
			} else if (pointX >= moreGameSpr.getX()
					&& pointX <= moreGameSpr.getX() + moreGameSpr.getWidth()
					&& pointY >= moreGameSpr.getY()
					&& pointY <= moreGameSpr.getY() + moreGameSpr.getHeight())
			{
				GF2SelectIndex = 3;
				GF2NextStage = true;
			} else if (pointX >= exitGameSpr.getX()
					&& pointX <= exitGameSpr.getX() + exitGameSpr.getWidth()
					&& pointY >= exitGameSpr.getY()
					&& pointY <= exitGameSpr.getY() + exitGameSpr.getHeight())
			{
				GF2SelectIndex = 4;
				GF2NextStage = true;
			} else if (pointX >= informationSwitchSpr.getX()
					&& pointX <= informationSwitchSpr.getX() + informationSwitchSpr.getWidth()
					&& pointY >= informationSwitchSpr.getY()
					&& pointY <= informationSwitchSpr.getY() + informationSwitchSpr.getHeight())
			{
				GF2SelectIndex = 5;
				GF2NextStage = true;
			} else if (pointX >= musicSwitchSpr.getX()
					&& pointX <= musicSwitchSpr.getX() + musicSwitchSpr.getWidth()
					&& pointY >= musicSwitchSpr.getY()
					&& pointY <= musicSwitchSpr.getY() + musicSwitchSpr.getHeight())
			{
				// Toggles between volume 0 and 100 in kcp, in the music player and in each loaded
				// effect, and swaps the icon frame to match.
				if (kcp.getVolume() == 0)
				{
					kcp.setVolume(100);
					backmusicPlayer.setVolume(100);
					for (int i = 0; i < effectMusicPlayer.length; i++)
					{
						if (effectMusicPlayer[i] != null)
						{
							effectMusicPlayer[i].setVolume(100);
						}
					}
					musicSwitchSpr.setFrame(1);
				} else if (kcp.getVolume() != 0)
				{
					kcp.setVolume(0);
					backmusicPlayer.setVolume(0);
					for (int i = 0; i < effectMusicPlayer.length; i++)
					{
						if (effectMusicPlayer[i] != null)
						{
							effectMusicPlayer[i].setVolume(0);
						}
					}
					musicSwitchSpr.setFrame(0);
				}
			}
		} else if (gameFlow == GF_GAMEFLOW4)
		{
			if (pointX != 0 && pointY != 0 && pressTimeCount >= 5)
			{
				if (titleTouchSpr.isVisible())
				{
					GF4NextStage = true;
				}
			}
		} else if (gameFlow == 13)
		{
			// A tap in stage 13 resumes: the music restarts, the saved stage returns and
			// pressTimeCount is zeroed, so the resumed stage ignores presses for four passes.
			if (pointX != 0 && pointY != 0 && pressTimeCount >= 5)
			{
				System.out.println("In gameFlow==13");
				{
					closeMusic();
				}
				System.out.println("!!!gameFlow!!!: " + gameFlow);
				System.out.println("!!!gameFlowTemp!!!: " + gameFlowTemp);
				gameFlow = gameFlowTemp;
				titleMusic();
				isGamePause = false;
				pressTimeCount = 0;
			}
		}
		// kcp.resetPointKey() runs on every pass, after all stages have read the point.
		kcp.resetPointKey();
	}

	// *************************************************************
	private void keyWork()
	{
		// Every listed code calls anyKey(); -5 and 53, the standard code for the 5 key, also call
		// fireKey(), -1 calls upKey() and -2 calls downKey().
		switch (kcp.getKeyStates())
		{
		case -7:
		{
			anyKey();
			break;
		}
		case -6:
		{
			anyKey();
			break;
		}
		case -5:
		{
			fireKey();
			anyKey();
			break;
		}
		// NOKIA 5800 up=-1 down=-2 left=-3 right=-4
		case -4:
		{
			anyKey();
			break;
		}
		case -3:
		{
			anyKey();
			break;
		}
		case -2:
		{
			downKey();
			anyKey();
			break;
		}
		case -1:
		{
			upKey();
			anyKey();
			break;
		}
		case 35:
		{
			anyKey();
			break;
		}
		case 42:
		{
			anyKey();
			break;
		}
		case 48:
		{
			anyKey();
			break;
		}
		case 49:
		{
			anyKey();
			break;
		}
		case 50:
		{
			anyKey();
			break;
		}
		case 51:
		{
			anyKey();
			break;
		}
		case 52:
		{
			anyKey();
			break;
		}
		case 53:
		{
			fireKey();
			anyKey();
			break;
		}
		case 54:
		{
			anyKey();
			break;
		}
		case 55:
		{
			anyKey();
			break;
		}
		case 56:
		{
			anyKey();
			break;
		}
		case 57:
		{
			anyKey();
			break;
		}
		}
	}

	private void anyKey()
	{
		// Only stage 1 reacts, where any key ends the intro.
		if (gameFlow == GF_GAMEFLOW1)
		{
			GF1NextStage = true;
		}
	}

	private void fireKey()
	{
		if (gameFlow == GF_GAMEFLOW2)
		{
		}
	}

	private void upKey()
	{
		if (gameFlow == GF_GAMEFLOW2)
		{
		}
	}

	private void downKey()
	{
		if (gameFlow == GF_GAMEFLOW2)
		{
		}
	}

	private void startGame()
	{
		// Setting sleeping makes run() return after this pass, with MainControl.flow at 5 and the
		// music released.
		sleeping = true;
		MainControl.flow = 5;
		if (backmusicPlayer != null)
		{
			backmusicPlayer.close();
			backmusicPlayer = null;
		}
		System.gc();
	}

	private void stop()
	{
		// Releases the music before asking the MIDlet to exit.
		if (backmusicPlayer != null)
		{
			backmusicPlayer.close();
			backmusicPlayer = null;
		}
		GameMidlet.gm.exit();
		System.gc();
	}

	private void data()
	{
		// Each stage tests st - et, and in stage 2 also st - et2, so its animation steps at most
		// once per 30 ms, or once per 60 ms in stage 13; the else branches only refresh et2. In
		// stage 2 the button, vibration and background steps share et, while the camera lights
		// have their own et2 gate.
		st = System.currentTimeMillis();
		if (gameFlow == GF_GAMEFLOW1)
		{
			if ((st - et) > 0)
			{
				et = System.currentTimeMillis();
			} else if ((st - et2) > 100)
			{
				et2 = System.currentTimeMillis();
			}
		} else if (gameFlow == GF_GAMEFLOW2)
		{
			if ((st - et) > 30)
			{
				selectBottomAct();
				GF2NextStageDelayTimeDet();
				titleBackAct();
				et = System.currentTimeMillis();
			}
			if ((st - et2) > 30)
			{
				cameraLightVAct2();
				et2 = System.currentTimeMillis();
			}
		} else if (gameFlow == GF_GAMEFLOW3)
		{
			if ((st - et) > 30)
			{
				titleBackAct();
				selectBottomAct();
				// The press animation runs the lights with type 4, which tries the first ten
				// lights on every step.
				cameraLightVAct3(4);
				et = System.currentTimeMillis();
			} else if ((st - et2) > 100)
			{
				et2 = System.currentTimeMillis();
			}
		} else if (gameFlow == GF_GAMEFLOW4)
		{
			if ((st - et) > 30)
			{
				boolean isstop = titleSprAct();
				if (isstop)
				{
					titleTouchSprAct();
				}
				et = System.currentTimeMillis();
			} else if ((st - et2) > 100)
			{
				et2 = System.currentTimeMillis();
			}
		} else if (gameFlow == GF_GAMEFLOW5)
		{
			if ((st - et) > 30)
			{
				GF5Time++;
				et = System.currentTimeMillis();
			} else if ((st - et2) > 100)
			{
				et2 = System.currentTimeMillis();
			}
		} else if (gameFlow == 13)
		{
			// Stage 13 steps at over 60 ms, half the rate of the other stages, to blink the resume
			// note.
			if ((st - et) > 60)
			{
				restartGameSprActTime++;
				if (restartGameSprActTime >= 10)
				{
					restartGameSprActTime = 0;
				}
				if (restartGameSprActTime >= 0 && restartGameSprActTime <= 4)
				{
					restartGameSpr.setVisible(false);
				} else if (restartGameSprActTime >= 5 && restartGameSprActTime <= 9)
				{
					restartGameSpr.setVisible(true);
				}
				et = System.currentTimeMillis();
			} else if ((st - et2) > 100)
			{
				et2 = System.currentTimeMillis();
			}
		}
	}

	/**
	 * Clears to black, then draws the current stage and, where its flag is up, switches it. Stage
	 * 0 does all loading within this one call.
	 */
	private void gamePaint(Graphics g)
	{
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
		// 讀檔
		if (gameFlow == GF_GAMEFLOW0)
		{
			// Progress values passed to the loading bar rise from 3 to 99 as each asset group is
			// loaded.
			LB.loadPaint(g, 3);
			// *************restartGameSpr restartGame start*************//
			restartGameSprLoad();
			// *************restartGameSpr restartGame end*************//
			LB.loadPaint(g, 8);
			// *************backDressSpr backDress start*************//
			backDressSprLoad();
			// *************backDressSpr backDress end*************//
			LB.loadPaint(g, 17);
			LB.loadPaint(g, 21);

			// *************gameFlow4 start*************//
			titleTouchSprLoad();
			titleSprLoad();
			// *************gameFlow4 end*************//
			startGameSprLoad();
			LB.loadPaint(g, 30);
			continueGameSprLoad();
			LB.loadPaint(g, 44);
			moreGameSprLoad();
			LB.loadPaint(g, 52);
			exitGameSprLoad();
			LB.loadPaint(g, 57);
			musicSwitchSprLoad();
			LB.loadPaint(g, 61);
			informationSwitchSprLoad();
			LB.loadPaint(g, 66);
			mittSprLoad();
			LB.loadPaint(g, 75);
			flashSprLoad();
			LB.loadPaint(g, 81);
			flashWhiteSprLoad();

			// A new five-slot array is filled by makEffectMusicPlayer for indices 0 to 4 in order.
			effectMusicPlayer = new SoundObj[5];
			for (int i = 0; i < effectMusicPlayer.length; i++)
			{
				makEffectMusicPlayer(i);
			}
			LB.loadPaint(g, 90);

			fightSprLoad();
			LB.loadPaint(g, 95);
			cameraLight1SprLoad();
			cameraLight2SprLoad();
			cameraLightVLoad();
			LB.loadPaint(g, 96);
			// stageNum must be read before titleBackSprLoad(), which picks its picture from it.
			stageNum = RU.getplayCount("stageNum");
			if (stageNum == 0)
			{
				setPosition(stageNum);
			} else
			{
				setPosition(stageNum);
			}
			titleBackSprLoad(stageNum);
			LB.loadPaint(g, 97);
			titleBackTableSprLoad();
			LB.loadPaint(g, 98);
			titleBackLineSprLoad();
			disBlackSprLoad();
			LB.loadPaint(g, 99);

			// The loading bar is dropped once loading ends; nothing after stage 0 draws it.
			if (LB != null)
			{
				LB = null;
				System.gc();
			}
			// Loading ends in the cover animation, stage 4, with the title music started fresh.
			gameFlow = GF_GAMEFLOW4;
			closeMusic();
			titleMusic();
		}
		// GAME FLOW 1
		else if (gameFlow == GF_GAMEFLOW1)
		{
			// GF1Time counts frames, not data() steps, and every frame starts black, so items
			// drawn on one tick show as single-frame flashes: ticks 15 and 45 flash white with
			// effect 0, ticks 65 to 74 alternate white and the background with effect 1 at 65, and
			// from 74 the background stays. Tick 75 ends the stage.
			GF1Time++;
			if (GF1Time == 15 || GF1Time == 45)
			{
				playEffectMusicPlayer(0);
				flashWhiteSpr.paint(g);
			}

			if (GF1Time == 15 || GF1Time == 66)
			{
				fightSpr.paint(g);
			}
			if (GF1Time == 45 || GF1Time == 66 || GF1Time == 69 || GF1Time == 72 || GF1Time >= 74)
			{
				titleBackSpr.paint(g);
				if (GF1Time == 66 || GF1Time == 72)
				{
					fightSpr.paint(g);
				}
			}
			if (GF1Time == 65 || GF1Time == 68 || GF1Time == 71 || GF1Time == 74)
			{
				flashWhiteSpr.paint(g);
				if (GF1Time == 65)
				{
					playEffectMusicPlayer(1);
				}
			}
			if (GF1Time >= 75)
			{
				GF1NextStage = true;
			}
			if (GF1NextStage)
			{
				closeON = true;
			}
			if (closeON)
			{
				special_close();
			}
		}
		// GAME FLOW 2
		else if (gameFlow == GF_GAMEFLOW2)
		{
			// Paint order sets the layers: background, dark gradient, camera lights, table, lines,
			// then the random white flash, the buttons and icons, and backDressSpr on top.
			titleBackSpr.paint(g);
			disBlackSpr.paint(g);
			cameraLightVPaint(g);
			titleBackTableSpr.paint(g);
			for (int i = 0; i < titleBackLineSpr.length; i++)
			{
				titleBackLineSpr[i].paint(g);
			}
			flashWhiteSprAct();
			startGameSpr.paint(g);
			continueGameSpr.paint(g);
			moreGameSpr.paint(g);
			exitGameSpr.paint(g);
			musicSwitchSpr.paint(g);
			informationSwitchSpr.paint(g);
			backDressSpr.paint(g);
			if (GF2NextStage)
			{
				closeON = true;
			}
			if (closeON)
			{
				special_close();
			}
		}
		// GAME FLOW 3
		else if (gameFlow == GF_GAMEFLOW3)
		{
			titleBackSpr.paint(g);
			disBlackSpr.paint(g);
			cameraLightVPaint(g);
			titleBackTableSpr.paint(g);
			for (int i = 0; i < titleBackLineSpr.length; i++)
			{
				titleBackLineSpr[i].paint(g);
			}
			// Flash and hand appear only for the four text buttons; the information icon has its
			// own frame blink.
			if (GF2SelectIndex >= 1 && GF2SelectIndex <= 4)
			{
				flashSpr.paint(g);
				mittSpr.paint(g);
			}
			startGameSpr.paint(g);
			continueGameSpr.paint(g);
			moreGameSpr.paint(g);
			exitGameSpr.paint(g);
			musicSwitchSpr.paint(g);
			informationSwitchSpr.paint(g);
			backDressSpr.paint(g);
			if (GF3NextStage)
			{
				closeON = true;
			}
			if (closeON)
			{
				special_close();
			}
		}
		// GAME FLOW 4
		else if (gameFlow == GF_GAMEFLOW4)
		{
			titleSpr.paint(g);
			flashWhiteSprAct();
			titleTouchSpr.paint(g);
			if (GF4NextStage)
			{
				closeON = true;
			}
			if (closeON)
			{
				special_close();
			}
		}
		// GAME FLOW 5
		else if (gameFlow == GF_GAMEFLOW5)
		{
			if (GF5NextStage)
			{
				closeON = true;
			}
			if (closeON)
			{
				special_close();
			}
		}
		// GAME FLOW 13
		else if (gameFlow == 13)
		{
			restartGameSpr.paint(g);
		}
		g.setColor(255, 0, 0);
		kcp.flushGraphics();
	}

	public void sleep()
	{
		// Pads each pass to 30 ms: a pass that took 12 ms sleeps 18 ms, and a pass of 30 ms or
		// more does not sleep at all.
		try
		{
			if (dtime < 30)
			{
				int sleeptime = (int) (30 - dtime);
				Thread.sleep(sleeptime);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void special_close()
	{
		// Leaving stage 4 paints black first and frees the cover sprite and touch prompt. Stage 2
		// moves to stage 3 with bottomActTime zeroed, so the press animation starts from step 0,
		// and stage 3 acts on GF2SelectIndex.
		if (gameFlow == GF_GAMEFLOW4)
		{
			// 畫黑
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
		}
		// Key state gathered during the stage being left is dropped before the next stage begins.
		kcp.resetKeyCode();
		if (gameFlow == GF_GAMEFLOW1)
		{
			gameFlow = GF_GAMEFLOW4;
			GF1Time = 0;
			GF1NextStage = false;
		} else if (gameFlow == GF_GAMEFLOW2)
		{
			gameFlow = GF_GAMEFLOW3;
			GF2NextStage = false;
			bottomActTime = 0;
		} else if (gameFlow == GF_GAMEFLOW3)
		{
			// Start and continue both go through nextStage().
			if (GF2SelectIndex == 1)
			{
				nextStage();
			} else if (GF2SelectIndex == 2)
			{
				nextStage();
			} else if (GF2SelectIndex == 3)
			{
				downloadGame();
			} else if (GF2SelectIndex == 4)
			{
				exitGame();
			} else if (GF2SelectIndex == 5)
			{
				// Info runs its own loop on this thread; sleeping is set while it runs and cleared
				// afterwards, and then the menu is shown again.
				sleeping = true;
				Info IFCanvas = new Info(kcp, g);
				IFCanvas.run();
				IFCanvas = null;
				sleeping = false;
				gameFlow = GF_GAMEFLOW2;
			} else if (GF2SelectIndex == 6)
			{
			}
			GF3NextStage = false;
		} else if (gameFlow == GF_GAMEFLOW4)
		{
			gameFlow = GF_GAMEFLOW2;
			GF4NextStage = false;
			if (titleSpr != null)
			{
				titleSpr = null;
				System.gc();
			}
			if (titleTouchSpr != null)
			{
				titleTouchSpr = null;
				System.gc();
			}
		} else if (gameFlow == GF_GAMEFLOW5)
		{
			gameFlow = GF_GAMEFLOW2;
			GF5Time = 0;
			GF5NextStage = false;
		}
		closeON = false;
	}

	private void exitGame()
	{
		// Sets sleeping so run() stops after this pass, then asks the MIDlet to exit.
		sleeping = true;
		GameMidlet.gm.exit();
		System.gc();
	}

	private void nextStage()
	{
		// Releases all sounds and sets MainControl.flow to 12 with sleeping, so run() returns
		// after this pass.
		kcp.resetKeyCode();
		closeMusic();
		closeEffectMusic();
		sleeping = true;
		MainControl.flow = 12;
	}

	private void downloadGame()
	{
		// Asks the platform to open a store page; a failed request is printed and the screen is
		// still blanked, the music released and the MIDlet exited.
		try
		{
			GameMidlet.gm.platformRequest("http://store.example/publisher/sample");
		} catch (Exception e1)
		{
			e1.printStackTrace();
		}
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
		if (backmusicPlayer != null)
		{
			backmusicPlayer.close();
			backmusicPlayer = null;
		}
		GameMidlet.gm.exit();
		System.gc();
	}

	private void titleMusic()
	{
		// Creates a new repeating MIDI player on each call at kcp's volume; every caller in this
		// class runs closeMusic() first, so the old player is released.
		backmusicPlayer = new SoundObj("/sounds/title.mid", "audio/midi");
		backmusicPlayer.set_IsRepeat(true);
		int tempsound = kcp.getVolume();
		backmusicPlayer.setVolume(tempsound);
		backmusicPlayer.playSound(1);
	}

	private void closeMusic()
	{
		if (backmusicPlayer != null)
		{
			backmusicPlayer.close();
			backmusicPlayer = null;
			System.gc();
		}
	}

	private void playEffectMusicPlayer(int type)
	{
		// Plays slot type once; a null slot or a type outside 0 to 4 does nothing.
		if (type == 0)
		{
			if (effectMusicPlayer[0] != null)
			{
				effectMusicPlayer[0].playSound(1);
			}
		} else if (type == 1)
		{
			if (effectMusicPlayer[1] != null)
			{
				effectMusicPlayer[1].playSound(1);
			}
		} else if (type == 2)
		{
			if (effectMusicPlayer[2] != null)
			{
				effectMusicPlayer[2].playSound(1);
			}
		} else if (type == 3)
		{
			if (effectMusicPlayer[3] != null)
			{
				effectMusicPlayer[3].playSound(1);
			}
		} else if (type == 4)
		{
			if (effectMusicPlayer[4] != null)
			{
				effectMusicPlayer[4].playSound(1);
			}
		}
	}

	private void makEffectMusicPlayer(int type)
	{
		// Fills one slot with a non-repeating WAV player at the current kcp volume; a type outside
		// 0 to 4 leaves the array untouched.
		if (type == 0)
		{
			effectMusicPlayer[0] = new SoundObj("/sounds/effect/flash.wav", "audio/x-wav");
			effectMusicPlayer[0].set_IsRepeat(false);
			effectMusicPlayer[0].setVolume(kcp.getVolume());
		} else if (type == 1)
		{
			effectMusicPlayer[1] = new SoundObj("/sounds/effect/flash2.wav", "audio/x-wav");
			effectMusicPlayer[1].set_IsRepeat(false);
			effectMusicPlayer[1].setVolume(kcp.getVolume());
		} else if (type == 2)
		{
			effectMusicPlayer[2] = new SoundObj("/sounds/effect/cam.wav", "audio/x-wav");
			effectMusicPlayer[2].set_IsRepeat(false);
			effectMusicPlayer[2].setVolume(kcp.getVolume());
		} else if (type == 3)
		{
			effectMusicPlayer[3] = new SoundObj("/sounds/effect/cam2.wav", "audio/x-wav");
			effectMusicPlayer[3].set_IsRepeat(false);
			effectMusicPlayer[3].setVolume(kcp.getVolume());
		} else if (type == 4)
		{
			effectMusicPlayer[4] = new SoundObj("/sounds/effect/playerheavyhit.wav",
					"audio/x-wav");
			effectMusicPlayer[4].set_IsRepeat(false);
			effectMusicPlayer[4].setVolume(kcp.getVolume());
		}
	}

	private void closeEffectMusic()
	{
		// Each loaded effect is closed and its slot nulled, so playEffectMusicPlayer() plays
		// nothing afterwards.
		for (int i = 0; i < effectMusicPlayer.length; i++)
		{
			if (effectMusicPlayer[i] != null)
			{
				System.out.println("刪除音效前");
				effectMusicPlayer[i].close();
				effectMusicPlayer[i] = null;
				System.out.println("刪除音效後");
				System.gc();
			}
		}
	}

	// *************WidthSelect start*************//
	// 240*320
	private void Screen240()
	{
		// The restart note offsets are set only in this 240-wide setup.
		bgX = kcp.screenX;
		bgY = kcp.screenY;

		// *************restartGameSpr restartGame start*************//
		restartGameSprX = bgX + 160;
		restartGameSprY = bgY + 175;
		// *************restartGameSpr restartGame end*************//
	}

	// 176*220
	private void Screen176()
	{
		bgX = kcp.screenX;
		bgY = kcp.screenY;
	}

	private void checkSprNull(Sprite spr)
	{
		// Calls System.gc() when a sprite was already loaded; the field itself is reassigned by
		// the calling load method.
		if (spr != null)
		{
			spr = null;
			System.gc();
		}
	}

	private void checkNewSprNull(NewSprite nspr)
	{
		if (nspr != null)
		{
			nspr = null;
			System.gc();
		}
	}

	// *************WidthSelect end*************//
	// //////////////////////////////////////////////// other
	public int getGF2SelectIndex()
	{
		// Gives callers the last menu choice, 1 to 5 as kept in GF2SelectIndex.
		return GF2SelectIndex;
	}
}
