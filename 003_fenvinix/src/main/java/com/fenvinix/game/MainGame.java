/*
 * Drives a stage-based fight game as one frame loop: run() repeats phoneCallDet2, pointerWork,
 * data and gamePaint, then sleeps so each pass takes about 60 ms. The short gameFlow selects what
 * each of those steps does. Flow 0 loads every sprite and sound behind a loading bar. The usual
 * path is then 3 (VS intro, which also builds the Round and Heroman), 12, 2 and 1 (the fight),
 * ending in 4 (player loses, then the continue prompt 6) or 5 (player wins, then the statistics
 * screen 10). Most scene changes run through special_close(), reached when a scene's NextStage
 * flag raises closeON while painting; it switches gameFlow, resets that scene's counters and drops
 * sprites that are no longer needed. The menu (7), exit prompt (9) and call pause (13) are entered
 * directly from touch or call state, and the ending (8) follows the last stage.
 */
package com.fenvinix.game;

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

public class MainGame {
	
	/**
	 * Created at the start of the loading pass in flow 0 and set back to null once loading reaches
	 * its last step.
	 */
	LoadingBar LB;
	KeyCodePerformer kcp;
	/**
	 * Target of all drawing; the constructor clips it to the whole screen, and gamePaint shows
	 * each finished frame through kcp.flushGraphics().
	 */
	Graphics g;
	
	/**
	 * Loop guard for run(). Only exitGame() sets it, so the loop finishes its current pass before
	 * stopping.
	 */
	private boolean sleeping;
	/**
	 * Screen origin copied from kcp by Screen240 or Screen176, and every sprite position and touch
	 * band is measured from bgX and bgY. When the default width lies between 177 and 239, neither
	 * helper runs and both stay 0.
	 */
	private int bgX;
	private int bgY;
	/**
	 * Start and end times of one loop pass; their difference, dtime, sets how long sleep() waits.
	 */
	long delayst = 0;
	long delayet = 0;
	long dtime = 0;
	/**
	 * dtimetemp keeps a sample of dtime taken every 20 passes, counted by dtimeplus.
	 */
	long dtimetemp, dtimeplus;
	/**
	 * Raised in gamePaint when the current scene's NextStage flag is set. While it is true,
	 * special_close() runs at the end of that scene's paint, and special_close() always clears it
	 * again.
	 */
	private boolean closeON;
	private boolean openON;
	changeStage cs;
	
	/**
	 * Current scene. Value 0 is the loading pass and has no named constant. Several branches
	 * compare against the plain numbers rather than the constants, so the constants' values must
	 * not change.
	 */
	private short gameFlow = 0;
	private final static short GF_GAMEFLOW1=1 ;//第1關
	private final static short GF_GAMEFLOW2=2 ;//過場動畫
	private final static short GF_GAMEFLOW3=3 ;//VS過場動畫(讀取畫面)
	private final static short GF_GAMEFLOW4=4 ;//如果結束遊戲是玩家輸
	private final static short GF_GAMEFLOW5=5 ;//如果結束遊戲是怪物輸
	private final static short GF_GAMEFLOW6=6 ;//繼續或關閉遊戲選單
	private final static short GF_GAMEFLOW7=7 ;//選單頁面
	private final static short GF_GAMEFLOW8=8 ;//結束頁面(全破後)
	private final static short GF_GAMEFLOW9=9 ;//離開遊戲
	private final static short GF_GAMEFLOW10=10 ;//攻擊統計
	private final static short GF_GAMEFLOW11=11 ;
	private final static short GF_GAMEFLOW12=12 ;//準備頁面
	private final static short GF_GAMEFLOW13=13 ;//暫停頁面
	private boolean goNextStage; // 下一步
	/**
	 * st is the time at the start of data(). et, et2 and et3 hold when each of up to three timed
	 * jobs of the current scene last ran, so a job runs only once its interval in ms has passed
	 * since then.
	 */
	long st = 0; 
	long st2 = 0; 
	long et = 0; 
	long et2 = 0; 
	long et3 = 0; 

	/**
	 * Shared by light placement, the statistics count-up steps, the win-scene screen flashes and
	 * the first loading-bar value.
	 */
	Random RM = new Random();//產生亂數物件

	/**
	 * Copied from kcp at the start of each pointerWork pass; the scenes treat a zero coordinate as
	 * no input.
	 */
	private int pointX;//Point座標
	private int pointY;//Point座標
	private int releaseX;//Release座標
	private int releaseY;//Release座標
	private int dragX;//Drag座標
	private int dragY;//Drag座標
	/**
	 * Counts loop passes and wraps to 0 at 1000. The tap-to-continue scenes ignore taps while it
	 * is below 5, which happens for five passes after a resume from pause clears it and after each
	 * wrap.
	 */
	private int pressTimeCount;//按鍵時間限制
	SoundObj backmusicPlayer;//背景音樂物件
	/**
	 * Slot 0 is built from ring.wav, slot 1 from win.wav and slot 2 from lose.wav by
	 * makEffectMusicPlayer.
	 */
	SoundObj[] effectMusicPlayer = new SoundObj[3];//特效音樂物件

	private boolean GF4NextStage;//GF4要順利進行下一步
	private int GF4TestTime;//GF4時間
	
	private Sprite loseSpr;//輸
	private boolean GF5NextStage;
	private int GF5TestTime;//GF5時間
	private Sprite winSpr;//贏
	private Sprite koSpr;//KO
	private Sprite restartGameSpr;
	private int restartGameSprActTime;
	private int restartGameSprX;
	private int restartGameSprY;
	private int GF13Time;
	/**
	 * Set when a call first pauses the game, so that repeated call passes do not overwrite the
	 * flow saved in gameFlowTemp with 13; cleared on resume.
	 */
	private boolean isGamePause;// 遊戲是否是暫停
	private short gameFlowTemp=0;// 遊戲流程暫存
	/**
	 * Copied from kcp each pass: 1 pauses the game, and 2 may restart sound every tenth pass.
	 */
	private int isPhoneCall2;// 電話打入第1階段
	private int phoneCallTime;

	/**
	 * Loaded during the VS intro and handed to the Heroman constructor.
	 */
	public NewSprite basicHeromanSpr;
	
	/**
	 * Built during the VS intro by introPicSprAct. Every fight, result and menu scene reads them,
	 * so they must exist before flow 3 hands over to 12.
	 */
	Round rd;
	Heroman hm;

	private Sprite fightSpr;//Fight字樣動畫
	private boolean GF2NextStage;//GF2要順利進行下一步
	private int GF2TestTime;//GF2
	private boolean GF3NextStage;//GF3要順利進行下一步
	private int GF3Time;
	public Sprite introPicSpr;
	public Sprite intrpLightSpr;//背景光線
	public Sprite introHeroSpr;//玩家
	public Sprite introHeroDataSpr;//玩家資料
	public Sprite introNpcSpr;//NPC
	public Sprite introNpcDataSpr;//NPC資料
	public Sprite introVsSpr;//Vs圖片資料
	public Sprite introVsYellowSpr;//玩家與NPC資料背後的黃色部分
	public int introVsYellowSprActTime;

	/**
	 * Set once the VS intro animation has settled; while it is true, gamePaint steps
	 * introPicSprAct once per frame to load the stage.
	 */
	public boolean GF3LoadProcess;
	/**
	 * Pass counter for those loading steps; special_close resets it when the intro ends.
	 */
	public int GF3LoadProcessNum=0;
	public Sprite disBlackSpr;
	/**
	 * 0 means no choice yet, 1 means yes (replay the stage) and 2 means no (leave the game).
	 * data() also reads it to pick the light effect.
	 */
	public int continueSelectIndex;//選單的選擇索引值
	public int continueSelectActTime;
	public boolean continueIsSelect;//判別選單是否被選擇

	private boolean GF6NextStage;//GF6階段，準備進入下一個流程
	public Sprite continueSpr;//繼續或離開遊戲
	public Sprite continueBackSpr;//繼續或離開遊戲後面背景
	public Sprite continueYesSpr;//繼續
	public Sprite continueNoSpr;//結束遊戲
	private int GF6SelectIndex;//選擇繼續或關閉遊戲
	public Sprite continueLightSpr;
	public Sprite continueManSpr;
	/**
	 * 0 means nothing chosen, 1 resume, 2 sound switch, 3 exit.
	 */
	public int menuSelectIndex;//選單的選擇索引值
	public boolean menuIsSelect;//判別選單是否被選擇
	public int menuSelectActTime;
	public Sprite menuSpr;//選單
	public Sprite menuBackSpr;//選單看板
	public Sprite menuResumeWordSpr;//選單看板遊戲繼續
	public Sprite menuSoundWordSpr;//選單看板設定音效
	public Sprite menuExitWordSpr;//選單看板離開遊戲
	public Sprite menuMusicSwitchSpr;//音效開關
	/**
	 * 0 means nothing chosen, 1 Yes (leave), 2 No (back to the menu).
	 */
	public int exitSelectIndex;//選單的選擇索引值
	public boolean exitIsSelect;//判別選單是否被選擇
	public int exitSelectActTime;
	public Sprite exitBackSpr;//離開遊戲的後面背景
	public Sprite exitSpr;//離開遊戲
	public Sprite exitYesSpr;//離開遊戲選項Yes
	public Sprite exitNoSpr;//離開遊戲選項No
	
	private boolean GF10NextStage;//GF10階段，準備進入下一個流程
	/**
	 * On the statistics screen, the first tap sets it and makes every counter jump to its final
	 * value, and a tap while it is set ends the screen. data() also sets it once all counters have
	 * finished, so that a single tap then leaves.
	 */
	public boolean isUserPress;
	public Sprite countBackSpr;//攻擊次數看板後面背景
	public Sprite countWordSpr;//攻擊次數看板字樣
	public Sprite lightHitCountSpr;//輕拳攻擊次數
	public Sprite heavyHitCountSpr;//重拳攻擊次數
	public Sprite deadlyHitCountSpr;//重擊攻擊次數
	public Sprite reHitCountSpr;//反抗攻擊次數
	public Sprite defenceCountSpr;//格檔攻擊次數
	public Sprite hideCountSpr;//閃躲攻擊次數
	public Sprite hurtCountSpr;//被攻擊次數
	public Sprite rankSpr;//排名
	public Sprite rankLightSpr;
	public int rankLightSprActTime;
	public Sprite pressAnyKeySpr;//按任意鍵繼續
	public int pressAnyKeySprActTime;//按任意鍵繼續
	public Sprite rankBackSpr;//用在結果次數的背景
	public Sprite heromanPicSpr;//玩家統計的圖片
	public Sprite npcPicSpr;//NPC統計的圖片

	private boolean isDrag;//是否在拖曳
	private int tempStartDragX;//判別拖曳起始位置X
	private int tempStartDragY;//判別拖曳起始位置Y
	private int tempEndDragX;//判別拖曳結束位置X
	private int tempEndDragY;//判別拖曳結束位置Y
	/**
	 * 0 for a swipe too short to count; 1 and 2 for its two directions.
	 */
	private int moveState;
	/**
	 * Stores the reached stage under the key stageNum, which the constructor reads back.
	 */
	RecordUsed RU = new RecordUsed();
	
	/**
	 * Runs from 0 to 3 and selects the NPC images, the Round and the stage music; winning beyond 3
	 * leads to the ending.
	 */
	private int stageNum;//關卡數,表示第幾關,0為第一關
	public boolean GF12NextStage;
	public int GF12Time;
	
	private int GF8Time;private boolean GF8NextStage;//GF8階段，準備進入下一個流程
	private Sprite endPicSpr;//結束頁面圖片
	private Sprite endManPicSpr;//結束頁面後面小人圖片
	private Sprite workerNamePicSpr;//結束頁面後面工作人員名單圖片
	

	public Sprite cameraLight1Spr;//camera light閃爍1
	public Sprite cameraLight2Spr;//camera light閃爍2
	/**
	 * Holds 20 CameraLight objects built by cameraLightVLoad and is replaced whenever flow 0
	 * reloads.
	 */
	public Vector cameraLightV=new Vector();//camera light閃爍物件向量
	/**
	 * Pass counter that cameraLightVAct3 uses to space out new lights.
	 */
	private int cameraLightTime;

	/**
	 * Sets up drawing on the whole screen, picks the screen offsets, builds the changeStage helper
	 * and chooses the stage: a nextstageindex of 1 starts at the first stage, and any other value
	 * resumes the saved one. No images are loaded here; that happens on the first gamePaint pass,
	 * in flow 0.
	 */
	public MainGame(KeyCodePerformer kcp,Graphics g,int nextstageindex){
		this.kcp = kcp;
		this.g = g;
		kcp.setFullScreenMode(true);
		g.setClip(0, 0, kcp.getWidth(), kcp.getHeight());
		
		
		// Widths of 240 and up also set the restart prompt position; widths of 176 and below set
		// only the offsets.
		if(kcp.DEFAULT_WIDTH>=240)
			Screen240();
		else if(kcp.DEFAULT_WIDTH<=176)
			Screen176();
		csLoad();
		if(nextstageindex==1)
		{
			stageNum=0;
		}
		else
		{
			// Resumes the stage saved by special_close after the last won stage.
			stageNum = RU.getplayCount("stageNum");//記錄第幾關
		}
		
		
		gameFlow = 0;
	}
	
	/**
	 * 建立閃爍精靈1
	 */
	private void cameraLight1SprLoad(){
		checkSprNull(cameraLight1Spr);
		try {
			Image temp = Image.createImage("/images/light1.png");
			// Cuts the image into three frames of equal height stacked vertically. If loading
			// fails, the field keeps its previous value.
			cameraLight1Spr = new Sprite(temp, temp.getWidth(), temp.getHeight() / 3);
		} catch (IOException e) {}
	}

	/**
	 * 建立閃爍精靈2
	 */
	private void cameraLight2SprLoad(){
		checkSprNull(cameraLight2Spr);
		try {
			Image temp = Image.createImage("/images/light2.png");
			cameraLight2Spr = new Sprite(temp, temp.getWidth(), temp.getHeight() / 3);
		} catch (IOException e) {}
	}

	/**
	 * 建立閃爍向量
	 */
	private void cameraLightVLoad(){
		// Rebuilds the 20 lights, even indices with the first light sprite and odd indices with
		// the second, so both sprites must be loaded first. An earlier set is emptied before the
		// new one is made, which happens when flow 0 reloads for a retry or the next stage.
		if(cameraLightV.size()>0){
			cameraLightV.removeAllElements();
			cameraLightV = null;
			System.gc();
		}
		cameraLightV = new Vector();
		for(int i = 0;i < 20;i++){
			int tempa = i % 2;
			if(tempa == 0){
				cameraLightV.addElement(new CameraLight(tempa,cameraLight1Spr));
			}
			else{
				cameraLightV.addElement(new CameraLight(tempa,cameraLight2Spr));
			}

		}//end for
	}
	
