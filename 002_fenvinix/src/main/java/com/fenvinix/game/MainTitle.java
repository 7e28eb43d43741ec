/*
 * Runs a game's title and menu screen as a self-contained loop. The constructor picks layout
 * offsets, loads sprites, the roll menu and the title music, then starts in the menu flow. run()
 * repeats these steps until sleeping is set: check the phone-call state, read pointer input,
 * advance timers and animations, then paint. gameFlow selects the behaviour: 1 waits for any tap,
 * 2 drives the menu, and 13 is a pause screen shown during a call. gameFlowTemp remembers which
 * flow to resume after the pause. Picking a menu entry either shakes and splits the background
 * before leaving, or acts at once.
 */
package com.fenvinix.game;

import com.fenvinix.title.GameMidlet;
import com.fenvinix.title.Info;
import com.fenvinix.title.KeyCodePerformer;
import com.fenvinix.title.MainControl;
import com.fenvinix.title.RollMenu;
import com.fenvinix.title.sound_util.SoundObj;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import kiwi.database.newsprite.NewSprite;

/**
 * Fields are shared across loop passes; counters measure loop passes, not milliseconds, and sprite
 * positions are offsets from bgX/bgY.
 */
public class MainTitle {
	//主要對象
	KeyCodePerformer kcp;
	
	//圖形對象
	Graphics g;
	
	//程式敘述
	private boolean sleeping;
	//偵測間隔時間相關變數
	private int bgX;
	/**
	 * Set only by Screen240, so they stay 0 unless DEFAULT_WIDTH is at least 240; every loader
	 * reads them, so they must be set before dataLoad.
	 */
	private int bgY;
	/**
	 * Time spent on one pass of input, update and paint; sleep() pads the pass up to 60 ms from
	 * dtime.
	 */
	long delayst=0;
	long delayet=0;
	long dtime=0;
	
	//轉場智能指標
	private boolean closeON;
	private boolean openON;
	changeStage cs;
	
	//遊戲流程
	private short gameFlow = 0;
	/**
	 * A third flow, the call pause screen, uses the literal 13.
	 */
	private static final short GF_GAMEFLOW1 = 1;
	private static final short GF_GAMEFLOW2 = 2;
	
	//精靈與偵測變數
	long st=0;
	long st2=0;
	long et=0;
	long et2=0;
	long et3=0;
	
	/**
	 * Picks each fire sprite's variant and the jitter used while the background shakes.
	 */
	Random RM=new Random();
	
	//敲鍵次數
	private int pointX,pointY;
	private int releaseX,releaseY;
	private int dragX,dragY;
	/**
	 * Counts loop passes and wraps to 0 at 1000; taps count only once it reaches 5, so a tap in
	 * the first five passes after a wrap or a resume is ignored.
	 */
	private int pressTimeCount;
	
	//聲音播放
	SoundObj backmusicPlayer;
	SoundObj effectmusicPlayer;//音效
	
	//載入圖檔物件
	//背景
	private Sprite[] titleBackSpr;
	
	//---開始遊戲---
	private Sprite pressAnykeySpr;//提醒鍵圖示ＰＲＥＳＳ　ＡＮＹ　ＫＥＹ
	
	/**
	 * Cycles 0..39, one step per animation pass.
	 */
	private int pressAnykeySprMoveTime;
	
	private boolean GF1NextStage;
	
	//---選單---
	RollMenu rm;//主選單名稱
	/**
	 * When true, the next paint calls special_close, which acts on the current menu selection.
	 */
	private boolean GF2NextStage;
	
	/**
	 * Counts shake passes 0..9; at 3, 5 and 7 the screen is flashed white, giving three flashes.
	 */
	private int GF2NextStageDelayTime;
	
	//---暫存的選單圖
	private Sprite rmTempSpr;
	/**
	 * Also the tap area that triggers fireKey.
	 */
	private Sprite underSpr;
	
	/**
	 * Both arrows share one image; the right one is mirrored by a transform. Their bounds are the
	 * tap areas for previous and next option.
	 */
	private Sprite arrowLeftSpr;
	private Sprite arrowRightSpr;
	
	/**
	 * Cycles 0..10, so one bob lasts 11 passes.
	 */
	private int arrowSprActTime;
	
