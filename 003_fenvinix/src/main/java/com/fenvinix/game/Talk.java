/*
 * Shows an enemy's speech bubble at a random spot: a text sprite placed over a left or right
 * background, chosen from four anchor points. Each talkAct call either counts down a showing
 * bubble or, when none is showing, places and shows a new one. A bubble stays up for 10 calls, is
 * hidden, and the next call shows it again at a new random anchor. talkPaint draws the background
 * selected by actRL, then the text.
 */
package com.fenvinix.game;

import com.fenvinix.title.KeyCodePerformer;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Talk {
	Random RM = new Random();
	private int bgX,bgY;
	public int talkType;
	public Sprite talkSpr;
	public Sprite talkBackRSpr;
	public Sprite talkBackLSpr;
	public int talkNum;
	public boolean isAct;
	public int actStartX,actStartY;
	public int actTime;
	public int actMoveRang;
	public int[][] actBackUpXY;
	public int actRL;
	public Talk(int type, int enmeytype)
	{
		if(KeyCodePerformer.DEFAULT_WIDTH >= 240)
		{
			Screen240();
		}
		else if(KeyCodePerformer.DEFAULT_WIDTH <= 176)
		{
			Screen176();
		}
		dataLoad(type,enmeytype);
	}
	private void dataLoad(int type,int enmeytype)
	{
		talkType=type;
		talkSprLoad(type,enmeytype);
		talkSpr.setVisible(false);
		talkBackLSprLoad(enmeytype);
		talkBackRSprRoad(enmeytype);
		// Indices 0 and 1 use the left background and 2 and 3 the right, all offset from the
		// screen origin.
		actBackUpXY = new int[][]{{bgX+180,bgY+40},{bgX+90,bgY+100},{bgX+130,bgY+360},{bgX+180,bgY+350}};

	}
	private void talkSprLoad(int type,int enmeytype)
	{
		Image temp=null;
		try{
			// The image path combines the enemy type and the talk number.
			temp=Image.createImage("/images/talk/"+enmeytype+"/talk"+type+".png");
			talkSpr=new Sprite(temp,temp.getWidth(),temp.getHeight());
		}catch (IOException e){}
	}
	private void talkBackLSprLoad(int enmeytype)
	{
		Image temp=null;
		try{
			temp=Image.createImage("/images/talk/"+enmeytype+"/talkbackL.png");
			talkBackLSpr=new Sprite(temp,temp.getWidth(),temp.getHeight());
		}catch (IOException e){}
		talkBackLSpr.setVisible(false);
	}
	private void talkBackRSprRoad(int enmeytype)
	{
		Image temp=null;
		try{
			temp=Image.createImage("/images/talk/"+enmeytype+"/talkbackR.png");
			talkBackRSpr=new Sprite(temp,temp.getWidth(),temp.getHeight());
		}catch (IOException e){}
		talkBackRSpr.setVisible(false);
	}
	public void talkAct()
	{
		if(isAct)
		{
			actTime++;
			// Visible for 10 calls, then hidden until the next call picks a new anchor.
			if(actTime>=10)
			{
				actTime=0;
				isAct=false;
				talkSpr.setVisible(false);
				talkBackRSpr.setVisible(false);
				talkBackLSpr.setVisible(false);
			}
		}
		else
		{
			int tempa=RM.nextInt(actBackUpXY.length);
			
			// Left bubbles offset the text by (17,13) and right ones by (17,28); anchor 1 puts the
			// left background at (bgX+90, bgY+100) and the text at (bgX+107, bgY+113).
			if(tempa<2)
			{
				talkBackLSpr.setPosition(actBackUpXY[tempa][0],actBackUpXY[tempa][1]);
				talkSpr.setPosition(talkBackLSpr.getX()+17,talkBackLSpr.getY()+13);
				actRL=1;
			}
			else
			{
				talkBackRSpr.setPosition(actBackUpXY[tempa][0],actBackUpXY[tempa][1]);
				talkSpr.setPosition(talkBackRSpr.getX()+17,talkBackRSpr.getY()+28);
				actRL=0;
			}
			actTime=0;
			isAct=true;
			talkSpr.setVisible(true);
			talkBackRSpr.setVisible(actRL==0);
			talkBackLSpr.setVisible(actRL!=0);
		}
		
	}
	public void talkPaint(Graphics g)		
	{
		// Sprite.paint draws nothing while a sprite is invisible, so nothing appears between
		// showings.
		if(actRL==0)
		{
			talkBackRSpr.paint(g);
		}
		else
		{
			talkBackLSpr.paint(g);
		}
		talkSpr.paint(g);
	}
	
	private void Screen240()
	{
		bgX = KeyCodePerformer.screenX;
		bgY = KeyCodePerformer.screenY;
	}
	private void Screen176()
	{
		bgX = KeyCodePerformer.screenX;
		bgY = KeyCodePerformer.screenY;
	}
}
