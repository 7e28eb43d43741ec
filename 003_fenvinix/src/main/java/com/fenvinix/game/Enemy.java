/*
 * Runs one opponent in a turn-based fight. It loads the opponent's stats, sprites, talk bubbles,
 * hit effects and sound slots, then on each game tick decides and resolves its moves and paints it
 * with its HUD. On the opponent's turn (isMyRound), enemyAction runs a stand-by countdown, picks a
 * light or heavy wind-up, counts it down, and then writes damage, MP gain and a new state straight
 * into the passed Heroman. Off turn it may play taunting special animations. enemySetState swaps
 * the animation on a state change, and enemyPaint draws the body and HUD from the same state and
 * countdown fields that enemyAction updates.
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

/**
 * Its fields are public, and enemyAction writes into Heroman's public fields the same way. The
 * integer state constants below double as the frame-sequence ids passed to
 * NewSprite.setFrameSequenceData, so a state and its animation share one number.
 */
public class Enemy {
	/**
	 * One generator serves every random roll in this class: attack choice, skill toggles, feints,
	 * special moves, talk, shake offsets and the positions used by the skill tricks.
	 */
	Random RM = new Random();
	/**
	 * Read in the constructor for the screen width and origin, and in makEffectMusicPlayer for the
	 * effect volume.
	 */
	KeyCodePerformer kcp;

	/**
	 * Screen origin copied from kcp. Every sprite position in this class is an offset from it, so
	 * it must be set before any sprite is placed.
	 */
	private int bgX, bgY;

	public boolean isEnemyDead;
	/**敵人種類 0 1 2 3*/
	public int enemyType;
	/**敵人hp*/
	public int enemyHp;
	/**敵人暫存hp*/
	public int enemyHpTemp;
	/**敵人mp*/
	public int enemyMp;
	/**攻擊種類*/
	public int attackType;
	/**攻擊力*/
	public int attackPoint;
	/**防禦力*/
	public int defensePoint;
	/**格擋成功時傷害除數*/
	public int defenseSuccessPoint;
	/**閃躲率 腳*/
	public int hideChance1;
	/**閃躲率 手*/
	public int hideChance2;
	/**閃躲率 頭*/
	public int hideChance3;
	/**閃躲率 組合性*/
	public int hideChance4;
	/**防禦率*/
	public int defenceChance;
	/**攻擊率*/
	public int attackChance;
	/**強打率*/
	public int bigHitChance;
	/**玩家攻擊後被攻擊機率*/
	public int playerRehitEnemyDefenceChance;

	public int attackBackMove;
	/**輪到誰出招*/
	public boolean isMyRound;
	/**是否玩家使用閃躲*/
	public boolean isPlayerPressHide;
	public boolean isPlayerPaintHide;
	/**敵人圖像*/
	public NewSprite enemySpr;
	/**數字對應狀態 用於setFrameSequenceData*/
	/**敵人平時待機 一般*/
	public final int normalStandBy = 0;
	/**敵人出拳攻擊1*/
	public final int attack1 = 5;
	/**敵人出拳攻擊1 前置動作*/
	public final int attack1Before = 4;
	/**敵人出拳攻擊2*/
	public final int attack2 = 7;
	/**敵人出拳攻擊2 前置動作*/
	public final int attack2Before = 6;

	/**
	 * Super-attack state. enemySetState plays sequence 999 for it, and a hurt hero during it arms
	 * hit effect type 1 in enemyAction.
	 */
	public final int attack3 = 999;

	/**
	 * Wind-up for attack3. enemySetState plays the attack2Before sequence for it, and when that
	 * animation ends the sequence is reset to hurt, not to itself.
	 */
	public final int attack3Before = 1000;
	/**敵人閃躲動作 右*/
	public final int hideR = 9;
	/**敵人閃躲動作 左*/
	public final int hideL = 8;
	/**敵人死亡*/
	public final int death = 11;
	/**敵人正中拳頭*/
	public final int hurt = 3;
	/**打破防禦*/
	public final int defenceBreak = 10;
	/**敵人待機 虛弱*/
	public final int weakStandBy = 2;
	/**敵人出拳攻擊 弱前置動作*/
	public final int weakAttack1Before = 12;
	/**敵人出拳攻擊 弱*/
	public final int weakAttack1 = 13;

	/**
	 * Weak-state heavy wind-up. It is chosen when the attack roll fails while the enemy is in
	 * weakStandBy.
	 */
	public final int weakAttack2Before = 14;

	/**
	 * Weak-state heavy punch. It deals the same doubled damage as attack2.
	 */
	public final int weakAttack2 = 15;
	/**敵人閃躲動作 弱 右*/
	public final int weakHideR = 17;
	/**敵人閃躲動作 弱 左*/
	public final int weakHideL = 16;
	/**敵人因虛弱狀態 打破防禦*/
	public final int weakDefenceBreak = 18;
	/**敵人特殊動作  看外面*/
	public final int specialLook = 1;
	/**敵人特殊動作 打破防禦*/
	public final int specialDefenceBreak = 21;
	/**敵人特殊動作 閃躲 左*/
	public final int specialHideL = 22;
	/**敵人特殊動作 閃躲 右*/
	public final int specialHideR = 23;
	/**敵人特殊動作 弱 打破防禦*/
	public final int specialWeakDefenceBreak = 26;
	/**敵人特殊動作 弱 閃躲 左*/
	public final int specialWeakHideL = 27;
	/**敵人特殊動作 弱 閃躲 右*/
	public final int specialWeakHideR = 28;

	/**敵人行動*/
	public int enemyState;
	/**countdown 用來計算 normal */
	public int normalCountDownTime;
	/**countdown 用來決定 normal */
	public int normalEndCountDownTime;
	/**countdown 用來計算 前置動作時間*/
	public int attackBeforeCountDownTime;
	/**countdown 用來決定 攻擊1 前置動作時間*/
	public int attackBeforeEndCountDownTime1;
	/**countdown 用來決定 攻擊2 前置動作時間*/
	public int attackBeforeEndCountDownTime2;
	/**是否在前置動作*/
	public boolean isAttackBefore;
	/**是否在攻擊*/
	public boolean isAttack;

	public int playerAttackEnemyState;
	/**敵人交談起始時間*/
	public int enemyTalkStartTime;
	/**敵人交談endtime*/
	public int enemyTalkEndTime;
	/**敵人要發言的機率*/
	public int enemyTalkChance;

	/**玩家重擊敵人*/
	public boolean isPlayerRehitEnemy;
	public int playerRehitEnemyCount;
	/**
	 * Compared with RM.nextInt(100) after each dodged punch. dataLoad sets it to 100 for every
	 * type, and since the roll is 0..99, every dodge then sets isPlayerRehitEnemy.
	 */
	public int playerRehitEnemyChance;
	public int playerRehitEnemyTime;

	/**hp狀態時間計算*/
	public int enemyHpActTime;
	/**敵人hp bar*/
	public Sprite enemyHpSpr;
	/**敵人hp 紅光*/
	public Sprite enemyHpLightSpr;
	/**敵人高hp bar*/
	public Sprite enemyHighHpSpr;
	/**敵人hp 背景*/
	public Sprite enemyHpBackSpr;
	/**敵人頭像*/
	public Sprite enemyHeadSpr;
	/**敵人名子*/
	public Sprite enemyNameSpr;

	/**
	 * MP gauge, cut by enemyMpSprLoad into 215 stacked frames the full width of the image.
	 */
	public Sprite enemyMpSpr;
	/**擊中效果*/
	public Vector hittenEffectV = new Vector();
	/**發言內容 */
	public Vector talkV = new Vector();
	public boolean isTalk;
	/**聲波字*/
	public Vector soundWordV = new Vector();
	/**集中線*/
	public Vector speedLineV = new Vector();

	/**敵人特殊招式開始*/
	public int enemySpecialMoveStartTime;
	/**敵人特殊招式結束*/
	public int enemySpecialMoveEndTime;
	/**是否敵人使用特殊招式 true 特殊 false 一般*/
	public boolean isEnemySpecialMove;

	/**
	 * Re-rolled 50/50 at each wind-up for types 0 and 1, and for type 2 on heavy wind-ups only.
	 * Type 3 never sets it, and type 2 keeps the previous value on light wind-ups. It is read by
	 * enemySkillAct and by the type 2 frame handling in enemySetState and enemyAction.
	 */
	public boolean isSkillOn;
	/**
	 * Seven sound slots, whose index matches the file order in makEffectMusicPlayer. A slot left
	 * null is skipped by playeffectMusicPlayer.
	 */
	public SoundObj effectMusicPlayer[] = new SoundObj[7];

	/**
	 * Builds the opponent of type enemy (0..3) from an existing NewSprite. The screen origin is
	 * read first because dataLoad and the HUD loaders position sprites relative to bgX/bgY. All
	 * loaders must finish before enemyPaint, which paints each HUD sprite without checking it.
	 */
	public Enemy(int enemy, NewSprite spr) {
		System.out.println("in enemy load");
		// 讀取螢幕解析度資訊
		if (kcp.DEFAULT_WIDTH >= 240) {
			// 240
			// 最佳解析
			Screen240();
		} else if (kcp.DEFAULT_WIDTH <= 176) {
			// 176
			// 普及解析
			Screen176();
		}

		// Drops the array built by the field initialiser before a fresh seven-slot array replaces
		// it.
		if (effectMusicPlayer != null) {
			effectMusicPlayer = null;
			System.gc();
			System.out.println("enemy cancel music");
		}

		effectMusicPlayer = new SoundObj[7];
		// Closes any player held in the new array, then loads slots 0..6 in index order.
		closeEffectMusic();
		for (int i = 0; i < effectMusicPlayer.length; i++) {
			makEffectMusicPlayer(i);
		}
		// Stats, sprite copy, talk bubbles and hit effects come first. The HUD loaders after it
		// only need bgX/bgY and the type index.
		dataLoad(enemy, spr);
		enemyHpBackSprLoad();
		enemyHpLightSprLoad();
		enemyHighHpSprLoad();
		enemyHpSprLoad();
		enemyHeadSprLoad(enemy);
		enemyNameSprLoad(enemy);
		enemyMpSprLoad();
	}

