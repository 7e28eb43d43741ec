/*
 * Models one enemy: per-type stats, an animated body sprite, pooled damage-number and soul
 * pop-ups, and timers for attacks and short retreats. The caller drives it once per tick through
 * monsterAction, which measures the vertical gap to the hero, spawns and updates pop-ups, then
 * either advances the body animation or reports that a cycle finished. State changes go through
 * monsterSetState, which maps each state to a frame sequence. The caller also sets isHurt and
 * hurtNum and tests contact with monsterHittenDet and attackTimeCount.
 */
package com.fenvinix.game;

import com.fenvinix.title.KeyCodePerformer;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import kiwi.database.newsprite.NewSprite;

public class Monster {
	/**
	 * One generator supplies every random stat, pop-up offset and move-back roll for this monster.
	 */
	Random RM = new Random();		
	/**
	 * Picks the dying animation: 0 or 1 use sequences 7 and 6, while 2 or 3 reuse the hurt
	 * sequences 5 and 4. Any other value leaves the sequence unchanged.
	 */
	public int deadType;
	public boolean isDead;
	
	private int bgX;
	private int bgY;
	
	public int monType;
	public int Hp;	
	public int attackPoint;
	public int defensePoint;
	public int attackSpeed;
	public int attackSpeedLimit;	
	public int attackRange;
	public int moveSpeed;
	public int deadEffectType;
	public int score;	
	public boolean isMonsterAttack;
	
	private NewSprite bodySpr;	
	public int monsterHeroRange;	
	public int deadDelayTime;	

	/**
	 * States run from 0 to 9, so none equals 100, the value monsterAction returns while an
	 * animation is still running. They are final with constant initializers, so they can be case
	 * labels in monsterSetState.
	 */
	public final int walkLeft= 0;
	public final int walkRight = 1;
	public final int hurtLeft= 2;
	public final int hurtRight = 3;
	public final int attackLeft= 4;
	public final int attackRight = 5;
	public final int deadLeft= 6;
	public final int deadRight = 7;
	public final int standByLeft= 8;
	public final int standByRight = 9;
	public int monsterState;	
	public int monsterDir;
	
	public boolean isHurtNumSprMove;
	private int hurtNumSprMoveTime;		
	private int hurtNumSprStartX;	
	private int hurtNumSprStartY;	
	private int hurtMoveNum;	
	/**
	 * Set together with isHurt (and isBigHurt for the large pop-up) before the next hurtNumSprAct
	 * call, which uses them and then clears isHurt.
	 */
	public int hurtNum;	
	public boolean isHurt;
	public boolean isBigHurt;
	
	/**
	 * Vertical gap to the hero from the last call. monsterMovePoint holds bands derived from the
	 * largest gap seen so far: [0] the maximum, [1] two thirds of it, [2] one third.
	 */
	public int monsterMoveRang;	
	public int [] monsterMovePoint = new int[3];
	public boolean isMonsterMoveBack;
	public int monsterMoveBackTime;
	
	/**
	 * Each pool gets two entries only when the monster is built as a copy. A shared-sprite monster
	 * keeps them empty, so it shows no damage numbers or souls.
	 */
	public Vector hurtNumV= new Vector();
	public Vector BigHurtNumV= new Vector();
	public Vector soulV= new Vector();
	
	public Monster(int montype, int mondir, boolean iscopy, 
			NewSprite bodySprite, NewSprite hurtNumSprite, NewSprite bigHurtNumSprite, NewSprite soulSprite) {
			// Widths from 177 to 239 match neither branch, so bgX and bgY keep their default of 0.
			if (KeyCodePerformer.DEFAULT_WIDTH >= 240) {
				Screen240();
			} else if (KeyCodePerformer.DEFAULT_WIDTH <= 176) {
				Screen176();
			}
			
			monType = montype;
			monsterDir = mondir;
			dataLoad(montype, mondir, iscopy, bodySprite, hurtNumSprite, bigHurtNumSprite, soulSprite);
		}
	
