/*
 * Drives the game through a Robolectric-built ActivityPage. It calls the GameCanvas view's onDraw
 * and onTouchEvent directly on the test thread, then checks the static fields of GameCanvas,
 * GamePlay, MenuPage, LevelMatrix and the other game classes. Because that state is static,
 * start() resets it before each test. Helpers turn board cells into screen points, script taps and
 * chains, and step frames until animations end. Time is faked by moving stored start times back
 * instead of sleeping, except in the render-loop test. Sounds, started intents and dialogs are
 * read through Robolectric shadows.
 */
package ci.threedots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.security.Permission;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Each job of the game, started as Android starts it: through ActivityPage. */
@RunWith(RobolectricTestRunner.class)
public class ThreeDotsTest {

	/**
	 * Kept so tests can drive the activity's lifecycle, as the pause and resume test does.
	 */
	ActivityController<ActivityPage> controller;
	ActivityPage activity;
	GameCanvas view;
	Canvas canvas;

	/**
	 * Runs before each test: resets static state, builds the activity through create, start and
	 * resume, then takes the first child of its layout as the game view.
	 */
	@Before
	public void start() {
		// Static state lives across tests: put it back as a fresh process has it.
		GameCanvas.isMenu = GameCanvas.isAbout = GameCanvas.isGamePlay = false;
		MenuPage.isMoveMode = false;
		SplashScreen.isTime = false;
		GamePlay.BestScore = 0;
		// The first test expects the rating link that channel 101 gives after setup, and the
		// store-link test changes cid, so it must be reset.
		Defaultdata.cid = 101;
		controller = Robolectric.buildActivity(ActivityPage.class).setup();
		activity = controller.get();
		ActivityPage.clear();
		view = (GameCanvas) activity.rl.getChildAt(0);
		// Sized from GameCanvas.width and height as they stand after setup, so draws match the
		// screen the game measured.
		canvas = new Canvas(Bitmap.createBitmap(GameCanvas.width, GameCanvas.height, Bitmap.Config.ARGB_8888));
	}

	/**
	 * One frame of whichever screen is active, drawn on the test thread rather than the render
	 * thread.
	 */
	void frame() {
		view.onDraw(canvas);
	}

