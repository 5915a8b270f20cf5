/*
 * Runs the game's single drawing surface: the constructor loads every shared bitmap, the font and
 * the sounds into static fields, and a GameThread started in surfaceCreated calls onDraw over and
 * over. Each frame, onDraw checks static flags in a fixed order (splash, menu, about, gameplay),
 * draws only the first active screen and sets the ad banners for it. onTouchEvent sends input to
 * the menu, about or gameplay screen using the same flags. Other screen classes read the static
 * width, height and bitmaps and draw through Draw_Images, so this view must be built before any of
 * them draws.
 */
package ci.threedots;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Random;

@SuppressWarnings("deprecation")
public class GameCanvas extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * Screen-selection flags that other classes change to switch screens; because onDraw tests
	 * them in order, a lower flag is ignored while a higher one is still true.
	 */
	public static boolean isMenu = false, isAbout = false, isGamePlay = false, isSplash=false;
	public static Bitmap menubg, about, gameoverbg, help, home, playagain,
			pause, play,
			grid, menutitle, menumove, menuhelp, menumore, menutime, transparent, timeup;

	static Bitmap animcol, animrow;
	static Paint commonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Screen size in pixels, taken from the display metrics; every screen places its images as
	 * fractions of these two values.
	 */
	public static int height, width;
	public static Context context;

	GameThread thread;
	SplashScreen splashObj;
	MenuPage menuObj;
	static Random random = new Random();
	GamePlay playObj;
	/**
	 * Tile images in a fixed index order; slot 9 is replaced by bitmapinit depending on the game
	 * mode.
	 */
	public static Bitmap[] bitimg, lightRow, lightCol;
	public static Typeface typeface;
	/**
	 * While false, the next gameplay frame picks a new layout and mode icon and then sets it true.
	 */
	public static boolean isInitializeMatrix = false;
	LevelMatrix levelObj;
	static int row, col;
	static Bitmap cibit, submit, propink, problack, icon, powertime, powermove;
	public static Bitmap leaderboard, scorebtn;
	static Bitmap topadd;
	AboutPage aboutObj;

	public GameCanvas(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
		// Stored statically so that static helpers such as bitmapinit, and other screens such as
		// MenuPage, can reach resources and start activities.
		GameCanvas.context = context;
		setFocusable(true);
		DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
		width = displaymetrics.widthPixels;
		height = displaymetrics.heightPixels;
		// The grid size must be set before LevelMatrix is first used, because its static temp
		// array is sized from GameCanvas.row and col when that class loads.
		row = 7;
		col = 7;
		System.out.println("device config " + width + "  " + height);

		splashObj = new SplashScreen(context,width,height);
		menuObj = new MenuPage(width,height);
		playObj = new GamePlay(width, height);
		aboutObj = new AboutPage(width, height);
		levelObj = new LevelMatrix(row, col);
		menubg = BitmapFactory.decodeResource(getResources(), R.drawable.menubg);
		gameoverbg = BitmapFactory
				.decodeResource(getResources(), R.drawable.overbg);
		menutitle = BitmapFactory.decodeResource(getResources(),
				R.drawable.menutitle);
		menutime = BitmapFactory.decodeResource(getResources(),
				R.drawable.menutime);
		menumove = BitmapFactory.decodeResource(getResources(),
				R.drawable.moves);
		menuhelp = BitmapFactory.decodeResource(getResources(),
				R.drawable.menuabout);
		 
		menumore = BitmapFactory.decodeResource(getResources(),
				R.drawable.more);
		timeup = BitmapFactory.decodeResource(getResources(),
				R.drawable.complete);
		play = BitmapFactory.decodeResource(getResources(), R.drawable.play);
		pause = BitmapFactory.decodeResource(getResources(), R.drawable.pause);
		about = BitmapFactory.decodeResource(getResources(),
				R.drawable.about);
		help = BitmapFactory.decodeResource(getResources(),
				R.drawable.help);
		home = BitmapFactory.decodeResource(getResources(),
				R.drawable.home);
		playagain = BitmapFactory.decodeResource(getResources(),
				R.drawable.playagain);
		problack = BitmapFactory.decodeResource(getResources(),
				R.drawable.problack);
		propink = BitmapFactory.decodeResource(getResources(),
				R.drawable.proboth);
		icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon); 
		powertime = BitmapFactory.decodeResource(getResources(),R.drawable.time);
		powermove = BitmapFactory.decodeResource(getResources(), R.drawable.move3);
		leaderboard = BitmapFactory.decodeResource(getResources(), R.drawable.leaderboard);

		animcol = BitmapFactory.decodeResource(getResources(), R.drawable.random);
		animrow = BitmapFactory.decodeResource(getResources(), R.drawable.random2);
		// Slots 0 to 4 are the colour tiles and 5 to 9 are the special tiles, in the resource
		// order listed; code elsewhere indexes this array by these positions.
		bitimg = new Bitmap[] {
				BitmapFactory.decodeResource(context.getResources(),  R.drawable.red), 
				BitmapFactory.decodeResource(context.getResources(),  R.drawable.pink),
				BitmapFactory.decodeResource(context.getResources(),  R.drawable.blue),
				BitmapFactory.decodeResource(context.getResources(),  R.drawable.green),
				BitmapFactory.decodeResource(context.getResources(),  R.drawable.yellow),
				BitmapFactory.decodeResource(context.getResources(),  R.drawable.row),
				BitmapFactory.decodeResource(context.getResources(),  R.drawable.col),
				BitmapFactory.decodeResource(context.getResources(),  R.drawable.both),
				BitmapFactory.decodeResource(context.getResources(),  R.drawable.score),
				BitmapFactory.decodeResource(context.getResources(),  R.drawable.time)        
				}; 

		
		typeface=Typeface.createFromAsset(context.getAssets(), "FRADMCN.TTF");
		commonPaint.setFilterBitmap(true);
		// Sounds are initialized with the context before they are loaded.
		SoundManager.initSounds(context);
		SoundManager.loadSounds();
		// The first frame drawn after the surface appears is therefore the splash screen.
		isSplash=true;
	} 

	/**
	 * Decodes the slot 9 icon again on each call, choosing the move icon in move mode and the time
	 * icon otherwise, so it must run after the mode is chosen on the menu.
	 */
	public static void bitmapinit() {

		if (!MenuPage.isMoveMode) {
			bitimg[9] = BitmapFactory.decodeResource(context.getResources(), R.drawable.time);
		} else {
			bitimg[9] = BitmapFactory.decodeResource(context.getResources(), R.drawable.move3);
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}
  
	public void surfaceCreated(SurfaceHolder holder) {
		// A new thread is built each time the surface is created, because a Java Thread that has
		// finished cannot be started again.
		thread = new GameThread(getHolder(), this);
		thread.setRunning(true);
		thread.start();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// Stops the loop and then keeps joining, retrying on interruption, so the render thread
		// has fully ended before the surface is released.
		boolean retry = true;
		thread.setRunning(false);
		while (retry) {
			try {
				thread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Called from GameThread with a locked canvas rather than by the view system; any exception
	 * during a frame is caught here, so that frame is just left unfinished.
	 */
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		try {
			if (isSplash) { 
				ActivityPage.adService.isTopAdVisible(false);
				ActivityPage.adService.isBottomAdVisible(false);
				splashObj.SplashCanvas(canvas,width,height);
			}
			else
			if (isMenu) { 
				ActivityPage.adService.isTopAdVisible(false);
				ActivityPage.adService.isBottomAdVisible(true);
				menuObj.draw(canvas);
			} 		
			
			  else
			  if(isAbout)
			  { 
				  aboutObj.draw(canvas); 
				  ActivityPage.adService.isTopAdVisible(false);
					ActivityPage.adService.isBottomAdVisible(true);
			  }  
			  else 
				if (isGamePlay) { 
					// On the first gameplay frame, random.nextInt(3) returns 0, 1 or 2, which
					// matches the three layouts in LevelMatrix.getMatrix.
					if (!isInitializeMatrix) {

						bitmapinit();
	 
						levelObj.getMatrix(random.nextInt(3));
						isInitializeMatrix = true; 
					}
					playObj.draw(canvas); 
					ActivityPage.adService.isTopAdVisible(false);
					ActivityPage.adService.isBottomAdVisible(true);
				}
		} catch (Exception e) {
		}
	}

	// Draws the bitmap scaled into the rectangle mx,my,dx,dy
	public static void Draw_Images(Bitmap bit, float mx, float my, float dx,float dy, Canvas canvas) {
		// Src covers the whole bitmap; Dst takes right and bottom edges, not a size, so (10, 20,
		// 110, 70) draws it scaled to 100 by 50 pixels.
		Rect Src = new Rect(0, 0, bit.getWidth(), bit.getHeight());
		RectF Dst = new RectF(mx, my, dx, dy);
		canvas.drawBitmap(bit, Src, Dst, null);
	}

	// Draws frame cnt of a sprite strip split into 6 vertical frames
	public static void row(Bitmap bit, float mx, float my, float dx, float dy,Canvas canvas, int cnt) {
		// Each frame is a sixth of the bitmap's height: for a 600-pixel strip, cnt 2 takes rows
		// 200 to 300.
		Rect Src = new Rect(0, cnt * bit.getHeight() / 6, bit.getWidth(),(cnt + 1) * (bit.getHeight() / 6));
		RectF Dst = new RectF(mx, my, dx, dy); 
		canvas.drawBitmap(bit, Src, Dst, null);
	}

	/**
	 * Returns true in every case so the view keeps getting the move and up events of a gesture;
	 * during the splash screen no screen receives the touches.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if (isMenu) {
			menuObj.onTouchEvent(event);
		}
		else if(isAbout)
		{
			aboutObj.touch(event);
		}
		 else
		if (isGamePlay) { 
			playObj.onTouchEvent(event);
		}
		return true;
	}
}
