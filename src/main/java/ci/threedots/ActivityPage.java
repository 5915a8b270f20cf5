/*
 * Hosts the game as a games-sign-in activity. It loads store links, attaches ads, routes the back
 * button through the game's static state flags, and pauses or resumes the play clock with the
 * activity lifecycle. Game state lives in static fields of other classes, so these handlers change
 * it directly and clear resets it to a fresh-game baseline. The instance is published in mainObj
 * and the games client in googleApi, so other code can submit leaderboard scores.
 */
package ci.threedots;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import html.adservice.AdService;

import tg.basegame.BaseGameActivity;

@SuppressLint("NewApi")
public class ActivityPage extends BaseGameActivity {
	static ActivityPage mainObj;
	public static AdService adService;
	RelativeLayout rl;
	public static GoogleApiClient googleApi;
	public ActivityPage() {
		// Other classes reach sign-in state and string resources through this static reference,
		// which holds the most recently constructed activity.
		mainObj=this;
		System.out.println("object is created");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_page);
		
		// Fills RateUrl, which the exit dialog's rate button opens later; cid is passed on to the
		// ad service below.
		Defaultdata.store(getApplicationContext());
		rl=findViewById(R.id.rl);
		adService=new AdService();
		adService.addView(this, rl, true,true,Defaultdata.cid ,Defaultdata.pid_game,true);
	}

	
	@Override
	public void onBackPressed() {
		SoundManager.playSound(1, 1);
		
		// Branches are tried in order, so an active game is handled before the about or menu flags
		// are checked. A time game submits its score when signed in, and any failure is ignored. A
		// moves game returns to the menu without submitting.
		if (GameCanvas.isGamePlay && !MenuPage.isMoveMode) {
			System.out.println("back from time");
			
			try {
				if(mainObj.isSignedIn()){
					Games.Leaderboards.submitScore(googleApi,mainObj.getString(R.string.leaderboard), GamePlay.score);
				}
			} catch (Exception e) {}

			GameCanvas.isGamePlay = false;
			GameCanvas.isMenu = true;
			GameCanvas.isInitializeMatrix = false;
			clear();
			GamePlay.isComplete = false;
			GamePlay.moves = 30;
			GamePlay.score = 0;
			ShiftPage.alimg.clear();
			ShiftPage.alshift.clear();
			ShiftPage.alStart.clear();
			ShiftPage.totalShift = 0;

		}else if(GameCanvas.isGamePlay && MenuPage.isMoveMode){
					System.out.println("back from moves mode");
					GameCanvas.isGamePlay = false;
					GameCanvas.isMenu = true;
					GameCanvas.isInitializeMatrix = false;
					clear();
					MenuPage.isMoveMode = false;
					GamePlay.moves = 30;
					GamePlay.isComplete = false;
					GamePlay.score = 0;
					ShiftPage.alimg.clear();
					ShiftPage.alshift.clear();
					ShiftPage.alStart.clear();
					ShiftPage.totalShift = 0;
		}else if(GameCanvas.isGamePlay && GamePlay.isComplete){
			System.out.println("back from complete");
			GameCanvas.isGamePlay=false;
			GamePlay.isComplete = false;
			clear();
			GameCanvas.isMenu=true;		
		}
		else if(GameCanvas.isAbout){
			GameCanvas.isAbout  =false;
			GameCanvas.isMenu = true;
		}else if (GameCanvas.isMenu) {

			// The dialog cannot be dismissed by tapping outside it. Both YES and the rate button
			// end the process with System.exit, the rate button after opening RateUrl.
			AlertDialog.Builder al = new AlertDialog.Builder(ActivityPage.this);

			al.setTitle("  THREE  DOTS  ");
			al.setMessage(" DO   YOU   REALLY   WANT   TO   CLOSE ??? ");
			al.setIcon(R.drawable.icon);
			al.setCancelable(false);
			al.setPositiveButton("YES", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface id, int s) {
					
				   System.exit(0);		
				}
			});

			al.setNeutralButton(R.string.RateIt,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Defaultdata.RateUrl));
							ActivityPage.this.startActivity(intent);
							System.exit(0);
						}
					});

			al.setNegativeButton("NO",
					new DialogInterface.OnClickListener() {
						
						public void onClick(DialogInterface id, int s) {
							id.cancel();
						}
					});
			
			al.create().show();		

		}
	}

	/**
	 * Resets every shared play field to a fresh game: counters and timers go to zero, moves to 30,
	 * queued shift and fill animations are emptied, and the game-over overlay moves one screen
	 * width off to the left.
	 */
	public static void clear() {
		FillPage.specialCounter = 0;
		GamePlay.vector.clear();
		GamePlay.isShift=false;
		GamePlay.isFill=false;
		ShiftPage.alimg.clear();
		ShiftPage.alshift.clear();
		ShiftPage.alStart.clear();
		ShiftPage.totalShift=0;		
		FillPage.count=0;
		GamePlay.isDrawn=false;
		GamePlay.isSprite=false;
		GamePlay.isPause=false;
		GamePlay.spritecounter=0;
		GamePlay.tempscore=0;
		GamePlay.rowcounter=0;
		GamePlay.colcounter=0;
		GamePlay.bothcounter=0;
		GamePlay.delay=0;
		GamePlay.isTimeTaken=false;
		GamePlay.startTime=0;
		GamePlay.pgtime=0;
		GamePlay.pausetime=0;
		GamePlay.pauseStartTime=0;
		GamePlay.isgameStart=false;
		GamePlay.moves=30; 
		GamePlay.score=0;
		GameCanvas.isInitializeMatrix=false;
		GamePlay.isPause = false;
		FillPage.alimg.clear();
		FillPage.alshift.clear();
		FillPage.alStart.clear();
		FillPage.totalShift=0;
		GamePlay.isComplete=false;
		
		GamePlay.isShift=false;
		GamePlay.isFill=false;
		GamePlay.isselected=false;
		GamePlay.isSprite=false;	
		GameOver.movex=-GameCanvas.width;
		
	}

	@Override
	public void onPause() {
		super.onPause();
		// As with the game's pause button, a time game's clock that has not started stays unpaused.
		if(GameCanvas.isGamePlay && !GamePlay.isPause && (GamePlay.pgtime > 1 || MenuPage.isMoveMode)){
			GamePlay.pauseStartTime=System.currentTimeMillis();
			GamePlay.isPause=true;
		}
		adService.StopAdService();
	}

	@Override
	public void onResume() {
		super.onResume();
		if(GameCanvas.isGamePlay && GamePlay.isPause){
			// The paused span is added to pausetime so the clock skips it; pausing at 10000 ms and
			// resuming at 13500 ms adds 3500.
			GamePlay.pausetime+=System.currentTimeMillis()-GamePlay.pauseStartTime;
			GamePlay.isPause=false;
			GamePlay.pauseStartTime=0;
		}
		adService.StartAdService();
		
	}

	@Override
	public void onSignInFailed() {
		System.out.println("login is failed");	
	}

	@Override
	public void onSignInSucceeded() {
		System.out.println("google api");
		// Leaderboard submissions use this client, which stays null until sign-in succeeds; those
		// calls sit in try blocks that discard exceptions.
		googleApi=getApiClient();
		
	}

}