	/**
	 * 0 is the idle menu, 1 shakes and vibrates for 10 passes, 2 slides the background halves
	 * apart until they leave the screen.
	 */
	private int isShakeBack;
	
	/**
	 * Copied from kcp each pass: 1 means a call is active, 2 means it has ended; phoneCallTime
	 * counts passes in state 2.
	 */
	private int isPhoneCall2;
	private int phoneCallTime;
	
	//重新遊戲
	private Sprite restartGameSpr;
	//---重新遊戲---
	private int restartGameSprActTime;
	/**
	 * Screen240 fills these before restartGameSprLoad reads them, so the constructor must keep
	 * that order.
	 */
	private int restartGameSprX;
	private int restartGameSprY;
	
	//切換至其它遊戲Flow的時間計數器
	private int GF13Time;
	
	//目的在於當其它流程進入13時，如何回舊流程
	private boolean isGamePause;
	/**
	 * Holds the flow to return to after the pause; isGamePause makes sure it is saved only once
	 * per call.
	 */
	private short gameFlowTemp=0;
	
	/**
	 * Four animated fire sprites, hidden until the start-game shake.
	 */
	private NewSprite[] fireSpr;
	String tempStr = "";
	//Constructor
	public MainTitle(KeyCodePerformer kcp,Graphics g){
		this.kcp=kcp;
		this.g=g;
		
		kcp.setFullScreenMode(true);
		g.setClip(0,0,kcp.getWidth(),kcp.getHeight());
		
		// Layout has to come before dataLoad because every loader positions sprites from bgX/bgY.
		if(KeyCodePerformer.DEFAULT_WIDTH>=240){
			Screen240();
		}else if(KeyCodePerformer.DEFAULT_WIDTH<=176){
			Screen176();
		}
		
		csLoad();
		dataLoad();
		
		// Starting in flow 2 shows the menu directly, skipping the tap-to-continue flow.
		gameFlow=GF_GAMEFLOW2;
		
	}
	
	private void csLoad()
	{
		cs=new changeStage(kcp,g);
	}
	
	/**
	 * rmLoad must come before rmTempLoad, which reads the menu position. closeMusic before
	 * titleMusic releases any earlier player. The arrows must exist before the first pointerWork.
	 */
	private void dataLoad(){
		restartGameSprLoad();
		
		fireSprLoad();
		//titleBackground
		titleBackSprLoad();
		//AnyKey
		pressAnykeySprLoad();
		//gameFlow2
		underSprLoad();
		rmLoad();
		rmTempLoad();
		
		closeMusic();
		titleMusic();
		arrowSprLoad();
	}
	
	private void restartGameSprLoad(){
		try {
			Image temp=Image.createImage("/images/note_continue.png");
			// Each frame is half the image width, giving two side-by-side frames that the pause
			// screen alternates between.
			restartGameSpr=new Sprite(temp,temp.getWidth()/2,temp.getHeight());
		} catch (IOException e) {
			
		}
		restartGameSpr.setPosition(restartGameSprX,
									restartGameSprY
									);
	}
	
	/**
	 * Each sprite randomly gets one of two sprite ids and a fixed offset, so the layout stays the
	 * same while the look varies per load.
	 */
	private void fireSprLoad(){
		
		fireSpr = new NewSprite[4];
		
		for(int i = 0; i < fireSpr.length; i++){
			int temp = RM.nextInt(2);
			if(temp == 0){
				fireSpr[i] = NewSprite.getNewSprite("100", "/newsprite/");
			}else{
				fireSpr[i] = NewSprite.getNewSprite("101", "/newsprite/");
			}
			if(i == 3){
				fireSpr[i].setPosition(bgX + 180, bgY + 32);
			}else if(i == 1){
				fireSpr[i].setPosition(bgX + 35, bgY + 210);
			}else if(i == 0){
				fireSpr[i].setPosition(bgX + 210, bgY + 320);
			}else if(i == 2){
				fireSpr[i].setPosition(bgX + 60, bgY + 475);
			}
			fireSpr[i].setVisible(false);
		}
		
	}
	