	/**
	 * 閃爍動畫, 參數0代表一般閃爍,參數1代表閃爍較頻繁,參數2代表閃爍最多,參數3代表停止所有閃爍
	 * @param type 第幾種閃爍動畫
	 */
	private void cameraLightVAct3(int type){
		// Types 0 and 1 start at most one of the first three lights, every 5th or every 3rd call.
		// Type 2 starts every idle light among the first ten on each call, and type 3 stops all of
		// them. Every call then steps all 20 lights, so lights already running keep animating in
		// any mode.
		if(type==0){
			cameraLightTime++;
			if(cameraLightTime>=5)
			{
				// Only indices 0 to 2 are candidates here, and if the drawn light is busy, nothing
				// starts on that turn.
				int tempb = RM.nextInt(3);//產生0,1,2
				CameraLight cl=(CameraLight)cameraLightV.elementAt(tempb);
				if(!cl.isAct)
				{
					// With one chance in three, the light's sprite is set to frame 1 before it is
					// shown; otherwise it keeps its current frame.
					int tempa = RM.nextInt(3);//產生0,1,2
	
					if(tempa==0){
						cl.cameraLightSpr.setFrame(1);
					}
					cl.cameraLightSpr.setVisible(true);//讓閃爍是可看到的
					// The start point falls in x from bgX+90 to bgX+199 and in y from bgY to
					// bgY+599.
					cl.actStartX=bgX+90+RM.nextInt(110);
					cl.actStartY=bgY+0+RM.nextInt(600);
					cl.isAct=true;
				}
				cameraLightTime=0;
			}
		}
		else if(type==1){
			cameraLightTime++;
			if(cameraLightTime>=3)
			{
				int tempb = RM.nextInt(3);//產生0,1,2
				CameraLight cl=(CameraLight)cameraLightV.elementAt(tempb);
				if(!cl.isAct)
				{
					int tempa = RM.nextInt(3);//產生0,1,2
		
					if(tempa==0){
						cl.cameraLightSpr.setFrame(1);
					}
					cl.cameraLightSpr.setVisible(true);//讓閃爍是可看到的
					cl.actStartX=bgX+90+RM.nextInt(110);
					cl.actStartY=bgY+0+RM.nextInt(600);
					cl.isAct=true;
				}
				cameraLightTime=0;
			}
		}
		else if(type==2){
			cameraLightTime++;
			// The counter is at least 1 after the increment, so this branch acts on every call.
			if(cameraLightTime>=1)
			{
				int tempb = 10;
				for(int i=0; i<tempb; i++){
					CameraLight cl=(CameraLight)cameraLightV.elementAt(i);
					if(!cl.isAct)
					{
						// One chance in two of frame 1 here, against one in three in the slower
						// modes.
						int tempc = RM.nextInt(2);//產生0,1

						if(tempc==0){
							cl.cameraLightSpr.setFrame(1);
						}
						cl.cameraLightSpr.setVisible(true);//讓閃爍是可看到的
						cl.actStartX=bgX+90+RM.nextInt(110);
						cl.actStartY=bgY+0+RM.nextInt(600);
						cl.isAct=true;
					}
				}
				cameraLightTime=0;
			}
		}
		else if(type==3){
			// Only clears the flags; the stepping loop below then runs with every light inactive.
			for(int i=0; i<cameraLightV.size(); i++){
				CameraLight cl=(CameraLight)cameraLightV.elementAt(i);
				if(cl.isAct){
					cl.isAct = false;
				}
			}
			cameraLightTime=0;
		}
		for(int i = 0;i < cameraLightV.size();i++){
			CameraLight cl = (CameraLight)cameraLightV.elementAt(i);
			cl.cameraLightSprAct();
		}
	}
	
	/**
	 * 閃爍畫面
	 * @param g 畫面物件
	 */
	private void cameraLightVPaint(Graphics g){
		// Draws the lights in vector order. Callers paint them after the round table and before
		// the round lines, so the lights sit between those two layers.
		for(int i = 0;i < cameraLightV.size();i++){
			CameraLight cl = (CameraLight)cameraLightV.elementAt(i);
			cl.cameraLightSprPaint(g);
		}
	}


	
	
	
	/**
	 * 載入結束頁面後面小人動畫
	 */
	private void endManPicSprLoad(){
		// Loaded only when the last stage has been won, just before the ending scene starts.
		checkSprNull(endManPicSpr);
		try {
			Image temp = Image.createImage("/images/endman.png");
			endManPicSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		} catch (IOException e) {}
		endManPicSpr.setPosition(bgX, bgY);
	}

	/**
	 * 載入結束頁面後面圖片
	 */
	private void endPicSprLoad(){
		checkSprNull(endPicSpr);
		try {
			Image temp = Image.createImage("/images/endbackpic.png");
			endPicSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		} catch (IOException e) {}
		endPicSpr.setPosition(bgX, bgY);
	}
	
	/**
	 * 載入結束頁面後面工作人員名單圖片
	 */
	private void workerNamePicSprLoad(){
		checkSprNull(workerNamePicSpr);
		try {
			Image temp = Image.createImage("/images/ending_word.png");
			workerNamePicSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		} catch (IOException e) {}
		// Starts fully off to the left, with its right edge at bgX, 400 below the top of the
		// screen area.
		workerNamePicSpr.setPosition(bgX-workerNamePicSpr.getWidth(), bgY+400);
	}

	/**
	 * 結束頁面後面動畫
	 * @return 回傳指示
	 */
	private boolean workerNamePicSprAct(){
		// Moves the credits right by 10 per call until x reaches bgX+380, then returns true on
		// every later call. Example: a 300 wide image starts at bgX-300 and needs 68 moving calls
		// before it reports done.
		boolean isstop = false;//初始為false,表示動畫需要重複,true表示動畫不需要重複
		
		if(workerNamePicSpr.getX()<bgX+380)
		{
			workerNamePicSpr.move(10, 0);
		}
		else{
			isstop = true;
		}
		return isstop;
	}
	
	/**
	 * 結束頁面後面中動畫
	 * @param num 動畫次數
	 * @return 回傳指示
	 */
	private boolean endPicSprAct(int num){
		// For num 0 to 50, holds both end pictures at the origin. From 51 on, it slides them left
		// by 3 per call until the back picture is past bgX-247, then snaps it there and returns
		// true. Tracing from bgX: 83 moves reach bgX-249 on call 133, and call 134 snaps the back
		// picture to bgX-247 and reports done. The small figure moves with it but is not snapped.
		boolean isstop = false;//初始為false,表示動畫需要重複,true表示動畫不需要重複
		
		if(num >= 0 && num <= 50)
		{
			endPicSpr.setPosition(bgX, bgY);
			endManPicSpr.setPosition(bgX, bgY);
		}
		else if(num >= 51)
		{
			if(endPicSpr.getX()>bgX-247)
			{
				endPicSpr.move(-3, 0);
				endManPicSpr.move(-3, 0);
			}
			else{
				endPicSpr.setPosition(bgX-247, bgY);
				isstop = true;
			}
		}
		return isstop;
	}
	
	/**
	 * 載入攻擊次數看板字樣
	 */
	private void countWordSprLoad(){
		checkSprNull(countWordSpr);
		try {
			Image temp = Image.createImage("/images/set_t.png");
			// Seven label frames side by side.
			countWordSpr = new Sprite(temp, temp.getWidth()/7, temp.getHeight());
		} catch (IOException e) {}
	}
	
	/**
	 * 繪出攻擊次數看板字樣
	 * @param g 畫面物件
	 */
	private void countWordSprPaint(Graphics g){
		// Draws all seven frames from right to left: frame 6 at bgX+265, frame 5 at bgX+238, and
		// so on down to frame 0 at bgX+103. These are the same x values that gamePaint passes to
		// numPaint, so each count sits in the column of its label.
		for(int i=0, j=6; i<countWordSpr.getFrameSequenceLength(); i++, j--){
			countWordSpr.setFrame(j);
			countWordSpr.setPosition(bgX+265-i*27, bgY+216);
			countWordSpr.paint(g);
		}
	}
	
	/**
	 * 載入攻擊次數看板後面背景
	 */
	private void countBackSprLoad(){
		checkSprNull(countBackSpr);
		try {
			Image temp = Image.createImage("/images/set_b.png");
			countBackSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		} catch (IOException e) {}
		countBackSpr.setPosition(bgX+19, bgY+139);
	}
	
	/**
	 * Uses restartGameSprX and restartGameSprY, which only Screen240 sets; otherwise they stay 0.
	 */
	private void restartGameSprLoad()
	{
		checkSprNull(restartGameSpr);
		try {
			Image temp = Image.createImage("/images/note_continue.png");
			restartGameSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		} catch (IOException e) {}
		restartGameSpr.setPosition(restartGameSprX, restartGameSprY);
	}
	
	/**
	 * 載入按任意鍵繼續的字樣
	 */
	private void pressAnyKeySprLoad(){
		checkSprNull(pressAnyKeySpr);
		try {
			Image temp = Image.createImage("/images/ok.png");
			// Two frames stacked vertically. The prompt stays hidden until the statistics counters
			// finish.
			pressAnyKeySpr = new Sprite(temp, temp.getWidth(), temp.getHeight()/2);
		} catch (IOException e) {}
		pressAnyKeySpr.setVisible(false);
		pressAnyKeySpr.setPosition(bgX+17, bgY+410);
	}
	
	/**
	 * 按任意鍵繼續字樣動畫
	 */
	private void pressAnyKeySprAct(){
		// Shows the prompt and toggles its frame on an 11-pass cycle. The counter runs 1 to 10 and
		// then wraps to 0, giving frame 0 for counts 0 to 5 and frame 1 for 6 to 10.
		if(!pressAnyKeySpr.isVisible())
		{
			pressAnyKeySpr.setVisible(true);
		}
		pressAnyKeySprActTime++;
		if(pressAnyKeySprActTime >= 11){
			pressAnyKeySprActTime = 0;
		}
		if(pressAnyKeySprActTime >= 0 && pressAnyKeySprActTime <=5){
			pressAnyKeySpr.setFrame(0);
		}
		else if(pressAnyKeySprActTime >= 6 && pressAnyKeySprActTime <=11){
			pressAnyKeySpr.setFrame(1);
		}
	}

	
	/**
	 * 
	 * 載入計算輕拳玩家攻擊Npc數值的精靈
	 */
	private void lightHitCountSprLoad(){
		checkSprNull(lightHitCountSpr);
		try {
			Image temp = Image.createImage("/images/set_num.png");
			// Ten frames stacked vertically. The same image is loaded separately for each of the
			// seven counters.
			lightHitCountSpr = new Sprite(temp, temp.getWidth(), temp.getHeight()/10);
		} catch (IOException e) {}
		lightHitCountSpr.setVisible(false);
	}
	
	/**
	 * 計算輕拳玩家攻擊Npc次數的動畫
	 * @param hm Heroman物件
	 * @return 回傳指示
	 */
	private boolean lightHitCountSprAct(Heroman hm){
		// Counts the shown value, hm.lightHitCounttemp, up toward hm.lightHitCount by a random 1
		// to 3 per call, and returns true only on the call after they match. Example: from 0
		// toward 7, steps of 2 and 3 leave 5. A draw of 2 or 3 then jumps to 7, while a draw of 1
		// gives 6 and the next call reaches 7. The call after that returns true.
		if(!lightHitCountSpr.isVisible())
		{
			lightHitCountSpr.setVisible(true);
		}
		boolean isstop = false;//初始為false,表示動畫需要重複,true表示動畫不需要重複
		
		// A tap skips the count-up: the value jumps to the final one, the gap below becomes 0, and
		// this same call returns true.
		if(isUserPress){
			hm.lightHitCounttemp = hm.lightHitCount;
		}
		
		// The remaining gap is taken before stepping. A gap no larger than the random step is
		// closed exactly, so the shown value never passes the real count.
		int tempcount = hm.lightHitCount - hm.lightHitCounttemp;
		if(hm.lightHitCounttemp < hm.lightHitCount)
		{	
			int tempa = RM.nextInt(3)+1;
			if(tempcount <= tempa){
				hm.lightHitCounttemp = hm.lightHitCount;
			}
			else{
				hm.lightHitCounttemp += tempa;
			}
			isstop = false;
		}
		else if(hm.lightHitCounttemp >= hm.lightHitCount)
		{
			hm.lightHitCounttemp = hm.lightHitCount;
			isstop = true;
		}
		return isstop;
	}
	
	
	/**
	 * 
	 * 載入計算重拳玩家攻擊Npc數值的精靈
	 */
	private void heavyHitCountSprLoad(){
		checkSprNull(heavyHitCountSpr);
		try {
			Image temp = Image.createImage("/images/set_num.png");
			heavyHitCountSpr = new Sprite(temp, temp.getWidth(), temp.getHeight()/10);
		} catch (IOException e) {}
		heavyHitCountSpr.setVisible(false);
	}
	
	/**
	 * 計算重拳玩家攻擊Npc次數的動畫
	 * @param hm Heroman物件
	 * @return 回傳指示
	 */
	private boolean heavyHitCountSprAct(Heroman hm){
		// Same count-up as lightHitCountSprAct, for heavyHitCount.
		if(!heavyHitCountSpr.isVisible())
		{
			heavyHitCountSpr.setVisible(true);
		}
		boolean isstop = false;//初始為false,表示動畫需要重複,true表示動畫不需要重複
		
		if(isUserPress){
			hm.heavyHitCounttemp = hm.heavyHitCount;
		}
		
		int tempcount = hm.heavyHitCount - hm.heavyHitCounttemp;
		if(hm.heavyHitCounttemp < hm.heavyHitCount)
		{	
			int tempa = RM.nextInt(3)+1;
			if(tempcount <= tempa){
				hm.heavyHitCounttemp = hm.heavyHitCount;
			}
			else{
				hm.heavyHitCounttemp += tempa;
			}
			isstop = false;
		}
		else if(hm.heavyHitCounttemp >= hm.heavyHitCount)
		{
			hm.heavyHitCounttemp = hm.heavyHitCount;
			isstop = true;
		}
		return isstop;
	}

	
	
	
	/**
	 * 
	 * 載入計算重擊玩家攻擊Npc數值的精靈
	 */
	private void deadlyHitCountSprLoad(){
		checkSprNull(deadlyHitCountSpr);
		try {
			Image temp = Image.createImage("/images/set_num.png");
			deadlyHitCountSpr = new Sprite(temp, temp.getWidth(), temp.getHeight()/10);
		} catch (IOException e) {}
		deadlyHitCountSpr.setVisible(false);
	}
	
	/**
	 * 計算重擊玩家攻擊Npc次數的動畫
	 * @param hm Heroman物件
	 * @return 回傳指示
	 */
	private boolean deadlyHitCountSprAct(Heroman hm){
		// Same count-up as lightHitCountSprAct, for deadlyHitCount.
		if(!deadlyHitCountSpr.isVisible())
		{
			deadlyHitCountSpr.setVisible(true);
		}
		boolean isstop = false;//初始為false,表示動畫需要重複,true表示動畫不需要重複
		
		if(isUserPress){
			hm.deadlyHitCounttemp = hm.deadlyHitCount;
		}
		
		int tempcount = hm.deadlyHitCount - hm.deadlyHitCounttemp;
		if(hm.deadlyHitCounttemp < hm.deadlyHitCount)
		{	
			int tempa = RM.nextInt(3)+1;
			if(tempcount <= tempa){
				hm.deadlyHitCounttemp = hm.deadlyHitCount;
			}
			else{
				hm.deadlyHitCounttemp += tempa;
			}
			isstop = false;
		}
		else if(hm.deadlyHitCounttemp >= hm.deadlyHitCount)
		{
			hm.deadlyHitCounttemp = hm.deadlyHitCount;
			isstop = true;
		}
		return isstop;
	}
	
	/**
	 * 
	 * 載入計算反剋玩家攻擊Npc數值的精靈
	 */
	private void reHitCountSprLoad(){
		checkSprNull(reHitCountSpr);
		try {
			Image temp = Image.createImage("/images/set_num.png");
			reHitCountSpr = new Sprite(temp, temp.getWidth(), temp.getHeight()/10);
		} catch (IOException e) {}
		reHitCountSpr.setVisible(false);
	}
	
	/**
	 * 計算反剋玩家攻擊Npc次數的動畫
	 * @param hm Heroman物件
	 * @return 回傳指示
	 */
	private boolean reHitCountSprAct(Heroman hm){
		// Same count-up as lightHitCountSprAct, for reHitCount.
		if(!reHitCountSpr.isVisible())
		{
			reHitCountSpr.setVisible(true);
		}
		boolean isstop = false;//初始為false,表示動畫需要重複,true表示動畫不需要重複
		
		if(isUserPress){
			hm.reHitCounttemp = hm.reHitCount;
		}
		
		int tempcount = hm.reHitCount - hm.reHitCounttemp;
		if(hm.reHitCounttemp < hm.reHitCount)
		{	
			int tempa = RM.nextInt(3)+1;
			if(tempcount <= tempa){
				hm.reHitCounttemp = hm.reHitCount;
			}
			else{
				hm.reHitCounttemp += tempa;
			}
			isstop = false;
		}
		else if(hm.reHitCounttemp >= hm.reHitCount)
		{
			hm.reHitCounttemp = hm.reHitCount;
			isstop = true;
		}
		return isstop;
	}
	
	
	/**
	 * 
	 * 載入計算格檔玩家攻擊Npc數值的精靈
	 */
	private void defenceCountSprLoad(){
		checkSprNull(defenceCountSpr);
		try {
			Image temp = Image.createImage("/images/set_num.png");
			defenceCountSpr = new Sprite(temp, temp.getWidth(), temp.getHeight()/10);
		} catch (IOException e) {}
		defenceCountSpr.setVisible(false);
	}
	