	/**
	 * Copies spr into enemySpr, builds the five Talk bubbles and the hit effects, then sets the
	 * fixed combat table for the type. enemyHp, enemyHpTemp and enemyMp start at 0 for every type.
	 * A type outside 0..3 gets only the sprite copy and the final stand-by reset; its stats keep
	 * their previous values, which are zero on a new object.
	 */
	private void dataLoad(int enemy, NewSprite spr) {
		enemyType = enemy;
		checkNewSprNull(enemySpr);
		enemySpr = new NewSprite(spr);
		// Type 0 has the slowest tempo: a 20-tick stand-by and 15/25-tick wind-ups. It has attack
		// 7, a 40% block figure, and a 50/50 split between light and heavy wind-ups.
		if (enemy == 0) {
			if (talkV.size() > 0) {
				talkV.removeAllElements();
				talkV = null;
				System.gc();
			}
			talkV = new Vector();
			// Five bubbles with indices 0..4. enemyAction later picks among them by each Talk's
			// talkType.
			for (int i = 0; i < 5; i++) {
				talkV.addElement(new Talk(i, enemy));
			}
			hittenEffectVLoad();
			enemyHp = 0;
			enemyHpTemp = 0;
			enemyMp = 0;
			// attackPoint drives both damage and the hero's MP gain in enemyAction.
			// defenseSuccessPoint divides it when the hero blocks: 7/3 = 2 before the hero's
			// defensePoint is subtracted.
			attackPoint = 7;
			defensePoint = 5;
			defenseSuccessPoint = 3;
			hideChance1 = 40;
			hideChance2 = 30;
			hideChance3 = 0;
			hideChance4 = 20;
			defenceChance = 40;
			// Compared with nextInt(100). A value of 50 means rolls 0..49 pick the light wind-up
			// and 50..99 the heavy one.
			attackChance = 50;
			bigHitChance = 30;
			isMyRound = false;
			enemyState = normalStandBy;
			// enemyTalkChance 2 gives a 1-in-2 roll once every enemyTalkEndTime (40) ticks spent
			// in calm states.
			enemyTalkChance = 2;
			enemyTalkStartTime = 0;
			enemyTalkEndTime = 40;
			// Tick counts: how long stand-by lasts before an attack is chosen, then the light and
			// heavy wind-up lengths used while enemyHp is 30 or more.
			normalEndCountDownTime = 20;
			attackBeforeEndCountDownTime1 = 15;
			attackBeforeEndCountDownTime2 = 25;
			playerRehitEnemyChance = 100;
			playerRehitEnemyDefenceChance = 30;
			// Body anchor 300 px below the origin. enemySkillAct draws its offset copies relative
			// to this same point.
			enemySpr.setPosition(bgX + 0, bgY + 300);
			enemySpecialMoveEndTime = 20;
		} else if (enemy == 1) {
			if (talkV.size() > 0) {
				talkV.removeAllElements();
				talkV = null;
				System.gc();
			}
			for (int i = 0; i < 5; i++) {
				talkV.addElement(new Talk(i, enemy));
			}
			hittenEffectVLoad();
			enemyHp = 0;
			enemyHpTemp = 0;
			enemyMp = 0;
			attackPoint = 9;
			defensePoint = 5;
			defenseSuccessPoint = 3;
			hideChance1 = 80;
			hideChance2 = 90;
			hideChance3 = 0;
			hideChance4 = 30;
			defenceChance = 10;
			attackChance = 80;
			bigHitChance = 30;
			isMyRound = false;
			enemyState = normalStandBy;
			enemyTalkChance = 2;
			enemyTalkStartTime = 0;
			enemyTalkEndTime = 40;
			normalEndCountDownTime = 7;
			attackBeforeEndCountDownTime1 = 5;
			attackBeforeEndCountDownTime2 = 10;
			playerRehitEnemyChance = 100;
			playerRehitEnemyDefenceChance = 30;
			enemySpr.setPosition(bgX + 0, bgY + 300);
			enemySpecialMoveEndTime = 40;
		} else if (enemy == 2) {
			if (talkV.size() > 0) {
				talkV.removeAllElements();
				talkV = null;
				System.gc();
			}
			for (int i = 0; i < 5; i++) {
				talkV.addElement(new Talk(i, enemy));
			}
			hittenEffectVLoad();
			enemyHp = 0;
			enemyHpTemp = 0;
			enemyMp = 0;
			attackPoint = 12;
			defensePoint = 7;
			defenseSuccessPoint = 3;
			hideChance1 = 0;
			hideChance2 = 0;
			hideChance3 = 0;
			hideChance4 = 0;
			defenceChance = 65;
			attackChance = 70;
			bigHitChance = 20;
			isMyRound = false;
			enemyState = normalStandBy;
			enemyTalkChance = 2;
			enemyTalkStartTime = 0;
			enemyTalkEndTime = 40;
			normalEndCountDownTime = 20;
			attackBeforeEndCountDownTime1 = 20;
			attackBeforeEndCountDownTime2 = 10;
			playerRehitEnemyChance = 100;
			playerRehitEnemyDefenceChance = 40;
			enemySpr.setPosition(bgX + 0, bgY + 300);
			enemySpecialMoveEndTime = 40;
		} else if (enemy == 3) {
			if (talkV.size() > 0) {
				talkV.removeAllElements();
				talkV = null;
				System.gc();
			}
			for (int i = 0; i < 5; i++) {
				talkV.addElement(new Talk(i, enemy));
			}
			hittenEffectVLoad();
			enemyHp = 0;
			enemyHpTemp = 0;
			enemyMp = 0;
			attackPoint = 17;
			defensePoint = 7;
			defenseSuccessPoint = 3;
			hideChance1 = 90;
			hideChance2 = 80;
			hideChance3 = 0;
			hideChance4 = 40;
			defenceChance = 20;
			attackChance = 60;
			bigHitChance = 20;
			isMyRound = false;
			enemyState = normalStandBy;
			enemyTalkChance = 2;
			enemyTalkStartTime = 0;
			enemyTalkEndTime = 40;
			normalEndCountDownTime = 5;
			attackBeforeEndCountDownTime1 = 5;
			attackBeforeEndCountDownTime2 = 10;
			playerRehitEnemyChance = 100;
			playerRehitEnemyDefenceChance = 20;
			enemySpr.setPosition(bgX + 0, bgY + 300);
			enemySpecialMoveEndTime = 30;
		}
		// Forces stand-by directly instead of through enemySetState. That method's change check
		// would skip the sequence reset whenever enemyState already matched.
		enemyState = 0;
		enemySpr.setFrameSequenceData(normalStandBy);
	}

	/**
	 * Positions, duplicates or hides the body sprite by type, state and wind-up countdown, then
	 * paints it; within enemyPaint this is the only place the body is drawn. Type 0 may paint
	 * several copies in one call, type 1 flickers visibility, type 2 shifts sideways, and type 3
	 * jumps or blinks.
	 */
	private void enemySkillAct(Graphics g) {
		if (enemyType == 0) {
			if (enemyState == attack1Before && isSkillOn) {
				// Type 0 light wind-up with skill, before the last three ticks: even counts draw
				// three copies, one at the anchor and one count*15 px above and below (count 4
				// gives ±60 px). Odd counts draw nothing, so the body blinks. With end time 15,
				// counts up to 11 spread and 12..14 jitter.
				if (attackBeforeCountDownTime < attackBeforeEndCountDownTime1 - 3) {
					if (attackBeforeCountDownTime % 2 == 0) {
						enemySpr.setPosition(bgX + 0, bgY + 300);
						enemySpr.paint(g);
						enemySpr.setPosition(bgX + 0, bgY + 300 - attackBeforeCountDownTime * 15);
						enemySpr.paint(g);
						enemySpr.setPosition(bgX + 0, bgY + 300 + attackBeforeCountDownTime * 15);
						enemySpr.paint(g);
					}
				} else {
					// Last three ticks: one copy at a random pick of one sprite height below, one
					// above, or the anchor, chosen again on every paint.
					int tempa = RM.nextInt(3);
					if (tempa == 0) {
						enemySpr.setPosition(bgX + 0, bgY + 300 + enemySpr.getHeight());
						enemySpr.paint(g);
					} else if (tempa == 1) {
						enemySpr.setPosition(bgX + 0, bgY + 300 - enemySpr.getHeight());
						enemySpr.paint(g);
					} else if (tempa == 2) {
						enemySpr.setPosition(bgX + 0, bgY + 300);
						enemySpr.paint(g);
					}
				}
			} else if (enemyState == attack1Before && !isSkillOn) {
				enemySpr.setPosition(bgX + 0, bgY + 300);
				enemySpr.paint(g);
			} else if (enemyState == attack2Before && isSkillOn) {
				// The heavy wind-up uses the same pattern with a 10 px step against the 25-tick
				// heavy end time, so it spreads while the count is below 22.
				if (attackBeforeCountDownTime < attackBeforeEndCountDownTime2 - 3) {
					if (attackBeforeCountDownTime % 2 == 0) {
						enemySpr.setPosition(bgX + 0, bgY + 300);
						enemySpr.paint(g);
						enemySpr.setPosition(bgX + 0, bgY + 300 - attackBeforeCountDownTime * 10);
						enemySpr.paint(g);
						enemySpr.setPosition(bgX + 0, bgY + 300 + attackBeforeCountDownTime * 10);
						enemySpr.paint(g);
					}
				} else {
					int tempa = RM.nextInt(3);
					if (tempa == 0) {
						enemySpr.setPosition(bgX + 0, bgY + 300 + enemySpr.getHeight());
						enemySpr.paint(g);
					} else if (tempa == 1) {
						enemySpr.setPosition(bgX + 0, bgY + 300 - enemySpr.getHeight());
						enemySpr.paint(g);
					} else if (tempa == 2) {
						enemySpr.setPosition(bgX + 0, bgY + 300);
						enemySpr.paint(g);
					}
				}
			} else if (enemyState == attack2Before && !isSkillOn) {
				enemySpr.setPosition(bgX + 0, bgY + 300);
				enemySpr.paint(g);
			} else {
				// Weak wind-ups draw only the two offset copies, with no centre one. They switch
				// to jitter two ticks before the end, and that jitter picks only above or below,
				// never the anchor.
				if (enemyState == weakAttack1Before && isSkillOn) {
					if (attackBeforeCountDownTime < attackBeforeEndCountDownTime1 - 2) {
						if (attackBeforeCountDownTime % 2 == 0) {
							enemySpr.setPosition(bgX + 0, bgY + 300 - attackBeforeCountDownTime * 10);
							enemySpr.paint(g);
							enemySpr.setPosition(bgX + 0, bgY + 300 + attackBeforeCountDownTime * 10);
							enemySpr.paint(g);
						}
					} else {
						int tempa = RM.nextInt(2);
						if (tempa == 0) {
							enemySpr.setPosition(bgX + 0, bgY + 300 + enemySpr.getHeight());
							enemySpr.paint(g);
						} else if (tempa == 1) {
							enemySpr.setPosition(bgX + 0, bgY + 300 - enemySpr.getHeight());
							enemySpr.paint(g);
						}
					}
				} else if (enemyState == weakAttack1Before && !isSkillOn) {
					enemySpr.setPosition(bgX + 0, bgY + 300);
					enemySpr.paint(g);
				} else if (enemyState == weakAttack2Before && isSkillOn) {
					if (attackBeforeCountDownTime < attackBeforeEndCountDownTime2 - 2) {
						if (attackBeforeCountDownTime % 2 == 0) {
							enemySpr.setPosition(bgX + 0, bgY + 300 - attackBeforeCountDownTime * 10);
							enemySpr.paint(g);
							enemySpr.setPosition(bgX + 0, bgY + 300 + attackBeforeCountDownTime * 10);
							enemySpr.paint(g);
						}
					} else {
						int tempa = RM.nextInt(2);
						if (tempa == 0) {
							enemySpr.setPosition(bgX + 0, bgY + 300 + enemySpr.getHeight());
							enemySpr.paint(g);
						} else if (tempa == 1) {
							enemySpr.setPosition(bgX + 0, bgY + 300 - enemySpr.getHeight());
							enemySpr.paint(g);
						}
					}
				} else if (enemyState == weakAttack2Before && !isSkillOn) {
					enemySpr.setPosition(bgX + 0, bgY + 300);
					enemySpr.paint(g);
				} else {
					enemySpr.setPosition(bgX + 0, bgY + 300);
					enemySpr.paint(g);
				}
			}

		} else if (enemyType == 1) {
			// Type 1 with skill: the punch stays hidden except in the last three frames of its
			// sequence. For an eight-frame sequence, frames 5..7 are visible.
			if (enemyState == attack1 && isSkillOn) {
				if (enemySpr.getFrame() >= enemySpr.getFrameCount() - 3) {
					enemySpr.setVisible(true);
				} else {
					enemySpr.setVisible(false);
				}
			} else if (enemyState == attack1Before && isSkillOn) {
				// Wind-up with skill: visible only on counts 2 and 4, hidden on every other count.
				// The body stays hidden from count 5 until the wind-up ends.
				if (attackBeforeCountDownTime == 1) {
					enemySpr.setVisible(false);
				} else if (attackBeforeCountDownTime == 2) {
					enemySpr.setVisible(true);
				} else if (attackBeforeCountDownTime == 3) {
					enemySpr.setVisible(false);
				} else if (attackBeforeCountDownTime == 4) {
					enemySpr.setVisible(true);
				} else {
					enemySpr.setVisible(false);
				}
			} else if (enemyState == attack2 && isSkillOn) {
				if (enemySpr.getFrame() >= enemySpr.getFrameCount() - 3) {
					enemySpr.setVisible(true);
				} else {
					enemySpr.setVisible(false);
				}
			} else if (enemyState == attack2Before && isSkillOn) {
				if (attackBeforeCountDownTime == 1) {
					enemySpr.setVisible(false);
				} else if (attackBeforeCountDownTime == 2) {
					enemySpr.setVisible(true);
				} else if (attackBeforeCountDownTime == 3) {
					enemySpr.setVisible(false);
				} else if (attackBeforeCountDownTime == 4) {
					enemySpr.setVisible(true);
				} else {
					enemySpr.setVisible(false);
				}
			} else if (enemyState == weakAttack2 && isSkillOn) {
				if (enemySpr.getFrame() >= enemySpr.getFrameCount() - 3) {
					enemySpr.setVisible(true);
				} else {
					enemySpr.setVisible(false);
				}
			} else if (enemyState == weakAttack2Before && isSkillOn) {
				if (attackBeforeCountDownTime == 1) {
					enemySpr.setVisible(false);
				} else if (attackBeforeCountDownTime == 2) {
					enemySpr.setVisible(true);
				} else if (attackBeforeCountDownTime == 3) {
					enemySpr.setVisible(false);
				} else if (attackBeforeCountDownTime == 4) {
					enemySpr.setVisible(true);
				} else {
					enemySpr.setVisible(false);
				}
			} else if (enemyState == weakAttack1 && isSkillOn) {
				if (enemySpr.getFrame() >= enemySpr.getFrameCount() - 3) {
					enemySpr.setVisible(true);
				} else {
					enemySpr.setVisible(false);
				}
			} else if (enemyState == weakAttack1Before && isSkillOn) {
				if (attackBeforeCountDownTime == 1) {
					enemySpr.setVisible(false);
				} else if (attackBeforeCountDownTime == 2) {
					enemySpr.setVisible(true);
				} else if (attackBeforeCountDownTime == 3) {
					enemySpr.setVisible(false);
				} else if (attackBeforeCountDownTime == 4) {
					enemySpr.setVisible(true);
				} else {
					enemySpr.setVisible(false);
				}
			} else {
				// Without the skill, or in any other state, visibility is restored, undoing
				// whatever the hidden branches above left set on the sprite.
				enemySpr.setVisible(true);
			}
			// Paints at whatever position the sprite already holds; this type is not repositioned
			// here.
			enemySpr.paint(g);
		} else if (enemyType == 2) {
			// Type 2 heavy punch with skill: frames 1 and 2 are drawn 100 px right of the anchor.
			// enemySetState starts this sequence at frame 0 when the skill is on, so these frames
			// play.
			if (enemyState == attack2 && isSkillOn) {
				if (enemySpr.getFrame() == 1 || enemySpr.getFrame() == 2) {
					enemySpr.setPosition(bgX + 0 + 100, bgY + 300);
				} else {
					enemySpr.setPosition(bgX + 0, bgY + 300);
				}
			} else if (enemyState == weakAttack2 && isSkillOn) {
				if (enemySpr.getFrame() == 1 || enemySpr.getFrame() == 2) {
					enemySpr.setPosition(bgX + 0 + 100, bgY + 300);
				} else {
					enemySpr.setPosition(bgX + 0, bgY + 300);
				}
			} else {
				enemySpr.setPosition(bgX + 0, bgY + 300);
			}
			enemySpr.paint(g);
		} else if (enemyType == 3) {
			// Type 3 weak light wind-up jumps on every paint between the anchor and one sprite
			// height plus 50 px below or above, whatever isSkillOn holds.
			if (enemyState == weakAttack1Before) {
				int tempa = RM.nextInt(3);
				if (tempa == 0) {
					enemySpr.setPosition(bgX + 0, bgY + 300);
					enemySpr.paint(g);
				} else if (tempa == 1) {
					enemySpr.setPosition(bgX + 0, bgY + 300 + enemySpr.getHeight() + 50);
					enemySpr.paint(g);
				} else if (tempa == 2) {
					enemySpr.setPosition(bgX + 0, bgY + 300 - enemySpr.getHeight() - 50);
					enemySpr.paint(g);
				}
			} else if (enemyState == weakAttack2Before) {
				// Type 3 weak heavy wind-up blinks near its end: hidden at end-5, shown at end-4,
				// hidden at end-3, shown from end-2 on. Earlier counts change nothing, so
				// visibility carries over from before.
				if (attackBeforeCountDownTime >= attackBeforeEndCountDownTime2 - 2) {
					enemySpr.setVisible(true);
				} else if (attackBeforeCountDownTime == attackBeforeEndCountDownTime2 - 3) {
					enemySpr.setVisible(false);

				} else if (attackBeforeCountDownTime == attackBeforeEndCountDownTime2 - 4) {
					enemySpr.setVisible(true);

				} else if (attackBeforeCountDownTime == attackBeforeEndCountDownTime2 - 5) {
					enemySpr.setVisible(false);
				}
				enemySpr.setPosition(bgX + 0, bgY + 300);
				enemySpr.paint(g);
			} else {
				enemySpr.setPosition(bgX + 0, bgY + 300);
				enemySpr.paint(g);
			}
		} else {
			// Any type outside 0..3 is drawn plainly at the anchor.
			enemySpr.setPosition(bgX + 0, bgY + 300);
			enemySpr.paint(g);
		}

	}

