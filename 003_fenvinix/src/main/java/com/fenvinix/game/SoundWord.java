/*
 * Animates one sound-effect word image, chosen by type. The constructor reads the screen origin
 * and loads txt_<type>.png hidden. The caller sets isAct and actStartX/actStartY and places the
 * sprite; it then calls soundWordAct each tick and soundWordPaint to draw. Each type group applies
 * its own pattern of shakes and blinks by actTime, snaps back to the start point, and ends by
 * hiding itself after a fixed tick count.
 */
package com.fenvinix.game;

import com.fenvinix.title.KeyCodePerformer;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class SoundWord {
	Random RM;
	/**
	 * Initialised at declaration because the actType tables below are filled during field
	 * initialisation, which runs before the constructor body calls Screen240 or Screen176.
	 */
	private int bgX = KeyCodePerformer.screenX;
	private int bgY = KeyCodePerformer.screenY;
	public SoundWord(int type){
		RM = new Random();			
		if(KeyCodePerformer.DEFAULT_WIDTH>=240){
			Screen240();
		}else if(KeyCodePerformer.DEFAULT_WIDTH<=176){
			Screen176();
		}
		dataload(type);
	}
	public int soundWordType;
	public Sprite soundWordSpr;
	public int soundWordNum;
	public boolean isAct;
	
	public int actStartX, actStartY;
	public int actTime;
	public int actMoveRangX, actMoveRangY;

	private void dataload(int type){
		soundWordType=type;
		soundWordSprLoad(type);
	}
	private void soundWordSprLoad(int type){
		Image temp = null;
		try{
			temp = Image.createImage("/images/soundword/txt_"+type+".png");
			soundWordSpr = new Sprite(temp, temp.getWidth(), temp.getHeight());
		}catch(IOException e){
			
		}

		soundWordSpr.setVisible(false);
	}
	/**
	 * Fixed x,y pairs offset from the screen origin, built from bgX/bgY as they stand at
	 * field-initialisation time.
	 */
	public int[][] actType1XY ={
			{bgX+254, bgY+359},
			{bgX+205, bgY+378},
			{bgX+218, bgY+148},
			{bgX+248, bgY+165},
		};	
	public int[][] actType2XY ={
			{bgX+170, bgY+350},
			{bgX+218, bgY+353},
			{bgX+170, bgY+118},
			{bgX+244, bgY+110},
		};	
	public int[][] actType3XY ={
			{bgX+196, bgY+325},
			{bgX+127, bgY+126},
		};	
	public int[][] actType4XY ={
			{bgX+133, bgY+98},
			{bgX+180, bgY+366},
		};	
	public int[][] actType5XY ={
			{bgX+242, bgY+95},
			{bgX+145, bgY+415},
		};	
	public int[][] actType6XY ={
			{bgX+0, bgY+122},
			{bgX+35, bgY+400},
		};	
	public int[][] actType7XY ={
			{bgX+0, bgY+200},
			{bgX+54, bgY+179},
			{bgX+0, bgY+412},
			{bgX+46, bgY+371},
		};	
	public int[][] actType8XY ={
			{bgX+52, bgY+139},
			{bgX+0, bgY+94},
			{bgX+52, bgY+364},
			{bgX+0, bgY+409},
		};
	/**
	 * actTime is incremented before it is tested, so the first active call sees 1 and a 0 case
	 * never happens. Moves are relative to the sprite's current position, and the snap step
	 * assumes actStartX/actStartY hold its resting point. A type outside the handled groups leaves
	 * the timer and sprite unchanged while active.
	 */
	public void soundWordAct(){
		if(isAct){
			if(soundWordType==0||soundWordType==1){
				actTime++;
				// Types 0/1: tick 1 moves -2, ticks 2 and 3 move +2 each (net +2), ticks 4 and 5
				// snap back. actMoveRangY mirrors actTime, and the run ends at 10.
				if(actTime>=0 && actTime<=1){
					soundWordSpr.setVisible(true);
					soundWordSpr.move(-2,0);
				}else if(actTime>=2 && actTime<=3){
					soundWordSpr.move(2,0);
				}else if(actTime>=4 && actTime<=5){
					soundWordSpr.setPosition(actStartX, actStartY);
				}
				actMoveRangY = actTime;
				if(actTime>=10){
					actTime=0;
					actMoveRangY=0;
					isAct=false;
					soundWordSpr.setVisible(false);
				}
			}else if(soundWordType==2||soundWordType==3){
				actTime++;
				// Types 2/3 shake by 5 px: -5, then +5 net, -5 net and +5 net, then a snap at
				// ticks 8 and 9. The run ends at 15.
				if(actTime>=0 && actTime<=1){
					soundWordSpr.setVisible(true);
					soundWordSpr.move(-5, 0);
				}else if(actTime>=2 && actTime<=3){
					soundWordSpr.move(5, 0);
				}else if(actTime>=4 && actTime<=5){
					soundWordSpr.setVisible(true);
					soundWordSpr.move(-5, 0);
				}else if(actTime>=6 && actTime<=7){
					soundWordSpr.move(5, 0);
				}else if(actTime>=8 && actTime<=9){
					soundWordSpr.setPosition(actStartX, actStartY);
				}
				if(actTime>=15){
					actTime=0;
					actMoveRangY=0;
					isAct=false;
					soundWordSpr.setVisible(false);
				}				
			}else if(soundWordType==6){
				actTime++;
				// Type 6 follows the same pattern as types 2/3 at 10 px.
				if(actTime>=0 && actTime<=1){
					soundWordSpr.setVisible(true);
					soundWordSpr.move(-10, 0);
				}else if(actTime>=2 && actTime<=3){
					soundWordSpr.move(10, 0);
				}else if(actTime>=4 && actTime<=5){
					soundWordSpr.setVisible(true);
					soundWordSpr.move(-10, 0);
				}else if(actTime>=6 && actTime<=7){
					soundWordSpr.move(10, 0);
				}else if(actTime>=8 && actTime<=9){
					soundWordSpr.setPosition(actStartX, actStartY);
				}
				if(actTime>=15){
					actTime=0;
					actMoveRangY=0;
					isAct=false;
					soundWordSpr.setVisible(false);
				}				
			}else if(soundWordType==8){
				actTime++;
				// Type 8 hides for tick 1 and shows from tick 2 on, with actMoveRangY counting
				// ticks, until tick 15.
				if(actTime==1){
					soundWordSpr.setVisible(false);
				}else if(actTime==2){
					soundWordSpr.setVisible(true);
				}else if(actTime>=3){
					soundWordSpr.setVisible(true);
				}
				actMoveRangY = actTime;
				if(actTime>=15){
					actTime=0;
					actMoveRangY=0;
					isAct=false;
					soundWordSpr.setVisible(false);
				}				
			}else if(soundWordType==5){
				actTime++;
				// Type 5 stays hidden for tick 1. It then shifts +20, 0, +20, holds through ticks
				// 8 and 9, returns to 0 at ticks 10 and 11, snaps at ticks 12 and 13, and ends at
				// 20.
				if(actTime>=0 && actTime<=1){
					// first two ticks: stay hidden
				}else if(actTime>=2 && actTime<=3){
					soundWordSpr.setVisible(true);				
					soundWordSpr.move(10, 0);
				}else if(actTime>=4 && actTime<=5){
					soundWordSpr.move(-10, 0);
				}else if(actTime>=6 && actTime<=7){
					soundWordSpr.move(10, 0);
				}else if(actTime>=10 && actTime<=11){
					soundWordSpr.move(-10, 0);
				}else if(actTime>=12 && actTime<=13){
					soundWordSpr.setPosition(actStartX, actStartY);
				}
				if(actTime>=20){
					actTime=0;
					actMoveRangY=0;
					isAct=false;
					soundWordSpr.setVisible(false);
				}				
			}else if(soundWordType==7){
				actTime++;
				// Type 7 blinks: shown at tick 1, hidden at ticks 2 and 3, shown again from tick 4
				// until it ends at 15.
				if(actTime>=0 && actTime<=1){
					soundWordSpr.setVisible(true);
				}else if(actTime>=2 && actTime<=3){
					soundWordSpr.setVisible(false);				
				}else if(actTime>=4 && actTime<=5){
					soundWordSpr.setVisible(true);
				}
				if(actTime>=15){
					actTime=0;
					actMoveRangY=0;
					isAct=false;
					soundWordSpr.setVisible(false);
				}		
			}else if(soundWordType==4||soundWordType==11){
				actTime++;
				// Types 4/11: +2 at ticks 1 and 2 (net +4), -2 for ticks 3 to 5 (net -2), snap for
				// ticks 6 to 8, and the run ends at 10.
				if(actTime>=0 && actTime<=2){
					soundWordSpr.setVisible(true);				
					soundWordSpr.move(2, 0);
				}else if(actTime>=3 && actTime<=5){
					soundWordSpr.move(-2, 0);
				}else if(actTime>=6 && actTime<=8){
					soundWordSpr.setPosition(actStartX, actStartY);
				}
				if(actTime>=10){
					actTime=0;
					actMoveRangY=0;
					isAct=false;
					soundWordSpr.setVisible(false);
				}				
			}else if(soundWordType==9||soundWordType==10){
				actTime++;
				// Types 9/10 use the same timing at 5 px (net +10, then -5) and end at 15.
				if(actTime>=0 && actTime<=2){
					soundWordSpr.setVisible(true);				
					soundWordSpr.move(5, 0);
				}else if(actTime>=3 && actTime<=5){
					soundWordSpr.move(-5, 0);
				}else if(actTime>=6 && actTime<=8){
					soundWordSpr.setPosition(actStartX, actStartY);
				}
				if(actTime>=15){
					actTime=0;
					actMoveRangY=0;
					isAct=false;
					soundWordSpr.setVisible(false);
				}				
			}		
		}else{
			actTime=0;
			actMoveRangY=0;
			isAct=false;
			soundWordSpr.setVisible(false);
		}		
	}
	/**
	 * No position is set here, because soundWordAct owns the sprite's position.
	 */
	public void soundWordPaint(Graphics g){
		soundWordSpr.paint(g);
	}
	private void Screen240(){
		bgX=KeyCodePerformer.screenX;
		bgY=KeyCodePerformer.screenY;
	}
	private void Screen176(){
		bgX=KeyCodePerformer.screenX;
		bgY=KeyCodePerformer.screenY;	
	}	
}
