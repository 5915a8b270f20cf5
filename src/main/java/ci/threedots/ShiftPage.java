/*
 * Animates tiles dropping into empty cells of the level grid. justCopy first snapshots
 * LevelMatrix.temp into matrix, clearing cells listed in GamePlay.vector or marked -5, -6 or -7.
 * applicableForSlide then plans each drop into the shared lists and removes moving tiles from
 * temp. Per-frame draw calls slide the tiles down until each lands and is written back into temp.
 */
package ci.threedots;

import android.graphics.Canvas;

import java.util.ArrayList;

public class ShiftPage {

	static int image, index, totalShift;
	static ArrayList<String> alshift = new ArrayList<String>();
	static ArrayList<Float> alStart = new ArrayList<Float>();
	static ArrayList<Integer> alimg = new ArrayList<Integer>();
	/**
	 * Sized from GameCanvas.row and col when the class loads, so those must be set before first
	 * use.
	 */
	static int[][] matrix = new int[GameCanvas.row][GameCanvas.col];
	static float x, blockh, blockw, initialheight;

	static {
		initialheight = GamePlay.height * 1.5f;
		blockw = GamePlay.width;
		blockh = GamePlay.height;
	}

	public static void justCopy(int[][] mat) {
		for (int i = 0; i < GameCanvas.row; i++) {
			for (int j = 0; j < GameCanvas.col; j++) {

				// Cells in GamePlay.vector and the -5, -6, -7 markers all become -1 (empty) in
				// both grids.
				if (GamePlay.vector.contains(i + "" + j)) {
					matrix[i][j] = -1;
					LevelMatrix.temp[i][j] = -1;
				} else if (LevelMatrix.temp[i][j] == -5) {
					matrix[i][j] = -1;
					LevelMatrix.temp[i][j] = -1;
				} else if (LevelMatrix.temp[i][j] == -6) {
					matrix[i][j] = -1;
					LevelMatrix.temp[i][j] = -1;
				} else if (LevelMatrix.temp[i][j] == -7) {
					matrix[i][j] = -1;
					LevelMatrix.temp[i][j] = -1;
				} else {
					matrix[i][j] = LevelMatrix.temp[i][j];
				}
			}
		}
		// The vector is emptied so the same cells are not cleared again on the next copy.
		GamePlay.vector.clear();
	}

	/**
	 * Plans each drop, recording the target key, the image and the start y at matching indexes of
	 * alshift, alimg and alStart.
	 */
	public static void applicableForSlide(int[][] mat) {
		int r, c;
		boolean isAdd = false;
		// Scanning bottom-up lets a cell emptied by one move be filled from higher up later in the
		// same pass.
		for (int i = GameCanvas.row - 1; i >= 0; i--) {
			for (int j = 0; j < GameCanvas.col; j++) {
				if (mat[i][j] == -1) {
					r = i;
					// Walks up past empty cells to the nearest cell above.
					while (mat[r][j] == -1 && r > 0) {
						if (r - 1 >= 0) {
							--r;
							isAdd = true;
						} else {
							isAdd = false;
							break;
						}
					}
					// Only a non-negative cell can fall, so a column empty up to row 0 gets no
					// shift.
					if (isAdd && mat[r][j] > -1) {
						alshift.add(i + "" + j);
						alimg.add(mat[r][j]);
						// Start y is the source row's position; draw moves it down toward the
						// target row.
						alStart.add(initialheight + r * blockh + GamePlay.gap);
						mat[i][j] = mat[r][j];
						mat[r][j] = -1;
						LevelMatrix.temp[r][j] = -1;
						isAdd = false;
					}

				}
			}
		}
		totalShift = alshift.size();
		if (totalShift > 0) {
			GamePlay.isShift = true;
		} else { 
			GamePlay.isShift = false;
		}
	}

	/**
	 * Each call advances every pending tile by a quarter block, so a one-row drop lands after
	 * about four frames.
	 */
	public static void draw(Canvas canvas) {
		if (alshift.size() > 0) {
			for (int i = GameCanvas.row - 1; i >= 0; i--) {
				for (int j = 0; j < GameCanvas.col; j++) {
					if (alshift.contains(i + "" + j)) {
						index = alshift.indexOf(i + "" + j);
						image = alimg.get(index);
						x = alStart.get(index);
						GameCanvas.Draw_Images(GameCanvas.bitimg[image],
								(j + 1) * GamePlay.gap + j * blockw,
								x + GamePlay.gap,
								(j + 1) * GamePlay.gap + j * blockw + blockw
										* 0.8f,
								(x + blockh - blockw * 0.25f), canvas);
						x += blockh / 4;
						alStart.set(index, x);
						// Once the tile reaches its row it is written into temp and its entry is
						// removed from all three lists.
						if (x >= (initialheight + i * blockh)) {
							LevelMatrix.temp[i][j] = image;
							totalShift--;
							alshift.remove(index);
							alStart.remove(index);
							alimg.remove(index);
						}
						if (totalShift == 0) {
							GamePlay.isShift = false;
							// Clears the shift flag once all tiles have landed.
							FillPage.speed = 14;
						}
					}
				}
			}
		} else {
			GamePlay.isShift = false;
		}

	}
}
