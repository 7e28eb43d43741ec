/*
 * Spawns, moves, scores and removes the enemies of a fighting game, one frame per call. Live
 * monsters sit in monsterV. Each frame a caller runs makerAction for normal play,
 * makerActionForStudy for the tutorial, or makeMove for walk-only monsters. makeMonster counts
 * frames until a spawn is due, makeMonsterM and monsterNumCount choose a side that evens out the
 * two lanes, and addMonster builds the Monster with sprites shared by all monsters. Each monster
 * then gets one state by priority (dead, hurt, hero in reach, walking), and the action code from
 * monsterAction drives the death countdown, scoring, item drop and removal, while monsterKillNum
 * selects the spawn table.
 */
package com.fenvinix.game;

import com.fenvinix.title.KeyCodePerformer;

import java.util.Random;
import java.util.Vector;

import kiwi.database.newsprite.NewSprite;

public class MonsterMaker {
	/* 随机数 */
	Random RM = new Random();

	/* 背景的宽 高 */
	private int bgX, bgY;

	/* 怪物的生产器native坐标 */
	public int makerX, makerY;
	/* 怪物是否生产 */
	public boolean isMonsterMake;
	/* 怪物生产的时间 */
	public int makeTime;
	/* 上一次产生的怪物的方向 双方向 */
	public int makeDir;
	/* 杀死怪物的数量 */
	public int monsterKillNum;
	/* 怪物累计获得分数 */
	public int monsterScore;
	/* 本次怪物获得的分数 */
	public int getMonsterScore;
	/**
	 * Frames the current score popup has been flagged; the end of makerAction and
	 * makerActionForStudy advance it and clear isGetMonsterScore once it passes 10.
	 */
	private int getMonsterScoreTime;
	/* 是否得到怪物分数 */
	public boolean isGetMonsterScore;
	/* 当前怪物的种类 **************/
	public int monsterKind;
	/* 声明基础留念对象 */
	private NewSprite[] basicNewSprite = new NewSprite[5];
	/* 声明特效留念对象 */
	private NewSprite[] effectNewSprite = new NewSprite[2];
	/* 声明灵魂留念对象 */
	private NewSprite[] soulNewSprite = new NewSprite[1];
	/* 存放怪物的容器 */
	public Vector monsterV = new Vector();

	/* 是否有道具掉落 */
	public boolean isItemFall;
	/* 道具出线的坐标 */
	public int itemStartFallX, itemStartFallY;
	/* 道具终止的坐标 */
	public int itemEndFallX, itemEndFallY;

	/* game 中使用 */
	public MonsterMaker(int mx, int my) {
		/* 不同的分辨率显示不同的信息 */
		if (KeyCodePerformer.DEFAULT_WIDTH >= 240) {
			// bgX and bgY take the screen origin here or in Screen176. For widths from 177 to 239
			// neither branch runs, and both keep their default of 0.
			Screen240();
		} else if (KeyCodePerformer.DEFAULT_WIDTH <= 176) {
			Screen176();
		}
		// The spawn point must be set before any addMonster call, because every new monster is
		// placed relative to makerX and makerY.
		this.makerX = mx;
		this.makerY = my;
		// Sprites are loaded once here, after the counters are reset. Each Monster built later
		// gets these same NewSprite objects, not copies of its own.
		intSet();
		basicNewSpriteLoad();
		effectNewSpriteLoad();
		soulNewSpriteLoad();
	}

	/* 对象的初始化 */
	public void intSet() {
		// Returns the counters and the monster list to a fresh start. isItemFall, the item
		// coordinates and the score popup flags are left as they are.
		monsterScore = 0;
		isMonsterMake = false;
		makeTime = 0;
		monsterKillNum = 0;
		monsterKind = 0;
		monsterV.removeAllElements();
		// Only a request to the VM, made after the monster list has been emptied.
		System.gc();
	}

	/** 特效留念的加载 */
	private void effectNewSpriteLoad() {
		// Index 0 and index 1 are passed as the two effect sprites of every monster, whatever its
		// type.
		effectNewSprite[0] = NewSprite.getNewSprite("100", "/newsprite/");
		effectNewSprite[1] = NewSprite.getNewSprite("101", "/newsprite/");
	}

	/** 基本留念的加载 */
	private void basicNewSpriteLoad() {
		// Indexed by monster type: addMonster gives type n the sprite basicNewSprite[n], so all
		// five slots must be filled before type 4 can spawn.
		basicNewSprite[0] = NewSprite.getNewSprite("262", "/newsprite/");
		basicNewSprite[1] = NewSprite.getNewSprite("259", "/newsprite/");
		basicNewSprite[2] = NewSprite.getNewSprite("260", "/newsprite/");
		basicNewSprite[3] = NewSprite.getNewSprite("258", "/newsprite/");
		basicNewSprite[4] = NewSprite.getNewSprite("261", "/newsprite/");
	}

	/** 灵魂留念的加载 ***/
	private void soulNewSpriteLoad() {
		// The single soul sprite is shared by every monster.
		soulNewSprite[0] = NewSprite.getNewSprite("264", "/newsprite/");
	}