	/**
	 * 計算格檔玩家攻擊Npc次數的動畫
	 * @param hm Heroman物件
	 * @return 回傳指示
	 */
	private boolean defenceCountSprAct(Heroman hm){
		// Same count-up as lightHitCountSprAct, for defenceCount.
		if(!defenceCountSpr.isVisible())
		{
			defenceCountSpr.setVisible(true);
		}
		boolean isstop = false;//初始為false,表示動畫需要重複,true表示動畫不需要重複
		
		if(isUserPress){
			hm.defenceCounttemp = hm.defenceCount;
		}
		
		int tempcount = hm.defenceCount - hm.defenceCounttemp;
		if(hm.defenceCounttemp < hm.defenceCount)
		{	
			int tempa = RM.nextInt(3)+1;
			if(tempcount <= tempa){
				hm.defenceCounttemp = hm.defenceCount;
			}
			else{
				hm.defenceCounttemp += tempa;
			}
			isstop = false;
		}
		else if(hm.defenceCounttemp >= hm.defenceCount)
		{
			hm.defenceCounttemp = hm.defenceCount;
			isstop = true;
		}
		return isstop;
	}
	
	/**
	 * 
	 * 載入計算閃躲玩家攻擊Npc數值的精靈
	 */
	private void hideCountSprLoad(){
		checkSprNull(hideCountSpr);
		try {
			Image temp = Image.createImage("/images/set_num.png");
			hideCountSpr = new Sprite(temp, temp.getWidth(), temp.getHeight()/10);
		} catch (IOException e) {}
		hideCountSpr.setVisible(false);
	}
	
	/**
	 * 計算閃躲玩家攻擊Npc次數的動畫
	 * @param hm Heroman物件
	 * @return 回傳指示
	 */
	private boolean hideCountSprAct(Heroman hm){
		// Same count-up as lightHitCountSprAct, for hideCount.
		if(!hideCountSpr.isVisible())
		{
			hideCountSpr.setVisible(true);
		}
		boolean isstop = false;//初始為false,表示動畫需要重複,true表示動畫不需要重複
		
		if(isUserPress){
			hm.hideCounttemp = hm.hideCount;
		}
		
		int tempcount = hm.hideCount - hm.hideCounttemp;
		if(hm.hideCounttemp < hm.hideCount)
		{	
			int tempa = RM.nextInt(3)+1;
			if(tempcount <= tempa){
				hm.hideCounttemp = hm.hideCount;
			}
			else{
				hm.hideCounttemp += tempa;
			}
			isstop = false;
		}
		else if(hm.hideCounttemp >= hm.hideCount)
		{
			hm.hideCounttemp = hm.hideCount;
			isstop = true;
		}
		return isstop;
	}
	
	
	/**
	 * 
	 * 載入計算被Npc攻擊數值的精靈
	 */
	private void hurtCountSprLoad(){
		checkSprNull(hurtCountSpr);
		try {
			Image temp = Image.createImage("/images/set_num.png");
			hurtCountSpr = new Sprite(temp, temp.getWidth(), temp.getHeight()/10);
		} catch (IOException e) {}
		hurtCountSpr.setVisible(false);
	}
	
	/**
	 * 計算被Npc攻擊次數的動畫
	 * @param hm Heroman物件
	 * @return 回傳指示
	 */
	private boolean hurtCountSprAct(Heroman hm){
		// Same count-up as lightHitCountSprAct, for hurtCount; it is the last counter in the
		// statistics chain.
		if(!hurtCountSpr.isVisible())
		{
			hurtCountSpr.setVisible(true);
		}
		boolean isstop = false;//初始為false,表示動畫需要重複,true表示動畫不需要重複
		
		if(isUserPress){
			hm.hurtCounttemp = hm.hurtCount;
		}
		
		int tempcount = hm.hurtCount - hm.hurtCounttemp;
		if(hm.hurtCounttemp < hm.hurtCount)
		{	
			int tempa = RM.nextInt(3)+1;
			if(tempcount <= tempa){
				hm.hurtCounttemp = hm.hurtCount;
			}
			else{
				hm.hurtCounttemp += tempa;
			}
			isstop = false;
		}
		else if(hm.hurtCounttemp >= hm.hurtCount)
		{
			hm.hurtCounttemp = hm.hurtCount;
			isstop = true;
		}
		return isstop;
	}
	
	/**
	 * 
	 * 載入NPC照片
	 */
	private void npcPicSprLoad(int stagenum){
		checkSprNull(npcPicSpr);
		// Picks b_m1 to b_m4 for stages 0 to 3. Any other value loads nothing and only repositions
		// whatever sprite the field already holds.
		if(stagenum==0)
		{
			try {
				Image temp = Image.createImage("/images/count/b_m1.png");
				npcPicSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
			} catch (IOException e) {}
		}
		else if(stagenum==1)
		{
			try {
				Image temp = Image.createImage("/images/count/b_m2.png");
				npcPicSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
			} catch (IOException e) {}	
		}
		else if(stagenum==2)
		{
			try {
				Image temp = Image.createImage("/images/count/b_m3.png");
				npcPicSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
			} catch (IOException e) {}
		}
		else if(stagenum==3)
		{
			try {
				Image temp = Image.createImage("/images/count/b_m4.png");
				npcPicSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
			} catch (IOException e) {}
		}
		npcPicSpr.setPosition(bgX-7, bgY+439);
	}
	
	
	/**
	 * 
	 * 載入玩家照片
	 */
	private void heromanPicSprLoad(){
		checkSprNull(heromanPicSpr);
		try {
			Image temp = Image.createImage("/images/count/b_m0.png");
			heromanPicSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		} catch (IOException e) {}
		heromanPicSpr.setPosition(bgX+0, bgY-70);
	}
	
	/**
	 * 載入結果次數的背景
	 */
	private void rankBackSprLoad(){
		checkSprNull(rankBackSpr);
		try {
			Image temp = Image.createImage("/images/rankback.png");
			rankBackSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		} catch (IOException e) {}
		rankBackSpr.setPosition(bgX+23, bgY+168);
		rankBackSpr.setVisible(false);
	}
	
	/**
	 * 結果次數的背景動畫
	 * @return 回傳指示
	 */
	private boolean rankBackSprAct(){
		// The first call shows the background and returns false, and every later call returns
		// true. In the statistics chain, the rank therefore appears one pass after the background.
		boolean isstop = false;//初始為false,表示動畫需要重複,true表示動畫不需要重複
		
		if(!rankBackSpr.isVisible() )
		{
			rankBackSpr.setVisible(true);
		}
		else{
			isstop = true;
		}
		return isstop;
	}
	
	/**
	 * 載入排名發光的精靈
	 */
	private void rankLightSprLoad(){
		checkSprNull(rankLightSpr);
		try {
			Image temp = Image.createImage("/images/light0.png");
			rankLightSpr = new Sprite(temp, temp.getWidth(), temp.getHeight()/5);
		} catch (IOException e) {}
		rankLightSpr.setPosition(bgX-7, bgY+272);
		rankLightSpr.setVisible(false);
	}
	
	/**
	 * 排名發光的動畫
	 */
	private void rankLightSprAct(){
		// The glow is made visible only while the rank shows frame 0, which rankSprAct picks when
		// the player was never hit. Otherwise the counter runs, advancing the glow frame every 5
		// passes and wrapping at 15.
		if(!rankLightSpr.isVisible() && rankSpr.getFrame() == 0){
			rankLightSpr.setVisible(true);
		}
		else{
			rankLightSprActTime++;
			if(rankLightSprActTime%5 == 0)
				rankLightSpr.nextFrame();
			if(rankLightSprActTime >= 15){
				rankLightSprActTime = 0;
			}
		}
		

	}
	/**
	 * 載入排名的精靈
	 */
	private void rankSprLoad(){
		checkSprNull(rankSpr);
		try {
			Image temp = Image.createImage("/images/rank.png");
			rankSpr = new Sprite(temp, temp.getWidth(), temp.getHeight()/5);
		} catch (IOException e) {}
		rankSpr.setPosition(bgX+0, bgY+295);
		rankSpr.setVisible(false);
	}
	
	/**
	 * 排名動畫
	 */
	private void rankSprAct(Heroman hm){
		// Scores ((hide + defence/2) * 10) / (hide + hurt + defence) with integer division. No
		// hits taken gives frame 0; otherwise 6 and up gives frame 1, 4 to 5 gives frame 2, 3
		// gives frame 3, and below 3 gives frame 4. Example: hide 4, defence 4, hurt 2 gives
		// (4+2)*10/10 = 6, which is frame 1. Hide 1, defence 3, hurt 6 gives (1+1)*10/10 = 2,
		// which is frame 4.
		int tempa = (((hm.hideCount+hm.defenceCount/2)*10)/(hm.hideCount+hm.hurtCount+hm.defenceCount));

		if(hm.hurtCount==0)
		{
			rankSpr.setFrame(0);
		}
		else if(hm.hurtCount!=0)
		{
			if(tempa>=6)
			{
				rankSpr.setFrame(1);
			}
			else if(tempa>=4 && tempa<6)
			{
				rankSpr.setFrame(2);
			}
			else if(tempa>=3 && tempa<4)
			{
				rankSpr.setFrame(3);
			}
			else if(tempa<3)
			{
				rankSpr.setFrame(4);
			}
		}
		
		if(!rankSpr.isVisible()){
			rankSpr.setVisible(true);
		}

	}
	
	/**
	 * 載入選單選擇頁面繼續或是關閉遊戲小人精靈
	 */
	private void continueManSprLoad(){
		checkSprNull(continueManSpr);
		try {
			Image temp = Image.createImage("/images/over.png");
			continueManSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		} catch (IOException e) {}
		continueManSpr.setPosition(bgX+3, bgY+239);
	}
	
	/**
	 * 載入選單選擇頁面繼續或是關閉遊戲瞄準精靈
	 */
	private void continueLightSprLoad(){
		checkSprNull(continueLightSpr);
		try {
			Image temp = Image.createImage("/images/over2.png");
			continueLightSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		} catch (IOException e) {}
		continueLightSpr.setPosition(bgX+234, bgY+262);
	}
	
	/**
	 * 
	 * 載入離開遊戲字樣
	 */
	private void exitSprLoad(){
		checkSprNull(exitSpr);
		try {
			Image temp = Image.createImage("/images/mes_txt01.png");
			exitSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		} catch (IOException e) {}
		exitSpr.setPosition(bgX+161, bgY+224);
	}
	
	/**
	 * 
	 * 載入離開遊戲後面背景
	 */
	private void exitBackSprLoad(){
		checkSprNull(exitBackSpr);
		try {
			Image temp = Image.createImage("/images/mes.png");
			exitBackSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		} catch (IOException e) {}
		exitBackSpr.setPosition(bgX+85, bgY+210);
	}
	
	/**
	 * 
	 * 載入離開遊戲選項—Yes
	 */
	private void exitYesSprLoad(){
		checkSprNull(exitYesSpr);
		try {
			Image temp = Image.createImage("/images/mes_yes.png");
			// mes_yes.png is cut into a 2 by 2 sheet. Yes starts on frame 1 and No on frame 2, and
			// the selection animations switch among frames 0 to 3.
			exitYesSpr = new Sprite(temp, temp.getWidth()/2, temp.getHeight()/2);
		} catch (IOException e) {}
		exitYesSpr.setFrame(1);
		exitYesSpr.setPosition(bgX+114, bgY+249);
	}
	
	/**
	 * 
	 * 載入離開遊戲選項—No
	 */
	private void exitNoSprLoad(){
		checkSprNull(exitNoSpr);
		try {
			Image temp = Image.createImage("/images/mes_yes.png");
			exitNoSpr = new Sprite(temp, temp.getWidth()/2, temp.getHeight()/2);
		} catch (IOException e) {}
		exitNoSpr.setFrame(2);
		exitNoSpr.setPosition(bgX+114, bgY+336);
	}
	
	/**
	 * 離開遊戲選項切換動畫
	 */
	private void exitSelectAct(){
		// Runs once per data pass in flow 9. With index 1, it alternates Yes between frames 3 and
		// 1 for eight passes and then calls exitGame(). With index 2, it alternates No between
		// frames 0 and 2 and then returns to the menu. With nothing chosen, it holds Yes on frame
		// 3 and No on frame 2 while its counter cycles.
		if(exitSelectIndex == 0 && !exitIsSelect){
			exitSelectActTime++;
			if(exitSelectActTime >= 0 && exitSelectActTime <=1){
				exitYesSpr.setFrame(3);
				exitNoSpr.setFrame(2);
			}
			else if(exitSelectActTime >= 2 && exitSelectActTime <=3){
				exitYesSpr.setFrame(3);
				exitNoSpr.setFrame(2);
			}
			else if(exitSelectActTime >= 4 && exitSelectActTime <=5){
				exitYesSpr.setFrame(3);
				exitNoSpr.setFrame(2);
			}
			else if(exitSelectActTime >= 6 && exitSelectActTime <=7){
				exitYesSpr.setFrame(3);
				exitNoSpr.setFrame(2);
			}
			else if(exitSelectActTime >= 8){
				exitSelectActTime = 0;
			}
		}
		else if(exitSelectIndex == 1 && exitIsSelect){
			exitSelectActTime++;
			if(exitSelectActTime >= 0 && exitSelectActTime <=1){
				exitYesSpr.setFrame(3);
				exitNoSpr.setFrame(2);
			}
			else if(exitSelectActTime >= 2 && exitSelectActTime <=3){
				exitYesSpr.setFrame(1);
				exitNoSpr.setFrame(2);
			}
			else if(exitSelectActTime >= 4 && exitSelectActTime <=5){
				exitYesSpr.setFrame(3);
				exitNoSpr.setFrame(2);
			}
			else if(exitSelectActTime >= 6 && exitSelectActTime <=7){
				exitYesSpr.setFrame(1);
				exitNoSpr.setFrame(2);
			}
			else if(exitSelectActTime >= 8){
				// exitGame() only stops the loop after the current pass, so this pass still
				// paints.
				exitGame();
			}
		}
		else if(exitSelectIndex == 2 && exitIsSelect){
			exitSelectActTime++;
			if(exitSelectActTime >= 0 && exitSelectActTime <=1){
				exitYesSpr.setFrame(3);
				exitNoSpr.setFrame(0);
			}
			else if(exitSelectActTime >= 2 && exitSelectActTime <=3){
				exitYesSpr.setFrame(3);
				exitNoSpr.setFrame(2);
			}
			else if(exitSelectActTime >= 4 && exitSelectActTime <=5){
				exitYesSpr.setFrame(3);
				exitNoSpr.setFrame(0);
			}
			else if(exitSelectActTime >= 6 && exitSelectActTime <=7){
				exitYesSpr.setFrame(3);
				exitNoSpr.setFrame(2);
			}
			else if(exitSelectActTime >= 8){
				// Returns to the menu with all menu and exit selection state cleared, so the
				// player lands on an unselected menu.
				gameFlow = GF_GAMEFLOW7;
				exitSelectIndex = 0;
				exitSelectActTime = 0;
				exitIsSelect = false;
				menuSelectIndex = 0;
				menuIsSelect = false;
				menuSelectActTime = 0;
			}
		}
	}

	/**
	 * 
	 * 載入lose字樣圖片
	 */
	private void loseSprLoad(){
		checkSprNull(loseSpr);
		try {
			Image temp = Image.createImage("/images/t_lost.png");
			loseSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		} catch (IOException e) {}
		// Hidden until the lose scene shows it; it shares its position with winSpr.
		loseSpr.setVisible(false);
		loseSpr.setPosition(bgX+47, bgY+202);
	}
	
	/**
	 * 載入選單圖片
	 */
	private void menuSprLoad(){
		checkSprNull(menuSpr);
		try {
			Image temp = Image.createImage("/images/menu2.png");
			// Two frames side by side; frame 1 is shown while the menu is open, and frame 0 again
			// after resuming.
			menuSpr = new Sprite(temp, temp.getWidth()/2, temp.getHeight());
		} catch (IOException e) {}
		menuSpr.setFrame(0);
		menuSpr.setPosition(bgX+255, bgY+13);
	}
	
