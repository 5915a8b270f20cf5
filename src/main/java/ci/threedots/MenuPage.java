/*
 * Draws the main menu, with a title animated from a 16-frame sprite strip and five buttons, each
 * placed as fractions of the screen size. A press goes from onTouchEvent to menuTouch, which tests
 * fixed rectangles in order. The branches start time or move mode by switching the GameCanvas
 * flags, open the leaderboards or start sign-in, show the about screen, or open
 * Defaultdata.defaultUrl. The static isMoveMode set here is later read by GameCanvas.bitmapinit to
 * choose the mode icon.
 */
package ci.threedots;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;

import com.google.android.gms.games.Games;

public class MenuPage {

	int menuWidth, menuHeight;
	float mx, my;
	/**
	 * frame is the current title frame, from 0 to 15; it is static, so the animation keeps its
	 * place between menu visits.
	 */
	static int frame = 0, delay;
	/**
	 * isMoveMode is set by the move button and set back to false when GameOver returns to the
	 * menu.
	 */
	static boolean isMoveMode,isTimeMode;

	public MenuPage(int width, int height) {
		menuWidth = width;
		menuHeight = height;
	}

	public void draw(Canvas canvas) { 
		GameCanvas.Draw_Images(GameCanvas.menubg, 0, 0, menuWidth, menuHeight,
				canvas);

		Draw_Images(GameCanvas.menutitle, menuWidth * 0.1f, menuHeight * 0.09f,
				(menuWidth * 0.85f), menuHeight * 0.4f, null, canvas, frame);

		// frame goes up by one on every draw and wraps after 15, so at 40 frames a second the
		// title cycles about every 0.4 seconds.
		delay++;
		if (delay % 1 == 0) {
			frame++;
		}
		if (frame > 15) {
			frame = 0;
			delay = 0;
		}

		GameCanvas.commonPaint.setAlpha(250);
		
		GameCanvas.Draw_Images(GameCanvas.menutime, menuWidth * 0.15f, menuHeight
				* 0.43f, menuWidth * 0.4f, menuHeight * 0.57f, canvas);
		GameCanvas.Draw_Images(GameCanvas.menumove, menuWidth * 0.6f, menuHeight * 0.43f,
				menuWidth * 0.85f, menuHeight * 0.57f, canvas);
		GameCanvas.Draw_Images(GameCanvas.leaderboard, menuWidth * 0.38f, menuHeight
				* 0.52f, menuWidth * 0.63f, menuHeight * 0.66f, canvas);
		GameCanvas.Draw_Images(GameCanvas.menuhelp, menuWidth * 0.15f, menuHeight * 0.62f,
				menuWidth * 0.4f, menuHeight * 0.76f, canvas);
		GameCanvas.Draw_Images(GameCanvas.menumore, menuWidth * 0.6f, menuHeight * 0.62f,
				menuWidth * 0.85f, menuHeight * 0.76f, canvas);
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Only the press is handled, so a button acts as soon as the finger touches it.
			mx = event.getX();
			my = event.getY();
			menuTouch();
			break;
		}
		return true;
	}

	public void menuTouch() {

		// Time mode: starts gameplay without setting isMoveMode.
		if (mx >= menuWidth * 0.18f && mx <= menuWidth * 0.41f
				&& my >= menuHeight * 0.4f && my <= menuHeight * 0.55f) {
			SoundManager.playSound(1, 1);
			GameCanvas.isMenu = false;
			GameCanvas.isGamePlay = true;
			
			
		} else if (mx >= menuWidth * 0.62f && mx <= menuWidth * 0.82f
				&& my >= menuHeight * 0.45f && my <= menuHeight * 0.59f) {
			SoundManager.playSound(1, 1);
			GameCanvas.isMenu = false; 
			GameCanvas.isGamePlay = true;
			// With isMoveMode true, GameCanvas.bitmapinit puts the move icon in tile slot 9 on the
			// first gameplay frame.
			isMoveMode = true;
			
		} else if (mx >= menuWidth * 0.40f && mx <= menuWidth * 0.60f
				&& my >= menuHeight * 0.54f && my <= menuHeight * 0.64f) { 
			 
			// If the player is signed in, the leaderboard screen of the Play Games services opens
			// with request code 2; otherwise sign-in is started. Any exception is caught and
			// ignored, so the tap does nothing.
			try {
				if (ActivityPage.mainObj.isSignedIn()) {
					ActivityPage.mainObj
							.startActivityForResult(
									Games.Leaderboards
											.getAllLeaderboardsIntent(ActivityPage.googleApi),
									2);
				} else {
					ActivityPage.mainObj.beginUserInitiatedSignIn(); 
				}
			} catch (Exception e) {
			}
		} else if (mx >= menuWidth * 0.18f && mx <= menuWidth * 0.38f
				&& my >= menuHeight * 0.63f && my <= menuHeight * 0.74f) {
			GameCanvas.isMenu = false; 
			GameCanvas.isAbout=true;
			SoundManager.playSound(1, 1);

		} else if (mx >= menuWidth * 0.62f && mx <= menuWidth * 0.82f
				&& my >= menuHeight * 0.63f && my <= menuHeight * 0.74f) { 
			SoundManager.playSound(1, 1);
			// ACTION_VIEW hands the link to whichever app on the device handles it.
			Intent viewIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(Defaultdata.defaultUrl));
			GameCanvas.context.startActivity(viewIntent);
		}
	}

	// Draws frame gcount of a sprite strip split into 16 horizontal frames
	public static void Draw_Images(Bitmap bit, float mx, float my, float dx,
			float dy, Paint paint, Canvas canvas, int gcount) {
		// Each frame is one sixteenth of the strip's width: for a 1600-pixel strip, gcount 3 takes
		// columns 300 to 400 at full height.
		int widthH = bit.getWidth() / 16;
		Rect Src = new Rect(gcount * widthH, 0, gcount * widthH + widthH,
				bit.getHeight());
		RectF Dst = new RectF(mx, my, dx, dy);
		canvas.drawBitmap(bit, Src, Dst, paint);
	}
}
