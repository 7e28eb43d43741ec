/*
 * Holds the player fighter's stats (Hp, Ap, attack and defense values) and the sprites for its
 * body animation and HUD effects: hp and power bars, life icons, combo counter, miss label, damage
 * digits and power aura. Each tick the caller runs heroAction, which advances every effect's
 * timers and the body animation and reports which state's animation just finished; the separate
 * paint methods then draw from the positions and frames those steps set. Effects start when
 * outside code sets a public trigger (isHurt, isComboMoveOn, isApPlusNumSprMoveOn, missSprLoc),
 * which the next heroAction consumes and clears. heroHittenDet picks monsters in reach from a
 * MonsterMaker, orders them by distance and applies damage and Ap gains.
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

public class Hero {

	/**
	 * Shared random source for damage rolls, the random move picked in combo attack state, and the
	 * vertical jitter of floating damage numbers.
	 */
	Random RM=new Random();
	public int heroMoveFame=0;
	public int monsterMoveFame=0;
	
	/**
	 * Screen origin copied from KeyCodePerformer by the constructor; in this class it only offsets
	 * the combo label's starting position.
	 */
	private int bgX;
	private int bgY;
	
	//HeroVaribal
	
//HeroLife
	public boolean isDead;//判断主角是否死亡，true为死亡，false为还活者。
	public int Hp;//当前血量值
	/**
	 * Number of hp bar rows drawn minus one; hpSprAct clamps it to 90 and draws rows 0..HpIndex,
	 * and HpIndexTemp is the target hpIndexCount steps it toward.
	 */
	public int HpIndex;
	public int HpIndexTemp;
//HeroPower	
	public int Ap;//当前能量值
	public int ApDisNum;//最大能量值
	/**
	 * Number of power bar columns drawn minus one; heroAction re-derives it from Ap every tick
	 * through apIndexCount(1), and apBarSprAct clamps it to 129.
	 */
	public int ApIndex;
	public int ApIndexTemp;
//HeroAttack
	public int attackPoint;//角色攻击点数,如：10点（势力，取决于角色等级）
	public int attackNum;//角色一次攻击的对象个数
	public int attackRange;//角色攻击范围:3,4,5
	public int bigAttackRange;//角色大攻击范围：1，2，5（值为大攻击的攻击对象个数）
