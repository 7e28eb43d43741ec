/*
 * Builds and runs one battle stage. The constructor loads the background, the two turn time bars,
 * the attack panel, the player action icons and, for stage 0, the tutorial sprites, then puts the
 * stage's enemy into enemyV. Each tick, roundPrePlay and roundWinPlay step scripted intro and
 * victory sequences by a step number. roundAct advances the turn timer, swaps roundSide when a bar
 * fills, maps the enemy's action code to its next state, and updates the icons and the tutorial.
 * Act methods set shake and flash flags that screenShake and screenFlash consume, while the paint
 * methods only draw the current sprite state.
 */
package com.fenvinix.game;

import com.fenvinix.title.KeyCodePerformer;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import kiwi.database.newsprite.NewSprite;

/**
 * Holds one stage's state. All positions are offsets from bgX/bgY, and every act method treats
 * element 0 of enemyV as the lead enemy.
 */
public class Round
{
	
	/**
	 * Picks random variants in the intro and victory scripts (nextInt(2), nextInt(4)) and the
	 * random flashes in roundAct (nextInt(6)).
	 */
	Random RM = new Random();
	
	/**
	 * Stage origin, copied from KeyCodePerformer when the field initializers run. attackChoiceXY
	 * below is computed from it, so these two fields must stay declared above that array.
	 */
	private int bgX = KeyCodePerformer.screenX; // 舞台X座標
	private int bgY = KeyCodePerformer.screenY; // 舞台Y座標
	/**
	 * Counts side switches: roundAct adds one each time a time bar fills, so 0 is the opening
	 * player side and 1 the first enemy side. The tutorial branches key off this value.
	 */
	public int roundNum; // 回合數字
	/**
	 * Flipped only in roundAct when the active bar reaches 68; dataLoad starts every stage on the
	 * player side.
	 */
	public int roundSide; // 回合方 0:玩家 1:敵人
	
	/**
	 * Ticks since the active bar last grew. roundAct raises it only while the lead enemy is alive
	 * and zeroes it when it reaches that side's count time.
	 */
	public int roundTime;
	/*-------------------------
	 * 背景區圖片
	 -------------------------*/
	public Sprite backRoundSpr;
	/**
	 * Shares its home position with backRoundSpr; screenShake moves it and puts it back at
	 * (bgX-30, bgY-54).
	 */
	public Sprite backRoundTableSpr;
	/**
	 * Three line sprites that share one image and sit 50 px apart. screenShake recomputes their
	 * home x as bgX+220-i*50, so the spacing here and in backRoundLineSprLoad must match.
	 */
	public Sprite[] backRoundLineSpr;
	
	/*-------------------------
	 * 回合時間區
	 -------------------------*/
	public int playerRoundTime; // 玩家回合時間條時間
	/**
	 * Number of roundAct ticks per bar step. With the value 5 set in dataLoad, the bar grows on
	 * every fifth call.
	 */
	public int playerRoundCountTime; // 玩家回合時間計數 < roundTime
	/**
	 * Enemy bar fill, counting up to 68; set back to 0 when the enemy side ends.
	 */
	public int npcRoundTime; // 敵回合時間條時間
	public int npcRoundCountTime; // 敵回合時間計數 < roundTime
	public Sprite playerRoundTimeSpr; // 玩家回合時間條
	public Sprite npcRoundTimeSpr; // 敵回合時間條
	/**
	 * Marker drawn at the leading edge of whichever bar is active.
	 */
	public Sprite roundTimeLineSpr;
	public Sprite underRoundTimeSpr; // 回合時間條底圖
	public Sprite attackChoiceUpSpr; // 攻擊選擇面板
	public Sprite attackChoiceDownSpr;
	/**
	 * Set on each side switch. attackChoiceSprAct2 animates the panel while it is true and clears
	 * it once the two halves have crossed.
	 */
	public boolean isAttackChoiceAct; // 攻擊選擇面板是否執行
	public int attackChoiceActTime;
	/**
	 * Home positions: row 0 for attackChoiceDownSpr and row 1 for attackChoiceUpSpr, 10 px apart
	 * on the same y.
	 */
	public int[][] attackChoiceXY = {{bgX+306,bgY+281},{bgX+316,bgY+281}};
	
	/*-------------------------
	 * 玩家攻擊圖形
	 -------------------------*/
	public NewSprite deadlyHitSpr;
	public Sprite reHitSpr;
	/**
	 * Drives the left-right jiggle of reHitSpr in a five-tick cycle; zeroed on every player-side
	 * tick.
	 */
	public int reHitSprActTime;
	public Sprite hideSpr;
	/**
	 * Step counter for the dodge icon blink, held at 5 once the blink is done.
	 */
	public int hideSprActTime;
	public Sprite defenceSpr;
	/**
	 * Step counter for the defence icon blink, held at 5 once the blink is done.
	 */
	public int defenceSprActTime;
	/*-------------------------
	 * 敵人動畫區
	 -------------------------*/
	private NewSprite basicEnemySpr;
	
	/**
	 * dataLoad fills this with one Enemy for rnum 0 to 3, and every act method reads element 0 as
	 * the lead enemy.
	 */
	public Vector enemyV = new Vector();
	
	/*-------------------------
	 * 螢幕震動區
	 -------------------------*/
	public boolean isScreenShake;
	/**
	 * Ticks into the current shake. screenShake zeroes it when a shake ends, after 5 ticks or 10
	 * ticks depending on the type.
	 */
	public int screenShakeTime;
	/**
	 * Shake style read by screenShake: types 0-2 shake sideways with rising amplitude and
	 * vibration, types 4-7 bounce vertically.
	 */
	public int screenShakeType;
	/*-------------------------
	 * 螢幕閃爍區
	 -------------------------*/
	public boolean isScreenFlash;
	/**
	 * Ticks into the current flash. It is counted in screenFlash, which runs from roundPaint, so
	 * it advances per paint call rather than per logic tick.
	 */
	public int screenFlashTime;
	public int screenFlashType;	// 0:白光閃一次	1:白光多次閃爍	3:紅光閃一次	4:紅光多次閃爍
	
	/********************************************
	 * guide相關範圍
	 *******************************************/
	public Sprite guideAttackLineSpr;
	public Sprite guideAttackHandSpr;
	public Sprite guideHideLineRightSpr;
	public Sprite guideHideLineLeftSpr;
	public Sprite guideHideHandSpr;
	public Sprite guideWordBackSpr;
	public Sprite guideWordSpr;
	public Sprite guideYellowSpr;
	public Sprite guideArrowSpr;
	/**
	 * Frame counter for the tutorial script in guideAct2. roundAct zeroes it at every side switch,
	 * so each side's guide replays from tick 1.
	 */
	public int guideActTime;
	
	// 實體單一回合實體
	public Round(int rnum)
	{
		// Both size branches set bgX/bgY the same way. A width from 177 to 239 runs neither branch
		// and keeps the field-initializer values.
		if(KeyCodePerformer.DEFAULT_WIDTH>=240)
		{
			Screen240();
		}
		else if(KeyCodePerformer.DEFAULT_WIDTH<=176)
		{
			Screen176();
		}
		// Must run before dataLoad, because dataLoad hands basicEnemySpr to the new Enemy.
		basicEnemySprLoad(rnum);
		dataLoad(rnum);
		
	}
	
	/**
	 * Resets the side and step timing, loads every sprite for stage rnum and refills enemyV. Stage
	 * 0 also loads the tutorial sprites.
	 */
	private void dataLoad(int rnum)
	{
		roundSide = 0;
		
		// Both sides take five roundAct ticks per bar step.
		playerRoundCountTime = 5;
		npcRoundCountTime = 5;
		
		backRoundSprLoad(rnum);
		backRoundTableSprLoad();
		backRoundLineSprLoad();
		
		underRoundTimeSprLoad();
		playerRoundTimeSprLoad();
		npcRoundTimeSprLoad();
		roundTimeLineSprLoad();
		attackChoiceDownSprLoad();
		attackChoiceUpSprLoad();
		
		deadlyHitSprLoad();
		reHitSprLoad();
		hideSprLoad();
		defenceSprLoad();
		
		// This is the only place the guide sprites are created, and every guide method that
		// touches them first tests en.enemyType==0.
		if(rnum==0)
		{
			guideAttackLineSprLoad();
			guideHideLineLeftSprLoad();
			guideHideLineRightSprLoad();
			guideAttackHandSprLoad();
			guideHideHandSprLoad();
			guideWordBackSprLoad();
			guideWordSprLoad();
			guideYellowSprLoad();
			guideArrowSprLoad();
			
		}
		
		
		
		// Clears any earlier enemy before adding the new one, so element 0 is this stage's enemy.
		if(enemyV.size()>0)
		{
			enemyV.removeAllElements();
			System.gc();
		}
		
		// Only rnum 0 to 3 add an enemy, and each gets the basicEnemySpr loaded for the same rnum.
		if(rnum==0)
		{
			enemyV.addElement(new Enemy(0,basicEnemySpr));
		}
		else if(rnum==1){
			enemyV.addElement(new Enemy(1,basicEnemySpr));
		}
		else if(rnum==2){
			enemyV.addElement(new Enemy(2,basicEnemySpr));
		}
		else if(rnum==3){
			enemyV.addElement(new Enemy(3,basicEnemySpr));
		}
		

	}

	/**
	 * Replaces basicEnemySpr with the NewSprite set for rnum 0-3 from /newsprite/, running a
	 * garbage collection first if an old one was held. It then prints the new sprite's size to the
	 * console.
	 */
	private void basicEnemySprLoad(int rnum)
	{
		if(basicEnemySpr!=null)
		{
			basicEnemySpr = null;
			System.gc();
		}
		if(rnum==0)
		{
			basicEnemySpr = NewSprite.getNewSprite("ene01","/newsprite/");
		}
		else if(rnum==1)
		{
			basicEnemySpr = NewSprite.getNewSprite("ene02","/newsprite/");
		}
		else if(rnum==2)
		{
			basicEnemySpr = NewSprite.getNewSprite("ene03","/newsprite/");
		}
		else if(rnum==3)
		{
			basicEnemySpr = NewSprite.getNewSprite("ene04","/newsprite/");
		}
		
		System.out.println("basicEnemySpr.getw: "+basicEnemySpr.getWidth());
		System.out.println("basicEnemySpr.geth: "+basicEnemySpr.getHeight());
	}
	
