/*
 * Draws a copy of an item sprite at the point given at construction, shifted right by half the
 * sprite's width.
 */
package com.fenvinix.game;

import com.fenvinix.title.KeyCodePerformer;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class dragTrack
{
	KeyCodePerformer kcp;
	Random RM=new Random();
	private int bgX,bgY;//背景图片的移动
	private int dragTrackType;//道具的类型（0，玩家；1、可乐）
	public int dragX,dragY;//可以拖动道具的区域 
	private Sprite dragTrackSpr;//道具图素
	public int effectNum;
	public boolean isAct;//爆炸效果的启用
	public int xLoc,yLoc;//工具显示位置
	public int actTime;//效果显示时间
	public int moveRang;//移动位置移动范围
	public dragTrack(int x,int y,Sprite sp)
	{
		dragX=x;
		dragY=y;
		dragTrackSpr=new Sprite(sp);
	
	}

	public void dragTrackPaint(Graphics g)
	{
		// The position is set again on every paint, so changing dragX or dragY moves the item on
		// the next frame.
		dragTrackSpr.setPosition(dragX+dragTrackSpr.getWidth()/2, dragY);//设置dragTrack的位置
		dragTrackSpr.paint(g);
	}
}