	/**
	 * With 1, each sprite advances using half its wait time and is hidden once nextFrameToEnd
	 * reports the end. With 2, all are hidden. Any other value leaves them untouched.
	 */
	private void fireSprAct(int isstart){
		if(isstart == 1){
			for(int i = 0; i < fireSpr.length; i++){
				if(fireSpr[i].nextFrameToEnd(fireSpr[i].getWaitTime()/2))
					fireSpr[i].setVisible(false);
				else
					fireSpr[i].setVisible(true);
			}
		}else if(isstart == 2){
			for(int i = 0; i < fireSpr.length; i++){
				fireSpr[i].setVisible(false);
			}
		}
	}
	
	/**
	 * In state 1, each pass vibrates for 200 ms and counts; on the tenth pass the counter resets
	 * and the slide-apart state 2 begins.
	 */
	private void GF2NextStageDelayTimeDet(){
		if(isShakeBack == 1){
			kcp.display.vibrate(200);
			GF2NextStageDelayTime++;
			if(GF2NextStageDelayTime >= 10){
				GF2NextStageDelayTime = 0;
				isShakeBack = 2;
			}
		}else if(isShakeBack == 2){
		}
	}
	
	private void underSprLoad(){
		try {
			Image temp=Image.createImage("/images/title/newselectUnder.png");
			underSpr = new Sprite(temp);
		} catch (IOException e) {
					
		}
		underSpr.setPosition(bgX + 21, bgY + 162);
	}
	
	private void arrowSprLoad(){
		try {
			Image temp = Image.createImage("/images/title/newarrow.png");
			arrowLeftSpr = new Sprite(temp);
			arrowRightSpr = new Sprite(temp);
			// Flips the shared arrow image so the second arrow points the other way.
			arrowRightSpr.setTransform(Sprite.TRANS_MIRROR_ROT180);
		} catch (IOException e) {
			
		}
		arrowLeftSpr.setPosition(bgX + 32, bgY + 106);
		arrowRightSpr.setPosition(bgX + 32, bgY + 463);
	}
	
	/**
	 * Passes 0-4 keep the arrows at rest; passes 5-10 move the left one 10 px up and the right one
	 * 10 px down.
	 */
	private void arrowSprAct(){
		arrowSprActTime++;
		if(arrowSprActTime>=11)arrowSprActTime=0;
		
		if(arrowSprActTime>=0 && arrowSprActTime<=4){
			arrowLeftSpr.setPosition(bgX + 32, bgY + 106);
			arrowRightSpr.setPosition(bgX + 32, bgY + 463);
		}else if(arrowSprActTime>=5 && arrowSprActTime<=11){
			arrowLeftSpr.setPosition(bgX + 32,
					bgY + 106 - 10
					);
			arrowRightSpr.setPosition(bgX + 32,
										bgY + 463 + 10
										);
		}
	}
	
	/**
	 * Six frames are stacked vertically, one per menu entry, and the frame index follows the
	 * selection.
	 */
	private void rmTempLoad(){
		try {
			Image temp=Image.createImage("/images/title/newbutton1.png");
			rmTempSpr = new Sprite(temp,
					temp.getWidth(),
					temp.getHeight()/6);
		} catch (IOException e) {
			
		}
		rmTempSpr.setVisible(false);
		rmTempSpr.setPosition(rm.getMenuX(), rm.getMenuY());
	}
	
	/**
	 * The highlight is hidden when rollOver() is false; the frame is updated to the selection on
	 * every pass.
	 */
	private void rmTempSprAct(){
		if(!rm.rollOver())
			rmTempSpr.setVisible(false);
			rmTempSpr.setFrame(rm.getSelect());
	}
	
	/**
	 * Six vertical entries, ids 0..5, are drawn inside a 48x214 clip at the menu origin.
	 */
	private void rmLoad(){
		rm = new RollMenu();
		rm.initial(bgX + 37,
				   bgY + 188,
				   "/images/title/newbutton0.png",
				   1,
				   6);
		rm.setMenu(new byte[]{0,1,2,3,4,5});
		rm.setMenuHori(false);
		rm.setMenuClip(bgX + 37, bgY + 188, 48, 214);
	}
	
