/*
 * Draws a black striped screen transition. openPaint shrinks each stripe by 1 per call until
 * conter falls below -1, and closePaint grows stripes by 2 per call from -5.
 */
package com.fenvinix.game;

import javax.microedition.lcdui.Graphics;

public class changFrame {

	private int width;
	private int height;
	public int conter;
	private int gapLength;
	public void setOpenOrClose(boolean OC){
		if(OC){
			this.conter=height/gapLength;
		}else{
			this.conter=-5;
		}
	}
	public changFrame(int width,int height,int gapLength){
		this.width=width;
		this.height=height;
		this.gapLength=gapLength;
		setOpenOrClose(true);
	}
	public boolean openPaint(Graphics g){
		if(conter>=-1){
			int XLength=width;
			int YLength=height/gapLength;
			g.setColor(0, 0, 0);
			for(int i=0;i<=gapLength;i++){
				g.fillRect(0, YLength*i, XLength, conter);
			}
			conter--;
			return false;
		}
		return true;
	}
	public boolean closePaint(Graphics g){
		g.setColor(0, 0, 0);
		int XLength=width;
		int YLength=height/gapLength;
		for(int i=0;i<=gapLength;i++){
			g.fillRect(0, YLength*i, XLength, conter);
		}
		conter+=2;
		// Example: height 320 and gapLength 8 give YLength 40, so closing ends when conter reaches
		// 45.
		if(conter>=YLength+5) return true;
		else return false;
	}
}
