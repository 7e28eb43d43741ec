/*
 * MainGame holds the state and drawing helpers for a stage-based game on a MIDP canvas, drawing
 * everything into one shared Graphics. The constructor switches the canvas to full screen, picks a
 * layout by KeyCodePerformer.DEFAULT_WIDTH, builds one StageData per stage, and then either
 * prepares map-select data from the record store or loads one stage's parameters. The loader
 * methods build Sprites from PNG resources and read position fields at call time, so those fields
 * must already hold their final values. The Act methods then set a frame or visibility from
 * counters and flags, or paint directly into g.
 */
package com.fenvinix.game;
import com.fenvinix.title.KeyCodePerformer;
import com.fenvinix.title.sound_util.SoundObj;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import kiwi.database.map.Map;
import kiwi.database.newsprite.NewSprite;

public class MainGame {
	
	
	
	/**
	 * Canvas that supplies the screen size and full-screen switch; g is the Graphics every paint
	 * call in this class draws into.
	 */
	KeyCodePerformer kcp;
	Graphics g;
	private boolean sleeping;
	/**
	 * Origin offset added to most sprite positions, e.g. the tip button sits at (bgX+70, bgY+275).
	 */
	private int bgX,bgY;
	long delayst = 0;
	long delayet = 0;
	long dtime = 0;
	private boolean closeON;
	private boolean openON;
	changeStage cs;
	/**
	 * Holds one of the GF_GAMEFLOW1..GF_GAMEFLOW12 values; intSet puts it back to GF_GAMEFLOW1.
	 */
	private short gameFlow = 0;
	private static final short GF_GAMEFLOW1 = 1;
	private static final short GF_GAMEFLOW2 = 2;
	private static final short GF_GAMEFLOW3 = 3;
	private static final  short GF_GAMEFLOW4 = 4;
	private static final  short GF_GAMEFLOW5 = 5;
	private static final short GF_GAMEFLOW6 = 6;
	private static final short GF_GAMEFLOW7 = 7;
	private static final short GF_GAMEFLOW8 = 8;
	private static final short GF_GAMEFLOW9 = 9;
	private static final short GF_GAMEFLOW10 = 10;
	private static final short GF_GAMEFLOW11 = 11;
	private static final short GF_GAMEFLOW12 = 12;
	private boolean goNextStage;
	long st = 0;
	long st2 = 0;    
	long et = 0;
	long et2 = 0;
	long et3 = 0;
	Random RM = new Random();
	private int pointX;
	private int pointY;//用以記錄下指標
	private int releaseX;
	private int releaseY;
	private int dragX;
	private int dragY;
	private int pressTimeCount;
	Map map1;
	SoundObj backmusicPlayer ;
	SoundObj effectmusicPlayer ;
	/**
	 * One entry per stage index 0..30, filled in the constructor; stageLv indexes it directly.
	 */
	StageData[] SD;
	RecordUsed RU;
	//遊戲說明
	//backpic--background 遊戲說明背景
	private Sprite gameTipBackSpr;

	private int gameTipBackSprX;
	private int gameTipBackSprY;
	
	//--game--back 遊戲說明底圖
	private Sprite gameTipSpr;
	private int gameTipSprX;
	private int gameTipSprY;

	private boolean GF11NextStage;
	private Sprite gameTipMarkSpr;
	
	Map map2;
	
	//GF9
	private Sprite wordSpr;
	private int wordSprX;
	private int wordSprY;

	private boolean GF9NextStage;
	
	//GF10
	private NewSprite GF10backSpr;
	private int GF10backSprX;
	private int GF10backSprY;

	private int GF10SelectIndex;

	private int tempGF10SelectIndex;

	private boolean GF10NextStage;
	
	//提示Sprite--gameHintSpr
	//LV
	private Sprite gameHintLvSpr ;
	private int gameHintLvNum[] = new int[2];
	private Sprite gameHintPassMoneySpr;
	private int gameHintPassMoneyNum[] = new int[8];
	private Sprite gameHintTimeSpr;
	private int gameHintTimeNum[] = new int[3];
	private Sprite gameHintSpr;
	private int gameHintSprX;
	private int gameHintSprY;
	
