/*
 * Holds one hit effect: a copied effect sprite and a copied number sprite, both hidden at
 * construction, plus a random effect value from 0 to 99. A caller sets isAct, the position and the
 * visibility, then calls attEffectSprAct once per frame to time the effect. hurtNumPaint draws the
 * effect sprite, and numPaint2 draws any integer digit by digit from a digit sprite.
 */
package com.fenvinix.game;

import com.fenvinix.title.KeyCodePerformer;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class TestAttEffect
{
	KeyCodePerformer kcp;
	Random RM=new Random();
	private int bgX,bgY;//背景图片的移动
	private int attType;//攻击的类型（0，近攻；1，远攻）
	public Sprite attEffectSpr;//攻击效果
	public Sprite attEffectNumSpr;//效果数值图片
	public int effectNum;//攻击数值
	public boolean isAct;//爆炸效果的启用
	public int xLoc,yLoc;//爆炸效果显示位置
	public int actTime;//效果显示时间
	public int moveRang;//爆炸位置移动范围
	public TestAttEffect(int type,Sprite sp,Sprite numsp)
	{
		// Both screen-size branches copy the same screen offset into bgX and bgY; widths from 177
		// to 239 leave both at 0.
		if(kcp.DEFAULT_WIDTH>=240)
			Screen240();
		else if(kcp.DEFAULT_WIDTH<=176)
			Screen176();
		dataLoad(type,sp,numsp);
	}
	private void dataLoad(int type,Sprite sp,Sprite numsp)
	{
		attType=type;
		// Each copy shares the source image but gets its own frame and position, so several
		// effects can use one loaded sprite.
		attEffectSpr=new Sprite(sp);
		attEffectNumSpr=new Sprite(numsp);
		attEffectSpr.setVisible(false);
		attEffectNumSpr.setVisible(false);
		effectNum=RM.nextInt(100);
	}
	public void attEffectSprAct()
	{
		if(isAct)
		{
			// Near attacks (type 0) end after 2 calls and far attacks (type 1) after 4; any other
			// type keeps counting and is never switched off here.
			actTime++;
			if(attType==0)
			{
				if(actTime>=2)
				{
					// Ending hides both sprites and clears the counters, so the effect can be
					// started again just by setting isAct.
					attEffectSpr.setVisible(false);
					attEffectNumSpr.setVisible(false);
					actTime=0;
					moveRang=0;
					isAct=false;
				}
			}
			else if(attType==1)
			{
				if(actTime>=4)
				{
					attEffectSpr.setVisible(false);
					attEffectNumSpr.setVisible(false);
					actTime=0;
					moveRang=0;
					isAct=false;
				}
			}
			
		}
	}
	public void hurtNumPaint(Graphics g)
	{
		// Only types 0 and 1 are drawn; Sprite.paint draws nothing while the sprite is hidden, so
		// a finished effect disappears.
		if(attType==0)
		{
			attEffectSpr.setPosition(xLoc, yLoc);
			attEffectSpr.paint( g);
		}
		else if(attType==1)
		{
			attEffectSpr.setPosition(xLoc, yLoc);
			attEffectSpr.paint( g);
		}
	}
	private void attEffectSprFlash()//攻击效果的闪烁
	{
//		效果闪烁
		if(attType==0)
		{
			if(actTime==0 && actTime==2)
				attEffectSpr.setVisible(true);
			else if(actTime==1 && actTime==3)
				attEffectSpr.setVisible(false);
		}
	}
	public void numPaint2(Sprite spr, int value, int xloc, int yloc, int range, int dir, Graphics g)
	{
		String stringtemp=String.valueOf(value);
		int[] tempArr=new int[stringtemp.length()];
		int tempb;//临时变量
		// Each pass takes value % x / y to get one digit, from the ones place at the last index up
		// to the highest; for 305 this puts 5, 0, then 3 into tempArr[2], [1] and [0]. The digit
		// is used as the frame number, so spr needs frames 0 to 9.
		for(int i=tempArr.length-1,x=10,y=1,j=0;i>=0;i--,j++,x*=10,y*=10)
		{
			tempb=value%x;
			tempArr[i]=tempb/y;
			spr.setFrame(tempArr[i]);
			//dir为0时按数位从上向下排列
			if(dir==0)
			{
				// Index i counts from the highest digit, so with dir 0 the highest digit sits at
				// yloc and each lower one range pixels below.
				spr.setPosition(xloc, yloc+i*range);                             
				spr.paint( g);
			}
			//dir为1时从个位开始向上排列
			else if(dir==1)
			{
				// j is 0 for the ones digit, so with dir 1 the ones sit at yloc and each higher
				// digit range pixels above.
				spr.setPosition(xloc, yloc-j*range);                             
				spr.paint( g);
			}
		}
	}
	private void Screen240()
	{
		bgX=kcp.screenX;
		bgY=kcp.screenY;

		
	}
	private void Screen176()
	{
		bgX=kcp.screenX;
		bgY=kcp.screenY;
	}
}
