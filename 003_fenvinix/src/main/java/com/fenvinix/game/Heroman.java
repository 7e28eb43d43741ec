/*
 * Runs the player fighter in a turn-based duel against an Enemy. The constructor loads the body
 * sprite, the portrait, the name plate and a vertical HP bar, along with pools of pop-up sound
 * words and hit effects. Each frame, heromanAction(Enemy) rolls attack outcomes against the
 * enemy's chances and writes damage and MP. When the hero's animation reaches its contact frame,
 * it also pushes a reaction state and a sound onto the enemy. The Enemy is shared mutable state:
 * its chances and defence are read, and enemyHp, playerAttackEnemyState and its state are written.
 * heromanAction returns 100 while an animation plays and a state code when one has just looped;
 * heromanPaint draws everything.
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

import kiwi.database.newsprite.NewSprite;

public class Heroman {

	/**
	 * One random source serves combat rolls, sprite jitter and sound-word placement, so every
	 * outcome here comes from this stream.
	 */
	Random RM = new Random();
	
	/**
	 * Read only for screen width, screen offset and volume.
	 */
	KeyCodePerformer kcp; 
	
	public int heromanMoveFrame = 10;
	public int enemyMoveFrame = 10;
	
	/**
	 * Origin of the play area. Every sprite position is bgX/bgY plus a fixed offset, so both must
	 * be set before any loader or act method runs.
	 */
	private int bgX;
	private int bgY;
	
	/**
	 * Drawn over 0 to 200. Values 0 to 100 fill the base bar; 101 to 200 fill the base bar and
	 * overlay the upper bar with the excess. Any value outside that range draws no bar. Below 30
	 * the hero's attacks add 4 and the bar blinks.
	 */
	public int heromanHp;// 主角血量
	/**
	 * Trails heromanHp downward by 1 per paint call, so a loss shows first as a light bar that
	 * shrinks; a gain snaps this up at once.
	 */
	public int heromanHpTemp;// 暫存主角血量
	/**
	 * Raised by damage dealt in light, heavy and pursuit hits and capped at 100. Deadly hits add
	 * nothing.
	 */
	public int heromanMp;
	public int heromanMpTemp;
	/**
	 * Base attack; each hit subtracts the enemy's defensePoint from it, or from it plus 4 when
	 * heromanHp is below 30.
	 */
	public int attackPoint;
	/**
	 * Multiplies big hits from light and heavy attacks. Deadly big hits use a fixed 2 instead.
	 */
	public int attackBigPoint;// 攻擊倍率數
	public int defensePoint;// 防禦力
	public int defenseSuccessPoint;
	/**
	 * Integer divisor, so with attack 8 against defence 2 a defended light hit deals 6 / 3 = 2.
	 */
	public int enemyDefenceSuccessPoint;//防禦成功後，降低傷害倍數
	public int attackBeforeTime;
	/**
	 * Chooses the branch of heromanAction: true runs the hero's own attack and its contact frames,
	 * false runs the pursuit roll and damage for an attack animation.
	 */
	public boolean isMyRound;//自己是否在回合內要攻擊了
	
	public NewSprite heromanSpr;
		
	/**
	 * State codes used by heromanState. Each code is also the frame-sequence index that
	 * heromanSetState loads, so a new state must match a sequence in the body sprite.
	 */
	public final int normalStandBy = 0;
	public final int attack1 = 2;
	public final int attack2 = 3;
	public final int attack3 = 4;
	public final int hideR = 6;
	public final int hideL = 5;
	public final int death = 9;
	public final int defence = 7;
	public final int defenceBreak = 8;
	public final int hurt = 1;

	public boolean isAttackBefore;
	public int playerDefenceEnemyState;//區分自己這個角色受對手攻擊的狀態
	
	/**
	 * Set to request an attack while standing by; cleared in the same call once the dodge roll or
	 * the damage has been applied.
	 */
	public boolean isAttack;
	/**
	 * 1 selects a light attack, 2 a heavy one and 3 a deadly one; any other value starts no
	 * attack.
	 */
	public int isAttackChoice;
	/**
	 * Value restored into isAttackChoice after a deadly attack, so the deadly choice is used once.
	 */
	public int isAttackChoiceRecord;
	public boolean isDead;
	public int heromanState;
	/**
	 * Counts paint calls while heromanHp is below 30 to drive a six-call blink.
	 */
	public int heromanHpActTime;
	
	/**
	 * The three bar strips are cut into one-pixel-style rows that are stacked upward; the back
	 * panel, name and head are single sprites.
	 */
	public Sprite heromanLightHpSpr;
	public Sprite heromanHpSpr;
	public Sprite heromanHighHpSpr;
	public Sprite heromanHpBackSpr;
	public Sprite heromanNameSpr;
	public Sprite heromanHeadSpr;
	
	/**
	 * Three hit-effect objects, activated by type after a contact frame.
	 */
	public Vector hittenEffectV = new Vector();
	/**
	 * Twelve sound-word objects. heromanAction addresses them by position (0 to 11), so the load
	 * order in soundWordVLoad fixes which word each index is.
	 */
	public Vector soundWordV = new Vector();
	/**
	 * Five effect-sound slots, filled by makEffectMusicPlayer with types 0 to 4.
	 */
	public SoundObj[] effectMusicPlayer = new SoundObj[5];
	
	
	
	/**
	 * Incremented once per light attack that is not dodged.
	 */
	public int lightHitCount;//輕攻擊次數
	public int lightHitCounttemp;//輕攻擊次數
	/**
	 * Incremented once per heavy attack that is not dodged.
	 */
	public int heavyHitCount;//強攻擊次數
	public int heavyHitCounttemp;//強攻擊次數
	/**
	 * Incremented once per deadly attack that is not dodged.
	 */
	public int deadlyHitCount;//引爆攻擊次數
	public int deadlyHitCounttemp;//引爆攻擊次數
	/**
	 * Incremented once per pursuit roll that is not dodged.
	 */
	public int reHitCount;//追打攻擊次數
	public int reHitCounttemp;//追打攻擊次數
	
	public int hideCount;//閃躲的次數
	public int hideCounttemp;
	public int defenceCount;//防禦的次數
	public int defenceCounttemp;
	public int hurtCount;//受傷的次數
	public int hurtCounttemp;
	public int rankCount;
	public int rankCounttemp;
	
	/**
	 * Set by the most recent big-hit roll. It selects big-hit sound words and hit-effect type 1,
	 * but the damage at a pursuit contact uses a fresh roll.
	 */
	public boolean isBigHit;
	public Sprite deadlyHitEffectSpr; 
	
	/**
	 * Sets bgX/bgY first, rebuilds the five sound slots, then calls dataLoad, which positions
	 * every sprite from bgX/bgY.
	 */
	public Heroman(NewSprite ns,int stagenum) {
		// Widths from 177 to 239 match neither branch, leaving bgX and bgY at 0.
		if(kcp.DEFAULT_WIDTH>=240)
			Screen240();
		else if(kcp.DEFAULT_WIDTH<=176)
			Screen176();
		
		// Drops the array made by the field initializer before replacing it.
		if(effectMusicPlayer!=null){
			effectMusicPlayer=null;
			System.gc();
			System.out.println("heroman cancel music");
		}
		effectMusicPlayer = new SoundObj[5];
		// The array was just created, so every slot is null here and nothing is closed.
		closeEffectMusic();
		// Fills slots 0 to 4 in order; each index is one sound type.
		for(int i=0;i<effectMusicPlayer.length;i++){
			makEffectMusicPlayer(i);
		}
		
		// Must come after the screen branch, because every loader positions its sprite from
		// bgX/bgY.
		dataLoad(ns,stagenum);
	}

	/**
	 * Resets combat stats to their starting values and builds all sprites and pools. For example,
	 * attack 8 and multiplier 3 give a light big hit of (8 - d) * 3 against defence d.
	 */
	private void dataLoad(NewSprite ns,int stagenum) {
		
		checkNewSprNull(heromanSpr);
		// Builds the body sprite from ns and starts the standby sequence.
		heromanSpr = new NewSprite(ns);
		heromanSpr.setFrameSequenceData(normalStandBy);
		// HP starts at 0, which draws an empty bar until a value is assigned.
		heromanHp = 0;// 主角血量
		heromanHpTemp = 0;
		// Stage 0 starts with full MP (100); any other stage starts with none.
		if(stagenum == 0)
		heromanMp = 100;
		else
		heromanMp = 0;
		attackPoint = 8;
		defensePoint = 0;
		attackBigPoint = 3;//攻擊倍率數
		enemyDefenceSuccessPoint = 3;//防禦成功後，降低傷害倍數
		isMyRound = true;
		heromanState = normalStandBy;
		isAttackChoice = 1;
		// Only initialized in this class.
		playerDefenceEnemyState = 1;
		
		// The back panel loads first; the bar strips that follow carry no position of their own
		// and are placed per slice when painting.
		heromanHpBackSprLoad();

		heromanLightHpSprLoad();
		heromanHpSprLoad();
		heromanHighHpSprLoad();
		heromanNameSprLoad();
		heromanHeadSprLoad();
		deadlyHitEffectSprLoad();
		soundWordVLoad();
		hittenEffectVLoad();
	}
	
	/**
	 * Slides the body right 10 pixels per call until its x reaches bgX, then snaps it to the
	 * resting spot and returns true. For example, starting at bgX-25 it moves to -15, -5 and +5,
	 * and the fourth call snaps and returns true.
	 */
	public boolean heromanSprUp() {
		boolean isstop=false;
		if(heromanSpr.getX()<bgX){
			heromanSpr.move(10, 0);
		}else{
			// Same resting spot heromanHittenAct returns to, so entry ends exactly where idle
			// frames keep the sprite.
			heromanSpr.setPosition(bgX,bgY+270);
			isstop=true;
		}
		return isstop;
	}

	/**
	 * Loads the portrait as a one-frame sprite.
	 */
	private void heromanHeadSprLoad() {
		checkSprNull(heromanHeadSpr);
		try {
			Image temp = Image.createImage("/images/ma00.png");;
			heromanHeadSpr = new Sprite(temp,temp.getWidth(),temp.getHeight());	
		} catch (IOException e) {}
		// Anchor that heromanHeadSprAct jitters around and resets to.
		heromanHeadSpr.setPosition(bgX+306, bgY+9);
	}
	
	/**
	 * Loads the deadly-hit flash as two frames, each half the image width, and keeps it hidden.
	 */
	private void deadlyHitEffectSprLoad() {
		checkSprNull(deadlyHitEffectSpr);
		try {
			Image temp = Image.createImage("/images/vslight.png");;
			deadlyHitEffectSpr = new Sprite(temp,temp.getWidth()/2,temp.getHeight());
		} catch (IOException e) {}
		deadlyHitEffectSpr.setVisible(false);
		deadlyHitEffectSpr.setPosition(bgX, bgY);
	}
	
	/**
	 * Shows the flash only during the deadly attack (state 4) while the body is on frames 7 to 16.
	 * It turns visible at frame 7, hidden at frame 16, and advances one flash frame per call, so
	 * the two frames alternate.
	 */
	private void deadlyHitEffectSprAct() {
		
		if(heromanState == attack3){
			if(heromanSpr.getFrame()>=7 && heromanSpr.getFrame()<=16){
				
				if(heromanSpr.getFrame() == 7){
				deadlyHitEffectSpr.setVisible(true);
				}
				if(heromanSpr.getFrame() == 16){
				deadlyHitEffectSpr.setVisible(false);
				}
					
				deadlyHitEffectSpr.nextFrame();
			}
				
		}
	}
	
	/**
	 * Public paint for the flash; heromanPaint does not draw it.
	 */
	public void deadlyHitEffectSprPaint(Graphics g) {
		if(deadlyHitEffectSpr.isVisible())
		deadlyHitEffectSpr.paint(g);
	}
	
	/**
	 * In hurt (1) or defence-break (8) the portrait drifts by -2 to +2 on each axis per call, and
	 * the moves accumulate. Once it strays more than 2 from the anchor it snaps back. Example: +2
	 * then +1 puts x at anchor+3, so it resets. Any other state pins it to the anchor.
	 */
	private void heromanHeadSprAct() {
		if(heromanState == 1 || heromanState == 8){
			heromanHeadSpr.move(RM.nextInt(5)-2, RM.nextInt(5)-2);
			if(heromanHeadSpr.getY()>(bgY+9+2)){
				heromanHeadSpr.setPosition(bgX+306, bgY+9);
			}else if(heromanHeadSpr.getY()<(bgY+9-2)){
				heromanHeadSpr.setPosition(bgX+306, bgY+9);
			}else if(heromanHeadSpr.getX()>(bgX+306+2)){
				heromanHeadSpr.setPosition(bgX+306, bgY+9);
			}else if(heromanHeadSpr.getX()<(bgX+306-2)){
				heromanHeadSpr.setPosition(bgX+306, bgY+9);
			}				
		}else{
			heromanHeadSpr.setPosition(bgX+306, bgY+9);
		}
		
	}	
		
	/**
	 * The name image holds five equal-width frames; frame 4 is shown.
	 */
	private void heromanNameSprLoad() {
		checkSprNull(heromanNameSpr);
		try {
			Image temp = Image.createImage("/images/mane.png");;
			heromanNameSpr = new Sprite(temp,temp.getWidth()/5,temp.getHeight());	
		} catch (IOException e) {}
		heromanNameSpr.setFrame(4);
		heromanNameSpr.setPosition(bgX+294, bgY+59);
	}	

	/**
	 * Same jitter as the portrait but wider: -5 to +4 per call, reset once more than 5 from the
	 * anchor, and pinned outside states 1 and 8.
	 */
	private void heromanNameSprAct() {
		if(heromanState == 1 || heromanState == 8){
			heromanNameSpr.move(RM.nextInt(10)-5, RM.nextInt(10)-5);
			if(heromanNameSpr.getY()>(bgY+59+5)){
				heromanNameSpr.setPosition(bgX+294, bgY+59);
			}else if(heromanNameSpr.getY()<(bgY+59-5)){
				heromanNameSpr.setPosition(bgX+294, bgY+59);
			}else if(heromanNameSpr.getX()>(bgX+294+5)){
				heromanNameSpr.setPosition(bgX+294, bgY+59);
			}else if(heromanNameSpr.getX()<(bgX+294-5)){
				heromanNameSpr.setPosition(bgX+294, bgY+59);
			}				
		}else{
			heromanNameSpr.setPosition(bgX+294, bgY+59);
		}
		
	}	
	
	/**
	 * Replaces any previous pool with three new effects built with indices 0 to 2.
	 */
	private void hittenEffectVLoad() {
		if(hittenEffectV.size()>0){
			hittenEffectV.removeAllElements();
			hittenEffectV=null;
			System.gc();
		}
		hittenEffectV=new Vector();
		for(int i=0;i<3;i++)
		hittenEffectV.addElement(new HittenEffect(i));
	}	
	
	/**
	 * Updates every effect each frame; activation happens in heromanAction.
	 */
	private void hittenEffectVAct(){
		for(int i=0;i<hittenEffectV.size();i++){
			HittenEffect he =(HittenEffect)hittenEffectV.elementAt(i);
			he.hittenEffectAct();
		}
	}
	
	private void hittenEffectVPaint(Graphics g){
		for(int i=0;i<hittenEffectV.size();i++){
			HittenEffect he =(HittenEffect)hittenEffectV.elementAt(i);
			he.hittenEffectPaint(g);
		}		
	}	
	
	/**
	 * Replaces any previous pool with twelve new sound words built with indices 0 to 11; their
	 * positions are the indices heromanAction uses.
	 */
	private void soundWordVLoad() {
		if(soundWordV.size()>0){
			soundWordV.removeAllElements();
			soundWordV=null;
			System.gc();
		}
		soundWordV=new Vector();
		for(int i=0;i<12;i++)
		soundWordV.addElement(new SoundWord(i));
	}
	
	/**
	 * Advances every sound word each frame, active or not.
	 */
	private void soundWordVAct(){
		for(int i=0;i<soundWordV.size();i++){
			SoundWord sw =(SoundWord)soundWordV.elementAt(i);
			sw.soundWordAct();
		}
	}	
	
	private void soundWordVPaint(Graphics g){
		for(int i=0;i<soundWordV.size();i++){
			SoundWord sw =(SoundWord)soundWordV.elementAt(i);
			sw.soundWordPaint(g);
		}
		
	}	
	
	/**
	 * Cuts the light bar image into 203 equal horizontal slices stacked one per frame.
	 */
	private void heromanLightHpSprLoad() {
		checkSprNull(heromanLightHpSpr);
		try {
			Image temp = Image.createImage("/images/ga_hp04light.png");
			// Frame height is the image height integer-divided by 203, so each frame is one slice.
			heromanLightHpSpr = new Sprite(temp,temp.getWidth(),temp.getHeight()/203);	

		} catch (IOException e) {}
	}	

	/**
	 * Upper-bar strip, cut into 203 slices the same way; it overlays HP above 100.
	 */
	private void heromanHighHpSprLoad() {
		checkSprNull(heromanHighHpSpr);
		try {
			Image temp = Image.createImage("/images/ga_hp040.png");
			heromanHighHpSpr = new Sprite(temp,temp.getWidth(),temp.getHeight()/203);	

		} catch (IOException e) {}
	}
	
	/**
	 * Base-bar strip, cut into 203 slices; it shows HP 0 to 100 and stays full above 100.
	 */
	private void heromanHpSprLoad() {
		checkSprNull(heromanHpSpr);
		try {
			Image temp = Image.createImage("/images/ga_hp04.png");
			heromanHpSpr = new Sprite(temp,temp.getWidth(),temp.getHeight()/203);	

		} catch (IOException e) {}
	}	

	/**
	 * Frame around the bar, placed at bgX+302, bgY+3.
	 */
	private void heromanHpBackSprLoad() {
		checkSprNull(heromanHpBackSpr);
		try {
			Image temp = Image.createImage("/images/ga_hp01.png");
			heromanHpBackSpr = new Sprite(temp,temp.getWidth(),temp.getHeight());	

		} catch (IOException e) {}
		heromanHpBackSpr.setPosition(bgX+302, bgY+3);
	}	
	
	/**
	 * Draws the vertical HP bar by stacking slices from bgY+266 upward, one row per slice index.
	 * Each call also moves heromanHpTemp one step toward heromanHp, and that step picks between
	 * the dark strip and the light strip. When the hero is hurt or breaking defence, the whole bar
	 * and back panel share one random offset so they shake as a unit.
	 */
	private void heromanHpSprPaint(Graphics g) {
		
		// Upper range: the base strip is drawn full and the upper strip overlays the HP above 100.
		if(heromanHp>=101 && heromanHp<=200){
			int shpwType = 0;//0:darkBar 1:lightBar

			// Example: HP drops from 150 to 140 with temp at 150. The gap of 10 exceeds 1, so temp
			// becomes 149 and the light overlay shows; this repeats each call until the gap is at
			// most 1, then temp equals HP and the dark overlay returns.
			int temphp = heromanHpTemp-heromanHp;
			if(heromanHpTemp>heromanHp){				
				int tempa=1;
				if(tempa>=temphp){
					heromanHpTemp=heromanHp;
					shpwType=0;
				}else{
					heromanHpTemp-=tempa;
					shpwType=1;
				}				
						
			}else if(heromanHpTemp<=heromanHp){
				heromanHpTemp=heromanHp;
				shpwType=0;
			}
			
			// Dark mode: the overlay length comes from the settled value.
			if(shpwType == 0){
								
				// With a 203-frame strip, 203/100 = 2 slices per HP point. HP 150 gives
				// (150-100)*2 = 100 overlay slices; HP 200 gives 200, below the clamp at 202.
				int tempa=(heromanHpTemp-100)*(heromanHighHpSpr.getRawFrameCount()/100);	
				
				if(tempa>=heromanHighHpSpr.getRawFrameCount())
					tempa=heromanHighHpSpr.getRawFrameCount()-1;	
				
				// Shake only in hurt (1) or defence-break (8).
				if(heromanState == 1 || heromanState == 8){
					
					// One offset from -5 to +4 per axis is shared by every slice this call, so the
					// bar shifts without tearing.
					int tempx = RM.nextInt(10)-5;
					int tempy = RM.nextInt(10)-5;
					
					// Slices 0 to 199 of the base strip form the full lower bar.
					for (int i = 0; i < 200; i++) {					
						heromanHpSpr.setFrame(i);
						heromanHpSpr.setPosition(bgX+320+tempx,bgY+266-i+tempy);
						if(heromanHpSpr.getX()>(bgX+320+5)){
							heromanHpSpr.setPosition(bgX+320,bgY+266-i);
						}else if(heromanHpSpr.getX()<(bgX+320-5)){
							heromanHpSpr.setPosition(bgX+320,bgY+266-i);
						}else if(heromanHpSpr.getY()>(bgY+266-i+5)){
							heromanHpSpr.setPosition(bgX+320,bgY+266-i);
						}else if(heromanHpSpr.getY()<(bgY+266-i-5)){
							heromanHpSpr.setPosition(bgX+320,bgY+266-i);
						}
						heromanHpSpr.paint(g);
					}
					for (int i = 0; i < tempa; i++) {
						heromanHighHpSpr.setFrame(i);
						heromanHighHpSpr.setPosition(bgX+320+tempx,bgY+266-i+tempy);
						if(heromanHighHpSpr.getX()>(bgX+320+5)){
							heromanHighHpSpr.setPosition(bgX+320,bgY+266-i);
						}else if(heromanHighHpSpr.getX()<(bgX+320-5)){
							heromanHighHpSpr.setPosition(bgX+320,bgY+266-i);
						}else if(heromanHighHpSpr.getY()>(bgY+266-i+5)){
							heromanHighHpSpr.setPosition(bgX+320,bgY+266-i);
						}else if(heromanHighHpSpr.getY()<(bgY+266-i-5)){
							heromanHighHpSpr.setPosition(bgX+320,bgY+266-i);
						}
						heromanHighHpSpr.paint(g);
					}
				
					// The back panel was already painted this frame in heromanPaint, so this
					// shaken position appears on the next frame.
					heromanHpBackSpr.setPosition(bgX+302+tempx, bgY+3+tempy);
					if(heromanHpBackSpr.getX()>(bgX+302+5)){
						heromanHpBackSpr.setPosition(bgX+302, bgY+3);
					}else if(heromanHpBackSpr.getX()<(bgX+302-5)){
						heromanHpBackSpr.setPosition(bgX+302, bgY+3);
					}else if(heromanHpBackSpr.getY()>(bgY+3+5)){
						heromanHpBackSpr.setPosition(bgX+302, bgY+3);
					}else if(heromanHpBackSpr.getY()<(bgY+3-5)){
						heromanHpBackSpr.setPosition(bgX+302, bgY+3);
					}
					
					
				}else{
					// Steady draw: no offset, and the back panel returns to its anchor.
					for (int i = 0; i < 200; i++) {					
						heromanHpSpr.setFrame(i);
						heromanHpSpr.setPosition(bgX+320,bgY+266-i);
						heromanHpSpr.paint(g);
					}
					for (int i = 0; i < tempa; i++) {
						heromanHighHpSpr.setFrame(i);
						heromanHighHpSpr.setPosition(bgX+320,bgY+266-i);
						heromanHighHpSpr.paint(g);
					}
					
					heromanHpBackSpr.setPosition(bgX+302, bgY+3);
				}
				
				
			}else if(shpwType == 1){
								
				// Light mode: the overlay length comes from the trailing temp value, so it shows
				// HP that is draining away.
				int tempa=(heromanHpTemp-100)*(heromanLightHpSpr.getRawFrameCount()/100);				
				
				if(tempa>=heromanLightHpSpr.getRawFrameCount())
					tempa=heromanLightHpSpr.getRawFrameCount()-1;
				
				if(heromanState == 1 || heromanState == 8){
					
					int tempx = RM.nextInt(10)-5;
					int tempy = RM.nextInt(10)-5;
					
					for (int i = 0; i < 200; i++) {					
						heromanHpSpr.setFrame(i);
						heromanHpSpr.setPosition(bgX+320+tempx,bgY+266-i+tempy);
						if(heromanHpSpr.getX()>(bgX+320+5)){
							heromanHpSpr.setPosition(bgX+320,bgY+266-i);
						}else if(heromanHpSpr.getX()<(bgX+320-5)){
							heromanHpSpr.setPosition(bgX+320,bgY+266-i);
						}else if(heromanHpSpr.getY()>(bgY+266-i+5)){
							heromanHpSpr.setPosition(bgX+320,bgY+266-i);
						}else if(heromanHpSpr.getY()<(bgY+266-i-5)){
							heromanHpSpr.setPosition(bgX+320,bgY+266-i);
						}
						
						heromanHpSpr.paint(g);
					}
					for (int i = 0; i < tempa; i++) {						
						heromanLightHpSpr.setFrame(i);
						heromanLightHpSpr.setPosition(bgX+320+tempx,bgY+266-i+tempy);
						if(heromanLightHpSpr.getX()>(bgX+320+5)){
							heromanLightHpSpr.setPosition(bgX+320,bgY+266-i);
						}else if(heromanLightHpSpr.getX()<(bgX+320-5)){
							heromanLightHpSpr.setPosition(bgX+320,bgY+266-i);
						}else if(heromanLightHpSpr.getY()>(bgY+266-i+5)){
							heromanLightHpSpr.setPosition(bgX+320,bgY+266-i);
						}else if(heromanLightHpSpr.getY()<(bgY+266-i-5)){
							heromanLightHpSpr.setPosition(bgX+320,bgY+266-i);
						}
						
						heromanLightHpSpr.paint(g);
					}				
					heromanHpBackSpr.setPosition(bgX+302+tempx, bgY+3+tempy);
					if(heromanHpBackSpr.getX()>(bgX+302+5)){
						heromanHpBackSpr.setPosition(bgX+302, bgY+3);
					}else if(heromanHpBackSpr.getX()<(bgX+302-5)){
						heromanHpBackSpr.setPosition(bgX+302, bgY+3);
					}else if(heromanHpBackSpr.getY()>(bgY+3+5)){
						heromanHpBackSpr.setPosition(bgX+302, bgY+3);
					}else if(heromanHpBackSpr.getY()<(bgY+3-5)){
						heromanHpBackSpr.setPosition(bgX+302, bgY+3);
					}
					
				}else{
					for (int i = 0; i < 200; i++) {					
						heromanHpSpr.setFrame(i);
						heromanHpSpr.setPosition(bgX+320,bgY+266-i);
						heromanHpSpr.paint(g);
					}
					for (int i = 0; i < tempa; i++) {
						heromanLightHpSpr.setFrame(i);
						heromanLightHpSpr.setPosition(bgX+320,bgY+266-i);
						heromanLightHpSpr.paint(g);
					}								
					heromanHpBackSpr.setPosition(bgX+302, bgY+3);
				}				
			}
			
			
				
		}else 	if(heromanHp>=0 && heromanHp<=100){
			
			// Same trailing-value step as the upper range, but the base strip alone carries the
			// value.
			int shpwType = 0;//0:darkBar 1:lightBar

			int temphp = heromanHpTemp-heromanHp;
			if(heromanHpTemp>heromanHp){				
				int tempa=1;
				if(tempa>=temphp){
					heromanHpTemp=heromanHp;
					shpwType=0;
				}else{
					heromanHpTemp-=tempa;
					shpwType=1;
				}				
						
			}else if(heromanHpTemp<=heromanHp){
				heromanHpTemp=heromanHp;
				shpwType=0;
			}
			
			// Below 30 HP the counter forces a blink over a six-call cycle: counts 1 and 2 force
			// light, counts 3 to 5 force dark, and count 6 resets to 0 and keeps the mode chosen
			// above.
			if(heromanHp<30){
				heromanHpActTime++;
				if(heromanHpActTime>=0 && heromanHpActTime<=2){
					shpwType = 1;
				}else if(heromanHpActTime>=3 && heromanHpActTime<=5){
					shpwType = 0;
				}else if(heromanHpActTime>=6){
					heromanHpActTime = 0;
				}

			}
			
			if(shpwType == 0){
								
				// With 203 frames the scale is 2, so HP 50 draws 100 slices and HP 100 draws 200.
				int tempa=heromanHpTemp*(heromanHpSpr.getRawFrameCount()/100);	
				
				if(tempa>=heromanHpSpr.getRawFrameCount())
					tempa=heromanHpSpr.getRawFrameCount()-1;	
				
				if(heromanState == 1 || heromanState == 8){
					
					int tempx = RM.nextInt(10)-5;
					int tempy = RM.nextInt(10)-5;
					
					// Only tempa slices are drawn, so HP 0 draws no bar and leaves the back panel
					// alone.
					for (int i = 0; i < tempa; i++) {
						heromanHpSpr.setFrame(i);
						heromanHpSpr.setPosition(bgX+320+tempx,bgY+266-i+tempy);
						if(heromanHpSpr.getX()>(bgX+320+5)){
							heromanHpSpr.setPosition(bgX+320,bgY+266-i);
						}else if(heromanHpSpr.getX()<(bgX+320-5)){
							heromanHpSpr.setPosition(bgX+320,bgY+266-i);
						}else if(heromanHpSpr.getY()>(bgY+266-i+5)){
							heromanHpSpr.setPosition(bgX+320,bgY+266-i);
						}else if(heromanHpSpr.getY()<(bgY+266-i-5)){
							heromanHpSpr.setPosition(bgX+320,bgY+266-i);
						}
						heromanHpSpr.paint(g);
					}	
				
					heromanHpBackSpr.setPosition(bgX+302+tempx, bgY+3+tempy);
					if(heromanHpBackSpr.getX()>(bgX+302+5)){
						heromanHpBackSpr.setPosition(bgX+302, bgY+3);
					}else if(heromanHpBackSpr.getX()<(bgX+302-5)){
						heromanHpBackSpr.setPosition(bgX+302, bgY+3);
					}else if(heromanHpBackSpr.getY()>(bgY+3+5)){
						heromanHpBackSpr.setPosition(bgX+302, bgY+3);
					}else if(heromanHpBackSpr.getY()<(bgY+3-5)){
						heromanHpBackSpr.setPosition(bgX+302, bgY+3);
					}				
				}else{
					for (int i = 0; i < tempa; i++) {					
						heromanHpSpr.setFrame(i);
						heromanHpSpr.setPosition(bgX+320,bgY+266-i);
						heromanHpSpr.paint(g);
					}					
					heromanHpBackSpr.setPosition(bgX+302, bgY+3);
				}
				
			}else if(shpwType == 1){
								
				// Light mode draws the trailing value in the light strip alone; the dark strip is
				// not drawn underneath.
				int tempa=heromanHpTemp*(heromanLightHpSpr.getRawFrameCount()/100);				
				
				if(tempa>=heromanLightHpSpr.getRawFrameCount())
					tempa=heromanLightHpSpr.getRawFrameCount()-1;

				if(heromanState == 1 || heromanState == 8){
					
					int tempx = RM.nextInt(10)-5;
					int tempy = RM.nextInt(10)-5;

					for (int i = 0; i < tempa; i++) {						
						heromanLightHpSpr.setFrame(i);
						heromanLightHpSpr.setPosition(bgX+320+tempx,bgY+266-i+tempy);
						if(heromanLightHpSpr.getX()>(bgX+320+5)){
							heromanLightHpSpr.setPosition(bgX+320,bgY+266-i);
						}else if(heromanLightHpSpr.getX()<(bgX+320-5)){
							heromanLightHpSpr.setPosition(bgX+320,bgY+266-i);
						}else if(heromanLightHpSpr.getY()>(bgY+266-i+5)){
							heromanLightHpSpr.setPosition(bgX+320,bgY+266-i);
						}else if(heromanLightHpSpr.getY()<(bgY+266-i-5)){
							heromanLightHpSpr.setPosition(bgX+320,bgY+266-i);
						}
						
						heromanLightHpSpr.paint(g);
					}			
					heromanHpBackSpr.setPosition(bgX+302+tempx, bgY+3+tempy);
					if(heromanHpBackSpr.getX()>(bgX+302+5)){
						heromanHpBackSpr.setPosition(bgX+302, bgY+3);
					}else if(heromanHpBackSpr.getX()<(bgX+302-5)){
						heromanHpBackSpr.setPosition(bgX+302, bgY+3);
					}else if(heromanHpBackSpr.getY()>(bgY+3+5)){
						heromanHpBackSpr.setPosition(bgX+302, bgY+3);
					}else if(heromanHpBackSpr.getY()<(bgY+3-5)){
						heromanHpBackSpr.setPosition(bgX+302, bgY+3);
					}

				}else{
					for (int i = 0; i < tempa; i++) {						
						heromanLightHpSpr.setFrame(i);
						heromanLightHpSpr.setPosition(bgX+320,bgY+266-i);
						heromanLightHpSpr.paint(g);
					}							
					
					heromanHpBackSpr.setPosition(bgX+302, bgY+3);
				}				
			}
			
		}
	
	}
	
	/**
	 * Knocks the body down 10 pixels per frame while hurt and 5 while in defence break. In every
	 * other state it pins the body to the resting spot (bgX, bgY+270).
	 */
	private void heromanHittenAct() {

		if(heromanState == 1){
			heromanSpr.move(0, 10);
		}else if(heromanState == 8){
			heromanSpr.move(0, 5);
		}else{
			heromanSpr.setPosition(bgX,bgY+270);
		}

	}	
	
	/**
	 * Changes state and loads the matching frame sequence only when the state differs, so
	 * repeating the current state does not restart its animation. The looping code in
	 * heromanAction calls setFrameSequenceData directly for that reason.
	 */
	public void heromanSetState(int heromanstate) {
		if (heromanstate != heromanState) {
			heromanState = heromanstate;
			switch (heromanState) {
			case 0://normalStandBy
				heromanSpr.setFrameSequenceData(0);
				break;
			case 1://hurt
				heromanSpr.setFrameSequenceData(1);
				break;
			case 2://attack1
				heromanSpr.setFrameSequenceData(2);
				break;
			case 3://attack2
				heromanSpr.setFrameSequenceData(3);
				break;
			case 4://attack3
				heromanSpr.setFrameSequenceData(4);
				break;
			case 5://hidel
				heromanSpr.setFrameSequenceData(5);
				break;
			case 6://hider
				heromanSpr.setFrameSequenceData(6);
				break;
			case 7://defence
				heromanSpr.setFrameSequenceData(7);
				break;
			case 8://defenceBreak
				heromanSpr.setFrameSequenceData(8);
				break;
			case 9://death
				heromanSpr.setFrameSequenceData(9);
				break;
			}
		}
	}	

	/**
	 * Advances the hero by one frame against en. On the hero's round, standby with isAttack set
	 * rolls the attack's outcome, applies damage and MP at once, and records the outcome in
	 * en.playerAttackEnemyState. Later attack frames turn that outcome into an enemy reaction at
	 * the contact frame. Off-round, an attack animation runs a pursuit roll on frame 0 and applies
	 * its damage at the contact frame. Visual pools are updated after that, and the animation is
	 * then advanced or looped.
	 */
	public int heromanAction(Enemy en){
		if(isMyRound){
		
		 // An attack starts only from standby, so isAttack set during another state waits until
		 // standby returns.
		 if (heromanState == 0) {
			if(isAttack){
				if(isAttackChoice == 1){
					heromanSetState(2);	
						// Dodge roll: a value in 0 to 99 below hideChance1 is a dodge, so a chance
						// of 30 dodges 30% of light attacks and deals no damage.
						int tempa = RM.nextInt(100);
						if (tempa < en.hideChance1) {//敵閃光
							en.playerAttackEnemyState = 1;
							isAttack = false;
						}else{
							lightHitCount++;
							// Not dodged: a second roll against defenceChance decides whether the
							// enemy defends.
							int tempc  = RM.nextInt(100);
							if (tempc < en.defenceChance) {//敵防禦
								// At low HP the hero hits with attack+4: 12 instead of 8.
								if(heromanHp<30){
									
									// Example with defence 2: (8-2)/3 = 2 damage and 2 MP; at low
									// HP, (12-2)/3 = 3.
									en.enemyHp -= ((attackPoint+4)-en.defensePoint)/enemyDefenceSuccessPoint;//敵人的HP扣掉主角的攻擊量
									heromanMp += ((attackPoint+4) - en.defensePoint)/enemyDefenceSuccessPoint;
								}else{
									en.enemyHp -= (attackPoint - en.defensePoint)/enemyDefenceSuccessPoint;//敵人的HP扣掉主角的攻擊量
									heromanMp += (attackPoint - en.defensePoint)/enemyDefenceSuccessPoint;
								}
								// Enemy HP is floored at 0 and MP capped at 100 after every hit.
								if (en.enemyHp <= 0) {
									en.enemyHp = 0;
								}
								if (heromanMp >= 100) {
									heromanMp = 100;
								}

								en.playerAttackEnemyState = 2;
							}else{
							// Undefended: a third roll against bigHitChance picks a big or normal
							// hit.
							int tempd = RM.nextInt(100);
							if (tempd < en.bigHitChance) {//敵被大打
								isBigHit = true;
								if(heromanHp<30){
									
									// Example with defence 2: a big light hit deals (12-2)*3 = 30
									// at low HP or (8-2)*3 = 18 otherwise, while MP gains only the
									// unmultiplied 10 or 6.
									en.enemyHp -= ((attackPoint+4)-en.defensePoint)*attackBigPoint;//敵人的HP扣掉主角的攻擊量
									heromanMp += ((attackPoint+4) - en.defensePoint);
								}else{
									en.enemyHp -= (attackPoint - en.defensePoint)*attackBigPoint;//敵人的HP扣掉主角的攻擊量
									heromanMp += (attackPoint - en.defensePoint);
								}
								if (en.enemyHp <= 0) {
									en.enemyHp = 0;
								}
								if (heromanMp >= 100) {
									heromanMp = 100;
								}
							}else{
								isBigHit = false;
								if(heromanHp<30){
									
									en.enemyHp -= (attackPoint+4)-en.defensePoint;//敵人的HP扣掉主角的攻擊量
									heromanMp += (attackPoint+4) - en.defensePoint;
								}else{
									en.enemyHp -= attackPoint - en.defensePoint;//敵人的HP扣掉主角的攻擊量
									heromanMp += attackPoint - en.defensePoint;
								}
								if (en.enemyHp <= 0) {
									en.enemyHp = 0;
								}
								if (heromanMp >= 100) {
									heromanMp = 100;
								}
							}

								// Outcome 3, which the code's comments call enemy hurt, covers
								// both big and normal hits; isBigHit tells them apart.
								en.playerAttackEnemyState = 3;
							}
							
							isAttack = false;
						}
						
				}else if(isAttackChoice == 2){
					// Heavy attack: the same three rolls using hideChance2, with base damage
					// scaled by 3/2.
					heromanSetState(3);
						int tempa = RM.nextInt(100);
						if (tempa < en.hideChance2) {//敵閃光
							en.playerAttackEnemyState = 1;
							isAttack = false;
						}else{
							heavyHitCount++;
							int tempc  = RM.nextInt(100);
							if (tempc < en.defenceChance) {//敵防禦
								if(heromanHp<30){
									
									// Example with defence 2: (6*3/2)/3 = 9/3 = 3 damage, but MP
									// gains only 6/3 = 2 because the 3/2 factor is not applied to
									// MP.
									en.enemyHp -= (((attackPoint+4)-en.defensePoint)*3/2)/enemyDefenceSuccessPoint;//敵人的HP扣掉主角的攻擊量
									heromanMp += ((attackPoint+4) - en.defensePoint)/enemyDefenceSuccessPoint;
								}else{
									en.enemyHp -= ((attackPoint - en.defensePoint)*3/2)/enemyDefenceSuccessPoint;//敵人的HP扣掉主角的攻擊量
									heromanMp += (attackPoint - en.defensePoint)/enemyDefenceSuccessPoint;
								}
								if (en.enemyHp <= 0) {
									en.enemyHp = 0;
								}
								if (heromanMp >= 100) {
									heromanMp = 100;
								}
								en.playerAttackEnemyState = 2;
							}else{
							int tempd = RM.nextInt(100);
							if (tempd < en.bigHitChance) {//敵被大打
								isBigHit = true;
								if(heromanHp<30){
									
									// Example with defence 2: a big heavy hit deals 6*3/2*3 = 27,
									// or 10*3/2*3 = 45 at low HP.
									en.enemyHp -= ((((attackPoint+4)-en.defensePoint)*3/2))*attackBigPoint;//敵人的HP扣掉主角的攻擊量
									heromanMp += ((attackPoint+4) - en.defensePoint);
								}else{
									en.enemyHp -= (((attackPoint - en.defensePoint)*3/2))*attackBigPoint;//敵人的HP扣掉主角的攻擊量
									heromanMp += (attackPoint - en.defensePoint);
								}
								if (en.enemyHp <= 0) {
									en.enemyHp = 0;
								}
								if (heromanMp >= 100) {
									heromanMp = 100;
								}
							}else{
								isBigHit = false;
								if(heromanHp<30){
									
									en.enemyHp -= (((attackPoint+4)-en.defensePoint)*3/2);//敵人的HP扣掉主角的攻擊量
									heromanMp += (attackPoint+4) - en.defensePoint;
								}else{
									en.enemyHp -= ((attackPoint - en.defensePoint)*3/2);//敵人的HP扣掉主角的攻擊量
									heromanMp += attackPoint - en.defensePoint;
								}
								if (en.enemyHp <= 0) {
									en.enemyHp = 0;
								}
								if (heromanMp >= 100) {
									heromanMp = 100;
								}
							}

								en.playerAttackEnemyState = 3;
							}
							
							isAttack = false;
						}
											
				}else if(isAttackChoice == 3){
						// Restores the recorded choice before rolling, so the next attack falls
						// back to it.
						isAttackChoice =isAttackChoiceRecord;
					heromanSetState(4);
						int tempa = RM.nextInt(100);
						if (tempa < en.hideChance3) {//敵閃光
							en.playerAttackEnemyState = 1;
							isAttack = false;
						}else{
							deadlyHitCount++;
							// The defence check compares a fixed 100, not a roll, so the defended
							// branch runs only when en.defenceChance exceeds 100. Otherwise it
							// goes straight to the big-hit roll.
							int tempc  = 100;
							if (tempc < en.defenceChance) {//敵防禦
								if(heromanHp<30){
									
									en.enemyHp -= (((attackPoint+4)-en.defensePoint)*4)/enemyDefenceSuccessPoint;//敵人的HP扣掉主角的攻擊量
								}else{
									en.enemyHp -= (((attackPoint - en.defensePoint)*4))/enemyDefenceSuccessPoint;//敵人的HP扣掉主角的攻擊量
								}
								if (en.enemyHp <= 0) {
									en.enemyHp = 0;
								}
								en.playerAttackEnemyState = 2;
							}else{
							int tempd = RM.nextInt(100);
							if (tempd < en.bigHitChance) {//敵被大打
								isBigHit = true;
								if(heromanHp<30){
									
									// Example with defence 2: a deadly hit deals 6*4 = 24 normally
									// and 48 on a big hit. No branch of the deadly attack changes
									// MP.
									en.enemyHp -= ((((attackPoint+4)-en.defensePoint)*4))*2;//敵人的HP扣掉主角的攻擊量
								}else{
									en.enemyHp -= (((attackPoint - en.defensePoint)*4))*2;//敵人的HP扣掉主角的攻擊量
								}
								if (en.enemyHp <= 0) {
									en.enemyHp = 0;
								}
							}else{
								isBigHit = false;
								if(heromanHp<30){
									
									en.enemyHp -= (((attackPoint+4)-en.defensePoint)*4);//敵人的HP扣掉主角的攻擊量
								}else{
									en.enemyHp -= ((attackPoint - en.defensePoint)*4);//敵人的HP扣掉主角的攻擊量
								}
								if (en.enemyHp <= 0) {
									en.enemyHp = 0;
								}
							}

								en.playerAttackEnemyState = 3;
							}
							
							isAttack = false;
						}						
											
				}
			}else{
				heromanSetState(0);
				isAttack = false;
			}

		} else if (heromanState == 2 || heromanState == 3 || heromanState == 4){
			int enemyGetState = en.enemyGetState();
			
			// Enemy state 11 suppresses every contact reaction for as long as it lasts.
			if(enemyGetState !=11){
			
			// Dodge reaction fires on frame 1 of the light attack, frame 2 of the heavy one and
			// frame 4 of the deadly one.
			if(en.playerAttackEnemyState == 1){//on enemy 閃躲
				if (heromanState == 2) {
					if (heromanSpr.getFrame() == 1) {
						// A coin flip picks one of two enemy states. Enemy HP below 30 selects
						// from a different pair, 17/16 instead of 9/8.
						int tempa = RM.nextInt(2);
						if (tempa == 0) {
							if(en.enemyHp<30)
								en.enemySetState(17);
							else
								en.enemySetState(9);
						}else{
							if(en.enemyHp<30)
								en.enemySetState(16);
							else
								en.enemySetState(8);
						}
						en.playeffectMusicPlayer(5);
						// Clearing the outcome to 0 makes the reaction fire once, even if the
						// frame repeats.
						en.playerAttackEnemyState = 0;
					}
				} else if (heromanState == 3) {
					if (heromanSpr.getFrame() == 2) {
						int tempa = RM.nextInt(2);
						if (tempa == 0) {
							if(en.enemyHp<30)
								en.enemySetState(17);
							else
								en.enemySetState(9);
						}else{
							if(en.enemyHp<30)
								en.enemySetState(16);
							else
								en.enemySetState(8);
						}
						en.playeffectMusicPlayer(5);
						en.playerAttackEnemyState = 0;
					}
				}else if (heromanState == 4){
					if (heromanSpr.getFrame() == 4) {
						int tempa = RM.nextInt(2);
						if (tempa == 0) {
							if(en.enemyHp<30)
								en.enemySetState(17);
							else
								en.enemySetState(9);
						}else{
							if(en.enemyHp<30)
								en.enemySetState(16);
							else
								en.enemySetState(8);
						}
						en.playeffectMusicPlayer(5);
						en.playerAttackEnemyState = 0;
					}
					
				}
				
			}else if(en.playerAttackEnemyState == 2){//on enemy 防禦
				if (heromanState == 2) {
					if (heromanSpr.getFrame() == 2) {
						if(en.enemyHp<30)
							en.enemySetState(18);
						else
							en.enemySetState(10);
						en.playeffectMusicPlayer(4);
						en.playerAttackEnemyState = 0;
					}
				} else if (heromanState == 3) {
					if (heromanSpr.getFrame() == 3) {
						if(en.enemyHp<30)
							en.enemySetState(18);
						else
							en.enemySetState(10);
						en.playeffectMusicPlayer(4);
						en.playerAttackEnemyState = 0;
					}
				}else if (heromanState == 4){
					if (heromanSpr.getFrame() == 9) {
						if(en.enemyHp<30)
							en.enemySetState(18);
						else
							en.enemySetState(10);
						en.playeffectMusicPlayer(4);
						en.playerAttackEnemyState = 0;
					}
				}
				
			} else if (en.playerAttackEnemyState == 3){//on enemy 受傷
				if (heromanState == 2) {
					if (heromanSpr.getFrame() == 2) {
						// if true then enemy death 
						if (en.enemyHp <= 0) {
							en.playeffectMusicPlayer(6);
						} else {
							// Inside this branch the state is already 2, so only the first of
							// these three tests can pass.
							if(heromanState == 2)
								en.playeffectMusicPlayer(0);
							if(heromanState == 3)
								en.playeffectMusicPlayer(1);
							if(heromanState == 4)
								en.playeffectMusicPlayer(3);
						}
						
						// The enemy enters state 3 whether or not the hit was fatal.
						en.enemySetState(3);
						en.playerAttackEnemyState = 0;
					}
				} else if (heromanState == 3) {
					if (heromanSpr.getFrame()== 3) {
						// if true then enemy death 
						if (en.enemyHp <= 0) {
							en.playeffectMusicPlayer(6);
						} else {
							if(heromanState == 2)
								en.playeffectMusicPlayer(0);
							if(heromanState == 3)
								en.playeffectMusicPlayer(1);
							if(heromanState == 4)
								en.playeffectMusicPlayer(3);
						}
						en.enemySetState(3);

						en.playerAttackEnemyState = 0;
					}					
				}else if (heromanState == 4){
					if (heromanSpr.getFrame() == 9) {
						// if true then enemy death 
						if (en.enemyHp <= 0) {
							en.playeffectMusicPlayer(6);
						} else {
							if(heromanState == 2)
								en.playeffectMusicPlayer(0);
							if(heromanState == 3)
								en.playeffectMusicPlayer(1);
							if(heromanState == 4)
								en.playeffectMusicPlayer(3);
						}
						en.enemySetState(3);

						en.playerAttackEnemyState = 0;
					}					
				}
			}		
			} 
		}
		}else if (heromanState == 2 || heromanState == 3 || heromanState == 4){
			
			// Pursuit while it is not the hero's round, gated by enemy state 11 as on the hero's
			// round.
			int enemyGetState = en.enemyGetState();
			if(enemyGetState !=11){
		 // Frame 0 only rolls the outcome: hideChance4 for a dodge, then
		 // playerRehitEnemyDefenceChance for a defence, then bigHitChance for isBigHit. Damage
		 // waits for the contact frame. Both arms of the enemy-HP test roll identically.
		 if(heromanSpr.getFrame()==0){
				
				//追擊敵人
				if (en.enemyHp<30) {
					int tempa = RM.nextInt(100);
					if (tempa < en.hideChance4) {
						en.playerAttackEnemyState = 1;
					}else{
						reHitCount++;
						int tempc = RM.nextInt(100);
						if (tempc < en.playerRehitEnemyDefenceChance) {							
								en.playerAttackEnemyState = 2;
						}else{
							int tempd = RM.nextInt(100);
							if (tempd < en.bigHitChance) {//敵被大打
								isBigHit = true;
								en.playerAttackEnemyState = 3;
							}else{
								isBigHit = false;
								en.playerAttackEnemyState = 3;
							}
						}
					}
				} else {
					int tempa = RM.nextInt(100);
					if (tempa < en.hideChance4) {
						en.playerAttackEnemyState = 1;
					}else{
						reHitCount++;
						int tempc  = RM.nextInt(100);
						if (tempc < en.playerRehitEnemyDefenceChance) {							
								en.playerAttackEnemyState = 2;
						}else{
							int tempd = RM.nextInt(100);
							if (tempd < en.bigHitChance) {//敵被大打
								isBigHit = true;
								en.playerAttackEnemyState = 3;
							}else{
								isBigHit = false;
								en.playerAttackEnemyState = 3;
							}
						}
					}
				}
				
				
			}else if(heromanSpr.getFrame()>1){					
				
				// Frames above 1 turn the stored outcome into a reaction. The dodge reaction's
				// checks are the same as on the hero's round.
				if(en.playerAttackEnemyState == 1){//on enemy 閃躲
					if (heromanState == 2) {
						if (heromanSpr.getFrame() == 1) {
							int tempa = RM.nextInt(2);
							if (tempa == 0) {
								if(en.enemyHp<30)
									en.enemySetState(17);
								else
									en.enemySetState(9);
							}else{
								if(en.enemyHp<30)
									en.enemySetState(16);
								else
									en.enemySetState(8);
							}
							en.playeffectMusicPlayer(5);
							en.playerAttackEnemyState = 0;
						}
					} else if (heromanState == 3) {
						if (heromanSpr.getFrame() == 2) {
							int tempa = RM.nextInt(2);
							if (tempa == 0) {
								if(en.enemyHp<30)
									en.enemySetState(17);
								else
									en.enemySetState(9);
							}else{
								if(en.enemyHp<30)
									en.enemySetState(16);
								else
									en.enemySetState(8);
							}
							en.playeffectMusicPlayer(5);
							en.playerAttackEnemyState = 0;
						}
					}else if (heromanState == 4){
						if (heromanSpr.getFrame() == 4) {
							int tempa = RM.nextInt(2);
							if (tempa == 0) {
								if(en.enemyHp<30)
									en.enemySetState(17);
								else
									en.enemySetState(9);
							}else{
								if(en.enemyHp<30)
									en.enemySetState(16);
								else
									en.enemySetState(8);
							}
							en.playeffectMusicPlayer(5);
							en.playerAttackEnemyState = 0;
						}
						
					}
					
				}
				
				else if(en.playerAttackEnemyState == 2){//on enemy 防禦				
					
					// A defended pursuit still deals tripled damage, applied at this contact frame
					// (2, 3 or 5 by attack).
					if (heromanState == 2) {
						if (heromanSpr.getFrame() == 2) {
							
							if(en.enemyHp<30){
								if (heromanHp < 30) {
									// Example with defence 2: (8-2)*3 = 18 damage and 6 MP; at low
									// HP, (12-2)*3 = 30 and 10 MP.
									en.enemyHp -= ((attackPoint + 4) - en.defensePoint)*3;
									heromanMp += (attackPoint + 4) - en.defensePoint;
								}else{
									en.enemyHp -= (attackPoint - en.defensePoint)*3;
									heromanMp += attackPoint - en.defensePoint;
								}
								if (en.enemyHp <= 0) {
									en.enemyHp = 0;
								}
								if (heromanMp >= 100) {
									heromanMp = 100;
								}
							}else{
								if (heromanHp < 30) {
									en.enemyHp -= ((attackPoint + 4) - en.defensePoint)*3;
									heromanMp += (attackPoint + 4) - en.defensePoint;
								}else{
									en.enemyHp -= (attackPoint - en.defensePoint)*3;
									heromanMp += (attackPoint - en.defensePoint);
								}
								if (en.enemyHp <= 0) {
									en.enemyHp = 0;
								}
								if (heromanMp >= 100) {
									heromanMp = 100;
								}
							}
							
							en.playeffectMusicPlayer(4);
							if(en.enemyHp<30)
								en.enemySetState(18);
							else
								en.enemySetState(10);
							en.playerAttackEnemyState = 0;
						}
					} else if (heromanState == 3) {
						if (heromanSpr.getFrame() == 3) {
							if(en.enemyHp<30){
								if (heromanHp < 30) {
									en.enemyHp -= ((attackPoint + 4) - en.defensePoint)*3;
									heromanMp += (attackPoint + 4) - en.defensePoint;
								}else{
									en.enemyHp -= (attackPoint - en.defensePoint)*3;
									heromanMp += attackPoint - en.defensePoint;
								}
								if (en.enemyHp <= 0) {
									en.enemyHp = 0;
								}
								if (heromanMp >= 100) {
									heromanMp = 100;
								}
							}else{
								if (heromanHp < 30) {
									en.enemyHp -= ((attackPoint + 4) - en.defensePoint)*3;
									heromanMp += (attackPoint + 4) - en.defensePoint;
								}else{
									en.enemyHp -= (attackPoint - en.defensePoint)*3;
									heromanMp += (attackPoint - en.defensePoint);
								}
								if (en.enemyHp <= 0) {
									en.enemyHp = 0;
								}
								if (heromanMp >= 100) {
									heromanMp = 100;
								}
							}
							
							
							en.playeffectMusicPlayer(4);
							if(en.enemyHp<30)
								en.enemySetState(18);
							else
								en.enemySetState(10);
							en.playerAttackEnemyState = 0;
						}
					}else if (heromanState == 4){
						if (heromanSpr.getFrame() == 5) {
							if(en.enemyHp<30){
								if (heromanHp < 30) {
									en.enemyHp -= ((attackPoint + 4) - en.defensePoint)*3;
									heromanMp += (attackPoint + 4) - en.defensePoint;
								}else{
									en.enemyHp -= (attackPoint - en.defensePoint)*3;
									heromanMp += attackPoint - en.defensePoint;
								}
								if (en.enemyHp <= 0) {
									en.enemyHp = 0;
								}
								if (heromanMp >= 100) {
									heromanMp = 100;
								}
							}else{
								if (heromanHp < 30) {
									en.enemyHp -= ((attackPoint + 4) - en.defensePoint)*3;
									heromanMp += (attackPoint + 4) - en.defensePoint;
								}else{
									en.enemyHp -= (attackPoint - en.defensePoint)*3;
									heromanMp += (attackPoint - en.defensePoint);
								}
								if (en.enemyHp <= 0) {
									en.enemyHp = 0;
								}
								if (heromanMp >= 100) {
									heromanMp = 100;
								}
							}
							en.playeffectMusicPlayer(4);
							if(en.enemyHp<30)
								en.enemySetState(18);
							else
								en.enemySetState(10);
							en.playerAttackEnemyState = 0;
						}
					}
					
				} else if (en.playerAttackEnemyState == 3){//on enemy 受傷					
					
					// A hurt pursuit rolls bigHitChance again here, independently of the frame-0
					// roll, and doubles the tripled damage on success.
					if (heromanState == 2) {
						if (heromanSpr.getFrame() == 2) {
							
							if(en.enemyHp<30){
								int tempd = RM.nextInt(100);
								if(tempd < en.bigHitChance){
									en.playeffectMusicPlayer(2);
									if (heromanHp < 30) {
										// Example with defence 2: a big pursuit hit deals 6*3*2 =
										// 36, or 10*3*2 = 60 at low HP.
										en.enemyHp -= (((attackPoint + 4) - en.defensePoint)*3)*2;//敵人的HP扣掉主角的攻擊量
										heromanMp += (attackPoint + 4) - en.defensePoint;
									}else{
										en.enemyHp -= ((attackPoint - en.defensePoint)*3)*2;//敵人的HP扣掉主角的攻擊量
										heromanMp += attackPoint - en.defensePoint;
									}
									if (en.enemyHp <= 0) {
										en.enemyHp = 0;
									}
									if (heromanMp >= 100) {
										heromanMp = 100;
									}
								}else{
									if (heromanHp < 30) {
										en.enemyHp -= ((attackPoint + 4) - en.defensePoint)*3;//敵人的HP扣掉主角的攻擊量
										heromanMp += (attackPoint + 4) - en.defensePoint;
									}else{
										en.enemyHp -= (attackPoint - en.defensePoint)*3;//敵人的HP扣掉主角的攻擊量
										heromanMp += attackPoint - en.defensePoint;
									}
									if (en.enemyHp <= 0) {
										en.enemyHp = 0;
									}
									if (heromanMp >= 100) {
										heromanMp = 100;
									}
									// if true then enemy death 
									if (en.enemyHp <= 0) {
										en.playeffectMusicPlayer(6);
									} else {
										if(heromanState == 2)
											en.playeffectMusicPlayer(0);
										if(heromanState == 3)
											en.playeffectMusicPlayer(1);
										if(heromanState == 4)
											en.playeffectMusicPlayer(3);
									}
								}
							}else{
								int tempd = RM.nextInt(100);
								if(tempd < en.bigHitChance){
									en.playeffectMusicPlayer(2);
									if (heromanHp < 30) {
										en.enemyHp -= ((attackPoint + 4) - en.defensePoint)*3*2;//敵人的HP扣掉主角的攻擊量
										heromanMp += (attackPoint + 4) - en.defensePoint;
									}else{
										en.enemyHp -= ((attackPoint - en.defensePoint)*3)*2;//敵人的HP扣掉主角的攻擊量
										heromanMp += attackPoint - en.defensePoint;
									}
									if (en.enemyHp <= 0) {
										en.enemyHp = 0;
									}
									if (heromanMp >= 100) {
										heromanMp = 100;
									}
								}else{
									if (heromanHp < 30) {
										en.enemyHp -= ((attackPoint + 4) - en.defensePoint)*3;//敵人的HP扣掉主角的攻擊量
										heromanMp += (attackPoint + 4) - en.defensePoint;
									}else{
										en.enemyHp -= (attackPoint - en.defensePoint)*3;//敵人的HP扣掉主角的攻擊量
										heromanMp += attackPoint - en.defensePoint;
									}
									if (en.enemyHp <= 0) {
										en.enemyHp = 0;
									}
									if (heromanMp >= 100) {
										heromanMp = 100;
									}
									// if true then enemy death 
									if (en.enemyHp <= 0) {
										en.playeffectMusicPlayer(6);
									} else {
										if(heromanState == 2)
											en.playeffectMusicPlayer(0);
										if(heromanState == 3)
											en.playeffectMusicPlayer(1);
										if(heromanState == 4)
											en.playeffectMusicPlayer(3);
									}
								}
							}
							
							// As on the hero's round, the enemy enters state 3 and the outcome is
							// cleared so this runs once.
							en.enemySetState(3);
							en.playerAttackEnemyState = 0;
						}
					} else if (heromanState == 3) {
						if (heromanSpr.getFrame() == 3) {
							
							if(en.enemyHp<30){
								int tempd = RM.nextInt(100);
								if(tempd < en.bigHitChance){
									en.playeffectMusicPlayer(2);
									if (heromanHp < 30) {
										en.enemyHp -= ((attackPoint + 4) - en.defensePoint)*3*2;//敵人的HP扣掉主角的攻擊量
										heromanMp += (attackPoint + 4) - en.defensePoint;
									}else{
										en.enemyHp -= ((attackPoint - en.defensePoint)*3)*2;//敵人的HP扣掉主角的攻擊量
										heromanMp += attackPoint - en.defensePoint;
									}
									if (en.enemyHp <= 0) {
										en.enemyHp = 0;
									}
									if (heromanMp >= 100) {
										heromanMp = 100;
									}
								}else{
									if (heromanHp < 30) {
										en.enemyHp -= ((attackPoint + 4) - en.defensePoint)*3;//敵人的HP扣掉主角的攻擊量
										heromanMp += (attackPoint + 4) - en.defensePoint;
									}else{
										en.enemyHp -= (attackPoint - en.defensePoint)*3;//敵人的HP扣掉主角的攻擊量
										heromanMp += attackPoint - en.defensePoint;
									}
									if (en.enemyHp <= 0) {
										en.enemyHp = 0;
									}
									if (heromanMp >= 100) {
										heromanMp = 100;
									}
									// if true then enemy death 
									if (en.enemyHp <= 0) {
										en.playeffectMusicPlayer(6);
									} else {
										if(heromanState == 2)
											en.playeffectMusicPlayer(0);
										if(heromanState == 3)
											en.playeffectMusicPlayer(1);
										if(heromanState == 4)
											en.playeffectMusicPlayer(3);
									}
								}
								
							}else{
								int tempd = RM.nextInt(100);
								if(tempd < en.bigHitChance){
									en.playeffectMusicPlayer(2);
									if (heromanHp < 30) {
										// Same product as 6*3*2: the order of the factors 2 and 3
										// does not change the result.
										en.enemyHp -= ((((attackPoint + 4) - en.defensePoint)*2))*3;//敵人的HP扣掉主角的攻擊量
										heromanMp += (attackPoint + 4) - en.defensePoint;
									}else{
										en.enemyHp -= (((attackPoint - en.defensePoint)*2))*3;//敵人的HP扣掉主角的攻擊量
										heromanMp += attackPoint - en.defensePoint;
									}
									if (en.enemyHp <= 0) {
										en.enemyHp = 0;
									}
									if (heromanMp >= 100) {
										heromanMp = 100;
									}
								}else{
									if (heromanHp < 30) {
										en.enemyHp -= ((attackPoint + 4) - en.defensePoint)*3;//敵人的HP扣掉主角的攻擊量
										heromanMp += (attackPoint + 4) - en.defensePoint;
									}else{
										en.enemyHp -= (attackPoint - en.defensePoint)*3;//敵人的HP扣掉主角的攻擊量
										heromanMp += attackPoint - en.defensePoint;
									}
									if (en.enemyHp <= 0) {
										en.enemyHp = 0;
									}
									if (heromanMp >= 100) {
										heromanMp = 100;
									}
									// if true then enemy death 
									if (en.enemyHp <= 0) {
										en.playeffectMusicPlayer(6);
									} else {
										if(heromanState == 2)
											en.playeffectMusicPlayer(0);
										if(heromanState == 3)
											en.playeffectMusicPlayer(1);
										if(heromanState == 4)
											en.playeffectMusicPlayer(3);
									}
								}
							}
							en.enemySetState(3);
							en.playerAttackEnemyState = 0;
						}
					}else if (heromanState == 4){
						if (heromanSpr.getFrame() == 5) {
							
							if(en.enemyHp<30){
								int tempd = RM.nextInt(100);
								if(tempd < en.bigHitChance){
									en.playeffectMusicPlayer(2);
									if (heromanHp < 30) {
										en.enemyHp -= ((((attackPoint + 4) - en.defensePoint)*2))*3;//敵人的HP扣掉主角的攻擊量
										heromanMp += (attackPoint + 4) - en.defensePoint;
									}else{
										en.enemyHp -= (((attackPoint - en.defensePoint)*2))*3;//敵人的HP扣掉主角的攻擊量
										heromanMp += attackPoint - en.defensePoint;
									}
									if (en.enemyHp <= 0) {
										en.enemyHp = 0;
									}
									if (heromanMp >= 100) {
										heromanMp = 100;
									}
								}else{
									if (heromanHp < 30) {
										en.enemyHp -= ((attackPoint + 4) - en.defensePoint)*3;//敵人的HP扣掉主角的攻擊量
										heromanMp += (attackPoint + 4) - en.defensePoint;
									}else{
										en.enemyHp -= (attackPoint - en.defensePoint)*3;//敵人的HP扣掉主角的攻擊量
										heromanMp += attackPoint - en.defensePoint;
									}
									if (en.enemyHp <= 0) {
										en.enemyHp = 0;
									}
									if (heromanMp >= 100) {
										heromanMp = 100;
									}
									// if true then enemy death 
									if (en.enemyHp <= 0) {
										en.playeffectMusicPlayer(6);
									} else {
										if(heromanState == 2)
											en.playeffectMusicPlayer(0);
										if(heromanState == 3)
											en.playeffectMusicPlayer(1);
										if(heromanState == 4)
											en.playeffectMusicPlayer(3);
									}
								}
								
							}else{
								int tempd = RM.nextInt(100);
								if(tempd < en.bigHitChance){
									en.playeffectMusicPlayer(2);
									if (heromanHp < 30) {
										en.enemyHp -= (((attackPoint + 4) - en.defensePoint)*2)*3;//敵人的HP扣掉主角的攻擊量
										heromanMp += (attackPoint + 4) - en.defensePoint;
									}else{
										en.enemyHp -= ((attackPoint - en.defensePoint)*3)*2;//敵人的HP扣掉主角的攻擊量
										heromanMp += attackPoint - en.defensePoint;
									}
									if (en.enemyHp <= 0) {
										en.enemyHp = 0;
									}
									if (heromanMp >= 100) {
										heromanMp = 100;
									}
								}else{
									if (heromanHp < 30) {
										en.enemyHp -= (((attackPoint + 4) - en.defensePoint)*3);//敵人的HP扣掉主角的攻擊量
										heromanMp += (attackPoint + 4) - en.defensePoint;
									}else{
										en.enemyHp -= ((attackPoint - en.defensePoint)*3);//敵人的HP扣掉主角的攻擊量
										heromanMp += attackPoint - en.defensePoint;
									}
									if (en.enemyHp <= 0) {
										en.enemyHp = 0;
									}
									if (heromanMp >= 100) {
										heromanMp = 100;
									}
									// if true then enemy death 
									if (en.enemyHp <= 0) {
										en.playeffectMusicPlayer(6);
									} else {
										if(heromanState == 2)
											en.playeffectMusicPlayer(0);
										if(heromanState == 3)
											en.playeffectMusicPlayer(1);
										if(heromanState == 4)
											en.playeffectMusicPlayer(3);
									}
								}
							}
							en.enemySetState(3);
							en.playerAttackEnemyState = 0;
						}
					}
					
				}
				
				
			}
			}
		 }
			// Per-frame visual updates run on every call, whatever the round or outcome.
			heromanHeadSprAct();
			heromanNameSprAct();
			deadlyHitEffectSprAct();
			soundWordVAct();
			// While the enemy shows state 3, 10 or 18 during the light attack, a sound word may be
			// spawned. Because the enemy state persists across frames, a new word can start as
			// soon as the previous one goes idle.
			if(heromanState == 2){
				if(en.enemyState == 3 || en.enemyState == 10 || en.enemyState == 18){
				if(isBigHit){
										
					// Entries 5 and 7 share one random row index into their position tables, so
					// the two big-hit words always appear as a matched pair.
					SoundWord sw6 = (SoundWord)soundWordV.elementAt(5);
					SoundWord sw8 = (SoundWord)soundWordV.elementAt(7);
					if(sw6.isAct == false){
						int tempx = RM.nextInt(sw6.actType4XY.length);
						sw6.soundWordSpr.setVisible(true);
						sw6.actStartX = sw6.actType4XY[tempx][0]; 
						sw6.actStartY = sw6.actType4XY[tempx][1];
						sw6.soundWordSpr.setPosition(sw6.actStartX,sw6.actStartY);
						sw6.isAct = true;
						sw8.soundWordSpr.setVisible(true);
						sw8.actStartX = sw8.actType5XY[tempx][0]; 
						sw8.actStartY = sw8.actType5XY[tempx][1];
						sw8.soundWordSpr.setPosition(sw8.actStartX,sw8.actStartY);
						sw8.isAct = true;
					}					
				}else{
						
						// Values 0 and 1 spawn one word each, and 2 and 3 spawn nothing, so each
						// frame has a 50% chance to try.
						int tempa = RM.nextInt(4);
						if(tempa == 0){
							SoundWord sw1 = (SoundWord)soundWordV.elementAt(0);
							SoundWord sw2 = (SoundWord)soundWordV.elementAt(1);
							// Both entries of the pair must be idle, so at most one of the two
							// light-hit words is active at a time.
							if(sw1.isAct == false && sw2.isAct == false){
							sw1.soundWordSpr.setVisible(true);
							// X and Y come from two separate random rows, so a start point can mix
							// two table entries.
							sw1.actStartX = sw1.actType1XY[RM.nextInt(sw1.actType1XY.length)][0]; 
							sw1.actStartY = sw1.actType1XY[RM.nextInt(sw1.actType1XY.length)][1];
							sw1.soundWordSpr.setPosition(sw1.actStartX,sw1.actStartY);
							sw1.isAct = true;
							}
						}else if(tempa == 1){
							SoundWord sw1 = (SoundWord)soundWordV.elementAt(0);
							SoundWord sw2 = (SoundWord)soundWordV.elementAt(1);
							if(sw1.isAct == false && sw2.isAct == false){
							sw2.soundWordSpr.setVisible(true);
							sw2.actStartX = sw2.actType1XY[RM.nextInt(sw1.actType1XY.length)][0]; 
							sw2.actStartY = sw2.actType1XY[RM.nextInt(sw1.actType1XY.length)][1];
							sw2.soundWordSpr.setPosition(sw2.actStartX,sw2.actStartY);
							sw2.isAct = true;
							}
						}				
				}
				}
			}else if(heromanState == 3){
				if(en.enemyState == 3 || en.enemyState == 10 || en.enemyState == 18){
					if(isBigHit){
										
						SoundWord sw6 = (SoundWord)soundWordV.elementAt(5);
						SoundWord sw8 = (SoundWord)soundWordV.elementAt(7);
						if(sw6.isAct == false){
							int tempx = RM.nextInt(sw6.actType4XY.length);
							sw6.soundWordSpr.setVisible(true);
							sw6.actStartX = sw6.actType4XY[tempx][0]; 
							sw6.actStartY = sw6.actType4XY[tempx][1];
							sw6.soundWordSpr.setPosition(sw6.actStartX,sw6.actStartY);
							sw6.isAct = true;
							sw8.soundWordSpr.setVisible(true);
							sw8.actStartX = sw8.actType5XY[tempx][0]; 
							sw8.actStartY = sw8.actType5XY[tempx][1];
							sw8.soundWordSpr.setPosition(sw8.actStartX,sw8.actStartY);
							sw8.isAct = true;
						}					
					}else{
					
							int tempa = RM.nextInt(4);
							if(tempa == 0){
								// Heavy attack uses entries 2 and 3 with the second position
								// table, with the same pairing rule as the light attack.
								SoundWord sw3 = (SoundWord)soundWordV.elementAt(2);
								SoundWord sw4 = (SoundWord)soundWordV.elementAt(3);
								if(sw3.isAct == false && sw4.isAct == false){
								sw3.soundWordSpr.setVisible(true);
								sw3.actStartX = sw3.actType2XY[RM.nextInt(sw3.actType2XY.length)][0]; 
								sw3.actStartY = sw3.actType2XY[RM.nextInt(sw3.actType2XY.length)][1];
								sw3.soundWordSpr.setPosition(sw3.actStartX,sw3.actStartY);
								sw3.isAct = true;
								}
							}else if(tempa == 1){
								SoundWord sw3 = (SoundWord)soundWordV.elementAt(2);
								SoundWord sw4 = (SoundWord)soundWordV.elementAt(3);
								if(sw3.isAct == false && sw4.isAct == false){
								sw4.soundWordSpr.setVisible(true);
								sw4.actStartX = sw4.actType2XY[RM.nextInt(sw3.actType2XY.length)][0]; 
								sw4.actStartY = sw4.actType2XY[RM.nextInt(sw3.actType2XY.length)][1];
								sw4.soundWordSpr.setPosition(sw4.actStartX,sw4.actStartY);
								sw4.isAct = true;
								}
							}						
					}
				}
			}else if(heromanState == 4){
				if(en.enemyState == 3 || en.enemyState == 10 || en.enemyState == 18){
					if(isBigHit){
										
						SoundWord sw6 = (SoundWord)soundWordV.elementAt(5);
						SoundWord sw8 = (SoundWord)soundWordV.elementAt(7);
						if(sw6.isAct == false){
							int tempx = RM.nextInt(sw6.actType4XY.length);
							sw6.soundWordSpr.setVisible(true);
							sw6.actStartX = sw6.actType4XY[tempx][0]; 
							sw6.actStartY = sw6.actType4XY[tempx][1];
							sw6.soundWordSpr.setPosition(sw6.actStartX,sw6.actStartY);
							sw6.isAct = true;
							sw8.soundWordSpr.setVisible(true);
							sw8.actStartX = sw8.actType5XY[tempx][0]; 
							sw8.actStartY = sw8.actType5XY[tempx][1];
							sw8.soundWordSpr.setPosition(sw8.actStartX,sw8.actStartY);
							sw8.isAct = true;
						}					
					}else{
					// The deadly attack's normal hit has a single word, entry 6, which starts
					// whenever it is idle.
					SoundWord sw5 = (SoundWord)soundWordV.elementAt(6);
					if(sw5.isAct == false){
					sw5.soundWordSpr.setVisible(true);
					sw5.actStartX = sw5.actType3XY[RM.nextInt(sw5.actType3XY.length)][0]; 
					sw5.actStartY = sw5.actType3XY[RM.nextInt(sw5.actType3XY.length)][1];
					sw5.soundWordSpr.setPosition(sw5.actStartX,sw5.actStartY);
					sw5.isAct = true;
					}
					}
				}
			}else if(heromanState == 6 || heromanState == 5){
				
				// While dodging, every word whose type is not 8 is stopped, and each idle type-8
				// word starts from row 1 of its table for state 6 or row 0 for state 5.
				for(int i=0;i<soundWordV.size();i++){
					SoundWord sw7 =(SoundWord)soundWordV.elementAt(i);
					if(sw7.soundWordType !=8){
						sw7.isAct = false;
					}else{
						
						if(sw7.isAct == false){							
							sw7.soundWordSpr.setVisible(true);
							if(heromanState == 6){
								sw7.actStartX = sw7.actType6XY[1][0]; 
								sw7.actStartY = sw7.actType6XY[1][1];
								sw7.soundWordSpr.setPosition(sw7.actStartX,sw7.actStartY);
							}else if(heromanState == 5){
								sw7.actStartX = sw7.actType6XY[0][0]; 
								sw7.actStartY = sw7.actType6XY[0][1];
								sw7.soundWordSpr.setPosition(sw7.actStartX,sw7.actStartY);
							}
							
							sw7.isAct = true;
						}
					}
				}
				
			}else if(heromanState == 1 || heromanState == 8){
				// Enemy states 7 or 15 pick from entries 4 and 11, and states 5 or 13 pick from
				// entries 9 and 10. Either way the word spawns only while the hero is hurt (1) or
				// breaking defence (8).
				if(en.enemyState == 7 || en.enemyState == 15){
				int tempa = RM.nextInt(4);
				if(tempa == 0){
					SoundWord sw9 = (SoundWord)soundWordV.elementAt(4);
					SoundWord sw11 = (SoundWord)soundWordV.elementAt(11);
					if(sw9.isAct == false && sw11.isAct == false){
					sw9.soundWordSpr.setVisible(true);
					sw9.actStartX = sw9.actType8XY[RM.nextInt(sw9.actType8XY.length)][0]; 
					sw9.actStartY = sw9.actType8XY[RM.nextInt(sw9.actType8XY.length)][1];
					sw9.soundWordSpr.setPosition(sw9.actStartX,sw9.actStartY);
					sw9.isAct = true;
					}
					
				}else if(tempa == 1){
					SoundWord sw9 = (SoundWord)soundWordV.elementAt(4);
					SoundWord sw11 = (SoundWord)soundWordV.elementAt(11);
					if(sw9.isAct == false && sw11.isAct == false){
					sw11.soundWordSpr.setVisible(true);
					sw11.actStartX = sw11.actType8XY[RM.nextInt(sw11.actType8XY.length)][0]; 
					sw11.actStartY = sw11.actType8XY[RM.nextInt(sw11.actType8XY.length)][1];
					sw11.soundWordSpr.setPosition(sw11.actStartX,sw11.actStartY);
					sw11.isAct = true;
					}
				}
				
				 }else if(en.enemyState == 5 || en.enemyState == 13){
					
					int tempa = RM.nextInt(4);
					if(tempa == 0){
						SoundWord sw10 = (SoundWord)soundWordV.elementAt(9);
						SoundWord sw12 = (SoundWord)soundWordV.elementAt(10);
						if(sw10.isAct == false && sw12.isAct == false){
						sw10.soundWordSpr.setVisible(true);
						sw10.actStartX = sw10.actType7XY[RM.nextInt(sw10.actType7XY.length)][0]; 
						sw10.actStartY = sw10.actType7XY[RM.nextInt(sw10.actType7XY.length)][1];
						sw10.soundWordSpr.setPosition(sw10.actStartX,sw10.actStartY);
						sw10.isAct = true;
						}
						
					}else if(tempa == 1){
						SoundWord sw10 = (SoundWord)soundWordV.elementAt(9);
						SoundWord sw12 = (SoundWord)soundWordV.elementAt(10);
						if(sw10.isAct == false && sw12.isAct == false){
						sw12.soundWordSpr.setVisible(true);
						sw12.actStartX = sw12.actType7XY[RM.nextInt(sw12.actType7XY.length)][0]; 
						sw12.actStartY = sw12.actType7XY[RM.nextInt(sw12.actType7XY.length)][1];
						sw12.soundWordSpr.setPosition(sw12.actStartX,sw12.actStartY);
						sw12.isAct = true;
						}
					}
				}					
			}
			
			
			//hitten Effect Action
			hittenEffectVAct();
			//攻擊成功和行動影像的連段同步
			if(heromanState == 2 || heromanState == 3 || heromanState == 4){
				// Enemy state 3 starts effect type 0 for a normal heavy hit and type 1 for a big
				// heavy hit or any deadly hit. The light attack starts no effect here.
				if(en.enemyState == 3){
				
				// Activating one type deactivates all other types, so at most one effect type
				// plays at a time.
				if(heromanState == 3){
					if(isBigHit == false){
							for(int i=0;i<hittenEffectV.size();i++){
							HittenEffect he =(HittenEffect)hittenEffectV.elementAt(i);
							if(he.hittenEffectType !=0){
								he.isAct = false;
							}else{
								if(he.isAct == false){		
									he.hittenEffectSpr.setVisible(true);
									// Effects start 120 pixels right of the enemy sprite's x, at
									// its y.
									he.actStartX = (en.enemySpr.getX()+120);
									he.actStartY = en.enemySpr.getY();
									he.isAct = true;
								}
							}
						}						
					}else{
						for(int i=0;i<hittenEffectV.size();i++){
							HittenEffect he =(HittenEffect)hittenEffectV.elementAt(i);
							if(he.hittenEffectType !=1){
								he.isAct = false;
							}else{
								if(he.isAct == false){		
									he.hittenEffectSpr.setVisible(true);
									he.actStartX = (en.enemySpr.getX()+120);
									he.actStartY = en.enemySpr.getY();
									he.isAct = true;
								}
							}
						}
					}					
				}else if(heromanState == 4){
					for(int i=0;i<hittenEffectV.size();i++){
						HittenEffect he =(HittenEffect)hittenEffectV.elementAt(i);
						if(he.hittenEffectType !=1){
							he.isAct = false;
						}else{
							if(he.isAct == false){		
								he.hittenEffectSpr.setVisible(true);
								he.actStartX = (en.enemySpr.getX()+120);
								he.actStartY = en.enemySpr.getY();
								he.isAct = true;
							}
						}
					}
				}
			}else if(en.enemyState == 10 || en.enemyState == 18){	

					// Enemy states 10 or 18 start effect type 2 for any of the three attacks.
					for(int i=0;i<hittenEffectV.size();i++){
						HittenEffect he =(HittenEffect)hittenEffectV.elementAt(i);
						if(he.hittenEffectType !=2){
							he.isAct = false;
						}else{
							if(he.isAct == false){		
								he.hittenEffectSpr.setVisible(true);
								he.actStartX = (en.enemySpr.getX()+120);
								he.actStartY = en.enemySpr.getY();
								he.isAct = true;
							}
						}
					}
				
				}
			}
			
			
			// Runs after the hit logic, so a state change made by the caller this frame already
			// affects the knock-down movement.
			heromanHittenAct();
		
		/* Frame Action & Character Action*/
		if (heromanState == 0) {
			// On the last frame of a sequence the sequence is reloaded directly, since
			// heromanSetState ignores an unchanged state. The call then returns without advancing
			// a frame.
			if (heromanSpr.getFrame() == heromanSpr.getFrameCount() - 1) {//重複最後動作
				heromanSpr.setFrameSequenceData(0);
				return 0;
			}
		} else if(heromanState == 2){			
			// All three attacks return 2 when their animation loops.
			if (heromanSpr.getFrame() == heromanSpr.getFrameCount() - 1) {//重複最後動作
			heromanSpr.setFrameSequenceData(2);
			return 2;
			}
		}else if(heromanState == 3){		
			if (heromanSpr.getFrame() == heromanSpr.getFrameCount() - 1) {//重複最後動作
			heromanSpr.setFrameSequenceData(3);
			return 2;
			}
		}else if(heromanState == 4){			
			if (heromanSpr.getFrame() == heromanSpr.getFrameCount() - 1) {//重複最後動作
			heromanSpr.setFrameSequenceData(4);
			return 2;
			}
		}else if (heromanState == 1) {
			if (heromanSpr.getFrame() == heromanSpr.getFrameCount() - 1) {//重複最後動作
				heromanSpr.setFrameSequenceData(1);
				return 1;
			}
		
		}else if (heromanState == 6) {
			if (heromanSpr.getFrame() == heromanSpr.getFrameCount() - 1) {//重複最後動作
				heromanSpr.setFrameSequenceData(6);
				return 6;
			}
		}else if (heromanState == 5) {
			if (heromanSpr.getFrame() == heromanSpr.getFrameCount() - 1) {//重複最後動作
				heromanSpr.setFrameSequenceData(5);
				return 5;
			}
		}else if (heromanState == 7) {
			if (heromanSpr.getFrame() == heromanSpr.getFrameCount() - 1) {//重複最後動作
				heromanSpr.setFrameSequenceData(7);
				return 7;
			}
		}else if (heromanState == 8) {
			if (heromanSpr.getFrame() == heromanSpr.getFrameCount() - 1) {//重複最後動作
				heromanSpr.setFrameSequenceData(8);
				return 8;
			}
		} else if (heromanState == 9) {
			if (heromanSpr.getFrame() == heromanSpr.getFrameCount() - 1) {//重複最後動作
				heromanSpr.setFrameSequenceData(9);
				return 9;
			}
		}
		// Both arms advance one frame; reaching here means no sequence looped this call.
		if (heromanState == 2) {
			heromanSpr.nextFrame();				
		} else {
			heromanSpr.nextFrame();
		}
		
		// 100 means the current animation is still mid-play.
		return 100;
	}
	public int heromanGetState() {
		
		return heromanState;
	}
	
	/**
	 * Paint order puts hit effects behind the body, then the back panel, name and portrait, then
	 * the bar slices over the panel and sound words on top.
	 */
	public void heromanPaint(Graphics g) {
		hittenEffectVPaint(g);
		heromanSpr.paint(g);
		// This uses the position that heromanHpSprPaint set on the previous frame.
		heromanHpBackSpr.paint(g);
		heromanNameSpr.paint(g);
		heromanHeadSpr.paint(g);
		heromanHpSprPaint(g);
		soundWordVPaint(g);
	}	
	
	/**
	 * Draws the body alone, without the bar, portrait, name or pools.
	 */
	public void heromanSprPaint(Graphics g) {
		heromanSpr.paint(g);
	}	
	
	public void heromanSetPosition(int x,int y) {
		heromanSpr.setPosition(x, y);
	}	
	
	/**
	 * Closes and clears every filled sound slot; null slots are skipped.
	 */
	private void closeEffectMusic() {
		for(int i=0;i<effectMusicPlayer.length;i++){
			if(effectMusicPlayer[i] != null){
				System.out.println("heroman刪除音效前");
				effectMusicPlayer[i].close();
				effectMusicPlayer[i] = null;
				System.out.println("heroman刪除音效後");
				System.gc();
			}
		}		
	}
	
	/**
	 * Builds the non-repeating wav player for slot type at the current volume. type must be 0 to
	 * 4, the array length.
	 */
	public void makEffectMusicPlayer(int type){
		// The old player is dropped without close(); only closeEffectMusic closes players.
		if(effectMusicPlayer[type] != null){
			effectMusicPlayer[type] = null;
			System.gc();
		}

		if(type == 0 ){
			effectMusicPlayer[0] = new SoundObj("/sounds/effect/playerlighthit.wav","audio/x-wav");
			effectMusicPlayer[0].set_IsRepeat(false);
			effectMusicPlayer[0].setVolume(kcp.getVolume());
		}else if(type == 1){
			effectMusicPlayer[1] = new SoundObj("/sounds/effect/playerheavyhit.wav","audio/x-wav");
			effectMusicPlayer[1].set_IsRepeat(false);
			effectMusicPlayer[1].setVolume(kcp.getVolume());
		}else if(type == 2){
			effectMusicPlayer[2] = new SoundObj("/sounds/effect/defence.wav","audio/x-wav");
			effectMusicPlayer[2].set_IsRepeat(false);
			effectMusicPlayer[2].setVolume(kcp.getVolume());
		}else if(type == 3){
			effectMusicPlayer[3] = new SoundObj("/sounds/effect/hide.wav","audio/x-wav");
			effectMusicPlayer[3].set_IsRepeat(false);
			effectMusicPlayer[3].setVolume(kcp.getVolume());
		}else if(type == 4){
			effectMusicPlayer[4] = new SoundObj("/sounds/effect/playerlasthit.wav","audio/x-wav");
			effectMusicPlayer[4].set_IsRepeat(false);
			effectMusicPlayer[4].setVolume(kcp.getVolume());
		}
	}
	
	/**
	 * Plays the sound in slot type if that slot holds a player.
	 */
	public void playeffectMusicPlayer(int type){
		if(type == type && effectMusicPlayer[type] != null){
			effectMusicPlayer[type].playSound(1);
		}
	}
	
	/**
	 * Takes the play-area origin from kcp's screen offset; Screen176 does the same.
	 */
	private void Screen240() {

		bgX = kcp.screenX;
		bgY = kcp.screenY;
	}
	
	private void Screen176() {

		bgX = kcp.screenX;
		bgY = kcp.screenY;
	}
	
	/**
	 * Nulls only the local parameter before a collection hint, so the caller's field keeps its
	 * reference until the caller assigns a new sprite.
	 */
	private void checkSprNull(Sprite spr){
		if (spr != null){
			spr = null;
			System.gc();
			}
	}
	
	/**
	 * Same as checkSprNull for a NewSprite: only the local copy of the reference is cleared.
	 */
	private void checkNewSprNull(NewSprite nspr){
		if (nspr != null){
			nspr = null;
			System.gc();
			}
	}
}