	//--start--game
	private boolean isGameStart;
	private Sprite gameStartSpr;
	private int gameStartSprX;
	private int gameStartSprY;
	private int gameStartSprActTime;

	
	//--press--any--key
	private Sprite pressAnyKeySpr;
	private int pressAnyKeySprX;
	private int pressAnyKeySprY;

	private int GF3Time;
	private Sprite markSpr;
	private int markSprX;
	private int markSprY;

	private Sprite gameAddHintSpr;
	private boolean isCustON;
	private int custInDelayTime;
	//--OX
	private Sprite OXSpr;
	private int OXSprX;
	private int OXSprY;
	private boolean OXIndex;
	private int evaNum;
	private boolean isItReach;
	private boolean isItWrong;
	private boolean isNoTouch;
	private int isNoTouchTime;
	//對話泡泡
	private Sprite talkFrameSpr;
	private int talkFrameSprX;
	private int talkFrameSprY;

	//錢
	private Sprite moneyIconSpr;
	private int moneyIconSprX;
	private int moneyIconSprY;
//------money--進度條
	private Sprite moneyBarSpr;
	private int moneyBarNumIndex;
	private boolean airReach[]= new boolean[8];
	private int[][] airReachXY ;
	private boolean isMakeCake;
	private int customerOutTime;
	
	//----選單Sprite--menuSpr
	private NewSprite menuSpr;
	private int menuSprX;
	private int menuSprY;
	private int menuIndex;
	private int tempMenuIndex;

	private boolean GF5NextStage;
	private boolean isOutState;
	//放棄遊戲Sprite--isOutBackSpr
	private Sprite isOutBackSpr;
	private int isOutBackSprX;
	private int isOutBackSprY;
	private Sprite isOutSpr;
	private int isOutSprX;
	private int isOutSprY;

	//--button
	private Sprite isOutYesNoSpr;
	private boolean isOut;
	private boolean isOutTemp;
	private Sprite passSpr;
	private int passSprX;
	private int passSprY;

	
	private int passSprActTime;

	private boolean GF4NextStage;
	private int GF4Time;
	//過關BACKPIC--backPicSpr
	private NewSprite backPicSpr;
	private int backPicSprX;
	private int backPicSprY;
	private int passMoney;
	private int passMoneyNum[] = new int[8];

	private Sprite passMoneySpr;
	
	
	private int passTotalMoney;
	private int passTotalMoneyNum[] = new int[8];
	private Sprite passTotalMoneySpr;
	private int passStagePassMoney;
	private int passStagePassNum[] = new int[8];

	private Sprite passStagePassSpr;
	private int passStageTime;
	private int passStageTimeNum[]  = new int[3];

	private Sprite passStageTimeSpr;
	private int passLv;
	private int[] passLvNum = new int[2];
//--Lv
	private Sprite passLvSpr;
	private int passEva;
	private Sprite passEvaSpr;

	private int passIndex;
	private int tempPassIndex;
	private boolean GF7NextStage;
	public Vector  danceV = new Vector();
	private Sprite losePicSpr;
	private int losePicSprX;
	private int losePicSprY;
	
	private boolean isPlayAgain;
	private boolean tempIsPlayAgain;
	private boolean GF6NextStage;
	
	private Sprite yesNoSpr;
	
	
	private boolean loseFlowIndex;
	private Sprite loseHintSpr;
	private int loseHintSprX;
	private int loseHintSprY;
	
	private int loseHintSprActTime;
	
	private int GF6Time;
//-------------------------------------------------------------
	private int[] mapArr=new int[31];
	private Sprite mapLvSpr;
	private Sprite mapBackSpr;
	private int[][] mapSprXY ;
	private int mapSelectIndex;
	private int mapSelectIndexTemp;
	
	
	private boolean GF8NextStage;
	
	private Sprite mapMarkSpr;
	private Sprite mapMark2Spr;
	private int[] mapMarkNum =new int[2];
	////////////page
	private int pageNum;
	private Sprite backSpr;
	private int backSprX;
	private int backSprY;
	private NewSprite mapPageSelectSpr;
	private int mapPageSelectSprX;
	private int mapPageSelectSprY;
	private int mapPageSelectSprActIndex;