	/**
	 * 
	 * 載入選單看板
	 */
	private void menuBackSprLoad(){
		checkSprNull(menuBackSpr);
		try {
			Image temp = Image.createImage("/images/menu_01.png");
			menuBackSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		} catch (IOException e) {}
		menuBackSpr.setPosition(bgX+35, bgY+178);
	}
	
	/**
	 *
	 * 載入選單看板遊戲繼續
	 */
	private void menuResumeWordSprLoad(){
		checkSprNull(menuResumeWordSpr);
		try {
			Image temp = Image.createImage("/images/menu_txt.png");
			// menu_txt.png holds six frames, three across and two down. The three labels use
			// frames 0 to 2 at rest and 3 to 5 when chosen.
			menuResumeWordSpr = new Sprite(temp, temp.getWidth()/3, temp.getHeight()/2);
		} catch (IOException e) {}
		menuResumeWordSpr.setFrame(2);
		menuResumeWordSpr.setPosition(bgX+202+20, bgY+267);
	}
	
	/**
	 *
	 * 載入選單看板設定音效
	 */
	private void menuSoundWordSprLoad(){
		checkSprNull(menuSoundWordSpr);
		try {
			Image temp = Image.createImage("/images/menu_txt.png");
			menuSoundWordSpr = new Sprite(temp, temp.getWidth()/3, temp.getHeight()/2);
		} catch (IOException e) {}
		menuSoundWordSpr.setFrame(1);
		menuSoundWordSpr.setPosition(bgX+152+10, bgY+267);
	}
	
	/**
	 *
	 * 載入選單看板離開遊戲
	 */
	private void menuExitWordSprLoad(){
		checkSprNull(menuExitWordSpr);
		try {
			Image temp = Image.createImage("/images/menu_txt.png");
			menuExitWordSpr = new Sprite(temp, temp.getWidth()/3, temp.getHeight()/2);
		} catch (IOException e) {}
		menuExitWordSpr.setFrame(0);
		menuExitWordSpr.setPosition(bgX+102, bgY+267);
	}
	
	/**
	 * 選單切換並選擇
	 */
	private void menuSelectAct(){
		// Runs once per data pass in flow 7. A chosen entry shows its highlighted frame for 5
		// passes before acting: resume returns to the fight, sound flips the volume between 0 and
		// 100, and exit opens the exit prompt.
		if(menuSelectIndex == 0 && !menuIsSelect){
			menuResumeWordSpr.setFrame(2);
			menuExitWordSpr.setFrame(0);
			menuSoundWordSpr.setFrame(1);
		}
		else if(menuSelectIndex == 1 && menuIsSelect){
			menuResumeWordSpr.setFrame(5);
			menuExitWordSpr.setFrame(0);
			menuSoundWordSpr.setFrame(1);
			// The resume branch leaves the counter and flags set; pointerWork clears them the next
			// time the menu opens.
			menuSelectActTime++;
			if(menuSelectActTime >= 5){
				gameFlow = GF_GAMEFLOW1;
				menuSpr.setFrame(0);
			}
		}
		else if(menuSelectIndex == 2 && menuIsSelect){
			menuResumeWordSpr.setFrame(2);
			menuExitWordSpr.setFrame(0);
			menuSoundWordSpr.setFrame(4);
			menuSelectActTime++;
			if(menuSelectActTime >= 5){
				
				if(kcp.getVolume() == 0){
					// The volume must be set first: backMusic does nothing at volume 0, and
					// makEffectMusicPlayer builds new players at the current kcp volume. The
					// background track is rebuilt for the current stage if no player exists, and
					// missing effect players are rebuilt.
					kcp.setVolume(100);
					if(backmusicPlayer == null)
					{
						closeBackMusic();
						backMusic(stageNum);//背景音樂
					}
					else
					{
						backmusicPlayer.setVolume(100);
					}
					for(int i=0; i<effectMusicPlayer.length; i++){
						if(effectMusicPlayer[i] != null)
						{
							effectMusicPlayer[i].setVolume(100);
						}
						else
						{
							makEffectMusicPlayer(i);
						}
						
					}
					// The opponent and the hero keep their own effect players; only their volume
					// changes here, and nothing is rebuilt for them.
					Enemy en = (Enemy) rd.enemyV.elementAt(0);
					for(int i=0; i<en.effectMusicPlayer.length; i++){
						if(en.effectMusicPlayer[i] != null)
						{
							en.effectMusicPlayer[i].setVolume(100);
						}
					}
					for(int i=0; i<hm.effectMusicPlayer.length; i++){
						if(hm.effectMusicPlayer[i] != null)
						{
							hm.effectMusicPlayer[i].setVolume(100);
						}
					}
					menuMusicSwitchSpr.setFrame(1);
				}
				else if(kcp.getVolume() != 0){
					// Turning sound off closes and drops this class's own players but only mutes
					// the opponent's and the hero's.
					kcp.setVolume(0);
					if(backmusicPlayer != null)
					{
						backmusicPlayer.close();
						backmusicPlayer = null;
					}
					for(int i=0; i<effectMusicPlayer.length; i++){
						if(effectMusicPlayer[i] != null)
						{
							effectMusicPlayer[i].close();
							effectMusicPlayer[i] = null;
						}
						
					}
					System.gc();
					Enemy en = (Enemy) rd.enemyV.elementAt(0);
					for(int i=0; i<en.effectMusicPlayer.length; i++){
						if(en.effectMusicPlayer[i] != null)
						{
							en.effectMusicPlayer[i].setVolume(0);
						}
					}
					for(int i=0; i<hm.effectMusicPlayer.length; i++){
						if(hm.effectMusicPlayer[i] != null)
						{
							hm.effectMusicPlayer[i].setVolume(0);
						}
					}
					menuMusicSwitchSpr.setFrame(0);
				}
				
				// Unlike resume, the sound entry keeps the menu open, so the selection is cleared
				// for the next tap.
				menuSelectActTime = 0;
				menuIsSelect = false;
				menuSelectIndex = 0;
			}
		}
		else if(menuSelectIndex == 3 && menuIsSelect){
			menuResumeWordSpr.setFrame(2);
			menuExitWordSpr.setFrame(3);
			menuSoundWordSpr.setFrame(1);
			menuSelectActTime++;
			// Clears the menu state and the exit prompt's flags before switching, so the prompt
			// starts with nothing chosen.
			if(menuSelectActTime >= 5){
				menuSelectActTime = 0;
				menuIsSelect = false;
				menuSelectIndex = 0;
				gameFlow = GF_GAMEFLOW9;
				
				exitIsSelect = false;
				exitSelectActTime = 0;
			}
		}
		
	}
	
	/**
	 * 載入音效圖片
	 */
	private void menuMusicSwitchSprLoad(){
		checkSprNull(menuMusicSwitchSpr);
		try {
			Image temp = Image.createImage("/images/sound.png");
			// Two frames side by side: frame 0 is shown while the volume is 0 and frame 1
			// otherwise.
			menuMusicSwitchSpr = new Sprite(temp, temp.getWidth()/2, temp.getHeight());
		} catch (IOException e) {}
		menuMusicSwitchSpr.setPosition(bgX+134+10, bgY+369);
	}
	/**
	 * 
	 * 載入win字樣圖片
	 */
	private void winSprLoad(){
		checkSprNull(winSpr);
		try {
			Image temp = Image.createImage("/images/t_win.png");
			winSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		} catch (IOException e) {}
		winSpr.setVisible(false);
		winSpr.setPosition(bgX+47, bgY+202);
	}
	
	/**
	 * 
	 * 載入KO字樣圖片
	 */
	private void koSprLoad(){
		checkSprNull(koSpr);
		try {
			Image temp = Image.createImage("/images/t_ko.png");
			koSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		} catch (IOException e) {}
		koSpr.setVisible(false);
		koSpr.setPosition(bgX+120, bgY+211);
	}
	
	
	/**
	 * 
	 * 載入Fight字樣
	 */
	private void fightSprLoad(){
		checkSprNull(fightSpr);
		try {
			Image temp = Image.createImage("/images/t_flght.png");
			fightSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		} catch (IOException e) {}
		// Centres the text on the real screen size, measured from the offsets.
		fightSpr.setPosition(bgX+kcp.REAL_WIDTH/2-fightSpr.getWidth()/2, bgY+kcp.REAL_HEIGHT/2-fightSpr.getHeight()/2);
	}
	/**
	 * 
	 * 載入選單選擇頁面後面
	 */
	private void continueBackSprLoad(){
		checkSprNull(continueBackSpr);
		try {
			Image temp = Image.createImage("/images/mes.png");
			continueBackSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		} catch (IOException e) {}
		continueBackSpr.setPosition(bgX+120, bgY+206);
	}
	
	/**
	 * 
	 * 載入選單選擇頁面字樣
	 */
	private void continueSprLoad(){
		checkSprNull(continueSpr);
		try {
			Image temp = Image.createImage("/images/mes_txt02.png");
			continueSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		} catch (IOException e) {}
		// Placed relative to continueBackSpr, so continueBackSprLoad must run first, as it does in
		// flow 0.
		continueSpr.setPosition(continueBackSpr.getX()+60, continueBackSpr.getY()+19);
	}
	
	/**
	 * 
	 * 載入選單選擇頁面字樣---YES
	 */
	private void continueYesSprLoad(){
		checkSprNull(continueYesSpr);
		try {
			Image temp = Image.createImage("/images/mes_yes.png");
			continueYesSpr = new Sprite(temp, temp.getWidth()/2, temp.getHeight()/2);
		} catch (IOException e) {}
		continueYesSpr.setFrame(1);
		continueYesSpr.setPosition(bgX+140, bgY+260-20);
	}
	
	/**
	 * 
	 * 載入選單選擇頁面字樣---NO
	 */
	private void continueNoSprLoad(){
		checkSprNull(continueNoSpr);
		try {
			Image temp = Image.createImage("/images/mes_yes.png");
			continueNoSpr = new Sprite(temp, temp.getWidth()/2, temp.getHeight()/2);
		} catch (IOException e) {}
		continueNoSpr.setFrame(2);
		continueNoSpr.setPosition(bgX+140, bgY+320+20);
	}
	/**
	 * 選單選擇動畫
	 */
	private void continueSelectAct(){
		// Yes blinks between frames 1 and 3, and No between frames 0 and 2, each for eight passes.
		// Then GF6NextStage makes gamePaint call special_close, which acts on continueSelectIndex.
		if(continueSelectIndex == 0 && !continueIsSelect){
			continueYesSpr.setFrame(3);
			continueNoSpr.setFrame(2);
		}
		else if(continueSelectIndex == 1 && continueIsSelect){
			continueSelectActTime++;
			if(continueSelectActTime >= 0 && continueSelectActTime <=1){
				continueYesSpr.setFrame(1);
				continueNoSpr.setFrame(2);
			}
			else if(continueSelectActTime >= 2 && continueSelectActTime <=3){
				continueYesSpr.setFrame(3);
				continueNoSpr.setFrame(2);
			}
			else if(continueSelectActTime >= 4 && continueSelectActTime <=5){
				continueYesSpr.setFrame(1);
				continueNoSpr.setFrame(2);
			}
			else if(continueSelectActTime >= 6 && continueSelectActTime <=7){
				continueYesSpr.setFrame(3);
				continueNoSpr.setFrame(2);
			}
			else if(continueSelectActTime >= 8){
				continueSelectActTime = 0;
				GF6NextStage = true;
			}
		}
		else if(continueSelectIndex == 2 && continueIsSelect){
			continueSelectActTime++;
			if(continueSelectActTime >= 0 && continueSelectActTime <=1){
				continueYesSpr.setFrame(3);
				continueNoSpr.setFrame(2);
			}
			else if(continueSelectActTime >= 2 && continueSelectActTime <=3){
				continueYesSpr.setFrame(3);
				continueNoSpr.setFrame(0);
			}
			else if(continueSelectActTime >= 4 && continueSelectActTime <=5){
				continueYesSpr.setFrame(3);
				continueNoSpr.setFrame(2);
			}
			else if(continueSelectActTime >= 6 && continueSelectActTime <=7){
				continueYesSpr.setFrame(3);
				continueNoSpr.setFrame(0);
			}
			else if(continueSelectActTime >= 8){
				continueSelectActTime = 0;
				GF6NextStage = true;
			}
		}	
	}
	/**
	 * 
	 * 處理intrpLightSpr精靈，VS過場動畫中的背景光線
	 */
	private void intrpLightSprLoad(){
		checkSprNull(intrpLightSpr);
		try {
			Image temp = Image.createImage("/images/vslight.png");
			// Two frames side by side, switched by intrpLightSprAct.
			intrpLightSpr = new Sprite(temp, temp.getWidth()/2, temp.getHeight());
		} catch (IOException e) {}
		intrpLightSpr.setPosition(bgX,bgY);
	}
	
	/**
	 * 
	 * VS過場動畫中，背景光線閃爍動畫
	 */
	private void intrpLightSprAct(){
		// Frame 0 on every fifth value of GF3Time and frame 1 otherwise, giving a short flash
		// every 5 passes.
		if(GF3Time%5 == 0)
		{
			intrpLightSpr.setFrame(0);
		}
		else
		{
			intrpLightSpr.setFrame(1);
		}
	}
	/**
	 * 
	 * 載入黑色遮罩圖片
	 */
	private void disBlackSprLoad(){
		checkSprNull(disBlackSpr);
		try {
			Image temp = Image.createImage("/images/disblack.png");
			disBlackSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		} catch (IOException e) {}
		// Dark overlay drawn under the menu, the exit prompt and the Fight intro.
		disBlackSpr.setPosition(bgX,bgY);
	}
	
	/**
	 * 
	 * 載入introVsYellowSpr精靈，玩家與NPC資料背後的黃色部分
	 */
	private void introVsYellowSprLoad(){
		checkSprNull(introVsYellowSpr);
		try {
			Image temp = Image.createImage("/images/vs_bon.png");
			introVsYellowSpr = new Sprite(temp, temp.getWidth(), temp.getHeight()/2);
		} catch (IOException e) {}
		introVsYellowSpr.setVisible(false);
		introVsYellowSpr.setPosition(bgX+97, bgY+188);
	}
	
	/**
	 * 
	 * 處理introVsYellowSpr精靈，玩家與NPC資料背後的黃色部分
	 * @return true動畫停止,false動畫繼續
	 */
	private boolean introVsYellowSprAct(){
		// Counts 1 to 2 show frame 0, counts 3 to 5 show frame 1, and at 6 it wraps to 0 and
		// returns true. data() keeps calling it after that, so the band keeps cycling and reports
		// true every sixth pass.
		boolean isstop = false;
		if(!introVsYellowSpr.isVisible())
		{
			introVsYellowSpr.setVisible(true);
		}

		introVsYellowSprActTime++;
		if(introVsYellowSprActTime >= 0 && introVsYellowSprActTime <= 2){
			introVsYellowSpr.setFrame(0);
		}
		else if(introVsYellowSprActTime >= 3 && introVsYellowSprActTime <= 5){
			introVsYellowSpr.setFrame(1);
		}
		else if(introVsYellowSprActTime >= 6){
			introVsYellowSprActTime = 0;
			isstop = true;
		}
		return isstop;
	}
	
