/*
 * Holds one game session's state and the sprites that show it. It loads digit strips, notices,
 * menus and backgrounds from resources, then splits money sums and the remaining time into decimal
 * digits that pick frames in those strips. It also builds a random question of numbered layers
 * whose ranges grow with the stage level. Most positions are fixed offsets from the shared bgX,
 * bgY origin, and the paint helpers draw into the field g, so g and the origin must be set before
 * any paint call. Each loader must run before its act or paint partner, which only changes frames,
 * visibility or positions.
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

public class MainGame {

	KeyCodePerformer kcp;
	
	
	/**
	 * Graphics target of every paint helper here and the one passed to changeStage in csLoad, so
	 * it must be set before either runs.
	 */
	Graphics g;
	
	
	/**
	 * Most sprite positions below are fixed pixel offsets added to this origin, so moving it
	 * shifts the whole layout.
	 */
	private int bgX, bgY;//将背景X,Y统一
	/**
	 * The loop in run keeps going only while this is false.
	 */
	private boolean sleeping;//休眠标志
	
	//计时器3种 游戏延时用
		long delayst = 0, delayet = 0, dtime = 0;
		
		//动态变化背景
	    changeStage cs;
	    
	    //随机数
	    Random RM=new Random();

	    //游戏提示
	    private Sprite gameHintSpr;
	    private int gameHintSprX, gameHintSprY;
	    
	    //游戏开始提示
	    private Sprite gameStartSpr;
	    private int gameStartSprX, gameStartSprY;
	    /**
	     * Visibility counter for gameStartSpr: the notice shows while this is below 5.
	     */
	    private int gameStartSprActTime;
	    
	    //pressanyKey
	    private Sprite pressAnyKeySpr;
	    private int pressAnyKeySprX, pressAnyKeySprY;
	    
	    //计数用
	    private int GF3Time;
	    
	    //ok勾勾
	    private Sprite OXSpr;
	    private int OXSprX, OXSprY;
	    /**
	     * false selects frame 0 of the ox strip, true selects frame 1.
	     */
	    private boolean OXIndex;
	    
	    //等级
	    private int evaNum;
	    
	    //暂停
	    private NewSprite menuSpr;
	    private int menuSprX, menuSprY;
	    /**
	     * Frame sequence index that menuSprAct hands to menuSpr.
	     */
	    private int menuIndex;
	    
	    //游戏胜利 过完一关用
	    private Sprite passSpr;
	    private int passSprX, passSprY;
	    /**
	     * passSpr shows while this is below 5 and hides from 5 on.
	     */
	    private int passSprActTime;
	    
	    //通关
	    private NewSprite backPicSpr;
	    private int backPicSprX, backPicSprY;
	    //过关钱数
	    private int passMoney;
	    /**
	     * Eight decimal digits of passMoney, most significant first, refilled on each
	     * passMoneySprPaint.
	     */
	    private int passMoneyNum[] = new int[8];
	    private Sprite passMoneySpr;
	    
	    //过关得评级
	    private Sprite passEvaSpr;
	    
	    //失败
	    private Sprite losePicSpr;
	    private int losePicSprX, losePicSprY;
	    
	    //地图选择
	    private NewSprite mapPageSelectSpr;
	    /**
	     * mapPageSelectSprAct resets mapPageSelectSpr to sequence 0 once this reaches 5.
	     */
	    private int GF8Time;
	    private boolean isPageSelect;
	    
	    //关卡等级
	    private int stageLv;
	    //进入游戏后 限制游戏时间
	    private int stageTime;
	    
	    //背景图名字
	    private String stagebackName;
	    //背景Sprite
	    private Sprite stageBackSpr;
	      
	    //计数时间变量
	    private int countTime;//与关卡同速下降
	      //游戏时间变量
	      private int gameTime;//用于减秒
	    
		/**
		 * Three digit sprites for stageTime: hundreds, tens and ones.
		 */
		private Sprite secondSpr[];
	    
	    //过关的最低钱数
	    private int stagePassMoney;
	    //玩家现在得的钱数
	    private int playerMoney;
	    //玩家现在得的钱数图片显示用

	    private int playerMoneyNum[] = new int[8];
	    /**
	     * One digit strip reused for every digit of playerMoney; its image is swapped between
	     * normalMoneyNum and redMoneyNum on each paint.
	     */
	    private Sprite playerMoneySpr;
	    //一般景象
	    private Image normalMoneyNum;
	    //红色景象
	    private Image redMoneyNum;
	    
	    //服装可利用的数量
	    private int possQuestNum[];
      //根据关卡等级出题的数字变量
      private int questNum[];
      //单次游戏 限制好几层
      private int limitLayer;
      //单次游戏一般限制在几层
      private int singleLimitLayer;
	
  //连击系统
    //连击次数
    private int comboNum;
    //连击时间
    private int comboTime;
    //连击是否开启
    private boolean isComboON;
  
    private Sprite comboNumSpr;
    /**
     * Tens and ones digit of comboNum.
     */
    private int comboSprNum[] = new int[2];
    /**
     * One Item per questNum slot, appended by questNumCount; nothing here removes entries.
     */
    public Vector questItemV = new Vector();
    /**
     * Filled by choAnswerSprLoad with one Item per possQuestNum entry.
     */
    public Vector choanswerItemV = new Vector();

    /**
     * The image is cut into ten equal rows, one per digit, so frame n draws digit n. A failed load
     * is swallowed and leaves passMoneySpr null.
     */
    private void passMoneySprLoad(){
		try {
			Image passMoney_img=Image.createImage("/images/sys_end_number03.png");
			passMoneySpr=new Sprite(passMoney_img, passMoney_img.getWidth(), passMoney_img.getHeight()/10);
		} catch (IOException e) {}
	}
    private void passMoneySprPaint(){
    	// Splits passMoney into eight digits; for example, 345 gives 0,0,0,0,0,3,4,5. The chained
    	// remainders narrow the value one place at a time.
    	passMoneyNum[0]=passMoney/10000000;
    	passMoneyNum[1]=(passMoney%10000000)/1000000;
    	passMoneyNum[2]=((passMoney%10000000)%1000000)/100000;
    	passMoneyNum[3]=(((passMoney%10000000)%1000000)%100000)/10000;
    	passMoneyNum[4]=((((passMoney%10000000)%1000000)%100000)%10000)/1000;
    	passMoneyNum[5]=(((((passMoney%10000000)%1000000)%100000)%10000)%1000)/100;
    	passMoneyNum[6]=((((((passMoney%10000000)%1000000)%100000)%10000))%1000%100)/10;
    	passMoneyNum[7]=(((((((passMoney%10000000)%1000000)%100000)%10000))%1000%100)%10);
    	
    	// Each branch skips leading zeros by starting at the first significant digit. It draws
    	// that digit and each lower one 20 pixels below the previous one, starting from y 227. For
    	// 345 the hundreds branch draws 3, 4 and 5 at y 227, 247 and 267.
    	if(passMoney<10){
    		passMoneySpr.setFrame(passMoneyNum[7]);
    		passMoneySpr.setPosition(bgX+183,bgY+227);
    		passMoneySpr.paint(g);
    	}else if(passMoney<100){
    		int i=6;
    		int j=0;
    		for(i=6;i<8;i++){
        		passMoneySpr.setFrame(passMoneyNum[i]);
        		passMoneySpr.setPosition(bgX+183, bgY+227+j*20);
        		passMoneySpr.paint(g);
        		j++;
        	}
    	}else if(passMoney<1000){
    		int i=5;
    		int j=0;
    		for(i=5;i<8;i++){
        		passMoneySpr.setFrame(passMoneyNum[i]);
        		passMoneySpr.setPosition(bgX+183, bgY+227+j*20);
        		passMoneySpr.paint(g);
        		j++;
        	}
    	}else if(passMoney<10000){
    		int i=4;
    		int j=0;
    		for(i=4;i<8;i++){
        		passMoneySpr.setFrame(passMoneyNum[i]);
        		passMoneySpr.setPosition(bgX+183, bgY+227+j*20);
        		passMoneySpr.paint(g);
        		j++;
        	}
    	}else if(passMoney<100000){
    		int i=3;
    		int j=0;
    		for(i=3;i<8;i++){
        		passMoneySpr.setFrame(passMoneyNum[i]);
        		passMoneySpr.setPosition(bgX+183, bgY+227+j*20);
        		passMoneySpr.paint(g);
        		j++;
        	}
    	}else if(passMoney<1000000){
    		int i=2;
    		int j=0;
    		for(i=2;i<8;i++){
        		passMoneySpr.setFrame(passMoneyNum[i]);
        		passMoneySpr.setPosition(bgX+183, bgY+227+j*20);
        		passMoneySpr.paint(g);
        		j++;
        	}
    	}else if(passMoney<10000000){
    		int i=1;
    		int j=0;
    		for(i=1;i<8;i++){
        		passMoneySpr.setFrame(passMoneyNum[i]);
        		passMoneySpr.setPosition(bgX+183, bgY+227+j*20);
        		passMoneySpr.paint(g);
        		j++;
        	}
    	}else {
    		int i=0;
    		int j=0;
    		for(i=0;i<8;i++){
        		passMoneySpr.setFrame(passMoneyNum[i]);
        		passMoneySpr.setPosition(bgX+183, bgY+227+j*20);
        		passMoneySpr.paint(g);
        		j++;
        	}
    	}
    	

	}
    
    
    /**
     * Level badge: the image holds five rows, so evaNum must stay in 0 to 4 when passEvaSprAct
     * picks a frame. The position is read from bgX, bgY at load time, so later origin changes do
     * not move it.
     */
    private void passEvaSprLoad(){
		try {
			Image timeBar_img=Image.createImage("/images/map_lv.png");
			passEvaSpr=new Sprite(timeBar_img, timeBar_img.getWidth(), timeBar_img.getHeight()/5);
		} catch (IOException e) {}
		passEvaSpr.setPosition(bgX+93, bgY+400);
	}
    private void passEvaSprAct(){
    	passEvaSpr.setFrame(evaNum);
	}
    
    /**
     * Loads the result screen sprite by name from /newsprite/ and starts it on sequence 0, at
     * backPicSprX, backPicSprY as they stand at load time.
     */
    private void backPicSprLoad(){
    	backPicSpr=NewSprite.getNewSprite("asys_end", "/newsprite/");
    	backPicSpr.setFrameSequenceData(0);
    	backPicSpr.setPosition(backPicSprX, backPicSprY);
	}
    
    /**
     * Failure background as one whole-image frame placed at losePicSprX, losePicSprY.
     */
    private void losePicSprLoad(){
		try {
			Image timeBar_img=Image.createImage("/images/note_fail_bg.png");
			losePicSpr=new Sprite(timeBar_img, timeBar_img.getWidth(), timeBar_img.getHeight());
		} catch (IOException e) {}
		losePicSpr.setPosition(losePicSprX, losePicSprY);
	}
    
    
    //玩家得到的钱
    private void playerMoneySprLoad(){
    	
		// Ten-row digit strip where frame n is digit n, the same layout expected of normalMoneyNum
		// and redMoneyNum, which replace its image on paint.
		try {//正常数字
			Image money_img=Image.createImage("/images/money_number01.png");
			playerMoneySpr=new Sprite(money_img, money_img.getWidth(), money_img.getHeight()/10);
		} catch (IOException E) {
			System.err.println("Failed loading images moneySprLoad()!");
		}
	}
    private void playerMoneySprPaint(){
    	// Same eight-digit split as passMoneySprPaint, most significant first.
    	playerMoneyNum[0]=playerMoney/10000000;
    	playerMoneyNum[1]=(playerMoney%10000000)/1000000;
    	playerMoneyNum[2]=((playerMoney%10000000)%1000000)/100000;
    	playerMoneyNum[3]=(((playerMoney%10000000)%1000000)%100000)/10000;
    	playerMoneyNum[4]=((((playerMoney%10000000)%1000000)%100000)%10000)/1000;
    	playerMoneyNum[5]=(((((playerMoney%10000000)%1000000)%100000)%10000)%1000)/100;
    	playerMoneyNum[6]=((((((playerMoney%10000000)%1000000)%100000)%10000))%1000%100)/10;
    	playerMoneyNum[7]=(((((((playerMoney%10000000)%1000000)%100000)%10000))%1000%100)%10);
    	// Below the stage target the digits use normalMoneyNum, and from the target up they use
    	// redMoneyNum. Both images must be loaded before this runs, since their sizes set the
    	// frame size.
    	if(playerMoney<stagePassMoney){
    		playerMoneySpr.setImage(normalMoneyNum, normalMoneyNum.getWidth(), normalMoneyNum.getHeight()/10);
    	}else{
    		playerMoneySpr.setImage(redMoneyNum, redMoneyNum.getWidth(), redMoneyNum.getHeight()/10);
    	}
    	// Digits are drawn from the ones place upward, each 8 pixels above the last, so the ones
    	// digit stays at y 64 whatever the length. For 345 this draws 5 at y 64, 4 at 56 and 3 at
    	// 48. One- and two-digit values sit at x 334, longer ones at x 333.
    	if(playerMoney<10){
    		playerMoneySpr.setFrame(playerMoneyNum[7]);
    		playerMoneySpr.setPosition(bgX+334,bgY+64);
    		playerMoneySpr.paint(g);
    	}else if(playerMoney<100){
    		int i=7;
    		int j=0;
    		for(i=7;i>5;i--){
        		playerMoneySpr.setFrame(playerMoneyNum[i]);
        		playerMoneySpr.setPosition(bgX+334, bgY+64-j*8);
        		playerMoneySpr.paint(g);
        		j++;
        	}
    	}else if(playerMoney<1000){
    		int i=7;
    		int j=0;
    		for(i=7;i>4;i--){
        		playerMoneySpr.setFrame(playerMoneyNum[i]);
        		playerMoneySpr.setPosition(bgX+333, bgY+64-j*8);
        		playerMoneySpr.paint(g);
        		j++;
        	}
    	}else if(playerMoney<10000){
    		int i=7;
    		int j=0;
    		for(i=7;i>3;i--){
        		playerMoneySpr.setFrame(playerMoneyNum[i]);
        		playerMoneySpr.setPosition(bgX+333, bgY+64-j*8);
        		playerMoneySpr.paint(g);
        		j++;
        	}
    	}else if(playerMoney<100000){
    		int i=7;
    		int j=0;
    		for(i=7;i>2;i--){
        		playerMoneySpr.setFrame(playerMoneyNum[i]);
        		playerMoneySpr.setPosition(bgX+333, bgY+64-j*8);
        		playerMoneySpr.paint(g);
        		j++;
        	}
    	}else if(playerMoney<1000000){
    		int i=7;
    		int j=0;
    		for(i=7;i>1;i--){
        		playerMoneySpr.setFrame(playerMoneyNum[i]);
        		playerMoneySpr.setPosition(bgX+333, bgY+64-j*8);
        		playerMoneySpr.paint(g);
        		j++;
        	}
    	}else if(playerMoney<10000000){
    		int i=7;
    		int j=0;
    		for(i=7;i>0;i--){
        		playerMoneySpr.setFrame(playerMoneyNum[i]);
        		playerMoneySpr.setPosition(bgX+333, bgY+64-j*8);
        		playerMoneySpr.paint(g);
        		j++;
        	}
    	}else {
    		int i=7;
    		int j=0;
    		for(i=7;i>=0;i--){
        		playerMoneySpr.setFrame(playerMoneyNum[i]);
        		playerMoneySpr.setPosition(bgX+333, bgY+64-j*8);
        		playerMoneySpr.paint(g);
        		j++;
        	}
    	}
	}
    
 /**
  * Loads the ten-row combo digit strip, where frame n is digit n.
  */
 private void combonNumSprLoad(){
	 	try {
			Image combo_img = Image.createImage("/images/combo_number.png");
			comboNumSpr= new Sprite(combo_img, combo_img.getWidth(),
					combo_img.getHeight() / 10);
		} catch (IOException e) {
			System.err.println("Failed loading images comboSprLoad()!");
		}
	}
 /**
  * Shows comboNum as one or two digits: below 10, a single digit at y 281; otherwise tens at y 260
  * and ones at y 296. For 12 this draws 1, then 2.
  */
 private void comboNumSprPaint(){
	  comboSprNum[0] = comboNum / 10;
		comboSprNum[1] = comboNum % 10;
		if (comboNum < 10){
			comboNumSpr.setFrame(comboSprNum[1]);
		comboNumSpr.setPosition(bgX+39, bgY+281);
		comboNumSpr.paint(g);}
		else {
	comboNumSpr.setFrame(comboSprNum[0]);
comboNumSpr.setPosition(bgX+39, bgY+260);
comboNumSpr.paint(g);
	
comboNumSpr.setFrame(comboSprNum[1]);
comboNumSpr.setPosition(bgX+39, bgY+296);
comboNumSpr.paint(g);
}

 }
 /**
  * While a combo is on, comboTime counts up by one per call; otherwise the count and timer are
  * cleared, so isComboON must be set again before counting resumes.
  */
 private void comboAct(){
	 if(isComboON){
			comboTime++;    
		}else{ 
			comboNum=0;
			isComboON=false;
			comboTime=0;
		}
 }
 /**
  * Builds the stage background from /images/ plus stagebackName as a single frame at the origin,
  * so stagebackName must be set first.
  */
 private void stageBackSprLoad(){
	 	try {
			Image back_img = Image.createImage("/images/" + stagebackName);
			stageBackSpr= new Sprite(back_img);
		} catch (IOException e) {
			System.err.println("Failed loading images stageBackSprLoad()!");
		}
		stageBackSpr.setPosition(bgX, bgY);
	
 }
 /**
  * Pause menu sprite loaded by name, starting on sequence 0 at menuSprX, menuSprY.
  */
 private void menuSprLoad(){
	 	menuSpr=NewSprite.getNewSprite("asys_menu", "/newsprite/");
	 	menuSpr.setFrameSequenceData(0);
	 	menuSpr.setPosition(menuSprX, menuSprY);
 }
 private void menuSprAct(){
	 menuSpr.setFrameSequenceData(menuIndex);
 }
 /**
  * Success notice, one whole-image frame placed at passSprX, passSprY.
  */
 private void passSprLoad(){
	 	try {
			Image quest_img = Image.createImage("/images/sys_note_success.png");
			passSpr = new Sprite(quest_img, quest_img.getWidth(),
					quest_img.getHeight());
			passSpr.setPosition(passSprX, passSprY);
		} catch (IOException E) {
			System.err.println("Failed loading images passSprLoad()!");
		}
	}
 private void passSprAct(){
		if (passSprActTime >= 5)
			passSpr.setVisible(false);
		else
			passSpr.setVisible(true);
	}
	 
 /**
  * The ox image holds two frames side by side, which is why the width is halved; the sprite starts
  * hidden.
  */
 private void OXSprLoad(){
	 	try {
			Image quest_img = Image.createImage("/images/ox.png");
			OXSpr = new Sprite(quest_img, quest_img.getWidth()/2,
					quest_img.getHeight());
			OXSpr.setVisible(false);
			OXSpr.setPosition(OXSprX, OXSprY);
		} catch (IOException E) {
			System.err.println("Failed loading images OXSprLoad()!");
		}
 }
 private void OXSprAct(){
	 if (!OXIndex)
			OXSpr.setFrame(0);
		else
			OXSpr.setFrame(1);
	}
	 
	 
