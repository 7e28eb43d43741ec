/*
 * Draws a drag line between two points as a thick coloured band with an arrow sprite, and times it
 * over frames. Both isAct1 and isAct2 must be true for dragLineAct or dragLinePaint to do
 * anything; after 10 calls to dragLineAct both flags are cleared, which stops the drawing.
 */
package com.fenvinix.game;

import com.fenvinix.title.KeyCodePerformer;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class dragLine
{
	KeyCodePerformer kcp;
	Random RM=new Random();
	private int bgX,bgY;//背景图片的移动
	private int dragLineType;//攻击的类型（0，玩家；1、可乐）
	public Sprite dragLineSpr;//箭头
	public int lineNum;//数字图片
	public boolean isAct1,isAct2;//拖动线的启用
	public int actStartX,actStartY;//拖动线的启用坐标
	public int actEndX,actEndY;//拖动线的启用坐标
	public int actTime;//效果显示时间
	public double actMoveRang;//拖动线移动范围
	public int moveX,moveY;
	public dragLine(Sprite sp)//初始化箭头
	{
		dragLineSpr=new Sprite(sp);
		dragLineSpr.setVisible(false);
	}
	public dragLine()
	{}
	public void dragLineAct()
	{
		if(isAct1&&isAct2)
		{
			actTime++;
			// vx and vy form the unit direction from start to end; for start (0,0) and end (30,40)
			// the length is 50, giving 0.6 and 0.8.
			actMoveRang=Math.sqrt((actEndX-actStartX)*(actEndX-actStartX)+(actEndY-actStartY)*(actEndY-actStartY));//计算两点直线距离 
			//第一步  算出增量坐标x 和 y 
	        float vx = (float)(actEndX - actStartX) / (float)actMoveRang; 
	        float vy = (float)(actEndY - actStartY) / (float)actMoveRang; 
	        // The sum is cast to int on every step, so the fractional part of each step is dropped
	        // rather than carried over.
	        moveX=(int) (moveX+vx);
	        moveY=(int) (moveY+vy);
			if(actTime>=10)
			{
				actTime=0;
				isAct1=false;
				isAct2=false;
			}
		}
	}
	public void dragLinePaint(Graphics g)
	{
		if(isAct2&&isAct1)//绘制线
		{
			//起点Y轴小于终点Y轴时画红线，否则画蓝线
			if(actStartY<actEndY)
			{
				g.setColor(255, 0,0);
			}
			else
			{
				g.setColor(0, 0, 255);
			}
			// Each pass draws the centre line plus copies shifted i pixels left and right, giving
			// a band 9 pixels wide.
			for (int i = 0; i <5; i++)
			{
				g.drawLine(actStartX, actStartY, actEndX, actEndY);
				g.drawLine(actStartX+i, actStartY, actEndX+i, actEndY);
				g.drawLine(actStartX-i, actStartY, actEndX-i, actEndY);
			}
			// The arrow is drawn wherever its position was last set; this method does not move it.
			dragLineSpr.paint(g);
		}
	}
	

}