	/**
	 * 
	 * 載入introVsSpr精靈，Vs圖片資料
	 */
	private void introVsSprLoad(){
		checkSprNull(introVsSpr);
		try {
			Image temp = Image.createImage("/images/vs.png");
			introVsSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		} catch (IOException e) {}
		introVsSpr.setVisible(false);
		introVsSpr.setPosition(bgX+153, bgY+211);
	}
	/**
	 * 
	 * 載入introNpcDataSpr精靈，NPC資料
	 * @param npcnum NPC決定彈出資料圖片
	 */
	private void introNpcDataSprLoad(int npcnum){
		checkSprNull(introNpcDataSpr);
		
		// Uses the stage number plus one, so stages 0 to 3 load vs_t1 to vs_t4; vs_t0 is the
		// player's panel.
		int tempa=npcnum+1;
		
		try {
			Image temp = Image.createImage("/images/vs_t"+tempa+".png");
			introNpcDataSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		} catch (IOException e) {}
		introNpcDataSpr.setVisible(false);
		introNpcDataSpr.setPosition(bgX+7, bgY+348);
		
	}
	/**
	 * 
	 * 載入introNpcSpr精靈，NPC圖片
	 * @param npcnum NPC決定彈出不同角色圖片
	 */
	private void introNpcSprLoad(int npcnum){
		checkSprNull(introNpcSpr);
		
		int tempa=npcnum+1;
		
		try {
			Image temp = Image.createImage("/images/vs_m"+tempa+".png");
			introNpcSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		} catch (IOException e) {}
		// Starts below the screen area at bgY+640 and slides up in introHeroSprAndintroNpcAct.
		introNpcSpr.setPosition(bgX+0, bgY+640);
	}
	/**
	 * 
	 * 載入introHeroDataSpr精靈，玩家資料
	 */
	private void introHeroDataSprLoad(){
		checkSprNull(introHeroDataSpr);
		try {
			Image temp = Image.createImage("/images/vs_t0.png");
			introHeroDataSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		} catch (IOException e) {}
		introHeroDataSpr.setVisible(false);
		introHeroDataSpr.setPosition(bgX+7, bgY+63);
	}
	
	/**
	 * 
	 * 處理introHeroDataSpr與introNpcDataSpr精靈，玩家與NPC資料
	 * @return true動畫停止,false動畫繼續
	 */
	private boolean introHeroDataAndEnemyDataAct(){
		// Shows both data panels and returns true on the first call, since both are visible by
		// then.
		boolean isstop = false;
		if(!introHeroDataSpr.isVisible())
		{
			introHeroDataSpr.setVisible(true);
		}
		if(!introNpcDataSpr.isVisible())
		{
			introNpcDataSpr.setVisible(true);
		}
		
		if(introHeroDataSpr.isVisible() && introNpcDataSpr.isVisible())
		{
			isstop = true;
		}
		return isstop;

	}
	/**
	 * 
	 * 載入introHeroSpr精靈，玩家圖片
	 */
	private void introHeroSprLoad(){
		checkSprNull(introHeroSpr);
		try {
			Image temp = Image.createImage("/images/vs_m0.png");
			introHeroSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		} catch (IOException e) {}
		// Starts above the screen area at bgY-273 and slides down in introHeroSprAndintroNpcAct.
		introHeroSpr.setPosition(bgX+0, bgY-273);
	}
	
	/**
	 * 
	 * 處理introHeroSpr與introNpcSpr精靈，讓introHeroSpr與introNpcSpr向中間移動
	 * @return true動畫停止,false動畫繼續
	 */
	private boolean introHeroSprAndintroNpcAct(){
		// Each call moves the player down by 50 and the NPC up by 50 until each passes its stop
		// line, then snaps it to that line. From bgY-273, the player needs 5 moves to reach
		// bgY-23; from bgY+640, the NPC needs 6 moves to reach bgY+340. The method returns true on
		// the call that puts both past their lines, and the next call snaps them to bgY-60 and
		// bgY+373.
		boolean isstop = false;
		if(introHeroSpr.getY()<bgY-60)
		{
			introHeroSpr.move(0, 50);
		}
		else if(introHeroSpr.getY()>=bgY-60)
		{
			introHeroSpr.setPosition(bgX+0, bgY-60);
		}
		
		if(introNpcSpr.getY()>bgY+373)
		{
			introNpcSpr.move(0, -50);
		}
		else if(introNpcSpr.getY()<=bgY+373)
		{
			introNpcSpr.setPosition(bgX+0, bgY+373);
		}
		
		
		if(introHeroSpr.getY()>=bgY-60 && introNpcSpr.getY()<=bgY+373)
		{
			isstop = true;
		}
		return isstop;

	}
	/**
	 * 
	 * 載入introPicSpr精靈，過場背景圖片
	 */
	private void introPicSprLoad(){
		checkSprNull(introPicSpr);
		try {
			Image temp = Image.createImage("/images/vs_bac.png");
			introPicSpr = new Sprite(temp);
		} catch (IOException e) {}

	}
	
	/**
	 * 
	 * 用來處理有加載期間程式進度的效果
	 * @return true動畫停止,false動畫繼續
	 */
	private boolean introPicSprAct(){
		// Called once per frame from gamePaint while GF3LoadProcess is set, so the heavy loads are
		// spread across passes and the intro keeps drawing. On pass 24 the Round is built; on pass
		// 72 the player sprite and the Heroman are built; pass 100 reports done.
		boolean isstop = false;
		GF3LoadProcessNum++;
		if(GF3LoadProcessNum == 24){
			rdLoad(stageNum);
		}
		
		else if(GF3LoadProcessNum == 72){
			basicHeromanSprLoad();
			hmLoad(stageNum);
		}
		else if(GF3LoadProcessNum == 100){
			
			isstop = true;
		}
		return isstop;
	}
	
	/**
	 * 
	 * 載入basicHeromanSpr精靈
	 */
	private void basicHeromanSprLoad(){
		checkNewSprNull(basicHeromanSpr);
		// Reads the sprite named me from /newsprite/ through NewSprite.getNewSprite.
		basicHeromanSpr = NewSprite.getNewSprite("me", "/newsprite/");
	}
	

	/**
	 * 
	 * 載入玩家
	 */
	private void hmLoad(int stagenum){
		hm = new Heroman(basicHeromanSpr, stagenum);
		// Places the player just off the left side, with its right edge at bgX, at height bgY+270.
		hm.heromanSetPosition(bgX-hm.heromanSpr.getWidth(), bgY+270);
		System.out.println("heroman.GetH"+ hm.heromanSpr.getHeight());
		System.out.println("heroman.GetW"+ hm.heromanSpr.getWidth());
		
	}
	
	/**
	 * 
	 * 載入怪物
	 */
	private void rdLoad(int stagenum){
		// Both branches build new Round(stagenum); they differ only in the log message.
		if(continueSelectIndex == 1){
			rd = new Round(stagenum);
			System.out.println("繼續該關");
		}
		
		else{
			rd = new Round(stagenum);
			System.out.println("玩下一關");
		}
	}
	
	/**
	 * 載入切換精靈
	 */
	private void csLoad(){
		cs = new changeStage(kcp,g);
	}
	
	/**
	 * 遊戲主要執行緒方法
	 */
	public void run() {
		// Each pass handles call state first, so a pause raised there already governs input, logic
		// and painting in the same pass. Then come input, logic, drawing and frame timing.
		while (sleeping == false) {
			phoneCallDet2();//來電處理
			delayst = System.currentTimeMillis();
			pointerWork();//處理輸入及玩家移動
			data();
			gamePaint(g);
			delayet = System.currentTimeMillis();
			dtime = delayet - delayst;
			dtimeplus++;
			if (dtimeplus >= 20) {
				dtimeplus = 0;
				dtimetemp = dtime;
			}
			sleep();
		}// end while
	}// end run