	private int GF8Time;

	private boolean isPageSelect;
	private int PageSelectTime;
	
	//地圖介紹BACKPIC--mapBackPicSpr
	private NewSprite mapBackPicSpr;
	private int mapBackPicSprX;
	private int mapBackPicSprY;

	
	private Sprite mapHintSpr;

	private int mapHintSprX;
	private int mapHintSprY;
	
	private int mapHintSprActTime;
	private int stageLv;
	
	private int stageTime;
	private String stagebackName;
	private Sprite stageBackSpr;
	private int countTime;
	
	private int gameTime;
	private Sprite[] secondSpr;
	private int stagePassMoney;

	private int[] stagePassMoneyNum = new int[8];
//--過關錢錢
	private Sprite stagePassMoneySpr;
//----------------------------------------------------------------
	
	private int playerMoney;
	private int[] playerMoneyNum =new int[8];
	private Sprite playerMoneySpr;
	
//----------------------------------------------------------------
	private Image normalMoneyBar;
	private Image redMoneyBar;
	private Image normalMoneyNum;
	private Image redMoneyNum;
	private int stageMoney;
	
	private int[] stageMoneyNum= new int[8];
	
	private int custNum;
	private int custWaitTime;
	private Sprite custSpr;
	private int[] possQuestNum;	
 	private int[] questNum;
	private int[] answerNum;
	
	private int[][] choAnswerSprXY;
	private int choAnswerNum;
	
	///////=====for questInfo
	private int limitLayer;
	private int singleLimitLayer;
//-----------------------------------------------------------------

	private int comboNum;
	
	private int comboTime;
	private boolean isComboON;
	private Sprite comboNumSpr;

	private int[] comboSprNum = new int[2];
	private Sprite comboSpr;
	private int comboSprX;
	private int comboSprY;
	
//-------------------------SCORE
	private int playCount;
	
	private int[] score = new int[5];
	public Vector questItemV= new Vector();
	
	
	private Sprite questItemSpr;
	public Vector answerItemV = new Vector();
	private  Sprite answerItemSpr[] = new Sprite[8];
	public Vector choanswerItemV = new Vector();
	Image choanswerItemImg[] = new Image[14];
	private Sprite choanswerSpr;
	
	 public Vector customerV =new Vector();
	 public Vector workerV =new Vector();
	 private boolean isWorkerSleep;
	 public Vector moneyV = new Vector();
	 public Vector lightV = new Vector();
	 public Vector airV = new Vector();
	 public Vector cakemakerV = new Vector();
	 public Vector rubbishCanV = new Vector();
	 public Vector passlightV = new Vector();
	 public Vector maplightV = new Vector();
	 private boolean isBroken;
	 private Sprite gfSpr;
	 private int gfSprX;
	 private int gfSprY;
	 private boolean isStart;
	 private int isPhoneCall2;
//-----------------------------------------------------------------
	 private int phoneCallTime;
	private Sprite restartGameSpr;

	private int restartGameSprX;
	private int restartGameSprY;
//////pause
	private int GF12Time;
	private boolean isGamePause;
	/**
	 * Separate slot for a gameFlow value, kept apart from gameFlow itself.
	 */
	private short gameFlowTemp = 0;
	private boolean isShowAll;