	/**載入擊中效果*/
	private void hittenEffectVLoad() {
		// Empties the old list before building three new HittenEffect objects with indices 0..2.
		if (hittenEffectV.size() > 0) {
			hittenEffectV.removeAllElements();
			hittenEffectV = null;
			System.gc();
		}
		hittenEffectV = new Vector();
		for (int i = 0; i < 3; i++) {
			hittenEffectV.addElement(new HittenEffect(i));
		}
	}

	/**
	 * Calls hittenEffectAct on every effect each tick. Which effects play is set by the isAct
	 * flags that enemyAction writes afterwards.
	 */
	private void hittenEffectVAct() {
		for (int i = 0; i < hittenEffectV.size(); i++) {
			HittenEffect he = (HittenEffect) hittenEffectV.elementAt(i);
			he.hittenEffectAct();
		}
		;
	}

	/**
	 * Called last in enemyPaint, so effects are drawn over the body and the HUD.
	 */
	private void hittenEffectVPaint(Graphics g) {
		for (int i = 0; i < hittenEffectV.size(); i++) {
			HittenEffect he = (HittenEffect) hittenEffectV.elementAt(i);
			he.hittenEffectPaint(g);
		}
		;
	}

	/**ga_hp040 高hp bar*/
	private void enemyHighHpSprLoad() {
		checkSprNull(enemyHighHpSpr);
		try {
			Image temp = Image.createImage("/images/ga_hp040.png");
			// The image is cut into 203 stacked frames, each the full image width. enemyHpSprPaint
			// draws frame i at row offset i, so a bar of any height is built from consecutive
			// frames.
			enemyHighHpSpr = new Sprite(temp, temp.getWidth(), temp.getHeight() / 203);
		} catch (IOException e) {
		}
	}

	/**ga_hp04light hp光*/
	public void enemyHpLightSprLoad() {
		checkSprNull(enemyHpLightSpr);
		try {
			Image temp = Image.createImage("/images/ga_hp04light.png");
			// Same 203-frame slicing as the other bar images, so the red light lines up row for
			// row with the normal bar.
			enemyHpLightSpr = new Sprite(temp, temp.getWidth(), temp.getHeight() / 203);
		} catch (IOException e) {
		}
	}

	/**ga_hp04 hp bar*/
	public void enemyHpSprLoad() {
		checkSprNull(enemyHpSpr);
		try {
			Image temp = Image.createImage("/images/ga_hp04.png");
			// Base bar, also cut into 203 frames. For HP above 100 its full 200 rows are drawn
			// beneath the high bar.
			enemyHpSpr = new Sprite(temp, temp.getWidth(), temp.getHeight() / 203);
		} catch (IOException e) {
		}
	}

	/**ga_hp03 hp back*/
	private void enemyHpBackSprLoad() {
		checkSprNull(enemyHpBackSpr);
		try {
			Image temp = Image.createImage("/images/ga_hp03.png");
			// Single-frame backing panel. Its home position is set below, and enemyHpSprPaint
			// shakes it from there.
			enemyHpBackSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		} catch (IOException e) {
		}
		enemyHpBackSpr.setPosition(bgX + 303, bgY + 365);
	}

	/**頭像*/
	private void enemyHeadSprLoad(int num) {
		checkSprNull(enemyHeadSpr);
		// Portrait file chosen by type 0..3. Other values create no new sprite.
		if (num == 0) {
			try {
				Image temp = Image.createImage("/images/ma01.png");
				enemyHeadSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
			} catch (IOException e) {
			}
		} else if (num == 1) {
			try {
				Image temp = Image.createImage("/images/ma02.png");
				enemyHeadSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
			} catch (IOException e) {
			}
		} else if (num == 2) {
			try {
				Image temp = Image.createImage("/images/ma03.png");
				enemyHeadSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
			} catch (IOException e) {
			}
		} else if (num == 3) {
			try {
				Image temp = Image.createImage("/images/ma04.png");
				enemyHeadSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
			} catch (IOException e) {
			}
		}

		// Home position that enemyHeadSprAct snaps back to.
		enemyHeadSpr.setPosition(bgX + 307, bgY + 573);
	}

	/**
	 * While the enemy is hurt or its guard is broken, the portrait drifts by a random -2..2 px per
	 * axis each tick, adding up over ticks. It snaps home once it leaves the x 305..309, y
	 * 571..575 window. In every other state it is pinned home.
	 */
	private void enemyHeadSprAct() {
		if (enemyState == hurt || enemyState == defenceBreak || enemyState == weakDefenceBreak) {
			enemyHeadSpr.move(RM.nextInt(5) - 2, RM.nextInt(5) - 2);
			if (enemyHeadSpr.getY() > bgY + 575) {
				enemyHeadSpr.setPosition(bgX + 307, bgY + 573);
			} else if (enemyHeadSpr.getY() < bgY + 571) {
				enemyHeadSpr.setPosition(bgX + 307, bgY + 573);
			} else if (enemyHeadSpr.getX() > bgX + 309) {
				enemyHeadSpr.setPosition(bgX + 307, bgY + 573);
			} else if (enemyHeadSpr.getX() < bgX + 305) {
				enemyHeadSpr.setPosition(bgX + 307, bgY + 573);
			}
		} else {
			enemyHeadSpr.setPosition(bgX + 307, bgY + 573);
		}
	}