/**
 * Single-frame prompt placed at pressAnyKeySprX, pressAnyKeySprY.
 */
private void pressAnyKeySprLoad(){
	 	try {
			Image quest_img = Image.createImage("/images/pressanykey.png");
			pressAnyKeySpr = new Sprite(quest_img);
			pressAnyKeySpr.setPosition(pressAnyKeySprX, pressAnyKeySprY);
		} catch (IOException E) {
			System.err.println("Failed loading images pressAnyKeySprLoad()!");
		}
	}
/**
 * The reverse of the notice timers: the prompt appears only once GF3Time reaches 5.
 */
private void pressAnyKeySprAct(){
		if (GF3Time >= 5)
			pressAnyKeySpr.setVisible(true);
		else
			pressAnyKeySpr.setVisible(false);
	}
	 
 /**
  * Resets the frame sequence to 0 only when GF8Time has reached 5.
  */
 private void mapPageSelectSprAct(){
     if(GF8Time>=5)mapPageSelectSpr.setFrameSequenceData(0); 
     if(isPageSelect){
     }else{
     }
	}
	 
 /**
  * The start notice is loaded hidden; gameStartSprAct shows it while gameStartSprActTime is below
  * 5.
  */
 private void gameStartSprLoad(){
	 	try {
			Image quest_img = Image.createImage("/images/sys_note_start.png");
			gameStartSpr = new Sprite(quest_img);
			gameStartSpr.setPosition(gameStartSprX, gameStartSprY);
		} catch (IOException E) {
			System.err.println("Failed loading images gameStartSprLoad()!");
		}
	 	gameStartSpr.setVisible(false);
	}
 private void gameStartSprAct(){
		if (gameStartSprActTime >= 5)
			gameStartSpr.setVisible(false);
		else
			gameStartSpr.setVisible(true);
	}
	 
 /**
  * Hint background, the whole image as one frame at gameHintSprX, gameHintSprY.
  */
 private void gameHintSprLoad(){
	 	try {
			Image quest_img = Image.createImage("/images/note_start_bg.png");
			gameHintSpr = new Sprite(quest_img);
			gameHintSpr.setPosition(gameHintSprX, gameHintSprY);
		} catch (IOException E) {
			System.err.println("Failed loading images gameHintSprLoad()!");
		}
	}
	 
 /**
  * Adds one Item per possQuestNum slot, passing the slot index plus 100 (100, 101, 102 for three
  * slots). Repeated calls keep appending.
  */
 private void choAnswerSprLoad(){
	 for (int j = 0; j < possQuestNum.length; j++) {
		 choanswerItemV.addElement(new Item(j+100));
		}
 }
 //根据关卡等级来选择出题的要素 级别不足 对应元素没能出现
 private void questNumCount(boolean ismakequest){
	 // Does nothing unless asked; a random draw of 0 or 1 then picks one of two layouts.
	 if(ismakequest){
		 int tempIsDressON=RM.nextInt(2);
		 if(tempIsDressON==0){
			 int tempLimitLayer=0;
			 // Redraws from 0 to limitLayer until the count lands in 2 to limitLayer, so
			 // limitLayer must be at least 2 or the loop never ends. The accepted count L is kept
			 // in singleLimitLayer.
			 while(tempLimitLayer<2 || tempLimitLayer>limitLayer){
				 tempLimitLayer=RM.nextInt(limitLayer+1);
			 }
			 singleLimitLayer=tempLimitLayer;		 
			 // Layout 0 fills slots 0 through L, which is L+1 values. Slot 0 comes from 1 to 3 and
			 // the rest from 4 to 9, with each range widening as stageLv grows. A stageLv outside
			 // 1 to 30 leaves the slot unchanged. For example, stageLv 5 with L 2 gives 1, then
			 // two draws from 4, 5 and 6.
			 for(int i=0;i<=tempLimitLayer;i++){
				 if(i==0){
					 if(stageLv>=1&&stageLv<=6){
						 questNum[i]=1;
					 }else  if(stageLv>=7&&stageLv<=14){
						 int temparry[]={1,2};
						 questNum[i]=temparry[RM.nextInt(temparry.length)];
					 }else  if(stageLv>=15&&stageLv<=30){
						 int temparry[]={1,2,3};
						 questNum[i]=temparry[RM.nextInt(temparry.length)];
					 }
				 }else{
					 if(stageLv>=1&&stageLv<=3){
						 int temparry[]={4,5};
						 questNum[i]=temparry[RM.nextInt(temparry.length)];
					 }else  if(stageLv>=4&&stageLv<=12){
						 int temparry[]={4,5,6};
						 questNum[i]=temparry[RM.nextInt(temparry.length)];
					 }else  if(stageLv>=13&&stageLv<=17){
						 int temparry[]={4,5,6,7};
						 questNum[i]=temparry[RM.nextInt(temparry.length)];
					 }else  if(stageLv>=18&&stageLv<=22){
						 int temparry[]={4,5,6,7,8};
						 questNum[i]=temparry[RM.nextInt(temparry.length)];
					 }else  if(stageLv>=23&&stageLv<=30){
						 int temparry[]={4,5,6,7,8,9};
						 questNum[i]=temparry[RM.nextInt(temparry.length)];
					 }
				 }
			 }
			 // Zeroes every slot after the last filled one; questNum needs more than L slots.
			 for(int i=tempLimitLayer+1;i<questNum.length;i++){
				 questNum[i]=0;
			 }
		 }else if(tempIsDressON==1){
			 int tempLimitLayer=0;
			 while(tempLimitLayer<2 || tempLimitLayer>limitLayer){
				 tempLimitLayer=RM.nextInt(limitLayer+1);
			 }
			 singleLimitLayer=tempLimitLayer;
			 //物品上下层级出题	 
			 for(int i=0;i<tempLimitLayer;i++){
				 if(i==0){
					 if(stageLv>=1&&stageLv<=6){
						 questNum[i]=1;
					 }else  if(stageLv>=7&&stageLv<=14){
						 int temparry[]={1,2};
						 questNum[i]=temparry[RM.nextInt(temparry.length)];
					 }else  if(stageLv>=15&&stageLv<=30){
						 int temparry[]={1,2,3};
						 questNum[i]=temparry[RM.nextInt(temparry.length)];
					 }
				 }else if(i!=0){
					 if(stageLv>=1&&stageLv<=3){
						 int temparry[]={4,5};
						 questNum[i]=temparry[RM.nextInt(temparry.length)];
					 }else  if(stageLv>=4&&stageLv<=12){
						 int temparry[]={4,5,6};
						 questNum[i]=temparry[RM.nextInt(temparry.length)];
					 }else  if(stageLv>=13&&stageLv<=17){
						 int temparry[]={4,5,6,7};
						 questNum[i]=temparry[RM.nextInt(temparry.length)];
					 }else  if(stageLv>=18&&stageLv<=22){
						 int temparry[]={4,5,6,7,8};
						 questNum[i]=temparry[RM.nextInt(temparry.length)];
					 }else  if(stageLv>=23&&stageLv<=30){
						 int temparry[]={4,5,6,7,8,9};
						 questNum[i]=temparry[RM.nextInt(temparry.length)];
					 }
				 }
			 }
			 // Slot L gets 10 up to stage 8, 10 or 11 up to stage 24, and 10 to 12 up to stage 30;
			 // later slots are zeroed. With stageLv 5 and L 2, slots 0 and 1 are filled and slot 2
			 // is 10.
			 for(int i=tempLimitLayer;i<questNum.length;i++){
				 if(i==tempLimitLayer){
					 if(stageLv>=1&&stageLv<=8){
						 questNum[i]=10;
					 }else  if(stageLv>=9&&stageLv<=24){
						 int temparry[]={10,11};
						 questNum[i]=temparry[RM.nextInt(temparry.length)];
					 }else  if(stageLv>=25&&stageLv<=30){
						 int temparry[]={10,11,12};
						 questNum[i]=temparry[RM.nextInt(temparry.length)];
					 }
				 }else{
					 questNum[i]=0;
				 }
			 }
		 }
		 
		for (int i = 0; i < questNum.length; i++) {
		}
		 
		 // Appends one Item per slot, zero slots included, after any items already in questItemV.
		 for(int i=0;i<questNum.length;i++){
			 questItemV.addElement(new Item(questNum[i],0));
			 Item it=(Item)questItemV.elementAt(i);
		 }
		 ismakequest=false;
	 }
 }
	
 //动态变化背景
 private void csLoad(){
	
     // kcp and g must already be set, since both are passed on here.
     cs=new changeStage(kcp,g);
 }
 
 