	/********************************************
	 * guide arrow圖片讀取
	 *******************************************/
	private void guideArrowSprLoad()
	{
		// Loaded hidden; guideAct2 shows it and makes it blink in the later tutorial phases.
		checkSprNull(guideArrowSpr);
		
		try
		{
			Image temp = Image.createImage("/images/downarr.png");
			guideArrowSpr = new Sprite(temp,temp.getWidth(),temp.getHeight());
		}
		catch (IOException e)
		{
		}
		guideArrowSpr.setVisible(false);
	}
	/********************************************
	 * guide yellow area圖片讀取
	 *******************************************/
	private void guideYellowSprLoad()
	{
		checkSprNull(guideYellowSpr);
		
		try
		{
			Image temp = Image.createImage("/images/yellowarea.png");
			guideYellowSpr = new Sprite(temp,temp.getWidth(),temp.getHeight());
		}
		catch (IOException e)
		{
		}
	}
	/********************************************
	 * guide word圖片讀取
	 *******************************************/
	private void guideWordSprLoad()
	{
		checkSprNull(guideWordSpr);
		
		try
		{
			Image temp = Image.createImage("/images/newword2.png");
			// The word image is cut into eight frames of equal width, and guideAct2 picks one per
			// tutorial phase with setFrame.
			guideWordSpr = new Sprite(temp,temp.getWidth()/8,temp.getHeight());
		}
		catch (IOException e)
		{
		}
		guideWordSpr.setPosition(bgX+42-5,bgY+199-25);
	}
	/********************************************
	 * guide word back圖片讀取
	 *******************************************/
	private void guideWordBackSprLoad()
	{
		checkSprNull(guideWordBackSpr);
		
		try
		{
			Image temp = Image.createImage("/images/wordback.png");
			guideWordBackSpr = new Sprite(temp,temp.getWidth(),temp.getHeight());
		}
		catch (IOException e)
		{
		}
		guideWordBackSpr.setPosition(bgX+14,bgY+141-20);
	}
	/********************************************
	 * guide attack line圖片讀取
	 *******************************************/
	private void guideAttackLineSprLoad()
	{
		checkSprNull(guideAttackLineSpr);
		
		try
		{
			Image temp = Image.createImage("/images/tea02.png");
			guideAttackLineSpr = new Sprite(temp,temp.getWidth(),temp.getHeight());
		}
		catch (IOException e)
		{
		}
	}
	/********************************************
	 * guide hide line圖片讀取
	 *******************************************/
	private void guideHideLineLeftSprLoad()
	{
		checkSprNull(guideHideLineLeftSpr);
		
		try
		{
			Image temp = Image.createImage("/images/bluearrow.png");
			// Left hide line; it starts hidden and is shown only in guideAct2's upward-swipe phase
			// of round 1.
			guideHideLineLeftSpr = new Sprite(temp,temp.getWidth(),temp.getHeight());
		}
		catch (IOException e)
		{
		}
		guideHideLineLeftSpr.setVisible(false);
	}
	/********************************************
	 * guide hide line圖片讀取
	 *******************************************/
	private void guideHideLineRightSprLoad()
	{
		checkSprNull(guideHideLineRightSpr);
		
		try
		{
			Image temp = Image.createImage("/images/tea03.png");
			guideHideLineRightSpr = new Sprite(temp,temp.getWidth(),temp.getHeight());
		}
		catch (IOException e)
		{
		}
		// Starts hidden; guideAct2 shows it for the downward-swipe phase of round 1.
		guideHideLineRightSpr.setVisible(false);
	}
	/********************************************
	 * guide hide hand圖片讀取
	 *******************************************/
	private void guideHideHandSprLoad()
	{
		checkSprNull(guideHideHandSpr);
		
		try
		{
			Image temp = Image.createImage("/images/tea01.png");
			// Uses the same hand image as guideAttackHandSpr.
			guideHideHandSpr = new Sprite(temp,temp.getWidth(),temp.getHeight());
		}
		catch (IOException e)
		{
		}
		
		guideHideHandSpr.setPosition(bgX+110,bgY+166);
	}
	/********************************************
	 * guide attack hand圖片讀取
	 *******************************************/
	private void guideAttackHandSprLoad()
	{
		checkSprNull(guideAttackHandSpr);
		
		try
		{
			Image temp = Image.createImage("/images/tea01.png");
			guideAttackHandSpr = new Sprite(temp,temp.getWidth(),temp.getHeight());
		}
		catch (IOException e)
		{
		}
		
		guideAttackHandSpr.setPosition(bgX+30,bgY+400);
	}
	
	/********************************************
	 * guide 行為判斷
	 * @param en 傳入Enemy物件
	 * @param hn 傳入Heroman物件
	 *******************************************/
	private void guideAct(Enemy en, Heroman hn)
	{
		
		// 攻擊指南
		if(roundNum==0&&en.enemyType==0)
		{
			// The attack swipe runs only while the enemy has exactly 100 hp and the hero is in
			// state 0. Each call moves the hand 15 px right until its right edge would pass the
			// line's right edge, then moves it back to the line's start.
			if(en.enemyHp==100)
			{
				// 攻擊指南線
				if(hn.heromanState==0)
				{
					guideAttackLineSpr.setPosition(bgX+30,bgY+400);
					if(guideAttackHandSpr.getX()<=guideAttackLineSpr.getX()+guideAttackLineSpr.getWidth()-guideAttackHandSpr.getWidth())
					{
						guideAttackHandSpr.move(15,0);
					}
					else
					{
						guideAttackHandSpr.setPosition(guideAttackLineSpr.getX(),guideAttackLineSpr.getY());	// 歸位
					}
				}
			}
		}
		// 閃避指南
		else if(roundNum==1&&en.enemyType==0)
		{
			// The dodge swipe runs only while the player is in defence state 1 with no dodges
			// counted and the enemy is in one of the listed attack states. The hand slides down 15
			// px per call along the right line and returns to (110,166) once past its bottom.
			if(hn.playerDefenceEnemyState==1&&hn.hideCount==0)
			{
				if(en.enemyState==5
					||en.enemyState==7
					||en.enemyState==999
					||en.enemyState==13
					||en.enemyState==15)
				{
					guideHideLineRightSpr.setPosition(bgX+160,bgY+160);
					if(guideHideHandSpr.getY()<=guideHideLineRightSpr.getY()+guideHideLineRightSpr.getHeight()-guideHideHandSpr.getHeight())
					{
						guideHideHandSpr.move(0,15);
					}
					else
					{
						guideHideHandSpr.setPosition(bgX+110,bgY+166);	// 歸位
					}
				}
			}
		}
		
	}
	
	/**
	 * Tutorial script driven by guideActTime, which this method raises on each call. The phase
	 * ranges share their endpoints, so the first matching branch wins: tick 30 stays in phase one
	 * and tick 60 in phase two. Each phase is set up on its first tick and animates on the ticks
	 * after.
	 */
	private void guideAct2(Enemy en, Heroman hn)
	{
		
		// 攻擊指南
		if(roundNum==0&&en.enemyType==0)
		{
			guideActTime++;
			// Phase one (ticks 1-30) shows word frame 6, the highlight over the lower area and the
			// hand swiping along the lower line.
			if(guideActTime>=0&&guideActTime<=30)
			{
				guideWordSpr.setFrame(6);	// -- 設定每次要播的字串圖片
				// -- 初始化要在第一幀的時候做
				if(guideActTime==1)
				{
					// Places the highlight and the swipe for the lower half of the screen.
					guideYellowSpr.setPosition(bgX+0,bgY+320);
					guideAttackLineSpr.setPosition(bgX+85,bgY+507);
					guideAttackHandSpr.setPosition(bgX+14,bgY+522);
				}
				// 攻擊指南線
				if(guideAttackHandSpr.getX()<=guideAttackLineSpr.getX()+guideAttackLineSpr.getWidth()-guideAttackHandSpr.getWidth())
				{
					// Example: with the line at x 85, 100 px wide, and a 20 px hand, the hand
					// moves while x <= 165. From 14 it steps 29, 44, ..., 164; at 179 the test
					// fails and it snaps back to 14.
					guideAttackHandSpr.move(15,0);
				}
				else
				{
					guideAttackHandSpr.setPosition(bgX+14,bgY+522);	// 歸位
				}
			}
			else if(guideActTime>=30&&guideActTime<=60)
			{
				// Phase two (ticks 31-60) repeats the swipe near the top of the screen with word
				// frame 7.
				guideWordSpr.setFrame(7);	// -- 設定每次要播的字串圖片
				// -- 初始化要在第一幀的時候做
				if(guideActTime==31)
				{
					guideYellowSpr.setPosition(bgX+0,bgY+0);
					guideAttackLineSpr.setPosition(bgX+85,bgY+91);
					guideAttackHandSpr.setPosition(bgX+14,bgY+105);
				}
				// 攻擊指南線
				if(guideAttackHandSpr.getX()<=guideAttackLineSpr.getX()+guideAttackLineSpr.getWidth()-guideAttackHandSpr.getWidth())
				{
					guideAttackHandSpr.move(15,0);
				}
				else
				{
					guideAttackHandSpr.setPosition(bgX+14,bgY+105);	// 歸位
				}
			}
			else if(guideActTime>=60&&guideActTime<=90)
			{
				// Phase three shows word frame 5 with the arrow blinking near the bottom, and
				// hides the highlight, line and hand.
				guideWordSpr.setFrame(5);	// -- 設定每次要播的字串圖片
				if(guideActTime==61)
				{
					guideArrowSpr.setPosition(bgX+109,bgY+515);
					guideArrowSpr.setVisible(true);
				}
				
				// Hidden on ticks that are multiples of five (65, 70, 75...) and visible
				// otherwise, so the arrow flickers once per five ticks.
				if(guideActTime%5==0)
				{
					guideArrowSpr.setVisible(false);
				}
				else
				{
					guideArrowSpr.setVisible(true);
				}
				guideYellowSpr.setVisible(false);
				guideAttackLineSpr.setVisible(false);
				guideAttackHandSpr.setVisible(false);
			}
		}
		// 閃避指南
		else if(roundNum==1&&en.enemyType==0)
		{
			guideActTime++;
			// Round-1 dodge guide: a downward swipe for ticks 1-30, an upward swipe for 31-60,
			// then two blinking-arrow phases with word frames 2 and 0. After tick 120 no branch
			// matches and the sprites keep their last state.
			if(guideActTime>=0&&guideActTime<=30)
			{
				guideWordSpr.setFrame(4);	// -- 設定每次要播的字串圖片
				// -- 初次設定要在第一幀的時候做
				if(guideActTime==1)
				{
					guideHideLineRightSpr.setPosition(bgX+166,bgY+166);
					guideHideLineRightSpr.setVisible(true);
					guideArrowSpr.setVisible(false);
					// The attack hand sprite is reused as the swipe hand here; this method never
					// moves guideHideHandSpr.
					guideAttackHandSpr.setVisible(true);
					
					guideAttackHandSpr.setPosition(bgX+92,bgY+166);
				}
				// 向下滑動的閃避指南
				if(guideAttackHandSpr.getY()<=guideHideLineRightSpr.getY()+guideHideLineRightSpr.getHeight()-guideAttackHandSpr.getHeight())
				{
					// Moves down while its bottom stays within the right line's bottom edge, then
					// returns to (92,166).
					guideAttackHandSpr.move(0,15);
				}
				else
				{
					guideAttackHandSpr.setPosition(bgX+92,bgY+166);	// 歸位
				}
			}
			else if(guideActTime>=30&&guideActTime<=60)
			{
				guideWordSpr.setFrame(4);	// -- 設定每次要播的字串圖片
				// -- 初次設定要在第一幀的時候做
				if(guideActTime==31)
				{
					guideHideLineLeftSpr.setVisible(true);
					guideHideLineRightSpr.setVisible(false);
					guideArrowSpr.setVisible(false);
					
					guideHideLineLeftSpr.setPosition(bgX+166,bgY+166);
					guideAttackHandSpr.setPosition(bgX+92,bgY+410);	// 歸位
				}
				// 向上滑動的閃避指南
				if(guideAttackHandSpr.getY()>=guideHideLineLeftSpr.getY()+guideAttackHandSpr.getHeight())
				{
					// Moves up 15 px while its y is at least the left line's top plus one hand
					// height, then snaps back to y 410.
					guideAttackHandSpr.move(0,-15);
				}
				else
				{
					guideAttackHandSpr.setPosition(bgX+92,bgY+410);	// 歸位
				}
			}
			else if(guideActTime>=61&&guideActTime<=90)
			{
				// Tick 90 falls in this range rather than the next, so the setup for the y-50
				// arrow runs only at tick 91.
				guideWordSpr.setFrame(2);	// -- 設定每次要播的字串圖片
				if(guideActTime==61)
				{
					guideHideLineLeftSpr.setVisible(false);
					guideHideLineRightSpr.setVisible(false);
					guideAttackHandSpr.setVisible(false);
					guideArrowSpr.setVisible(true);
					guideArrowSpr.setPosition(bgX+120,bgY+55);
				}
				if(guideActTime%5==0)
				{
					guideArrowSpr.setVisible(false);
				}
				else
				{
					guideArrowSpr.setVisible(true);
				}
			}
			else if(guideActTime>=90&&guideActTime<=120)
			{
				guideWordSpr.setFrame(0);
				if(guideActTime==91)
				{
					guideHideLineLeftSpr.setVisible(false);
					guideHideLineRightSpr.setVisible(false);
					guideAttackHandSpr.setVisible(false);
					guideArrowSpr.setVisible(true);
					guideArrowSpr.setPosition(bgX+120,bgY+50);
				}
				if(guideActTime%5==0)
				{
					guideArrowSpr.setVisible(false);
				}
				else
				{
					guideArrowSpr.setVisible(true);
				}
			}
			
		}
		else if(roundNum>1&&en.enemyType==0)
		{
			// From round 2 on, the guide runs only while a pursuit is active and none has been
			// counted yet, so it shows during the first counted pursuit.
			if(en.isPlayerRehitEnemy==true&&en.playerRehitEnemyCount==0)	// 被敵追擊 行動停止
			{
				guideActTime++;
				if(guideActTime>=0&&guideActTime<=30)
				{
					// 追擊時的攻擊指南
					if(en.isPlayerRehitEnemy==true&&en.playerRehitEnemyCount==0)
					{
						guideWordSpr.setFrame(3);	// -- 設定每次要播的字串圖片
						if(guideActTime==1)
						{
							guideArrowSpr.setVisible(false);
							guideHideLineRightSpr.setPosition(bgX+166,bgY+166);
							guideHideLineRightSpr.setVisible(false);
							guideAttackLineSpr.setVisible(true);
							guideAttackLineSpr.setPosition(bgX+80,bgY+500);
							guideAttackHandSpr.setVisible(true);
							guideAttackHandSpr.setPosition(bgX+25,bgY+516);
						}
						// 攻擊指南線
						if(guideAttackHandSpr.getX()+guideAttackHandSpr.getWidth()<=guideAttackLineSpr.getX()+guideAttackLineSpr.getWidth())
						{
							// Same limit as the other swipes, written as the hand's right edge
							// against the line's right edge.
							guideAttackHandSpr.move(15,0);
						}
						else
						{
							guideAttackHandSpr.setPosition(bgX+25,bgY+516);	// 歸位
						}
					}
				}
			}
		}
	}
	