	private void enemyNameSprLoad(int num) {
		checkSprNull(enemyNameSpr);
		try {
			Image temp = Image.createImage("/images/mane.png");
			// The name image holds five frames side by side. Types 0..3 map to frames 3, 2, 1 and
			// 0; frame 4 is never picked here.
			enemyNameSpr = new Sprite(temp, temp.getWidth() / 5, temp.getHeight());
		} catch (IOException e) {
		}
		if (num == 0) {
			enemyNameSpr.setFrame(3);
		} else if (num == 1) {
			enemyNameSpr.setFrame(2);
		} else if (num == 2) {
			enemyNameSpr.setFrame(1);
		} else if (num == 3) {
			enemyNameSpr.setFrame(0);
		}
		enemyNameSpr.setPosition(bgX + 295, bgY + 495);
		// Starts hidden. Sprite.paint draws nothing while invisible, so enemyPaint shows the name
		// only after a setVisible(true).
		enemyNameSpr.setVisible(false);
	}

	/**
	 * Same shake as the portrait but with a larger step of -5..4 px per axis. It snaps home once
	 * it strays more than 5 px from (295, 495).
	 */
	private void enemyNameSprAct() {
		if (enemyState == hurt || enemyState == defenceBreak || enemyState == weakDefenceBreak) {
			enemyNameSpr.move(RM.nextInt(10) - 5, RM.nextInt(10) - 5);
			if (enemyNameSpr.getY() > bgY + 495 + 5) {
				enemyNameSpr.setPosition(bgX + 295, bgY + 495);
			} else if (enemyNameSpr.getY() < bgY + 495 - 5) {
				enemyNameSpr.setPosition(bgX + 295, bgY + 495);
			} else if (enemyNameSpr.getX() > bgX + 295 + 5) {
				enemyNameSpr.setPosition(bgX + 295, bgY + 495);
			} else if (enemyNameSpr.getX() < bgX + 295 - 5) {
				enemyNameSpr.setPosition(bgX + 295, bgY + 495);
			}
		} else {
			enemyNameSpr.setPosition(bgX + 295, bgY + 495);
		}
	}

	/**
	 * Draws the HP bar and animates drops. enemyHpTemp is the displayed HP and moves toward
	 * enemyHp once per paint; while it is still above enemyHp the red light frames are drawn.
	 * Values 101..200 draw the full base bar with the high bar over it, and 0..100 draw the base
	 * bar alone. HP outside 0..200 draws nothing and leaves enemyHpTemp as it is.
	 */
	private void enemyHpSprPaint(Graphics g) {
		if (enemyHp >= 101 && enemyHp <= 200) {
			int showtype = 0;
			// 0 是普通 1 是會扣血

			// 扣血時亮紅色光
			int temphp = enemyHpTemp - enemyHp;
			// Above 100 the display falls 1 point per paint and snaps to enemyHp once the gap is 1
			// or less. Example: display 150 and HP 140 step through 149..141 with the light
			// showing, then snap to 140 with normal frames.
			if (enemyHpTemp > enemyHp) {
				int tempa = 1;
				if (tempa < temphp) {
					enemyHpTemp -= tempa;
					showtype = 1;
				} else {
					enemyHpTemp = enemyHp;
					showtype = 0;
				}
			} else if (enemyHpTemp <= enemyHp) {
				enemyHpTemp = enemyHp;
				showtype = 0;
			}

			if (showtype == 0) {
				// High-bar rows = (display - 100) × (raw frames / 100, integer). With 203 frames
				// the factor is 2, so 150 HP gives 100 rows. The cap keeps the last index below
				// the frame count; 200 HP gives 200 rows, under 203.
				int tempa = (enemyHpTemp - 100) * (enemyHighHpSpr.getRawFrameCount() / 100);

				if (tempa >= enemyHighHpSpr.getRawFrameCount()) {
					tempa = enemyHighHpSpr.getRawFrameCount() - 1;
				}
				// Hurt and guard-break states shake the whole bar with one random offset of -5..4
				// per axis. Each sprite is pulled back to its home row if it lands more than 5 px
				// away.
				if (enemyState == hurt || enemyState == defenceBreak || enemyState == weakDefenceBreak) {
					int tempx = RM.nextInt(10) - 5;
					int tempy = RM.nextInt(10) - 5;
					// The full 200-row base bar is drawn first, so the high bar covers it row by
					// row.
					for (int i = 0; i < 200; i++) {
						enemyHpSpr.setFrame(i);
						enemyHpSpr.setPosition(bgX + 321 + tempx, bgY + 373 + i + tempy);
						if (enemyHpSpr.getX() <= bgX + 321 + 5 && enemyHpSpr.getX() >= bgX + 321 - 5) {
							if (enemyHpSpr.getY() > bgY + 373 + i + 5 || enemyHpSpr.getY() < bgY + 373 + i - 5) {
								enemyHpSpr.setPosition(bgX + 321, bgY + 373 + i);
							}
						} else {
							enemyHpSpr.setPosition(bgX + 321, bgY + 373 + i);
						}
						enemyHpSpr.paint(g);
					}
					for (int i = 0; i < tempa; i++) {
						enemyHighHpSpr.setFrame(i);
						enemyHighHpSpr.setPosition(bgX + 321 + tempx, bgY + 373 + i + tempy);
						if (enemyHighHpSpr.getX() <= bgX + 321 + 5 && enemyHighHpSpr.getX() >= bgX + 321 - 5) {
							if (enemyHighHpSpr.getY() > bgY + 373 + i + 5 || enemyHighHpSpr.getY() < bgY + 373 + i - 5) {
								enemyHighHpSpr.setPosition(bgX + 321, bgY + 373 + i);
							}
						} else {
							enemyHighHpSpr.setPosition(bgX + 321, bgY + 373 + i);
						}
						enemyHighHpSpr.paint(g);
					}

					// Only the backing panel's position is set here. enemyPaint has already
					// painted the panel before calling this method, so the shake shows on the next
					// frame.
					enemyHpBackSpr.setPosition(bgX + 303 + tempx, bgY + 365 + tempy);
					if (enemyHpBackSpr.getX() <= bgX + 303 + 5 && enemyHpBackSpr.getX() >= bgX + 303 - 5) {
						if (enemyHpBackSpr.getY() > bgY + 365 + 5 || enemyHpBackSpr.getY() < bgY + 365 - 5) {
							enemyHpBackSpr.setPosition(bgX + 303, bgY + 365);
						}
					} else {
						enemyHpBackSpr.setPosition(bgX + 303, bgY + 365);
					}
				} else {
					for (int i = 0; i < 200; i++) {
						enemyHpSpr.setFrame(i);
						enemyHpSpr.setPosition(bgX + 321, bgY + 373 + i);
						enemyHpSpr.paint(g);
					}
					for (int i = 0; i < tempa; i++) {
						enemyHighHpSpr.setFrame(i);
						enemyHighHpSpr.setPosition(bgX + 321, bgY + 373 + i);
						enemyHighHpSpr.paint(g);
					}
					enemyHpBackSpr.setPosition(bgX + 303, bgY + 365);
				}
			} else if (showtype == 1) {
				// While the display is falling, the red light frames take the place of the high
				// bar over the full base bar.
				int tempa = (enemyHpTemp - 100) * (enemyHpLightSpr.getRawFrameCount() / 100);
				if (tempa >= enemyHpLightSpr.getRawFrameCount()) {
					tempa = enemyHpLightSpr.getRawFrameCount() - 1;
				}
				if (enemyState == hurt || enemyState == defenceBreak || enemyState == weakDefenceBreak) {
					int tempx = RM.nextInt(10) - 5;
					int tempy = RM.nextInt(10) - 5;
					for (int i = 0; i < 200; i++) {
						enemyHpSpr.setFrame(i);
						enemyHpSpr.setPosition(bgX + 321 + tempx, bgY + 373 + i + tempy);
						if (enemyHpSpr.getX() <= bgX + 321 + 5 && enemyHpSpr.getX() >= bgX + 321 - 5) {
							if (enemyHpSpr.getY() > bgY + 373 + i + 5 || enemyHpSpr.getY() < bgY + 373 + i - 5) {
								enemyHpSpr.setPosition(bgX + 321, bgY + 373 + i);
							}
						} else {
							enemyHpSpr.setPosition(bgX + 321, bgY + 373 + i);
						}
						enemyHpSpr.paint(g);
					}
					for (int i = 0; i < tempa; i++) {
						enemyHpLightSpr.setFrame(i);
						enemyHpLightSpr.setPosition(bgX + 321 + tempx, bgY + 373 + i + tempy);
						if (enemyHpLightSpr.getX() <= bgX + 321 + 5 && enemyHpLightSpr.getX() >= bgX + 321 - 5) {
							if (enemyHpLightSpr.getY() > bgY + 373 + i + 5 || enemyHpLightSpr.getY() < bgY + 373 + i - 5) {
								enemyHpLightSpr.setPosition(bgX + 321, bgY + 373 + i);
							}
						} else {
							enemyHpLightSpr.setPosition(bgX + 321, bgY + 373 + i);
						}
						enemyHpLightSpr.paint(g);
					}
					enemyHpBackSpr.setPosition(bgX + 303 + tempx, bgY + 365 + tempy);
					if (enemyHpBackSpr.getX() <= bgX + 303 + 5 && enemyHpBackSpr.getX() >= bgX + 303 - 5) {
						if (enemyHpBackSpr.getY() > bgY + 365 + 5 || enemyHpBackSpr.getY() < bgY + 365 - 5) {
							enemyHpBackSpr.setPosition(bgX + 303, bgY + 365);
						}
					} else {
						enemyHpBackSpr.setPosition(bgX + 303, bgY + 365);
					}
				} else {
					for (int i = 0; i < 200; i++) {
						enemyHpSpr.setFrame(i);
						enemyHpSpr.setPosition(bgX + 321, bgY + 373 + i);
						enemyHpSpr.paint(g);
					}
					for (int i = 0; i < tempa; i++) {
						enemyHpLightSpr.setFrame(i);
						enemyHpLightSpr.setPosition(bgX + 321, bgY + 373 + i);
						enemyHpLightSpr.paint(g);
					}
					enemyHpBackSpr.setPosition(bgX + 303, bgY + 365);
				}
			}
		} else if (enemyHp >= 0 && enemyHp <= 100) {
			int showtype = 0;
			// 0 是普通 1 是會扣血
			int temphp = enemyHpTemp - enemyHp;
			if (enemyHpTemp > enemyHp) {
				// At or below 100 the display falls by a random 1 or 2 per paint. It snaps to
				// enemyHp once that step would reach or pass the gap.
				int tempa = RM.nextInt(2) + 1;
				if (tempa < temphp) {
					enemyHpTemp -= tempa;
					showtype = 1;
				} else {
					enemyHpTemp = enemyHp;
					showtype = 0;
				}
			} else if (enemyHpTemp <= enemyHp) {
				enemyHpTemp = enemyHp;
				showtype = 0;
			}

			// Below 30 HP the bar blinks on a six-tick cycle: counter values 1..2 force the light
			// frames and 3..5 force the normal ones. At 6 the counter resets and the showtype
			// worked out above is kept. This overrides the drain, so a falling bar can show normal
			// frames.
			if (enemyHp < 30) {
				enemyHpActTime++;
				if (enemyHpActTime >= 0 && enemyHpActTime <= 2) {
					showtype = 1;
				} else if (enemyHpActTime >= 3 && enemyHpActTime <= 5) {
					showtype = 0;
				} else if (enemyHpActTime >= 6) {
					enemyHpActTime = 0;
				}
			}

			if (showtype == 0) {
				// Bar rows = displayed HP × (raw frames / 100). With 203 frames, 50 HP draws 100
				// rows, 100 HP draws 200, and 0 draws nothing.
				int tempa = enemyHpTemp * (enemyHpSpr.getRawFrameCount() / 100);
				if (tempa >= enemyHpSpr.getRawFrameCount()) {
					tempa = enemyHpSpr.getRawFrameCount() - 1;
				}
				if (enemyState == hurt || enemyState == defenceBreak || enemyState == weakDefenceBreak) {
					int tempx = RM.nextInt(10) - 5;
					int tempy = RM.nextInt(10) - 5;
					for (int i = 0; i < tempa; i++) {
						enemyHpSpr.setFrame(i);
						enemyHpSpr.setPosition(bgX + 321 + tempx, bgY + 373 + i + tempy);
						if (enemyHpSpr.getX() <= bgX + 321 + 5 && enemyHpSpr.getX() >= bgX + 321 - 5) {
							if (enemyHpSpr.getY() > bgY + 373 + i + 5 || enemyHpSpr.getY() < bgY + 373 + i - 5) {
								enemyHpSpr.setPosition(bgX + 321, bgY + 373 + i);
							}
						} else {
							enemyHpSpr.setPosition(bgX + 321, bgY + 373 + i);
						}
						enemyHpSpr.paint(g);
					}
					enemyHpBackSpr.setPosition(bgX + 303 + tempx, bgY + 365 + tempy);
					if (enemyHpBackSpr.getX() <= bgX + 303 + 5 && enemyHpBackSpr.getX() >= bgX + 303 - 5) {
						if (enemyHpBackSpr.getY() > bgY + 365 + 5 || enemyHpBackSpr.getY() < bgY + 365 - 5) {
							enemyHpBackSpr.setPosition(bgX + 303, bgY + 365);
						}
					} else {
						enemyHpBackSpr.setPosition(bgX + 303, bgY + 365);
					}
				} else {
					for (int i = 0; i < tempa; i++) {
						enemyHpSpr.setFrame(i);
						enemyHpSpr.setPosition(bgX + 321, bgY + 373 + i);
						enemyHpSpr.paint(g);
					}
					enemyHpBackSpr.setPosition(bgX + 303, bgY + 365);
				}
			} else if (showtype == 1) {
				// Same row count, but drawn with the light frames, so a falling or blinking bar
				// shows red.
				int tempa = enemyHpTemp * (enemyHpLightSpr.getRawFrameCount() / 100);
				if (tempa >= enemyHpLightSpr.getRawFrameCount()) {
					tempa = enemyHpLightSpr.getRawFrameCount() - 1;
				}
				if (enemyState == hurt || enemyState == defenceBreak || enemyState == weakDefenceBreak) {
					int tempx = RM.nextInt(10) - 5;
					int tempy = RM.nextInt(10) - 5;
					for (int i = 0; i < tempa; i++) {
						enemyHpLightSpr.setFrame(i);
						enemyHpLightSpr.setPosition(bgX + 321 + tempx, bgY + 373 + i + tempy);
						if (enemyHpLightSpr.getX() <= bgX + 321 + 5 && enemyHpLightSpr.getX() >= bgX + 321 - 5) {
							if (enemyHpLightSpr.getY() > bgY + 373 + i + 5 || enemyHpLightSpr.getY() < bgY + 373 + i - 5) {
								enemyHpLightSpr.setPosition(bgX + 321, bgY + 373 + i);
							}
						} else {
							enemyHpLightSpr.setPosition(bgX + 321, bgY + 373 + i);
						}
						enemyHpLightSpr.paint(g);
					}
					enemyHpBackSpr.setPosition(bgX + 303 + tempx, bgY + 365 + tempy);
					if (enemyHpBackSpr.getX() <= bgX + 303 + 5 && enemyHpBackSpr.getX() >= bgX + 303 - 5) {
						if (enemyHpBackSpr.getY() > bgY + 365 + 5 || enemyHpBackSpr.getY() < bgY + 365 - 5) {
							enemyHpBackSpr.setPosition(bgX + 303, bgY + 365);
						}
					} else {
						enemyHpBackSpr.setPosition(bgX + 303, bgY + 365);
					}
				} else {
					for (int i = 0; i < tempa; i++) {
						enemyHpLightSpr.setFrame(i);
						enemyHpLightSpr.setPosition(bgX + 321, bgY + 373 + i);
						enemyHpLightSpr.paint(g);
					}
					enemyHpBackSpr.setPosition(bgX + 303, bgY + 365);
				}
			}
		}
	}

