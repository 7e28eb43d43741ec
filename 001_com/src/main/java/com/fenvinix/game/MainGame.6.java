/*
 * Runs one tick of game logic in data(), choosing the work by gameFlow: the customer round (2),
 * the intro walk-in (3), stage pass (4), stage fail (6), and the remaining screens, which only
 * step their sprite animations. Each branch does its main work only once more than 60 ms have
 * passed since et; otherwise it may do a lighter step once 100 ms have passed since et2. So st, et
 * and et2 act as two throttles shared by every branch. In flow 2 a round alternates between a gap
 * with no customer (isCustON false) and a serving phase. The gap animates the last result and
 * spawns the next customer after ten steps; the serving phase moves answer items, counts down
 * patience and scores the order. Money, combo and stage timers are fields that the gap, the
 * serving phase and the end-of-stage check all read and write.
 */
package com.fenvinix.game;
import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.game.Sprite;

public class MainGame {
	
	/**
	 * Background origin; every position set here is an offset from it, e.g. the customer stands at
	 * bgX+144, bgY+143.
	 */
	private int bgX,bgY;
	/**
	 * Screen or phase read by data(); 0 matches no branch, so a tick does nothing until another
	 * value is set.
	 */
	private short gameFlow=0;	
	/**
	 * st is this tick's timestamp; et marks the last 60 ms main step and et2 the last 100 ms
	 * secondary step, both compared against st.
	 */
	long st,et,et2;	
	Random RM=new Random();	
		
	private boolean isGameStart;	
	private Sprite gameStartSpr;
	private int gameStartSprActTime;		
	private int GF3Time;
		
	private boolean isCustON;	
	private int custInDelayTime;
					
	private Sprite  OXSpr;	
	private boolean OXIndex;
	private boolean isItReach;
	private boolean isItWrong;
	/**
	 * One flag per answer slot, filled from itemAct2 while serving and cleared at each spawn; its
	 * eight entries line up with answerItemSpr.
	 */
	private boolean[] airReach=new boolean[8];	
	/**
	 * Counts gap steps after a correct order; the customer only starts leaving once it reaches 5.
	 */
	private int customerOutTime;		
	private int passSprActTime;	
	private boolean GF4NextStage;
	private int GF4Time;	
	public Vector danceV=new Vector(); 	
	private boolean loseFlowIndex;	
	private int loseHintSprActTime;
	private int GF6Time;	
	private int GF8Time;
	private int mapHintSprActTime;
	
	/**
	 * Stage countdown checked at each 60 ms step of flow 2; at zero or below the round ends and
	 * playerMoney is compared with stagePassMoney.
	 */
	private int stageTime;
	private int gameTime;
	private int stagePassMoney;
	private int playerMoney;
	/**
	 * Patience for the current customer, set to 200 at spawn and decremented once per serving
	 * step.
	 */
	private int custWaitTime;
	private int[] answerNum;
	private int singleLimitLayer;
	/**
	 * Streak of correct orders; it sets the combo bonus when scoring, and in the gap fewer than 3
	 * keeps worker type 0 while 3 or more uses type 1.
	 */
	private int comboNum;
	private boolean isComboON;
	public Vector questItemV=new Vector();
	private Sprite questItemSpr;				
	public Vector answerItemV=new Vector();
	/**
	 * One sprite per answer slot; item i of answerItemV is drawn by answerItemSpr[i], so
	 * answerItemV must hold no more than eight items.
	 */
	private Sprite[] answerItemSpr=new Sprite[8];	
	public Vector customerV=new Vector();
	public Vector workerV=new Vector();	
	/**
	 * When true, a pending order swaps the worker to type 2, and the gap skips the trash and
	 * worker animations after a wrong order.
	 */
	private boolean isWorkerSleep;	
	public Vector moneyV=new Vector(),lightV=new Vector(),airV=new Vector(),rubbishCanV=new Vector(),passlightV=new Vector();
	private boolean isStart;
	
		
    private int GF12Time;
		