	/**
	 * The title image is cut into two 360x320 halves stacked at bgY and bgY+320, so they can slide
	 * apart separately in shake state 2.
	 */
	private void titleBackSprLoad(){
			titleBackSpr = new Sprite[2];
			try {
				Image temp = Image.createImage("/images/newtitle.png");
				Image temp1 = Image.createImage(temp, 0, 0, 360, 320, 0);//uptemp
				Image temp2 = Image.createImage(temp, 0, 320, 360, 320, 0);//downtemp
				titleBackSpr[0] = new Sprite(temp1);
				titleBackSpr[1] = new Sprite(temp2);
			} catch (IOException e) {
		
			}
			titleBackSpr[0].setPosition(bgX, bgY);
					titleBackSpr[1].setPosition(bgX, bgY + 320);
		
	}
	
	private void pressAnykeySprLoad(){
	}
	
	private void pressAnykeySprAct(){
		pressAnykeySprMoveTime++;
		if(pressAnykeySprMoveTime>=40)pressAnykeySprMoveTime=0;
		
		if(pressAnykeySprMoveTime>=0 && pressAnykeySprMoveTime<=20){
		}else if(pressAnykeySprMoveTime<21 && pressAnykeySprMoveTime<=40){
		}
	}
	
	//---Run Section---
	public void run(){
		
		// The phone check runs first, so a call switches to flow 13 before this pass handles
		// input.
		while(!sleeping){
			phoneCallDet2();
			
			delayst=System.currentTimeMillis();
				pointerWork();
				data();
				gamePaint(g);
			delayet=System.currentTimeMillis();
			dtime=delayet-delayst;
			sleep();
		}
	}
	
	/**
	 * State 1 stops the music and switches to 13, saving the current flow only the first time.
	 * State 2 restarts the music every 10 passes if the player reports state 300.
	 */
	private void phoneCallDet2(){
		isPhoneCall2 = kcp.isPhoneCall2;
		
		if(isPhoneCall2 == 1){
			//關閉聲音
			closeMusic();
			phoneCallTime = 0;
			if(!isGamePause){
				//gameFlowTemp用來儲存先前流程
				gameFlowTemp = gameFlow;
				System.out.println("gameFlowTemp: " + gameFlowTemp);
				//設為下次不在偵測暫停
				isGamePause = true;
			}
			gameFlow = 13;
		}else if(isPhoneCall2 == 2){
			phoneCallTime++;
			if(phoneCallTime >= 10){
				
				if(backmusicPlayer != null && backmusicPlayer != null &&
					backmusicPlayer.getPlayerState() == 300){
					closeMusic();
					titleMusic();
				}
			
				phoneCallTime = 0;
			}	
		}
	}
	