	/**
	 * Down and event times are 0 and the meta state is 0; only the action and the point matter to
	 * the view.
	 */
	void touch(int action, float x, float y) {
		view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** A press on the menu at a point given in fractions of the screen. */
	void tapMenu(float fx, float fy) {
		touch(MotionEvent.ACTION_DOWN, GameCanvas.width * fx, GameCanvas.height * fy);
	}

	float cellX(int j) {
		// Columns step by gap + width: column 0 is at gap*0.9 + width*0.45, column 2 at gap*2.9 +
		// width*2.45.
		return GamePlay.gap * (j + .9f) + GamePlay.width * (j + .45f);
	}

	float cellY(int i) {
		// The midpoint of two row edges: row 0 gives gap/2 + 1.9*height and row 1 gives gap/2 +
		// 2.9*height, so rows step by one height.
		return (GamePlay.gap + GamePlay.height * (i + 1.4f) + GamePlay.height * (i + 2.4f)) / 2;
	}

	/** From the menu into a game, on a board where no two neighbours share a colour. */
	void startGame(boolean moves) {
		// The menu only takes input with the splash off and the menu on.
		GameCanvas.isSplash = false;
		GameCanvas.isMenu = true;
		// The moves and time buttons sit at these points, as the mode icon checks in the game
		// tests show.
		if (moves) {
			tapMenu(0.72f, 0.52f);
		} else {
			tapMenu(0.3f, 0.47f);
		}
		// The tap chooses the mode and this frame builds the board; the colours are overwritten
		// only after it.
		frame();
		// (i + 2j) mod 5 differs by 2 sideways, by 1 up or down and by 1 or 3 diagonally, so no
		// neighbour matches: (0,0)=0, (0,1)=2, (1,0)=1, (1,1)=3.
		for (int i = 0; i < GameCanvas.row; i++)
			for (int j = 0; j < GameCanvas.col; j++)
				LevelMatrix.temp[i][j] = (i + 2 * j) % 5;
	}

	/** Drags a finger over the cells {row, col}, in order, and lifts it on the last. */
	void chain(int[]... cells) {
		// The first move lands on the start cell again, so every listed cell gets a move before
		// the lift.
		touch(MotionEvent.ACTION_DOWN, cellX(cells[0][1]), cellY(cells[0][0]));
		for (int[] c : cells)
			touch(MotionEvent.ACTION_MOVE, cellX(c[1]), cellY(c[0]));
		int[] last = cells[cells.length - 1];
		touch(MotionEvent.ACTION_UP, cellX(last[1]), cellY(last[0]));
	}

	/**
	 * Writes straight into the live board, with each cell given as {row, col}.
	 */
	void set(int value, int[]... cells) {
		for (int[] c : cells)
			LevelMatrix.temp[c[0]][c[1]] = value;
	}

	/** Draws until the clear, the falls and the fills are over. */
	void settle() {
		// Capped at 500 frames, so an animation that never ends fails the assert instead of
		// hanging the test.
		for (int n = 0; n < 500 && (GamePlay.isSprite || GamePlay.isShift || GamePlay.isFill); n++)
			frame();
		assertFalse(GamePlay.isSprite || GamePlay.isShift || GamePlay.isFill);
	}

	/** Draws until the game over panel has slid in. */
	void slideInPanel() {
		// GameOver.movex is negative while the panel is still off screen; 20 frames is the cap,
		// and the taps that follow show whether it arrived.
		for (int n = 0; n < 20 && GameOver.movex < 0; n++)
			frame();
	}

	/** Touches a dot, which starts a time game's clock, and lets two seconds of it pass. */
	void runTheClock() {
		// A tap and lift on one dot makes no chain but starts the clock; moving startTime back
		// 2000 makes the next frame count two seconds.
		touch(MotionEvent.ACTION_DOWN, cellX(0), cellY(0));
		touch(MotionEvent.ACTION_UP, cellX(0), cellY(0));
		frame();
		GamePlay.startTime -= 2000;
		frame();
	}

	void tapPauseButton() {
		// The pause button is placed by GamePlay's button size, not by the screen size.
		touch(MotionEvent.ACTION_DOWN, GamePlay.pw * 0.5f, GamePlay.ph * 0.82f);
	}

	void tapPanel(float fx) {
		// The panel's buttons share one row; the x fraction picks one: 0.67 plays again, 0.32 goes
		// home.
		touch(MotionEvent.ACTION_UP, GameCanvas.width * fx, GameCanvas.height * 0.54f + GameCanvas.width * 0.07f);
	}

	boolean played(int rawId) {
		// The shadow pool records plays by the raw resource id loaded into each slot.
		return shadowOf(SoundManager.soundPool).wasResourcePlayed(rawId);
	}

	boolean sameAs(Bitmap bitmap, int drawableId) {
		// Compares pixels, so the icon is checked by its image rather than by object identity.
		return bitmap.sameAs(BitmapFactory.decodeResource(activity.getResources(), drawableId));
	}

	/**
	 * Swaps System.out for an autoflushing buffer and restores it in finally, even if the action
	 * throws.
	 */
	String printed(Runnable action) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			action.run();
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}

	/**
	 * A type of its own, so only the exit check's throw is caught, not any other
	 * SecurityException.
	 */
	static class ExitCalled extends SecurityException {
	}

