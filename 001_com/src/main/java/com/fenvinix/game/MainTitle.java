/*
 * Runs a title screen loop that polls pointer and key input, counts frames and draws a background
 * with a shrinking time bar until a fire input starts a fade-out and hands control on. The
 * constructor picks layout offsets by screen width, starts the music, builds the transition helper
 * and sprites, then sets the flow to GF_GAMEFLOW2. run() repeats pointerWork, keyWork, data and
 * gamePaint, padding each pass to about 30 ms. Fire sets isTimeStart and goNextStage, and
 * gamePaint then drives cs.drawDisBlack until it reports done. special_close then calls start(),
 * which stops the music, sets sleeping so run() exits, and sets MainControl.flow to 5.
 */
package com.fenvinix.game;

import com.fenvinix.title.KeyCodePerformer;
import com.fenvinix.title.MainControl;
import com.fenvinix.title.sound_util.SoundObj;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class MainTitle {

	KeyCodePerformer kcp;

	Graphics g;
	/**
	 * Ends the run() loop once true; only start() sets it.
	 */
	private boolean sleeping;

	//화면 시작위치
	private int bgX,bgY;

	//시간
	long delayst=0,delayet=0,dtime=0;

	//전환관련
	private boolean closeON,openON;
	changeStage cs;

	//게임관리
	private short gameFlow = 0;
	/**
	 * In GF_GAMEFLOW1, gamePaint draws the white transition and switches to GF_GAMEFLOW2 when it
	 * finishes; intSet skips straight to GF_GAMEFLOW2.
	 */
	private static final short GF_GAMEFLOW1 = 1;
	private static final short GF_GAMEFLOW2 = 2;
	private boolean goNextStage;

	long st=0,st2=0,et=0,et2=0,et3=0;

	//사운드처리
	SoundObj backMusicPlayer;

	//----------------------------------------------------------------------------------------
	//추가내용들
	private int pointX,pointY,releaseX,releaseY,dragX,dragY,pressTimeCount;
	//배경, 타임바 관련
	private Sprite BGSpr;
	private int BGSprX,BGSprY;
	private Sprite backTimeBarSpr,timeBarSpr;
	private int backTimeBarSprX,backTimeBarSprY;
	/**
	 * gameTime counts frames, barTime is the highest bar frame drawn, and countTime is how many
	 * frames pass per one-step drop of the bar.
	 */
	private int gameTime,barTime,countTime;
	private boolean isTimeStart;

	//----------------------------------------------------------------------------------------
	//main 시작
	public MainTitle(KeyCodePerformer kcp, Graphics g){
		this.kcp=kcp;
		this.g = g;

		this.kcp.setFullScreenMode(true);

		g.setClip(0,0,kcp.getWidth(),kcp.getHeight());

		// Widths between 177 and 239 call neither method, so every offset stays 0.
		if(kcp.DEFAULT_WIDTH>=240){
			Screen240();
		}else if(kcp.DEFAULT_WIDTH<=176){
			Screen176();
		}
		// Must follow the Screen call, because the sprite loaders place sprites at the offsets it
		// sets.
		dataLoad();
		intSet();
	}

	private void dataLoad(){
		closeBackMusic();
		openBackMusic();		
		csLoad();
		
		//추가부분--------------------------
		BGSprLoad();
		testTimeSprLoad();
		//----------------------------------
	}

	private void intSet(){
		barTime=59;
		countTime=200;
		gameFlow = GF_GAMEFLOW2;
	}

	private void csLoad(){
		cs = new changeStage(kcp,g);
	}

	//배경 스프라이트 생성
	private void BGSprLoad(){
		try {
			Image mainback_img = Image.createImage("/images/MainBackPic.png");
			BGSpr = new Sprite(mainback_img);
			System.gc();
		} catch (IOException e) {
			System.err.println("Failed loading images!");
		}
		BGSpr.setPosition(BGSprX, BGSprY);
	}

	//타임바 스프라이트 생성
	private void testTimeSprLoad(){
		try {
			Image mainback_img = Image.createImage("/images/bk_timebar.png");
			backTimeBarSpr = new Sprite(mainback_img);
			
			mainback_img = Image.createImage("/images/in_timebar.png");
			// Each frame is the full width and one sixtieth of the height, giving 60 strips
			// indexed 0 to 59, which matches barTime starting at 59.
			timeBarSpr = new Sprite(mainback_img,mainback_img.getWidth(),mainback_img.getHeight()/60);
			System.gc();
			
		} catch (IOException e) {
			System.err.println("Failed loading images!");
		}
		backTimeBarSpr.setPosition(backTimeBarSprX, backTimeBarSprY);
		timeBarSpr.setPosition(backTimeBarSprX, backTimeBarSprY);
	}
	
	//타임바 동작
	private void timeBarAct(boolean timestart){
		if(timestart){
			backTimeBarSpr.paint(g);
			// Stacks strips from barTime down to 0, with strip i placed i strip heights above a
			// point 4 pixels inside the frame's bottom, so strip 0 sits lowest; a negative barTime
			// draws no strips.
			for(int i = barTime; i>-1; i--){
				timeBarSpr.setFrame(i);
				timeBarSpr.setPosition(backTimeBarSpr.getX()+3, backTimeBarSpr.getY()+backTimeBarSpr.getHeight()-4-(i*timeBarSpr.getHeight()));
				timeBarSpr.paint(g);
			}
			// With countTime 200 the bar loses one strip every 200 frames, at least 6 seconds at
			// 30 ms a frame; for example gameTime 400 takes barTime from 58 to 57.
			if(gameTime%countTime==0){
				barTime=barTime-1;
			}
		}
	}
	//----------------------------------------------------------------------------------------
	public void run() {
		while (!sleeping) {
			delayst = System.currentTimeMillis();

			pointerWork();
			keyWork();
			data();
			gamePaint(g);

			delayet = System.currentTimeMillis();
			dtime = delayet - delayst;

			sleep();
		}
	}
	//===================================================================
	//프레임당 30ms가 되도록 남은 시간만큼 쉬기
	public void sleep(){
		try{
			if(dtime< 30){
				
				// For example, a 12 ms frame sleeps 18 ms; frames of 30 ms or more do not sleep.
				int sleeptime = (int)(30-dtime);
				Thread.sleep(sleeptime);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	//===================================================================
	//----------------------------------------------------------------------------------------
	//포인터 획득 함수
	private void pointerWork(){
		pointX = kcp.pointPX;
		pointY = kcp.pointPY;
		releaseX = kcp.releaseRX;
		releaseY = kcp.releaseRY;
		dragX = kcp.dragDX;
		dragY = kcp.dragDY;

		// 포인트를 누른 시간 카운트.
		pressTimeCount++;
		// Keeps the count in the range 0 to 999.
		if(pressTimeCount >= 1000)
			pressTimeCount = 0;


		// 포인터 눌려있는동안 무엇을 할 것인가?
		if(pointX!=0&&pointY!=0){
			fireKey();
			//좌표값 초기화
			kcp.resetPointKey();				
		}

		//포인터 상태를 초기화 시켜준다.
		kcp.resetPointKey();			
	}

	//키값 받아오는 함수
	private void keyWork(){
		switch(kcp.getKeyStates()){
		case Canvas.KEY_NUM1:
			num1Key();
			break;
		case Canvas.KEY_NUM5:
			fireKey();
			break;
		default:
			break;
		}

	}
//------------------------------------------	
	//발사
	private void fireKey(){
		if(gameFlow==GF_GAMEFLOW2){
			isTimeStart=true;
			goNextStage=true;
		}
	}
	
	//타임 회복
	private void num1Key(){
		if(gameFlow==GF_GAMEFLOW2){
			// Capped at the last strip index; for example 55 plus 10 gives 65, capped to 59 with
			// 60 frames.
			barTime=Math.min(barTime+10, timeBarSpr.getRawFrameCount()-1);
		}
	}
	//---------------------------------------------------------------------------------------
	//자료들
	private void data(){
		st=System.currentTimeMillis();
		gameTime+=1;
		if(gameFlow == GF_GAMEFLOW1){
			// The 100 ms check runs only when the 60 ms check fails, so each frame calls
			// System.gc() at most once.
			if(st-et > 60){			
				System.gc();
				et = System.currentTimeMillis();
			}else if(st-et2 >100){
				System.gc();
				et2 = System.currentTimeMillis();
			}	
		}else if(gameFlow == GF_GAMEFLOW2){
			if(st-et > 60){
				System.gc();
				et = System.currentTimeMillis();
			}else if(st-et2 >100){
				System.gc();	
				et2 = System.currentTimeMillis();
			}	
		}
	}	
	//----------------------------------------------------------------------------------------
	//그림그리기
	public void gamePaint(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
		if (gameFlow == GF_GAMEFLOW1) {
			if (cs.drawAllWhite(1))
				openON = true;

			if (openON)
				special_open();

		} else if (gameFlow == GF_GAMEFLOW2) {
			BGSpr.paint(g);
			timeBarAct(isTimeStart);
			g.setColor(255,0,0);
			// Anchor 16|4 is TOP|LEFT; the three red numbers show the frame count, step length and
			// current bar height.
			g.drawString(String.valueOf(gameTime), 10, 10, 16|4);
			g.drawString(String.valueOf(countTime), 10, 27, 16|4);
			g.drawString(String.valueOf(barTime), 10, 44, 16|4);
			if(goNextStage){
				// Called every frame while goNextStage holds, until the fade reports it has
				// finished.
				if(cs.drawDisBlack(3,true))
					closeON=true;
			}
			
			if (closeON)
				special_close();
		}
		kcp.flushGraphics();
	}
	
	//전환효과(flow관련)--------------------------------------------------------------
	private void special_open() {
		kcp.resetKeyCode();
		if (gameFlow == GF_GAMEFLOW1)
			gameFlow = GF_GAMEFLOW2;

		openON = false;
	}

	private void special_close() {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
		kcp.resetKeyCode();
		// Only the GF_GAMEFLOW2 screen leaves through start().
		if (gameFlow == GF_GAMEFLOW2)
			start();
		closeON = false;
	}

	//----------------------------------------------------------------------------------------
	//사운드 관리
	private void closeBackMusic(){ 
		if (backMusicPlayer != null) {
			backMusicPlayer.close();
			backMusicPlayer = null;
			System.gc();
		}
	}

	private void openBackMusic(){	
		backMusicPlayer = new SoundObj("/sounds/new_title.mid","audio/midi");
		// The title tune loops at the volume kcp reports.
		backMusicPlayer.set_IsRepeat(true);
		backMusicPlayer.setVolume(kcp.getVolume());
		backMusicPlayer.playSound(1);
	}

	//----------------------------------------------------------------------------------------
	private void start(){
		closeBackMusic();
		sleeping=true;
		// Set after sleeping, so this loop has stopped before the next flow value is read.
		MainControl.flow = 5;
		System.gc();
	}
	//이미지파일 시작 위치(해상도에따라 조절)
	public void Screen240(){
		bgX = kcp.screenX;
		bgY = kcp.screenY;
		BGSprX = bgX;
		BGSprY = bgY;
		// Places the time bar 172 pixels right of and 29 pixels below the screen origin.
		backTimeBarSprX=bgX+172;
		backTimeBarSprY=bgY+29;
	}
	public void Screen176(){
		bgX = kcp.screenX;
		bgY = kcp.screenY;
	}
}