//HeroDefense	
	public int defensePoint;//角色防御点数,如：5点（防御力，取决于角色等级）
	/**
	 * Holds one of the 18 state constants below; written through heroSetState and read by
	 * heroAction to decide looping and frame speed.
	 */
	public int heroState;
	public int heroAttackState;//取值：0,1,2,3；0为Jab,1为cross,2为huk,3为combo状态
	public int heroAttackComboNum;//攻击的连击个数。
	private Sprite comboSpr;
	private Sprite comboNumSpr;
	private Sprite comboNumLightSpr;
	/**
	 * Slide offset shared by the digits, the glow digits and the combo label; comboAct makes it 1,
	 * 2, 3 on the first three ticks and keeps it at 0 from the fourth tick on.
	 */
	private int comboNumLightSprMoveRang;
	public boolean isComboMove;
	/**
	 * Trigger flag: setting it makes the next comboAct restart the combo display at (265,163) and
	 * clear the flag.
	 */
	public boolean isComboMoveOn;
	/**
	 * Ticks since the combo display started; at 40 the display hides and isComboMove turns off.
	 */
	public int comboMoveTime; 
	public int comboMoveRang;
	public int comboStartX;
	public int comboStartY;	
	
	public boolean isHeroAttackMiss=false;
	public int isHeroAttackMissTime;
	/**
	 * Trigger flag for the damage display; hurtNumSprAct reads hurtNum when it sees this set and
	 * then clears it.
	 */
	public boolean isHurt;//判断角色，是否被击，true为被击状态
	public boolean isPowerOn;//判断是否进入大攻击状态。
	//setState-Variable	
		public final int standByLeft=0;
		public final int standByRight=1;
		public final int normalAttackLeft1=2;
		public final int normalAttackRight1=3;
		public final int normalAttackLeft2=4;
		public final int normalAttackRight2=5;
		public final int normalAttackLeft3=6;
		public final int normalAttackRight3=7;
		public final int specialAttackLeft=8;
		public final int specialAttackRight=9;
		public final int hurtLeft=10;
		public final int hurtRight=11;
		public final int winLeft=12;
		public final int winRight=13;
		public final int deadLeft=14;
		public final int deadRight=15;
		public final int missLeft=16;
		public final int missRight=17;
	/**
	 * Loaded only when the constructor gets mantype 0; intset and almost every method use it
	 * directly, so another mantype leaves it null and intset throws NullPointerException.
	 */
	private NewSprite bodySpr;//heroDo
	private Sprite hpBarSpr;//血的图片；hero
	private Sprite apBarSpr;
	private int apBarSprMoveTime;
	private Sprite underBarSpr;//能量气的图片；
	
	/**
	 * Large damage digits that slide right from the body's right edge; hurtNum below is the value
	 * they show.
	 */
	private Sprite hurtNumSpr;//hero-hurt
	public boolean isHurtNumSprMove;//hero-hurt
	private int hurtNumSprMoveTime; //hero-hurt
	private int hurtNumSprStartX;    //hero-hurt
	private int hurtNumSprStartY;    //hero-hurt
	private int hurtMoveNum;         //hero-hurt
	public int hurtNum;         //hero-hurt
	
	private Sprite missSpr;//miss这个值
	public boolean ismissSprMove;//miss这个值
	private int missSprMoveTime;//miss这个值
	private int missSprStartX;    //miss这个值
	private int missSprStartY;    //miss这个值
	private int missSprMoveNum;         //miss这个值
	/**
	 * Trigger: 1 or 2 picks the miss label's start point, and any nonzero value makes missSprAct
	 * restart the label and reset this to 0.
	 */
	public int missSprLoc;

	/**
	 * Ap gained by the most recent hit, 10 for a close hit and 5 otherwise, set in heroHittenDet.
	 */
	public int apPlusNum;
	private Sprite apPlusNumSpr;
	public boolean isApPlusNumSprMove;
	public boolean isApPlusNumSprMoveOn;
	private int apPlusNumSprMoveTime;
	private int apPlusNumSprStartX;
	private int apPlusNumSprStartY;
	private int apPlusNumSprMoveNum;
	
	/**
	 * One life icon stands for each 20 Hp; lifeSprAct draws them at x 311 in rows 56 px apart.
	 */
	private Sprite lifeSpr;
	private int lifeSprMoveTime;
	public Sprite ApFireSpr;
	private int ApFireSprMoveTime;

	/**
	 * Aura drawn around the body while isPowerOn holds; fireSprAct recentres it each tick.
	 */
	private NewSprite fireSpr;
	private int fireSprMoveTime;
	
	/**
	 * Pool of three floating damage numbers; a hit takes the first idle one, so a fourth hit while
	 * all three are active shows no floating number.
	 */
	public Vector hurtNumV=new Vector();
	
	/**
	 * A width of 240 or more and a width of 176 or less both copy the screen origin; widths from
	 * 177 to 239 call neither, leaving bgX and bgY at 0. Sprites load before intset because intset
	 * sets bodySpr's sequence.
	 */
	public Hero(int mantype,NewSprite hurtnumspr){
		if(KeyCodePerformer.DEFAULT_WIDTH>=240){
			Screen240();
		}else if(KeyCodePerformer.DEFAULT_WIDTH<=176){
			Screen176();
		}
		dataLoad(mantype,hurtnumspr);
		intset();
	}
	/**
	 * The load order matters: underBarSprLoad must run before ApFireSprLoad, which positions its
	 * sprite from underBarSpr, and comboSprLoad reads bgX and bgY, which the constructor has
	 * already set.
	 */
	private void dataLoad(int mantype,NewSprite hurtnumspr){
	if(mantype==0){
		bodySpr=NewSprite.getNewSprite("257", "/newsprite/");
	}
		hpBarSprLoad();
		apBarSprLoad();
		underBarSprLoad();
		hurtNumSprLoad();
		missSprLoad();
		apPlusNumSprLoad();
		lifeSprLoad();
		ApFireSprLoad();
		comboNumSprLoad();
		comboNumLightSprLoad();
		comboSprLoad();
		
		fireSprLoad();
		for(int i=0;i<3;i++){
			hurtNumV.addElement(new HurtNum(0,hurtnumspr));
		}
		
	}
	/**
	 * Resets stats and the body to standing left; the bar indices, effect timers and the HurtNum
	 * pool keep their current values.
	 */
	public void intset(){
		heroState=standByLeft;
		bodySpr.setFrameSequenceData(standByLeft);
		Hp=60;//当前血量值
		Ap=0;//当前能量值
		attackPoint=10;//角色攻击点数,如：10点（势力，取决于角色等级）
		defensePoint=0;//角色防御点数,如：5点（防御力，取决于角色等级）
		attackNum=1;//角色一次攻击的对象个数
		attackRange=3;//角色攻击范围:3,4,5
		bigAttackRange=2;//角色大攻击范围：1，2，5（值为大攻击的攻击对象个数）
		heroAttackState=0;//取值：0,1,2,3；0为Jab,1为cross,2为huk,3为combo状态
		heroAttackComboNum=0;//攻击的连击个数。
		isPowerOn=false;//判断是否进入大攻击状态。
		isDead=false;
		isHurt=false;	
		
	}
	private void fireSprLoad() {
		fireSpr=NewSprite.getNewSprite("267", "/newsprite/");
		fireSpr.setVisible(false);		
	}
	/**
	 * Centres the aura on the body: with body x 100, width 60 and aura width 80, the aura x is
	 * 100+30-40 = 90; the same rule applies vertically.
	 */
	private void fireSprAct(){
		if(isPowerOn){
			fireSpr.setVisible(true);
			fireSpr.nextFrame();
			fireSpr.setPosition(bodySpr.getX()+bodySpr.getWidth()/2-fireSpr.getWidth()/2, bodySpr.getY()+bodySpr.getHeight()/2-fireSpr.getHeight()/2);
		}else{
			fireSpr.setVisible(false);
		}
	}
	/**
	 * The counter cycles 0, 1, 2, and each of those values falls in one of the two ranges, so the
	 * aura is painted on every call; its visibility from fireSprAct decides whether it shows.
	 */
	public void fireSprPaint(Graphics g){
		fireSprMoveTime++;
		if(fireSprMoveTime>=3){
			fireSprMoveTime=0;
		}
		if(fireSprMoveTime>=0&&fireSprMoveTime<=1){
			fireSpr.paint(g);
		}else if(fireSprMoveTime>=2&&fireSprMoveTime<=3){
			fireSpr.paint(g);
		}
		
	}
	//HeroAttackComboNum
	private void comboNumSprLoad() {
	
		// The image is a vertical strip of 10 digit frames, so setFrame(d) shows digit d; an
		// IOException is swallowed and leaves the sprite null, so the setVisible call below then
		// throws NullPointerException.
		try {
			Image temp=Image.createImage("/images/combonum.png");
			comboNumSpr=new Sprite(temp,temp.getWidth(),temp.getHeight()/10);			
		} catch (IOException e) {
		}
		comboNumSpr.setVisible(false);
	}
	private void comboNumLightSprLoad() {
	
		try {
			// Glow copy of the digit strip, also 10 frames, drawn over the plain digits during the
			// first three ticks of a combo.
			Image temp=Image.createImage("/images/combonum2.png");
			comboNumLightSpr=new Sprite(temp,temp.getWidth(),temp.getHeight()/10);			
		} catch (IOException e) {
		}
		comboNumLightSpr.setVisible(false);
	}
	private void comboSprLoad() {
	
		try {
			Image temp=Image.createImage("/images/combo.png");
			comboSpr=new Sprite(temp);			
		} catch (IOException e) {
		}
		comboSpr.setVisible(false);
		comboSpr.setPosition(bgX+20, bgY+140);
	}
	/**
	 * Trace: the trigger tick sets the offset to 0 and the same call raises it to 1; ticks 2 and 3
	 * give 2 and 3; on tick 4 the glow hides and the offset drops to 0, and from then on each tick
	 * raises it to 1 and resets it to 0 again.
	 */
	private void comboAct() {
		if(isComboMoveOn){
			comboStartX=265;
			comboStartY=163;
			comboMoveTime=0;
			isComboMove=true;
			comboMoveRang=0;
//Light
			comboNumLightSprMoveRang=0;
			comboSpr.setVisible(true);
			comboNumSpr.setVisible(true);
//Light			
			comboNumLightSpr.setVisible(true);
			isComboMoveOn=false;
		}
		if(isComboMove){
			comboMoveTime++;
			// comboMoveRang grows by 2 each tick and returns to 0 when the display ends.
			comboMoveRang=comboMoveRang+2;
//Light
			comboNumLightSprMoveRang++;
			if(comboMoveTime>=40){
				comboMoveTime=0;
				comboMoveRang=0;
				isComboMove=false;
				comboSpr.setVisible(false);
				comboNumSpr.setVisible(false);
			}else if(comboMoveTime>=4){
				comboNumLightSpr.setVisible(false);
				comboNumLightSprMoveRang=0;
			}
		}
	}
	/**
	 * Only counts from 1 to 999 are drawn; 0, negative values and 1000 or more draw nothing.
	 */
	public void comboNumSprPaint(Graphics g){
		int[]tempArr=new int[5];
		// Splits the count into decimal digits, with ten-thousands in slot 0 and units in slot 4;
		// for 23 slot 3 is 2 and slot 4 is 3.
		tempArr[0]=heroAttackComboNum/10000;
		tempArr[1]=heroAttackComboNum%10000/1000;
		tempArr[2]=heroAttackComboNum%10000%1000/100;
		tempArr[3]=heroAttackComboNum%10000%1000%100/10;
		tempArr[4]=heroAttackComboNum%10000%1000%100%10/1;
		// One digit: the digit goes below the label and shifts right by half the slide offset,
		// while the label moves down by the same half offset.
		if(heroAttackComboNum<10&&heroAttackComboNum>0){
			comboNumSpr.setFrame(tempArr[4]);
			comboNumSpr.setPosition(comboStartX+comboNumLightSprMoveRang/2, comboStartY+comboSpr.getHeight());		
			comboNumSpr.paint(g);
//Light
			comboNumLightSpr.setFrame(tempArr[4]);
			comboNumLightSpr.setPosition(comboStartX+comboNumLightSprMoveRang/2, comboStartY+comboSpr.getHeight());
			comboNumLightSpr.paint(g);
			comboSpr.setPosition(comboStartX, comboStartY+comboNumLightSprMoveRang/2);
			comboSpr.paint(g);
		}else if(heroAttackComboNum<100&&heroAttackComboNum>0){
			comboNumSpr.setFrame(tempArr[3]);
			comboNumSpr.setPosition(comboStartX+comboNumLightSprMoveRang/2, comboStartY+comboSpr.getHeight());		
			comboNumSpr.paint(g);		
			comboNumSpr.setFrame(tempArr[4]);
			comboNumSpr.setPosition(comboStartX+comboNumLightSprMoveRang, comboStartY+comboSpr.getHeight()+25+15);		
			comboNumSpr.paint(g);		
//Light
			comboNumLightSpr.setFrame(tempArr[3]);
			comboNumLightSpr.setPosition(comboStartX+comboNumLightSprMoveRang/2, comboStartY+comboSpr.getHeight());		
			comboNumLightSpr.paint(g);		
			comboNumLightSpr.setFrame(tempArr[4]);
			comboNumLightSpr.setPosition(comboStartX+comboNumLightSprMoveRang, comboStartY+comboSpr.getHeight()+25+15);		
			comboNumLightSpr.paint(g);	
			comboSpr.setPosition(comboStartX, comboStartY+comboNumLightSprMoveRang);
			comboSpr.paint(g);
		}else if(heroAttackComboNum<1000&&heroAttackComboNum>0){
			comboNumSpr.setFrame(tempArr[2]);
			comboNumSpr.setPosition(comboStartX+comboNumLightSprMoveRang/3, comboStartY+comboSpr.getHeight());		
			comboNumSpr.paint(g);		
			comboNumSpr.setFrame(tempArr[3]);
			comboNumSpr.setPosition(comboStartX+comboNumLightSprMoveRang/2, comboStartY+comboSpr.getHeight()+25+15);		
			comboNumSpr.paint(g);		
			comboNumSpr.setFrame(tempArr[4]);
			comboNumSpr.setPosition(comboStartX+comboNumLightSprMoveRang, comboStartY+comboSpr.getHeight()+50+30);		
			comboNumSpr.paint(g);	
//Light
			comboNumLightSpr.setFrame(tempArr[2]);
			comboNumLightSpr.setPosition(comboStartX+comboNumLightSprMoveRang/3, comboStartY+comboSpr.getHeight());		
			comboNumLightSpr.paint(g);		
			comboNumLightSpr.setFrame(tempArr[3]);
			comboNumLightSpr.setPosition(comboStartX+comboNumLightSprMoveRang/2, comboStartY+comboSpr.getHeight()+25+15);		
			comboNumLightSpr.paint(g);		
			comboNumLightSpr.setFrame(tempArr[4]);
			comboNumLightSpr.setPosition(comboStartX+comboNumLightSprMoveRang, comboStartY+comboSpr.getHeight()+50+30);		
			comboNumLightSpr.paint(g);	
			comboSpr.setPosition(comboStartX, comboStartY+comboNumLightSprMoveRang);
			comboSpr.paint(g);
		}
	}
	
	private void ApFireSprLoad() {
		try {
			Image temp=Image.createImage("/images/apfire.png");
			// Three frames stacked vertically: frame 0 is the idle image, and frames 1 and 2
			// alternate when power is ready or active.
			ApFireSpr=new Sprite(temp,temp.getWidth(),temp.getHeight()/3);			
		} catch (IOException e) {
		}
		// Placed 10 px above the under bar, so underBarSpr must already be loaded.
		ApFireSpr.setPosition(underBarSpr.getX(), underBarSpr.getY()-10);
	}
	/**
	 * Below 130 Ap and unpowered the idle frame shows; at 130 Ap or more it flips between frames 2
	 * and 1 every 3 ticks in a 6-tick cycle; while powered it flips every tick.
	 */
	private void ApFireSprAct(){
		if(!isPowerOn&&Ap<130){
			ApFireSpr.setFrame(0);
		}else if(!isPowerOn&&Ap>=130){
			ApFireSprMoveTime++;
			if(ApFireSprMoveTime>=6){
				ApFireSprMoveTime=0;
			}
			if(ApFireSprMoveTime>=0&&ApFireSprMoveTime<=2){
				ApFireSpr.setFrame(2);
			}else if(ApFireSprMoveTime>=3&&ApFireSprMoveTime<=5){
				ApFireSpr.setFrame(1);
			}
		}else{
			ApFireSprMoveTime++;
			if(ApFireSprMoveTime>=2){
				ApFireSprMoveTime=0;
			}
			if(ApFireSprMoveTime==0){
				ApFireSpr.setFrame(2);
			}else if(ApFireSprMoveTime==1){
				ApFireSpr.setFrame(1);
			}
		}
	}
	public void ApFireSprPaint(Graphics g){
		ApFireSpr.paint(g);
	}
	
	private void lifeSprLoad() {
		try {
			Image temp=Image.createImage("/images/life.png");
			lifeSpr=new Sprite(temp);			
		} catch (IOException e) {
		}
	}
	/**
	 * Hp 60 draws three steady icons; Hp 40 draws two that show for 11 ticks and hide for 10
	 * (counter 0..20); Hp 20 draws one that shows 3 ticks and hides 3. Any other Hp draws nothing
	 * this call.
	 */
	public void lifeSprAct(Graphics g){
		if(Hp==60){
			lifeSpr.setVisible(true);
			lifeSpr.setPosition(311, 0);
			lifeSpr.paint(g);
			lifeSpr.setPosition(311, 56);
			lifeSpr.paint(g);
			lifeSpr.setPosition(311, 112);
			lifeSpr.paint(g);
		}else if(Hp==40){
			lifeSprMoveTime++;
			if(lifeSprMoveTime>=21){
				lifeSprMoveTime=0;
			}
			if(lifeSprMoveTime>=0&&lifeSprMoveTime<=10){
				lifeSpr.setVisible(true);
			}else if(lifeSprMoveTime>=11&&lifeSprMoveTime<=21){
				lifeSpr.setVisible(false);
			}
			lifeSpr.setPosition(311, 0);
			lifeSpr.paint(g);
			lifeSpr.setPosition(311, 56);
			lifeSpr.paint(g);
		}else if(Hp==20){
			lifeSprMoveTime++;
			if(lifeSprMoveTime>=6){
				lifeSprMoveTime=0;
			}
			if(lifeSprMoveTime>=0&&lifeSprMoveTime<=2){
				lifeSpr.setVisible(true);
			}else if(lifeSprMoveTime>=3&&lifeSprMoveTime<=5){
				lifeSpr.setVisible(false);
			}
			lifeSpr.setPosition(311, 0);
			lifeSpr.paint(g);
		}
		
	}
	private void apPlusNumSprLoad() {
		try {
			Image temp=Image.createImage("/images/angermove.png");
			// Seven frames stacked vertically, played one per tick from frame 0.
			apPlusNumSpr=new Sprite(temp,temp.getWidth(),temp.getHeight()/7);			
		} catch (IOException e) {
		}
		apPlusNumSpr.setVisible(false);		
	}
	/**
	 * Trace: the trigger tick resets to frame 0 and the same call moves to frame 1; frame 6, the
	 * last one, is reached on tick 6 and hides the sprite, and tick 10 ends the effect. The draw
	 * position stays fixed at (19,-15).
	 */
	public void apPlusNumSprAct(){
		if(isApPlusNumSprMoveOn){
			apPlusNumSprStartX=19;
			apPlusNumSprStartY=-15;
			apPlusNumSprMoveTime=0;
			isApPlusNumSprMove=true;
			apPlusNumSprMoveNum=0;
			apPlusNumSpr.setFrame(0);
			apPlusNumSpr.setVisible(true);
			isApPlusNumSprMoveOn=false;
		}
		if(isApPlusNumSprMove){
			apPlusNumSprMoveTime++;
			apPlusNumSprMoveNum=apPlusNumSprMoveNum+2;
			apPlusNumSpr.nextFrame();
			if(apPlusNumSpr.getFrame()==apPlusNumSpr.getFrameSequenceLength()-1){
				apPlusNumSpr.setVisible(false);
			}
			if(apPlusNumSprMoveTime>=10){
				apPlusNumSprMoveTime=0;
				apPlusNumSprMoveNum=0;
				isApPlusNumSprMove=false;
				apPlusNumSpr.setVisible(false);
			}
		}
	}
	public void apPlusNumSprPaint(Graphics g){
		apPlusNumSpr.setPosition(apPlusNumSprStartX, apPlusNumSprStartY);
		apPlusNumSpr.paint(g);
	}
	
	private void missSprLoad() {
		try {
			Image temp=Image.createImage("/images/miss.png");
			missSpr=new Sprite(temp,temp.getWidth(),temp.getHeight());			
		} catch (IOException e) {
		}
		missSpr.setVisible(false);
	}
	public void missSprAct() {
		// Values other than 1 and 2 still restart the label, keeping the previous start point.
		if(missSprLoc!=0){
			if(missSprLoc==1){
				missSprStartX=217;
				missSprStartY=140;
			}else if(missSprLoc==2){				
				missSprStartX=217;
				missSprStartY=360;
			}
			missSprMoveTime=0;
			ismissSprMove=true;
			missSprMoveNum=0;
			missSpr.setVisible(true);
			missSprLoc=0;
		}
		// The label slides right 1 px per tick and ends after 15 ticks, so the offset stays below
		// its cap of 25.
		if(ismissSprMove){
			missSprMoveTime++;
			missSprMoveNum++;
			if(missSprMoveNum>=25){
				missSprMoveNum=25;
			}
			if(missSprMoveTime>=15){
				missSprMoveTime=0;
				missSprMoveNum=0;
				ismissSprMove=false;
				missSpr.setVisible(false);
			}

		}	
	}
	public void missSprPaint(Graphics g){
			missSpr.setPosition(missSprStartX+missSprMoveNum, missSprStartY);
			missSpr.paint(g);
	}	
	
	private void hurtNumSprLoad() {
		try {
			Image temp=Image.createImage("/images/hurtnum2.png");
			// Ten digit frames stacked vertically; frame d shows digit d.
			hurtNumSpr=new Sprite(temp,temp.getWidth(),temp.getHeight()/10);			
		} catch (IOException e) {
		}
		hurtNumSpr.setVisible(false);
		
	}
	/**
	 * A hit places the large digits at the body's right edge, centred vertically, and hands
	 * hurtNum to the first idle pooled HurtNum. Every pooled number then advances, active or not,
	 * and the large digits slide 10 px per tick: 10 on the trigger tick up to 140 on tick 14, then
	 * hide at tick 15.
	 */
	public void hurtNumSprAct(){
		if(isHurt){
			hurtNumSprStartX=bodySpr.getX()+bodySpr.getWidth();
			hurtNumSprStartY=bodySpr.getY()+bodySpr.getHeight()/2-hurtNumSpr.getHeight()/2;
			hurtNumSprMoveTime=0;
			isHurtNumSprMove=true;
			hurtMoveNum=0;
			hurtNumSpr.setVisible(true);	
			isHurt=false;
			for(int i=0;i<hurtNumV.size();i++){
				HurtNum hn=(HurtNum)hurtNumV.elementAt(i);
				if(!hn.isAct){
					hn.isAct=true;
					hn.hurtNum=hurtNum;
					hn.hurtNumSpr.setFrameSequenceData(0);
					hn.hurtNumSpr.setFrame(0);
					hn.hurtNumSpr.setVisible(true);
					hn.xLoc=bodySpr.getX()+20;
					// nextInt() may be negative, so the remainder puts the jitter in -9..9 px
					// around the body's vertical centre.
					hn.yLoc=bodySpr.getY()+bodySpr.getHeight()/2-hn.hurtNumSpr.getHeight()/2+RM.nextInt()%10;
					break;
				}
			}
		}
		for(int i=0;i<hurtNumV.size();i++){
			HurtNum hn=(HurtNum)hurtNumV.elementAt(i);
				hn.hurtNumAction();
		}
		if(isHurtNumSprMove){
			hurtNumSprMoveTime++;
			hurtMoveNum=hurtMoveNum+10;
			if(hurtNumSprMoveTime>=15){
				hurtNumSprMoveTime=0;
				hurtMoveNum=0;
				isHurtNumSprMove=false;
				hurtNumSpr.setVisible(false);
			}	
		}	
	}
	/**
	 * The value's digits stack downward 20 px apart, most significant first; for 57 the 5 is drawn
	 * at the start row and the 7 20 px below. Values of 1000 or more draw nothing.
	 */
	public void hurtNumSprPaint(Graphics g){
		
		int []tempArr=new int[5];
		tempArr[0]=hurtNum/10000;
		tempArr[1]=hurtNum%10000/1000;
		tempArr[2]=hurtNum%10000%1000/100;
		tempArr[3]=hurtNum%10000%1000%100/10;
		tempArr[4]=hurtNum%10000%1000%100%10/1;
		if(hurtNum<10){
			hurtNumSpr.setFrame(tempArr[4]);
			hurtNumSpr.setPosition(hurtNumSprStartX+hurtMoveNum, hurtNumSprStartY);		
			hurtNumSpr.paint(g);
		}else if(hurtNum<100){
			hurtNumSpr.setFrame(tempArr[3]);
			hurtNumSpr.setPosition(hurtNumSprStartX+hurtMoveNum, hurtNumSprStartY);		
			hurtNumSpr.paint(g);	
			hurtNumSpr.setFrame(tempArr[4]);
			hurtNumSpr.setPosition(hurtNumSprStartX+hurtMoveNum, hurtNumSprStartY+20);		
			hurtNumSpr.paint(g);	
		}else if(hurtNum<1000){
			hurtNumSpr.setFrame(tempArr[2]);
			hurtNumSpr.setPosition(hurtNumSprStartX+hurtMoveNum, hurtNumSprStartY);		
			hurtNumSpr.paint(g);	
			hurtNumSpr.setFrame(tempArr[3]);
			hurtNumSpr.setPosition(hurtNumSprStartX+hurtMoveNum, hurtNumSprStartY+20);		
			hurtNumSpr.paint(g);	
			hurtNumSpr.setFrame(tempArr[4]);
			hurtNumSpr.setPosition(hurtNumSprStartX+hurtMoveNum, hurtNumSprStartY+40);		
			hurtNumSpr.paint(g);	
		}
	}
	
	private void underBarSprLoad(){
		try {
			Image temp=Image.createImage("/images/underbar.png");
			underBarSpr=new Sprite(temp);			
		} catch (IOException e) {
		}
		// Fixed HUD anchor for the power bar columns and the Ap fire icon.
		underBarSpr.setPosition(52, 30);
	}	
	public void underBarSprAct(Graphics g){
		underBarSpr.paint(g);
	}
	private void apBarSprLoad(){
		try {
			Image temp=Image.createImage("/images/powerbar.png");
			// Splits the image into 130 side-by-side column frames, one per Ap point, and frame i
			// is drawn at x offset i.
			apBarSpr=new Sprite(temp,temp.getWidth()/130,temp.getHeight());			
		} catch (IOException e) {
		}
	}
	/**
	 * Draws columns 0..ApIndex from under bar x+23, so Ap 50 gives 51 columns and Ap 0 still gives
	 * one. While powered the bar shows for 2 ticks and hides for 2.
	 */
	public void apBarSprAct(Graphics g){
		if(ApIndex>=130){
			ApIndex=129;
		}
		if(!isPowerOn){
			apBarSpr.setVisible(true);			
		}else{
			apBarSprMoveTime++;
			if(apBarSprMoveTime>=4){
				apBarSprMoveTime=0;
			}if(apBarSprMoveTime>=0&&apBarSprMoveTime<=1){
				apBarSpr.setVisible(true);
			}else if(apBarSprMoveTime>=2&&apBarSprMoveTime<=3){
				apBarSpr.setVisible(false);
			}
		}
		for(int i=0;i<=ApIndex;i++){
			apBarSpr.setFrame(i);
			apBarSpr.setPosition(underBarSpr.getX()+23+i, underBarSpr.getY()+11);
			apBarSpr.paint(g);
		}
		
	}	
	/**
	 * Type 0 sets the target to Ap and steps ApIndex one toward it; type 1, which heroAction uses,
	 * sets ApIndex to Ap and then steps it one toward the stored target, so Ap 20 with ApIndexTemp
	 * 0 gives 19.
	 */
	private void apIndexCount(int type){
		if(type==0){
			ApIndexTemp=Ap;
		}else if(type==1){
			ApIndex=Ap;
		}
		if(ApIndexTemp>ApIndex){
			ApIndex++;
		}else if(ApIndexTemp<ApIndex){
			ApIndex--;
		}
	}
	private void hpBarSprLoad(){
		try {
			Image temp=Image.createImage("/images/bloodbar.png");
			// Splits the image into 91 stacked row frames; row i is drawn at y 24+i, so the bar
			// grows downward from y 24.
			hpBarSpr=new Sprite(temp,temp.getWidth(),temp.getHeight()/91);			
		} catch (IOException e) {
		}
	}
	public void hpSprAct(Graphics g){
		if(HpIndex>=91){
			HpIndex=90;
		}
		for(int i=0;i<=HpIndex;i++){
			hpBarSpr.setFrame(i);
			hpBarSpr.setPosition(112+85, 24+i);
			hpBarSpr.paint(g);
		}		
	}
	/**
	 * Rises 10 per call but falls 1 per call: a target of 60 with the index at 40 gives 50, then
	 * 60.
	 */
	private void hpIndexCount(int type){
		if(type==0){
			HpIndexTemp=Hp;
		}else if(type==1){
			HpIndex=Hp;
		}
		if(HpIndexTemp>HpIndex){
			HpIndex=HpIndex+10;
		}else if(HpIndexTemp<HpIndex){
			HpIndex--;
		}
	}
	/**
	 * Both branches store the state and apply the same mapping, so calling with the current state
	 * also reapplies its sequence. States 0–9 keep their number; hurt 10/11 use 11/12, both win
	 * states use 10, dead 14/15 use 16/15, miss 16/17 use 13/14; any other value is stored with
	 * the sprite left unchanged.
	 */
	public void heroSetState(int herostate){ //将heroState的标号对应到bodySpr的帧序列标号。
		if(herostate!=heroState){
		 heroState=herostate;
			switch (heroState) {
			case 0:
				bodySpr.setFrameSequenceData(0);
				break;
			case 1:
				bodySpr.setFrameSequenceData(1);
				break;
			case 2:	
				bodySpr.setFrameSequenceData(2);
				break;
			case 3:
				bodySpr.setFrameSequenceData(3);
				break;
			case 4:
				bodySpr.setFrameSequenceData(4);
				break;
			case 5:
				bodySpr.setFrameSequenceData(5);
				break;
			case 6:
				bodySpr.setFrameSequenceData(6);
				break;
			case 7:
				bodySpr.setFrameSequenceData(7);
				break;
			case 8:
				bodySpr.setFrameSequenceData(8);
				break;
			case 9:
				bodySpr.setFrameSequenceData(9);
				break;
			case 10:
				bodySpr.setFrameSequenceData(11);
				break;
			case 11:
				bodySpr.setFrameSequenceData(12);
				break;
			case 12:
				bodySpr.setFrameSequenceData(10);
				break;
			case 13:
				bodySpr.setFrameSequenceData(10);
				break;
			case 14:
				bodySpr.setFrameSequenceData(16);
				break;
			case 15:
				bodySpr.setFrameSequenceData(15);
				break;
			case 16:
				bodySpr.setFrameSequenceData(13);
				break;
			case 17:
				bodySpr.setFrameSequenceData(14);
				break;
			default:
				break;
			}
		}else{
			heroState=herostate;
			switch (heroState){
			case 0:
				bodySpr.setFrameSequenceData(0);
				break;
			case 1:
				bodySpr.setFrameSequenceData(1);
				break;
			case 2:	
				bodySpr.setFrameSequenceData(2);
				break;
			case 3:
				bodySpr.setFrameSequenceData(3);
				break;
			case 4:
				bodySpr.setFrameSequenceData(4);
				break;
			case 5:
				bodySpr.setFrameSequenceData(5);
				break;
			case 6:
				bodySpr.setFrameSequenceData(6);
				break;
			case 7:
				bodySpr.setFrameSequenceData(7);
				break;
			case 8:
				bodySpr.setFrameSequenceData(8);
				break;
			case 9:
				bodySpr.setFrameSequenceData(9);
				break;
			case 10:
				bodySpr.setFrameSequenceData(11);
				break;
			case 11:
				bodySpr.setFrameSequenceData(12);
				break;
			case 12:
				bodySpr.setFrameSequenceData(10);
				break;
			case 13:
				bodySpr.setFrameSequenceData(10);
				break;
			case 14:
				bodySpr.setFrameSequenceData(16);
				break;
			case 15:
				bodySpr.setFrameSequenceData(15);
				break;
			case 16:
				bodySpr.setFrameSequenceData(13);
				break;
			case 17:
				bodySpr.setFrameSequenceData(14);
				break;
			default:
				
				break;
			}
		}		
	}	
	/**
	 * Runs every effect step first, then checks whether the body is on its last frame; if so it
	 * reapplies the state's sequence to loop it and returns that state without advancing this
	 * tick. The dead states return without reapplying, so they hold their last frame.
	 */
	public int heroAction(){//判断heroState的值给之相对应的SpriteData值；
		this.missSprAct();
		this.hurtNumSprAct();	
		this.apIndexCount(1);
		apPlusNumSprAct();
		ApFireSprAct();
		comboAct();
		fireSprAct();
		if(heroState==standByLeft){
			if(bodySpr.getFrame()==bodySpr.getFrameCount()-1){
				bodySpr.setFrameSequenceData(0);
				return standByLeft;
			}
		}else if(heroState==standByRight){
			if(bodySpr.getFrame()==bodySpr.getFrameCount()-1){
				bodySpr.setFrameSequenceData(1);
				return standByRight;
			}
		}else if(heroState==normalAttackLeft1){
			if(bodySpr.getFrame()==bodySpr.getFrameCount()-1){
				bodySpr.setFrameSequenceData(2);
				return normalAttackLeft1;
			}
		}else if(heroState==normalAttackRight1){
			if(bodySpr.getFrame()==bodySpr.getFrameCount()-1){
				bodySpr.setFrameSequenceData(3);
				return normalAttackRight1;
			}
			}else if(heroState==normalAttackLeft2){
				if(bodySpr.getFrame()==bodySpr.getFrameCount()-1){
					bodySpr.setFrameSequenceData(4);
					return normalAttackLeft2;
				}
			}else if(heroState==normalAttackRight2){
				if(bodySpr.getFrame()==bodySpr.getFrameCount()-1){
					bodySpr.setFrameSequenceData(5);
					return normalAttackRight2;
				}
			}else if(heroState==normalAttackLeft3){
				if(bodySpr.getFrame()==bodySpr.getFrameCount()-1){
					bodySpr.setFrameSequenceData(6);
					return normalAttackLeft3;
				}
			}else if(heroState==normalAttackRight3){
				if(bodySpr.getFrame()==bodySpr.getFrameCount()-1){
					bodySpr.setFrameSequenceData(7);
					return normalAttackRight3;
				}
			}else if(heroState==specialAttackLeft){
				if(bodySpr.getFrame()==bodySpr.getFrameCount()-1){
					bodySpr.setFrameSequenceData(8);
					return specialAttackLeft;
				}
			}else if(heroState==specialAttackRight){
				if(bodySpr.getFrame()==bodySpr.getFrameCount()-1){
					bodySpr.setFrameSequenceData(9);
					return specialAttackRight;
				}
			}else if(heroState==hurtLeft){
				if(bodySpr.getFrame()==bodySpr.getFrameCount()-1){
					bodySpr.setFrameSequenceData(11);
					return hurtLeft;
				}
			}else if(heroState==hurtRight){
				if(bodySpr.getFrame()==bodySpr.getFrameCount()-1){
					bodySpr.setFrameSequenceData(12);
					return hurtRight;
				}
			}else if(heroState==winLeft){
				if(bodySpr.getFrame()==bodySpr.getFrameCount()-1){
					bodySpr.setFrameSequenceData(10);
					return winLeft;
				}
			}else if(heroState==winRight){
				if(bodySpr.getFrame()==bodySpr.getFrameCount()-1){
					bodySpr.setFrameSequenceData(10);
					return winRight;
				}
			}else if(heroState==deadLeft){
				if(bodySpr.getFrame()==bodySpr.getFrameCount()-1){			
					return deadLeft;
				}
			}else if(heroState==deadRight){
				if(bodySpr.getFrame()==bodySpr.getFrameCount()-1){			
					return deadRight;
				}

			}else if(heroState==missLeft){
				if(bodySpr.getFrame()==bodySpr.getFrameCount()-1){
					bodySpr.setFrameSequenceData(13);
					return missLeft;
				}
			}else if(heroState==missRight){
				if(bodySpr.getFrame()==bodySpr.getFrameCount()-1){
					bodySpr.setFrameSequenceData(14);
					return missRight;
				}
			}
			// The wait handed to nextFrame is scaled by state: divided by 5 for misses, multiplied
			// by 100 for the third normal attack, divided by 3 for death, unchanged otherwise.
			if(heroState==missLeft||heroState==missRight){
				bodySpr.nextFrame(bodySpr.getWaitTime()/5);
			}else if(heroState==normalAttackLeft3||heroState==normalAttackRight3){
				bodySpr.nextFrame(bodySpr.getWaitTime()*100);
			}else if(heroState==deadLeft||heroState==deadRight){
				bodySpr.nextFrame(bodySpr.getWaitTime()/3);
			}else{
				bodySpr.nextFrame(bodySpr.getWaitTime());
			}			
			// 100 means no animation finished this tick.
			return 100;
		}
	/**
	 * These accessors forward to bodySpr, which holds the hero's position, size, visibility and
	 * animation frame.
	 */
	public int heroGetState(){
		return heroState;
	}
	public int heroGetX(){
		return bodySpr.getX();
	}
	public int heroGetY(){
		return bodySpr.getY();
	}
	public int heroGetWidth(){
		return bodySpr.getWidth();
	}
	public int heroGetHeight(){
		return bodySpr.getHeight();
	}
	public int heroGetFrameSequenceData(){
		return bodySpr.getFrameSequenceData();
	}
	public int heroGetFrame(){
		return bodySpr.getFrame();
	}
	public int heroGetFrameCount(){
		return bodySpr.getFrameCount();
	}
	public void heroSetPosition(int x,int y){
		bodySpr.setPosition(x, y);
	}
	public void heroMove(int x, int y){
		bodySpr.move(x, y);
	}
	public void heroSetVisible(boolean visible){
		bodySpr.setVisible(visible);
	}
	public boolean heroGetVisible(){
		return bodySpr.isVisible();
	}
	/**
	 * Draws the body and then the pooled damage numbers over it; the bars, combo, miss and large
	 * digits have their own paint methods.
	 */
	public void heroPaint(Graphics g){
		bodySpr.paint(g);
		for(int i=0;i<hurtNumV.size();i++){
			HurtNum hn=(HurtNum)hurtNumV.elementAt(i);
			hn.hurtNumPaint(g);
		}
	}

	/**
	 * Type 0 picks the odd (right) attack states and type 1 the even (left) ones; heroAttackState
	 * 0, 1, 2 picks the first, second or third normal attack, and 3 picks among three moves at
	 * random, one of which is the special attack. Other values leave the state unchanged.
	 */
	public void heroAttackAct(int attacktype) {
		if(attacktype==0){
			if(heroAttackState==0){
				heroSetState(3);//JAB
			}else if(heroAttackState==1){
				heroSetState(5);//CROSS
			}else if(heroAttackState==2){
				heroSetState(7);//HUK
			}else if(heroAttackState==3){
				int temp=RM.nextInt(3);
				if(temp==0){
					heroSetState(9);//BIGAction
				}else if(temp==1){
					heroSetState(3);
				}else if(temp==2){
					heroSetState(5);
				}
				
			}
		}else if(attacktype==1){
			if(heroAttackState==0){
				heroSetState(2);//JAB
			}else if(heroAttackState==1){
				heroSetState(4);//CROSS
			}else if(heroAttackState==2){
				heroSetState(6);//HUK
			}else if(heroAttackState==3){
				int temp=RM.nextInt(3);
				if(temp==0){
					heroSetState(2);
				}else if(temp==1){
					heroSetState(4);
				}else if(temp==2){
					heroSetState(8);//BIGAction
				}
				
			}
		}
		
	}
	
	/**
	 * Type 0 looks at monsters with direction 1, measuring from the hero's bottom to the monster's
	 * top; type 1 looks at direction 0, measuring from the monster's bottom to the hero's top.
	 * Only live monsters count, and a negative distance (overlap) also counts as in reach.
	 */
	public boolean heroHittenDet(int hittentype,MonsterMaker monsterMaker) {
		Vector monsterRangerV=new Vector();
		boolean isattack=false;
		int attacknum=this.attackNum;
		for(int i=0;i<monsterMaker.monsterV.size();i++){//找出攻击范围之内的怪物。
			Monster mr=(Monster)monsterMaker.monsterV.elementAt(i);
			if(mr.Hp>0){
				if(hittentype==0){
					if(mr.monsterDir==1){
						mr.monsterHeroRange=mr.monsterGetY()-bodySpr.getY()-bodySpr.getHeight();
						int attacktemprange=this.attackRange;
						// attackRange 3, 4 and 5 allow distances under 10, 40 and 50; any other
						// range selects no monster.
						if(attacktemprange==3){
							if(mr.monsterHeroRange<10){
								monsterRangerV.addElement(mr);
							}
						}else if(attacktemprange==4){
							if(mr.monsterHeroRange<40){
								monsterRangerV.addElement(mr);
							}
						}else if(attacktemprange==5){
							if(mr.monsterHeroRange<50){
								monsterRangerV.addElement(mr);
							}
						}
					}
				}else if(hittentype==1){
					if(mr.monsterDir==0){
						mr.monsterHeroRange=bodySpr.getY()-(mr.monsterGetY()+mr.monsterGetHeight());
						int attacktemprange=this.attackRange;
						if(attacktemprange==3){
							if(mr.monsterHeroRange<10){
								monsterRangerV.addElement(mr);
							}
						}else if(attacktemprange==4){
							if(mr.monsterHeroRange<40){
								monsterRangerV.addElement(mr);
							}
						}else if(attacktemprange==5){
							if(mr.monsterHeroRange<50){
								monsterRangerV.addElement(mr);
							}
						}
					}
				}
			}
		}
		// Returns false with no monster in reach; otherwise it returns true, even when the
		// attackNum value hits nobody.
		if(monsterRangerV.size()==0){//确定在攻击范围之中的怪物有无对象
			isattack=false;		
			return isattack;
		}else{
			Vector tempV=new Vector();
			// Bubble sort by ascending distance: tempV briefly holds the element at j, which is
			// removed and reinserted one place later, so each pass moves the farthest remaining
			// monster to the end.
			for(int i=0;i<monsterRangerV.size()-1;i++){//按距离从小到大进行排序，将最近的挤到前头来
				for(int j=0;j<monsterRangerV.size()-1-i;j++){
					Monster mr=(Monster)monsterRangerV.elementAt(j);
					Monster mr2=(Monster)monsterRangerV.elementAt(j+1);	
					if(mr.monsterHeroRange>mr2.monsterHeroRange){//每次将最大的挤到最后面去。
						tempV.addElement(monsterRangerV.elementAt(j));
						monsterRangerV.removeElementAt(j);
						monsterRangerV.insertElementAt(tempV.firstElement(), j+1);
						tempV.removeAllElements();
					}
				}
			}
			// Hits the nearest monsters in order, stopping after attackNum of them (1, 2, 3 or 5);
			// other attackNum values hit none. Each hit monster gets state 2 or 3 by direction.
			for(int i=0;i<monsterRangerV.size();i++){
				Monster mr=(Monster)monsterRangerV.elementAt(i);
				if(attacknum==1){
					if(mr.monsterDir==0){
						mr.monsterSetState(2);						
					}else if(mr.monsterDir==1){
						mr.monsterSetState(3);
					}
					// Damage and Ap gain apply only when bigAttackRange is 2; otherwise the
					// monster just changes state.
					if(bigAttackRange==2){
						mr.isHurt=true;
						if(mr.monsterHeroRange>=0&&mr.monsterHeroRange<=10){
							mr.isBigHurt=true;
							if(!isPowerOn){
								apPlusNum=10;
								Ap=Ap+apPlusNum;
							}
							// A distance of 0..10 is a big hit: 0–5 random plus attackPoint plus 5
							// minus defense, so attackPoint 10 and defense 3 give 12–17, floored
							// at 0. Ap gains 10 unless power is on.
							mr.hurtNum=RM.nextInt(6)+attackPoint+5-mr.defensePoint;
							if(mr.hurtNum<0){
								mr.hurtNum=0;
							}						
							mr.Hp=mr.Hp-mr.hurtNum;
						}else{
							mr.isBigHurt=false;
							if(!isPowerOn){
								apPlusNum=5;
								Ap=Ap+apPlusNum;
							}
							// A distance outside 0..10, including an overlap, is a normal hit: the
							// same roll without the +5, and Ap gains 5 unless power is on.
							mr.hurtNum=RM.nextInt(6)+attackPoint-mr.defensePoint;	
							if(mr.hurtNum<0){
								mr.hurtNum=0;
							}
							mr.Hp=mr.Hp-mr.hurtNum;
						}						
					}
					break;
				}else if(attacknum==2){
					if(mr.monsterDir==0){
						mr.monsterSetState(2);							
					}else if(mr.monsterDir==1){
						mr.monsterSetState(3);
					}
					if(bigAttackRange==2){
						mr.isHurt=true;
						if(mr.monsterHeroRange>=0&&mr.monsterHeroRange<=10){
							mr.isBigHurt=true;
							if(!isPowerOn){
								apPlusNum=10;
								Ap=Ap+apPlusNum;
							}
							mr.hurtNum=RM.nextInt(6)+attackPoint+5-mr.defensePoint;
							if(mr.hurtNum<0){
								mr.hurtNum=0;
							}
							mr.Hp=mr.Hp-mr.hurtNum;
						}else{
							mr.isBigHurt=false;
							if(!isPowerOn){
								apPlusNum=5;
								Ap=Ap+apPlusNum;
							}
							mr.hurtNum=RM.nextInt(6)+attackPoint-mr.defensePoint;	
							if(mr.hurtNum<0){
								mr.hurtNum=0;
							}
							mr.Hp=mr.Hp-mr.hurtNum;
						}
					}
					// The second monster (index 1) is the last one for attackNum 2.
					if(i==1){
						break;
					}
				}else if(attacknum==3){
					if(mr.monsterDir==0){
						mr.monsterSetState(2);						
					}else if(mr.monsterDir==1){
						mr.monsterSetState(3);
					}
					if(bigAttackRange==2){
						mr.isHurt=true;
						if(mr.monsterHeroRange>=0&&mr.monsterHeroRange<=10){
							mr.isBigHurt=true;
							if(!isPowerOn){
								apPlusNum=10;
								Ap=Ap+apPlusNum;
							}
							mr.hurtNum=RM.nextInt(6)+attackPoint+5-mr.defensePoint;
							if(mr.hurtNum<0){
								mr.hurtNum=0;
							}
							mr.Hp=mr.Hp-mr.hurtNum;
						}else{
							mr.isBigHurt=false;
							if(!isPowerOn){
								apPlusNum=5;
								Ap=Ap+apPlusNum;
							}
							mr.hurtNum=RM.nextInt(6)+attackPoint-mr.defensePoint;		
							if(mr.hurtNum<0){
								mr.hurtNum=0;
							}
							mr.Hp=mr.Hp-mr.hurtNum;
						}
					}
					if(i==2){
						break;
					}
				}else if(attacknum==5){
					if(mr.monsterDir==0){
						mr.monsterSetState(2);							
					}else if(mr.monsterDir==1){
						mr.monsterSetState(3);
					}
					// The five-target attack needs bigAttackRange 5; every hit is then a big hit
					// and gives no Ap.
					if(bigAttackRange==5){
						mr.isBigHurt=true;
						mr.isHurt=true;
						mr.hurtNum=RM.nextInt(6)+attackPoint+5-mr.defensePoint;
						if(mr.hurtNum<0){
							mr.hurtNum=0;
						}
						mr.Hp=mr.Hp-mr.hurtNum;
					}
					if(i==4){
						break;
					}
				}
			}
			monsterRangerV.removeAllElements();
		    isattack=true;
			return isattack;
		}
		
		}

	public void swap(Monster monster1, Monster monster2) {
	}
	
	/**
	 * Axis-aligned rectangle overlap that also counts touching edges: (0,0,10,10) against
	 * (10,0,5,5) gives 10>=10 on x, so it returns true.
	 */
	public static boolean isColide(int x1,int y1,int w1,int h1,int x2,int y2,int w2,int h2){
		if(x1+w1>=x2&&y1+h1>=y2&&x2+w2>=x1&&y2+h2>=y1)
			return true;
		return false;
	}
	/**
	 * Both screen size paths copy the same screen origin.
	 */
	private void Screen240(){
		bgX=KeyCodePerformer.screenX;
		bgY=KeyCodePerformer.screenY;
	}
	private void Screen176(){
		bgX=KeyCodePerformer.screenX;
		bgY=KeyCodePerformer.screenY;
	}
		
}