	/**
	 * Guide paint methods draw only when gameflow is 1 and the lead enemy has type 0. The two hide
	 * lines paint only in round 1, where guideAct2 also switches their visibility.
	 */
	public void guideHideLineLeftSprPaint(Graphics g,Enemy en,Heroman hn,int gameflow)
	{
		if(gameflow==1)
		{
			if(roundNum==1&&en.enemyType==0)
			{
				guideHideLineLeftSpr.paint(g);
			}
		}
	}
	
	public void guideHideLineRightSprPaint(Graphics g,Enemy en,Heroman hn,int gameflow)
	{
		if(gameflow==1)
		{
			if(roundNum==1&&en.enemyType==0)
			{
				guideHideLineRightSpr.paint(g);
			}
		}
	}
	
	/**
	 * The arrow paints only in rounds 0 and 1. Its blinking comes from the setVisible calls in
	 * guideAct2, since Sprite.paint skips invisible sprites.
	 */
	public void guideArrowSprPaint(Graphics g,Enemy en,Heroman hn,int gameflow)
	{
		if(gameflow==1)
		{
			if(roundNum==0||roundNum==1)
			{
				if(en.enemyType==0)
				{
					guideArrowSpr.paint(g);
				}
			}
		}
	}
	
	/**
	 * The highlight paints in round 0 only.
	 */
	public void guideYellowAreaSprPaint(Graphics g,Enemy en,Heroman hn,int gameflow)
	{
		if(gameflow==1)
		{
			if(roundNum==0)
			{
				if(en.enemyType==0)
				{
					guideYellowSpr.paint(g);
				}
			}
			
		}
	}
	
	/**
	 * The word and its backing also paint after round 1, but only while a pursuit is active and
	 * none has been counted yet, matching guideAct2's third branch.
	 */
	public void guideWordSprPaint(Graphics g,Enemy en,Heroman hn,int gameflow)
	{
		if(gameflow==1)
		{
			if(roundNum==0||roundNum==1)
			{
				if(en.enemyType==0)
				{
					guideWordSpr.paint(g);
				}
			}
			else if(roundNum>1&&en.enemyType==0)
			{
				if(en.isPlayerRehitEnemy==true&&en.playerRehitEnemyCount==0)	// 被敵追擊 行動停止
				{
					guideWordSpr.paint(g);
				}
			}
		}
	}
	
	public void guideWordBackSprPaint(Graphics g,Enemy en,Heroman hn,int gameflow)
	{
		if(gameflow==1)
		{
			if(roundNum==0||roundNum==1)
			{
				if(en.enemyType==0)
				{
					guideWordBackSpr.paint(g);
				}
			}
			else if(roundNum>1&&en.enemyType==0)
			{
				if(en.isPlayerRehitEnemy==true&&en.playerRehitEnemyCount==0)	// 被敵追擊 行動停止
				{
					guideWordBackSpr.paint(g);
				}
			}
		}
	}
	
	/**
	 * The attack line paints in round 0 and during the later pursuit guide, but not in round 1.
	 */
	public void guideAttackLineSprPaint(Graphics g,Enemy en,Heroman hn,int gameflow)
	{
		if(gameflow==1)
		{
			if(roundNum==0)
			{
				if(en.enemyType==0)
				{
					guideAttackLineSpr.paint(g);
				}
			}
			else if(roundNum>1&&en.enemyType==0)
			{
				if(en.isPlayerRehitEnemy==true&&en.playerRehitEnemyCount==0)	// 被敵追擊 行動停止
				{
					guideAttackLineSpr.paint(g);
				}
			}
		}
	}
	
	public void guideAttackHandSprPaint(Graphics g,Enemy en,Heroman hn,int gameflow)
	{
		if(gameflow==1)
		{
			if(roundNum==0||roundNum==1)
			{
				if(en.enemyType==0)
				{
					guideAttackHandSpr.paint(g);
				}
			}
			else if(roundNum>1&&en.enemyType==0)
			{
				if(en.isPlayerRehitEnemy==true&&en.playerRehitEnemyCount==0)	// 被敵追擊 行動停止
				{
					guideAttackHandSpr.paint(g);
				}
			}
		}
	}
	
	/********************************************
	 * guide 顯示
	 * @param g 傳入繪圖物件
	 * @param en 傳入Enemy物件
	 * @param hn 傳入Heroman物件
	 *******************************************/
	public void guidePaint(Graphics g,Enemy en,Heroman hn,int gameflow)
	{
		// Paints the four round-0 guide sprites in one call; the round-1 branch draws nothing.
		if(gameflow==1)
		{
			if(roundNum==0&&en.enemyType==0)
			{
				guideWordBackSpr.paint(g);
				guideWordSpr.paint(g);
				guideAttackLineSpr.paint(g);
				guideAttackHandSpr.paint(g);
			}
			else if(roundNum==1&&en.enemyType==0)
			{
				
			}
		}
	}
	
	/**
	 * The defence image holds two frames stacked vertically, each half the image height, which
	 * defenceSprAct alternates to blink.
	 */
	private void defenceSprLoad()
	{
		checkSprNull(defenceSpr);
		
		try
		{
			Image temp = Image.createImage("/images/b_att05.png");
			defenceSpr = new Sprite(temp,temp.getWidth(),temp.getHeight()/2);
		}
		catch (IOException e)
		{
		}
		
		defenceSpr.setPosition(bgX+12,bgY+29);
	}
	
	/**
	 * On the enemy side with the player in defence state 1, the icon blinks: tick 1 shows frame 1,
	 * tick 2 frame 0, tick 3 frame 1, tick 4 hides it, and from tick 5 it stays shown. Defence
	 * state 2 hides it and restarts the count; states 3 and 0 only set a frame. The player side
	 * hides it and zeroes the counter.
	 */
	private void defenceSprAct(Heroman hm)
	{
		if(roundSide==0)
		{
			defenceSpr.setVisible(false);
			defenceSprActTime = 0;
		}
		else
		{
			if(hm.playerDefenceEnemyState==1)
			{
				defenceSprActTime++;
				if(defenceSprActTime==1)
				{
					defenceSpr.setVisible(true);
					defenceSpr.setFrame(1);
				}
				else if(defenceSprActTime==2)
				{
					defenceSpr.setFrame(0);
				}
				else if(defenceSprActTime==3)
				{
					defenceSpr.setFrame(1);
				}
				else if(defenceSprActTime==4)
				{
					defenceSpr.setVisible(false);
				}
				else if(defenceSprActTime>=5)
				{
					defenceSpr.setVisible(true);
					// Holding the counter at 5 keeps the icon steady after the blink instead of
					// restarting it.
					defenceSprActTime = 5;
				}
			}
			else if(hm.playerDefenceEnemyState==2)
			{
				defenceSpr.setFrame(1);
				defenceSpr.setVisible(false);
				defenceSprActTime = 0;
			}
			else if(hm.playerDefenceEnemyState==3)
			{
				defenceSpr.setFrame(1);
			}
			else if(hm.playerDefenceEnemyState==0)
			{
				defenceSpr.setFrame(0);
			}
		}
	}
	
	/**
	 * Same two-frame layout as the defence icon, at the same position.
	 */
	private void hideSprLoad()
	{
		checkSprNull(hideSpr);
		
		try
		{
			Image temp = Image.createImage("/images/b_att04.png");
			hideSpr = new Sprite(temp,temp.getWidth(),temp.getHeight()/2);
		}
		catch (IOException e)
		{
		}
		
		hideSpr.setPosition(bgX+12,bgY+29);
	}
	
	/**
	 * Mirror of defenceSprAct keyed on defence state 2: the same tick 1-5 blink, hidden in state
	 * 1, and frame 0 in state 3.
	 */
	private void hideSprAct(Enemy en,Heroman hm)
	{
		if(roundSide==0)
		{
			hideSpr.setVisible(false);
			hideSprActTime = 0;
		}
		else
		{
			if(hm.playerDefenceEnemyState==1)
			{
				hideSpr.setFrame(1);
				hideSpr.setVisible(false);
				hideSprActTime = 0;
			}
			else if(hm.playerDefenceEnemyState==2)
			{
				hideSprActTime++;
				if(hideSprActTime==1)
				{
					hideSpr.setFrame(1);
					hideSpr.setVisible(true);
				}
				else if(hideSprActTime==2)
				{
					hideSpr.setFrame(0);
				}
				else if(hideSprActTime==3)
				{
					hideSpr.setFrame(1);
				}
				else if(hideSprActTime==4)
				{
					hideSpr.setVisible(false);
				}
				else if(hideSprActTime>=5)
				{
					hideSpr.setVisible(true);
					hideSprActTime = 5;
				}
			}
			else if(hm.playerDefenceEnemyState==3)
			{
				hideSpr.setFrame(0);
			}
		}
	}
	
	/**
	 * Loaded hidden at (85,345); reHitSprAct shows it only during an active pursuit.
	 */
	private void reHitSprLoad()
	{
		checkSprNull(reHitSpr);
		
		try
		{
			Image temp = Image.createImage("/images/rehitpic.png");
			reHitSpr = new Sprite(temp,temp.getWidth(),temp.getHeight());
		}
		catch (IOException e)
		{
		}
		
		reHitSpr.setPosition(bgX+85,bgY+345);
		reHitSpr.setVisible(false);
		
	}
	