	/** Runs a step that ends the process, stopping System.exit with an exception instead. */
	@SuppressWarnings("removal")
	void expectExit(Runnable action) {
		// Every other permission check is allowed; only exit throws, which unwinds out of
		// System.exit.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new ExitCalled();
			}
		});
		try {
			action.run();
			// Sits inside try but is not an ExitCalled, so it escapes the catch and fails the
			// test.
			throw new AssertionError("System.exit was not called");
		} catch (ExitCalled expected) {
		} finally {
			// Removed in finally so later tests run without the exit hook.
			System.setSecurityManager(null);
		}
	}

	// Job 1
	@Test
	public void startShowsTheGameCanvasOnTheSplash() {
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertSame(activity.rl, ActivityPage.adService.layout);
		assertEquals("https://play.google.com/store/apps/details?id=ci.threedots", Defaultdata.RateUrl);
		assertNotNull(GameCanvas.typeface);
		for (Bitmap b : GameCanvas.bitimg)
			assertNotNull(b);
		assertNotNull(GameCanvas.menutitle);
		assertTrue(GameCanvas.isSplash);
		assertSame(activity, ActivityPage.mainObj);
	}

	// Job 2
	@Test
	public void surfaceRunsTheRenderLoopUntilDestroyed() throws Exception {
		// Zeroed first, so a count above 1 after 200 ms of real time can only come from this loop.
		GameThread.fps = 0;
		view.surfaceCreated(view.getHolder());
		Thread.sleep(200);
		assertTrue(view.thread.isAlive());
		assertTrue(GameThread.fps > 1);
		view.surfaceDestroyed(view.getHolder());
		// Checked right after the call, so surfaceDestroyed must have waited for the thread to
		// end.
		assertFalse(view.thread.isAlive());
	}

	// Job 3
	@Test
	public void splashSpellsLoadingThenOpensTheMenu() {
		frame();
		assertEquals("L", SplashScreen.text);
		// Time is pushed back rather than slept: 2700 ms in, the word is complete and the splash
		// stays; 800 ms more, 3500 in all, and the menu opens.
		SplashScreen.time -= 2700;
		frame();
		assertEquals("Loading...", SplashScreen.text);
		assertTrue(GameCanvas.isSplash);
		SplashScreen.time -= 800;
		frame();
		assertFalse(GameCanvas.isSplash);
		assertTrue(GameCanvas.isMenu);
		assertFalse(SplashScreen.isTime);
	}

	// Job 4
	@Test
	public void menuAnimatesAndMoreGamesOpensTheStore() {
		GameCanvas.isSplash = false;
		GameCanvas.isMenu = true;
		// Frame 15 is the last: the next draw wraps it to 0, and the one after counts 1.
		MenuPage.frame = 15;
		frame();
		assertEquals(0, MenuPage.frame);
		frame();
		assertEquals(1, MenuPage.frame);
		// The more-games button: it plays the button sound and opens the store page, and the menu
		// stays active.
		tapMenu(0.72f, 0.7f);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Defaultdata.defaultUrl, intent.getDataString());
		assertTrue(played(R.raw.button));
		assertTrue(GameCanvas.isMenu);
	}

	// Jobs 5 and 12
	@Test
	public void leaderboardWithoutSignInAsksForSignInWhichFails() {
		GameCanvas.isSplash = false;
		GameCanvas.isMenu = true;
		// The leaderboard button: with no player signed in it asks for sign-in, whose failure is
		// only printed, and nothing is started.
		String out = printed(() -> tapMenu(0.5f, 0.6f));
		assertTrue(out.contains("login is failed"));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(GameCanvas.isMenu);
	}

	// Job 12
	@Test
	public void signInSucceededKeepsTheApiClient() {
		// Nulled first, so assertSame proves the success callback stored the client itself.
		ActivityPage.googleApi = null;
		activity.onSignInSucceeded();
		assertSame(activity.getApiClient(), ActivityPage.googleApi);
	}

	// Job 6
	@Test
	public void aboutPageSwitchesBetweenHelpAndCredits() {
		GameCanvas.isSplash = false;
		GameCanvas.isMenu = true;
		// The about button; in the page, a top tap at 0.7 of the width shows help and one at 0.2
		// shows credits.
		tapMenu(0.28f, 0.7f);
		assertTrue(GameCanvas.isAbout);
		touch(MotionEvent.ACTION_UP, GameCanvas.width * 0.7f, GameCanvas.height * 0.1f);
		assertTrue(AboutPage.ishelp);
		assertTrue(AboutPage.text.startsWith(" Connect as many"));
		frame();
		touch(MotionEvent.ACTION_UP, GameCanvas.width * 0.2f, GameCanvas.height * 0.1f);
		assertFalse(AboutPage.ishelp);
		assertTrue(AboutPage.text.contains("POWERED"));
		// A tap beside both buttons changes nothing.
		touch(MotionEvent.ACTION_UP, GameCanvas.width * 0.5f, GameCanvas.height * 0.1f);
		assertFalse(AboutPage.ishelp);
	}

	// Job 7
	@Test
	public void timeGameScoresAChainRefillsTheBoardAndEndsAfterAMinute() {
		startGame(false);
		assertTrue(sameAs(GameCanvas.bitimg[9], R.drawable.time));
		set(0, new int[] {6, 0}, new int[] {6, 1}, new int[] {6, 2});
		// Read before the chain, so after the clear and fall the middle cell must hold what was
		// above it.
		int above = LevelMatrix.temp[5][1];
		chain(new int[] {6, 0}, new int[] {6, 1}, new int[] {6, 2});
		assertTrue(GamePlay.isSprite);
		assertTrue(played(R.raw.clear));
		settle();
		// A three-dot chain of colour 0 adds 42 to the score, and a time game leaves moves at 30.
		assertEquals(14 * 3, GamePlay.score);
		assertEquals(30, GamePlay.moves);
		assertEquals(above, LevelMatrix.temp[6][1]);
		// After the falls and fills no cleared or marked cell remains; every value is a dot kind
		// from 0 to 9.
		for (int[] row : LevelMatrix.temp)
			for (int v : row)
				assertTrue(Arrays.toString(row), v >= 0 && v <= 9);

		assertTrue(GamePlay.isgameStart);
		// Over a minute has passed in one frame, yet the elapsed time is held at 60000 ms when the
		// game ends.
		GamePlay.startTime -= 61000;
		frame();
		assertTrue(GamePlay.isComplete);
		assertEquals(60000, GamePlay.pgtime);
		assertEquals(GamePlay.score, GamePlay.BestScore);
		assertTrue(played(R.raw.gameover));
	}

	// Jobs 8 and 9
	@Test
	public void movesGameEndsWhenTheLastMoveHasFilledAndPlaysAgain() {
		startGame(true);
		assertTrue(sameAs(GameCanvas.bitimg[9], R.drawable.move3));
		// One move left, so this diagonal chain of colour 2 is the last; moves drop at once, but
		// the game ends only once the board has refilled.
		GamePlay.moves = 1;
		set(2, new int[] {0, 0}, new int[] {1, 1}, new int[] {2, 2});
		chain(new int[] {0, 0}, new int[] {1, 1}, new int[] {2, 2});
		assertEquals(0, GamePlay.moves);
		settle();
		assertTrue(GamePlay.isComplete);
		assertEquals(14 * 6, GamePlay.BestScore);

		// The panel's buttons wait until it has slid in.
		tapPanel(0.67f);
		assertTrue(GamePlay.isComplete);
		slideInPanel();
		tapPanel(0.67f);
		assertFalse(GamePlay.isComplete);
		assertTrue(GameCanvas.isGamePlay);
		assertEquals(30, GamePlay.moves);
		assertEquals(0, GamePlay.score);
		// Play again keeps move mode and the best score; this frame rebuilds the board.
		frame();
		assertTrue(GameCanvas.isInitializeMatrix);
		assertTrue(MenuPage.isMoveMode);
		assertEquals(14 * 6, GamePlay.BestScore);
	}

	// Job 9, issue 3
	@Test
	public void homeAfterAMovesGameThenTimeStartsATimeGame() {
		startGame(true);
		GamePlay.moves = 1;
		set(0, new int[] {3, 3}, new int[] {3, 4}, new int[] {3, 5});
		chain(new int[] {3, 3}, new int[] {3, 4}, new int[] {3, 5});
		settle();
		slideInPanel();
		tapPanel(0.32f);
		assertTrue(GameCanvas.isMenu);
		assertFalse(GameCanvas.isGamePlay);

		// From the menu, the time button must clear move mode left over from the last game and
		// show the time icon.
		tapMenu(0.3f, 0.47f);
		frame();
		assertTrue(GameCanvas.isGamePlay);
		assertFalse(MenuPage.isMoveMode);
		assertTrue(sameAs(GameCanvas.bitimg[9], R.drawable.time));
	}

	// Job 10
	@Test
	public void backFromAGameOrAboutGoesToTheMenuWithTheGameReset() {
		startGame(false);
		set(0, new int[] {0, 0}, new int[] {0, 1}, new int[] {0, 2});
		chain(new int[] {0, 0}, new int[] {0, 1}, new int[] {0, 2});
		settle();
		// Back during a game resets the score, the start flag and the board flag, so the next game
		// builds a new board.
		activity.onBackPressed();
		assertTrue(GameCanvas.isMenu);
		assertFalse(GameCanvas.isGamePlay);
		assertFalse(GameCanvas.isInitializeMatrix);
		assertEquals(0, GamePlay.score);
		assertFalse(GamePlay.isgameStart);

		// Back from a moves game also clears move mode and restores 30 moves.
		startGame(true);
		activity.onBackPressed();
		assertTrue(GameCanvas.isMenu);
		assertFalse(MenuPage.isMoveMode);
		assertEquals(30, GamePlay.moves);

		// The about page is reached by setting the flags directly; backing out of it asks nothing.
		GameCanvas.isMenu = false;
		GameCanvas.isAbout = true;
		activity.onBackPressed();
		assertFalse(GameCanvas.isAbout);
		assertTrue(GameCanvas.isMenu);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	// Job 10
	@Test
	public void backOnTheMenuAsksBeforeClosing() {
		GameCanvas.isSplash = false;
		GameCanvas.isMenu = true;
		// Back on the menu opens a closing dialog; the main looper is idled so the dismissal runs.
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());

		activity.onBackPressed();
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("RATE IT", rate.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
		// The rate button opens the rating link and then ends the process; the intent is read
		// after the exit is stopped.
		expectExit(() -> {
			rate.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		});
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Defaultdata.RateUrl, intent.getDataString());

		activity.onBackPressed();
		AlertDialog yes = ShadowAlertDialog.getLatestAlertDialog();
		// The positive button ends the process too.
		expectExit(() -> {
			yes.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		});
	}

	// Job 11
	@Test
	public void activityPauseStopsTheClockAndTheAds() {
		// A pause before the first touch leaves the clock unpaused but still stops the ads; resume
		// starts them again.
		startGame(false);
		// A clock that has not started is not paused.
		controller.pause();
		assertFalse(GamePlay.isPause);
		assertFalse(ActivityPage.adService.running);
		controller.resume();
		assertTrue(ActivityPage.adService.running);

		runTheClock();
		// A second on the game's pause button, then three seconds away from the app.
		tapPauseButton();
		GamePlay.pauseStartTime -= 1000;
		tapPauseButton();
		controller.pause();
		assertTrue(GamePlay.isPause);
		GamePlay.pauseStartTime -= 3000;
		controller.resume();
		assertFalse(GamePlay.isPause);
		assertEquals(0, GamePlay.pauseStartTime);
		assertTrue(String.valueOf(GamePlay.pausetime), GamePlay.pausetime >= 4000 && GamePlay.pausetime < 4500);
	}

	// Job 13
	@Test
	public void eachSoundIndexPlaysItsOwnSound() {
		// Slot 0 is a placeholder to match the pool's unused slot; each index must play its own
		// sound and no other.
		int[] raw = {0, R.raw.button, R.raw.join, R.raw.gameover, R.raw.clear};
		for (int n = 1; n <= 4; n++) {
			shadowOf(SoundManager.soundPool).clearPlayed();
			SoundManager.playSound(n, 1);
			for (int m = 1; m <= 4; m++)
				assertEquals(n == m, played(raw[m]));
		}
	}

	// Job 14
	@Test
	public void storeLinksFollowTheChannel() {
		// Each channel number picks its own rating link, and 104 also sets the more-games link.
		Defaultdata.cid = 102;
		Defaultdata.store(activity);
		assertEquals("http://www.amazon.com/gp/mas/dl/android?p=ci.threedots", Defaultdata.RateUrl);
		Defaultdata.cid = 103;
		Defaultdata.store(activity);
		assertEquals("http://apps.samsung.com/appquery/appDetail.as?appId=ci.threedots", Defaultdata.RateUrl);
		Defaultdata.cid = 104;
		Defaultdata.store(activity);
		assertEquals("http://slideme.org/app/ci.threedots", Defaultdata.RateUrl);
		assertEquals("http://slideme.org/user/NorthwindStudios", Defaultdata.defaultUrl);
		// With that store's app installed, its own link scheme replaces the web links, and the
		// same holds for channel 7.
		PackageInfo slideMe = new PackageInfo();
		slideMe.packageName = "com.slideme.sam.manager";
		shadowOf(activity.getPackageManager()).installPackage(slideMe);
		Defaultdata.store(activity);
		assertEquals("sam://details?id=ci.threedots", Defaultdata.RateUrl);
		Defaultdata.cid = 7;
		Defaultdata.store(activity);
		assertEquals("sam://details?id=ci.threedots", Defaultdata.RateUrl);
		assertEquals("sam://search?q=pub:Northwind Studios", Defaultdata.defaultUrl);
	}

	// The chain rules that job 7 rests on.
	@Test
	public void chainsJoinNeighboursOfOneColourOrSpecials() {
		// Colour 1 sits at 22, 33, 35 and 44 and special 7 at 43; the chain is kept as "rowcol"
		// strings.
		startGame(false);
		set(1, new int[] {2, 2}, new int[] {3, 3}, new int[] {3, 5}, new int[] {4, 4});
		set(7, new int[] {4, 3});
		touch(MotionEvent.ACTION_DOWN, cellX(2), cellY(2));
		touch(MotionEvent.ACTION_MOVE, cellX(3), cellY(3)); // diagonal
		touch(MotionEvent.ACTION_MOVE, cellX(5), cellY(3)); // two columns away
		assertEquals(Arrays.asList("22", "33"), GamePlay.vector);
		touch(MotionEvent.ACTION_MOVE, cellX(3), cellY(2)); // another colour
		assertEquals(Arrays.asList("22", "33"), GamePlay.vector);
		touch(MotionEvent.ACTION_MOVE, cellX(3), cellY(4)); // a special joins any chain
		touch(MotionEvent.ACTION_MOVE, cellX(4), cellY(4));
		assertEquals(Arrays.asList("22", "33", "43", "44"), GamePlay.vector);
		assertTrue(played(R.raw.join));

		// Back onto the chain, through the gap between the cells, cuts what follows.
		touch(MotionEvent.ACTION_MOVE, GamePlay.gap * 4.5f + GamePlay.width * 4, cellY(4));
		touch(MotionEvent.ACTION_MOVE, cellX(3), cellY(3));
		assertEquals(Arrays.asList("22", "33"), GamePlay.vector);

		// Two dots are no chain: nothing scores and the chain is dropped.
		touch(MotionEvent.ACTION_UP, cellX(3), cellY(3));
		assertTrue(GamePlay.vector.isEmpty());
		assertFalse(GamePlay.isSprite);
		assertEquals(0, GamePlay.tempscore);

		// A chain started on an emptied cell (-1) runs its clear to the end.
		set(-1, new int[] {0, 0});
		set(8, new int[] {0, 1}, new int[] {0, 2});
		chain(new int[] {0, 0}, new int[] {0, 1}, new int[] {0, 2});
		assertTrue(GamePlay.isSprite);
		settle();
	}

	/**
	 * While paused, the clock and the board both stop, even with startTime moved back five
	 * seconds.
	 */
	@Test
	public void pauseButtonFreezesTheClockAndBlocksTheBoard() {
		startGame(false);
		runTheClock();
		long before = GamePlay.pgtime;
		tapPauseButton();
		assertTrue(GamePlay.isPause);
		GamePlay.startTime -= 5000;
		frame();
		assertEquals(before, GamePlay.pgtime);
		touch(MotionEvent.ACTION_DOWN, cellX(0), cellY(0));
		assertTrue(GamePlay.vector.isEmpty());
		tapPauseButton();
		assertFalse(GamePlay.isPause);
		assertEquals(0, GamePlay.pauseStartTime);
	}

	/**
	 * Puts the given kind on the chain's first cell and 0 on the rest, then scores the chain
	 * directly with no touches or animation.
	 */
	void score(int value, String... chain) {
		GamePlay.vector.clear();
		GamePlay.vector.addAll(Arrays.asList(chain));
		GamePlay.tempscore = 0;
		for (String cell : chain)
			LevelMatrix.temp[cell.charAt(0) - '0'][cell.charAt(1) - '0'] = cell.equals(chain[0]) ? value : 0;
		view.playObj.scorecalc();
	}

	@Test
	public void eachDotScoresByItsKind() {
		startGame(false);
		// The first dot's colour scores 10, 15, 20, 15 or 10 and each colour-0 dot after it 10:
		// colour 2 gives 20 + 10 + 10 = 40.
		int[] colours = {10, 15, 20, 15, 10};
		for (int c = 0; c < 5; c++) {
			score(c, "00", "01", "02");
			assertEquals(colours[c] + 20, GamePlay.tempscore);
		}
		// A row clears its row: 10 for each other cell of it, and its chain cells after it no more.
		score(5, "30", "31", "41");
		assertEquals(5 * 10 + 10, GamePlay.tempscore);
		for (int j = 0; j < 7; j++)
			assertEquals(-5, LevelMatrix.temp[3][j]);
		// Column 3 less 03 and 13 gives 5 × 20, plus 10 for 14, so 110, and the column is marked
		// -6.
		score(6, "03", "13", "14");
		assertEquals(5 * 20 + 10, GamePlay.tempscore);
		for (int i = 0; i < 7; i++)
			assertEquals(-6, LevelMatrix.temp[i][3]);
		// Row 3 less 33 and 34 gives 5 × 30, and column 3 less 33 and 43 another 5 × 30, so 300,
		// with -7 marks on both lines.
		score(7, "33", "34", "43");
		assertEquals(5 * 30 + 5 * 30, GamePlay.tempscore);
		assertEquals(-7, LevelMatrix.temp[3][0]);
		assertEquals(-7, LevelMatrix.temp[0][3]);
		// A four-dot chain led by an 8 gives 3 × 50 + 3 × 10 = 180.
		score(8, "00", "01", "02", "03");
		assertEquals(3 * 50 + 3 * 10, GamePlay.tempscore);

		// Kind 9 gives time in a time game, 1000 to 7000 on startTime, and three moves in move
		// mode, 30 to 33.
		GamePlay.startTime = 1000;
		score(9, "00", "01", "02");
		assertEquals(7000, GamePlay.startTime);
		MenuPage.isMoveMode = true;
		score(9, "00", "01", "02");
		assertEquals(33, GamePlay.moves);
	}

	@Test
	public void newDotsAreOrdinaryWhileTheBoardHoldsASpecial() {
		// While any cell holds an 8, fifty draws all give an ordinary colour, below 5.
		int[][] board = new int[7][7];
		board[0][0] = 8;
		for (int n = 0; n < 50; n++)
			assertTrue(FillPage.numberGenerate(board) < 5);
		// With the 8 gone and FillPage.count reset, two draws are made, and the next fifty must
		// still all be ordinary colours.
		board[0][0] = 0;
		FillPage.count = 0;
		FillPage.numberGenerate(board);
		FillPage.numberGenerate(board);
		for (int n = 0; n < 50; n++)
			assertTrue(FillPage.numberGenerate(board) < 5);
	}
}
