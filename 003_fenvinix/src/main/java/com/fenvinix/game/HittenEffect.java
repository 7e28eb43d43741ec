/*
 * Plays a one-shot hit animation chosen by type from a NewSprite resource set. The constructor
 * reads the screen origin and loads the set hidden. The caller sets isAct, visibility and
 * actStartX/actStartY, then calls hittenEffectAct each tick to step frames and hittenEffectPaint
 * to draw at that point.
 */
package com.fenvinix.game;

import com.fenvinix.title.KeyCodePerformer;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

import kiwi.database.newsprite.NewSprite;

public class HittenEffect {
	Random RM;
	private int bgX;
	private int bgY;
	public HittenEffect(int type){
		RM = new Random();			
		if(KeyCodePerformer.DEFAULT_WIDTH>=240){
			Screen240();
		}else if(KeyCodePerformer.DEFAULT_WIDTH<=176){
			Screen176();
		}
		dataload(type);
	}
	public int hittenEffectType;
	public NewSprite hittenEffectSpr;
	public int hittenEffectNum;
	public boolean isAct;
	
	public int actStartX, actStartY;
	public int actTime;
	public int actMoveRangX, actMoveRangY;
	public int[][] actBackUpXY;
	private void dataload(int type){
		hittenEffectType=type;
		hittenEffectSprLoad(type);
	}
	private void hittenEffectSprLoad(int type){
		// Types 0, 1 and 2 each select one of three resource names under /newsprite/.
		if(type==0){
			hittenEffectSpr = NewSprite.getNewSprite("sp_att01","/newsprite/");
		}else if(type==1){
			hittenEffectSpr = NewSprite.getNewSprite("sp_att02","/newsprite/");
		}else if(type==2){
			hittenEffectSpr = NewSprite.getNewSprite("sp_att03","/newsprite/");
		}
		hittenEffectSpr.setFrameSequenceData(-1);;
		hittenEffectSpr.setVisible(false);
		System.out.println("hittenEffectSpr.getFrameCount(): "+hittenEffectSpr.getFrameCount());
	}
	public void hittenEffectAct(){
		if(isAct){
			actTime++;
			// Reaching the last frame ends the run: the timer and flag reset and the sprite hides,
			// and the frame is still advanced once afterwards.
			if(hittenEffectSpr.getFrame()==hittenEffectSpr.getFrameCount()-1){
				actTime=0;
				isAct=false;
				hittenEffectSpr.setVisible(false);
			}
			hittenEffectSpr.nextFrame();
		}else{
			actTime=0;
			isAct=false;
			hittenEffectSpr.setVisible(false);
		}		
	}
	public void hittenEffectPaint(Graphics g){
		hittenEffectSpr.setPosition(actStartX, actStartY);
		hittenEffectSpr.paint(g);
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