	/**
	 * Runs the pursuit on the enemy side. While en.isPlayerRehitEnemy is set, each tick zeroes the
	 * enemy's normal countdown, shows and jiggles the icon, and after 30 ticks ends the pursuit
	 * and moves the hero on by its defence state. On the player side the icon is hidden and
	 * recentred.
	 */
	private void reHitSprAct(Enemy en,Heroman hn)
	{
		if(roundSide==0)
		{
			reHitSpr.setVisible(false);
			reHitSpr.setPosition(bgX+85,bgY+345);
			reHitSprActTime = 0;
		}
		else
		{
			if(en.isPlayerRehitEnemy==true)
			{
				en.normalCountDownTime = 0;	// 追擊中歸零一般倒數計時
				reHitSpr.setVisible(true);
				if(hn.playerDefenceEnemyState==3)
				{
				}
				
				// 追擊圖示左右晃動
				reHitSprActTime++;
				// Jiggle cycle: ticks 1-2 sit at +5 px and ticks 3-5 at -10 px, then the counter
				// wraps to 0, so the icon swings once every five ticks.
				if(reHitSprActTime>=0&&reHitSprActTime<=2)
				{
					reHitSpr.setPosition(bgX+85+5,bgY+345);
				}
				else if(reHitSprActTime>=3&&reHitSprActTime<=5)
				{
					reHitSpr.setPosition(bgX+85-10,bgY+345);
					if(reHitSprActTime==5)
					{
						reHitSprActTime = 0;
					}
				}
				
				// The pursuit ends on its 30th tick. playerRehitEnemyCount rises only when
				// roundNum is above 1, so a pursuit in round 1 is not counted.
				en.playerRehitEnemyTime++;
				if(en.playerRehitEnemyTime>=30)
				{
					if(roundNum>1)
					{
						en.playerRehitEnemyCount++;
					}
					en.playerRehitEnemyTime = 0;
					en.isPlayerRehitEnemy = false;
					// Defence state 1 returns the hero to state 0 and state 2 sends it to state 7.
					// State 3 first sets the defence state back to 1, then sets hero state 0.
					if(hn.playerDefenceEnemyState==1)
					{
						hn.heromanSetState(0);
					}
					else if(hn.playerDefenceEnemyState==2)
					{
						hn.heromanSetState(7);
					}
					else if(hn.playerDefenceEnemyState==3)
					{
						hn.playerDefenceEnemyState = 1;
						hn.heromanSetState(0);
					}
				}
			}
			else
			{
				reHitSpr.setVisible(false);
			}
		}
	}
	
	private void lightHitSprLoad()
	{
		
	}
	
	private void lightHitSprAct(Heroman hm)
	{
		
	}
	
	private void heavyHitSprLoad()
	{
		
	}
	
	private void heavyHitSprAct(Heroman hm)
	{
		
	}
	
	/**
	 * Loads the special-attack gauge as a NewSprite, logs its frame data, places it at the bottom
	 * left and hides it until roundAct shows it.
	 */
	private void deadlyHitSprLoad()
	{
		checkNewSprNull(deadlyHitSpr);
		
		deadlyHitSpr = NewSprite.getNewSprite("b_max","/newsprite/");
		System.out.println("deadlyHitSpr.getframeCount: "+deadlyHitSpr.getFrameCount());
		System.out.println("deadlyHitSpr.getFrameSequenceData: "+deadlyHitSpr.getFrameSequenceData());
		deadlyHitSpr.setFrameSequenceData(-1);
		deadlyHitSpr.setPosition(bgX+12,bgY+495);
		deadlyHitSpr.setVisible(false);
	}
	
	// 依玩家mp顯示必殺量表
	private void deadlyHitSprAct(Heroman hm)
	{
		// Maps mp in bands of about 20 to frames 0-5: 0-20 gives 0, 21-40 gives 1, and so on up to
		// 81-99 for frame 4 and 100 or more for frame 5. A negative mp matches no band and keeps
		// the previous frame. Example: mp 55 selects frame 2.
		if(hm.heromanMp>=0&&hm.heromanMp<=20)
		{
			deadlyHitSpr.setFrame(0);
		}
		else if(hm.heromanMp>=21&&hm.heromanMp<=40)
		{
			deadlyHitSpr.setFrame(1);
		}
		else if(hm.heromanMp>=41&&hm.heromanMp<=60)
		{
			deadlyHitSpr.setFrame(2);
		}
		else if(hm.heromanMp>=61&&hm.heromanMp<=80)
		{
			deadlyHitSpr.setFrame(3);
		}
		else if(hm.heromanMp>=81&&hm.heromanMp<=99)
		{
			deadlyHitSpr.setFrame(4);
		}
		else if(hm.heromanMp>=100)
		{
			deadlyHitSpr.setFrame(5);
		}
	}
	
	/**
	 * Creates the three line sprites from one image at x 220, 170 and 120 past bgX, the same homes
	 * screenShake restores.
	 */
	private void backRoundLineSprLoad()
	{
		backRoundLineSpr = new Sprite[3];
		for(int i = 0;i < backRoundLineSpr.length;i++)
		{
			checkSprNull(backRoundLineSpr[i]);
		}
		
		try
		{
			Image temp = Image.createImage("/images/stageline.png");
			
			for(int i = 0;i < backRoundLineSpr.length;i++)
			{
				if(i==0)
				{
					backRoundLineSpr[0] = new Sprite(temp,temp.getWidth(),temp.getHeight());
					backRoundLineSpr[0].setPosition(bgX+220,bgY-22);
				}
				else if(i==1)
				{
					backRoundLineSpr[1] = new Sprite(temp,temp.getWidth(),temp.getHeight());
					backRoundLineSpr[1].setPosition(bgX+170,bgY-22);
				}
				else if(i==2)
				{
					backRoundLineSpr[2] = new Sprite(temp,temp.getWidth(),temp.getHeight());
					backRoundLineSpr[2].setPosition(bgX+120,bgY-22);
				}
			}
			
		}
		catch (IOException e)
		{
		}
	}
	
	private void backRoundTableSprLoad()
	{
		checkSprNull(backRoundTableSpr);
		
		try
		{
			Image temp = Image.createImage("/images/stagetable.png");
			backRoundTableSpr = new Sprite(temp,temp.getWidth(),temp.getHeight());
		}
		catch (IOException e)
		{
		}
		
		backRoundTableSpr.setPosition(bgX-30,bgY-54);
	}
	
	/**
	 * Chooses the background image by rnum 0-3; all four use the same position.
	 */
	private void backRoundSprLoad(int rnum)
	{
		checkSprNull(backRoundSpr);
		
		if(rnum==0)
		{
			try
			{
				Image temp = Image.createImage("/images/testbackpic1.png");
				backRoundSpr = new Sprite(temp,temp.getWidth(),temp.getHeight());
			}
			catch (IOException e)
			{
			}
		}
		else if(rnum==1)
		{
			try
			{
				Image temp = Image.createImage("/images/testbackpic2.png");
				backRoundSpr = new Sprite(temp,temp.getWidth(),temp.getHeight());
			}
			catch (IOException e)
			{
			}
		}
		else if(rnum==2)
		{
			try
			{
				Image temp = Image.createImage("/images/testbackpic3.png");
				backRoundSpr = new Sprite(temp,temp.getWidth(),temp.getHeight());
			}
			catch (IOException e)
			{
			}
		}
		else if(rnum==3)
		{
			try
			{
				Image temp = Image.createImage("/images/testbackpic4.png");
				backRoundSpr = new Sprite(temp,temp.getWidth(),temp.getHeight());
			}
			catch (IOException e)
			{
			}
		}
		
		backRoundSpr.setPosition(bgX-30,bgY-54);
	}
	
	private void underRoundTimeSprLoad()
	{
		checkSprNull(underRoundTimeSpr);
		
		try
		{
			Image temp = Image.createImage("/images/att_bar.png");
			underRoundTimeSpr = new Sprite(temp,temp.getWidth(),temp.getHeight());
		}
		catch (IOException e)
		{
		}
		
		// Base of the time bars, painted after both bars in roundPaint.
		underRoundTimeSpr.setPosition(bgX+326,bgY+278);
	}
	
	/**
	 * Both panel halves use the same four-frame att_txt image. The down half starts on frame 2 and
	 * the up half on frame 3, the player-side pair that attackChoiceSprAct2 also restores.
	 */
	private void attackChoiceDownSprLoad()
	{
		checkSprNull(attackChoiceDownSpr);
		
		try
		{
			Image temp = Image.createImage("/images/att_txt.png");
			attackChoiceDownSpr = new Sprite(temp,temp.getWidth()/4,temp.getHeight());
		}
		catch (IOException e)
		{
		}
		
		attackChoiceDownSpr.setFrame(2);
		attackChoiceDownSpr.setPosition(attackChoiceXY[0][0],attackChoiceXY[0][1]);
	}
	
	private void attackChoiceUpSprLoad()
	{
		checkSprNull(attackChoiceUpSpr);
		
		try
		{
			Image temp = Image.createImage("/images/att_txt.png");
			attackChoiceUpSpr = new Sprite(temp,temp.getWidth()/4,temp.getHeight());
		}
		catch (IOException e)
		{
		}
		
		attackChoiceUpSpr.setFrame(3);
		attackChoiceUpSpr.setPosition(attackChoiceXY[1][0],attackChoiceXY[1][1]);
	}
	
	// 展開或收合面版
	private void attackChoiceSprAct2()
	{
		// Slides the two panel halves toward each other one pixel per call while each centre is
		// still short of the other half's home x. Once one passes, both snap home, take the frame
		// pair of the now active side (2/3 player, 0/1 enemy), and the flag clears. Example: with
		// 10 px frames the down half's centre starts 5 px short, so it moves six times and snaps
		// on the seventh call.
		if(isAttackChoiceAct)
		{
			attackChoiceActTime++;
			if(roundSide==0)
			{
				if((attackChoiceDownSpr.getX()+attackChoiceDownSpr.getWidth()/2)<=attackChoiceXY[1][0]
					&&(attackChoiceUpSpr.getX()+attackChoiceUpSpr.getWidth()/2)>=attackChoiceXY[0][0])
				{
					attackChoiceDownSpr.move(1,0);
					attackChoiceUpSpr.move(-1,0);
				}
				else
				{
					attackChoiceDownSpr.setFrame(2);
					attackChoiceUpSpr.setFrame(3);
					attackChoiceDownSpr.setPosition(attackChoiceXY[0][0],attackChoiceXY[0][1]);
					attackChoiceUpSpr.setPosition(attackChoiceXY[1][0],attackChoiceXY[1][1]);
					isAttackChoiceAct = false;
				}
			}
			else if(roundSide==1)
			{
				if((attackChoiceDownSpr.getX()+attackChoiceDownSpr.getWidth()/2)<=attackChoiceXY[1][0]
					&&(attackChoiceUpSpr.getX()+attackChoiceUpSpr.getWidth()/2)>=attackChoiceXY[0][0])
				{
					attackChoiceDownSpr.move(1,0);
					attackChoiceUpSpr.move(-1,0);
				}
				else
				{
					attackChoiceDownSpr.setFrame(0);
					attackChoiceUpSpr.setFrame(1);
					attackChoiceDownSpr.setPosition(attackChoiceXY[0][0],attackChoiceXY[0][1]);
					attackChoiceUpSpr.setPosition(attackChoiceXY[1][0],attackChoiceXY[1][1]);
					isAttackChoiceAct = false;
				}
			}	
		}
	}
	