	public MainGame(KeyCodePerformer kcp, Graphics g, int nextstageindex) {
		this.kcp = kcp;
		this.g = g;
		// The clip is taken from the canvas size after switching to full screen, so drawing is
		// limited to the whole visible canvas.
		kcp.setFullScreenMode(true);
		g.setClip(0, 0, kcp.getWidth(), kcp.getHeight());
///////////////////////////////////////////////////////////////////		
		if (KeyCodePerformer.DEFAULT_WIDTH>=240) {
			Screen240() ;
		}
		else if (KeyCodePerformer.DEFAULT_WIDTH<=176) {
			Screen176(); 
		}
/////////////////////////////////////////////////////////////////////////
		restartGameSprLoad();
		// Every stage's data is built on each construction, whichever branch follows.
		SD = new StageData[31];
		for (int i = 0; i < SD.length; i++) {
			SD[i] = new StageData(i);
		}

		//進mapselect
		if (nextstageindex==0) {
			 RU=new RecordUsed();
			 playCount = RU.getplayCount("playCount");
			 //==0--一進遊戲 全關關閉
			 if (playCount==0) {
				 for (int i = 0; i <mapArr.length; i++) {
					 if (i==1) {
						 mapArr[i]=4;
					}else{
						 mapArr[i]=-1;
					 }
				}
				 RU.writeScore(mapArr);
			}
			 else{
			
			 // The copy loop is bounded by RU.maparr.length, so a stored table longer than 31
			 // entries would overrun mapArr.
			 RU.readScore();
				//Load
				for (int i = 0; i < RU.maparr.length; i++) {
					mapArr[i] = RU.maparr[i];
				
				}
				 // Record 1 supplies the saved stageMoney shown on the map screen.
				 RU.readData(1);
				 			stageMoney = RU.stageMoney;
			}
			 // The count is raised and saved on both branches, so the next launch with index 0
			 // reads the stored table instead of rebuilding it.
			 playCount++;
			 RU.saveplayCount(playCount,"playCount");
			 GF8DataLoad();
		} else if (nextstageindex==1) {
			RU = new RecordUsed();
			// The stored stageLv indexes SD below, so it must lie in 0..30 or the lookups throw
			// ArrayIndexOutOfBoundsException.
			RU.readData(1);
				stageLv = RU.stageLv;
			
			System.out.println("Load stageLv: "+stageLv);

			stageMoney = RU.stageMoney;
			
			limitLayer = SD[stageLv].limitLayer;
			stagebackName = SD[stageLv].stagebackName;
			stageTime = SD[stageLv].stageTime;
			countTime = SD[stageLv].countTime;
			gameTime = SD[stageLv].gameTime;
			stagePassMoney = SD[stageLv].stagePassMoney;
			moneyBarNumIndex = 0;
			custWaitTime = SD[stageLv].custWaitTime;
			// Copied into a new array, so later writes to possQuestNum leave SD's array untouched.
			possQuestNum = new int[SD[stageLv].possQuestNum.length];
			for (int i = 0; i < possQuestNum.length; i++) {
				possQuestNum[i] = SD[stageLv].possQuestNum[i];
			}
			// Question and answer arrays share the stage's QANum length, pairing them slot by
			// slot.
			questNum = new int[SD[stageLv].QANum];
			answerNum = new int[SD[stageLv].QANum];
			// The player's running money starts from zero for each loaded stage.
			playerMoney = 0;
		}
	}