	/** 怪物的产生 */
	public void addMonster(int monstertype, int monsterdir) {

		/* 僵尸 */
		if (monstertype == 0) {
			// Builds one monster of type 0 to 4 facing monsterdir. Direction 0 starts 100 units
			// above makerY and direction 1 starts 640 below it. A type outside 0..4, or a
			// direction other than 0 or 1, adds nothing. Example: addMonster(2, 1) adds a type 2
			// monster at (makerX, makerY + 640).
			effectMusicPlayer(0);
			if (monsterdir == 0) {
				monsterV.addElement(new Monster(0, 0, true, basicNewSprite[0],
						effectNewSprite[0], effectNewSprite[1], soulNewSprite[0]));
				// lastElement is the monster just appended, so the position goes to the new
				// monster.
				Monster MR = (Monster) monsterV.lastElement();
				MR.monsterSetPosition(makerX, makerY - 100);
			} else if (monsterdir == 1) {
				monsterV.addElement(new Monster(0, 1, true, basicNewSprite[0],
						effectNewSprite[0], effectNewSprite[1], soulNewSprite[0]));
				Monster MR = (Monster) monsterV.lastElement();
				MR.monsterSetPosition(makerX, makerY + 640);
			}
		} /* 牛头怪 */
		else if (monstertype == 1) {
			effectMusicPlayer(1);
			// monsterKind records the highest type spawned since the last intSet. It only ever
			// rises here.
			if (monsterKind < 1) {
				monsterKind = 1;
			}
			if (monsterdir == 0) {
				monsterV.addElement(new Monster(1, 0, true, basicNewSprite[1],
						effectNewSprite[0], effectNewSprite[1], soulNewSprite[0]));
				Monster MR = (Monster) monsterV.lastElement();
				MR.monsterSetPosition(makerX, makerY - 100);
			} else if (monsterdir == 1) {
				monsterV.addElement(new Monster(1, 1, true, basicNewSprite[1],
						effectNewSprite[0], effectNewSprite[1], soulNewSprite[0]));
				Monster MR = (Monster) monsterV.lastElement();
				MR.monsterSetPosition(makerX, makerY + 640);
			}
		} /* 长矛兵 */
		else if (monstertype == 2) {
			effectMusicPlayer(2);
			if (monsterKind < 2) {
				monsterKind = 2;
			}
			if (monsterdir == 0) {
				monsterV.addElement(new Monster(2, 0, true, basicNewSprite[2],
						effectNewSprite[0], effectNewSprite[1], soulNewSprite[0]));
				Monster MR = (Monster) monsterV.lastElement();
				MR.monsterSetPosition(makerX, makerY - 100);
			} else if (monsterdir == 1) {
				monsterV.addElement(new Monster(2, 1, true, basicNewSprite[2],
						effectNewSprite[0], effectNewSprite[1], soulNewSprite[0]));
				Monster MR = (Monster) monsterV.lastElement();
				MR.monsterSetPosition(makerX, makerY + 640);
			}
		} /* 重甲兵 */
		else if (monstertype == 3) {
			effectMusicPlayer(3);
			if (monsterKind < 3) {
				monsterKind = 3;
			}
			if (monsterdir == 0) {
				monsterV.addElement(new Monster(3, 0, true, basicNewSprite[3],
						effectNewSprite[0], effectNewSprite[1], soulNewSprite[0]));
				Monster MR = (Monster) monsterV.lastElement();
				MR.monsterSetPosition(makerX, makerY - 100);
			} else if (monsterdir == 1) {
				monsterV.addElement(new Monster(3, 1, true, basicNewSprite[3],
						effectNewSprite[0], effectNewSprite[1], soulNewSprite[0]));
				Monster MR = (Monster) monsterV.lastElement();
				MR.monsterSetPosition(makerX, makerY + 640);
			}
		} else if (monstertype == 4) {
			effectMusicPlayer(4);
			if (monsterKind < 4) {
				monsterKind = 4;
			}
			if (monsterdir == 0) {
				monsterV.addElement(new Monster(4, 0, true, basicNewSprite[4],
						effectNewSprite[0], effectNewSprite[1], soulNewSprite[0]));
				Monster MR = (Monster) monsterV.lastElement();
				MR.monsterSetPosition(makerX, makerY - 100);
			} else if (monsterdir == 1) {
				monsterV.addElement(new Monster(4, 1, true, basicNewSprite[4],
						effectNewSprite[0], effectNewSprite[1], soulNewSprite[0]));
				Monster MR = (Monster) monsterV.lastElement();
				MR.monsterSetPosition(makerX, makerY + 640);
			}
		}
	}

	/** 怪物产生的计时 */
	public boolean makeMonster(int maketime) {
		// Returns true on one call out of every maketime + 1. With maketime 20, calls 1 to 20
		// raise makeTime from 0 to 20, and the 21st call sees 20 >= 20, returns true and sets
		// makeTime back to 0.
		if (makeTime >= maketime) {
			isMonsterMake = true;
			makeTime = 0;
		} else {
			isMonsterMake = false;
			makeTime++;
		}
		return isMonsterMake;
	}

	/** 产生怪物的比较 */
	public int monsterNumCount(int comparenum) {
		// Counts live monsters per direction. Returns 1 when direction 0 leads by at least
		// comparenum, 2 when direction 1 does, and 0 otherwise. Example: three in direction 0, one
		// in direction 1, comparenum 2: 3 - 1 >= 2, so the result is 1.
		int tempa = 0;
		int tempRight = 0, tempLeft = 0;
		for (int i = 0; i < monsterV.size(); i++) {
			Monster mr = (Monster) monsterV.elementAt(i);
			if (mr.monsterDir == 0) /* 左 */ {
				tempLeft++;
			} else if (mr.monsterDir == 1) /* 右 */ {
				tempRight++;
			}
		}
		// Direction 0 is tested first. With a comparenum of 0 or less, equal counts give 0 >=
		// comparenum and return 1, not 0.
		if (tempLeft - tempRight >= comparenum) {
			tempa = 1;
		} else if (tempRight - tempLeft >= comparenum) {
			tempa = 2;
		} else {
			tempa = 0;
		}
		return tempa;
	}

