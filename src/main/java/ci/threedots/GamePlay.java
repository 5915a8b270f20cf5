/*
 * Runs one tile-linking board: it draws the grid stored in LevelMatrix.temp, turns a touch drag
 * into a chain of cells, scores the chain and animates its removal. checkDown starts the chain on
 * a touch down, checkMove extends or trims it as the finger moves, and a release with three or
 * more cells runs scorecalc and sets isSprite. While isSprite is set, draw plays a 14-frame vanish
 * animation and then passes the board to ShiftPage and then FillPage. Touches are ignored while
 * the shift, fill, sprite or pause flag is set. Nearly all state is static, so every instance
 * works on one shared game, and in timed mode progress ends the game after 60 seconds.
 */
package ci.threedots;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.google.android.gms.games.Games;

import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class GamePlay {

    /**
     * Timer state for progress. isTimeTaken marks that startTime has been read, pgtime is the
     * elapsed play time in ms, pausetime is the total paused time, and pauseStartTime is when the
     * current pause began.
     */
    static boolean isTimeTaken;
    static long startTime;
    static long pgtime;
    static long pausetime;
    static long pauseStartTime;

    public static boolean isPause;
    public static boolean isFill;
    public static boolean isShift;
    public static boolean isSprite;
    public static boolean isgameStart;
    public static boolean isselected;
    public static boolean isDrawn;
    public static boolean isComplete;

    /**
     * Inset in pixels for the pulsing of chained cells. draw grows it until it passes 1% of the
     * canvas width and then shrinks it until it drops below zero.
     */
    public static float radius;
    /**
     * pw and ph are the screen size given to the constructor. width is a column's tile width, gap
     * is the spacing, and height is the row pitch.
     */
    public static float pw, ph, height, width, gap;
    public static float eventx, eventy;

    /**
     * lastRow/lastCol is the cell most recently added to the chain, and touchRow/touchCol is the
     * cell under the finger. sameImage is the tile value where the chain began.
     */
    public int lastRow, touchRow, lastCol, touchCol, sameImage;

    /**
     * Moves left in move mode. Each committed chain costs one, and a value-9 tile adds three.
     */
    static int moves = 30;

    static int delay;
    /**
     * Frame counters for the vanish animation. All four step together, pick one of 15 sprite-sheet
     * strips and reset after the 14th frame.
     */
    static int spritecounter, rowcounter, colcounter, bothcounter;

    public static int anim = 0;
    public static int score = 0;

    /**
     * Derives the layout from the screen size. For example, pw 1080 gives width 118.8 and gap
     * 29.7, so columns are 148.5 px apart. ph 1920 gives a row pitch of 165.12, and each tile is
     * drawn 0.8 × width = 95.04 px square.
     */
    public GamePlay(int w, int h) {
        pw = w;
        ph = h;
        width = 0.11f * pw;
        gap = width / 4;
        height = 0.086f * ph;
    }

    /**
     * The current chain in touch order. Each cell is keyed as row digits followed by column
     * digits, for example "23" for row 2, column 3. The copy-on-write list lets checkMove remove
     * entries while it iterates over a snapshot.
     */
    public static CopyOnWriteArrayList<String> vector = new CopyOnWriteArrayList<String>();

    int imagepos;
    /**
     * img1 is set by indexAgain to the position of a key in vector.
     */
    int img1, img2;

    public static long BestScore;

    /**
     * Reused by every sprite-strip draw instead of being allocated each frame.
     */
    Rect src = new Rect();                //TO DRAW SPRITES
    RectF dst = new RectF();

    /**
     * Renders one frame. Order matters: the background comes first, then the chain line, the
     * tiles, the shift and fill overlays, the vanish animation and the header. GameOver comes last
     * so that it covers everything. This method also advances the pulse radius and the animation
     * counters, so it drives timing as well as drawing.
     */
    public void draw(Canvas canvas) {

//		Level Matrix background screen
        canvas.drawColor(Color.WHITE);
        // Colour 0 with alpha 75 gives a translucent black. It shades the header band, which is
        // 1.5 row pitches high, and the strip below the last row.
        GameCanvas.commonPaint.setColor(0);
        GameCanvas.commonPaint.setAlpha(75);
        canvas.drawRoundRect(new RectF(0, 0, GameCanvas.width, 1.5f * height), 5, 5, GameCanvas.commonPaint);
        canvas.drawRoundRect(new RectF(0, (1.5f + GameCanvas.row) * height, GameCanvas.width, GameCanvas.height), 5, 5, GameCanvas.commonPaint);

//		Play button
        if (!isPause) {
            // The pause and play icon occupies the same rectangle that onTouchEvent tests for the
            // pause button.
            GameCanvas.Draw_Images(GameCanvas.pause, 0.42f * pw, 0.78f * ph, 0.58f * pw, 0.865f * ph, canvas);
        } else if (isPause) {
            GameCanvas.Draw_Images(GameCanvas.play, 0.42f * pw, 0.78f * ph, 0.58f * pw, 0.865f * ph, canvas);
        }
//		Selected item decrease-increase radius
        if (!isselected) {
            radius = radius + (GameCanvas.width * .002f);
        } else {
            radius = radius - (GameCanvas.width * .002f);
        }
        // With a 1080 px canvas the step is 2.16 px and the limit is 10.8 px, so each half of the
        // pulse takes about five frames.
        if (radius > GameCanvas.width * .01f) {
            isselected = true;
        } else if (radius < 0) {
            isselected = false;
        }
//		Drawing Sets of Item	
        GameCanvas.commonPaint.setAlpha(250);
        // The line is drawn before the tiles so the tiles paint over its ends. It is skipped
        // during the vanish, and a chain of one cell has no segment to draw.
        if (vector.size() > 1 && !isSprite) {
            line(canvas);
        }
        for (int i = 0; i < GameCanvas.row; i++) {
            for (int j = 0; j < GameCanvas.col; j++) {
                // Draws every cell that is not in the chain or in ShiftPage.alshift at full size.
                // Tile values -1, -5, -6, -7 and 10 are not drawn. Cell (i, j) starts at x =
                // gap·(j+1) + width·j and y = gap + height·(i+1.5).
                if (!vector.contains(i + "" + j) && LevelMatrix.temp[i][j] != -1 && (LevelMatrix.temp[i][j] != -5 && LevelMatrix.temp[i][j] != -6 && LevelMatrix.temp[i][j] != -7) && !ShiftPage.alshift.contains(i + "" + j) && (LevelMatrix.temp[i][j] != 10 && LevelMatrix.temp[i][j] != -5 && LevelMatrix.temp[i][j] != -6 && LevelMatrix.temp[i][j] != -7)) {
                    GameCanvas.Draw_Images(GameCanvas.bitimg[LevelMatrix.temp[i][j]], gap * (j + 1) + width * (j), gap + height * (i + 1.5f), gap * (j + 1) + width * (j) + width * 0.8f, gap + height * (i + 1.5f) + width * 0.8f, canvas);
                } else if (vector.contains(i + "" + j) && !isSprite && (LevelMatrix.temp[i][j] != -5 && LevelMatrix.temp[i][j] != -6 && LevelMatrix.temp[i][j] != -7) && (LevelMatrix.temp[i][j] != -1 && LevelMatrix.temp[i][j] != -5 && LevelMatrix.temp[i][j] != -6 && LevelMatrix.temp[i][j] != -7)) {
                    GameCanvas.Draw_Images(GameCanvas.bitimg[LevelMatrix.temp[i][j]], gap * (j + 1) + width * (j) + radius, gap + height * (i + 1.5f) + radius, gap * (j + 1) + width * (j) + width * 0.8f - radius, gap + height * (i + 1.5f) + width * 0.8f - radius, canvas);

                }
            }
        }

//		Apply Sliding in blocks
        if (isShift) {
            ShiftPage.draw(canvas);
        }

//		Apply Filling blocks
        if (isFill) {
            FillPage.draw(canvas);
        }

//		Making Blocks Vanished
        if (isSprite) {
            delay++;
            for (int i = 0; i < GameCanvas.row; i++) {
                for (int j = 0; j < GameCanvas.col; j++) {
                    if (vector.contains(i + "" + j) && (LevelMatrix.temp[i][j] != -1 && LevelMatrix.temp[i][j] != -5 && LevelMatrix.temp[i][j] != -6 && LevelMatrix.temp[i][j] != -7)) {
                        // Each frame shrinks the chained tiles by another 6% of width on each
                        // side. After 14 frames the inset is 84% of width, which is wider than
                        // half of the 0.8·width tile.
                        GameCanvas.Draw_Images(GameCanvas.bitimg[LevelMatrix.temp[i][j]], gap * (j + 1) + width * (j) + spritecounter * (width * 0.06f), gap + height * (i + 1.5f) + spritecounter * (width * 0.06f), gap * (j + 1) + width * (j) + width * 0.8f - spritecounter * (width * 0.06f), gap + height * (i + 1.5f) + width * 0.8f - spritecounter * (width * 0.06f), canvas);
                    }
                    // A -5 row is swept once per row by testing only column 0. Frame rowcounter
                    // selects one of 15 horizontal strips of animrow, stretched across the full
                    // canvas width.
                    if (LevelMatrix.temp[i][j] == -5 && j == 0) {
                        src.set(0, rowcounter * GameCanvas.animrow.getHeight() / 15, GameCanvas.animrow.getWidth(), (rowcounter + 1) * GameCanvas.animrow.getHeight() / 15);
                        dst.set(0, gap + height + height * i, GameCanvas.width, (1.5f * height) + height * i + width * 0.9f + height * 0.5f);
                        canvas.drawBitmap(GameCanvas.animrow, src, dst, null);
                    }
                    // A -6 column is swept once per column by testing only row 0. colcounter
                    // selects one of 15 vertical strips of animcol, which extends half a tile
                    // beyond each side of the column.
                    if (LevelMatrix.temp[i][j] == -6 && i == 0) {
                        src.set(colcounter * GameCanvas.animcol.getWidth() / 15, 0, (colcounter + 1) * GameCanvas.animcol.getWidth() / 15, GameCanvas.animcol.getHeight());
                        dst.set(gap * (j + 1) + width * (j) - width * 0.5f, gap + height * 1.5f, gap * (j + 1) + width * (j) + width * 0.9f + width * 0.5f, height * 8.5f);
                        canvas.drawBitmap(GameCanvas.animcol, src, dst, null);
                    }
                    if (LevelMatrix.temp[i][j] == -7 && (i == 0 || j == 0)) {
                        // A -7 row sweep is drawn only when the next cell is also -7, and a column
                        // sweep only when the cell below is. This reads column 1 and row 1, so the
                        // grid needs at least two of each.
                        if (LevelMatrix.temp[i][j] == -7 && j == 0 && LevelMatrix.temp[i][j + 1] == -7) {
                            src.set(0, bothcounter * GameCanvas.animrow.getHeight() / 15, GameCanvas.animrow.getWidth(), (bothcounter + 1) * GameCanvas.animrow.getHeight() / 15);
                            dst.set(0, gap + height + height * i, GameCanvas.width, (1.5f * height) + height * i + width * 0.9f + height * 0.5f);
                            canvas.drawBitmap(GameCanvas.animrow, src, dst, null);
                        }

                        if (LevelMatrix.temp[i][j] == -7 && i == 0 && LevelMatrix.temp[i + 1][j] == -7) {
                            src.set(bothcounter * GameCanvas.animcol.getWidth() / 15, 0, (bothcounter + 1) * GameCanvas.animcol.getWidth() / 15, GameCanvas.animcol.getHeight());
                            dst.set(gap * (j + 1) + width * (j) - width * 0.5f, gap + height * 1.5f, gap * (j + 1) + width * (j) + width * 0.9f + width * 0.5f, height * 8.5f);
                            canvas.drawBitmap(GameCanvas.animcol, src, dst, null);
                        }
                    }
                }
            }
            // scorecalc's total is paid out in 14 equal slices with integer division. For example,
            // tempscore 45 gives 4 per frame and 56 in total.
            score += tempscore / 10;
            spritecounter++;
            rowcounter++;
            colcounter++;
            bothcounter++;
            // All four counters start together at 0 and are reset together, so they reach 14 on
            // the same frame. The animation therefore always lasts 14 frames.
            if (spritecounter >= 14 || rowcounter >= 14 || colcounter >= 14 || bothcounter >= 14) {
                System.out.println("spritecounter " + spritecounter);
                rowcounter = 0;
                colcounter = 0;
                spritecounter = 0;
                bothcounter = 0;
                delay = 0;
                tempscore = 0;
                isSprite = false;
                System.out.println("going for copying and vector " + vector);
                // Once the animation ends, the board goes to ShiftPage.justCopy, then
                // ShiftPage.applicableForSlide, then FillPage.calculate, in that order. isSprite
                // is already false by then.
                ShiftPage.justCopy(LevelMatrix.temp);
                ShiftPage.applicableForSlide(LevelMatrix.temp);
                FillPage.calculate(LevelMatrix.temp);

            }

        }

//		Progress Modes
        if (!MenuPage.isMoveMode) {
            GameCanvas.commonPaint.setColor(Color.BLACK);
            GameCanvas.commonPaint.setTextSize(GameCanvas.width * 0.08f);
            GameCanvas.commonPaint.setTypeface(GameCanvas.typeface);
            canvas.drawText(String.valueOf(score), GameCanvas.width * 0.5f - GameCanvas.commonPaint.measureText(String.valueOf(score)) / 2, GameCanvas.height * 0.10f, GameCanvas.commonPaint);
            GameCanvas.Draw_Images(GameCanvas.problack, GameCanvas.width * 0.1f, GameCanvas.height * 0.02f, GameCanvas.width * 0.9f, GameCanvas.height * 0.06f, canvas);
            if (isgameStart) {
                progress(canvas);
            }
        } else {
            GameCanvas.commonPaint.setColor(Color.BLACK);
            GameCanvas.commonPaint.setTextSize(GameCanvas.width * 0.08f);
            GameCanvas.commonPaint.setTypeface(GameCanvas.typeface);
            canvas.drawText("# ", GameCanvas.width * 0.16f - GameCanvas.commonPaint.measureText("# ") / 2, GameCanvas.height * 0.053f, GameCanvas.commonPaint);
            GameCanvas.commonPaint.setTextSize(GameCanvas.width * 0.12f);
            canvas.drawText(String.valueOf(moves), GameCanvas.width * 0.175f, GameCanvas.height * 0.078f, GameCanvas.commonPaint);
            GameCanvas.commonPaint.setTextSize(GameCanvas.width * 0.1f);
            canvas.drawText(String.valueOf(score), GameCanvas.width * 0.5f, GameCanvas.height * 0.054f, GameCanvas.commonPaint);
        }

        // Once isComplete is set, onTouchEvent sends all touches to GameOver.
        if (isComplete) {
            GameOver.draw(canvas);
        }
    }

    /**
     * Always returns true, so this view receives the rest of the gesture.
     */
    public boolean onTouchEvent(MotionEvent event) {

        eventx = event.getX();
        eventy = event.getY();

        if (!isComplete) {
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:

                    // The hit box matches the icon drawn in draw. After a resume, isPause is
                    // already false, so the same down event also reaches checkDown.
                    if (eventx >= 0.42f * pw && eventx <= 0.58f * pw && eventy > 0.78f * ph && eventy <= 0.865f * ph) {
                        if (isPause) {
                            isPause = false;
                            // The paused span is added to pausetime, which progress subtracts from
                            // the elapsed time.
                            pausetime = ((System.currentTimeMillis() - pauseStartTime) + pausetime);
                            isPause = false;
                            pauseStartTime = 0;
                        } else if (!isPause && (pgtime > 1 || MenuPage.isMoveMode)) {
                            isPause = true;
                            pauseStartTime = System.currentTimeMillis();
                        }
                    }
                    // Chain input is blocked while a shift, fill, vanish animation or pause is in
                    // progress.
                    if (!isShift && !isFill && !isSprite && !isPause) {
                        checkDown(event);
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (!isPause && (!isShift) && !isFill && !isSprite) {
                        checkMove(event);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    if (!isPause && !isShift && !isFill && !isSprite) {
                        // Only chains of three or more cells are committed. Chains of one or two
                        // are cleared, cost no move and score nothing.
                        if (vector.size() > 2) {
                            System.out.println("action up and vector size is " + vector.size());
                            scorecalc();
                            if (MenuPage.isMoveMode) {
                                moves--;
                            }
                            SoundManager.playSound(4, 1);
                            isSprite = true;
                            System.out.println("going in sprite " + isSprite);
                        } else if (vector.size() <= 2) {
                            vector.clear();
                        }
                    }
                    break;
            }
        } else {
            GameOver.touch(event);
        }
        return true;
    }

    /**
     * Scans every cell for a hit box that spans 90% of the tile pitch horizontally and about one
     * row vertically. A hit starts the chain from that tile, with sameImage as its value, and arms
     * the timer through isgameStart.
     */
    public void checkDown(MotionEvent event) {
        for (int i = 0; i < GameCanvas.row; i++) {
            for (int j = 0; j < GameCanvas.col; j++) {
                if (eventx >= gap * (j + .9f) + width * (j) && eventx <= gap * (j + .9f) + width * (j + .9f) && eventy >= gap + height * (i + 1.4f) && eventy <= height * (i + 2.4f)) {
                    if (!isgameStart) {
                        isgameStart = true;
                    }
                    sameImage = LevelMatrix.temp[i][j];
                    vector.add(String.valueOf(i) + String.valueOf(j));
                    SoundManager.playSound(2, 1);
                    lastRow = i;
                    lastCol = j;
                    touchRow = lastRow;
                    touchCol = lastCol;
                    isDrawn = true;
                }
            }
        }
    }

    /**
     * Extends or trims the chain as the finger moves. isDrawn is cleared whenever the pointer
     * crosses a gap between tiles or a non-matching tile. A chained tile can trim the chain only
     * while isDrawn is clear, so the finger must leave a tile and come back to backtrack.
     */
    public void checkMove(MotionEvent event) {
        for (int i = 0; i < GameCanvas.row; i++) {
            for (int j = 0; j < GameCanvas.col; j++) {
                // && binds tighter than ||, so this is true when x lies in the gap to the right of
                // column j or when y lies in the band below row i.
                if (eventx > gap * (j + .9f) + width * (j + .9f) && eventx < gap * (j + 1) + width * (j + 1) + gap || eventy > height * (i + 2.4f) && eventy < height * (i + 2.5f) + gap) {
                    isDrawn = false;
                }
                if (eventx >= gap * (j + .9f) + width * (j) && eventx <= gap * (j + .9f) + width * (j + .9f) && eventy >= gap + height * (i + 1.4f) && eventy <= height * (i + 2.4f)) {

                    // A tile joins when it matches the starting value or when it is one of the
                    // specials 5 to 10. Value 10 can trigger a trim but is kept out of the chain
                    // by the adjacency check below.
                    if (LevelMatrix.temp[i][j] == sameImage || LevelMatrix.temp[i][j] == 10 || LevelMatrix.temp[i][j] == 5 || LevelMatrix.temp[i][j] == 6 || LevelMatrix.temp[i][j] == 7 || LevelMatrix.temp[i][j] == 8 || LevelMatrix.temp[i][j] == 9) {
                        touchRow = i;
                        touchCol = j;
                        if (vector.contains(touchRow + "" + touchCol) && !isDrawn) {
                            // Removes every key after position n, so the touched cell becomes the
                            // end of the chain again. The iterator walks a snapshot, and indexOf
                            // looks up each key's current position after earlier removals.
                            int n = vector.indexOf(String.valueOf(i) + String.valueOf(j));
                            ListIterator<String> ii = vector.listIterator();
                            while (ii.hasNext()) {
                                String str = ii.next();
                                int index = vector.indexOf(str);
                                if (index > n) {
                                    indexAgain(str);
                                    vector.remove(index);
                                }
                            }
                            lastRow = touchRow;
                            lastCol = touchCol;
                        }
                        // The touched cell must be one of the eight neighbours of lastRow/lastCol,
                        // diagonals included. After a trim the touched cell equals the last cell,
                        // so this test fails and nothing is added twice.
                        if (((touchRow - 1 == lastRow && touchCol - 1 == lastCol) || (touchRow + 1 == lastRow && touchCol + 1 == lastCol) || (touchRow - 1 == lastRow && touchCol == lastCol) || (touchRow + 1 == lastRow && touchCol == lastCol) || (touchRow - 1 == lastRow && touchCol + 1 == lastCol) || (touchRow + 1 == lastRow && touchCol - 1 == lastCol) || (touchRow == lastRow && touchCol - 1 == lastCol) || (touchRow == lastRow && touchCol + 1 == lastCol)) && LevelMatrix.temp[i][j] != 10) {
                            if (!vector.contains(touchRow + "" + touchCol)) {
                                vector.add(touchRow + "" + touchCol);
                                SoundManager.playSound(2, 1);
                            }
                            isDrawn = true;
                            lastRow = touchRow;
                            // touchRow and touchCol are reset to 0 after each append, and the next
                            // hit sets them again.
                            touchRow = 0;
                            lastCol = touchCol;
                            touchCol = 0;
                        }

                    } else {
                        isDrawn = false;
                    }

                }
            }
        }
    }

    /**
     * Sets img1 to the chain position of pos when pos matches a grid key.
     */
    public void indexAgain(String pos) {
        for (int i = 0; i < GameCanvas.row; i++) {
            for (int j = 0; j < GameCanvas.col; j++) {
                if (pos.equals(i + "" + j)) {
                    img1 = vector.indexOf(pos);
                }
            }
        }


    }

    /**
     * Points waiting to be added to score. scorecalc builds the total and draw pays it out over
     * the 14 animation frames.
     */
    static int tempscore;

    /**
     * Scans the grid row by row, so special tiles change cells that the scan has not yet reached.
     * A 5 turns its whole row to -5, which stops later chained cells in that row from scoring
     * their own values. A 6 does the same with -6 for the cells below it in its column.
     */
    public void scorecalc() {
        for (int i = 0; i < GameCanvas.row; i++) {
            for (int j = 0; j < GameCanvas.col; j++) {
                if (vector.contains(i + "" + j) && LevelMatrix.temp[i][j] >= 0 && LevelMatrix.temp[i][j] <= 4) {
                    // Plain tiles are worth 10, 15, 20, 15 and 10 points for values 0 to 4.
                    if (LevelMatrix.temp[i][j] == 0) {
                        tempscore += 10;
                    } else if (LevelMatrix.temp[i][j] == 1) {
                        tempscore += 15;
                    } else if (LevelMatrix.temp[i][j] == 2) {
                        tempscore += 20;
                    } else if (LevelMatrix.temp[i][j] == 3) {
                        tempscore += 15;
                    } else if (LevelMatrix.temp[i][j] == 4) {
                        tempscore += 10;
                    }
                } else if (vector.contains(i + "" + j) && LevelMatrix.temp[i][j] == 5) {
                    // Each cell of the row that is outside the chain adds 10. For a row of 7 with
                    // 3 chained cells, that adds 40.
                    for (int c = 0; c < GameCanvas.col; c++) {
                        LevelMatrix.temp[i][c] = -5;
                        if (!vector.contains(i + "" + c)) {
                            tempscore += 10;
                        }
                    }
                } else if (vector.contains(i + "" + j) && LevelMatrix.temp[i][j] == 6) {
                    for (int r = 0; r < GameCanvas.row; r++) {
                        LevelMatrix.temp[r][j] = -6;
                        if (!vector.contains(r + "" + j)) {
                            tempscore += 20;
                        }
                    }
                } else if (vector.contains(i + "" + j) && LevelMatrix.temp[i][j] == 7) {
                    // A 7 clears both its row and its column. The crossing cell is in the chain,
                    // so it is never counted twice.
                    for (int c = 0; c < GameCanvas.col; c++) {
                        LevelMatrix.temp[i][c] = -7;
                        if (!vector.contains(i + "" + c)) {
                            tempscore += 30;
                        }
                    }
                    for (int r = 0; r < GameCanvas.row; r++) {
                        LevelMatrix.temp[r][j] = -7;
                        if (!vector.contains(r + "" + j)) {
                            tempscore += 30;
                        }
                    }
                } else if (vector.contains(i + "" + j) && LevelMatrix.temp[i][j] == 8) {
                    // Adds 50 for each other cell in the chain. A chain of 4 adds 150.
                    tempscore += (vector.size() - 1) * 50;
                } else if (vector.contains(i + "" + j) && LevelMatrix.temp[i][j] == 9) {
                    if (MenuPage.isMoveMode) {
                        moves += 3;
                    } else {
                        // Moving the start 6000 ms later shrinks the elapsed time and gives six
                        // more seconds.
                        startTime += 6000;
                    }
                }
            }
        }
    }

    /**
     * Draws the left canvas_width source pixels of image, at full height, stretched into the
     * destination rectangle. progress uses this to reveal part of the bar bitmap.
     */
    public static void drawimg(Bitmap image, float x1, float y1, float x2, float y2, Canvas canvas, float canvas_width) {
        Rect Src = new Rect(0, 0, (int) canvas_width, image.getHeight());
        RectF Dst = new RectF(x1, y1, x2, y2);
        canvas.drawBitmap(image, Src, Dst, null);
    }

    /**
     * The first call only records startTime, and later calls measure from it. While paused, pgtime
     * is left unchanged so the bar stops. At 60000 ms the bar is full and the game ends.
     */
    public static void progress(Canvas canvas) {

        if (!isTimeTaken) {
            startTime = System.currentTimeMillis();
            isTimeTaken = true;
        } else {
            if (!isPause) {
                pgtime = System.currentTimeMillis() - startTime - pausetime;
            }
            if (pgtime <= 60000) {
                // The bar's source crop and right edge both scale with pgtime / 60000. At 30000
                // ms, half of the bitmap is shown and the right edge sits at 0.45 of the canvas
                // width.
                drawimg(GameCanvas.propink, 0.105f * GameCanvas.width, 0.022f * GameCanvas.height, (0.9f * GameCanvas.width * pgtime / 60000), (0.9f * GameCanvas.height * 0.06f), canvas, GameCanvas.propink.getWidth() * pgtime / 60000);
            } else {
                pgtime = 60000;
                GameCanvas.Draw_Images(GameCanvas.propink, 0.105f * GameCanvas.width, 0.022f * GameCanvas.height, (0.9f * GameCanvas.width * pgtime / 60000), (0.9f * GameCanvas.height * 0.06f), canvas);
                if (BestScore <= score) {
                    BestScore = score;
                }
                // The isComplete guard means the end sound and the leaderboard submission happen
                // only on the first frame past 60 seconds. Exceptions from the submission are
                // ignored, so the game still ends.
                if (!isComplete) {
                    SoundManager.playSound(3, 1);
                    try {
                        if (ActivityPage.mainObj.isSignedIn()) {
                            Games.Leaderboards.submitScore(ActivityPage.googleApi, ActivityPage.mainObj.getString(R.string.leaderboard), score);
                        }
                    } catch (Exception e) {
                    }
                }
                isComplete = true;
            }
        }
    }

    static Paint linepaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Line colours for chains that start on values 0 to 4. Any other start value draws in black.
     */
    static int colorar[] = {Color.RED, Color.rgb(156, 89, 182), Color.rgb(0, 138, 255), Color.GREEN, Color.YELLOW};

    /**
     * Joins the centres of each pair of consecutive chain cells. A centre is offset 0.4·width from
     * the tile's corner, which is the middle of the 0.8·width square. The eight branches cover the
     * eight neighbour directions, and a pair that is not adjacent draws nothing.
     */
    public void line(Canvas canvas) {
        if (sameImage >= 0 && sameImage < 5) {
            linepaint.setColor(colorar[sameImage]);
        } else {
            linepaint.setColor(Color.BLACK);
        }
        linepaint.setStrokeWidth(GameCanvas.width * 0.01f);
        for (int i = 0; i < vector.size() - 1; i++) {
            String str1, str2;
            str1 = vector.get(i);
            str2 = vector.get(i + 1);
            char ar[] = str1.toCharArray();
            char ar1[] = str2.toCharArray();
            int x1, y1, x2, y2;
            // Each key is the row digit followed by the column digit, so subtracting '0' recovers
            // them. This holds only while the row and column counts stay below 10, which is also
            // the limit that keeps the string keys in vector unique.
            x1 = ar[0] - '0';
            y1 = ar[1] - '0';
            x2 = ar1[0] - '0';
            y2 = ar1[1] - '0';
            if ((x2 + "" + y2).equals(x1 + "" + (y1 + 1))) {
                canvas.drawLine(y1 * width + gap * (y1 + 1) + (width * .4f), height * 1.5f + x1 * height + gap + (width * .4f), y2 * width + gap * (y2 + 1) + (width * .4f), height * 1.5f + x1 * height + gap + (width * .4f), linepaint);
            } else if ((x2 + "" + y2).equals(x1 + "" + (y1 - 1))) {
                canvas.drawLine((y1 - 1) * width + gap * (y1) + (width * .4f), height * 1.5f + x1 * height + gap + (width * .4f), y1 * width + gap * (y1 + 1) + (width * .4f), height * 1.5f + x1 * height + gap + (width * .4f), linepaint);
            } else if ((x2 + "" + y2).equals((x1 - 1) + "" + y1)) {
                canvas.drawLine(y1 * width + gap * (y1 + 1) + (width * .4f), height * 1.5f + (x1 - 1) * height + gap + (width * .4f), y1 * width + gap * (y1 + 1) + (width * .4f), height * 1.5f + (x1) * height + gap + (width * .4f), linepaint);
            } else if ((x2 + "" + y2).equals((x1 + 1) + "" + y1)) {
                canvas.drawLine(y1 * width + gap * (y1 + 1) + (width * .4f), height * 1.5f + x1 * height + gap + (width * .4f), y1 * width + gap * (y1 + 1) + (width * .4f), height * 1.5f + (x1 + 1) * height + gap + (width * .4f), linepaint);

            } else if ((x2 + "" + y2).equals((x1 - 1) + "" + (y1 - 1))) {
                canvas.drawLine((y1 - 1) * width + gap * y1 + (width * .4f), height * 1.5f + (x1 - 1) * height + gap + (width * .4f), y1 * width + gap * (y1 + 1) + (width * .4f), height * 1.5f + (x1) * height + gap + (width * .4f), linepaint);

            } else if ((x2 + "" + y2).equals((x1 + 1) + "" + (y1 + 1))) {
                canvas.drawLine(y1 * width + gap * (y1 + 1) + (width * .4f), height * 1.5f + (x1) * height + gap + (width * .4f), (y1 + 1) * width + gap * (y1 + 2) + (width * .4f), height * 1.5f + (x1 + 1) * height + gap + (width * .4f), linepaint);
            } else if ((x2 + "" + y2).equals((x1 + 1) + "" + (y1 - 1))) {
                canvas.drawLine((y1 - 1) * width + gap * (y1) + (width * .4f), height * 1.5f + gap + (width * .4f) + (x1 + 1) * height, y1 * width + gap * (y1 + 1) + (width * .4f), height * 1.5f + gap + (width * .4f) + x1 * height, linepaint);
            } else if ((x2 + "" + y2).equals((x1 - 1) + "" + (y1 + 1))) {
                canvas.drawLine(y1 * width + gap * (y1 + 1) + (width * .4f), height * 1.5f + gap + (width * .4f) + x1 * height, (y1 + 1) * width + gap * (y1 + 2) + (width * .4f), height * 1.5f + gap + (width * .4f) + (x1 - 1) * height, linepaint);

            }

        }
    }


}