	/**
	 * With iscopy the monster gets its own sprite copy and filled pop-up pools. Without it, the
	 * caller's sprite is used directly after the type block.
	 */
	private void dataLoad(int type, int dir, boolean iscopy, 
			NewSprite bodySprite, NewSprite hurtNumSprite, NewSprite bigHurtNumSprite, NewSprite soulSprite) {
		if (type == 0) {
			if (iscopy) {
				bodySpr = new NewSprite(bodySprite);
				for (int i = 0; i < 2; i++) {
					hurtNumV.addElement(new HurtNum(0, hurtNumSprite));	
					BigHurtNumV.addElement(new HurtNum(1, bigHurtNumSprite));	
					soulV.addElement(new Effect(0, soulSprite));	
				}
			}
			Hp = 10;
			attackPoint = 20;
			defensePoint = 0;
			attackSpeedLimit = 40;
			// Starting just below the limit makes the first attack come early. With 35 and a limit
			// of 40, attackTimeCount returns false five times and true on the sixth call.
			attackSpeed = attackSpeedLimit - 5;
			attackRange = 20;
			// nextInt(6) gives 0 to 5, so the speed is 12 to 17.
			moveSpeed = RM.nextInt(6) + 12;;
			deadEffectType = RM.nextInt(2);
			score = 70;
			
		} else if (type == 1) {
			if (iscopy) {
				bodySpr = new NewSprite(bodySprite);
				for (int i = 0; i < 2; i++) {
					hurtNumV.addElement(new HurtNum(0, hurtNumSprite));	
					BigHurtNumV.addElement(new HurtNum(1, bigHurtNumSprite));	
					soulV.addElement(new Effect(0, soulSprite));	
				}
			}
			Hp = 10;
			attackPoint = 20;
			defensePoint = 1;
			attackSpeedLimit = 50;
			attackSpeed = attackSpeedLimit - 10;
			attackRange = 10;
			// Speed is 15 to 24.
			moveSpeed = RM.nextInt(10) + 15;
			deadEffectType = RM.nextInt(2);
			score = 95;
			
		} else if (type == 2) {
			if (iscopy) {
				bodySpr = new NewSprite(bodySprite);
				for (int i = 0; i < 2; i++) {
					hurtNumV.addElement(new HurtNum(0, hurtNumSprite));	
					BigHurtNumV.addElement(new HurtNum(1, bigHurtNumSprite));	
					soulV.addElement(new Effect(0, soulSprite));	
				}
			}
			Hp = 10;
			attackPoint = 20;
			defensePoint = 2;
			attackSpeedLimit = 60;
			attackSpeed = attackSpeedLimit - 2;
			attackRange = 10;
			moveSpeed = RM.nextInt(6) + 10;;
			deadEffectType = RM.nextInt(2);
			score = 123;
			
		} else if (type == 3) {
			if (iscopy) {
				bodySpr = new NewSprite(bodySprite);
				for (int i = 0; i < 2; i++) {
					hurtNumV.addElement(new HurtNum(0, hurtNumSprite));	
					BigHurtNumV.addElement(new HurtNum(1, bigHurtNumSprite));	
					soulV.addElement(new Effect(0, soulSprite));	
				}
			}
			int tempa = RM.nextInt(2);
			tempa = 0;
			if (tempa == 0) {
				Hp = 20;
				attackPoint = 20;
				defensePoint = 2;
				attackSpeedLimit = 60;
				attackSpeed = attackSpeedLimit - 10;
				attackRange = 10;
				moveSpeed = RM.nextInt(4) + 10;;
				deadEffectType = RM.nextInt(2);
				score = 150;
			}
			
		} else if (type == 4) {
			if (iscopy) {
				bodySpr = new NewSprite(bodySprite);
				for (int i = 0; i < 2; i++) {
					hurtNumV.addElement(new HurtNum(0, hurtNumSprite));	
					BigHurtNumV.addElement(new HurtNum(1, bigHurtNumSprite));	
					soulV.addElement(new Effect(0, soulSprite));	
				}
			}
			Hp = 30;
			attackPoint = 20;
			defensePoint = 2;
			attackSpeedLimit = 60;
			attackSpeed = attackSpeedLimit - 10;
			attackRange = 10;
			// A fixed start of 6; for type 4, monsterAction then resets speed and attack limit
			// from Hp.
			moveSpeed = 10 - 4;
			deadEffectType = RM.nextInt(2);
			score = 195;
		}
		
		// Without a copy, the sprite is shared, so moving or animating this monster changes the
		// same object every other holder of that sprite uses.
		if (!iscopy) {
			bodySpr = bodySprite;
		}
		// Direction 0 is the walkLeft state, which shows sequence 1; direction 1 shows sequence 0.
		// Any other dir sets neither state nor sequence.
		if (dir == 0) {
			monsterState = walkLeft;
			bodySpr.setFrameSequenceData(walkRight);
			
		} else if (dir == 1) {
			monsterState = walkRight;
			bodySpr.setFrameSequenceData(walkLeft);
		}
		
	}
	
