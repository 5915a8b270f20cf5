/*
 * Draws the game-over panel, which slides in from the left, and handles its home and play-again
 * buttons. The static offset movex starts one screen width to the left and grows on each draw
 * until the panel reaches its place; taps count only once it has arrived. Both buttons put movex
 * back off screen, so the next game over slides in again, and they clear game state through
 * ActivityPage and GamePlay.
 */
package ci.threedots;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

public class GameOver {

	/**
	 * Read from GameCanvas.width when this class first loads, so GameCanvas must already have set
	 * the screen size by then.
	 */
	static float movex = -GameCanvas.width;

	public static void draw(Canvas canvas) {

		GameCanvas.Draw_Images(GameCanvas.gameoverbg, movex + 0, 0, movex
				+ GameCanvas.width, GameCanvas.height, canvas);

		// Home button: from 25% to 40% of the width, starting at 54% of the height and as tall as
		// 15% of the width; its tap area in touch matches this.
		GameCanvas.Draw_Images(GameCanvas.home, movex + GameCanvas.width
				* 0.25f, GameCanvas.height * 0.54f, movex + GameCanvas.width
				* 0.4f, GameCanvas.height * 0.54f + GameCanvas.width * 0.15f,
				canvas);
 
		GameCanvas.Draw_Images(GameCanvas.playagain, movex + GameCanvas.width
				* 0.6f, GameCanvas.height * 0.54f, movex + GameCanvas.width
				* 0.75f, GameCanvas.height * 0.54f + GameCanvas.width * 0.15f,
				canvas);

		GameCanvas.commonPaint.setColor(Color.rgb(0x3A, 0x3A, 0x3A));
		GameCanvas.commonPaint.setTextSize(GameCanvas.width * 0.08f);
		GameCanvas.commonPaint.setAlpha(250);
		canvas.drawText(
				"CURRENT",
				movex + GameCanvas.width * 0.20f,
				GameCanvas.height * 0.47f,
				GameCanvas.commonPaint);

		canvas.drawText(
				"BEST",
				movex + GameCanvas.width * 0.20f,
				GameCanvas.height * 0.53f,
				GameCanvas.commonPaint);

		canvas.drawText(
				"" + GamePlay.score,
				movex + GameCanvas.width * 0.6f,
				GameCanvas.height * 0.47f,
				GameCanvas.commonPaint);
		canvas.drawText(
				"" + GamePlay.BestScore, movex + GameCanvas.width * 0.6f,
				GameCanvas.height * 0.53f, GameCanvas.commonPaint);
		// Slide the panel in from the left
		if (movex < 0) {
			// With a width of 1080 the step is 108 pixels, so the panel takes ten frames to go
			// from -1080 to 0.
			movex += (GameCanvas.width / 10);
		}
	}

	public static void touch(MotionEvent event) { 

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:

			// Buttons respond only once movex has reached 0 or more, that is, after the slide-in
			// has finished.
			if (movex >= 0 && event.getX() >= GameCanvas.width * 0.25f
					&& event.getX() <= GameCanvas.width * 0.4f
					&& event.getY() >= GameCanvas.height * 0.54f
					&& event.getY() <= GameCanvas.height * 0.54f
							+ GameCanvas.width * 0.15f) {
				ActivityPage.clear();
				GameCanvas.isGamePlay = false;
				GamePlay.isComplete=false;
				GameCanvas.isMenu = true;  
				// Leaving for the menu also resets the mode to time mode, so the next game shows
				// the time icon unless move mode is chosen again.
				MenuPage.isMoveMode = false;
				SoundManager.playSound(1, 1);
				movex = -GameCanvas.width;
			}

			else if (movex >= 0 && event.getX() >= GameCanvas.width * 0.6f
					&& event.getX() <= GameCanvas.width * 0.75f
					&& event.getY() >= GameCanvas.height * 0.54f
					&& event.getY() <= GameCanvas.height * 0.54f
							+ GameCanvas.width * 0.15f) {
				// Play again leaves isGamePlay set, so the game screen stays active after the
				// state is cleared.
				SoundManager.playSound(1, 1);
				ActivityPage.clear();
				GamePlay.isComplete=false; 
				movex = -GameCanvas.width;
			}

			break;
		}
	}
}