	/**
	 * Builds every in-game sprite and actor list in one pass; gameAddHintSprLoad reads stageLv and
	 * many loaders read bgX/bgY, so those must be set before this runs.
	 */
	private void dataLoad() {
	workerVLoad();
	timeSprLoad();
	choAnswerSprLoad();
	gameHintSprLoad();
	gameStartSprLoad();
	pressAnyKeySprLoad();
	OXSprLoad();
	passSprLoad();
	menuSprLoad();
	stageBackSprLoad();
	combonNumSprLoad();
	playerMoneySprLoad();
	losePicSprLoad();
	backPicSprLoad();
	passEvaSprLoad();
	passMoneySprLoad();
	passTotalMoneySprLoad();
	passStagePassSprLoad();
	passLvSprLoad();
	passStageTimeSprLoad();
	stagePassMoneySprLoad();
	gameHintLvLoad();
	gameHintPassMoneyLoad();
	gameHintTimeSprLoad();
	stageStoreBackSprLoad();
	talkFrameSprLoad();
	moneyIconSprLoad();
	moneyBarSprLoad();
	redMoneyBarLoad();
	redMoneyNumLoad();
	comboSprLoad();
	choanswerItemImgLoad();
	choanswerSprLoad();
	questItemSprLoad();
	yesNoSprLoad();
	GF10backSprLoad();
	moneyVLoad();


		airVLoad();

	markSprLoad();
	rubbishCanVLoad();
	danceVLoad();
	cakemakerVLoad();
	gameAddHintSprLoad();
	loseHintSprLoad();
	answerItemSprLoad();
	isOutSprLoad();
	isOutBackSprLoad();
	isOutYesNoSprLoad();
	passlightVLoad();
	gameTipBackSprLoad();
	gameTipSprLoad();
	gameTipMarkSprLoad();
	
	gfSprLoad();
	}
////////////////////////////////////////////////////////////
	private void intSet() {
		// Resets play to the first flow step; the loaded sprites are left as they are.
		gameFlow = GF_GAMEFLOW1;
	}

//-------------------
	private void restartGameSprLoad(){
		try {
			Image temp_img = Image.createImage("/images/note_continue.png");
			// Frame width is half the image width, giving two side-by-side frames, 0 and 1, which
			// restartGameSprAct switches between.
			restartGameSpr = new Sprite(temp_img,temp_img.getWidth()/2,temp_img.getHeight());
		} catch (IOException e) {
		}
		restartGameSpr.setPosition(restartGameSprX, restartGameSprY);
	}
	private void restartGameSprAct(){
		// GF12Time of 5 or more selects frame 0, anything below selects frame 1; e.g. 3 gives
		// frame 1 and 7 gives frame 0.
		if (GF12Time>=5) {
			restartGameSpr.setFrame(0);
		}
		else{
			restartGameSpr.setFrame(1);
		}
	}
	
//------------------------------Map介绍
	private void mapHintSprLoad(){
		try {
			Image temp_img = Image.createImage("/images/map_note.png");
			// Also cut into two frames, but mapHintSprAct only toggles visibility, so frame 0
			// stays in use.
			mapHintSpr = new Sprite(temp_img,temp_img.getWidth()/2,temp_img.getHeight());
		} catch (IOException e) {
		}
		mapHintSpr.setPosition(mapHintSprX, mapHintSprY);
	}
	private void mapHintSprAct(){
		// Same threshold as the restart sprite: hidden for counts 0..4, shown from 5 upward.
		if (mapHintSprActTime>=5) {
			mapHintSpr.setVisible(true);
		}
		else{
			mapHintSpr.setVisible(false);
		}
	}
//--------------------------- GF-11 游戏说明
	private void gameTipBackSprLoad(){
		try {
			Image temp_img = Image.createImage("/images/note_teach.png");
			// Frame size equals the image size, so the sprite has a single frame.
			gameTipBackSpr = new Sprite(temp_img,temp_img.getWidth(),temp_img.getHeight());
		} catch (IOException e) {
		}
		gameTipBackSpr.setPosition(gameTipBackSprX, gameTipBackSprY);
	}
	
