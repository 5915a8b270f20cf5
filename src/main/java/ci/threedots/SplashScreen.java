/*
 * Shows a black splash screen with a logo and a "Loading" caption. The caption grows by one letter
 * or dot at timed steps measured from the first draw call. After 3.5 seconds it switches
 * GameCanvas from splash to menu and resets its timer.
 */
package ci.threedots;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;

public class SplashScreen {

	private static Context ctx;
	private static int count = 0;
	private static Bitmap comp_logo;
	private Typeface font;
	static boolean isTime;
	static long time, pgtime;
	public static String text;

	/**
	 * Decodes the logo and scales it to a square half the screen width on each side.
	 */
	public SplashScreen(Context c, float W, float H) {
		this.ctx = c;
		comp_logo = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.ci);
		comp_logo = Bitmap.createScaledBitmap(comp_logo, (int) (W * 0.5),
				(int) (W * 0.5), true);
	}

	/**
	 * Called once per frame; timing comes from the clock, not from the frame count.
	 */
	public void SplashCanvas(Canvas canvas, float W, float H) {
		canvas.drawColor(Color.BLACK);
		canvas.drawBitmap(comp_logo, W / 2 - comp_logo.getWidth() / 2, H * 0.1f,
				null);

		GameCanvas.commonPaint.setTypeface(GameCanvas.typeface);
		GameCanvas.commonPaint.setTextSize((float) (H * 0.08));
		GameCanvas.commonPaint.setColor(Color.WHITE);

		// The first call records the start time, so the timed steps count from the first drawn
		// frame.
		if (!isTime) {
			isTime = true;
			time = System.currentTimeMillis();
		}
		pgtime = System.currentTimeMillis() - time;

		// For example, 1000 ms after the start the first three checks fail and the caption is
		// "Load".
		if (System.currentTimeMillis() <= time + 300)
			text = "L";
		else if (System.currentTimeMillis() <= time + 550)
			text = "Lo";
		else if (System.currentTimeMillis() <= time + 900)
			text = "Loa";
		else if (System.currentTimeMillis() <= time + 1100)
			text = "Load";
		else if (System.currentTimeMillis() <= time + 1250)
			text = "Loadi";
		else if (System.currentTimeMillis() <= time + 1700)
			text = "Loadin";
		else if (System.currentTimeMillis() <= time + 1950)
			text = "Loading";
		else if (System.currentTimeMillis() <= time + 2300)
			text = "Loading.";
		else if (System.currentTimeMillis() <= time + 2600)
			text = "Loading..";
		else if (System.currentTimeMillis() <= time + 3000)
			text = "Loading...";
		else
			text = "Loading...";

		GameCanvas.commonPaint.setColor(Color.WHITE);
		canvas.drawText(text,
				W * 0.5f - GameCanvas.commonPaint.measureText(text) / 2,
				H * 0.9f, GameCanvas.commonPaint);

		// Resetting isTime, time and text lets a later splash start its timing over.
		if (System.currentTimeMillis() >= time + 3500) {
			GameCanvas.isSplash = false;
			GameCanvas.isMenu = true;
			count = 0;
			time = 0;
			isTime = false;
			text = "";
		}

	}
}