	public void enemyMpSprLoad() {
		checkSprNull(enemyMpSpr);
		try {
			Image temp = Image.createImage("/images/mp.png");
			// Same stacked-row slicing as the HP bars, with 215 rows.
			enemyMpSpr = new Sprite(temp, temp.getWidth(), temp.getHeight() / 215);
		} catch (IOException e) {
		}
	}

	/**
	 * Sets enemyState and restarts the matching frame sequence only when the state actually
	 * changes, so calling it every tick with the same state does not restart the animation.
	 * Special states reuse the plain animations, and attack3Before plays the attack2Before
	 * sequence. Codes with no case still change enemyState but leave the current animation
	 * running.
	 */
	public void enemySetState(int enemystate) {
		if (enemystate != enemyState) {

			this.enemyState = enemystate;

			switch (enemyState) {
				case normalStandBy:
					this.enemySpr.setFrameSequenceData(normalStandBy);
					break;
				case specialLook:
					this.enemySpr.setFrameSequenceData(specialLook);
					break;
				case weakStandBy:
					this.enemySpr.setFrameSequenceData(weakStandBy);
					break;
				case hurt:
					this.enemySpr.setFrameSequenceData(hurt);
					break;
				case attack2Before:
					this.enemySpr.setFrameSequenceData(attack2Before);
					break;
				case attack1:
					this.enemySpr.setFrameSequenceData(attack1);
					break;
				case attack2:
					this.enemySpr.setFrameSequenceData(attack2);
					// Type 2 starts its heavy punch at frame 0 when the skill is on, which lets
					// enemySkillAct's sideways shift on frames 1 and 2 play. Otherwise it starts
					// at frame 2.
					if (enemyType == 2) {
						if (isSkillOn) {
							enemySpr.setFrame(0);
						} else {
							enemySpr.setFrame(2);
						}
					}
					break;
				case attack1Before:
					this.enemySpr.setFrameSequenceData(attack1Before);
					break;
				case hideL:
					this.enemySpr.setFrameSequenceData(hideL);
					break;
				case hideR:
					this.enemySpr.setFrameSequenceData(hideR);
					break;
				case death:
					this.enemySpr.setFrameSequenceData(death);
					break;
				case weakHideR:
					this.enemySpr.setFrameSequenceData(weakHideR);
					break;
				case weakHideL:
					this.enemySpr.setFrameSequenceData(weakHideL);
					break;
				case weakAttack2Before:
					this.enemySpr.setFrameSequenceData(weakAttack2Before);
					break;
				case weakAttack1Before:
					this.enemySpr.setFrameSequenceData(weakAttack1Before);
					break;
				case weakAttack2:
					this.enemySpr.setFrameSequenceData(weakAttack2);
					if (enemyType == 2) {
						if (isSkillOn) {
							enemySpr.setFrame(0);
						} else {
							enemySpr.setFrame(2);
						}
					}
					break;
				case weakAttack1:
					this.enemySpr.setFrameSequenceData(weakAttack1);
					break;
				case defenceBreak:
					this.enemySpr.setFrameSequenceData(defenceBreak);
					break;
				case weakDefenceBreak:
					this.enemySpr.setFrameSequenceData(weakDefenceBreak);
					break;

				// 特殊動作沿用一般動作的圖像
				case specialDefenceBreak:
					this.enemySpr.setFrameSequenceData(defenceBreak);
					break;

				case specialHideR:
					this.enemySpr.setFrameSequenceData(hideR);
					break;

				case specialHideL:
					this.enemySpr.setFrameSequenceData(hideL);
					break;

				case specialWeakDefenceBreak:
					this.enemySpr.setFrameSequenceData(weakDefenceBreak);
					break;

				case specialWeakHideL:
					this.enemySpr.setFrameSequenceData(weakHideL);
					break;

				case specialWeakHideR:
					this.enemySpr.setFrameSequenceData(weakHideR);
					break;

				/** 敵人超攻招式 */
				case attack3:
					this.enemySpr.setFrameSequenceData(attack3);
					break;

				case attack3Before:
					this.enemySpr.setFrameSequenceData(attack2Before);
					break;

				default:
					break;
			}
		}

	}