	private void gameTipMarkSprLoad(){//note_button
		try {
			Image temp_img = Image.createImage("/images/note_button.png");
			// The button sheet is cut into a 2x2 grid; MIDP numbers frames left to right and then
			// top to bottom, so 0-1 form the top row and 2-3 the bottom row.
			gameTipMarkSpr = new Sprite(temp_img,temp_img.getWidth()/2,temp_img.getHeight()/2);
		} catch (IOException e) {
		}
	}
	private void gameTipMarkSprAct(){
		// Only the frame changes with GF11NextStage (2 when false, 3 when true); the position is
		// the same in both cases.
		if (!GF11NextStage) {
			gameTipMarkSpr.setFrame(2);
			gameTipMarkSpr.setPosition(bgX+70, bgY+275);
		}
		else{
			gameTipMarkSpr.setFrame(3);
			gameTipMarkSpr.setPosition(bgX+70, bgY+275);
		}
	}
	private void gameTipSprLoad(){
		try {
			Image temp_img = Image.createImage("/images/note_start_bg.png");
			gameTipSpr = new Sprite(temp_img,temp_img.getWidth(),temp_img.getHeight());
		} catch (IOException e) {
		}
		gameTipSpr.setPosition(gameTipSprX, gameTipSprY);
	}
	/**
	 * The three lights are created only on the first call and reused afterwards; every call,
	 * including the first, hides all three.
	 */
	private void maplightVLoad() {
		if (maplightV.size() == 0) {
			maplightV.addElement(new man(46));
			maplightV.addElement(new man(46));
			maplightV.addElement(new man(46));
		}
		man star = (man) maplightV.elementAt(0);
		star.manSetVisible(false);
		man star2 = (man) maplightV.elementAt(1);
		star2.manSetVisible(false);
		man star3 = (man) maplightV.elementAt(2);
		star3.manSetVisible(false);
	}
	/**
	 * Same create-once rule as the map lights, but visibility is left unchanged here.
	 */
	private void passlightVLoad(){
		if (passlightV.size() == 0) {
			passlightV.addElement(new man(46));
			passlightV.addElement(new man(46));
			passlightV.addElement(new man(46));
		}
	}
	private void isOutBackSprLoad(){
		try {
			Image temp_img = Image.createImage("/images/note_fail_bg.png");
			isOutBackSpr = new Sprite(temp_img,temp_img.getWidth(),temp_img.getHeight());
		} catch (IOException e) {
		}
		isOutBackSpr.setPosition(isOutBackSprX, isOutBackSprY);
	}
	/**
	 * Paints at once rather than toggling visibility, so it only has an effect when called during
	 * a paint pass, and draws nothing unless isOutState is set.
	 */
	private void isOutBackSprAct(){
		if (isOutState) {
			isOutBackSpr.paint(g);
		}

	}
	private void isOutYesNoSprLoad(){
		try {
			Image temp_img = Image.createImage("/images/note_button.png");
			// Loads the same 2x2 button sheet as gameTipMarkSpr into its own Sprite, so each can
			// hold a different frame and position.
			isOutYesNoSpr = new Sprite(temp_img,temp_img.getWidth()/2,temp_img.getHeight()/2);
		} catch (IOException e) {
		}
	}
	private void isOutYesNoSprAct(){
		if (isOutState) {
			
		
			// Two buttons are drawn at y offsets 220 and 340; isOut true gives frames 3 and 0,
			// false gives frames 2 and 1, so each button swaps between the two frames of its pair.
			if (isOut) {
				isOutYesNoSpr.setFrame(3);
				isOutYesNoSpr.setPosition(bgX+70, bgY+220);
				isOutYesNoSpr.paint(g);
				isOutYesNoSpr.setFrame(0);
				isOutYesNoSpr.setPosition(bgX+70, bgY+340);
				isOutYesNoSpr.paint(g);
			}
			else {
				isOutYesNoSpr.setFrame(2);
				isOutYesNoSpr.setPosition(bgX+70, bgY+220);
				isOutYesNoSpr.paint(g);
				isOutYesNoSpr.setFrame(1);
				isOutYesNoSpr.setPosition(bgX+70, bgY+340);
				isOutYesNoSpr.paint(g);
			}
		}
		
	}
	private void isOutSprLoad(){
		try {
			Image temp_img = Image.createImage("/images/note_exit.png");
			isOutSpr = new Sprite(temp_img,temp_img.getWidth(),temp_img.getHeight());
		} catch (IOException e) {
		}
		isOutSpr.setPosition(isOutSprX, isOutSprY);

	}
	private void isOutSprAct(){
		if (isOutState) {
			isOutSpr.paint(g);
		}

	}
	private void loseHintSprLoad(){
		try {
			Image temp_img = Image.createImage("/images/sys_note_fail.png");
			loseHintSpr = new Sprite(temp_img,temp_img.getWidth(),temp_img.getHeight());
		} catch (IOException e) {
		}
		loseHintSpr.setPosition(loseHintSprX, loseHintSprY);

	}
	private void loseHintSprAct(){
		// Hidden while loseHintSprActTime is 0..4, visible from 5 upward.
		if (loseHintSprActTime>=5) {
			loseHintSpr.setVisible(true);
		}
		else{
			loseHintSpr.setVisible(false);
		}

	}
	private void gameAddHintSprLoad(){
		// Each listed stage loads its own note image; stages 12 and 22 share one image placed at
		// (165,216), the others sit at (168,314), and any unlisted stage leaves gameAddHintSpr as
		// it was.
		if (stageLv==12 || stageLv==22) {
			try {
				Image temp_img = Image.createImage("/images/new/note0.png");
				gameAddHintSpr = new Sprite(temp_img,temp_img.getWidth(),temp_img.getHeight());
				gameAddHintSpr.setPosition(bgX+165, bgY+216);
			} catch (IOException e) {
			}
		}
		else if (stageLv==4) {
			try {
				Image temp_img = Image.createImage("/images/new/note1.png");
				gameAddHintSpr = new Sprite(temp_img,temp_img.getWidth(),temp_img.getHeight());
				gameAddHintSpr.setPosition(bgX+168, bgY+314);
			} catch (IOException e) {
			}
		}else if (stageLv==7) {
			try {
				Image temp_img = Image.createImage("/images/new/note2.png");
				gameAddHintSpr = new Sprite(temp_img,temp_img.getWidth(),temp_img.getHeight());
				gameAddHintSpr.setPosition(bgX+168, bgY+314);
			} catch (IOException e) {
			}
		}else if (stageLv==9) {
			try {
				Image temp_img = Image.createImage("/images/new/note3.png");
				gameAddHintSpr = new Sprite(temp_img,temp_img.getWidth(),temp_img.getHeight());
				gameAddHintSpr.setPosition(bgX+168, bgY+314);
			} catch (IOException e) {
			}
		}else if (stageLv==13) {
			try {
				Image temp_img = Image.createImage("/images/new/note4.png");
				gameAddHintSpr = new Sprite(temp_img,temp_img.getWidth(),temp_img.getHeight());
				gameAddHintSpr.setPosition(bgX+168, bgY+314);
			} catch (IOException e) {
			}
		}else if (stageLv==15) {
			try {
				Image temp_img = Image.createImage("/images/new/note5.png");
				gameAddHintSpr = new Sprite(temp_img,temp_img.getWidth(),temp_img.getHeight());
				gameAddHintSpr.setPosition(bgX+168, bgY+314);
			} catch (IOException e) {
			}
		}else if (stageLv==18) {
			try {
				Image temp_img = Image.createImage("/images/new/note6.png");
				gameAddHintSpr = new Sprite(temp_img,temp_img.getWidth(),temp_img.getHeight());
				gameAddHintSpr.setPosition(bgX+168, bgY+314);
			} catch (IOException e) {
			}
		}else if (stageLv==23) {
			try {
				Image temp_img = Image.createImage("/images/new/note8.png");
				gameAddHintSpr = new Sprite(temp_img,temp_img.getWidth(),temp_img.getHeight());
				gameAddHintSpr.setPosition(bgX+168, bgY+314);
			} catch (IOException e) {
			}
		}else if (stageLv==25) {
			try {
				Image temp_img = Image.createImage("/images/new/note7.png");
				gameAddHintSpr = new Sprite(temp_img,temp_img.getWidth(),temp_img.getHeight());
				gameAddHintSpr.setPosition(bgX+168, bgY+314);
			} catch (IOException e) {
			}
		}

	}
	private void gameAddHintSprPaint(){
		// This list names the same ten stages the loader handles, so painting happens only when a
		// hint image was assigned for the stage; the two lists must change together.
		if (stageLv==4 || stageLv==7 || stageLv==9 || stageLv==12 || stageLv==22 || stageLv==13 || stageLv==15 || stageLv==18 || stageLv==23 || stageLv==25) {
			gameAddHintSpr.paint(g);
		}
	}
	private void cakemakerVLoad() {
			
		// A single cakemaker is created once, then on every call hidden and moved to (313,236)
		// from the layout origin.
		if (cakemakerV.size() == 0) {
			cakemakerV.addElement(new man(44));
		}
		man cakemaker = (man) cakemakerV.elementAt(0);
		cakemaker.manSetVisible(false);
		cakemaker.manSetXY(313+bgX, 236+bgY);	
	}

	
}