	/** 游戏页面的怪物生产关卡的控制 */
	public void makerAction(int limittime, Hero heroman, boolean gold) {
		// The spawn check runs before the update loop, so a monster added this frame is updated in
		// the same frame.
		boolean isMakeMonster = makeMonster(limittime);
		if (isMakeMonster) {
			// New monsters are added only while fewer than 10 are alive. Further spawn turns are
			// skipped until kills free a slot.
			if (monsterV.size() < 10) {
				/* 第一关 */
				if (monsterKillNum >= 0 && monsterKillNum <= 5) {
					// Each table lists monster types, and one entry is drawn at random. The 1 here
					// is the lane imbalance that forces a spawn onto the emptier side.
					int[] tempa = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
					makeMonsterM(tempa, 1);
				} /* 第二关 */
				else if (monsterKillNum >= 6 && monsterKillNum <= 15) {
					int[] tempa = { 0, 0, 0, 0, 0, 0, 0, 1, 1, 1 };
					// This table gives type 1 a 3-in-10 chance. The threshold RM.nextInt(3) + 1 is
					// 1, 2 or 3, so lanes may differ by up to two before the side is forced.
					makeMonsterM(tempa, RM.nextInt(3) + 1);
				} /* 第三关 */
				else if (monsterKillNum >= 16 && monsterKillNum <= 30) {
					int[] tempa = { 0, 0, 1, 1, 1, 1, 1, 1, 1, 1 };
					makeMonsterM(tempa, RM.nextInt(3) + 1);
				} /* 第四关 */
				else if (monsterKillNum >= 31 && monsterKillNum <= 50) {
					int[] tempa = { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
					makeMonsterM(tempa, RM.nextInt(3) + 1);
				} /* 第五关 */
				else if (monsterKillNum >= 51 && monsterKillNum <= 75) {
					int[] tempa = { 0, 0, 0, 0, 0, 0, 1, 1, 1, 2 };
					makeMonsterM(tempa, RM.nextInt(3) + 1);
				} /* 第六关 */
				else if (monsterKillNum >= 76 && monsterKillNum <= 100) {
					int[] tempa = { 0, 0, 0, 0, 0, 1, 1, 1, 2, 2 };
					makeMonsterM(tempa, RM.nextInt(3) + 1);
				} /* 第七关 */
				else if (monsterKillNum >= 101 && monsterKillNum <= 125) {
					int[] tempa = { 0, 0, 0, 0, 1, 1, 1, 2, 2, 3 };
					makeMonsterM(tempa, RM.nextInt(3) + 1);
				} /* 第八关 */
				else if (monsterKillNum >= 126 && monsterKillNum <= 175) {
					int[] tempa = { 0, 0, 0, 1, 1, 2, 2, 3, 3, 3 };
					// The eighth band draws its threshold from 1 to 2, not 1 to 3, so the lanes
					// are kept more even here.
					makeMonsterM(tempa, RM.nextInt(2) + 1);
				} /* 第九关 */
				else if (monsterKillNum >= 176 && monsterKillNum <= 200) {
					int[] tempa = { 0, 0, 0, 1, 1, 2, 2, 3, 3, 4 };
					makeMonsterM(tempa, RM.nextInt(3) + 1);
				} /* 第十关 */
				else if (monsterKillNum >= 201 && monsterKillNum <= 250) {
					int[] tempa = { 0, 0, 1, 1, 2, 2, 3, 3, 4, 4 };
					makeMonsterM(tempa, RM.nextInt(3) + 1);
				} /* 第十一关 ******/
				else if (monsterKillNum >= 251) {
					// The bands cover every kill count from 0 upward. From 251 kills on, this last
					// table is used for the rest of the run.
					int[] tempa = { 0, 1, 1, 2, 2, 3, 3, 4, 4, 4 };
					makeMonsterM(tempa, RM.nextInt(3) + 1);
				}
			}
		}
		// Exactly one branch runs per monster each frame, in this order: dead (Hp at or below 0),
		// hurt, hero within reach, otherwise walking.
		for (int i = 0; i < monsterV.size(); i++) {
			Monster mr = (Monster) monsterV.elementAt(i);
			if (mr.Hp <= 0) {
				/* 死亡 */
				if (mr.monsterDir == 0) {
					// deadType is taken from the hero's attack state only on the first dead frame.
					// Later frames keep it even if the hero changes attacks.
					if (!mr.isDead) {
						mr.deadType = heroman.heroAttackState;
						mr.isDead = true;
					}
					mr.monsterSetState(6);
					mr.monsterMove(0, -2);
				} else if (mr.monsterDir == 1) {
					if (!mr.isDead) {
						mr.deadType = heroman.heroAttackState;
						mr.isDead = true;
					}
					mr.monsterSetState(7);
					mr.monsterMove(0, 2);
				}
			} else if (mr.isHurt) /* 怪物受伤 */ {
				// A hit resets attackSpeed to 0.
				mr.attackSpeed = 0;
				if (mr.monsterDir == 0) {
					mr.monsterSetState(2);
					// Knockback pushes against the walking direction, here negative y. Types 3 and
					// 4 are pushed 40 and 60 by any of attacks 0 to 2. Other types are pushed 5,
					// 10 or 15 by attack strength, and attack 3 does not move them.
					if (heroman.heroAttackState == 0) /* 轻拳 */ {
						/* 重甲兵 */
						if (mr.monType == 3) {
							mr.monsterMove(0, -40);
						} else if (mr.monType == 4) {
							mr.monsterMove(0, -60);
						} else {
							mr.monsterMove(0, -5);
						}
					} else if (heroman.heroAttackState == 1) /* 重拳 */ {
						if (mr.monType == 3) {
							mr.monsterMove(0, -40);
						} else if (mr.monType == 4) {
							mr.monsterMove(0, -60);
						} else {
							mr.monsterMove(0, -10);
						}
					} else if (heroman.heroAttackState == 2) /* 重踢 */ {
						if (mr.monType == 3) {
							mr.monsterMove(0, -40);
						} else if (mr.monType == 4) {
							mr.monsterMove(0, -60);
						} else {
							mr.monsterMove(0, -15);
						}
					} else if (heroman.heroAttackState == 3) /* 裂地*/ {
						mr.monsterMove(0, 0);
					}
				} else if (mr.monsterDir == 1) {
					// Same knockback table as direction 0 with positive y, paired with hurt state
					// 3.
					mr.monsterSetState(3);
					if (heroman.heroAttackState == 0) /* 轻拳 */ {
						if (mr.monType == 3) {
							mr.monsterMove(0, 40);
						} else if (mr.monType == 4) {
							mr.monsterMove(0, 60);
						} else {
							mr.monsterMove(0, 5);
						}
					} else if (heroman.heroAttackState == 1) /* 重拳 */ {
						if (mr.monType == 3) {
							mr.monsterMove(0, 40);
						} else if (mr.monType == 4) {
							mr.monsterMove(0, 60);
						} else {
							mr.monsterMove(0, 10);
						}
					} else if (heroman.heroAttackState == 2) /* 重踢 */ {
						if (mr.monType == 3) {
							mr.monsterMove(0, 40);
						} else if (mr.monType == 4) {
							mr.monsterMove(0, 60);
						} else {
							mr.monsterMove(0, 15);
						}
					} else if (heroman.heroAttackState == 3) /* 裂地 */ {
						mr.monsterMove(0, 0);
					}
				}
			} else if (mr.monsterHittenDet(mr.monsterDir, heroman)) /* 是否攻击到英雄 */ {
				// monsterHittenDet only says the hero is in reach. attackTimeCount decides whether
				// this frame is an attack frame or a wait.
				if (mr.attackTimeCount()) /* 是否可以攻击到英雄 */ {
					/* 面朝左的 */
					if (mr.monsterDir == 0) {
						/* 再左区域攻击的姿态 */
						mr.monsterSetState(4);
						/* 是否超级模式 */
						if (!heroman.isPowerOn) {
							/* 英雄是否死亡 */
							if (heroman.Hp > 0) {
								// With gold true no damage is dealt, but the hero still gets the
								// hurt flag, loses the combo and is set to a hurt state.
								if (!gold) {
									// Damage is attackPoint minus defensePoint, kept between 0 and
									// the hero's Hp. Example: attack 15, defense 5, Hp 8 gives 10,
									// cut to 8, so Hp becomes 0.
									heroman.hurtNum = mr.attackPoint
											- heroman.defensePoint;
									if (heroman.hurtNum < 0) {
										heroman.hurtNum = 0;
									}
									if (heroman.hurtNum > heroman.Hp) {
										heroman.hurtNum = heroman.Hp;
									}
									heroman.Hp -= heroman.hurtNum;
									if (heroman.Hp < 0) {
										heroman.Hp = 0;
									}
								}
								if (!heroman.isDead) {
									/* 英雄左侧受伤海带了 */
									heroman.isHurt = true;
								}
								/* 英雄处于连击状态停止 */
								heroman.heroAttackComboNum = 0;
								// Hp above 0 selects hurt state 10. Otherwise death state 15 is
								// set and heroman.isDead is marked.
								if (heroman.Hp > 0) {
									heroman.heroSetState(10);
								} else if (heroman.Hp <= 0) {
									heroman.heroSetState(15);
									heroman.isDead = true;
								}
							}
						}
					} /* 面朝右的 */
					else if (mr.monsterDir == 1) {
						// Mirror of direction 0: attack pose 5, hero hurt state 11, death state
						// 14.
						mr.monsterSetState(5);
						if (!heroman.isPowerOn) {
							if (heroman.Hp > 0) {
								if (!gold) {
									heroman.hurtNum = mr.attackPoint
											- heroman.defensePoint;
									if (heroman.hurtNum < 0) {
										heroman.hurtNum = 0;
									}
									if (heroman.hurtNum > heroman.Hp) {
										heroman.hurtNum = heroman.Hp;
									}
									heroman.Hp -= heroman.hurtNum;
									if (heroman.Hp < 0) {
										heroman.Hp = 0;
									}
								}
								if (!heroman.isDead) {
									/* 英雄右侧受伤害怕了 */
									heroman.isHurt = true;
								}
								/* 英雄处于连击状态停止 */
								heroman.heroAttackComboNum = 0;
								if (heroman.Hp > 0) {
									heroman.heroSetState(11);
								} else if (heroman.Hp <= 0) {
									heroman.heroSetState(14);
									heroman.isDead = true;
								}
							}
						}
					}
				} else {
					// When the monster is in reach but waiting, it switches to idle 8 or 9. An
					// attack pose already set (4 or 5) is left in place.
					if (mr.monsterDir == 0) {
						if (mr.monsterGetState() != 4) {
							/* 待机 */
							mr.monsterSetState(8);
						}
					} else if (mr.monsterDir == 1) {
						/* 待机 */
						if (mr.monsterGetState() != 5) {
							mr.monsterSetState(9);
						}
					}
				}
			} else /* 正常移动 */ {
				/* 长矛兵 */
				if (mr.monType == 2) {
					/* 是否返回 */
					if (!mr.isMonsterMoveBack) {
						// Type 2 walks forward until isMonsterMoveBack is true, then walks the
						// same lane in reverse at the same speed.
						if (mr.monsterDir == 0) {
							mr.monsterSetState(0);
							mr.monsterMove(0, mr.moveSpeed);
						} else if (mr.monsterDir == 1) {
							mr.monsterSetState(1);
							mr.monsterMove(0, -mr.moveSpeed);
						}
					} else {
						if (mr.monsterDir == 0) {
							mr.monsterSetState(0);
							mr.monsterMove(0, -mr.moveSpeed);
						} else if (mr.monsterDir == 1) {
							mr.monsterSetState(1);
							mr.monsterMove(0, mr.moveSpeed);
						}
					}
				} else {
					// Direction 0 walks toward positive y and direction 1 toward negative y.
					if (mr.monsterDir == 0) {
						mr.monsterSetState(0);
						mr.monsterMove(0, mr.moveSpeed);
					} else if (mr.monsterDir == 1) {
						mr.monsterSetState(1);
						mr.monsterMove(0, -mr.moveSpeed);
					}
				}
			}
			/* 怪物的攻击模式 进不同的区域执行不同的 */
			int tempmonsteraction = mr.monsterAction(heroman);
			/* 怪物死亡的状态 */
			if (tempmonsteraction == 6 || tempmonsteraction == 7) {
				// deadDelayTime only advances on frames where monsterAction reports death action 6
				// or 7.
				mr.deadDelayTime++;
				// On the third death frame the kill is counted once. Score is added, the popup is
				// raised, and monsterKillNum advances, which can move makerAction to the next
				// spawn band.
				if (mr.deadDelayTime == 3) {
					isGetMonsterScore = true;
					getMonsterScore = mr.score;
					monsterScore += mr.score;
					monsterKillNum++;
					// Attacks 0 and 1 hide the body. Attacks 2 and 3 keep it visible, because it
					// is flung across the screen below.
					if (mr.deadType == 0 || mr.deadType == 1) {
						mr.monsterSetVisible(false);
					} else if (mr.deadType == 2 || mr.deadType == 3) {
						mr.monsterSetVisible(true);
					}
				} else {
					if (mr.deadDelayTime == 0) {
						if (mr.deadType == 0 || mr.deadType == 1) {
							mr.monsterSetVisible(false);
						}
					} else if (mr.deadDelayTime == 1) {
						if (mr.deadType == 0 || mr.deadType == 1) {

						}
						int tempa = 0;
						// Drop chance depends on the hero's exact Hp. At 20 it is 1 in 10, at 40
						// it is 1 in 20, and at 60 there is never a drop. Any other Hp value
						// leaves tempa at 0, so a drop always happens there.
						if (heroman.Hp == 20) {
							tempa = RM.nextInt(10);
						} else if (heroman.Hp == 40) {
							tempa = RM.nextInt(20);
						} else if (heroman.Hp == 60) {
							tempa = 1;
						}
						// Only one item falls at a time. isItemFall is not cleared in this code.
						if (!isItemFall && tempa == 0) {
							isItemFall = true;
							// The item starts at the monster's centre. It ends one half-height
							// past the top for direction 0, and height / 2 * 2 below the top for
							// direction 1. Integer division makes a height of 31 give 30.
							itemStartFallX = mr.monsterGetX()
									+ mr.monsterGetWidth() / 2;
							itemStartFallY = mr.monsterGetY()
									+ mr.monsterGetHeight() / 2;
							if (mr.monsterDir == 0) {
								itemEndFallY = mr.monsterGetY()
										- mr.monsterGetHeight() / 2;
								itemEndFallX = mr.monsterGetX();
							} else if (mr.monsterDir == 1) {
								itemEndFallY = mr.monsterGetY()
										+ mr.monsterGetHeight() / 2 * 2;
								itemEndFallX = mr.monsterGetX();
							}
						}
					} else if (mr.deadDelayTime == 2) {
						if (mr.deadType == 0 || mr.deadType == 1) {

						}
					} else if (mr.deadDelayTime >= 3) {
						// Removal is checked only at the last soul effect, and the loop breaks at
						// the first active one. So a monster leaves only when none of its soul
						// effects is active. An empty soulV never reaches the check.
						for (int x = 0; x < mr.soulV.size(); x++) {
							Effect ef = (Effect) mr.soulV.elementAt(x);
							if (ef.isAct || ef.isAct2) {
								break;
							} else {
								if (!ef.isAct && !ef.isAct2) {
									if (x == mr.soulV.size() - 1) {
										if (mr.deadType == 0
												|| mr.deadType == 1) {
											// Monsters killed by attacks 0 or 1 are removed at
											// once. Those killed by attacks 2 or 3 are removed
											// only when fully off screen: bottom edge at or above
											// bgY for direction 0, top at or below bgY + 650 for
											// direction 1.
											monsterV.removeElementAt(i);
										} else if (mr.deadType == 2
												|| mr.deadType == 3) {
											if (mr.monsterDir == 0) {
												if (mr.monsterGetY()
														+ mr
																.monsterGetHeight() <= bgY) {
													monsterV
															.removeElementAt(i);
												}
											} else if (mr.monsterDir == 1) {
												if (mr.monsterGetY() >= bgY
														+ 640 + 10) {
													monsterV
															.removeElementAt(i);
												}
											}
										}
									}
								}
							}
						}
					}
				}
				// Every death frame, attack 3 flings the monster 30 to 89 units sideways, in the
				// direction set by deadEffectType, and 60 to 89 units back along its lane.
				if (mr.deadType == 3) {
					if (mr.monsterDir == 0) {
						if (mr.deadEffectType == 0) {
							mr.monsterMove(RM.nextInt(60) + 30, -RM
									.nextInt(30) - 60);
						} else {
							mr.monsterMove(-RM.nextInt(60) - 30, -RM
									.nextInt(30) - 60);
						}
					} else if (mr.monsterDir == 1) {
						if (mr.deadEffectType == 0) {
							mr
									.monsterMove(RM.nextInt(60) + 30, RM
											.nextInt(30) + 60);
						} else {
							mr.monsterMove(-RM.nextInt(60) - 30, RM
									.nextInt(30) + 60);
						}
					}
				} else if (mr.deadType == 2) {
					// Attack 2 throws the monster a shorter distance: 30 to 59 units toward
					// positive x and 40 to 59 units back along its lane.
					if (mr.monsterDir == 0) {
						mr.monsterMove(RM.nextInt(30) + 30, -RM.nextInt(20)
								- 40);
					} else if (mr.monsterDir == 1) {
						mr.monsterMove(RM.nextInt(30) + 30, RM.nextInt(20) + 40);
					}
				}
			} else if (tempmonsteraction == 2 || tempmonsteraction == 3) {
				// Actions 2 and 3 end the hurt animation, so the hurt flag is cleared and the
				// monster returns to idle.
				mr.isHurt = false;
				if (mr.monsterDir == 0) {
					mr.monsterSetState(8);
				} else if (mr.monsterDir == 1) {
					mr.monsterSetState(9);
				}
			} else if (tempmonsteraction == 4 || tempmonsteraction == 5) {
				// After an attack animation the monster returns to idle. Type 3 also steps back 40
				// units.
				if (mr.monsterDir == 0) {
					mr.monsterSetState(8);
					/* 重甲兵 */
					if (mr.monType == 3) {
						mr.monsterMove(0, -40);
					}
				} else if (mr.monsterDir == 1) {
					mr.monsterSetState(9);
					/* 重甲兵 */
					if (mr.monType == 3) {
						mr.monsterMove(0, 40);
					}
				}
			}
		}
		// The popup flag lasts 11 frames from the kill, counting the frame of the kill. A kill
		// during that time does not restart the timer.
		if (isGetMonsterScore) {
			getMonsterScoreTime++;
			if (getMonsterScoreTime > 10) {
				isGetMonsterScore = false;
				getMonsterScoreTime = 0;
			}
		}
	}

	/** 引导第一行中的怪物管理 ********************/
	public void makerActionForStudy(int limittime, Hero heroman, boolean gold,
			int step) {
		/* 怪物的产生 */
		boolean isMakeMonster = makeMonster(limittime);
		// The tutorial keeps at most two monsters alive at once.
		if (isMakeMonster) {
			/* 怪物存储的种类 */
			if (monsterV.size() < 2) {
				if (monsterKillNum >= 0) {
					// RM.nextInt(1) is always 0, so the tutorial only spawns type 0. A threshold
					// of 1 sends any imbalance to the emptier lane. monsterNumCount is called
					// again in each test but gives the same result, since the list has not
					// changed.
					if (monsterNumCount(1) == 0) {
						int tempa = 0 + RM.nextInt(1);
						int tempb = 0 + RM.nextInt(2);
						addMonster(tempa, tempb);
					} else if (monsterNumCount(1) == 1) {
						int tempa = 0 + RM.nextInt(1);
						int tempb = 1;
						addMonster(tempa, tempb);
					} else if (monsterNumCount(1) == 2) {
						int tempa = 0 + RM.nextInt(1);
						int tempb = 0;
						addMonster(tempa, tempb);
					}
				}
			}
		}

		for (int i = 0; i < monsterV.size(); i++) {
			Monster mr = (Monster) monsterV.elementAt(i);
			// Same dead branch as makerAction, but here the state is set before deadType is
			// recorded.
			if (mr.Hp <= 0) {
				/* 死亡 */
				if (mr.monsterDir == 0) {
					mr.monsterSetState(6);
					if (!mr.isDead) {
						mr.deadType = heroman.heroAttackState;
						mr.isDead = true;
					}
					mr.monsterMove(0, -2);
				} else if (mr.monsterDir == 1) {
					mr.monsterSetState(7);
					if (!mr.isDead) {
						mr.deadType = heroman.heroAttackState;
						mr.isDead = true;
					}
					mr.monsterMove(0, 2);
				}
			} else if (mr.isHurt) /* 受伤 *****/ {
				// Tutorial knockback ignores monster type and does not reset attackSpeed.
				if (mr.monsterDir == 0) {
					mr.monsterSetState(2);
					if (heroman.heroAttackState == 0) /* 轻拳 */ {
						mr.monsterMove(0, -5);
					} else if (heroman.heroAttackState == 1) /* 重拳 */ {
						mr.monsterMove(0, -10);
					} else if (heroman.heroAttackState == 2) /* 重踢 */ {
						mr.monsterMove(0, -15);
					} else if (heroman.heroAttackState == 3) /* 裂地 */ {
						mr.monsterMove(0, 0);
					}
				} else if (mr.monsterDir == 1) {
					mr.monsterSetState(3);
					if (heroman.heroAttackState == 0) /* 轻拳 */ {
						mr.monsterMove(0, 5);
					} else if (heroman.heroAttackState == 1) /* 重拳 */ {
						mr.monsterMove(0, 10);
					} else if (heroman.heroAttackState == 2) /* 重踢 */ {
						mr.monsterMove(0, 15);
					} else if (heroman.heroAttackState == 3) /* 裂地 */ {
						mr.monsterMove(0, 0);
					}
				}
			} else if (mr.monsterHittenDet(mr.monsterDir, heroman)) /* 是否攻击到英雄 */ {
				if (mr.attackTimeCount()) /* 是否可以攻击到英雄 */ {
					/* 面朝左的 */
					if (mr.monsterDir == 0) {
						/* 再左区域攻击的姿态 */
						mr.monsterSetState(4);
						/* 是否超级模式 */
						if (!heroman.isPowerOn) {
							// This branch does not check for Hp above 0. A hero already at 0 takes
							// 0 damage but is still given a state.
							if (!gold) {
								heroman.hurtNum = mr.attackPoint
										- heroman.defensePoint;
								if (heroman.hurtNum < 0) {
									heroman.hurtNum = 0;
								}
								if (heroman.hurtNum > heroman.Hp) {
									heroman.hurtNum = heroman.Hp;
								}
								heroman.Hp -= heroman.hurtNum;
								if (heroman.Hp < 0) {
									heroman.Hp = 0;
								}
							}
							if (!heroman.isDead) {
								/* 英雄左侧受伤海带了 */
								heroman.isHurt = true;
							}
							/* 英雄处于连击状态停止 */
							heroman.heroAttackComboNum = 0;
							if (heroman.Hp > 0) {
								heroman.heroSetState(10);
							} else if (heroman.Hp <= 0) {
								// Unlike makerAction, this branch uses state 14 for direction 0
								// and 15 for direction 1, and it does not set heroman.isDead.
								heroman.heroSetState(14);
							}
						}
					} /* 面朝右的 */
					else if (mr.monsterDir == 1) {
						mr.monsterSetState(5);
						if (!heroman.isPowerOn) {
							if (!gold) {
								heroman.hurtNum = mr.attackPoint
										- heroman.defensePoint;
								if (heroman.hurtNum < 0) {
									heroman.hurtNum = 0;
								}
								if (heroman.hurtNum > heroman.Hp) {
									heroman.hurtNum = heroman.Hp;
								}
								heroman.Hp -= heroman.hurtNum;
								if (heroman.Hp < 0) {
									heroman.Hp = 0;
								}
							}
							if (!heroman.isDead) {
								/* 英雄右侧受伤害怕了 */
								heroman.isHurt = true;
							}
							/* 英雄处于连击状态停止 */
							heroman.heroAttackComboNum = 0;
							if (heroman.Hp > 0) {
								heroman.heroSetState(11);
							} else if (heroman.Hp <= 0) {
								heroman.heroSetState(15);
							}
						}
					}
				} else {
					// Here idle replaces an attack pose with no check.
					if (mr.monsterDir == 0) {
						/* 待机 */
						mr.monsterSetState(8);
					} else if (mr.monsterDir == 1) {
						/* 待机 */
						mr.monsterSetState(9);
					}
				}
			} else {
				// The tutorial has no lane reversal for type 2. Every type walks forward.
				if (mr.monsterDir == 0) {
					mr.monsterSetState(0);
					mr.monsterMove(0, mr.moveSpeed);
				} else if (mr.monsterDir == 1) {
					mr.monsterSetState(1);
					mr.monsterMove(0, -mr.moveSpeed);
				}
			}
			/* 怪物的攻击模式 进不同的区域执行不同的 */
			int tempmonsteraction = mr.monsterAction(heroman);
			if (tempmonsteraction == 6 || tempmonsteraction == 7) {
				mr.deadDelayTime++;
				if (mr.deadDelayTime == 3) {
					isGetMonsterScore = true;
					getMonsterScore = mr.score;
					monsterScore += mr.score;
					monsterKillNum++;
					if (mr.deadType == 0 || mr.deadType == 1) {
						mr.monsterSetVisible(false);
					} else if (mr.deadType == 2 || mr.deadType == 3) {
						mr.monsterSetVisible(true);
					}
				} else {
					if (mr.deadDelayTime == 0) {
						if (mr.deadType == 0 || mr.deadType == 1) {
							mr.monsterSetVisible(false);
						}
					} else if (mr.deadDelayTime >= 3 && mr.deadDelayTime <= 5) {
						if (mr.deadType == 0 || mr.deadType == 1) {

						}
					} else if (mr.deadDelayTime >= 6) {
						for (int x = 0; x < mr.soulV.size(); x++) {
							Effect ef = (Effect) mr.soulV.elementAt(x);
							if (ef.isAct || ef.isAct2) {
								break;
							} else {
								if (!ef.isAct && !ef.isAct2) {
									if (x == mr.soulV.size() - 1) {
										if (mr.deadType == 0
												|| mr.deadType == 1) {
											monsterV.removeElementAt(i);
										} else if (mr.deadType == 2
												|| mr.deadType == 3) {
											if (mr.monsterDir == 0) {
												if (mr.monsterGetY()
														+ mr
																.monsterGetHeight() <= bgY) {
													monsterV
															.removeElementAt(i);
												}
											} else if (mr.monsterDir == 1) {
												// The tutorial's off-screen limit for direction 1 is
												// bgY + 273, not bgY + 650.
												if (mr.monsterGetY() >= bgY
														+ 273) {
													monsterV
															.removeElementAt(i);
												}
											}
										}
									}
								}
							}
						}
					}
				}
				// Tutorial corpses drift by fixed steps each frame: 30 for attack 3 and 20 for
				// attack 2, on both axes.
				if (mr.deadType == 3) {
					if (mr.monsterDir == 0) {
						mr.monsterMove(30, -30);
					} else if (mr.monsterDir == 1) {
						mr.monsterMove(30, 30);
					}
				} else if (mr.deadType == 2) {
					if (mr.monsterDir == 0) {
						mr.monsterMove(20, -20);
					} else if (mr.monsterDir == 1) {
						mr.monsterMove(20, 20);
					}
				}
			} else if (tempmonsteraction == 2 || tempmonsteraction == 3) {
				mr.isHurt = false;
				if (mr.monsterDir == 0) {
					mr.monsterSetState(8);
				} else if (mr.monsterDir == 1) {
					mr.monsterSetState(9);
				}
			}
		}
		if (isGetMonsterScore) {
			getMonsterScoreTime++;
			if (getMonsterScoreTime > 10) {
				isGetMonsterScore = false;
				getMonsterScoreTime = 0;
			}
		}
	}

	/** 怪物只移动不攻击 */
	public void makeMove(int monsterpicnum, Hero heroman) {
		// A spawn turn comes every 21 calls, with at most five monsters alive.
		boolean isMakeMonster = makeMonster(20);
		if (isMakeMonster) {
			if (monsterV.size() < 5) {
				// Types 0 to monsterpicnum are equally likely. For example, monsterpicnum 2 gives
				// the table {0, 1, 2}, and the lanes stay within one of each other.
				int[] tempa = new int[monsterpicnum + 1];
				for (int i = 0; i < tempa.length; i++) {
					tempa[i] = i;
				}
				makeMonsterM(tempa, 1);
			}
		}
		for (int i = 0; i < monsterV.size(); i++) {
			Monster mr = (Monster) monsterV.elementAt(i);
			/* 怪物移动 */
			if (mr.monsterDir == 0) {
				mr.monsterSetState(0);
				mr.monsterMove(0, mr.moveSpeed);
				// Walkers are removed once they pass the edge ahead of them. Direction 0 goes when
				// its top reaches bgY + 650, and direction 1 when its bottom reaches bgY.
				if (mr.monsterGetY() >= bgY + 640 + 10) {
					monsterV.removeElementAt(i);
				}
			} else if (mr.monsterDir == 1) {
				mr.monsterSetState(1);
				mr.monsterMove(0, -mr.moveSpeed);
				if (mr.monsterGetY() + mr.monsterGetHeight() <= bgY) {
					monsterV.removeElementAt(i);
				}
			}
			// mr still refers to a monster removed just above, so that monster still gets this
			// frame's monsterAction call.
			mr.monsterAction(heroman);
		}
	}

	/** 播放音效（空实现） */
	private void effectMusicPlayer(int type) {
	}

	/** 关闭音效（空实现） */
	private void closeEffectMusic() {
	}

	/** 在几个范围以内 */
	private void makeMonsterM(int[] montype, int monnum) {
		// Example: monnum 2, four monsters in direction 0 and one in direction 1. 4 - 1 >= 2 gives
		// 1, so the new monster spawns in direction 1. When the lanes are balanced, the direction
		// is random.
		int tempa = monsterNumCount(monnum);
		if (tempa == 0) {
			addMonster(montype[RM.nextInt(montype.length)], RM.nextInt(2));
		} else if (tempa == 1) {
			addMonster(montype[RM.nextInt(montype.length)], 1);
		} else if (tempa == 2) {
			addMonster(montype[RM.nextInt(montype.length)], 0);
		}
	}

	/** 宽度240及以上 */
	private void Screen240() {
		// The background origin is taken from the screen offset, and the lane limits for removal
		// are measured from bgY.
		bgX = KeyCodePerformer.screenX;
		bgY = KeyCodePerformer.screenY;
	}

	/** 宽度176及以下 */
	private void Screen176() {
		bgX = KeyCodePerformer.screenX;
		bgY = KeyCodePerformer.screenY;
	}
}