	/**敵人 前置動作*/
	public int enemyPreAction(Heroman hm) {
		if (enemyState == normalStandBy) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(normalStandBy);
				return normalStandBy;
			}
		} else if (enemyState == weakStandBy) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(weakStandBy);
				return weakStandBy;
			}
		} else if (enemyState == hurt) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(hurt);
				return hurt;
			}
		} else if (enemyState == attack1Before) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(attack1Before);
				return attack1Before;
			}
		} else if (enemyState == attack1) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(attack1);
				return attack1;
			}
		} else if (enemyState == attack2) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(attack2);
				return attack2;
			}
		} else if (enemyState == attack2Before) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(attack2Before);
				return attack2Before;
			}
		} else if (enemyState == attack3) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(attack3);
				return attack3;
			}
		} else if (enemyState == attack3Before) {
			// attack3Before resets to the hurt sequence, not its own, when it completes.
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(hurt);
				return attack3Before;
			}
		} else if (enemyState == hideR) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(hideR);
				return hideR;
			}
		} else if (enemyState == hideL) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(hideL);
				return hideL;
			}
		} else if (enemyState == death) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(death);
				return death;
			}
		} else if (enemyState == weakAttack1Before) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(weakAttack1Before);
				return weakAttack1Before;
			}
		} else if (enemyState == weakAttack1) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(weakAttack1);
				return weakAttack1;
			}
		} else if (enemyState == weakAttack2Before) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(weakAttack2Before);
				return weakAttack2Before;
			}
		} else if (enemyState == weakAttack2) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(weakAttack2);
				return weakAttack2;
			}
		} else if (enemyState == weakHideR) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(weakHideR);
				return weakHideR;
			}
		} else if (enemyState == weakHideL) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(weakHideL);
				return weakHideL;
			}
		} else if (enemyState == weakDefenceBreak) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(weakDefenceBreak);
				return weakDefenceBreak;
			}
		} else if (enemyState == defenceBreak) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(defenceBreak);
				return defenceBreak;
			}
		} else if (enemyState == specialLook) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(specialLook);
				return specialLook;
			}
		} else if (enemyState == specialHideL) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(hideL);
				return specialHideL;
			}
		} else if (enemyState == specialHideR) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(hideR);
				return specialHideR;
			}
		} else if (enemyState == specialDefenceBreak) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(defenceBreak);
				return specialDefenceBreak;
			}
		} else if (enemyState == specialWeakHideL) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(weakHideL);
				return specialHideL;
			}
		} else if (enemyState == specialWeakHideR) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(weakHideR);
				return specialHideR;
			}
		} else if (enemyState == specialWeakDefenceBreak) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(weakDefenceBreak);
				return specialDefenceBreak;
			}
		}

		/**特殊動作 看外面與打破防禦 放慢播放*/
		if (enemyState == specialLook || enemyState == specialDefenceBreak
				|| enemyState == specialWeakDefenceBreak) {
			enemySpr.nextFrame(enemySpr.getWaitTime() / 10);
		} else {
			enemySpr.nextFrame(enemySpr.getWaitTime());
		}
		// 100 differs from every state code and means the animation is still running.
		return 100;
	}

	/**判斷敵人動作*/
	public int enemyAction(Heroman hm) {
		// 輪到敵人出招
		if (isMyRound) {
			if (enemyState == normalStandBy) {
				// Stand-by lasts normalEndCountDownTime ticks; then a nextInt(100) roll below
				// attackChance picks the light wind-up. Example for type 1 (attackChance 80, end
				// 7): on the seventh tick a roll of 63 starts attack1Before and a roll of 85
				// starts attack2Before.
				normalCountDownTime++;
				if (normalCountDownTime >= normalEndCountDownTime) {
					int tempa = RM.nextInt(100);
					if (tempa < attackChance) {
						enemySetState(attack1Before);
						// Types 0 and 1 roll the skill variant 50/50 on light wind-ups. Type 2
						// rolls it only on heavy ones, because its skill trick is tied to attack2.
						if (enemyType == 0) {
							int tempb = RM.nextInt(2);
							if (tempb == 0) {
								isSkillOn = true;
							} else {
								isSkillOn = false;
							}
						} else if (enemyType == 1) {
							int tempb = RM.nextInt(2);
							if (tempb == 0) {
								isSkillOn = true;
							} else {
								isSkillOn = false;
							}
						}
					} else {
						enemySetState(attack2Before);
						if (enemyType == 0) {
							int tempb = RM.nextInt(2);
							if (tempb == 0) {
								isSkillOn = true;
							} else {
								isSkillOn = false;
							}
						} else if (enemyType == 1) {
							int tempb = RM.nextInt(2);
							if (tempb == 0) {
								isSkillOn = true;
							} else {
								isSkillOn = false;
							}
						} else if (enemyType == 2) {
							int tempb = RM.nextInt(2);
							if (tempb == 0) {
								isSkillOn = true;
							} else {
								isSkillOn = false;
							}
						}
					}
					// Counter reset so the next stand-by starts again from zero.
					isAttackBefore = true;
					normalCountDownTime = 0;
				}
			} else if (enemyState == weakStandBy) {
				normalCountDownTime++;
				if (normalCountDownTime >= normalEndCountDownTime) {
					int tempa = RM.nextInt(100);
					if (tempa < attackChance) {
						enemySetState(weakAttack1Before);
						if (enemyType == 0) {
							int tempb = RM.nextInt(2);
							if (tempb == 0) {
								isSkillOn = true;
							} else {
								isSkillOn = false;
							}
						} else if (enemyType == 1) {
							int tempb = RM.nextInt(2);
							if (tempb == 0) {
								isSkillOn = true;
							} else {
								isSkillOn = false;
							}
						}
					} else {
						enemySetState(weakAttack2Before);
						if (enemyType == 0) {
							int tempb = RM.nextInt(2);
							if (tempb == 0) {
								isSkillOn = true;
							} else {
								isSkillOn = false;
							}
						} else if (enemyType == 1) {
							int tempb = RM.nextInt(2);
							if (tempb == 0) {
								isSkillOn = true;
							} else {
								isSkillOn = false;
							}
						} else if (enemyType == 2) {
							int tempb = RM.nextInt(2);
							if (tempb == 0) {
								isSkillOn = true;
							} else {
								isSkillOn = false;
							}
						}
					}
					isAttackBefore = true;
					normalCountDownTime = 0;
				}
			}

			// The normal wind-up countdown advances only while enemyHp is 30 or more.
			if (enemyState == attack1Before) {
				if (enemyHp >= 30) {

					attackBeforeCountDownTime++;

					if (attackBeforeCountDownTime >= attackBeforeEndCountDownTime1) {
						// When the wind-up ends, types 1 and 3 feint 1 time in 5. They drop back
						// to stand-by with the stand-by timer preset to its end, so the very next
						// tick rolls a fresh attack.
						int tempb = RM.nextInt(5);
						if (tempb == 0 && (enemyType == 1 || enemyType == 3)) {
							enemySetState(normalStandBy);
							normalCountDownTime = normalEndCountDownTime;
							attackBeforeCountDownTime = 0;
						} else {
							enemySetState(attack1);
							// The punch is judged against the hero's state on this tick alone. A
							// dodge (hideL/hideR) costs the hero nothing, counts the dodge, writes
							// hurt into playerDefenceEnemyState, and with the 100 set in dataLoad
							// sets isPlayerRehitEnemy.
							if (hm.heromanGetState() == hm.hideL || hm.heromanGetState() == hm.hideR) {
								hm.hideCount++;
								hm.playerDefenceEnemyState = hurt;
								int tempa = RM.nextInt(100);
								if (tempa < playerRehitEnemyChance) {
									isPlayerRehitEnemy = true;
								}
							} else if (hm.heromanGetState() == hm.defence) {
								hm.defenceCount++;
								hm.heromanHp -= (attackPoint / defenseSuccessPoint) - hm.defensePoint;
								if (hm.heromanHp <= 0) {
									hm.heromanHp = 0;
								}
								hm.heromanMp += attackPoint - hm.defensePoint;
								if (hm.heromanMp >= 100) {
									hm.heromanMp = 100;
								}
								if (hm.heromanHp <= 0) {
									hm.playeffectMusicPlayer(4);	
								} else {
									hm.playeffectMusicPlayer(2);
								}
								hm.heromanSetState(hm.defenceBreak);
							} else if (hm.heromanGetState() == hm.normalStandBy) {
								hm.hurtCount++;
								hm.heromanHp -= (attackPoint) - hm.defensePoint;
								if (hm.heromanHp <= 0) {
									hm.heromanHp = 0;
								}
								hm.heromanMp += attackPoint - hm.defensePoint;
								if (hm.heromanMp >= 100) {
									hm.heromanMp = 100;
								}
								if (hm.heromanHp <= 0) {
									hm.playeffectMusicPlayer(4);
								} else {
									hm.playeffectMusicPlayer(0);
								}
								System.out.println("玩家被輕拳打中");
								hm.heromanSetState(hm.hurt);
							}
							// Type 3 may chain attacks: 1 time in 5 it presets the stand-by timer,
							// so the next attack is rolled on the first stand-by tick.
							if (enemyType == 3) {
								int tempc = RM.nextInt(5);
								if (tempc == 0) {
									normalCountDownTime = normalEndCountDownTime;
									attackBeforeCountDownTime = 0;
								} else {
									attackBeforeCountDownTime = 0;
								}
							} else {
								attackBeforeCountDownTime = 0;
							}

						}
					}
				}
			} else if (enemyState == attack2Before) {
				if (enemyHp >= 30) {

					attackBeforeCountDownTime++;

					// Heavy wind-up, same flow with doubled attack. A standing type 0 hero loses
					// 14 minus defence; blocking, it loses 14/3 = 4 minus defence.
					if (attackBeforeCountDownTime >= attackBeforeEndCountDownTime2) {
						int tempb = RM.nextInt(5);
						if (tempb == 0 && (enemyType == 1 || enemyType == 3)) {
							enemySetState(normalStandBy);
							normalCountDownTime = normalEndCountDownTime;
							attackBeforeCountDownTime = 0;
						} else {
							enemySetState(attack2);
							if (hm.heromanGetState() == hm.hideL || hm.heromanGetState() == hm.hideR) {
								hm.hideCount++;
								hm.playerDefenceEnemyState = hurt;
								int tempa = RM.nextInt(100);
								if (tempa < playerRehitEnemyChance) {
									isPlayerRehitEnemy = true;
								}
							} else if (hm.heromanGetState() == hm.defence) {
								hm.defenceCount++;
								hm.heromanHp -= ((attackPoint * 2) / defenseSuccessPoint) - hm.defensePoint;
								if (hm.heromanHp <= 0) {
									hm.heromanHp = 0;
								}
								hm.heromanMp += (attackPoint * 2) - hm.defensePoint;
								if (hm.heromanMp >= 100) {
									hm.heromanMp = 100;
								}
								if (hm.heromanHp <= 0) {
									hm.playeffectMusicPlayer(4);
								
								} else {	
									hm.playeffectMusicPlayer(2);
								}
								hm.heromanSetState(hm.defenceBreak);
							} else if (hm.heromanGetState() == hm.normalStandBy) {
								hm.hurtCount++;
								hm.heromanHp -= (attackPoint * 2) - hm.defensePoint;
								if (hm.heromanHp <= 0) {
									hm.heromanHp = 0;
								}
								hm.heromanMp += (attackPoint * 2) - hm.defensePoint;
								if (hm.heromanMp >= 100) {
									hm.heromanMp = 100;
								}
								if (hm.heromanHp <= 0) {
									hm.playeffectMusicPlayer(4);
								} else {
									hm.playeffectMusicPlayer(1);
								}
								System.out.println("玩家被重擊打中");
								hm.heromanSetState(hm.hurt);
							}
							if (enemyType == 3) {
								int tempc = RM.nextInt(5);
								if (tempc == 0) {
									normalCountDownTime = normalEndCountDownTime;
									attackBeforeCountDownTime = 0;
								} else {
									attackBeforeCountDownTime = 0;
								}
							} else {
								attackBeforeCountDownTime = 0;
							}

						}
					}
				}
			} else if (enemyState == weakAttack1Before) {
				// Weak wind-ups run only below 30 HP, and their end times are rewritten every
				// tick: 10 for type 1, 15 for type 2, and a fresh 5..15 for type 3. These writes
				// also replace the normal wind-up length for the rest of the fight.
				if (enemyHp < 30) {
					attackBeforeCountDownTime++;
					if (enemyType == 0) {
						attackBeforeEndCountDownTime1 = attackBeforeEndCountDownTime1;
					} else if (enemyType == 1) {
						attackBeforeEndCountDownTime1 = 10;
					} else if (enemyType == 2) {
						attackBeforeEndCountDownTime1 = 15;
					} else if (enemyType == 3) {
						attackBeforeEndCountDownTime1 = RM.nextInt(11) + 5;
					}

					if (attackBeforeCountDownTime >= attackBeforeEndCountDownTime1) {
						// Weak feints are more frequent: 1 in 3 for types 1 and 3.
						int tempb = RM.nextInt(3);
						if (tempb == 0 && (enemyType == 1 || enemyType == 3)) {
							enemySetState(weakStandBy);
							attackBeforeCountDownTime = 0;
							normalCountDownTime = normalEndCountDownTime;
						} else {
							enemySetState(weakAttack1);
							if (hm.heromanGetState() == hm.hideL || hm.heromanGetState() == hm.hideR) {
								hm.hideCount++;
								hm.playerDefenceEnemyState = hurt;
								int tempa = RM.nextInt(100);
								if (tempa < playerRehitEnemyChance) {
									isPlayerRehitEnemy = true;
								}
							} else if (hm.heromanGetState() == hm.defence) {
								hm.defenceCount++;
								hm.heromanHp -= (attackPoint / defenseSuccessPoint) - hm.defensePoint;
								if (hm.heromanHp <= 0) {
									hm.heromanHp = 0;
								}
								hm.heromanMp += attackPoint - hm.defensePoint;
								if (hm.heromanMp >= 100) {
									hm.heromanMp = 100;
								}
								if (hm.heromanHp <= 0) {
									hm.playeffectMusicPlayer(4);
								} else {
							
									hm.playeffectMusicPlayer(2);
								}
								hm.heromanSetState(hm.defenceBreak);
							} else if (hm.heromanGetState() == hm.normalStandBy) {
								hm.hurtCount++;
								hm.heromanHp -= (attackPoint) - hm.defensePoint;
								if (hm.heromanHp <= 0) {
									hm.heromanHp = 0;
								}
								hm.heromanMp += attackPoint - hm.defensePoint;
								if (hm.heromanMp >= 100) {
									hm.heromanMp = 100;
								}
								if (hm.heromanHp <= 0) {
									hm.playeffectMusicPlayer(4);
								} else {
								
									hm.playeffectMusicPlayer(0);
								}
								hm.heromanSetState(hm.hurt);
							}
							if (enemyType == 3) {
								int tempc = RM.nextInt(5);
								if (tempc == 0) {
									normalCountDownTime = normalEndCountDownTime;
									attackBeforeCountDownTime = 0;
								} else {
									attackBeforeCountDownTime = 0;
								}
							} else {
								attackBeforeCountDownTime = 0;
							}
						}
					}
				}
			} else if (enemyState == weakAttack2Before) {
				if (enemyHp < 30) {
					attackBeforeCountDownTime++;
					if (enemyType == 0) {
						attackBeforeEndCountDownTime2 = attackBeforeEndCountDownTime2;
					} else if (enemyType == 1) {
						attackBeforeEndCountDownTime2 = 15;
					} else if (enemyType == 2) {
						attackBeforeEndCountDownTime2 = 10;
					} else if (enemyType == 3) {
						// Type 3's weak heavy end time is redrawn from 10..25 on every tick.
						attackBeforeEndCountDownTime2 = RM.nextInt(16) + 10;
					}

					if (attackBeforeCountDownTime >= attackBeforeEndCountDownTime2) {
						int tempb = RM.nextInt(3);
						if (tempb == 0 && (enemyType == 1 || enemyType == 3)) {
							enemySetState(weakStandBy);
							attackBeforeCountDownTime = 0;
							normalCountDownTime = normalEndCountDownTime;
						} else {
							enemySetState(weakAttack2);
							if (hm.heromanGetState() == hm.hideL || hm.heromanGetState() == hm.hideR) {
								hm.hideCount++;
								hm.playerDefenceEnemyState = hurt;
								int tempa = RM.nextInt(100);
								if (tempa < playerRehitEnemyChance) {
									isPlayerRehitEnemy = true;
								}
							} else if (hm.heromanGetState() == hm.defence) {
								hm.defenceCount++;
								hm.heromanHp -= ((attackPoint * 2) / defenseSuccessPoint) - hm.defensePoint;
								if (hm.heromanHp <= 0) {
									hm.heromanHp = 0;
								}
								hm.heromanMp += (attackPoint * 2) - hm.defensePoint;
								if (hm.heromanMp >= 100) {
									hm.heromanMp = 100;
								}
								if (hm.heromanHp <= 0) {
									hm.playeffectMusicPlayer(4);
								} else {
						
									hm.playeffectMusicPlayer(2);
								}
								
								hm.heromanSetState(hm.defenceBreak);
							} else if (hm.heromanGetState() == hm.normalStandBy) {
								hm.hurtCount++;
								hm.heromanHp -= (attackPoint * 2) - hm.defensePoint;
								if (hm.heromanHp <= 0) {
									hm.heromanHp = 0;
								}
								hm.heromanMp += (attackPoint * 2) - hm.defensePoint;
								if (hm.heromanMp >= 100) {
									hm.heromanMp = 100;
								}
								if (hm.heromanHp <= 0) {
									hm.playeffectMusicPlayer(4);
								} else {
							
									hm.playeffectMusicPlayer(1);
								}
								hm.heromanSetState(hm.hurt);
							}
							if (enemyType == 3) {
								int tempc = RM.nextInt(5);
								if (tempc == 0) {
									normalCountDownTime = normalEndCountDownTime;
									attackBeforeCountDownTime = 0;
								} else {
									attackBeforeCountDownTime = 0;
								}
							} else {
								attackBeforeCountDownTime = 0;
							}

						}
					}
				}
			}
		} else {
			// Off turn, a special taunt is timed only while the hero stands idle. Any other hero
			// state resets the timer and clears isEnemySpecialMove.
			if (hm.heromanState == hm.normalStandBy) {
				enemySpecialMoveStartTime++;
				if (enemySpecialMoveStartTime >= enemySpecialMoveEndTime) {
					// 重置計時
					enemySpecialMoveStartTime = 0;

					int ismove = RM.nextInt(20);

					if (ismove < 20) {
						isEnemySpecialMove = true;

						// 敵人生命低於30時，使用虛弱狀態的特殊動作
						if (enemyHp < 30) {
							// Below 30 HP, nextInt(4) picks a weak guard-break on 0 or 1, a weak
							// dodge left on 2 and right on 3.
							int moveselect = RM.nextInt(4);

							if (moveselect == 0) {
								enemySetState(specialWeakDefenceBreak);
							} else if (moveselect == 1) {
								enemySetState(specialWeakDefenceBreak);
							} else if (moveselect == 2) {
								enemySetState(specialWeakHideL);
							} else if (moveselect == 3) {
								enemySetState(specialWeakHideR);
							}
						}
						// 敵人生命不低於30
						else {
							// Otherwise nextInt(6) picks look on 0..1, guard-break on 2..3, dodge
							// right on 4 and dodge left on 5.
							int moveselect = RM.nextInt(6);

							if (moveselect == 0) {
								enemySetState(specialLook);
							} else if (moveselect == 1) {
								enemySetState(specialLook);
							} else if (moveselect == 2) {
								enemySetState(specialDefenceBreak);
							} else if (moveselect == 3) {
								enemySetState(specialDefenceBreak);
							} else if (moveselect == 4) {
								enemySetState(specialHideR);
							} else if (moveselect == 5) {
								enemySetState(specialHideL);
							}
						}
					} else {
						isEnemySpecialMove = false;
					}
				}

			} else {
				enemySpecialMoveStartTime = 0;

				isEnemySpecialMove = false;
			}
		}

		// The portrait and name shake according to the state decided above.
		enemyHeadSprAct();
		enemyNameSprAct();

		// Existing bubbles advance before any new ones can be triggered this tick.
		talkVAct();
		// 依敵人狀態決定發言種類
		if (enemyState == normalStandBy || enemyState == specialDefenceBreak || enemyState == specialHideR
				|| enemyState == specialHideL || enemyState == specialLook) {
			enemyTalkStartTime++;
			if (enemyTalkStartTime >= enemyTalkEndTime) {
				enemyTalkStartTime = 0;
				int tempa = RM.nextInt(enemyTalkChance);
				if (tempa == 0) {
					int tempb = RM.nextInt(2);
					if (tempb == 0) {
						// Starts every bubble of the chosen type that is not already playing and
						// clears isAct on all others. Each starts from the body's position. actRL
						// picks the backing the text is placed on: offset (17, 28) on the right
						// one, (17, 13) on the left.
						for (int i = 0; i < talkV.size(); i++) {
							Talk tk = (Talk) talkV.elementAt(i);
							if (tk.talkType != 0) {
								tk.isAct = false;
							} else {
								if (!tk.isAct) {
									tk.talkSpr.setVisible(true);
									tk.talkBackRSpr.setVisible(true);
									tk.talkBackLSpr.setVisible(true);
									tk.actStartX = enemySpr.getX();
									tk.actStartY = enemySpr.getY();
									tk.actRL = RM.nextInt(2);
									if (tk.actRL == 0) {
										tk.talkSpr.setPosition(tk.talkBackRSpr.getX() + 17,
												tk.talkBackRSpr.getY() + 28);
									} else {
										tk.talkSpr.setPosition(tk.talkBackLSpr.getX() + 17,
												tk.talkBackLSpr.getY() + 13);
									}
									tk.isAct = true;
								}
							}
						}
					} else {
						for (int i = 0; i < talkV.size(); i++) {
							Talk tk = (Talk) talkV.elementAt(i);
							if (tk.talkType != 1) {
								tk.isAct = false;
							} else {
								if (!tk.isAct) {
									tk.talkSpr.setVisible(true);
									tk.talkBackRSpr.setVisible(true);
									tk.talkBackLSpr.setVisible(true);
									tk.actStartX = enemySpr.getX();
									tk.actStartY = enemySpr.getY();
									tk.actRL = RM.nextInt(2);
									if (tk.actRL == 0) {
										tk.talkSpr.setPosition(tk.talkBackRSpr.getX() + 17,
												tk.talkBackRSpr.getY() + 28);
									} else {
										tk.talkSpr.setPosition(tk.talkBackLSpr.getX() + 17,
												tk.talkBackLSpr.getY() + 13);
									}
									tk.isAct = true;
								}
							}
						}
					}
				}
			}
		} else if (enemyState == weakStandBy || enemyState == specialWeakHideL || enemyState == specialWeakHideR) {
			// Weak calm states use the same timer but only show talkType 2, and only when the coin
			// flip comes up 0.
			enemyTalkStartTime++;
			if (enemyTalkStartTime >= enemyTalkEndTime) {
				enemyTalkStartTime = 0;
				int tempa = RM.nextInt(enemyTalkChance);
				if (tempa == 0) {
					int tempb = RM.nextInt(2);
					if (tempb == 0) {
						for (int i = 0; i < talkV.size(); i++) {
							Talk tk = (Talk) talkV.elementAt(i);
							if (tk.talkType != 2) {
								tk.isAct = false;
							} else {
								if (!tk.isAct) {
									tk.talkSpr.setVisible(true);
									tk.talkBackRSpr.setVisible(true);
									tk.talkBackLSpr.setVisible(true);
									tk.actStartX = enemySpr.getX();
									tk.actStartY = enemySpr.getY();
									tk.actRL = RM.nextInt(2);
									if (tk.actRL == 0) {
										tk.talkSpr.setPosition(tk.talkBackRSpr.getX() + 17,
												tk.talkBackRSpr.getY() + 28);
									} else {
										tk.talkSpr.setPosition(tk.talkBackLSpr.getX() + 17,
												tk.talkBackLSpr.getY() + 13);
									}
									tk.isAct = true;
								}
							}
						}
					}
				}
			}
		} else if (enemyState == hideR || enemyState == hideL || enemyState == weakHideR || enemyState == weakHideL) {
			// Dodge states reset the talk timer and instead try to speak whenever the body shows
			// frame 1. They use talkType 4 below 30 HP and type 3 otherwise, each behind the same
			// chance roll and coin flip.
			enemyTalkStartTime = 0;
			if (enemyHp < 30 && enemySpr.getFrame() == 1) {
				int tempa = RM.nextInt(enemyTalkChance);
				if (tempa == 0) {
					int tempb = RM.nextInt(2);
					if (tempb == 0) {
						for (int i = 0; i < talkV.size(); i++) {
							Talk tk = (Talk) talkV.elementAt(i);
							if (tk.talkType != 4) {
								tk.isAct = false;
							} else {
								if (!tk.isAct) {
									tk.talkSpr.setVisible(true);
									tk.talkBackRSpr.setVisible(true);
									tk.talkBackLSpr.setVisible(true);
									tk.actStartX = enemySpr.getX();
									tk.actStartY = enemySpr.getY();
									tk.actRL = RM.nextInt(2);
									if (tk.actRL == 0) {
										tk.talkSpr.setPosition(tk.talkBackRSpr.getX() + 17,
												tk.talkBackRSpr.getY() + 28);
									} else {
										tk.talkSpr.setPosition(tk.talkBackLSpr.getX() + 17,
												tk.talkBackLSpr.getY() + 13);
									}
									tk.isAct = true;
								}
							}
						}
					}
				}
			} else if (enemySpr.getFrame() == 1) {
				int tempa = RM.nextInt(enemyTalkChance);
				if (tempa == 0) {
					int tempb = RM.nextInt(2);
					if (tempb == 0) {
						for (int i = 0; i < talkV.size(); i++) {
							Talk tk = (Talk) talkV.elementAt(i);
							if (tk.talkType != 3) {
								tk.isAct = false;
							} else {
								if (!tk.isAct) {
									tk.talkSpr.setVisible(true);
									tk.talkBackRSpr.setVisible(true);
									tk.talkBackLSpr.setVisible(true);
									tk.actStartX = enemySpr.getX();
									tk.actStartY = enemySpr.getY();
									tk.actRL = RM.nextInt(2);
									if (tk.actRL == 0) {
										tk.talkSpr.setPosition(tk.talkBackRSpr.getX() + 17,
												tk.talkBackRSpr.getY() + 28);
									} else {
										tk.talkSpr.setPosition(tk.talkBackLSpr.getX() + 17,
												tk.talkBackLSpr.getY() + 13);
									}
									tk.isAct = true;
								}
							}
						}
					}
				}
			}
		}

		// Hit effects advance, then a new one is armed from the hero's reaction to the current
		// punch. A heavy punch on a hurt hero arms type 0, attack3 arms type 1, and a guard break
		// arms type 2 for any punch; a light punch that hurts arms none.
		hittenEffectVAct();
		if (enemyState == attack1 || enemyState == attack2 || enemyState == attack3 || enemyState == weakAttack1
				|| enemyState == weakAttack2) {
			if (hm.heromanState == hm.hurt) {
				if (enemyState == attack2 || enemyState == weakAttack2) {
					for (int i = 0; i < hittenEffectV.size(); i++) {
						HittenEffect he = (HittenEffect) hittenEffectV.elementAt(i);
						if (he.hittenEffectType != 0) {
							he.isAct = false;
						} else {
							if (!he.isAct) {
								he.hittenEffectSpr.setVisible(true);
								he.actStartX = hm.heromanSpr.getX();
								he.actStartY = hm.heromanSpr.getY();
								he.isAct = true;
							}
						}
					}
				} else if (enemyState == attack3) {
					for (int i = 0; i < hittenEffectV.size(); i++) {
						HittenEffect he = (HittenEffect) hittenEffectV.elementAt(i);
						if (he.hittenEffectType != 1) {
							he.isAct = false;
						} else {
							if (!he.isAct) {
								he.hittenEffectSpr.setVisible(true);
								he.actStartX = hm.heromanSpr.getX();
								he.actStartY = hm.heromanSpr.getY();
								he.isAct = true;
							}
						}
					}
				}
			} else if (hm.heromanState == hm.defenceBreak) {
				for (int i = 0; i < hittenEffectV.size(); i++) {
					HittenEffect he = (HittenEffect) hittenEffectV.elementAt(i);
					if (he.hittenEffectType != 2) {
						he.isAct = false;
					} else {
						if (!he.isAct) {
							he.hittenEffectSpr.setVisible(true);
							he.actStartX = hm.heromanSpr.getX();
							he.actStartY = hm.heromanSpr.getY();
							he.isAct = true;
						}
					}
				}
			}
		}

		// Tail shared with enemyPreAction: on the last frame the sequence restarts and the state
		// code is returned, so the caller can move on.
		if (enemyState == normalStandBy) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(normalStandBy);
				return normalStandBy;
			}
		} else if (enemyState == weakStandBy) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(weakStandBy);
				return weakStandBy;
			}
		} else if (enemyState == hurt) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(hurt);
				return hurt;
			}
		} else if (enemyState == attack1Before) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(attack1Before);
				return attack1Before;
			}
		} else if (enemyState == attack1) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(attack1);
				return attack1;
			}
		} else if (enemyState == attack2) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(attack2);
				return attack2;
			}
		} else if (enemyState == attack2Before) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(attack2Before);
				return attack2Before;
			}
		} else if (enemyState == attack3) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(attack3);
				return attack3;
			}
		} else if (enemyState == attack3Before) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(hurt);
				return attack3Before;
			}
		} else if (enemyState == hideR) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(hideR);
				return hideR;
			}
		} else if (enemyState == hideL) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(hideL);
				return hideL;
			}
		} else if (enemyState == death) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(death);
				return death;
			}
		} else if (enemyState == weakAttack1Before) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(weakAttack1Before);
				return weakAttack1Before;
			}
		} else if (enemyState == weakAttack1) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(weakAttack1);
				return weakAttack1;
			}
		} else if (enemyState == weakAttack2Before) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(weakAttack2Before);
				return weakAttack2Before;
			}
		} else if (enemyState == weakAttack2) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(weakAttack2);
				return weakAttack2;
			}
		} else if (enemyState == weakHideR) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(weakHideR);
				return weakHideR;
			}
		} else if (enemyState == weakHideL) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(weakHideL);
				return weakHideL;
			}
		} else if (enemyState == weakDefenceBreak) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(weakDefenceBreak);
				return weakDefenceBreak;
			}
		} else if (enemyState == defenceBreak) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(defenceBreak);
				return defenceBreak;
			}
		}
		/**特殊動作 startA*/
		else if (enemyState == specialLook) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(specialLook);
				return specialLook;
			}
		} else if (enemyState == specialHideL) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(hideL);
				return specialHideL;
			}
		} else if (enemyState == specialHideR) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(hideR);
				return specialHideR;
			}
		} else if (enemyState == specialDefenceBreak) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(defenceBreak);
				return specialDefenceBreak;
			}
		} else if (enemyState == specialWeakHideL) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(weakHideL);
				return specialHideL;
			}
		} else if (enemyState == specialWeakHideR) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(weakHideR);
				return specialHideR;
			}
		} else if (enemyState == specialWeakDefenceBreak) {
			if (enemySpr.getFrame() == enemySpr.getFrameCount() - 1) {
				enemySpr.setFrameSequenceData(weakDefenceBreak);
				return specialDefenceBreak;
			}
		}
		/**特殊動作 endA*/

		if (enemyState == specialLook || enemyState == specialWeakHideR || enemyState == specialHideL || enemyState == specialHideR
				|| enemyState == specialDefenceBreak || enemyState == specialWeakDefenceBreak
				|| enemyState == specialWeakHideL) {
			// Type 2 without the skill holds its heavy wind-ups at frame 0; every other case
			// advances one frame.
			enemySpr.nextFrame();
		} else if (enemyState == attack2Before && enemyType == 2) {
			if (isSkillOn) {
				enemySpr.nextFrame();
			} else {
				enemySpr.setFrame(0);
			}
		} else if (enemyState == weakAttack2Before && enemyType == 2) {
			if (isSkillOn) {
				enemySpr.nextFrame();
			} else {
				enemySpr.setFrame(0);
			}
		} else if (enemyState != weakStandBy && enemyState != weakDefenceBreak && enemyState != weakAttack1
				&& enemyState != weakAttack2 && enemyState != weakHideR && enemyState != weakHideL) {
			enemySpr.nextFrame();
		} else {
			enemySpr.nextFrame();
		}

		return 100;
	}

	/**
	 * Paints the body alone, with no skill tricks and no HUD.
	 */
	public void enemySprPaint(Graphics g) {
		enemySpr.paint(g);
	}

	/**
	 * Paint order sets the layering: body first, then the HP backing, name and portrait, then the
	 * bar rows over the backing, and bubbles and hit effects on top.
	 */
	public void enemyPaint(Graphics g) {

		enemySkillAct(g);

		enemyHpBackSpr.paint(g);
		enemyNameSpr.paint(g);
		enemyHeadSpr.paint(g);
		enemyHpSprPaint(g);
		talkVPaint(g);
		hittenEffectVPaint(g);
	}

	public int enemyGetState() {
		return enemyState;
	}

	/**
	 * Steps every talk bubble once, called from enemyAction each tick.
	 */
	private void talkVAct() {
		for (int i = 0; i < talkV.size(); i++) {
			Talk tk = (Talk) talkV.elementAt(i);
			tk.talkAct();
		}
		;
	}

	private void talkVPaint(Graphics g) {
		for (int i = 0; i < talkV.size(); i++) {
			Talk tk = (Talk) talkV.elementAt(i);
			tk.talkPaint(g);
		}
		;
	}

	/**
	 * Loads slot i (0..6) with its wav file, set to play once at the current kcp volume. Other
	 * indices load nothing.
	 */
	public void makEffectMusicPlayer(int i) {
		if (i == 0) {
			effectMusicPlayer[0] = new SoundObj("/sounds/effect/npclighthit.wav", "audio/x-wav");
			effectMusicPlayer[0].set_IsRepeat(false);
			effectMusicPlayer[0].setVolume(kcp.getVolume());
		} else if (i == 1) {
			effectMusicPlayer[1] = new SoundObj("/sounds/effect/npcheavyhit.wav", "audio/x-wav");
			effectMusicPlayer[1].set_IsRepeat(false);
			effectMusicPlayer[1].setVolume(kcp.getVolume());
		} else if (i == 2) {
			effectMusicPlayer[2] = new SoundObj("/sounds/effect/npcgreathit.wav", "audio/x-wav");
			effectMusicPlayer[2].set_IsRepeat(false);
			effectMusicPlayer[2].setVolume(kcp.getVolume());
		} else if (i == 3) {
			effectMusicPlayer[3] = new SoundObj("/sounds/effect/npcdeadhit.wav", "audio/x-wav");
			effectMusicPlayer[3].set_IsRepeat(false);
			effectMusicPlayer[3].setVolume(kcp.getVolume());
		} else if (i == 4) {
			effectMusicPlayer[4] = new SoundObj("/sounds/effect/defence.wav", "audio/x-wav");
			effectMusicPlayer[4].set_IsRepeat(false);
			effectMusicPlayer[4].setVolume(kcp.getVolume());
		} else if (i == 5) {
			effectMusicPlayer[5] = new SoundObj("/sounds/effect/hide.wav", "audio/x-wav");
			effectMusicPlayer[5].set_IsRepeat(false);
			effectMusicPlayer[5].setVolume(kcp.getVolume());
		} else if (i == 6) {
			effectMusicPlayer[6] = new SoundObj("/sounds/effect/npclasthit.wav", "audio/x-wav");
			effectMusicPlayer[6].set_IsRepeat(false);
			effectMusicPlayer[6].setVolume(kcp.getVolume());
		}
	}

	/**
	 * Closes and drops each loaded sound, skipping empty slots.
	 */
	private void closeEffectMusic() {
		for (int i = 0; i < effectMusicPlayer.length; i++) {
			if (effectMusicPlayer[i] != null) {
				System.out.println("enemy刪除音效前");
				effectMusicPlayer[i].close();
				effectMusicPlayer[i] = null;
				System.out.println("enemy刪除音效後");
				System.gc();
			}
		}
	}

	/**
	 * Plays slot i if it is loaded. i must be in 0..6, or the array access throws.
	 */
	public void playeffectMusicPlayer(int i) {
		if (i == i) {
			if (effectMusicPlayer[i] != null) {
				effectMusicPlayer[i].playSound(1);
			}
		}
	}

	/**螢幕寬度240以上的版本*/
	private void Screen240() {
		// Both screen variants take the same origin from kcp.
		bgX = kcp.screenX;
		bgY = kcp.screenY;
	}

	/**螢幕寬度176以下的版本*/
	private void Screen176() {
		bgX = kcp.screenX;
		bgY = kcp.screenY;
	}

	/**Sprite不為null時清除參照並執行gc*/
	private void checkSprNull(Sprite spr) {
		if (spr != null) {
			spr = null;
			System.gc();
		}
	}

	/**NewSprite不為null時清除參照並執行gc*/
	private void checkNewSprNull(NewSprite nspr) {
		if (nspr != null) {
			nspr = null;
			System.gc();
		}
	}
}
