/*
 * Refills emptied board cells with new dots and animates them falling into place. calculate queues
 * one entry for each cell holding -1 and stores its "row+col" key, its dot and its starting y at
 * the same index of three parallel lists. draw moves each entry down every frame. On landing, it
 * writes the dot into LevelMatrix.temp and removes the entry from all three lists. After the last
 * landing it ends the fill and checks whether the round is over.
 */
package ci.threedots;

import android.graphics.Canvas;

import com.google.android.gms.games.Games;

import java.util.ArrayList;

public class FillPage {

	
		static int speed;
		static int minus=1;
	    static ArrayList<Integer>alnumber=new ArrayList<Integer>();    
	    static ArrayList<String> alshift=new ArrayList<String>();
	    static ArrayList<Float> alStart=new ArrayList<Float>();
	    static ArrayList<Integer> alimg=new ArrayList<Integer>();
	    
	    static int specialCounter=0;
	    static int totalShift=0;
	    static boolean isMinus=false;
	    /**
	     * These sizes are read from GamePlay once, when this class is first initialised.
	     */
	    static float initialheight=GamePlay.height*1.5f;
	    static float blockw=GamePlay.width;
	    static float blockh=GamePlay.height;
	    static int index,image;
		static float x;
		static int count=0;//for counting ordinary no's added.
		static int clr;
		
		public static void calculate(int[][] mat){
			for(int i=GameCanvas.row-1;i>=0;i--){
				for(int j=0;j<GameCanvas.col;j++){
					if(mat[i][j]==-1){
					// Each row with an empty cell lowers minus once, so rows higher on the board
					// start a block further up: the lowest such row starts at gap and the next at
					// gap - blockh.
					if(!isMinus){
						minus--;
						isMinus=true;
					}
					alshift.add(i+""+j);
					int number = numberGenerate(mat);
					alimg.add(number);
					alStart.add(minus*blockh+GamePlay.gap);
					}
				}				
				isMinus=false;
			}
			
			totalShift=alshift.size();
			GamePlay.isFill=true;
			minus = 1;
			specialCounter=0;
			count=0;
		}
		
		public static void draw(Canvas canvas) {

			for(int i=GameCanvas.row-1;i>=0;i--){
				for(int j=0;j<GameCanvas.col;j++){
					if(alshift.contains(i+""+j)){
						index=alshift.indexOf(i+""+j);
						image=alimg.get(index);
						x=alStart.get(index);
					
						// A dot is drawn only once y reaches 1.3 block heights, and each frame
						// adds a quarter block. Row i lands at 1.5 + i blocks, so a row-2 dot
						// starting at a gap below a quarter block takes 14 frames.
						if(x>=GamePlay.height*1.3f)
						GameCanvas.Draw_Images(GameCanvas.bitimg[image], (j+1)*GamePlay.gap+j*blockw,x+GamePlay.gap,(j+1)*GamePlay.gap+j*blockw+blockw*0.8f,x+blockh-blockw*0.25f,canvas);
						
						x+=blockh/4;
						if(alStart.size()>0)
							alStart.set(index, x);
						if(x>=initialheight+i*blockh){
							LevelMatrix.temp[i][j]=image;
							totalShift--;
							alshift.remove(index);
							alStart.remove(index);
							alimg.remove(index);
						}
						
						if(totalShift==0){
							GamePlay.isFill=false;
							GamePlay.isShift=false;							
							specialCounter=0;
							
						if(GamePlay.moves<=0 && MenuPage.isMoveMode){
						if(GamePlay.BestScore<=GamePlay.score)
							GamePlay.BestScore=GamePlay.score;
							GamePlay.isComplete = true;
							SoundManager.playSound(3, 1);
							try {
								if(ActivityPage.mainObj.isSignedIn()){
									Games.Leaderboards.submitScore(ActivityPage.googleApi,ActivityPage.mainObj.getString(R.string.leaderboard), GamePlay.score);
								}
							} catch (Exception e) {}
						}
						else if(GamePlay.pgtime>=60000){
							if(GamePlay.BestScore<=GamePlay.score)
								GamePlay.BestScore=GamePlay.score;
								GamePlay.isComplete = true;
								SoundManager.playSound(3, 1);
								try {
									if(ActivityPage.mainObj.isSignedIn()){
										Games.Leaderboards.submitScore(ActivityPage.googleApi,ActivityPage.mainObj.getString(R.string.leaderboard), GamePlay.score);
									}
								} catch (Exception e) {}
						}
							
						}
						
					}//end if of if;
				}//end inner forloop
			}//end main forloop
			

		}
		
		public static int numberGenerate(int[][] mat){
			
			countSpecial(mat);
			int n;
			// While the board holds a power dot (value above 4), only dots 0–4 are drawn.
			// Otherwise the roll is 0–9 and count grows. mat is not updated during calculate, so
			// from the second call count exceeds 1 and the roll is redone in 0–4, which allows at
			// most one new power dot per fill.
			if(specialCounter>0){
				n=GameCanvas.random.nextInt(5);	
			}else{
				n=GameCanvas.random.nextInt(10);
				count++;// to keep the gap of shifting special one.
			}
			if(count>1){
				n=GameCanvas.random.nextInt(5);
				
			}
			
			alnumber.clear();
			return n;
		}
		
		
		public static void countSpecial(int[][] mat){
			specialCounter=0;
			 for(int i=0;i<GameCanvas.row;i++)
				 for(int j=0;j<GameCanvas.col;j++)
					 if(mat[i][j]>4){
						 specialCounter++;	
						 alnumber.add(mat[i][j]);
					 }
		}
		
}