	public void monsterAndHeroMoveRang(Hero heroman) {
		// The bands are rebuilt from the gap computed on the previous call, so they lag one tick.
		// A gap of 90 gives bands 90, 60 and 30.
		if (monsterMoveRang > monsterMovePoint[0]) {
			monsterMovePoint[0] = monsterMoveRang;
			monsterMovePoint[1] = monsterMoveRang - monsterMoveRang / 3;
			monsterMovePoint[2] = monsterMoveRang / 3;		
		}
		
		if (monsterDir == 1) {
			// Both directions give the space between the monster's facing edge and the hero's Y,
			// so approaching lowers the value.
			monsterMoveRang = bodySpr.getY() - heroman.heroGetY() - bodySpr.getHeight();
		} else if (monsterDir == 0) {
			monsterMoveRang = heroman.heroGetY() - bodySpr.getHeight() - bodySpr.getY();
		}
		
		// only in the closest range band may the monster start to move back
		if ((monsterMoveRang < monsterMovePoint[1] || monsterMoveRang > monsterMovePoint[0])
				&& (monsterMoveRang < monsterMovePoint[2] || monsterMoveRang > monsterMovePoint[1])
				&& monsterMoveRang <= monsterMovePoint[2]) {
			// Inside the band there is a 1-in-10 chance per call to start a move-back, and it is
			// never restarted while one is running.
			int tempa = RM.nextInt(10);
			if (tempa == 0 && !isMonsterMoveBack) {
				isMonsterMoveBack = true;				
			}
		}
		// The starting call already counts 1, so the flag stays set through three more calls and
		// clears on the fifth.
		if (isMonsterMoveBack) {
			monsterMoveBackTime++;
			if (monsterMoveBackTime >= 5) {
				monsterMoveBackTime = 0;
				isMonsterMoveBack = false;
			}			
		}
	
	}
	
