/*
 * Shows a scrolling credits screen on the shared canvas and blocks in run until it ends. The
 * constructor switches to full screen and draws a vertical gradient once into an off-screen image.
 * Each frame then checks whether the text has scrolled off, checks for a screen tap, repaints and
 * sleeps 33 ms. members_hight is the scroll offset: it starts at half the screen height and grows
 * by one pixel per painted frame, which moves all text upward.
 */
package com.fenvinix.title;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Info
{
	private long frameDelay;
	private boolean sleeping;
	private int inputDelay;
	KeyCodePerformer kcp;
	Graphics g;
	private short members_hight;
	private Image membersBackground;
	private int pointX,pointY;
	private int pressTimeCount;
	
    public Info(KeyCodePerformer kcp,Graphics g)
    {
    	this.kcp=kcp;
    	this.g=g;
		kcp.setFullScreenMode(true);//设置手机为全屏
		// 33 ms per frame gives roughly 30 frames a second, not counting the time spent painting.
		frameDelay=33;
	    inputDelay=0;
	    dataload();
	    members_hight=(short)(kcp.getHeight()/2);
	}
	private void dataload()
	{
		membersBackground=Image.createImage(kcp.getWidth(), kcp.getHeight());
		Graphics gg=membersBackground.getGraphics();
		// Fills 10-pixel bands and blends each colour channel linearly from the mup values to the
		// mdown values; with height 320 there are 32 steps, band 16 is halfway, and band 32
		// reaches the mdown colour. A height under 10 makes the divisor 0 and throws
		// ArithmeticException.
		for (int i = 0; i <= kcp.getHeight()/10; i++)
		{
			gg.setColor(kcp.mupr-i*(kcp.mupr-kcp.mdownr)/(kcp.getHeight()/10), kcp.mupg-i*(kcp.mupg-kcp.mdowng)/(kcp.getHeight()/10), kcp.mupb-i*(kcp.mupb-kcp.mdownb)/(kcp.getHeight()/10));
			gg.fillRect(0, i*10,kcp.getWidth(), 10);
		}
	}
	private void pointerWork()
	{
		// A tap is seen only when both coordinates are non-zero, so one on the top row or left
		// column does not end the screen.
		pointX=kcp.pointPX;
		pointY=kcp.pointPY;
		// The counter wraps at 1000, and a tap is accepted only once it is at least 5, so taps in
		// the first 5 frames after start or after each wrap are ignored.
		pressTimeCount++;
		if(pressTimeCount>=1000)
			pressTimeCount=0;
		//当用触屏手机的用户点击屏幕，则退出
		if(pointX!=0&&pointY!=0&&pressTimeCount>=5)
		{
			sleeping=true;
			kcp.resetPointKey();
		}
		// The pointer is cleared every frame, so only a tap made since the previous frame is
		// checked.
		kcp.resetPointKey();
	}
	
	public void run()
	{
	  while(sleeping!=true)
	  {
		// The end check uses the offset left by the previous paint, and gamePaint advances it
		// afterwards.
		data();
		pointerWork();
		gamePaint(g);
		try {Thread.sleep(frameDelay);
		} 
		catch(InterruptedException ie){}
	  }
	}
	private void data()
	{
		// Ends once the top of the last staff line, at height plus (links + staff) rows minus the
		// offset, reaches 0. For height 320, 5 links, 10 staff and a 20-pixel font that is 620,
		// reached 460 frames after the start offset of 160.
		if(kcp.getHeight()+(kcp.linkArr.length+kcp.staffArr.length)*g.getFont().getHeight()-members_hight<=0)
			sleeping=true;
	}
	private void keyWork()
	{
	  int keyStates=kcp.getKeyStates();
	  // Only an exact match with one of these values ends the screen; any other value is ignored.
	  switch(keyStates)
	  {
	   case -7:
	   case -6:
	   case -5:
	   case -4:
	   case -3:
	   case -2:
	   case -1:
	   case Canvas.KEY_POUND://#
	   case Canvas.KEY_STAR://*
	   case Canvas.KEY_NUM0://0
	   case Canvas.KEY_NUM1://1
	   case Canvas.KEY_NUM2://2
	   case Canvas.KEY_NUM3://3
	   case Canvas.KEY_NUM4://4
	   case Canvas.KEY_NUM5://5
	   case Canvas.KEY_NUM6://6
	   case Canvas.KEY_NUM7://7
	   case Canvas.KEY_NUM8://8
	   case Canvas.KEY_NUM9://9
		   sleeping=true;
	   break;
	   default:
	   break;
	  }
	}
	private void gamePaint(Graphics g)
	{

		g.setColor(0, 0, 0);
	    g.fillRect(0, 0, kcp.getWidth(), kcp.getHeight());
	    g.drawImage(membersBackground, 0, 0, Graphics.TOP|Graphics.LEFT);
	    g.setColor(255, 255, 255);
	    
		// Each row r is drawn at height + r * fontHeight - members_hight, and only while that y is
		// above -10 and below the screen height. Rows 0 and 1 hold the first two links, row 2 the
		// version and row 3 the description.
		for (int i = 0; i < 2 && i < kcp.linkArr.length; i++)
		{
			if(kcp.getHeight()+i*g.getFont().getHeight()-members_hight>(-10)&&kcp.getHeight()+i*g.getFont().getHeight()-members_hight<kcp.getHeight())
				g.drawString(kcp.linkArr[i], kcp.getWidth()/2, kcp.getHeight()+i*g.getFont().getHeight()-members_hight, Graphics.TOP|Graphics.HCENTER);
		}
		if(kcp.getHeight()+2*g.getFont().getHeight()-members_hight>(-10)&&kcp.getHeight()+2*g.getFont().getHeight()-members_hight<kcp.getHeight())
		  g.drawString("版本："+GameMidlet.gm.getAppProperty("MIDlet-Version"), kcp.getWidth()/2, kcp.getHeight()+2*g.getFont().getHeight()-members_hight, Graphics.TOP|Graphics.HCENTER);
		
		if(kcp.getHeight()+3*g.getFont().getHeight()-members_hight>(-10)&&kcp.getHeight()+3*g.getFont().getHeight()-members_hight<kcp.getHeight())
		  g.drawString(GameMidlet.gm.getAppProperty("MIDlet-Description"), kcp.getWidth()/2, kcp.getHeight()+3*g.getFont().getHeight()-members_hight, Graphics.TOP|Graphics.HCENTER);
		
		// Links from index 3 on are drawn one row lower, at row i+1, so they follow the version
		// and description.
		for (int i = 3; i < kcp.linkArr.length; i++)
		{
			if(kcp.getHeight()+i*g.getFont().getHeight()-members_hight>(-10)&&kcp.getHeight()+i*g.getFont().getHeight()-members_hight<kcp.getHeight())
				g.drawString(kcp.linkArr[i], kcp.getWidth()/2, kcp.getHeight()+(i+1)*g.getFont().getHeight()-members_hight, Graphics.TOP|Graphics.HCENTER);
		}
		// Staff names follow the links and are drawn at row linkArr.length + i + 3.
		for (int i = 0; i < kcp.staffArr.length; i++)
		{
			if(kcp.getHeight()+(kcp.linkArr.length+i)*g.getFont().getHeight()-members_hight>(-10)&&kcp.getHeight()+(kcp.linkArr.length+i)*g.getFont().getHeight()-members_hight<kcp.getHeight())
				g.drawString(kcp.staffArr[i],kcp.getWidth()/2, kcp.getHeight()+(kcp.linkArr.length+i+3)*g.getFont().getHeight()-members_hight, Graphics.TOP|Graphics.HCENTER);
		}
		// Growing the offset here scrolls all text up one pixel per frame, and flushGraphics then
		// shows the finished frame.
		members_hight++;
	    kcp.flushGraphics();
	}
}