	/*********遊戲運算*********/
	private void data(){		
		// Read once, so every comparison in this tick uses the same instant.
		st=System.currentTimeMillis();
		if(gameFlow==1){
			if(st-et>60){
				System.gc();
				et=System.currentTimeMillis();	
			}else if(st-et2>100){
				System.gc();
				et2=System.currentTimeMillis();
			}
		}else if(gameFlow==2){				
				// These three run on every call, outside the 60 ms gate.
				gameTime++;
				timeCount();						
				isTouchDet();	
				if(st-et>60){						
					// Stage over: items are cleared and all eight answer sprites hidden before
					// branching, so neither the pass nor the fail screen shows leftovers.
					if(stageTime<=0){
						answerItemV.removeAllElements();
						for(int i=0;i<answerItemSpr.length;i++)
							answerItemSpr[i].setVisible(false);
						questItemV.removeAllElements();
						System.gc();						    							
						// Reaching exactly stagePassMoney passes; e.g. 500 of 500 goes to flow 4,
						// 499 to flow 6. Both branches drop the customer state so the next round
						// starts from the spawn gap.
						if(playerMoney>=stagePassMoney){	
							isCustON=false;custInDelayTime=0;isStart=false;
							gameFlow=4;							// 過關的字串跟星星							
							closeMusic();selectMusic(1);
						}else if(playerMoney<stagePassMoney)	{							
							isCustON=false;custInDelayTime=0;isStart=false;
							// Resetting startFrame3 lets flow 6 start the worker's manFrame3
							// sequence fresh.
							man worker=(man)workerV.elementAt(0);							 
							worker.startFrame3=false;
							gameFlow=6;		// 不過關的字串							
							closeMusic();selectMusic(2);
						}
					}										
					if(!isCustON){
						airVAct();
						questItemSpr.setVisible(false);					
						custInDelayTime++;
						// isStart stays false until the first spawn, so no result animation runs
						// before any customer has appeared.
						if(isItWrong&&isStart){
							// Wrong order or timeout: each step the answer sprites slide 30 px
							// left and the customer moves 40 px up.
							for(int i=0;i<answerItemV.size();i++){								
								Item it=(Item)answerItemV.elementAt(i);
								answerItemSpr[i].setFrame(it.itemGetItenNum());
								answerItemSpr[i].move(-30, 0);
							}
							for(int i=0;i<customerV.size();i++){								
								man customer=(man)customerV.elementAt(i);
								customer.manMove(0, -40);	
								customer.manFrame(2, 100);
							}
														
							if(!isWorkerSleep){							
								for(int i=0;i<rubbishCanV.size();i++){								
									man rubbish=(man)rubbishCanV.elementAt(i);
									rubbish.manFrame2(false, 1, 100);		
									rubbish.manSetVisible(true);
								}
								man worker=(man)workerV.elementAt(0);
								// Type 0 is required here; another type is replaced by a new type
								// 0 object, which plays sequence 2. The startFrame3 guard keeps
								// the sequence from restarting each step.
								if(worker.manGetType()!=0){									
									workerV.removeAllElements();
									workerV.addElement(new man(0));	
									man worker2=(man)workerV.elementAt(0);	
									if(!worker2.startFrame3)worker2.manFrame3(false, 2, 100);		
								}else{
									if(!worker.startFrame3)worker.manFrame3(false, 2, 100);
								}
							}						
						}else if(!isItWrong&&isStart){																				
							customerOutTime++;						
							if(customerOutTime>=5){
							for(int i=0;i<customerV.size();i++){								
								man customer=(man)customerV.elementAt(i);
								customer.manMove(0, -60);	
								customer.manFrame(1, 100);
							}
							}							
							// Money plays once per order, because startFrame3 is cleared only at
							// spawn.
							for(int i=0;i<moneyV.size();i++){								
								man money=(man)moneyV.elementAt(i);			
								if(!money.startFrame3){
									money.manFrame3(false, 0, 100);	
									money.manSetVisible(true);
								}
							}
							
							// Both branches attach the worker to the first light sprite via
							// manSetRefSprite; only the worker type and sequence differ.
							if(comboNum<3){
								man worker=(man)workerV.elementAt(0);
								man light=(man)lightV.elementAt(0);
								if(worker.manGetType()!=0){									
									workerV.removeAllElements();
									workerV.addElement(new man(0));	
									man worker2=(man)workerV.elementAt(0);	
									worker2.manSetRefSprite(light.manSpr,0);
									if(!worker2.startFrame3)worker2.manFrame3(false, 1, 100);		
								}else{
									worker.manSetRefSprite(light.manSpr,0);
									if(!worker.startFrame3)worker.manFrame3(false, 1, 100);
								}														
							}else{
								man worker=(man)workerV.elementAt(0);
								man light=(man)lightV.elementAt(0);
								if(worker.manGetType()!=1){									
									workerV.removeAllElements();
									workerV.addElement(new man(1));	
									man worker2=(man)workerV.elementAt(0);	
									worker2.manSetRefSprite(light.manSpr,0);
									if(!worker2.startFrame3)worker2.manFrame3(false, 0, 100);		
								}else{
									worker.manSetRefSprite(light.manSpr,0);
									if(!worker.startFrame3)worker.manFrame3(false, 0, 100);
								}						
							}													
						}
						for(int i=0;i<questItemV.size();i++){								
							Item it=(Item)questItemV.elementAt(i);
						}						
						// After ten gap steps a new order starts: per-order flags and animations
						// are reset, one customer is spawned and items are cleared. nextInt(10)
						// gives 0 to 9, so the customer type is 11 to 20.
						if(custInDelayTime>=10){
							customerOutTime=0;isStart=true;
							for(int i=0;i<moneyV.size();i++){								
								man money=(man)moneyV.elementAt(i);			
								money.startFrame3=false;
							}
							for(int i=0;i<workerV.size();i++){								
								man worker=(man)workerV.elementAt(i);
								worker.startFrame3=false;																	
							}
							for(int i=0;i<airReach.length;i++)airReach[i]=false;
							for(int i=0;i<airV.size();i++){								
								man air=(man)airV.elementAt(i);			
								air.startFrame3=false;
								air.manSetFrameData(0);
								air.manSpr.setVisible(false);
							}
							customerV.removeAllElements();
							customerV.addElement(new man(RM.nextInt(10)+11));
							for(int i=0;i<customerV.size();i++){								
								man customer=(man)customerV.elementAt(i);
								customer.manSetXY(bgX+144, bgY+143);
							}																			
							isItWrong=false;	
							questItemV.removeAllElements();							
							answerItemV.removeAllElements();
							for(int i=0;i<answerItemSpr.length;i++)
								answerItemSpr[i].setVisible(false);														
							custInDelayTime=0;isCustON=true;OXSpr.setVisible(false);
							custWaitTime=200;
							// Called last, after both item vectors were emptied, so it fills a
							// fresh order.
							questNumCount(true);							
						}													
					}else if(isCustON){																
						cakemakerVAct();
						questItemSpr.setVisible(true);
						for(int i=0;i<answerItemV.size();i++){								
							Item it=(Item)answerItemV.elementAt(i);
							// Each item moves its sprite toward slot i at x = bgX+111+18*i, y =
							// bgY+244; e.g. slot 2 targets bgX+147. isItReach keeps only the last
							// item's result, and that result gates scoring below.
							isItReach=it.itemAct2(answerItemSpr[i],answerItemSpr[i].getX(),answerItemSpr[i].getY(),bgX+111+(i*18),bgY+244);												
							airReach[i]=isItReach;
						}
						airVAct();
						
						// This chain sets visuals only. The code treats checkAnswer() 0 as
						// pending, 1 as a correct order and 2 as a wrong one.
						if(checkAnswer()==0&&custWaitTime>0&&!isWorkerSleep){							
							for(int i=0;i<rubbishCanV.size();i++){								
								man rubbish=(man)rubbishCanV.elementAt(i);
								rubbish.manFrame2(false, 0, 100);		
								rubbish.manSetVisible(false);
							}							
							for(int i=0;i<customerV.size();i++){								
								man customer=(man)customerV.elementAt(i);
								customer.manSetFrameData(0);	
							}							
							man worker=(man)workerV.elementAt(0);
							if(worker.manGetType()!=0){									
								workerV.removeAllElements();
								workerV.addElement(new man(0));	
								man worker2=(man)workerV.elementAt(0);	
								worker2.manFrame2(true, 0, 30);	
							}else{								
								worker.manFrame2(true, 0, 30);							
							}					
						}else if(checkAnswer()==1&&isItReach){							
							for(int i=0;i<customerV.size();i++){								
								man customer=(man)customerV.elementAt(i);
								customer.manSetFrameData(1);	
							}
							if(comboNum < 3){
																		
							}							
						}else if((checkAnswer()==2&&isItReach)||custWaitTime<=0){							
							for(int i=0;i<rubbishCanV.size();i++){								
								man rubbish=(man)rubbishCanV.elementAt(i);
								rubbish.manFrame2(false, 0, 100);		
								rubbish.manSetVisible(true);
							}							
							for(int i=0;i<customerV.size();i++){								
								man customer=(man)customerV.elementAt(i);
								customer.manSetFrameData(2);	
							}								
							if(!isWorkerSleep){
						     												
							}						
						}else if(checkAnswer()==0&&isWorkerSleep){							
							man worker=(man)workerV.elementAt(0);
							if(worker.manGetType()!=2){									
								workerV.removeAllElements();
								workerV.addElement(new man(2));	
								man worker2=(man)workerV.elementAt(0);	
								worker2.manFrame2(true, 0, 30);	
							}else{								
								worker.manFrame2(true, 0, 30);							
							}
						}
						// The decrement falls between the two chains, so scoring sees the lowered
						// value. A pending order is scored as timed out only once the counter
						// drops below zero; from 200 that takes 201 serving steps.
						custWaitTime--;											
						// This branch catches pending orders whose counter is still zero or above,
						// so they never reach the timeout branch.
						if(checkAnswer()==0&&custWaitTime>=0){									
						}else if(checkAnswer()==1&&isItReach){							
							isComboON=true;
							// A bonus is paid only when the streak lands exactly on 3, 5, 8, 10,
							// 15, 18 or 25. At 30 or more it pays 1000 and restarts at 1, so the
							// next bonus is at 3 again.
							comboNum++;
							if(comboNum==3){
								playerMoney+=50;					
							}else if(comboNum==5){
								playerMoney+=100;
							}else if(comboNum==8){
								playerMoney+=150;
							}else if(comboNum==10){
								playerMoney+=250;
							}else if(comboNum==15){
								playerMoney+=350;
							}else if(comboNum==18){
								playerMoney+=550;
							}else if(comboNum==25){
								playerMoney+=800;
							}else if(comboNum>=30){
								playerMoney+=1000;
								comboNum=1;
							}
							// OXIndex true marks the result sign as correct before OXSprAct runs.
							OXSpr.setVisible(true);
							OXIndex=true;
							OXSprAct();						
							// Base pay by layer: up to 5 pays 50 per layer (e.g. 4 gives 200), 6
							// pays 350, 7 pays 450 and 8 pays 550.
							if(singleLimitLayer==6){
								playerMoney=((singleLimitLayer+1)*50)+playerMoney;
							}else if(singleLimitLayer==7){
								playerMoney=((singleLimitLayer+2)*50)+playerMoney;
							}else if(singleLimitLayer==8){
								playerMoney=((singleLimitLayer+3)*50)+playerMoney;
							}else if(singleLimitLayer<=5){
								playerMoney=(singleLimitLayer*50+playerMoney);									
							}								
							// isCustON false sends the next step into the gap, where isItWrong
							// picks which result animation plays.
							isCustON=false;
							for(int i=0;i<answerNum.length;i++){								
								answerNum[i]=0;
							}
							custWaitTime=0;
							isItWrong=false;	
							closeEffectMusic();effectMusic(2);
						}else if(checkAnswer()==2&&isItReach){
							isComboON=false;
							OXSpr.setVisible(true);
							OXIndex=false;
							OXSprAct();						
							// Penalty of 90, floored at zero; e.g. 60 becomes 0, not -30.
							playerMoney-=90;
							if(playerMoney < 0)playerMoney=0;																													
							isCustON=false;
							for(int i=0;i<answerNum.length;i++){								
								answerNum[i]=0;
							}
							custWaitTime=0;
							isItWrong=true;
							closeEffectMusic();effectMusic(3);
						}else if(checkAnswer()==0&&custWaitTime<=0){
							isComboON=false;
							OXSpr.setVisible(true);
							OXIndex=false;
							OXSprAct();						
							playerMoney-=90;
							if(playerMoney < 0)playerMoney=0;																									
							isCustON=false;
							for(int i=0;i<answerNum.length;i++){								
								answerNum[i]=0;
							}
							custWaitTime=0;
							isItWrong=true;	
							closeEffectMusic();effectMusic(3);
						}											
						// Runs on every serving step, whatever the answer state.
						comboAct();
					}					
					moneyBarNumIndexCount();					
					talkFrameSprAct();
					// et is refreshed only after the main step, so the next main step comes at
					// least 60 ms later.
					et=System.currentTimeMillis();	
				}else if(st-et2>100){					
					et2=System.currentTimeMillis();
				}
		}else if(gameFlow==3){
				if(st-et>60){				
					gameStartSprActTime++;
					// Wraps at 18, so the counter cycles from 0 to 17.
					if(gameStartSprActTime>=18){
						gameStartSprActTime=0;
					}		
					pressAnyKeySprAct();		
					// Once started, the worker slides in 20 px per step until it reaches bgX+3,
					// then snaps there. Five more steps at that spot switch to flow 2 with no
					// customer, so play begins in the spawn gap.
					if(isGameStart){
						man worker=(man)workerV.elementAt(0);
						if(worker.manGetType()!=0){									
							workerV.removeAllElements();
							workerV.addElement(new man(0));	
							man worker2=(man)workerV.elementAt(0);	
							worker2.manFrame2(true, 0, 30);	
							if(worker2.manGetX()<bgX+3){
								worker2.manMove(20,0);
							}else{
								worker2.manSetXY(bgX+3,bgY+2+0); 
								gameStartSprAct();					
								GF3Time++;
								if(GF3Time>=5){									
									GF3Time=0;
									gameStartSprActTime=0;
									gameFlow=2;									
									customerV.removeAllElements();
								}
							}				
						}else{																			
							if(worker.manGetX()<bgX+3){
								worker.manMove(20,0);
							}else{
								worker.manSetXY(bgX+3,bgY+2+0); 
								gameStartSprAct();
								GF3Time++;
								if(GF3Time>=5){									
									GF3Time=0;
									gameStartSprActTime=0;
									gameFlow=2;									
									customerV.removeAllElements();
								}
							}
							worker.manFrame2(true, 0, 30);							
						}
					}else{						
						// Before the start the worker waits off screen at bgX-200.
						gameStartSpr.setVisible(false);
						man worker=(man)workerV.elementAt(0);
						if(worker.manGetType()!=0){									
							workerV.removeAllElements();
							workerV.addElement(new man(0));	
							man worker2=(man)workerV.elementAt(0);	
							worker2.manSetXY(bgX-200,bgY+2+0); 							
						}
						worker.manSetXY(bgX-200,bgY+2+0); 	
					}
					// Money and trash animations are reset on each intro step so none carry over
					// into the first round.
					for(int i=0;i<moneyV.size();i++){								
						man money=(man)moneyV.elementAt(i);										
						money.startFrame3=false;
						money.manSetVisible(false);
					}
					for(int i=0;i<rubbishCanV.size();i++){								
						man rubbish=(man)rubbishCanV.elementAt(i);										
						rubbish.manFrame2(false, 0, 100);
						rubbish.manSetVisible(false);
					}
					System.gc();
					et=System.currentTimeMillis();		
				}else if(st-et2>100){	
					System.gc();
					et2=System.currentTimeMillis();
				}					
		}else if(gameFlow==4){
			if(st-et>60){							
				// GF4Time wraps at 1000. After five steps GF4NextStage turns true, and it stays
				// true because nothing here clears it.
				GF4Time++;if(GF4Time>=1000)GF4Time=0;
				passSprActTime++;if(passSprActTime>=18)passSprActTime=0;
				if(GF4Time>=5)GF4NextStage=true;
				passSprAct();				
				man worker=(man)workerV.elementAt(0);				
				man light=(man)lightV.elementAt(0);
				// The same type 1 worker, attached to the light, as for a long streak.
				if(worker.manGetType()!=1){									
					workerV.removeAllElements();
					workerV.addElement(new man(1));	
					man worker2=(man)workerV.elementAt(0);	
					worker2.manSetRefSprite(light.manSpr,0);
					if(!worker2.startFrame3)worker2.manFrame3(false, 0, 100);		
				}else{
					worker.manSetRefSprite(light.manSpr,0);
					if(!worker.startFrame3)worker.manFrame3(false, 0, 100);
				}			
				System.gc();
				et=System.currentTimeMillis();	
			}else if(st-et2>100){			
				System.gc();
				et2=System.currentTimeMillis();					
			}											
		}else if(gameFlow==5){
			if(st-et>60){							
				menuSprAct();
				System.gc();				
				et=System.currentTimeMillis();	
			}else if(st-et2>100){		
				System.gc();
				et2=System.currentTimeMillis();				
			}
		}else if(gameFlow==6){
			if(st-et>60){							
				// Each step the customer drifts 5 px up and the worker 5 px left.
				for(int i=0;i<customerV.size();i++){								
					man customer=(man)customerV.elementAt(i);
					customer.manMove(0, -5);	
					customer.manFrame(2, 100);
				}	
				man worker=(man)workerV.elementAt(0);
				if(worker.manGetType()!=0){									
					workerV.removeAllElements();
					workerV.addElement(new man(0));	
					man worker2=(man)workerV.elementAt(0);	
					if(!worker2.startFrame3)worker2.manFrame3(false, 2, 100);		
					worker2.manMove(-5,0); 
				}else{
					if(!worker.startFrame3)worker.manFrame3(false, 2, 100);	
					worker.manMove(-5,0); 
				}
				// The lose hint animates for five steps, then its counters are held at zero;
				// nothing here clears loseFlowIndex.
				if(!loseFlowIndex){
					loseHintSprActTime++; 
					if(loseHintSprActTime>=18)loseHintSprActTime=0;					
					loseHintSprAct();
					GF6Time++;
					if(GF6Time>=5){
						loseFlowIndex=true;						
					}
				}else{					
					loseHintSprActTime=0;
					GF6Time=0;					
				}					
				System.gc();
				et=System.currentTimeMillis();	
			}else if(st-et2>100){
				System.gc();
				et2=System.currentTimeMillis();				
			}
		}else if(gameFlow==7){
			if(st-et>60){											
				// Needs at least one dance entry and three passlight entries. Each step picks one
				// of three random timing sets for the three stars.
				man dance=(man)danceV.elementAt(0);
				dance.manFrame2(true, 0, 60);	
				int tempA=RM.nextInt(3);
				if(tempA==0){
					man star3=(man)passlightV.elementAt(0);					
					star3.manFrame2(true, 0, 30);
					man star2=(man)passlightV.elementAt(1);					
					star2.manFrame2(true, 1, 60);	
					man star1=(man)passlightV.elementAt(2);					
					star1.manFrame2(true, 2, 100);	
				}else if(tempA==1){
					man star3=(man)passlightV.elementAt(0);													
					star3.manFrame2(true, 0, 60);
					man star2=(man)passlightV.elementAt(1);																	
					star2.manFrame2(true, 1, 30);	
					man star1=(man)passlightV.elementAt(2);													
					star1.manFrame2(true, 2, 10);	
				}else if(tempA==2){
					man star3=(man)passlightV.elementAt(0);													
					star3.manFrame2(true, 0, 100);
					man star2=(man)passlightV.elementAt(1);																	
					star2.manFrame2(true, 1, 100);	
					man star1=(man)passlightV.elementAt(2);													
					star1.manFrame2(true, 2, 100);	
				}
				System.gc();				
				et=System.currentTimeMillis();	
			}else if(st-et2>100){		
				System.gc();
				et2=System.currentTimeMillis();					
			}
		}else if(gameFlow==8){
			if(st-et>60){							
				// GF8Time cycles from 0 to 5 and mapHintSprActTime from 0 to 17.
				GF8Time++;if(GF8Time>=6)GF8Time=0;
				mapHintSprActTime++; 
				if(mapHintSprActTime>=18)mapHintSprActTime=0;				
				mapHintSprAct();						
				mapPageSelectSprAct();								
				System.gc();
				et=System.currentTimeMillis();	
			}else if(st-et2>100){
				System.gc();
				et2=System.currentTimeMillis();				
			}
		}else if(gameFlow==9){
			if(st-et>60){		
				wordSprAct();					
				System.gc();
				et=System.currentTimeMillis();	
			}else if(st-et2>100){	
				System.gc();
				et2=System.currentTimeMillis();				
			}
		}else if(gameFlow==11){
			if(st-et>60){
				gameTipMarkSprAct();				
				System.gc();
				et=System.currentTimeMillis();	
			}else if(st-et2>100){				
				System.gc();
				et2=System.currentTimeMillis();
			}
		}else if(gameFlow==12){
			if(st-et>60){
				// Cycles from 0 to 17.
				GF12Time++;if(GF12Time>=18)GF12Time=0;
				restartGameSprAct();
				System.gc();
				et=System.currentTimeMillis();	
			}else if(st-et2>100){
				System.gc();
				et2=System.currentTimeMillis();
			}
		}
	}
	
         
}