	/**
	 * The bar image is split into 68 frames of equal height, one per unit of fill. The same 68
	 * appears in the paint scaling and in roundAct's side-switch threshold.
	 */
	private void playerRoundTimeSprLoad()
	{
		checkSprNull(playerRoundTimeSpr);
		
		try
		{
			Image temp = Image.createImage("/images/att_bar01.png");
			playerRoundTimeSpr = new Sprite(temp,temp.getWidth(),temp.getHeight()/68);
		}
		catch (IOException e)
		{
		}
	}
	
	/**
	 * Draws the player bar bottom-up: frame i goes one pixel above frame i-1, starting at y
	 * bgY+355. The count is num times rawFrameCount/68, clamped to one less than the frame count.
	 * Example: with 68 frames, num 30 draws frames 0-29 from y 355 up to 326 and puts the marker
	 * at 323; the 70 passed for the idle side clamps to 67.
	 */
	private void playerRoundTimeSprPaint(Graphics g,int num,boolean islinepaint)
	{
		int tempa = num*(playerRoundTimeSpr.getRawFrameCount()/68);
		if(tempa>=playerRoundTimeSpr.getRawFrameCount())
		{
			tempa = playerRoundTimeSpr.getRawFrameCount()-1;
		}
		
		for(int i = 0;i < tempa;i++)
		{
			playerRoundTimeSpr.setFrame(i);
			playerRoundTimeSpr.setPosition(bgX+332,bgY+355-i);
			playerRoundTimeSpr.paint(g);
		}
		
		if(islinepaint)
		{
			roundTimeLineSpr.setPosition(bgX+332,bgY+353-tempa);
			roundTimeLineSpr.paint(g);
		}
	}
	
	/**
	 * Draws the enemy bar top-down from y bgY+287, one pixel lower per frame, with the same
	 * scaling and clamp. The marker sits at the bar's lower end.
	 */
	private void npcRoundTimeSprPaint(Graphics g,int num,boolean islinepaint)
	{
		int tempa = num*(npcRoundTimeSpr.getRawFrameCount()/68);
		if(tempa>=npcRoundTimeSpr.getRawFrameCount())
		{
			tempa = npcRoundTimeSpr.getRawFrameCount()-1;
		}
		
		for(int i = 0;i < tempa;i++)
		{
			npcRoundTimeSpr.setFrame(i);
			npcRoundTimeSpr.setPosition(bgX+332,bgY+287+i);
			npcRoundTimeSpr.paint(g);
		}
		
		if(islinepaint)
		{
			roundTimeLineSpr.setPosition(bgX+332,bgY+287+tempa);
			roundTimeLineSpr.paint(g);
		}
	}
	
	private void npcRoundTimeSprLoad()
	{
		checkSprNull(npcRoundTimeSpr);
		
		try
		{
			Image temp = Image.createImage("/images/att_bar02.png");
			// Same 68-frame split as the player bar.
			npcRoundTimeSpr = new Sprite(temp,temp.getWidth(),temp.getHeight()/68);
		}
		catch (IOException e)
		{
		}
	}
	
	private void roundTimeLineSprLoad()
	{
		checkSprNull(roundTimeLineSpr);
		
		try
		{
			Image temp = Image.createImage("/images/att_bar03.png");
			roundTimeLineSpr = new Sprite(temp,temp.getWidth(),temp.getHeight());
		}
		catch (IOException e)
		{
		}
	}
	
	/**
	 * Runs one step of the victory sequence. Only certain step numbers act; they pick enemy states
	 * and flashes by enemy type and by whether hp is above 30. It first returns true at step 60
	 * for types 0 and 2, 55 for type 3, 45 for type 1 above 30 hp and 55 for type 1 otherwise.
	 * Other steps only run the pre-action and the shake.
	 */
	public boolean roundWinPlay(Heroman hn,int processNum)
	{
		boolean isstop = false;
		Enemy en = (Enemy) enemyV.elementAt(0);
		// Called on every step, whether or not the script acts on this step number.
		en.enemyPreAction(hn);

		// -----------------------------------------------------------------------
		
		// 勝利計順定義
		if(en.enemyType==0)
		{
			// Above 30 hp the type-0 enemy alternates states 4 and 10 before idling in 0; at 30 or
			// below it uses states 12, 18 and 2 instead.
			if(en.enemyHp>30)
			{
				if(processNum==10)
				{
					en.enemySetState(4);
					screenFlashType = 0;
					isScreenFlash = true;
				}
				else if(processNum==20)
				{
					en.enemySetState(10);
					screenFlashType = 1;
					isScreenFlash = true;
				}
				else if(processNum==30)
				{
					en.enemySetState(4);
				}
				else if(processNum==40)
				{
					en.enemySetState(10);
					screenFlashType = 0;
					isScreenFlash = true;
				}
				else if(processNum==50)
				{
					en.enemySetState(0);
				}
				else if(processNum==60)
				{
					screenFlashType = 1;
					isScreenFlash = true;
					isstop = true;
				}
			}
			else
			{
				if(processNum==10)
				{
					en.enemySetState(12);
				}
				else if(processNum==20)
				{
					en.enemySetState(18);
					screenFlashType = 0;
					isScreenFlash = true;
				}
				else if(processNum==30)
				{
					en.enemySetState(12);
					screenFlashType = 1;
					isScreenFlash = true;
				}
				else if(processNum==40)
				{
					en.enemySetState(18);
				}
				else if(processNum==50)
				{
					en.enemySetState(2);
				}
				else if(processNum==60)
				{
					screenFlashType = 0;
					isScreenFlash = true;
					isstop = true;
				}
			}
		}
		else if(en.enemyType==1)
		{
			if(en.enemyHp>30)
			{
				if(processNum==10)
				{
					// All four random outcomes set state 5; they differ only in the flash: type 0,
					// none, type 1, type 0.
					int tempa = RM.nextInt(4);
					if(tempa==0)
					{
						en.enemySetState(5);
						screenFlashType = 0;
						isScreenFlash = true;
					}
					else if(tempa==1)
					{
						en.enemySetState(5);
					}
					else if(tempa==2)
					{
						screenFlashType = 1;
						isScreenFlash = true;
						en.enemySetState(5);
					}
					else if(tempa==3)
					{
						en.enemySetState(5);
						screenFlashType = 0;
						isScreenFlash = true;
					}
				}
				else if(processNum==35)
				{
					en.enemySetState(10);
				}
				else if(processNum==45)
				{
					en.enemySetState(0);
					isstop = true;
					screenFlashType = 1;
					isScreenFlash = true;
				}
				else if(processNum==55)
				{
					en.enemySetState(10);
					isstop = true;
					screenFlashType = 0;
					isScreenFlash = true;
				}
			}
			else
			{
				// Steps 10 and 25 each roll a new variant, so the low-hp type-1 script enters
				// state 13 twice.
				if(processNum==10||processNum==25)
				{
					int tempa = RM.nextInt(4);
					if(tempa==0)
					{
						en.enemySetState(13);
					}
					else if(tempa==1)
					{
						screenFlashType = 0;
						isScreenFlash = true;
						en.enemySetState(13);
					}
					else if(tempa==2)
					{
						en.enemySetState(13);
					}
					else if(tempa==3)
					{
						screenFlashType = 1;
						isScreenFlash = true;
						en.enemySetState(13);
					}
				}
				else if(processNum==35)
				{
					en.enemySetState(18);
				}
				else if(processNum==45)
				{
					en.enemySetState(2);
					screenFlashType = 0;
					isScreenFlash = true;
				}
				else if(processNum==55)
				{
					en.enemySetState(18);
					isstop = true;
					screenFlashType = 1;
					isScreenFlash = true;
				}
			}
		}
		else if(en.enemyType==2)
		{
			if(en.enemyHp>30)
			{
				if(processNum==10)
				{
					en.enemySetState(10);
				}
				else if(processNum==20)
				{
					en.enemySetState(5);
					screenFlashType = 0;
					isScreenFlash = true;
				}
				else if(processNum==30)
				{
					en.enemySetState(10);
				}
				else if(processNum==40)
				{
					en.enemySetState(5);
					screenFlashType = 1;
					isScreenFlash = true;
				}
				else if(processNum==50)
				{
					en.enemySetState(0);
				}
				else if(processNum==60)
				{
					screenFlashType = 0;
					isScreenFlash = true;
					isstop = true;
				}
			}
			else
			{
				if(processNum==10)
				{
					en.enemySetState(18);
				}
				else if(processNum==20)
				{
					screenFlashType = 0;
					isScreenFlash = true;
					en.enemySetState(13);
				}
				else if(processNum==30)
				{
					en.enemySetState(18);
				}
				else if(processNum==40)
				{
					screenFlashType = 1;
					isScreenFlash = true;
					en.enemySetState(13);
				}
				else if(processNum==50)
				{
					en.enemySetState(2);
				}
				else if(processNum==60)
				{
					screenFlashType = 0;
					isScreenFlash = true;
					isstop = true;
				}
			}
		}
		else if(en.enemyType==3)
		{
			if(en.enemyHp>30)
			{
				// Type 3 steps every 5 from 10 to 25, alternating states 5 and 7 (13 and 15 when
				// weak) with alternating flash types, before the hit, idle and stop steps.
				if(processNum==10)
				{
					en.enemySetState(5);
					screenFlashType = 0;
					isScreenFlash = true;
				}
				else if(processNum==15)
				{
					screenFlashType = 1;
					isScreenFlash = true;
					en.enemySetState(7);
				}
				else if(processNum==20)
				{
					screenFlashType = 0;
					isScreenFlash = true;
					en.enemySetState(7);
				}
				else if(processNum==25)
				{
					screenFlashType = 1;
					isScreenFlash = true;
					en.enemySetState(5);
				}
				else if(processNum==35)
				{
					en.enemySetState(10);
				}
				else if(processNum==45)
				{
					en.enemySetState(0);
				}
				else if(processNum==55)
				{
					screenFlashType = 0;
					isScreenFlash = true;
					isstop = true;
				}
			}
			else
			{
				if(processNum==10)
				{
					screenFlashType = 0;
					isScreenFlash = true;
					en.enemySetState(13);
				}
				else if(processNum==15)
				{
					screenFlashType = 1;
					isScreenFlash = true;
					en.enemySetState(15);
				}
				else if(processNum==20)
				{
					screenFlashType = 0;
					isScreenFlash = true;
					en.enemySetState(15);
				}
				else if(processNum==25)
				{
					screenFlashType = 1;
					isScreenFlash = true;
					en.enemySetState(13);
				}
				else if(processNum==35)
				{
					en.enemySetState(18);
				}
				else if(processNum==45)
				{
					en.enemySetState(2);
				}
				else if(processNum==55)
				{
					screenFlashType = 0;
					isScreenFlash = true;
					isstop = true;
				}
			}
		}
		
		
		// -----------------------------------------------------------------------
		screenShake(hn);// -- 螢幕震動執行
		return isstop;
	}
	