	/**
	 * A coordinate of 0 counts as no press. Hit tests use strict bounds, so a tap exactly on a
	 * sprite's edge pixel misses it. For an arrow at x=32, x=33 hits and x=32 does not.
	 */
	private void pointerWork(){
		pointX=kcp.pointPX;
		pointY=kcp.pointPY;
		
		releaseX=kcp.releaseRX;
		releaseY=kcp.releaseRY;
		
		dragX=kcp.dragDX;
		dragY=kcp.dragDY;
		
		pressTimeCount++;
		if(pressTimeCount>=1000){
			pressTimeCount=0;
		}
		
		if(gameFlow==GF_GAMEFLOW1){
			if(pointX!=0 && pointY!=0 && pressTimeCount>=5){
				GF1NextStage=true;
			}
		}else if(gameFlow==GF_GAMEFLOW2){
			
			
			if(pointX>arrowLeftSpr.getX() && 
					pointX<arrowLeftSpr.getX()+arrowLeftSpr.getWidth() &&
					pointY>arrowLeftSpr.getY() && 
					pointY<arrowLeftSpr.getY()+arrowLeftSpr.getHeight() &&
					pressTimeCount>=5){
				upKey();
			}else if(pointX>arrowRightSpr.getX() && 
					pointX<arrowRightSpr.getX()+arrowRightSpr.getWidth() &&
					pointY>arrowRightSpr.getY() && 
					pointY<arrowRightSpr.getY()+arrowRightSpr.getHeight() &&
					pressTimeCount>=5){
				downKey();
			}else if(pointX>underSpr.getX() && 
					pointX<underSpr.getX()+underSpr.getWidth() &&
					pointY>underSpr.getY() && 
					pointY<underSpr.getY()+underSpr.getHeight() &&
					pressTimeCount>=5){
				fireKey();
			}
		}else if(gameFlow == 13){
			//回復至繼續遊戲畫面
			if(pointX != 0 && pointY != 0 && 
			   pressTimeCount >= 5){
				System.out.println("In gameFlow==13");
				this.closeMusic();
				System.out.println("!!!gameFlow!!!: "+ gameFlow);
				System.out.println("!!!gameFlowTemp!!!: "+ gameFlowTemp);
				gameFlow = gameFlowTemp;
				this.titleMusic();
				isGamePause = false;
				pressTimeCount = 0;
			}
		}
		
		// Clears the pointer fields so one tap is handled only once.
		kcp.resetPointKey();
		
	}
	
	
	/**
	 * Every listed code calls anyKey. -1 and -2 also move the menu, and -5 and 53 also confirm.
	 * 35, 42 and 48-57 are the character codes of '#', '*' and '0'-'9'. Any other code is ignored.
	 */
	private void keyWork(){
		//0-9,#,*,5-way enter,shoot is '5',up and down
		//title screen
		switch (kcp.getKeyStates()) {
		case -7:
			anyKey();
			break;
		case -6:
			anyKey();
			break;
		case -5:
			fireKey();
			anyKey();
			break;
		case -4:
			anyKey();
			break;
		case -3:
			anyKey();
			break;
		case -2:
			//main menu
			downKey();
			anyKey();
			break;
		case -1:
			//main menu
			upKey();
			anyKey();
			break;
		case 35:
			anyKey();
			break;
		case 42:
			anyKey();
			break;
		case 48:
			anyKey();
			break;
		case 49:
			anyKey();
			break;
		case 50:
			anyKey();
			break;
		case 51:
			anyKey();
			break;
		case 52:
			anyKey();
			break;
			//shoot, use button 5
		case 53:
			fireKey();
			anyKey();
			break;
		case 54:
			anyKey();
			break;
		case 55:
			anyKey();
			break;
		case 56:
			anyKey();
			break;
		case 57:
			anyKey();
			break;
		default:
			break;
		}
	}
	
	private void anyKey(){
		//only in main screen
		if(gameFlow==GF_GAMEFLOW1){
			GF1NextStage=true;
		}
	}
	
