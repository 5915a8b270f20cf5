/*
 * Holds three fixed 7 by 7 board layouts whose cells use the values 0 to 4. getMatrix(num) makes
 * layout num current by storing the same array in both static fields finalmat1 and temp.
 */
package ci.threedots;

public class LevelMatrix {
	static int row, col;
 
	/**
	 * temp starts as a zero-filled array sized from GameCanvas.row and col; after getMatrix it
	 * refers to the same array as finalmat1, so a change made through one field shows in the
	 * other.
	 */
	public static int[][] temp = new int[GameCanvas.row][GameCanvas.col], finalmat1;
 

	public LevelMatrix(int row1, int col1) {
		row = row1;
		col = col1;
	}

	/**
	 * A new array is built on each call, so a layout changed during play starts fresh the next
	 * time it is chosen; a num outside 0 to 2 leaves both fields unchanged.
	 */
	public void getMatrix(int num) {
		switch (num) {
		case 0:

			finalmat1 = new int[][] {

					{ 4, 4, 4, 3, 3, 2, 2 }, { 4, 2, 2, 3, 2, 2, 0 },
					{ 3, 2, 0, 0, 0, 2, 0 }, { 3, 2, 1, 4, 4, 4, 0 },
					{ 0, 3, 1, 1, 1, 1, 4 }, { 0, 0, 2, 2, 2, 3, 4 },
					{ 0, 0, 0, 3, 3, 0, 0 } };

			temp = finalmat1;

			break;

		case 1:

			finalmat1 = new int[][] {

					{ 4, 1, 4, 1, 0, 1, 0 }, { 1, 4, 1, 2, 1, 0, 0 },
					{ 0, 1, 0, 2, 2, 4, 1 }, { 0, 0, 1, 1, 1, 3, 4 },
					{ 0, 3, 2, 3, 3, 4, 3 }, { 0, 2, 3, 2, 4, 3, 0 },
					{ 0, 1, 3, 1, 4, 4, 4 } };

			temp = finalmat1;

			break;

		case 2:

			finalmat1 = new int[][] {

					{ 4, 1, 0, 1, 1, 1, 0 }, { 4, 0, 1, 2, 1, 0, 0 },
					{ 0, 4, 0, 2, 2, 1, 1 }, { 0, 0, 3, 1, 1, 3, 0 },
					{ 0, 3, 4, 3, 3, 0, 3 }, { 0, 4, 4, 2, 0, 3, 0 },
					{ 4, 1, 3, 1, 0, 0, 0 } };

			temp = finalmat1;

			break;

		}

	}

}