	/**
	 * Runs one step of the pre-battle intro for the lead enemy, like roundWinPlay but with no hp
	 * split. It returns true at step 90 for types 0 and 2 and at step 85 for types 1 and 3. The
	 * screenShake call at the end makes a shake requested on this step advance in the same call.
	 */
	public boolean roundPrePlay(Heroman hn,int processNum)
	{
		boolean isstop = false;
		Enemy en = (Enemy) enemyV.elementAt(0);
		en.enemyPreAction(hn);
		
		// -----------------------------------------------------------------------
		
		// 戰鬥前計順定義
		if(en.enemyType==0)
		{
			if(processNum==1)	// on1:初態
			{
				en.enemySetState(0);
			}
			else if(processNum==20||processNum==30)
			{
				// Steps 20 and 30 each pick one of two combinations: state 9 with shake 5 and
				// flash 1, or state 8 with shake 4 and flash 0.
				int tempa = RM.nextInt(2);
				if(tempa==0)
				{
					en.enemySetState(9);
					screenShakeType = 5;
					isScreenShake = true;
					
					screenFlashType = 1;
					isScreenFlash = true;
				}
				else if(tempa==1)
				{
					en.enemySetState(8);
					screenShakeType = 4;
					isScreenShake = true;
					
					screenFlashType = 0;
					isScreenFlash = true;
				}
			}
			else if(processNum==40)
			{
				en.enemySetState(4);
			}
			else if(processNum==50)
			{
				en.enemySetState(10);
				
				screenFlashType = 1;
				isScreenFlash = true;
			}
			else if(processNum==60)
			{
				en.enemySetState(4);
			}
			else if(processNum==70)
			{
				en.enemySetState(10);
				
				screenFlashType = 0;
				isScreenFlash = true;
			}
			else if(processNum==80)
			{
				en.enemySetState(0);
			}
			else if(processNum==90)	// on90：戰鬥開始
			{
				isstop = true;
			}
		}
		else if(en.enemyType==1)
		{
			if(processNum==1)	// on1:初態
			{
				en.enemySetState(0);
			}
			else if(processNum==20||processNum==25||processNum==30||processNum==35)
			{
				// All four outcomes set state 5 and shake type 0; they differ only in the flash.
				int tempa = RM.nextInt(4);
				if(tempa==0)
				{
					en.enemySetState(5);
					screenShakeType = 0;
					isScreenShake = true;
					
					screenFlashType = 1;
					isScreenFlash = true;
				}
				else if(tempa==1)
				{
					en.enemySetState(5);
					screenShakeType = 0;
					isScreenShake = true;
				}
				else if(tempa==2)
				{
					en.enemySetState(5);
					screenShakeType = 0;
					isScreenShake = true;
					
					screenFlashType = 0;
					isScreenFlash = true;
				}
				else if(tempa==3)
				{
					en.enemySetState(5);
					screenShakeType = 0;
					isScreenShake = true;
				}
			}
			else if(processNum==40)
			{
				screenShakeType = 0;
				isScreenShake = true;
				
			}
			else if(processNum==45)
			{
				en.enemySetState(1);
				
				screenFlashType = 1;
				isScreenFlash = true;
			}
			else if(processNum==65)
			{
				en.enemySetState(0);
			}
			else if(processNum==85)	// on85：戰鬥開始
			{
				isstop = true;
			}
		}
		else if(en.enemyType==2)
		{
			if(processNum>=1&&processNum<25)	// on1~24:待機
			{
				// Re-sets idle state 0 on every call from step 1 through 24.
				en.enemySetState(0);
			}
			else if(processNum==25)
			{
				screenFlashType = 1;
				isScreenFlash = true;
				en.enemySetState(1);
			}
			else if(processNum==30)
			{
				en.enemySetState(0);
			}
			else if(processNum==35)
			{
				screenFlashType = 0;
				isScreenFlash = true;
				en.enemySetState(1);
			}
			else if(processNum==40)
			{
				en.enemySetState(0);
			}
			else if(processNum==55)
			{
				en.enemySetState(7);
				
				screenFlashType = 1;
				isScreenFlash = true;
			}
			else if(processNum>=57&&processNum<=76)
			{
				// Asking for the shake on every step keeps it running. A type-0 shake ends after 5
				// ticks with screenShakeTime zeroed, and the next step starts it again.
				screenShakeType = 0;
				isScreenShake = true;
			}
			else if(processNum==75)
			{
				en.enemySetState(7);
				
				screenFlashType = 0;
				isScreenFlash = true;
			}
			else if(processNum>=77&&processNum<=89)
			{
				// Switches to the stronger type 2. A type-0 shake still in progress carries on
				// under type 2's 10-tick timing, because screenShakeTime is not reset here.
				screenShakeType = 2;
				isScreenShake = true;
			}
			else if(processNum==90)	// on90：戰鬥開始
			{
				isstop = true;
			}
		}
		else if(en.enemyType==3)
		{
			if(processNum>=1&&processNum<20)	// on1~19:待機
			{
				en.enemySetState(0);
			}
			else if(processNum==20)
			{
				en.enemySetState(10);
			}
			else if(processNum==25)
			{
				en.enemySetState(5);
				
				screenFlashType = 1;
				isScreenFlash = true;
			}
			// 運鏡
			else if(processNum>=26&&processNum<=34)
			{
				// Within each camera span, the state changes only on the middle step (30 here, 40
				// below), while shake 2 and flash 0 are requested on every step.
				if(processNum==30)
				{
					en.enemySetState(7);
				}
				screenShakeType = 2;
				isScreenShake = true;
				screenFlashType = 0;
				isScreenFlash = true;
			}
			else if(processNum==35)
			{
				en.enemySetState(7);
				
				screenFlashType = 1;
				isScreenFlash = true;
			}
			// 運鏡
			else if(processNum>=36&&processNum<=44)
			{
				if(processNum==40)
				{
					en.enemySetState(5);
				}
				screenShakeType = 2;
				isScreenShake = true;
				screenFlashType = 0;
				isScreenFlash = true;
			}
			else if(processNum==45)
			{
				en.enemySetState(10);
			}
			else if(processNum==55)
			{
				en.enemySetState(1);
			}
			else if(processNum==65)
			{
				en.enemySetState(0);
				
			}
			else if(processNum==85)	// on85：戰鬥開始
			{
				isstop = true;
			}
		}
		
		// -----------------------------------------------------------------------
		
		screenShake(hn);// -- 螢幕震動執行
		return isstop;
	}
	
