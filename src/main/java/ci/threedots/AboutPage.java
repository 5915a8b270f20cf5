/*
 * Draws a two-tab info screen with the shared GameCanvas paint and switches between credits and
 * help text when a tab is released. Both draw and touch lay things out as fractions of the size
 * given to the constructor, so the tab images drawn in draw are the hit boxes tested in touch.
 * touch only replaces the static text and flag, and the next draw renders whatever they hold.
 */
package ci.threedots;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.view.MotionEvent;

/**
 * Shows either the credits or the help text. The flag ishelp and the text are static, so the
 * chosen view survives a new AboutPage.
 */
public class AboutPage {
	float width;
	float height;
	float ex,ey;
	static boolean ishelp;
	static String text="  THREE   DOTS \n  POWERED   BY \n   NORTHWIND   STUDIOS \n COPYRIGHT  ©  2014-2015";
	Path path=new Path();
	public AboutPage(float w,float h) {
		width=w;
		height=h;
		GameCanvas.commonPaint.setColor(Color.WHITE);
	}
	/**
	 * Colour, alpha, filtering, typeface and the text size set below stay on the shared
	 * GameCanvas.commonPaint for whatever draws next.
	 */
	public void draw(Canvas canvas) {
		GameCanvas.commonPaint.setColor(Color.BLACK);
		GameCanvas.commonPaint.setAlpha(250);
		GameCanvas.commonPaint.setFilterBitmap(true);
		GameCanvas.commonPaint.setTypeface(GameCanvas.typeface);
		canvas.drawColor(Color.WHITE);
		GameCanvas.Draw_Images(GameCanvas.about, width*0.1f, height*0.02f,width*0.38f , height*0.17f, canvas);
		GameCanvas.Draw_Images(GameCanvas.help, width*0.6f, height*0.02f,width*0.88f , height*0.17f, canvas);
		
	
		if(ishelp){
			GameCanvas.commonPaint.setTextSize(width*0.065f);
			GameCanvas.Draw_Images(GameCanvas.icon,width*0.01f, height*0.25f,width*0.16f , height*0.32f, canvas);
			String[] str=text.split("\n");
			for(int i=0;i<str.length;i++){
				// Line i has its baseline at 0.23h + 0.09w·i. Each icon spans from 0.2h +
				// 0.09w·slot down by 0.07w, so it sits beside help line number slot. With w 480
				// and h 800, slot 4 covers y 332.8 to 366.4, around the fifth line's baseline at
				// 356.8. Slots 4–5 match the two mode lines and slots 7–12 match the six power
				// lines.
				canvas.drawText(str[i],width*0.2f,height*0.23f+width*0.09f*i,GameCanvas.commonPaint );
				// icons beside the help lines at fixed line slots
				GameCanvas.Draw_Images(GameCanvas.menutime,width*0.06f, height*0.2f+width*0.09f*4,width*0.16f , height*0.2f+width*0.09f*4+width*0.07f, canvas);
				GameCanvas.Draw_Images(GameCanvas.menumove, width*0.06f, height*0.2f+width*0.09f*5,width*0.16f , height*0.2f+width*0.09f*5+width*0.07f, canvas);
				GameCanvas.Draw_Images(GameCanvas.bitimg[5], width*0.06f, height*0.2f+width*0.09f*7,width*0.16f , height*0.2f+width*0.09f*7+width*0.07f, canvas);
				GameCanvas.Draw_Images(GameCanvas.bitimg[6], width*0.06f, height*0.2f+width*0.09f*8,width*0.16f , height*0.2f+width*0.09f*8+width*0.07f, canvas);
				GameCanvas.Draw_Images(GameCanvas.bitimg[7], width*0.06f, height*0.2f+width*0.09f*9,width*0.16f , height*0.2f+width*0.09f*9+width*0.07f, canvas);
				GameCanvas.Draw_Images(GameCanvas.bitimg[8], width*0.06f, height*0.2f+width*0.09f*10,width*0.16f , height*0.2f+width*0.09f*10+width*0.07f, canvas);
				GameCanvas.Draw_Images(GameCanvas.powertime, width*0.06f, height*0.2f+width*0.09f*11,width*0.16f , height*0.2f+width*0.09f*11+width*0.07f, canvas);
				GameCanvas.Draw_Images(GameCanvas.powermove, width*0.06f, height*0.2f+width*0.09f*12,width*0.16f , height*0.2f+width*0.09f*12+width*0.07f, canvas);
			}
		}else if(!ishelp){
			String[] str=text.split("\n");
			for(int i=0;i<str.length;i++){
				GameCanvas.commonPaint.setTextSize(width*0.09f);
				// Each credits line is centred by starting half its measured width left of the
				// middle; a 200 px line on a 480 px screen starts at x 140.
				canvas.drawText(str[i], width*0.5f-(GameCanvas.commonPaint.measureText(str[i])/2), height*0.25f+width*0.115f*i, GameCanvas.commonPaint);
			}
		}
	}

	public boolean touch(MotionEvent ev) {
		switch(ev.getAction()){
		case MotionEvent.ACTION_UP:
			ex=ev.getX();
			ey=ev.getY();
			// The boxes are open on the left and top and closed on the right and bottom, and they
			// match the about and help images. A release anywhere else leaves the page as it is.
			if(ex>width*0.1f && ex<=width*0.38f && ey>height*0.02f && ey<=height*0.17f){
				ishelp=false;
				text="  THREE   DOTS \n  POWERED   BY \n   NORTHWIND   STUDIOS \n COPYRIGHT  ©  2014-2015";
			}else if(ex>width*0.6f && ex<=width*0.88f && ey>height*0.02f && ey<=height*0.17f){
				ishelp=true;
				text=" Connect as many same coloured \n"
						+ "dots as you can by dragging \n"
						+ "your finger own it. \n"
						+ " Two   modes   that   is :-  \n"
						+ "Time  dependent.\n"
						+ "Moves  dependent.\n"
						+ "Powers  Dots :-  \n"
						+ "Remove all dots of a row. \n"
						+ "Remove all dots of a column. \n"
						+ "Remove all dots of row & column. \n"
						+ "  To double the score. \n"
						+ " To increase the time by 5 seconds. \n "
						+ " For 3 extra moves.";
			}
				break;
		default:
			break;
		}
		// Every event counts as handled, including presses and moves that are otherwise ignored.
		return true;
	}

}