//时间数字sprite读入
private void timeSprLoad(){
	
	// Three sprites share one ten-row digit image, one for each place of stageTime.
	secondSpr = new Sprite[3];
	try {
		Image mainback_img = Image.createImage("/images/timenumber.png");
		secondSpr[0] = new Sprite(mainback_img, mainback_img.getWidth(),
				mainback_img.getHeight() / 10);
		secondSpr[1] = new Sprite(mainback_img, mainback_img.getWidth(),
				mainback_img.getHeight() / 10);
		secondSpr[2] = new Sprite(mainback_img, mainback_img.getWidth(),
				mainback_img.getHeight() / 10);
		System.gc();
	} catch (IOException e) {
		System.err.println("Failed loading images timeSprLoad()!");
	}
	
	// Shows stageTime as three stacked digits: 125 becomes frames 1, 2 and 5 at y 147, 177 and
	// 207, and 45 becomes 0, 4 and 5 with a leading zero.
	secondSpr[0].setFrame(stageTime / 100);
	secondSpr[1].setFrame((stageTime % 100) / 10);
	secondSpr[2].setFrame((stageTime % 100) % 10);

	secondSpr[0].setPosition(bgX+318, bgY + 147);
	secondSpr[1].setPosition(bgX+318, bgY + 177);
	secondSpr[2].setPosition(bgX+318, bgY + 207);
}

/**
 * Takes one off stageTime whenever gameTime is a multiple of countTime; with countTime 10, that
 * happens on every tenth gameTime value. countTime must not be zero. gameTime is not advanced
 * here.
 */
private void timeCount(){
	if(gameTime%countTime==0)stageTime--;
	// Once stageTime drops below zero, the digits stay on their last shown value.
	if(stageTime>=0){
		secondSpr[0].setFrame(stageTime / 100);
		secondSpr[1].setFrame((stageTime % 100) / 10);
		secondSpr[2].setFrame((stageTime % 100) % 10);
	}
}

/**
 * Each pass calls phoneCallDet2, then the timed work of pointerWork, data and gamePaint, then
 * phoneCallDet. dtime holds the milliseconds those three middle calls took. The loop exits only
 * when sleeping becomes true.
 */
public void run() {
	while(!sleeping){
		phoneCallDet2();
		delayst = System.currentTimeMillis();
		pointerWork();
		data();
		gamePaint(g);
		delayet = System.currentTimeMillis();
		dtime = delayet - delayst;
		phoneCallDet();
		
	}
}
}