	/**
	 * Turns a pending hit into at most one pop-up, then advances every pooled number and soul each
	 * call, whether hit or not.
	 */
	public void hurtNumSprAct(Hero heroman) {
		if (isHurt) {
			if (isBigHurt) {
				for (int i = 0; i < BigHurtNumV.size(); i++) {
					HurtNum hn = (HurtNum) BigHurtNumV.elementAt(i);
					
					// Takes the first idle entry. If both are busy, the hit gets no number.
					if (!hn.isAct) {
						hn.isAct = true;
						hn.hurtNum = hurtNum;

						hn.hurtNumSpr.setFrameSequenceData(0);
						hn.hurtNumSpr.setFrame(0);

						hn.hurtNumSpr.setVisible(true);
						hn.xLoc = bodySpr.getX() + (RM.nextInt(30));
						// Centres the number vertically on the body, with a random 0 to 29 pixel
						// offset to the right.
						hn.yLoc = bodySpr.getY() + (bodySpr.getHeight() / 2) - (hn.hurtNumSpr.getHeight() / 2);
						break;
					}				
				}
				// Souls spawn only for big hits while the hero's power is off, carrying the same
				// damage value.
				if (!heroman.isPowerOn) {
					for (int i = 0; i < soulV.size(); i++) {
						Effect ef = (Effect) soulV.elementAt(i);
						
						// A soul counts as free only when both of its activity flags are clear.
						if (!ef.isAct && !ef.isAct2) {						
							ef.isAct = true;
							int movetemp = RM.nextInt(2);
							ef.moveType = movetemp;
							ef.soulNum = hurtNum;
							ef.soulSpr.setVisible(true);
							ef.xLoc = bodySpr.getX() + (RM.nextInt(60));
							ef.yLoc = bodySpr.getY() + (bodySpr.getHeight() / 2) - (ef.soulSpr.getHeight() / 2);
							// cx and cy keep the spawn point alongside the moving xLoc and yLoc.
							ef.cx = ef.xLoc;
							ef.cy = ef.yLoc;
							ef.soulSpr.setPosition(ef.xLoc, ef.yLoc);
							break;
						}				
					}
				}
			} else {
				for (int i = 0; i < hurtNumV.size(); i++) {
					HurtNum hn = (HurtNum) hurtNumV.elementAt(i);
					if (!hn.isAct) {
						hn.isAct = true;
						hn.hurtNum = hurtNum;

						hn.hurtNumSpr.setFrameSequenceData(0);
						hn.hurtNumSpr.setFrame(0);

						hn.hurtNumSpr.setVisible(true);
						hn.xLoc = bodySpr.getX() + (RM.nextInt(30));
						hn.yLoc = bodySpr.getY() + (bodySpr.getHeight() / 2) - (hn.hurtNumSpr.getHeight() / 2);
						break;
					}				
				}				
			}
			
			// Clearing the flag makes one hit give one pop-up, even if the pools were full.
			isHurt = false;
		}
		
		for (int i = 0; i < hurtNumV.size(); i++) {
			HurtNum hn = (HurtNum) hurtNumV.elementAt(i);			
			hn.hurtNumAction();
		}		
		for (int i = 0; i < BigHurtNumV.size(); i++) {
			HurtNum hn = (HurtNum) BigHurtNumV.elementAt(i);			
			hn.hurtNumAction();
		}
		for (int i = 0; i < soulV.size(); i++) {
			Effect ef = (Effect) soulV.elementAt(i);
			// Souls are steered toward a point 20 pixels left of and 10 above the hero's
			// ApFireSpr.
			ef.soulAction(heroman.ApFireSpr.getX() - 20, heroman.ApFireSpr.getY() - 10, heroman);			
		}
	}
		
	// the sprite's frame sequence indices do not follow the state numbering
	public void monsterSetState(int monsterstate) {
		// Setting the current state again does nothing, so repeated calls don't re-select its
		// sequence.
		if (monsterstate != monsterState) {
			monsterState = monsterstate;
			switch (monsterState) {
			case walkLeft:
				bodySpr.setFrameSequenceData(walkRight);
				break;
			case walkRight:
				bodySpr.setFrameSequenceData(walkLeft);
				break;
			case hurtLeft:
				bodySpr.setFrameSequenceData(5);
				break;
			case hurtRight:
				bodySpr.setFrameSequenceData(4);
				break;
			case attackLeft:
				bodySpr.setFrameSequenceData(3);
				break;
			case attackRight:
				bodySpr.setFrameSequenceData(2);
				break;
			case deadLeft:
				// Dead types 2 and 3 borrow the hurt sequences for the matching side.
				if (deadType == 0 || deadType == 1) {
					bodySpr.setFrameSequenceData(deadRight);
					
				} else if (deadType == 2 || deadType == 3) {
					bodySpr.setFrameSequenceData(5);
				}			
				break;
			case deadRight:
				if (deadType == 0 || deadType == 1) {
					bodySpr.setFrameSequenceData(deadLeft);
					
				} else if (deadType == 2 || deadType == 3) {
					bodySpr.setFrameSequenceData(4);
				}
				break;
			case standByLeft:
				bodySpr.setFrameSequenceData(walkRight);
				break;
			case standByRight:
				bodySpr.setFrameSequenceData(walkLeft);
				break;
			
			default:
				break;
			}					
		
		}
	}
	