	/**
	 * Main per-tick battle step. It advances the turn timer and swaps sides when a bar fills,
	 * applies the enemy's action code and updates the gauge and the three icons. It then picks the
	 * shake and flash effects, runs the shake, and runs the tutorial last. Returns true only when
	 * the enemy action yields code 11.
	 */
	public boolean roundAct(Heroman hn)
	{
		boolean npcdown = false;	// 判定敵人是否倒下 如果是返回true
		
		Enemy leadEnemy = (Enemy)enemyV.elementAt(0);
		// Once the lead enemy is dead the timer freezes, so no side switch can follow.
		if(leadEnemy.isEnemyDead==false)
		{
			roundTime++;
		}
		
		if(roundSide==0)
		{
			// Each bar step adds 6 for enemy type 1, 2 for type 3 and 3 otherwise. At 5 ticks per
			// step the player side lasts 60, 170 or 115 calls: 12, 34 or 23 steps to reach 68.
			if(roundTime>=playerRoundCountTime)
			{
				roundTime = 0;
				if(leadEnemy.enemyType==1)
				{
					playerRoundTime+=6;
				}
				else if(leadEnemy.enemyType==3)
				{
					playerRoundTime+=2;
				}
				else{
					playerRoundTime+=3;
				}
				if(playerRoundTime>=68)	// 此值用於界圖時間條調整故不可改動!
				{
					// Switch to the enemy side: the panel animation starts, roundNum and the guide
					// timer move on, and the turn flags flip on the hero and the enemy.
					isAttackChoiceAct = true;
					roundNum++;
					guideActTime = 0;
					
					// Attack choice 3 is temporary; the recorded choice comes back when the
					// player's side ends.
					if(hn.isAttackChoice==3)	// 還原先前記錄的攻擊選擇
					{
						hn.isAttackChoice = hn.isAttackChoiceRecord;
					}
					playerRoundTime = 0;
					roundSide = 1;

					hn.isMyRound = false;
					Enemy en = (Enemy)enemyV.elementAt(0);
					en.isMyRound = true;
					// Both branches put the hero in defence state 1, but only a hero outside
					// states 2-4 is also reset to state 0, so states 2-4 keep running. A hero with
					// no hp gets state 9.
					if(hn.heromanHp>0)	// 玩家未死亡之前
					{
						if(hn.heromanState==2
							||hn.heromanState==3
							||hn.heromanState==4)
						{
							hn.playerDefenceEnemyState = 1;
						}
						else{
							hn.playerDefenceEnemyState = 1;
							hn.heromanSetState(0);
						}
						
					}
					else{
						hn.heromanSetState(9);
					}
					
					// An enemy with 1 to 29 hp enters weak state 2, 30 or more idles in 0, and 0
					// or less gets state 3.
					if(en.enemyHp>0&&en.enemyHp<30)
					{
						en.enemySetState(2);
					}
					else if(en.enemyHp>=30)
					{
						en.enemySetState(0);
					}
					else if(en.enemyHp<=0)
					{
						en.enemySetState(3);
					}
					
				}
			}
			
			// On the player side the special gauge is shown whenever the hero is in state 0 and
			// has not attacked yet.
			if(hn.heromanState==0)
			{
				if(hn.isAttackBefore==false)
				{
					if(hn.heromanMp>=100)
					{
						
					}
					deadlyHitSpr.setVisible(true);
				}
				if(hn.isAttack==true)
				{
				}
			}
		}
		else if(roundSide==1)
		{
			if(roundTime>=npcRoundCountTime)
			{
				roundTime = 0;
				// Enemy bar steps are 3 for type 2 and 2 for the others, so the enemy side lasts
				// 115 or 170 calls.
				if(leadEnemy.enemyType==0)
				{
					npcRoundTime+=2;
				}
				else if(leadEnemy.enemyType==1)
				{
					npcRoundTime+=2;
				}
				else if(leadEnemy.enemyType==2)
				{
					npcRoundTime+=3;
				}
				else if(leadEnemy.enemyType==3)
				{
					npcRoundTime+=2;
				}
				if(npcRoundTime>=68)	// 此值用於界圖時間條調整故不可改動!
				{
					isAttackChoiceAct = true;
					roundNum++;
					hn.isMyRound = true;
					guideActTime = 0;
					npcRoundTime = 0;
					roundSide = 0;
					Enemy en = (Enemy)enemyV.elementAt(0);
					en.isMyRound = false;
					// Ending the enemy side cancels any pursuit and zeroes the enemy's countdown
					// timers further down, so the next enemy side starts fresh.
					en.playerRehitEnemyTime = 0;
					en.isPlayerRehitEnemy = false;
					
					if(hn.heromanHp>0)	// 玩家未死亡之前
					{
						// A hero in states 1-4 keeps its state, any other goes back to 0, and a
						// hero with no hp gets state 9.
						if(hn.heromanState==2
							||hn.heromanState==3
							||hn.heromanState==4
							||hn.heromanState==1)
						{
							
						}
						else{
							hn.heromanSetState(0);
						}
					}
					else{
						hn.heromanSetState(9);
					}
					
					// An enemy still in attack state 5, 7, 13 or 15 keeps its state. Otherwise hp
					// picks state 2, 0 or 3 as in the other switch, except that exactly 0 hp
					// matches no branch here.
					if(en.enemyState!=5
						&&en.enemyState!=7
						&&en.enemyState!=13
						&&en.enemyState!=15)
					{
						if(en.enemyHp>0&&en.enemyHp<30)
						{
							en.enemySetState(2);
						}
						else if(en.enemyHp>=30)
						{
							en.enemySetState(0);
						}
						else if(en.enemyHp<0)
						{
							en.enemySetState(3);
						}
					}
					
					// Defence state 3 goes back to 1 for the next enemy side.
					if(hn.playerDefenceEnemyState==3)
					{
						hn.playerDefenceEnemyState = 1;
					}
					
					en.isPlayerRehitEnemy = false;
					en.normalCountDownTime = 0;
					en.attackBeforeCountDownTime = 0;
				}
			}
			
		}
		
		/*---------------------------------------------
		 * 攻擊判定區域 敵(人)攻擊間隔
		 ----------------------------------------------*/
		attackChoiceSprAct2();

		Enemy leadEnemyCheck = (Enemy)enemyV.elementAt(0);
		Enemy en = (Enemy)enemyV.elementAt(0);
		// The code from enemyAction picks the enemy's next state below. Codes 3/10/18, 8/9/16/17
		// and 1/21-28 lead to weak state 2 (1 to 29 hp), idle 0 (30 or more) or death (0 or less).
		// Death sets state 11, marks the enemy dead and sets both move frames to 200.
		int tempenemystate = en.enemyAction(hn);
		
		if(tempenemystate==0)
		{
			en.enemySetState(0);
		}
		else if(tempenemystate==2)
		{
			en.enemySetState(2);
		}
		else if(tempenemystate==3||tempenemystate==10||tempenemystate==18)
		{
			if(en.enemyHp>0&&en.enemyHp<30)
			{
				en.enemySetState(2);
			}
			else if(en.enemyHp>=30)
			{
				en.enemySetState(0);
			}
			else if(en.enemyHp<=0)
			{
				en.enemySetState(11);
				en.isEnemyDead = true;
				hn.heromanMoveFrame = 200;
				hn.enemyMoveFrame = 200;
			}
		}
		else if(tempenemystate==9||tempenemystate==8||tempenemystate==17||tempenemystate==16)
		{
			if(en.enemyHp>0&&en.enemyHp<30)
			{
				en.enemySetState(2);
			}
			else if(en.enemyHp>=30)
			{
				en.enemySetState(0);
			}
			else if(en.enemyHp<=0)
			{
				en.enemySetState(11);
				en.isEnemyDead = true;
				hn.heromanMoveFrame = 200;
				hn.enemyMoveFrame = 200;
			}
		}
		else if(tempenemystate==4||tempenemystate==6||tempenemystate==1000||tempenemystate==12||tempenemystate==14)
		{
			// These codes freeze the enemy sprite on its last frame; type 2 instead holds frame 0
			// unless isSkillOn is set.
			if(en.enemyType==2)	// 跳躍動作用
			{
				if(en.isSkillOn)
				{
					en.enemySpr.setFrame(en.enemySpr.getFrameCount()-1);
				}
				else{
					en.enemySpr.setFrame(0);
				}
				
			}
			else
			{
				en.enemySpr.setFrame(en.enemySpr.getFrameCount()-1);
			}
			
		}
		else if(tempenemystate==5||tempenemystate==7||tempenemystate==999||tempenemystate==13||tempenemystate==15)
		{
			// After these attack codes the enemy goes to weak state 2 below 30 hp, including 0 or
			// less, and to idle otherwise.
			if(en.enemyHp<30)
			{
				en.enemySetState(2);
			}
			else
			{
				en.enemySetState(0);
			}
		}
		else if(tempenemystate==11)
		{
			// Holds the last frame; this is the only path that makes roundAct return true.
			en.enemySpr.setFrame(en.enemySpr.getFrameCount()-1);
			npcdown = true;
		}
		else if(tempenemystate==1||tempenemystate==21||tempenemystate==22||tempenemystate==23||tempenemystate==26||tempenemystate==27||tempenemystate==28)
		{
			if(en.enemyHp>0&&en.enemyHp<30)
			{
				en.enemySetState(2);
			}
			else if(en.enemyHp>=30)
			{
				en.enemySetState(0);
			}
			else if(en.enemyHp<=0)
			{
				en.enemySetState(11);
				en.isEnemyDead = true;
				hn.heromanMoveFrame = 200;
				hn.enemyMoveFrame = 200;
			}
		}
		

		// The gauge frame follows mp on every tick, whether or not it is visible.
		deadlyHitSprAct(hn);	// 必殺量表顯示
		
		Enemy leadEnemyPost = (Enemy)enemyV.elementAt(0);
		// Hide, defence and pursuit icons update in that order. reHitSprAct can change the hero
		// state when a pursuit ends.
		hideSprAct(leadEnemyPost,hn);
		defenceSprAct(hn);
		reHitSprAct(leadEnemyPost,hn);
		
		/*---------------------------------------------
		 * 螢幕震動類及其他
		 ----------------------------------------------*/
		Enemy leadEnemyShake = (Enemy)enemyV.elementAt(0);
		// Later shake rules overwrite earlier ones in the same tick, so the last matching rule
		// sets screenShakeType. Example: enemy state 9 with hero state 2 first sets type 6, then
		// the state-9 rule below replaces it with 4.
		if(en.enemyState==8||en.enemyState==9||en.enemyState==16||en.enemyState==17)
		{
			if(hn.heromanState==2)
			{
				screenShakeType = 6;
				isScreenShake = true;
			}
			else if(hn.heromanState==3)
			{
				screenShakeType = 7;
				isScreenShake = true;
			}
			else if(hn.heromanState==4)
			{
				screenShakeType = 7;
				isScreenShake = true;
			}
		}
		// For hit states 3, 10 and 18: hero state 2 gets shake 1, except on the player side
		// without a big hit. Hero state 3 gets type 0 only for a player-side hit that is not big,
		// and type 1 otherwise. Hero state 4 gets type 2.
		if(en.enemyState==3||en.enemyState==10||en.enemyState==18)
		{
			if(hn.heromanState==2)
			{
				if(roundSide==0)
				{
					if(hn.isBigHit)
					{
						screenShakeType = 1;
						isScreenShake = true;
					}
				}
				else
				{
					if(hn.isBigHit==false)
					{
						screenShakeType = 1;
						isScreenShake = true;
					}
					else
					{
						screenShakeType = 1;
						isScreenShake = true;
					}
				}
			}
			else if(hn.heromanState==3)
			{
				if(roundSide==0)
				{
					if(hn.isBigHit==false)
					{
						screenShakeType = 0;
						isScreenShake = true;
					}
					else
					{
						screenShakeType = 1;
						isScreenShake = true;
					}
				}
				else
				{
					if(hn.isBigHit==false)
					{
						screenShakeType = 1;
						isScreenShake = true;
					}
					else
					{
						screenShakeType = 1;
						isScreenShake = true;
					}
				}
			}
			else if(hn.heromanState==4)
			{
				screenShakeType = 2;
				isScreenShake = true;
			}
		}
		if(hn.heromanState==8||hn.heromanState==1)
		{
			if(en.enemyState==7||en.enemyState==15)
			{
				screenShakeType = 1;
				isScreenShake = true;
			}
			else if(en.enemyState==999)
			{
				screenShakeType = 2;
				isScreenShake = true;
			}
		}
		if(hn.heromanState==5||en.enemyState==9||en.enemyState==23||en.enemyState==17)
		{
			screenShakeType = 4;
			isScreenShake = true;
		}
		if(hn.heromanState==6||en.enemyState==8||en.enemyState==22||en.enemyState==16)
		{
			screenShakeType = 5;
			isScreenShake = true;
		}
		// Runs after all the rules, so a shake starts on the tick it was chosen. If none is
		// active, it puts the table and lines back at home.
		screenShake(hn);// -- 螢幕震動執行
		
		// Flash on hit states: below 30 hero hp the flash is red (type 3 for hero state 3, type 4
		// for state 4), otherwise white (0 and 1). A state-3 hit on the player side flashes only
		// when it is a big hit.
		if(en.enemyState==3||en.enemyState==10||en.enemyState==18)
		{
			if(hn.heromanHp<30)
			{
				if(hn.heromanState==3)
				{
					if(roundSide==0)
					{
						if(hn.isBigHit)
						{
							screenFlashType = 3;
							isScreenFlash = true;
						}
					}
					else if(roundSide==1)
					{
						screenFlashType = 3;
						isScreenFlash = true;
					}
				}
				else if(hn.heromanState==4)
				{
					screenFlashType = 4;
					isScreenFlash = true;
				}
			}
			else{
				if(hn.heromanState==3)
				{
					if(roundSide==0)
					{
						if(hn.isBigHit)
						{
							screenFlashType = 0;
							isScreenFlash = true;
						}
					}
					else if(roundSide==1)
					{
						screenFlashType = 0;
						isScreenFlash = true;
					}
				}
				else if(hn.heromanState==4)
				{
					screenFlashType = 1;
					isScreenFlash = true;
				}
			}
		}
		else if(en.enemyState==11)
		{
			// While the enemy is in state 11, each tick has a 1-in-6 chance of flash type 0 and
			// another 1-in-6 of flash type 1.
			int tempa = RM.nextInt(6);
			if(tempa==0)
			{
				screenFlashType = 0;
				isScreenFlash = true;
			}
			else if(tempa==1)
			{
				screenFlashType = 1;
				isScreenFlash = true;
			}
		}
		// With hero state 1, an enemy under 30 hp picks flash 3, 4 or 5 for enemy states 13, 15
		// and 999. Otherwise flash 0, 1 or 2 is picked for enemy states 5, 7 and 999.
		if(hn.heromanState==1)
		{
			if(en.enemyHp<30)
			{
				if(en.enemyState==13)
				{
					screenFlashType = 3;
					isScreenFlash = true;
				}
				else if(en.enemyState==15)
				{
					screenFlashType = 4;
					isScreenFlash = true;
				}
				else if(en.enemyState==999)
				{
					screenFlashType = 5;
					isScreenFlash = true;
				}
			}
			else
			{
				if(en.enemyState==5)
				{
					screenFlashType = 0;
					isScreenFlash = true;
				}
				else if(en.enemyState==7)
				{
					screenFlashType = 1;
					isScreenFlash = true;
				}
				else if(en.enemyState==999)
				{
					screenFlashType = 2;
					isScreenFlash = true;
				}
			}
			
		}
		else if(hn.heromanState==9)
		{
			// A hero in state 9 gets the same random 1-in-6 flashes as an enemy in state 11.
			int tempa = RM.nextInt(6);
			if(tempa==0)
			{
				screenFlashType = 0;
				isScreenFlash = true;
			}
			else if(tempa==1)
			{
				screenFlashType = 1;
				isScreenFlash = true;
			}
			
		}
		
		// The tutorial runs last, so it sees this tick's pursuit flags and a guideActTime already
		// zeroed by a side switch.
		guideAct2(en, hn);
		
		return npcdown;
	}
	
	/**
	 * Draws each enemy's sprite through enemySprPaint; roundNpcPaint below does the same.
	 */
	public void roundEnemySprPaint(Graphics g)
	{
		for(int i = 0;i < enemyV.size();i++)
		{
			Enemy en = (Enemy)enemyV.elementAt(i);
			en.enemySprPaint(g);
		}
	}
	
	public void roundNpcPaint(Graphics g)
	{
		for(int i = 0;i < enemyV.size();i++)
		{
			Enemy en = (Enemy)enemyV.elementAt(i);
			en.enemySprPaint(g);
		}
	}
	
	/**
	 * Draws the three lines wherever screenShake last placed them.
	 */
	public void backRoundLineSprPaint(Graphics g)
	{
		for(int i = 0;i < backRoundLineSpr.length;i++)
		{
			backRoundLineSpr[i].paint(g);
		}
	}
	
	public void backRoundTableSprPaint(Graphics g)
	{
		backRoundTableSpr.paint(g);
	}
		
	public void roundBackRoundSprPaint(Graphics g)
	{
		backRoundSpr.paint(g);
	}
	