	/**
	 * 將遊戲執行緒休眠，節省資源
	 */
	public void sleep() {
		// Pads each pass to about 60 ms: a pass that took 25 ms sleeps 35 ms, and one that took 60
		// ms or more does not sleep. An interruption is printed and otherwise ignored.
		try {
			if (dtime < 60) {
				int sleeptime = (int) (60 - dtime);
				Thread.sleep(sleeptime);
			}// end if
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 觸控處理
	 */
	private void pointerWork() {
		// Reads this pass's touch coordinates from kcp and applies them to the current scene; only
		// flows 1, 6, 7, 8, 9, 10 and 13 react. Hit tests use strict inequalities, so a tap
		// exactly on a sprite's edge misses it.
		pointX = kcp.pointPX;//按下座標X
		pointY = kcp.pointPY;//按下座標Y
		releaseX = kcp.releaseRX;//釋放座標X
		releaseY = kcp.releaseRY;//釋放座標Y
		dragX = kcp.dragDX;//拖曳座標X
		dragY = kcp.dragDY;//拖曳座標Y
		pressTimeCount++;
		if(pressTimeCount >= 1000)
			pressTimeCount = 0;
		/***********************************Game Flow 1(GF1)******************************************/
		if (gameFlow == GF_GAMEFLOW1) {
			// roundSide 0 is the player's attack turn and 1 is the defence turn.
			if(rd.roundSide == 0)
			{
				// The deadly-hit button works only with at least 100 MP. The previous choice is
				// kept in isAttackChoiceRecord, and the attack itself starts further down once the
				// hero is idle.
				if(pointX > rd.deadlyHitSpr.getX() &&
						pointX < rd.deadlyHitSpr.getX()+rd.deadlyHitSpr.getWidth() &&
						pointY > rd.deadlyHitSpr.getY() &&
						pointY < rd.deadlyHitSpr.getY()+rd.deadlyHitSpr.getHeight() &&
						hm.heromanMp >= 100){
					hm.isAttackChoiceRecord = hm.isAttackChoice;
					hm.isAttackChoice = 3;
					pointX = 0;
					pointY = 0;
				}
				else if(pointX > menuSpr.getX() &&
						pointX < menuSpr.getX()+menuSpr.getWidth() &&
						pointY > menuSpr.getY() &&
						pointY < menuSpr.getY()+menuSpr.getHeight()){
					// Opens the menu with the plain value 7, equal to GF_GAMEFLOW7. The menu's
					// selection state is cleared, and the sound switch is set to match the current
					// volume.
					gameFlow = 7;
					menuSpr.setFrame(1);
					if(kcp.getVolume() == 0){
						menuMusicSwitchSpr.setFrame(0);
					}else{
						menuMusicSwitchSpr.setFrame(1);
					}
					menuSelectIndex = 0;
					menuIsSelect = false;
					menuSelectActTime = 0;
					pointX = 0;
					pointY = 0;
				}
				// A drag starts on the first pass that reports drag coordinates; further drag
				// reports are ignored until the release.
				if (dragX != 0 && dragY != 0 && !isDrag) {//拖曳開始
					isDrag = true;
					tempStartDragX = dragX;
					tempStartDragY = dragY;			
				}
				if (releaseX != 0 && releaseY != 0 && isDrag){//拖曳結束
					tempEndDragX = releaseX;
					tempEndDragY = releaseY;
					
					// Only the horizontal distance decides whether a swipe counts; within 24
					// either way it is ignored. Example: start x 200 and release x 150 give 50, so
					// it counts. The release height then picks the attack: the upper band, bgY to
					// 320 as written, sets choice 1, and bgY+320 to bgY+640 sets choice 2.
					int tempx = tempStartDragX-tempEndDragX;//移動距離
					if (tempx > -25 && tempx < 25) {
						moveState = 0;
					}
					else if(tempEndDragY>=bgY && tempEndDragY<=320){//表示上面被按到
						hm.isAttackChoice = 1;
						moveState = 1;
						hm.isAttack = true;
					}
					else if(tempEndDragY>=bgY+320 && tempEndDragY<=bgY+640){//表示下面被按到
						hm.isAttackChoice = 2;
						moveState = 2;
						hm.isAttack = true;
					}
					tempStartDragX = 0;
					tempStartDragY = 0;
					tempEndDragX = 0;
					tempEndDragY = 0;
					isDrag = false;
				}
				else if(hm.isAttackChoice == 3 && hm.heromanMp >= 100)
				{
					// Reached only on passes without a finished drag. A saved deadly hit fires
					// once the hero is back in state 0, spending all MP.
					if(hm.heromanGetState() == 0){
						hm.isAttack = true;
						hm.heromanMp = 0;
					}
				}
			}
			else if(rd.roundSide == 1)
			{
				// The hide and guard buttons respond only while visible and while the hero is not
				// in state 9, which data() sets when the player's HP runs out.
				if(pointX > rd.hideSpr.getX() &&
						pointX < rd.hideSpr.getX()+rd.hideSpr.getWidth() &&
						pointY > rd.hideSpr.getY() &&
						pointY < rd.hideSpr.getY()+rd.hideSpr.getHeight() &&
						hm.heromanGetState() != 9 && rd.hideSpr.isVisible()){
					hm.playerDefenceEnemyState = 1;
					hm.heromanSetState(0);
					pointX = 0;
					pointY = 0;
				}
				else if(pointX > rd.defenceSpr.getX() &&
						pointX < rd.defenceSpr.getX()+rd.defenceSpr.getWidth() &&
						pointY > rd.defenceSpr.getY() &&
						pointY < rd.defenceSpr.getY()+rd.defenceSpr.getHeight() &&
						hm.heromanGetState() != 9 && rd.defenceSpr.isVisible()){
					hm.playerDefenceEnemyState = 2;
					hm.heromanSetState(7);
					pointX = 0;
					pointY = 0;
				}
				else if(pointX > menuSpr.getX() &&
						pointX < menuSpr.getX()+menuSpr.getWidth() &&
						pointY > menuSpr.getY() &&
						pointY < menuSpr.getY()+menuSpr.getHeight()){
					gameFlow = 7;
					menuSpr.setFrame(1);
					if(kcp.getVolume() == 0){
						menuMusicSwitchSpr.setFrame(0);
					}else{
						menuMusicSwitchSpr.setFrame(1);
					}
					menuSelectIndex = 0;
					menuIsSelect = false;
					menuSelectActTime = 0;
					pointX = 0;
					pointY = 0;
				}
				// After choosing hide, while alive and not in state 1, a vertical swipe of at
				// least 15 dodges: upward (release above start) sets state 5, downward sets state
				// 6, and either plays hero sound 3. Example: start y 400 and release y 300 give
				// 100, an upward dodge.
				if(hm.playerDefenceEnemyState == 1  && hm.heromanHp > 0 && hm.heromanState != 1){
					if (dragX != 0 && dragY != 0 && !isDrag) {
						isDrag = true;
						tempStartDragX = dragX;
						tempStartDragY = dragY;			
					}
					if (releaseX != 0 && releaseY != 0 && isDrag){
						tempEndDragX = releaseX;
						tempEndDragY = releaseY;
						
						int tempy = tempStartDragY-tempEndDragY;//拖曳Y距離
						if (tempy > -15 && tempy < 15) {
							moveState = 0;
						}
						else{
							if(tempy > 0){//表上閃躲
								hm.playerDefenceEnemyState = 1;
								moveState = 1;
								hm.heromanSetState(5);
							}
							else{//表下閃躲
								hm.playerDefenceEnemyState = 1;
								moveState = 2;
								hm.heromanSetState(6);
							}
							hm.playeffectMusicPlayer(3);
						}
						tempStartDragX = 0;
						tempStartDragY = 0;
						tempEndDragX = 0;
						tempEndDragY = 0;
						isDrag = false;
					}
					// This branch returns early, so it resets kcp's point state itself before
					// leaving.
					kcp.resetPointKey();
					return;
				}
				else if(hm.playerDefenceEnemyState == 3){
					// In defence state 3, a horizontal swipe of at least 20 sets hero state 3 in
					// either direction; only moveState tells left from right.
					if (dragX != 0 && dragY != 0 && !isDrag) {
						isDrag = true;
						tempStartDragX = dragX;
						tempStartDragY = dragY;			
					}
					if (releaseX != 0 && releaseY != 0 && isDrag){
						tempEndDragX = releaseX;
						tempEndDragY = releaseY;
						
						int tempy = tempStartDragY-tempEndDragY;//拖曳Y距離
						int tempx = tempStartDragX-tempEndDragX;//拖曳X距離
						if (tempx > -20 && tempx < 20) {
							moveState = 0;
						}
						else if(tempx > 0){//表左閃躲
							moveState = 1;
							hm.heromanSetState(3);
						}
						else{//表右閃躲
							moveState = 2;
							hm.heromanSetState(3);
						}
						tempStartDragX = 0;
						tempStartDragY = 0;
						tempEndDragX = 0;
						tempEndDragY = 0;
						isDrag = false;
					}
				}
			}
		}//end if
		else if(gameFlow == GF_GAMEFLOW6){
			// Taps here only record the choice; continueSelectAct in data() animates it and then
			// ends the scene.
			if (pointX > continueYesSpr.getX() &&
					pointX < continueYesSpr.getX() + continueYesSpr.getWidth() &&
					pointY > continueYesSpr.getY() &&
					pointY < continueYesSpr.getY() + continueYesSpr.getHeight()) {//yes
				continueSelectIndex = 1;
				continueIsSelect = true;
			}
			else if (pointX > continueNoSpr.getX() &&
					pointX < continueNoSpr.getX() + continueNoSpr.getWidth() &&
					pointY > continueNoSpr.getY() &&
					pointY < continueNoSpr.getY() + continueNoSpr.getHeight()) {//no
				continueSelectIndex = 2;
				continueIsSelect = true;
			}
		}//end else if
		else if(gameFlow == GF_GAMEFLOW7){
			
			// Each label's hit box is its current frame's size. The choice takes effect later, in
			// menuSelectAct.
			if (pointX > menuResumeWordSpr.getX() &&
					pointX < menuResumeWordSpr.getX() + menuResumeWordSpr.getWidth() &&
					pointY > menuResumeWordSpr.getY() &&
					pointY < menuResumeWordSpr.getY() + menuResumeWordSpr.getHeight()) {//resume
				menuSelectIndex = 1;
				menuIsSelect = true;
			}
			else if (pointX > menuSoundWordSpr.getX() &&
					pointX < menuSoundWordSpr.getX() + menuSoundWordSpr.getWidth() &&
					pointY > menuSoundWordSpr.getY() &&
					pointY < menuSoundWordSpr.getY() + menuSoundWordSpr.getHeight()) {//sound
				menuSelectIndex = 2;
				menuIsSelect = true;
			}
			else if (pointX > menuExitWordSpr.getX() &&
					pointX < menuExitWordSpr.getX() + menuExitWordSpr.getWidth() &&
					pointY > menuExitWordSpr.getY() &&
					pointY < menuExitWordSpr.getY() + menuExitWordSpr.getHeight()) {//exit
				menuSelectIndex = 3;
				menuIsSelect = true;
			}
			
		}//end else if
		else if(gameFlow == GF_GAMEFLOW8){
			// Any tap ends the ending early, once pressTimeCount is at least 5.
			if(pointX != 0 && pointY != 0 && pressTimeCount >= 5){
				GF8NextStage = true;
			}
		}//end else if
		else if(gameFlow == GF_GAMEFLOW9){
			if (pointX > exitYesSpr.getX() &&
					pointX < exitYesSpr.getX() + exitYesSpr.getWidth() &&
					pointY > exitYesSpr.getY() &&
					pointY < exitYesSpr.getY() + exitYesSpr.getHeight()) {
				// Restarting the counter makes the Yes or No blink begin from its first step.
				exitSelectIndex = 1;
				exitIsSelect = true;
				exitSelectActTime = 0;
			}
			else if (pointX > exitNoSpr.getX() &&
					pointX < exitNoSpr.getX() + exitNoSpr.getWidth() &&
					pointY > exitNoSpr.getY() &&
					pointY < exitNoSpr.getY() + exitNoSpr.getHeight()) {
				exitSelectIndex = 2;
				exitIsSelect = true;
				exitSelectActTime = 0;
			}
		}//end else if
		else if(gameFlow == GF_GAMEFLOW10){
			if(pointX != 0 && pointY != 0 && pressTimeCount >= 5){
				// The first tap fast-forwards the counters; a second tap leaves the screen.
				if(isUserPress){
					GF10NextStage = true;
				}
				else{
					isUserPress = true;
				}	
			}
		}//end else if
		else if(gameFlow == GF_GAMEFLOW13){
			// Restores the scene saved when the call came in and rebuilds the three effect
			// players. Stage music restarts only for the fight or the menu. Clearing
			// pressTimeCount makes the tap-driven scenes ignore taps for the next five passes.
			if(pointX != 0 && pointY != 0 && pressTimeCount >= 5){
				System.out.println("In gameFlow==13");
				closeBackMusic();
				System.out.println("!!!gameFlow!!!: "+ gameFlow);
				System.out.println("!!!gameFlowTemp!!!: "+ gameFlowTemp);
				gameFlow = gameFlowTemp;
				closeEffectMusic();
				effectMusicPlayer = new SoundObj[3];
				for(int i=0; i<effectMusicPlayer.length; i++){
					makEffectMusicPlayer(i);
				}
				System.out.println("kcp.getVolume(): "+ kcp.getVolume());
				System.out.println("gameFlow: "+ gameFlow);
				if(gameFlow == GF_GAMEFLOW1 || gameFlow == GF_GAMEFLOW7)
				{
					System.out.println("if(gameFlow==1)");
					closeBackMusic();
					backMusic(stageNum);//背景音樂
				}
				isGamePause = false;
				pressTimeCount = 0;
			}
		}//end else if
		/******************************************************************************************************/
		kcp.resetPointKey();
	}// end pointerWork

	/**
	 * 主要執行緒處理遊戲邏輯
	 */
	private void data() {
		// Advances the current scene's logic. Each scene has jobs timed by the clock: a job runs
		// when more than its interval in ms has passed since its et, et2 or et3 stamp, and a test
		// of more than 0 means nearly every pass.
		st = System.currentTimeMillis();

		/*****************************Game Flow 1(GF1)*********************************/
		if (gameFlow == GF_GAMEFLOW1) {
			// Player step, spaced by hm.heromanMoveFrame ms. heromanAction returns 100 when there
			// is nothing to do. Codes 2 to 6 return the hero to state 0, and 7 sets state 7. Codes
			// 1 and 8 either set state 9 and slow both step intervals to 200 ms when HP is gone,
			// or return to state 0 or 7. Code 9 ends the fight.
			if (st - et > hm.heromanMoveFrame) {
				Enemy en = (Enemy)rd.enemyV.elementAt(0);
				int tempheromanaction = hm.heromanAction(en);
				if(tempheromanaction != 100){
					if(tempheromanaction == 2){
						hm.heromanSetState(0);
					}
					else if(tempheromanaction == 3){
						hm.heromanSetState(0);
					}
					else if(tempheromanaction == 4){
						hm.heromanSetState(0);
					}
					else if(tempheromanaction == 5){
						hm.heromanSetState(0);
					}
					else if(tempheromanaction == 6){
						hm.heromanSetState(0);
					}
					else if(tempheromanaction == 7){
						hm.heromanSetState(7);
					}
					else if(tempheromanaction == 8){
						if(hm.heromanHp <= 0){
							hm.heromanSetState(9);
							System.out.println("玩家破防 破防狀況玩家死亡");
							hm.heromanMoveFrame = 200;
							hm.enemyMoveFrame = 200;
						}
						else{
							hm.heromanSetState(7);
						}
					}
					else if(tempheromanaction == 1){
						if(hm.heromanHp <= 0){
							hm.heromanSetState(9);
							System.out.println("玩家受傷 受傷狀況玩家死亡");
							hm.heromanMoveFrame = 200;
							hm.enemyMoveFrame = 200;
						}
						else{
							hm.heromanSetState(0);
						}
					}
					else if(tempheromanaction == 9)
					{
						// Holds the last frame of the hero sprite and stops the stage music before
						// the lose scene.
						hm.heromanSpr.setFrame(hm.heromanSpr.getFrameCount()-1);
						gameFlow = GF_GAMEFLOW4;
						closeBackMusic();
					}
				}
				et = System.currentTimeMillis();
			}
			// Round step, spaced by hm.enemyMoveFrame ms; roundAct returns true when the NPC goes
			// down, which starts the win scene.
			if (st - et2 > hm.enemyMoveFrame) {
				boolean isNpcDown = rd.roundAct(hm);//回合動畫控制並回傳NPC是否倒下
				if(isNpcDown){
					gameFlow = GF_GAMEFLOW5;
					closeBackMusic();
				}
					
				et2 = System.currentTimeMillis();
			}
			// Every 30 ms, the lights pick a mode from the action. On the attack turn, hero states
			// 2 or 3 give mode 1 and states 4 or 9 give mode 2. On the defence turn, the listed
			// enemy states or hero state 3 give mode 1, or mode 2 when the enemy skill is on; the
			// skill or enemy state 11 alone also give mode 2.
			if (st - et3 > 30) 
			{
				Enemy en = (Enemy)rd.enemyV.elementAt(0);
				if(rd.roundSide == 0)
				{
					if(hm.heromanState == 2 || hm.heromanState == 3)
						cameraLightVAct3(1);
					else if(hm.heromanState == 4 || hm.heromanState == 9)
						cameraLightVAct3(2);
					else{
						cameraLightVAct3(0);
					}
				}
				else if(rd.roundSide == 1)
				{	
					if(en.enemyState == 4 || en.enemyState == 6 ||
							en.enemyState == 12 || en.enemyState == 14 ||
							en.enemyState == 5 || en.enemyState == 7 ||
							en.enemyState == 13 || en.enemyState == 15 ||
							hm.heromanState == 3){
						if(en.isSkillOn)
							cameraLightVAct3(2);
						else
							cameraLightVAct3(1);
					}
					else if(en.isSkillOn || en.enemyState == 11)
						cameraLightVAct3(2);
					else
						cameraLightVAct3(0);
				}		
				et3 = System.currentTimeMillis();
			}
		}//end if
		/*************************************************************************************/
		else if(gameFlow == GF_GAMEFLOW2)
		{
			if(st - et > 0)
			{
				// Both sides' HP and shown HP rise by 5 times the pass count before it increments,
				// capped at 200. From HP 40, the additions 0, 5, ... 35 bring it to 180 after
				// eight passes, and the ninth adds 40 and is capped at 200.
				hm.heromanHp += GF2TestTime*5;
				if(hm.heromanHp>=200){
					hm.heromanHp=200;//玩家HP為200
				}
				hm.heromanHpTemp += GF2TestTime*5;
				if(hm.heromanHpTemp>=200){
					hm.heromanHpTemp=200;//玩家暫存HP為200
				}
				Enemy en=(Enemy)rd.enemyV.elementAt(0);
				en.enemyHp += GF2TestTime*5;
				if(en.enemyHp>=200){
					en.enemyHp=200;//怪物HP為200
				}
				en.enemyHpTemp += GF2TestTime*5;
				if(en.enemyHpTemp>=200){
					en.enemyHpTemp=200;//怪物暫存HP為200
				}
				GF2TestTime++;
				// Counting after the increment: passes 1 to 5 show the Fight text with the
				// deadly-hit button and enemy name hidden; passes 6 to 10 hide the text and show
				// the button at 10; passes 11 to 15 show the text again; passes 16 to 24 hide it,
				// play sound slot 0 at 16 and show the name at 19.
				if(GF2TestTime>=0 && GF2TestTime<=5)
				{
					fightSpr.setVisible(true);
					rd.deadlyHitSpr.setVisible(false);
					en.enemyNameSpr.setVisible(false);
				}
				else if(GF2TestTime>=6 && GF2TestTime<=10)
				{
					fightSpr.setVisible(false);
					if(GF2TestTime==10)
					{
						rd.deadlyHitSpr.setVisible(true);
					}
				}
				else if(GF2TestTime>=11 && GF2TestTime<=15)
				{
					fightSpr.setVisible(true);
					if(GF2TestTime==13)
					{
					}
					
				}
				else if(GF2TestTime>=16 && GF2TestTime<=24)
				{
					fightSpr.setVisible(false);
					
					if(GF2TestTime==16)
					{
						playeffectMusicPlayer(0);
					}
					else if(GF2TestTime==19)
					{
						en.enemyNameSpr.setVisible(true);
					}

				}
				else if(GF2TestTime>=25 && hm.heromanSprUp())
				{
					// Reached from pass 25 on, once hm.heromanSprUp() returns true; that method
					// also runs on every pass just below, whatever the count.
					GF2NextStage = true;
					GF2TestTime = 0;
				}
				
				hm.heromanSprUp();
				et = System.currentTimeMillis();
			}
			if(st - et2 > 30)
			{
				cameraLightVAct3(2);
				et2 = System.currentTimeMillis();
			}

			
		}//end else if
		
		else if(gameFlow == GF_GAMEFLOW3)
		{
			if(st - et > 0)
			{
				GF3Time++;
				intrpLightSprAct();
				
				// VS intro timeline in passes: the vs track starts at 5. From 10 on, the portraits
				// slide in, then the yellow band cycles, the VS mark appears, the data panels
				// show, and the stage loading is allowed to begin.
				if(GF3Time==5)
				{
					closeBackMusic();
					backMusic(4);
				}
				
				if(GF3Time>=10){
					if(introHeroSprAndintroNpcAct()){//屬於主角NPC的貼圖
						if(introVsYellowSprAct()){
							introVsSpr.setVisible(true);
							if(introHeroDataAndEnemyDataAct()){
								GF3LoadProcess = true;
							}
						}
					}
				}
				
				et = System.currentTimeMillis();
			}
			if(st - et2 > 0)
			{
				et2 = System.currentTimeMillis();
			}
		}//end else if
	    
		else if(gameFlow == GF_GAMEFLOW4)  //------------------------Player dead
		{
			if(st - et > 0)
			{
				// Lose timeline in passes: roundWinPlay runs on every pass. KO and lose appear at
				// 70 with sound slot 0, slot 2 follows at 75, and from 120 the scene ends.
				GF4TestTime++;
				rd.roundWinPlay(hm,GF4TestTime);
				
				if(GF4TestTime >= 70 && GF4TestTime <=120)
				{
					koSpr.setVisible(true);
					if(GF4TestTime == 70){
						playeffectMusicPlayer(0);
					}
					else if(GF4TestTime == 75){
						playeffectMusicPlayer(2);
					}
				}
				if(GF4TestTime >= 70 && GF4TestTime <=110)
				{
					loseSpr.setVisible(true);
				}
				
				if(GF4TestTime>=120)
				{
					GF4NextStage = true;
				}
				et = System.currentTimeMillis();
			}
			if(st - et2 > 30)
			{
				cameraLightVAct3(2);
				et2 = System.currentTimeMillis();
			}
	    }//end else if
		
		else if(gameFlow == GF_GAMEFLOW5)
		{
			if(st - et > 0)
			{
				// Win timeline in passes: KO appears at 10 with sound slot 0, slot 1 plays at 15,
				// the win text shows from 20, and the scene ends at 60. Every tenth pass has an
				// even chance of asking the Round for a type 0 screen flash.
				GF5TestTime++;
				if(GF5TestTime >= 10 && GF5TestTime <=60)
				{
					koSpr.setVisible(true);
					if(GF5TestTime == 10){
						playeffectMusicPlayer(0);
					}
					else if(GF5TestTime == 15){
						playeffectMusicPlayer(1);
					}
				}
				if(GF5TestTime >= 20 && GF5TestTime <=60)
				{
					winSpr.setVisible(true);
				}
				
				if(GF5TestTime % 10 == 0)
				{
					int tempa = RM.nextInt(2);
					if(tempa == 0){
						rd.isScreenFlash = true;
						rd.screenFlashType = 0;
					}
				}
				
				if(GF5TestTime>=60)
				{	
					GF5NextStage = true;
				}
				et = System.currentTimeMillis();
			}
			if(st - et2 > 30)
			{
				cameraLightVAct3(2);
				et2 = System.currentTimeMillis();
			}
	    }//end else if
		
		else if(gameFlow == GF_GAMEFLOW6)
		{
			if(st - et > 30)
			{
				// The lights show the choice: normal lights with nothing chosen, full lights for
				// yes, and all lights stopped for no.
				if(continueSelectIndex == 0){
					cameraLightVAct3(0);
				}
				else if(continueSelectIndex == 1){
					cameraLightVAct3(2);
				}
				else if(continueSelectIndex == 2){
					cameraLightVAct3(3);
				}
				continueSelectAct();
				et = System.currentTimeMillis();
			}
			if(st - et2 > 0)
			{
				et2 = System.currentTimeMillis();
			}
	    }//end else if
		
		else if(gameFlow == GF_GAMEFLOW7)
		{
			if(st - et > 0)
			{
				menuSelectAct();
				et = System.currentTimeMillis();
			}
			if(st - et2 > 0)
			{
				et2 = System.currentTimeMillis();
			}
	    }//end else if
		
		else if(gameFlow == GF_GAMEFLOW8)
		{
			if(st - et > 0)
			{
				GF8Time++;
				// The credits move only after endPicSprAct reports done, because && skips
				// workerNamePicSprAct while the first call returns false.
				if(endPicSprAct(GF8Time) && workerNamePicSprAct()){
					GF8NextStage = true;
				}
				et = System.currentTimeMillis();
			}
			if(st - et2 > 30)
			{
				// The light mode rises from 0 to 1 to 2 as the end picture scrolls further left.
				if(endPicSpr.getX() <= 0 && endPicSpr.getX() > bgX-82)//一般閃爍
				{
					cameraLightVAct3(0);
				}
				else if(endPicSpr.getX() <= -82 && endPicSpr.getX() > bgX-164)//閃爍較頻繁
				{
					cameraLightVAct3(1);
				}
				else{
					cameraLightVAct3(2);
				}
				et2 = System.currentTimeMillis();
			}
	    }//end else if
		
		else if(gameFlow == GF_GAMEFLOW9)
		{
			if(st - et > 0)
			{
				exitSelectAct();
				et = System.currentTimeMillis();
			}
			if(st - et2 > 0)
			{
				et2 = System.currentTimeMillis();
			}
	    }//end else if
		
		else if(gameFlow == GF_GAMEFLOW10)
		{
			if(st - et > 30)
			{
				// The && chain runs the counters one at a time in this order, each starting only
				// once all before it have returned true. The rank, its glow and the tap prompt
				// start once the background is up, and setting isUserPress then lets a single tap
				// end the screen.
				if( lightHitCountSprAct(hm) && 
					heavyHitCountSprAct(hm) && 
					deadlyHitCountSprAct(hm) &&
					reHitCountSprAct(hm) &&
					hideCountSprAct(hm) &&
					defenceCountSprAct(hm) &&
					hurtCountSprAct(hm) &&
					rankBackSprAct() ){		
					rankSprAct(hm);
					rankLightSprAct();
					pressAnyKeySprAct();
					isUserPress = true;
				}
				
				et = System.currentTimeMillis();
			}
			if(st - et2 > 0)
			{
				et2 = System.currentTimeMillis();
			}
	    }//end else if
		
		else if(gameFlow == GF_GAMEFLOW12)
		{
			if(st - et > 0)
			{
				GF12Time++;
				// The Round drives the pre-fight animation by pass count and reports when it is
				// done.
				boolean tempa = rd.roundPrePlay(hm, GF12Time);
				if(tempa)
				{
					GF12NextStage = true;
				}
				et = System.currentTimeMillis();
			}
			if(st - et2 > 30)
			{
				cameraLightVAct3(1);
				et2 = System.currentTimeMillis();
			}
	    }//end else if
		
		else if(gameFlow == GF_GAMEFLOW13)
		{
			if(st - et > 60)
			{
				// The restart prompt blinks on a 10-pass cycle, shown for counts 0 to 4 and hidden
				// for 5 to 9, with passes at least 60 ms apart.
				restartGameSprActTime++;
				if(restartGameSprActTime >= 10){
					restartGameSprActTime = 0;
				}
				if(restartGameSprActTime >= 0 && restartGameSprActTime <=4){
					restartGameSpr.setVisible(true);
				}
				else if(restartGameSprActTime >= 5 && restartGameSprActTime <=9){
					restartGameSpr.setVisible(false);
				}
				et = System.currentTimeMillis();
			}
			else if(st - et2 > 100)
			{
				et2 = System.currentTimeMillis();
			}
	    }//end else if
	}// data

	/**
	 * 繪製遊戲畫面
	 * @param g 畫筆
	 */
	public void gamePaint(Graphics g) {
		// Clears to black and draws the current scene back to front. Scenes that can end call
		// special_close() once their NextStage flag is set, and flow 0 instead does all its
		// loading within this single pass.
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());


		/*****************************Game Flow 0(GF0)*********************************/
		if (gameFlow == 0) {
			if(stageNum == 0){
			}
			// The loading bar is repainted with a rising percentage between loader steps; the
			// first value is a random 1 to 5.
			LB = new LoadingBar(kcp);
			LB.loadPaint(g,RM.nextInt(5)+1);
			introPicSprLoad();
			LB.loadPaint(g,6);
			introHeroSprLoad();
			LB.loadPaint(g,7);
			introHeroDataSprLoad();
			LB.loadPaint(g,8);
			introNpcSprLoad(stageNum);
			LB.loadPaint(g,9);
			introNpcDataSprLoad(stageNum);
			LB.loadPaint(g,10);
			introVsSprLoad();


			
			LB.loadPaint(g,11);
			introVsYellowSprLoad();
			disBlackSprLoad();
			intrpLightSprLoad();
			LB.loadPaint(g,13);
			
			// The effect players are rebuilt every time flow 0 runs, so a retry or the next stage
			// starts with fresh ones.
			closeEffectMusic();
			effectMusicPlayer = new SoundObj[3];
			for(int i=0; i<effectMusicPlayer.length; i++){
				makEffectMusicPlayer(i);
			}
			fightSprLoad();
			
			continueBackSprLoad();
			continueSprLoad();
			continueYesSprLoad();
			continueNoSprLoad();
			continueManSprLoad();
			continueLightSprLoad();

			LB.loadPaint(g,22);
			loseSprLoad();
			
			LB.loadPaint(g,25);
			winSprLoad();
			
			LB.loadPaint(g,30);
			koSprLoad();
			
			LB.loadPaint(g,32);
			menuSprLoad();
			
			LB.loadPaint(g,35);
			menuBackSprLoad();
			
			LB.loadPaint(g,36); 
			menuResumeWordSprLoad();
			menuSoundWordSprLoad();
			menuExitWordSprLoad();
			
			LB.loadPaint(g,37);
			menuMusicSwitchSprLoad();
			
			LB.loadPaint(g,38);
			exitBackSprLoad();
			exitSprLoad();
				
			LB.loadPaint(g,40);
			exitYesSprLoad();
			exitNoSprLoad();
			
			LB.loadPaint(g,54);
			
			
			pressAnyKeySprLoad();
			
			lightHitCountSprLoad();
			LB.loadPaint(g,58);
			heavyHitCountSprLoad();
			
			LB.loadPaint(g,62);
			deadlyHitCountSprLoad();
			LB.loadPaint(g,65);
			reHitCountSprLoad();
			LB.loadPaint(g, 70);
			defenceCountSprLoad();
			LB.loadPaint(g, 72);
			hideCountSprLoad();
			
			heromanPicSprLoad();
			npcPicSprLoad(stageNum);
			
			LB.loadPaint(g, 75);
			hurtCountSprLoad();
			
			rankLightSprLoad();
			rankSprLoad();
			rankBackSprLoad();
			LB.loadPaint(g, 81);
			
			restartGameSprLoad();
			
			LB.loadPaint(g, 85);
			countBackSprLoad();
			LB.loadPaint(g, 89);
			countWordSprLoad();
			LB.loadPaint(g, 90);

			LB.loadPaint(g, 91);
			cameraLight1SprLoad();
			
			LB.loadPaint(g, 93);
			cameraLight2SprLoad();
			
			LB.loadPaint(g, 94);
			cameraLightVLoad();
			
			
			LB.loadPaint(g, 99);
			if(LB != null)
			{
				LB = null;
				System.gc();
			}
			// The VS intro builds the Round and the Heroman, which every later scene needs.
			gameFlow =  GF_GAMEFLOW3;//GF初始化完成，進入GF3等待Heroman初始化完成
		}//end if
		/******************************************************************************************************/
		
		/*****************************Game Flow 1(GF1)*********************************/
		else if(gameFlow == GF_GAMEFLOW1){
			Enemy en = (Enemy)rd.enemyV.elementAt(0);
			// During a deadly hit, a downed player or enemy state 11, the scene is drawn with the
			// screen flash and without the menu button. It uses roundNpcPaint and heromanSprPaint
			// in place of roundPaint and heromanPaint.
			if(hm.heromanState == 4 || hm.heromanState == 9 || 
					en.enemyState == 11){
				rd.backRoundTableSprPaint(g);
				cameraLightVPaint(g);
				rd.backRoundLineSprPaint(g);
				rd.screenFlash(g);
				rd.guideYellowAreaSprPaint(g, en, hm, gameFlow);
				rd.roundNpcPaint(g);
				hm.heromanSprPaint(g);
				hm.deadlyHitEffectSprPaint(g);
				rd.guideAttackLineSprPaint(g, en, hm, gameFlow);
				rd.guideAttackHandSprPaint(g, en, hm, gameFlow);
				rd.guideWordBackSprPaint(g, en, hm, gameFlow);
				rd.guideWordSprPaint(g, en, hm, gameFlow);
				rd.guideArrowSprPaint(g, en, hm, gameFlow);
				rd.guideHideLineRightSprPaint(g, en, hm, gameFlow);
				rd.guideHideLineLeftSprPaint(g, en, hm, gameFlow);
			}
			else{
				rd.backRoundTableSprPaint(g);
				cameraLightVPaint(g);
				rd.backRoundLineSprPaint(g);
				rd.guideYellowAreaSprPaint(g, en, hm, gameFlow);
				rd.roundPaint(g, hm, gameFlow);
				menuSpr.paint(g);
				hm.heromanPaint(g);
				hm.deadlyHitEffectSprPaint(g);
				rd.guideAttackLineSprPaint(g, en, hm, gameFlow);
				rd.guideAttackHandSprPaint(g, en, hm, gameFlow);
				rd.guideWordBackSprPaint(g, en, hm, gameFlow);
				rd.guideWordSprPaint(g, en, hm, gameFlow);
				rd.guideArrowSprPaint(g, en, hm, gameFlow);
				rd.guideHideLineRightSprPaint(g, en, hm, gameFlow);
				rd.guideHideLineLeftSprPaint(g, en, hm, gameFlow);
			}
		}//end else if
		/******************************************************************************************************/
		else if(gameFlow == 2)
		{
			rd.roundBackRoundSprPaint(g);
			disBlackSpr.paint(g);
			
			
			rd.backRoundTableSprPaint(g);
			cameraLightVPaint(g);
			rd.backRoundLineSprPaint(g);
			
			rd.roundPaint(g, hm, gameFlow);
			menuSpr.paint(g);
			hm.heromanPaint(g);
			
			fightSpr.paint(g);
			if(GF2NextStage){
				closeON = true;
			}
			
			
			if(closeON)
			{
				special_close();
			}
			
		}//end else if
		
		else if(gameFlow == GF_GAMEFLOW3)
		{
			introPicSpr.paint(g);
			
			intrpLightSpr.paint(g);//背景動畫
			
			introHeroSpr.paint(g);//玩家
			introNpcSpr.paint(g);//NPC

			introVsYellowSpr.paint(g);
			introVsSpr.paint(g);

			introHeroDataSpr.paint(g);
			introNpcDataSpr.paint(g);

			// The loading steps run from painting, one per frame, so the intro stays on screen
			// while the stage loads.
			if(GF3LoadProcess)
			{
				if(introPicSprAct())
				{
					GF3NextStage = true;
					GF3LoadProcess = false;
				}	
			}

			if(GF3NextStage){
				closeON = true;
			}
			
			if(closeON)
			{
				special_close();
			}
		}//end else if
		
		else if(gameFlow == GF_GAMEFLOW4)
		{
			rd.roundBackRoundSprPaint(g);

			rd.backRoundTableSprPaint(g);
			cameraLightVPaint(g);
			rd.backRoundLineSprPaint(g);
			
			rd.screenFlash(g);
			rd.roundNpcPaint(g);
			hm.heromanSprPaint(g);
			koSpr.paint(g);
			loseSpr.paint(g);
			
			if(GF4NextStage){
				closeON = true;
			}
			
			if(closeON)
			{
				special_close();
			}
	    }//end else if
		
		else if(gameFlow == GF_GAMEFLOW5)
		{
			rd.roundBackRoundSprPaint(g);

			rd.backRoundTableSprPaint(g);
			cameraLightVPaint(g);
			rd.backRoundLineSprPaint(g);
			rd.screenFlash(g);
			rd.roundNpcPaint(g);
			hm.heromanSprPaint(g);
			koSpr.paint(g);
			winSpr.paint(g);
			
			if(GF5NextStage){
				closeON = true;
			}
			
			if(closeON)
			{
				special_close();
			}
		}//end else if
		
		else if(gameFlow == GF_GAMEFLOW6)
		{	
			continueManSpr.paint(g);
			continueLightSpr.paint(g);
			continueBackSpr.paint(g);
			continueSpr.paint(g);
			continueYesSpr.paint(g);
			continueNoSpr.paint(g);
			
			if(GF6NextStage){
				closeON = true;
			}
			
			if(closeON)
			{
				special_close();
			}
	    }//end else if
		
		else if(gameFlow == GF_GAMEFLOW7){	
			rd.backRoundTableSprPaint(g);
			cameraLightVPaint(g);
			rd.backRoundLineSprPaint(g);
			
			disBlackSpr.paint(g);
			menuBackSpr.paint(g);
			menuResumeWordSpr.paint(g);
			menuExitWordSpr.paint(g);
			menuSoundWordSpr.paint(g);
			menuMusicSwitchSpr.paint(g);
			
		}//end else if
		
		else if(gameFlow == GF_GAMEFLOW8){
			endPicSpr.paint(g);
			
			cameraLightVPaint(g);
			endManPicSpr.paint(g);
			
			workerNamePicSpr.paint(g);
			if(GF8NextStage){
				closeON = true;
			}
			
			if(closeON)
			{
				special_close();
			}
		}//end else if
		
		else if(gameFlow == GF_GAMEFLOW9){
			rd.backRoundTableSprPaint(g);
			cameraLightVPaint(g);
			rd.backRoundLineSprPaint(g);

			disBlackSpr.paint(g);
			exitBackSpr.paint(g);
			exitSpr.paint(g);
			exitYesSpr.paint(g);
			exitNoSpr.paint(g);
		}//end else if
		
		
		else if(gameFlow == GF_GAMEFLOW10){
			rd.roundBackRoundSprPaint(g);
			rd.backRoundLineSprPaint(g);
			
			rd.backRoundTableSprPaint(g);
			npcPicSpr.paint(g);
			heromanPicSpr.paint(g);
			countBackSpr.paint(g);
			countWordSprPaint(g);
			// Each count is drawn from its animated temp value, in the columns used by
			// countWordSprPaint.
			kcp.numPaint(lightHitCountSpr, hm.lightHitCounttemp,bgX+265, bgY+216+140, 12, 0);
			kcp.numPaint(heavyHitCountSpr, hm.heavyHitCounttemp,bgX+238, bgY+216+140, 12, 0);
			kcp.numPaint(deadlyHitCountSpr, hm.deadlyHitCounttemp,bgX+211, bgY+216+140, 12, 0);
			kcp.numPaint(reHitCountSpr, hm.reHitCounttemp,bgX+184, bgY+216+140, 12, 0);
			kcp.numPaint(hideCountSpr, hm.hideCounttemp,bgX+157, bgY+216+140, 12, 0);
			kcp.numPaint(defenceCountSpr, hm.defenceCounttemp,bgX+130, bgY+216+140, 12, 0);
			kcp.numPaint(hurtCountSpr, hm.hurtCounttemp,bgX+103, bgY+216+140, 12, 0);
			rankBackSpr.paint(g);
			rankSpr.paint(g);
			rankLightSpr.paint(g);
			
			pressAnyKeySpr.paint(g);
			if(GF10NextStage){
				closeON = true;
			}
			
			if(closeON)
			{
				special_close();
			}
			
		}//end else if
		
		else if(gameFlow == GF_GAMEFLOW12)
		{
			rd.roundBackRoundSprPaint(g);
			
			rd.backRoundTableSprPaint(g);
			cameraLightVPaint(g);
			rd.backRoundLineSprPaint(g);
			rd.screenFlash(g);
			rd.roundEnemySprPaint(g);
			if(GF12NextStage){
				closeON = true;
			}
			
			if(closeON)
			{
				special_close();
			}
			
		}//end else if
		
		else if(gameFlow == GF_GAMEFLOW13)
		{
			restartGameSpr.paint(g);
		}//end else if
		
		g.setColor(255, 0, 0);
		if(gameFlow == 1){
		}
		
		// Shows the frame built above.
		kcp.flushGraphics();
		

	}// gamePaint

	/**
	 * Kcp state 1 means a call: music stops, the current scene is saved once in gameFlowTemp, and
	 * flow 13 shows the restart prompt until a tap. In state 2, every tenth pass, if the
	 * background player reports state 300, the effect players are rebuilt and, in the fight, the
	 * stage music restarts.
	 */
	private void phoneCallDet2(){
		isPhoneCall2 = kcp.isPhoneCall2;
		if(isPhoneCall2 == 1){
			closeBackMusic();
			phoneCallTime = 0;
			// The guard keeps the first saved scene; without it, the next pass would save 13 and
			// resuming would go nowhere.
			if(!isGamePause){
				gameFlowTemp = gameFlow;
				System.out.println("gameFlowTemp: "+ gameFlowTemp);
				isGamePause = true;
			}
			gameFlow = GF_GAMEFLOW13;
		}
		else if(isPhoneCall2 == 2){
			phoneCallTime++;
			if(phoneCallTime>=10){
				if(backmusicPlayer!=null && backmusicPlayer != null && backmusicPlayer.getPlayerState() == 300){
					closeEffectMusic();
					effectMusicPlayer = new SoundObj[3];
					for(int i=0; i<effectMusicPlayer.length; i++){
						makEffectMusicPlayer(i);
					}
					if(gameFlow == GF_GAMEFLOW1)
					{
						closeBackMusic();
						backMusic(stageNum);//背景音樂
					}
					else if(gameFlow == GF_GAMEFLOW4){
					}
				}
				phoneCallTime = 0;
			}
		}
	}

	/**
	 * 圖片淡入淡出特效
	 */
	private void special_close() {
		// Performs the scene change requested through closeON and is called only from gamePaint.
		// It moves 2 to 1, 3 to 12, 4 to 6, 5 to 10, 6 to 0 or exit, 8 to exit, 10 to 0 or the
		// ending, and 12 to 2. It resets each scene's counters and flags and always clears closeON
		// at the end.
		if (gameFlow == 2 || gameFlow == 3) {
		}
		else if (gameFlow == 0) {
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
		}
			
		kcp.resetKeyCode();
		if (gameFlow == 2) {
			gameFlow = 1;
			GF2NextStage = false;
			System.gc();
		}
		else  if (gameFlow == 3) {
			// Leaving the intro stops the vs track and starts the stage track, then drops the
			// intro sprites; flow 0 loads them again the next time.
			closeBackMusic();
			backMusic(stageNum);//背景音樂
			gameFlow = GF_GAMEFLOW12;
			GF3Time = 0;
			GF3NextStage =false;
			
			GF3LoadProcessNum = 0;
			 
			 if(introPicSpr != null)
			 {
				 introPicSpr = null;
				 System.gc();
			 }
			 if(intrpLightSpr != null)
			 {
				 intrpLightSpr = null;
				 System.gc();
			 }
			 if(introHeroSpr != null)
			 {
				 introHeroSpr = null;
				 System.gc();
			 }
			 if(introHeroDataSpr != null)
			 {
				 introHeroDataSpr = null;
				 System.gc();
			 }
			 if(introNpcSpr != null)
			 {
				 introNpcSpr = null;
				 System.gc();
			 }
			 if(introNpcDataSpr != null)
			 {
				 introNpcDataSpr = null;
				 System.gc();
			 }
			 if(introVsSpr != null)
			 {
				 introVsSpr = null;
				 System.gc();
			 }
			 if(introVsYellowSpr != null)
			 {
				 introVsYellowSpr = null;
				 System.gc();
			 }
			 
		}
		else if (gameFlow == 4) {
			// After a loss, the enemy sprite and the player's sprites are set to null before the
			// continue prompt, and so are the Round's guide sprites from the second stage on.
			gameFlow = 6;
			GF4NextStage = false;
			GF4TestTime = 0;
			Enemy en = (Enemy)rd.enemyV.elementAt(0);
			if(en.enemySpr != null){
				en.enemySpr = null;
				System.gc();
			}
			
			if(stageNum > 0){
				if(rd.guideArrowSpr != null)
				{
					rd.guideArrowSpr = null;
					System.gc();
				}
				if(rd.guideAttackHandSpr != null)
				{
					rd.guideAttackHandSpr = null;
					System.gc();
				}
				if(rd.guideAttackLineSpr != null)
				{
					rd.guideAttackLineSpr = null;
					System.gc();
				}
				if(rd.guideHideHandSpr != null)
				{
					rd.guideHideHandSpr = null;
					System.gc();
				}
				if(rd.guideHideLineLeftSpr != null)
				{
					rd.guideHideLineLeftSpr = null;
					System.gc();
				}
				if(rd.guideHideLineRightSpr != null)
				{
					rd.guideHideLineRightSpr = null;
					System.gc();
				}
				if(rd.guideWordBackSpr != null)
				{
					rd.guideWordBackSpr = null;
					System.gc();
				}
				if(rd.guideWordSpr != null)
				{
					rd.guideWordSpr = null;
					System.gc();
				}
				if(rd.guideYellowSpr != null)
				{
					rd.guideYellowSpr = null;
					System.gc();
				}
			}
			if(hm.heromanSpr != null)
			{
				hm.heromanSpr = null;
				System.gc();
			}
			
			if(hm.heromanHeadSpr != null)
			{
				hm.heromanHeadSpr = null;
				System.gc();
			}
			if(hm.heromanHighHpSpr != null)
			{
				hm.heromanHighHpSpr = null;
				System.gc();
			}
			if(hm.heromanHpBackSpr != null)
			{
				hm.heromanHpBackSpr = null;
				System.gc();
			}
			if(hm.heromanHpSpr != null)
			{
				hm.heromanHpSpr = null;
				System.gc();
			}
			if(hm.heromanLightHpSpr != null)
			{
				hm.heromanLightHpSpr = null;
				System.gc();
			}
			if(hm.heromanNameSpr != null)
			{
				hm.heromanNameSpr = null;
				System.gc();
			}
			

		}
		
		else if (gameFlow == 5) {
			// After a win, the same sprites are dropped before the statistics screen.
			gameFlow = 10;
			GF5NextStage = false;
			GF5TestTime = 0;
			Enemy en = (Enemy)rd.enemyV.elementAt(0);
			if(en.enemySpr != null){
				en.enemySpr = null;
				System.gc();
			}
			
			if(stageNum > 0){
				if(rd.guideArrowSpr != null)
				{
					rd.guideArrowSpr = null;
					System.gc();
				}
				if(rd.guideAttackHandSpr != null)
				{
					rd.guideAttackHandSpr = null;
					System.gc();
				}
				if(rd.guideAttackLineSpr != null)
				{
					rd.guideAttackLineSpr = null;
					System.gc();
				}
				if(rd.guideHideHandSpr != null)
				{
					rd.guideHideHandSpr = null;
					System.gc();
				}
				if(rd.guideHideLineLeftSpr != null)
				{
					rd.guideHideLineLeftSpr = null;
					System.gc();
				}
				if(rd.guideHideLineRightSpr != null)
				{
					rd.guideHideLineRightSpr = null;
					System.gc();
				}
				if(rd.guideWordBackSpr != null)
				{
					rd.guideWordBackSpr = null;
					System.gc();
				}
				if(rd.guideWordSpr != null)
				{
					rd.guideWordSpr = null;
					System.gc();
				}
				if(rd.guideYellowSpr != null)
				{
					rd.guideYellowSpr = null;
					System.gc();
				}
			}
			if(hm.heromanSpr != null)
			{
				hm.heromanSpr = null;
				System.gc();
			}
			
			if(hm.heromanHeadSpr != null)
			{
				hm.heromanHeadSpr = null;
				System.gc();
			}
			if(hm.heromanHighHpSpr != null)
			{
				hm.heromanHighHpSpr = null;
				System.gc();
			}
			if(hm.heromanHpBackSpr != null)
			{
				hm.heromanHpBackSpr = null;
				System.gc();
			}
			if(hm.heromanHpSpr != null)
			{
				hm.heromanHpSpr = null;
				System.gc();
			}
			if(hm.heromanLightHpSpr != null)
			{
				hm.heromanLightHpSpr = null;
				System.gc();
			}
			if(hm.heromanNameSpr != null)
			{
				hm.heromanNameSpr = null;
				System.gc();
			}
		}
		else if (gameFlow == 6) {
			// Yes reloads from flow 0 with stageNum unchanged, replaying the same stage; No stops
			// the game.
			if(continueSelectIndex == 1)
			{
				gameFlow = 0;
			}
			else if(continueSelectIndex == 2)
			{
				exitGame();
			}
			GF6NextStage = false;
			continueSelectIndex = 0;
			continueSelectActTime = 0;
			continueIsSelect = false;
		}
		else if (gameFlow == 8) {
			exitGame();
			GF8NextStage = false;
			GF8Time = 0;
		}
		else if (gameFlow == 10) {
			// A win advances the stage. Past stage 3, it loads the ending pictures, stores 3 so
			// that a later start resumes at the last stage, and plays the ending track; otherwise
			// it stores the new stage and reloads from flow 0. Example: winning stage 1 stores 2.
			stageNum++;
			if(stageNum > 3){//表示全破遊戲
				endManPicSprLoad();
				endPicSprLoad();
				workerNamePicSprLoad();
				stageNum = 3;
				RU.saveplayCount(stageNum, "stageNum");
				gameFlow = GF_GAMEFLOW8;
				closeBackMusic();
				backMusic(5);//背景音樂
			}
			else{
				RU.saveplayCount(stageNum, "stageNum");
				gameFlow = 0;
			}
			pressAnyKeySprActTime = 0;
			GF10NextStage = false;
			isUserPress = false;
		}

		else if (gameFlow == 12) {
			gameFlow = 2;
			GF12Time = 0;
			GF12NextStage = false;
		}
		closeON = false;
	}

	/**
	 * 遊戲結束，離開遊戲
	 */
	private void exitGame() {
		// Stops the loop after the current pass and sets MainControl.flow to 11.
		sleeping = true;
		MainControl.flow = 11;
		System.gc();
	}

	/**
	 * 播放背景音樂
	 */
	private void backMusic(int type)
	{
		// Does nothing while the volume is 0, so callers turning sound on must set the volume
		// first. Types 0 to 3 are the four stage tracks, 4 is the VS track and 5 the ending; only
		// type 0 loops. Any other type leaves backmusicPlayer unchanged, and callers close the old
		// player before calling.
		if(kcp.getVolume() != 0)
		{
			if(type == 4){
				backmusicPlayer = new SoundObj("/sounds/vs.mid",
						"audio/midi");
				backmusicPlayer.set_IsRepeat(false);//音樂不需要循環
				backmusicPlayer.setVolume(kcp.getVolume());//設定音量
				backmusicPlayer.playSound(1);
			}
			else if(type == 0){
				backmusicPlayer = new SoundObj("/sounds/Stage1.mid",
						"audio/midi");
				backmusicPlayer.set_IsRepeat(true);//音樂需要循環
				backmusicPlayer.setVolume(kcp.getVolume());//設定音量
				backmusicPlayer.playSound(1);
			}
			else if(type == 1){
				backmusicPlayer = new SoundObj("/sounds/Stage2.mid",
						"audio/midi");
				backmusicPlayer.set_IsRepeat(false);//音樂不需要循環
				backmusicPlayer.setVolume(kcp.getVolume());//設定音量
				backmusicPlayer.playSound(1);
			}
			else if(type == 2){
				backmusicPlayer = new SoundObj("/sounds/Stage3.mid",
						"audio/midi");
				backmusicPlayer.set_IsRepeat(false);//音樂不需要循環
				backmusicPlayer.setVolume(kcp.getVolume());//設定音量
				backmusicPlayer.playSound(1);
			}
			else if(type == 3){
				backmusicPlayer = new SoundObj("/sounds/Stage4.mid",
						"audio/midi");
				backmusicPlayer.set_IsRepeat(false);//音樂不需要循環
				backmusicPlayer.setVolume(kcp.getVolume());//設定音量
				backmusicPlayer.playSound(1);
			}
			else if(type == 5){
				backmusicPlayer = new SoundObj("/sounds/passallgame.mid",
						"audio/midi");
				backmusicPlayer.set_IsRepeat(false);//音樂不需要循環
				backmusicPlayer.setVolume(kcp.getVolume());//設定音量
				backmusicPlayer.playSound(1);
			}	
		}
		
	}
	
	/**
	 * 關閉背景音樂
	 */
	private void closeBackMusic(){
		// A null player is skipped, so calling this twice is harmless.
		if(backmusicPlayer != null)
		{
			backmusicPlayer.close();
			backmusicPlayer = null;
			System.gc();
		}
	}
	
	/**
	 * 播放特效音樂
	 * @param effectMusicIndex 音效索引
	 */
	private void playeffectMusicPlayer(int effectMusicIndex)
	{
		// Plays slot 0, 1 or 2 if it holds a player; empty slots and other indices are ignored.
		if(effectMusicIndex == 0)
		{
			if(effectMusicPlayer[0] != null)
			{
				effectMusicPlayer[0].playSound(1);
			}
		}
		else if(effectMusicIndex == 1)
		{
			if(effectMusicPlayer[1] != null)
			{
				effectMusicPlayer[1].playSound(1);
			}
		}
		else if(effectMusicIndex == 2)
		{
			if(effectMusicPlayer[2] != null)
			{
				effectMusicPlayer[2].playSound(1);
			}
		}
	}
	
	/**
	 * 製作特效音樂
	 * @param effectMusicIndex 音效索引
	 */
	private void makEffectMusicPlayer(int effectMusicIndex)
	{
		// Builds the sound for one slot at the current kcp volume, replacing whatever the slot
		// held.
		if(effectMusicPlayer[effectMusicIndex] != null){
			effectMusicPlayer[effectMusicIndex] = null;
			System.gc();
		}
		if(effectMusicIndex == 0)
		{
			effectMusicPlayer[0] = new SoundObj(
					"/sounds/effect/ring.wav", "audio/x-wav");
			effectMusicPlayer[0].set_IsRepeat(false);
			effectMusicPlayer[0].setVolume(kcp.getVolume());
		}
		else if(effectMusicIndex == 1)
		{
			effectMusicPlayer[1] = new SoundObj(
					"/sounds/effect/win.wav", "audio/x-wav");
			effectMusicPlayer[1].set_IsRepeat(false);
			effectMusicPlayer[1].setVolume(kcp.getVolume());
		}
		else if(effectMusicIndex == 2)
		{
			effectMusicPlayer[2] = new SoundObj(
					"/sounds/effect/lose.wav", "audio/x-wav");
			effectMusicPlayer[2].set_IsRepeat(false);
			effectMusicPlayer[2].setVolume(kcp.getVolume());
		}
	}
	
	/**
	 * 關閉特效音樂
	 */
	private void closeEffectMusic(){
		// Closes and empties every filled slot; callers make a new array and rebuild each slot
		// afterwards.
		for(int i=0; i<effectMusicPlayer.length; i++){
			if(effectMusicPlayer[i] != null){
				System.out.println("maingame刪除音效前");
				effectMusicPlayer[i].close();
				effectMusicPlayer[i] = null;
				System.out.println("maingame刪除音效後");
				System.gc();
			}
		}
	}
	
	/**
	 * 視窗寬度大於等於240時
	 */
	private void Screen240()
	{
		// Offsets come from kcp, and the restart prompt is placed at bgX+160, bgY+175.
		bgX = kcp.screenX;
		bgY = kcp.screenY;
		
		restartGameSprX = bgX+160;
		restartGameSprY = bgY+175;

	}
	
	/**
	 * Sets only the offsets; the restart prompt position stays 0.
	 */
	private void Screen176()
	{
		bgX = kcp.screenX;
		bgY = kcp.screenY;
		
	}
	
	/**
	 * 精靈不為空時要求記憶體回收
	 * @param spr 精靈物件
	 */
	private void checkSprNull(Sprite spr){
		// Requests a garbage collection when the given reference is non-null; the caller then
		// stores the new sprite in its own field.
		if(spr != null){
			spr = null;
			System.gc();
		}
	}
	
	/**
	 * NewSprite不為空時要求記憶體回收
	 * @param nspr NewSprite物件
	 */
	private void checkNewSprNull(NewSprite nspr){
		// Requests a garbage collection when the given reference is non-null, before
		// basicHeromanSprLoad stores a new sprite.
		if(nspr != null){
			nspr = null;
			System.gc();
		}
	}
}