	/**
	 * When the current sequence sits on its last frame, the sequence is re-selected and the state
	 * is returned without advancing, telling the caller a cycle ended. Otherwise the frame
	 * advances and 100 comes back.
	 */
	public int monsterAction(Hero heroman) {
		monsterAndHeroMoveRang(heroman);
		hurtNumSprAct(heroman);
		
		if (monsterState == walkLeft) {
			if (bodySpr.getFrame() == bodySpr.getFrameCount() - 1) {
				bodySpr.setFrameSequenceData(walkRight);
				return walkLeft;
			}
			
		} else if (monsterState == walkRight) {
			if (bodySpr.getFrame() == bodySpr.getFrameCount() - 1) {
				bodySpr.setFrameSequenceData(walkLeft);
				return walkRight;
			}
			
		} else if (monsterState == hurtLeft) {
			if (bodySpr.getFrame() == bodySpr.getFrameCount() - 1) {
				bodySpr.setFrameSequenceData(5);
				return hurtLeft;
			}
			
		} else if (monsterState == hurtRight) {
			if (bodySpr.getFrame() == bodySpr.getFrameCount() - 1) {
				bodySpr.setFrameSequenceData(4);
				return hurtRight;
			}
			
		} else if (monsterState == attackLeft) {
			if (bodySpr.getFrame() == bodySpr.getFrameCount() - 1) {
				bodySpr.setFrameSequenceData(3);
				return attackLeft;
			}
			
		} else if (monsterState == attackRight) {
			if (bodySpr.getFrame() == bodySpr.getFrameCount() - 1) {
				bodySpr.setFrameSequenceData(2);
				return attackRight;
			}
			
		} else if (monsterState == deadLeft) {
			if (bodySpr.getFrame() == bodySpr.getFrameCount() - 1) {
				if (deadType == 0 || deadType == 1) {
					bodySpr.setFrameSequenceData(deadRight);
					
				} else if (deadType == 2 || deadType == 3) {
					bodySpr.setFrameSequenceData(5);
				}				
				return deadLeft;
			}
			
		} else if (monsterState == deadRight) {
			if (bodySpr.getFrame() == bodySpr.getFrameCount() - 1) {
				if (deadType == 0 || deadType == 1) {
					bodySpr.setFrameSequenceData(deadLeft);
					
				} else if (deadType == 2 || deadType == 3) {
					bodySpr.setFrameSequenceData(4);
				}				
				return deadRight;
			}
		}
		
		if (monsterState == standByLeft) {
			if (bodySpr.getFrame() == bodySpr.getFrameCount() - 1) {
				bodySpr.setFrameSequenceData(walkRight);
				return standByLeft;
			}
			
		} else if (monsterState == standByRight) {
			if (bodySpr.getFrame() == bodySpr.getFrameCount() - 1) {
				bodySpr.setFrameSequenceData(walkLeft);
				return standByRight;
			}
			
		}
		
		// Type 4 speeds up as it loses Hp. At Hp 30 it passes the plain wait time, moves at 6 and
		// has an attack limit of 50. From 10 down it passes eight times the wait time, moves at 12
		// and has a limit of 30.
		if (monType == 4) {
			if (Hp <= 10) {
				bodySpr.nextFrame(bodySpr.getWaitTime() * 8);
				moveSpeed = 12;
				attackSpeedLimit = 30;
			} else if (Hp >= 11 && Hp <= 20) {
				bodySpr.nextFrame(bodySpr.getWaitTime() * 4);
				moveSpeed = 9;
				attackSpeedLimit = 40;
			} else if (Hp >= 21 && Hp <= 30) {
				bodySpr.nextFrame(bodySpr.getWaitTime());
				moveSpeed = 6;
				attackSpeedLimit = 50;
			}
		} else {
			bodySpr.nextFrame(bodySpr.getWaitTime());
		
		}
		
		// 100 matches no state constant, so it means no cycle finished this call.
		return 100;
	}
	
	public int monsterGetState() {
		return monsterState;
	}
	