	/**
	 * Draws the flash first, then the enemies and both bars: the idle side's bar full (70,
	 * clamped) with no marker, and the active side's bar with its marker. The player side adds the
	 * gauge, the enemy side adds the dodge, defence and pursuit icons. The bar base and the two
	 * panel halves go last.
	 */
	public void roundPaint(Graphics g,Heroman hm,int gameflow)
	{
		screenFlash(g);
		
		for(int i = 0;i < enemyV.size();i++)
		{
			Enemy en = (Enemy)enemyV.elementAt(i);
			en.enemyPaint(g);
		}
		if(roundSide==0)
		{
			npcRoundTimeSprPaint(g,70,false);
			playerRoundTimeSprPaint(g,playerRoundTime,true);
			deadlyHitSpr.paint(g);
		}
		else if(roundSide==1)
		{
			playerRoundTimeSprPaint(g,70,false);
			npcRoundTimeSprPaint(g,npcRoundTime,true);
			hideSpr.paint(g);
			defenceSpr.paint(g);
			reHitSpr.paint(g);
		}
		
		underRoundTimeSpr.paint(g);
		attackChoiceDownSpr.paint(g);
		attackChoiceUpSpr.paint(g);
		
		Enemy en = (Enemy)enemyV.elementAt(0);
		
	}
	
	/**
	 * Advances the active shake by one tick and offsets the table and line sprites. Each handled
	 * type returns them home when it ends, and when no shake is active each call puts them back
	 * home.
	 */
	private void screenShake(Heroman hm)
	{
		if(isScreenShake)
		{
			screenShakeTime++;
			// Sideways types 0, 1 and 2: odd ticks shift right and even ticks left, by 2, 5 or 10
			// px for the table and twice that for the lines. These shakes last 5, 10 and 10 ticks.
			if(screenShakeType==0)
			{
				if(screenShakeTime>=5)
				{
					isScreenShake = false;
					screenShakeTime = 0;
					
					backRoundTableSpr.setPosition(bgX-30,bgY-54);
					for(int i = 0;i < backRoundLineSpr.length;i++)
					{
						backRoundLineSpr[i].setPosition(bgX+220-i*50,bgY-22);
					}
					
				}
				else if(screenShakeTime==1||screenShakeTime==3)
				{
					backRoundTableSpr.setPosition(bgX-30+2,bgY-54);
					for(int i = 0;i < backRoundLineSpr.length;i++)
					{
						backRoundLineSpr[i].setPosition(bgX+220+4-i*50,bgY-22);
					}
				}
				else if(screenShakeTime==2||screenShakeTime==4)
				{
					backRoundTableSpr.setPosition(bgX-30-2,bgY-54);
					for(int i = 0;i < backRoundLineSpr.length;i++)
					{
						backRoundLineSpr[i].setPosition(bgX+220-4-i*50,bgY-22);
					}
				}
				
				// Called on every tick of this shake, including the ending tick; types 1 and 2
				// pass 100 and 200.
				KeyCodePerformer.display.vibrate(20);
				
			}
			else if(screenShakeType==1)
			{
				if(screenShakeTime>=10)
				{
					isScreenShake = false;
					screenShakeTime = 0;
					
					backRoundTableSpr.setPosition(bgX-30,bgY-54);
					for(int i = 0;i < backRoundLineSpr.length;i++)
					{
						backRoundLineSpr[i].setPosition(bgX+220-i*50,bgY-22);
					}
				}
				else if(screenShakeTime==1||screenShakeTime==3||screenShakeTime==5||screenShakeTime==7||screenShakeTime==9)
				{
					backRoundTableSpr.setPosition(bgX-30+5,bgY-54);
					for(int i = 0;i < backRoundLineSpr.length;i++)
					{
						backRoundLineSpr[i].setPosition(bgX+220+10-i*50,bgY-22);
					}
					
				}
				else if(screenShakeTime==2||screenShakeTime==4||screenShakeTime==6||screenShakeTime==8)
				{
					backRoundTableSpr.setPosition(bgX-30-5,bgY-54);
					for(int i = 0;i < backRoundLineSpr.length;i++)
					{
						backRoundLineSpr[i].setPosition(bgX+220-10-i*50,bgY-22);
					}
				}
				
				KeyCodePerformer.display.vibrate(100);
				
			}
			else if(screenShakeType==2)
			{
				if(screenShakeTime>=10)
				{
					isScreenShake = false;
					screenShakeTime = 0;
					
					backRoundTableSpr.setPosition(bgX-30,bgY-54);
					for(int i = 0;i < backRoundLineSpr.length;i++)
					{
						backRoundLineSpr[i].setPosition(bgX+220-i*50,bgY-22);
					}
				}
				else if(screenShakeTime==1||screenShakeTime==3||screenShakeTime==5||screenShakeTime==7||screenShakeTime==9)
				{
					backRoundTableSpr.setPosition(bgX-30+10,bgY-54);
					for(int i = 0;i < backRoundLineSpr.length;i++)
					{
						backRoundLineSpr[i].setPosition(bgX+220+20-i*50,bgY-22);
					}
				}
				else if(screenShakeTime==2||screenShakeTime==4||screenShakeTime==6||screenShakeTime==8)
				{
					backRoundTableSpr.setPosition(bgX-30-10,bgY-54);
					for(int i = 0;i < backRoundLineSpr.length;i++)
					{
						backRoundLineSpr[i].setPosition(bgX+220-20-i*50,bgY-22);
					}
				}
				
				KeyCodePerformer.display.vibrate(200);
				
			}
			else if(screenShakeType==4)
			{
				// Vertical types 4-7 share one timeline: tick 1 moves by d, tick 2 holds, ticks 3
				// and 4 move by -d, and tick 5 returns home. Type 4 uses d=+8 (down first), type 5
				// uses -8, type 6 uses +4 and type 7 uses -4.
				if(screenShakeTime>=5)
				{
					isScreenShake = false;
					screenShakeTime = 0;
					
					backRoundTableSpr.setPosition(bgX-30,bgY-54);
					for(int i = 0;i < backRoundLineSpr.length;i++)
					{
						backRoundLineSpr[i].setPosition(bgX+220-i*50,bgY-22);
					}
				}
				else if(screenShakeTime<2)
				{
					backRoundTableSpr.move(0, 8);
					
					for(int i = 0;i < backRoundLineSpr.length;i++)
					{
						backRoundLineSpr[i].move(0,8);
					}
				}
				else if(screenShakeTime>2)
				{
					backRoundTableSpr.move(0, -8);
					
					for(int i = 0;i < backRoundLineSpr.length;i++)
					{
						backRoundLineSpr[i].move(0,-8);
					}
				}
			}
			else if(screenShakeType==5)
			{
				if(screenShakeTime>=5)
				{
					isScreenShake = false;
					screenShakeTime = 0;
					
					backRoundTableSpr.setPosition(bgX-30,bgY-54);
					for(int i = 0;i < backRoundLineSpr.length;i++)
					{
						backRoundLineSpr[i].setPosition(bgX+220-i*50,bgY-22);
					}
				}
				else if(screenShakeTime<2)
				{
					backRoundTableSpr.move(0, -8);
					
					for(int i = 0;i < backRoundLineSpr.length;i++)
					{
						backRoundLineSpr[i].move(0,-8);
					}
				}
				else if(screenShakeTime>2)
				{
					backRoundTableSpr.move(0, 8);
					
					for(int i = 0;i < backRoundLineSpr.length;i++)
					{
						backRoundLineSpr[i].move(0,8);
					}
				}
			}
			else if(screenShakeType==6)
			{
				if(screenShakeTime>=5)
				{
					isScreenShake = false;
					screenShakeTime = 0;
					
					backRoundTableSpr.setPosition(bgX-30,bgY-54);
					for(int i = 0;i < backRoundLineSpr.length;i++)
					{
						backRoundLineSpr[i].setPosition(bgX+220-i*50,bgY-22);
					}
				}
				else if(screenShakeTime<2)
				{
					backRoundTableSpr.move(0, 4);
					
					for(int i = 0;i < backRoundLineSpr.length;i++)
					{
						backRoundLineSpr[i].move(0,4);
					}
				}
				else if(screenShakeTime>2)
				{
					backRoundTableSpr.move(0, -4);
					
					for(int i = 0;i < backRoundLineSpr.length;i++)
					{
						backRoundLineSpr[i].move(0,-4);
					}
				}
			}
			else if(screenShakeType==7)
			{
				if(screenShakeTime>=5)
				{
					isScreenShake = false;
					screenShakeTime = 0;
					
					backRoundTableSpr.setPosition(bgX-30,bgY-54);
					for(int i = 0;i < backRoundLineSpr.length;i++)
					{
						backRoundLineSpr[i].setPosition(bgX+220-i*50,bgY-22);
					}
				}
				else if(screenShakeTime<2)
				{
					backRoundTableSpr.move(0, -4);
					
					for(int i = 0;i < backRoundLineSpr.length;i++)
					{
						backRoundLineSpr[i].move(0,-4);
					}
				}
				else if(screenShakeTime>2)
				{
					backRoundTableSpr.move(0, 4);
					
					for(int i = 0;i < backRoundLineSpr.length;i++)
					{
						backRoundLineSpr[i].move(0,4);
					}
				}
			}
		}
		else{
			// No shake active: keep the table and lines at home on every call.
			isScreenShake = false;
			screenShakeTime = 0;
			
			backRoundTableSpr.setPosition(bgX-30,bgY-54);
			for(int i = 0;i < backRoundLineSpr.length;i++)
			{
				backRoundLineSpr[i].setPosition(bgX+220-i*50,bgY-22);
			}
		}
	}
	
	/**
	 * Runs from roundPaint, so a flash lasts five paint calls. Types 0 and 3 fill the whole
	 * 360x640 area white or red on the first call. Types 1 and 4 fill it on the second and fourth,
	 * since the counter is raised before these tests.
	 */
	public void screenFlash(Graphics g)
	{
		
		if(isScreenFlash)
		{
			screenFlashTime++;
			if(screenFlashType==0)
			{
				if(screenFlashTime>=5)
				{
					isScreenFlash = false;
					screenFlashTime = 0;
				}
				else if(screenFlashTime==1)
				{
					g.setColor(0xffffff);
					g.fillRect(0, 0, 360, 640);
				}
			}
			else if(screenFlashType==1)
			{
				if(screenFlashTime>=5)
				{
					isScreenFlash = false;
					screenFlashTime = 0;
				}
				else if(screenFlashTime==0||screenFlashTime==2||screenFlashTime==4)
				{
					g.setColor(0xffffff);
					g.fillRect(0, 0, 360, 640);
				}
			}
			else if(screenFlashType==3)
			{
				if(screenFlashTime>=5)
				{
					isScreenFlash = false;
					screenFlashTime = 0;
				}
				else if(screenFlashTime==1)
				{
					g.setColor(0xff0000);
					g.fillRect(0, 0, 360, 640);
				}
			}
			else if(screenFlashType==4)
			{
				if(screenFlashTime>=5)
				{
					isScreenFlash = false;
					screenFlashTime = 0;
				}
				else if(screenFlashTime==0||screenFlashTime==2||screenFlashTime==4)
				{
					g.setColor(0xff0000);
					g.fillRect(0, 0, 360, 640);
				}
			}
		}
	}
	
	/**
	 * Both screen-size helpers re-read the stage origin from KeyCodePerformer.
	 */
	private void Screen240()
	{
		bgX = KeyCodePerformer.screenX;
		bgY = KeyCodePerformer.screenY;
	}
	
	private void Screen176()
	{
		bgX = KeyCodePerformer.screenX;
		bgY = KeyCodePerformer.screenY;
	}
	
	/**
	 * Runs a garbage collection when the passed reference is non-null; each sprite load method
	 * calls it before creating its sprite.
	 */
	private void checkSprNull(Sprite spr)
	{
		if(spr!=null)
		{
			spr = null;
			System.gc();
		}
	}
	
	/**
	 * NewSprite counterpart of checkSprNull, used before loading the gauge.
	 */
	private void checkNewSprNull(NewSprite nspr)
	{
		if(nspr!=null)
		{
			nspr = null;
			System.gc();
		}
	}
	
}