	/**
	 * Acts only while rm.rollOver() is true. 0 starts the shake, 1 switches the volume between 0
	 * and 100 on both players, 2 leaves at once, 3 runs the info screen, 4 opens a platform
	 * request and exits, and 5 quits through special_close.
	 */
	private void fireKey(){
		//only in main screen
		if(gameFlow==GF_GAMEFLOW2){
			if(rm.rollOver()){
				if(rm.getSelect() == 0){
					if(MainControl.wavMode){
						closeEffectMusic();
						effectMusic();
					}
					rmTempSpr.setVisible(true);
					isShakeBack = 1;
				}else if(rm.getSelect() == 1){
					//Volume off
					if(KeyCodePerformer.getVolume() == 0){
						KeyCodePerformer.setVolume(100);
						if(this.backmusicPlayer != null)
							backmusicPlayer.setVolume(KeyCodePerformer.getVolume());
						if(this.effectmusicPlayer != null)
							effectmusicPlayer.setVolume(KeyCodePerformer.getVolume());
					//Volume on
					}else if(KeyCodePerformer.getVolume() != 0){
						KeyCodePerformer.setVolume(0);
						if(this.backmusicPlayer != null)
							backmusicPlayer.setVolume(KeyCodePerformer.getVolume());
						if(this.effectmusicPlayer != null)
							effectmusicPlayer.setVolume(KeyCodePerformer.getVolume());
					}
				}else if(rm.getSelect() == 2){
					rmTempSpr.setVisible(true);
					GF2NextStage = true;
				}else if(rm.getSelect() == 3){
					rmTempSpr.setVisible(true);
					//info screen
					sleeping=true;
					// Info.run executes on this thread, so the title loop waits until it returns;
					// sleeping is false again afterwards, so the loop resumes.
					Info IFCanvas=new Info(kcp, g);
					IFCanvas.run();
					IFCanvas=null;
					sleeping=false;
				}else if(rm.getSelect() == 4){
					rmTempSpr.setVisible(true);
					try {
						GameMidlet.gm.platformRequest("http://store.ovi.com/publisher/examplepublisher");
						GameMidlet.gm.exit();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else if(rm.getSelect() == 5){
					rmTempSpr.setVisible(true);
					GF2NextStage = true;
				}
			}
		}
	}
	
	private void upKey(){
		//only in main screen
		if(gameFlow==GF_GAMEFLOW2){
			if(rm.rollOver())
				rm.previousOption();
		}
	}
	
	private void downKey(){
		//only in main screen
		if(gameFlow==GF_GAMEFLOW2){
			if(rm.rollOver())
				rm.nextOption();
		}
	}
	
	/**
	 * Setting sleeping ends run() after this pass; MainControl.flow is set to 5 and the title
	 * music is released.
	 */
	private void startGame(){
		sleeping=true;
		MainControl.flow=5;
		//音樂關閉
		if(backmusicPlayer!=null){
			backmusicPlayer.close();
			backmusicPlayer=null;
		}
		System.gc();
	}
	
	private void stop(){
		if(backmusicPlayer!=null){
			backmusicPlayer.close();
			backmusicPlayer=null;
		}
		GameMidlet.gm.exit();
		System.gc();
	}
	
	/**
	 * Flows 1 and 2 animate whenever at least 1 ms has passed since the last step; flow 13
	 * animates at most every 60 ms.
	 */
	private void data(){
		st=System.currentTimeMillis();
		//---title screen---
		if(gameFlow==GF_GAMEFLOW1){
			if(st-et>0){
				pressAnykeySprAct();
			et=System.currentTimeMillis();
			}else if(st-et2>100){
				et2=System.currentTimeMillis();
			}
		//---main menu---
		}else if(gameFlow==GF_GAMEFLOW2){
			if(st-et>0){
				rmTempSprAct();
				arrowSprAct();
				GF2NextStageDelayTimeDet();
				fireSprAct(isShakeBack);
				et=System.currentTimeMillis();
			}else if(st-et2>100){
				et2=System.currentTimeMillis();
			}
		//---continue game---
		}else if(gameFlow==13){
			if(st-et>60){
				restartGameSprActTime++;
				if(restartGameSprActTime>=10)restartGameSprActTime=0;
				
				// Ten-step blink: steps 0-4 show frame 1 and steps 5-9 show frame 0.
				if(restartGameSprActTime>=0 && restartGameSprActTime<=4){
					//上框
					restartGameSpr.setFrame(1);
				}else if(restartGameSprActTime>=5 && restartGameSprActTime<=9){
					//下框
					restartGameSpr.setFrame(0);
				}
				et=System.currentTimeMillis();
			}else if(st-et2>100){
				et2=System.currentTimeMillis();
			}
		}
	}
	
	
	
	private void gamePaint(Graphics g){
		g.setColor(0, 0, 0);
		g.fillRect(0,0,this.kcp.getWidth(),this.kcp.getHeight());
		
		
		if(gameFlow==GF_GAMEFLOW1){
			for(int i=0;i<titleBackSpr.length;i++){
				titleBackSpr[i].paint(g);
			}
			
			//有無轉場
			if(GF1NextStage)closeON=true;
			if(closeON)special_close();
		}else if(gameFlow==GF_GAMEFLOW2){
			if(isShakeBack == 1){
				// The jitter falls in -10..9 horizontally and -5..4 vertically.
				int tempx = RM.nextInt(20) - 10;
				int tempy = RM.nextInt(10) - 5;
				titleBackSpr[0].setPosition(bgX + tempx, bgY + tempy);
				
				titleBackSpr[1].setPosition(bgX + tempx,
						bgY + 320 + tempy);
			}else if(isShakeBack == 0){
				titleBackSpr[0].setPosition(bgX,
											bgY);
				
				titleBackSpr[1].setPosition(bgX,
											bgY + 320);
			}else if(isShakeBack == 2){
				// Each pass moves the halves 50 px apart. The top half, 320 high, needs 8 passes:
				// its bottom edge reaches bgY-80, below bgY-30, while the bottom half reaches
				// bgY+720, past bgY+670.
				titleBackSpr[0].move(0, -50);
				titleBackSpr[1].move(0, 50);
				if(titleBackSpr[0].getY() + 
				   titleBackSpr[0].getHeight() < bgY - 30
				   &&
				   titleBackSpr[1].getY() > bgY + 640 + 30
				   ){
					GF2NextStage = true;
				}
			}
			
			for(int i=0;i<titleBackSpr.length;i++){
				titleBackSpr[i].paint(g);
			}
			
			if(GF2NextStageDelayTime == 3 || 
			   GF2NextStageDelayTime == 5 ||
			   GF2NextStageDelayTime == 7){
				g.setColor(0xffffff);
				g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
			}
			
			// The menu and arrows are drawn only while idle, so they vanish during the shake.
			if(isShakeBack == 0){
				underSpr.paint(g);
						
				rm.paintMenu(g);
				rmTempSpr.paint(g);
				arrowRightSpr.paint(g);
				arrowLeftSpr.paint(g);
			}
			
			for(int i = 0; i < fireSpr.length; i++){
				fireSpr[i].paint(g);
			}
			
			if(GF2NextStage){
				if(rm.getSelect() == 5)
					closeON=true;
				else
					closeON=true;
			}
			
			// Runs once per request, because special_close clears closeON.
			if(closeON)special_close();
		}else if(gameFlow==13){
			restartGameSpr.paint(g);
		}
		kcp.flushGraphics();
	}
	
	//---sleeping time
	public void sleep(){
		int sleeptime;
		
		try{
			if(dtime<60){
				sleeptime=(int)(60-dtime);
				Thread.sleep(sleeptime);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	//---closeSection
	private void special_close(){
		if(gameFlow==2){
			g.setColor(0,0,0);
			g.fillRect(0,0,this.kcp.getWidth(),this.kcp.getHeight());
		}
		
		kcp.resetKeyCode();
		//進入遊戲準備畫面
		if(gameFlow == GF_GAMEFLOW1){
			gameFlow = GF_GAMEFLOW2;
			GF1NextStage=false;
		//進入選單
		}else if(gameFlow == GF_GAMEFLOW2){
			//startGame
			if(rm.getSelect() == 0)
				startGame();
			//exitgame
			else if(rm.getSelect() == 5)
				stop();
			else if(rm.getSelect() == 2)
				startGame();
			GF2NextStage=false;
		}
		closeON=false;//關閉轉場
	}
	
	//---succession
	private void titleMusic(){
		backmusicPlayer = new SoundObj("/sounds/title.mid","audio/midi");
			backmusicPlayer.set_IsRepeat(true);
			backmusicPlayer.setVolume(KeyCodePerformer.getVolume());
			backmusicPlayer.playSound(1);
	}
	
	private void closeMusic(){
		if(backmusicPlayer!=null){
			backmusicPlayer.close();
			backmusicPlayer = null;
			System.gc();
		}
	}
	
	/**
	 * One-shot sound at the global volume; fireKey closes any earlier one first.
	 */
	private void effectMusic(){
		effectmusicPlayer = new SoundObj("/sounds/effect/specialattack.wav","audio/x-wav");
		effectmusicPlayer.set_IsRepeat(false);
		effectmusicPlayer.setVolume(KeyCodePerformer.getVolume());
		effectmusicPlayer.playSound(1);
	}
	
	private void closeEffectMusic(){
		if(effectmusicPlayer!=null){
			effectmusicPlayer.close();
			effectmusicPlayer = null;
			System.gc();
		}
	}
	//---Adaptable Section---
	private void Screen240(){
		/*Ｘ座標與終點Ｘ座標*/
		bgX = KeyCodePerformer.screenX;
		/*Ｙ座標與終點Ｙ座標*/
		bgY = KeyCodePerformer.screenY;
		
		//重新遊戲圖Ｘ座標
		restartGameSprX = bgX + 160;
		//重新遊戲圖圖Ｙ座標
		restartGameSprY = bgY + 175;
	}
	/**
	 * No layout change: offsets keep their defaults.
	 */
	private void Screen176(){
	}
	
	
	/**
	 * Returns the menu selection, 0..5.
	 */
	public int getNextFlow(){
		return rm.getSelect();
	}
	
}