	/**
	 * Direction 0 tests the upper two thirds of the body, and direction 1 tests a box shifted down
	 * a third. For height 30 at y 0, these are 0 to 20 and 10 to 40.
	 */
	public boolean monsterHittenDet(int dir, Hero heroman) {
		// The result is also kept in isMonsterAttack, which is cleared first so a miss overwrites
		// an earlier hit.
		isMonsterAttack = false;
		if (dir == 0 ) {
			if (isColide(bodySpr.getX(), bodySpr.getY(), 
					bodySpr.getWidth(), bodySpr.getHeight() - (bodySpr.getHeight() / 3), 
					heroman.heroGetX(), heroman.heroGetY(), 
					heroman.heroGetWidth(), heroman.heroGetHeight())) {
				isMonsterAttack = true;
			}
		} else if (dir == 1) {
			if (Monster.isColide(bodySpr.getX(), bodySpr.getY() + (bodySpr.getHeight() / 3), 
					bodySpr.getWidth(), bodySpr.getHeight(), 
					heroman.heroGetX(), heroman.heroGetY(), 
					heroman.heroGetWidth(), heroman.heroGetHeight())) {
				isMonsterAttack = true;
			}			
		}
		return isMonsterAttack;
	}
	
	/**
	 * Counts up to attackSpeedLimit and then fires, resetting to 0, so from zero a limit of 40
	 * returns true once every 41 calls.
	 */
	public boolean attackTimeCount() {
		boolean isattack = false;		
		if (attackSpeed < attackSpeedLimit) {
			attackSpeed++;
			isattack = false;
		} else {
			attackSpeed = 0;
			isattack = true;
		}		
		return isattack;		
	}

	/**
	 * Edges that touch count as overlap: a box at x 0 with width 10 and one at x 10 collide,
	 * because 10 < 10 is false.
	 */
	public static boolean isColide(int x1,int y1,int w1,int h1,int x2,int y2,int w2,int h2) {

		if (x1+w1<x2||x2+w2<x1||y1+h1<y2||y2+h2<y1)
		{
			return false;
		}
		else
			return true;
	}
	
	public void monsterSetPosition(int x, int y) {
		bodySpr.setPosition(x, y);

	}
	
	public void monsterMove(int x, int y) {
		bodySpr.move(x, y);

	}
	
	/**
	 * The body is drawn first and the numbers after it, so damage numbers appear on top. Souls are
	 * left to monsterSoulPaint.
	 */
	public void monsterPaint(Graphics g) {
		bodySpr.paint(g);
		for (int i = 0; i < BigHurtNumV.size(); i++) {
			HurtNum hn = (HurtNum) BigHurtNumV.elementAt(i);			
			hn.hurtNumPaint(g);
		}
		for (int i = 0; i < hurtNumV.size(); i++) {
			HurtNum hn = (HurtNum) hurtNumV.elementAt(i);			
			hn.hurtNumPaint(g);
		}
	}
	
	/**
	 * Drawn separately so the caller can layer souls apart from the body.
	 */
	public void monsterSoulPaint(Graphics g) {
		for (int i = 0; i < soulV.size(); i++) {
			Effect ef = (Effect) soulV.elementAt(i);			
			ef.soulPaint(g);
		}
	}
	/**
	 * These accessors read the body sprite, so with a shared sprite they report the shared
	 * position and frame.
	 */
	public int monsterGetX() {
		return bodySpr.getX();

	}
	
	public int monsterGetY() {
		return bodySpr.getY();

	}
	
	public int monsterGetWidth() {
		return bodySpr.getWidth();

	}
	
	public int monsterGetHeight() {
		return bodySpr.getHeight();

	}
	
	public int monsterGetFrameSequenceData() {
		return bodySpr.getFrameSequenceData();
	}
	
	public int monsterGetFrame() {
		return bodySpr.getFrame();
	}
	
	public int monsterGetFrameCount() {
		return bodySpr.getFrameCount();
	}
	
	public void monsterSetVisible(boolean visible) {
		bodySpr.setVisible(visible);
	}
	
	public boolean monsterGetVisible() {
		return bodySpr.isVisible();
	}
	
	private void Screen240(){
		
		bgX = KeyCodePerformer.screenX;
		
		bgY = KeyCodePerformer.screenY;
		
		
	}
	private void Screen176(){
		
		bgX = KeyCodePerformer.screenX;
		
		bgY = KeyCodePerformer.screenY;
		
		
	}
}
