/*
 * Render loop thread: each pass locks the surface canvas, calls GameCanvas.onDraw and posts the
 * canvas, then sleeps to hold about 40 frames a second. It also counts the frames drawn and, about
 * once a second, copies that count into the static frame field. The loop runs while running is
 * true; GameCanvas sets it false and joins the thread when the surface is destroyed.
 */
package ci.threedots;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

@SuppressLint("WrongCall")
public class GameThread extends Thread
{
    static int fps;
	private SurfaceHolder surfaceHolder;
    private GameCanvas game;
    public boolean running;
    private static final int MAX_FPS = 40; 
    /**
     * 1000 / 40 gives a budget of 25 ms per frame.
     */
    private static final int FRAME_PERIOD = 1000 / MAX_FPS;
    private long gameTime;
    boolean istimeget;
    long time1;
    static int frame; 
    private static final int MAX_FRAME_SKIPS = 1;
    public GameThread(SurfaceHolder surfaceHolder, GameCanvas game)
    {
        this.surfaceHolder = surfaceHolder;
        this.game = game; 
        gameTime = 0;
    } 
    public void setRunning(boolean running)
    {
        this.running = running;
    }
 
    @Override
    public void run()
    { 
    	 Canvas canvas;  
    	 long timeDiff, beginTime;
    	 int sleepTime, framesSkipped; 
         while (running) 
         {
               canvas = null;
               try
               {   canvas = surfaceHolder.lockCanvas();
                    // Drawing is done while holding the holder's lock, so other code that
                    // synchronizes on the same holder cannot run in the middle of a frame.
                    synchronized (surfaceHolder)
                    { 
                        beginTime = System.currentTimeMillis(); 
                        framesSkipped = 0;
                         // The first frame of each one-second window records its start time, and
                         // every frame adds one to fps.
                         if (!istimeget) {
							time1 = System.currentTimeMillis();
							istimeget = true;
							fps++;
						} else {
							fps++;
						}
 
                         game.onDraw(canvas);
 
                         // Publish the frame count once per second
                         if (istimeget && System.currentTimeMillis() >= time1 + 1000) { 
 							istimeget = false;
 							time1 = 0;
 							frame = fps;
 							fps = 0;
 						}
                         
                         timeDiff = System.currentTimeMillis() - beginTime;
                         // If drawing took 10 ms, sleepTime is 25 - 10 = 15 ms; a frame slower
                         // than 25 ms does not sleep at all.
                         sleepTime = (int)(FRAME_PERIOD - timeDiff);
                         if(sleepTime > 0) {  
                       
                             try {
                                 Thread.sleep(sleepTime);
                             } catch (InterruptedException e) {
                             System.out.println("exception catch in 1");
                             }
                         } 
                         while (sleepTime < 0 && framesSkipped < MAX_FRAME_SKIPS) {
                              sleepTime += FRAME_PERIOD;
                             framesSkipped++;
                         } 
                          this.gameTime += System.currentTimeMillis() - beginTime;
                    }
               }
               finally
               {
                    // lockCanvas can return null when the surface is not ready, so only a canvas
                    // that was locked is posted; the finally block posts it even if drawing threw.
                    if (canvas != null)
                    {
                         surfaceHolder.unlockCanvasAndPost(canvas);
                    }
               }
          }
     }
}
