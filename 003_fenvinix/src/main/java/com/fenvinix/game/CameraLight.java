/*
 * Runs one looping light animation on a private copy of a sprite supplied by the caller. The
 * constructor reads the screen origin and builds the copy hidden. The caller sets isAct,
 * visibility and actStartX/actStartY, then calls cameraLightSprAct each tick and
 * cameraLightSprPaint to draw at the start point.
 */
package com.fenvinix.game;

import com.fenvinix.title.KeyCodePerformer;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class CameraLight {
	Random RM;
	private int bgX;
	private int bgY;
	public CameraLight(int type, Sprite spr){
		RM = new Random();			
		if(KeyCodePerformer.DEFAULT_WIDTH>=240){
			Screen240();
		}else if(KeyCodePerformer.DEFAULT_WIDTH<=176){
			Screen176();
		}
		dataload(type, spr);
	}
	public int cameraLightType;
	public Sprite cameraLightSpr;
	public int cameraNum;
	public boolean isAct;
	
	public int actStartX, actStartY;
	public int actTime;
	public int actMoveRangX, actMoveRangY;
	private void dataload(int type, Sprite spr){
		cameraLightType=type;
		cameraLightSprLoad(type, spr);
	}
	private void cameraLightSprLoad(int type, Sprite spr){
		if(cameraLightSpr!=null){
			cameraLightSpr=null;
			System.gc();
		}
		// Types 0 and 1 both build a new Sprite from the given one, so frame and visibility
		// changes here do not touch the source sprite.
		if(type==0){
			cameraLightSpr = new Sprite(spr);
		}else if(type==1){
			cameraLightSpr = new Sprite(spr);
		}
		cameraLightSpr.setVisible(false);
	}
	public void cameraLightSprAct(){
		if(isAct){
			actTime++;
			// On the last frame, nextInt(3)==0 (one chance in three) replays from frame 0;
			// otherwise the run ends and the sprite hides.
			if(cameraLightSpr.getFrame()==cameraLightSpr.getRawFrameCount()-1){
				int tempa = RM.nextInt(3);
				if(tempa==0){
					cameraLightSpr.setFrame(0);
				}else{
					actTime=0;
					isAct=false;
					cameraLightSpr.setVisible(false);
				}				
			}
			// Sprite.nextFrame wraps from the last frame to frame 0, so an ended run rests on
			// frame 0 for its next start.
			cameraLightSpr.nextFrame();
		}else{
			actTime=0;
			isAct=false;
			cameraLightSpr.setVisible(false);
		}		
	}
	public void cameraLightSprPaint(Graphics g){
		cameraLightSpr.setPosition(actStartX, actStartY);
		cameraLightSpr.paint(g);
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
