/*
 * Solves a sudoku grid in place by recursive backtracking and loads the puzzles to solve from a
 * classpath resource, one puzzle per line. solve visits cells row by row, left to right, and skips
 * cells that already hold a value. At an empty cell it tries 1 to 9, keeps a value only if isValid
 * accepts it, and then recurses to the next cell. Both methods read and write the same array from
 * getMatrix, so the grid itself holds the search state.
 */
package de.jallalio.algods.sudoku.ref;

import de.jallalio.algods.sudoku.core.SudokuMatrix;
import de.jallalio.algods.sudoku.core.SudokuPrivateServiceProvider;
import de.jallalio.atp.core.annotations.ServiceImplementation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

@ServiceImplementation(id = "de.jallalio.algo.sudoku.ref.SudokuReferenceImplementation", name = "Reference implementation", position = 0)
public class SudokuReferenceImplementation extends SudokuPrivateServiceProvider {

	@Override
	protected boolean solve(int row, int column) {
		int[][] matrix = getMatrix();
		// Once the row index moves past the last row, every cell has been filled, so the
		// out-of-range case falls through to return true.
		if (row <= (matrix.length - 1) && column <= (matrix[0].length - 1)) {
			if (matrix[row][column] != 0) {
				if (column < (matrix[row].length - 1)) {
					return solve(row, column + 1);
				} else {
					return solve(row + 1, 0);
				}
			}
			// Values 1 to 9 and the box arithmetic in isValid assume a 9x9 grid with 3x3 boxes.
			for (int i = 1; i < 10; i++) {
				matrix[row][column] = i;
				if (isValid(row, column)) {

					if (column < (matrix[row].length - 1)) {
						if (solve(row, column + 1)) {
							return true;
						}
					} else {
						if (solve(row + 1, 0)) {
							return true;
						}
					}

				}
			}
			// If no value fits, the cell is cleared back to 0 before returning false, so the
			// caller can try its next value without a stale entry blocking it.
			matrix[row][column] = 0;
			return false;
		}
		return true;
	}

	@Override
	protected boolean isValid(int row, int column) {

		int[][] matrix = getMatrix();
		// k is the value just placed; the cell itself is skipped in each of the three scans.
		int k = matrix[row][column];

		for (int i = 0; i < matrix[row].length; i++) {
			if (i != column) {
				if (matrix[row][i] == k) {
					return false;
				}
			}
		}

		for (int i = 0; i < matrix.length; i++) {
			if (i != row) {
				if (matrix[i][column] == k) {
					return false;
				}
			}
		}

		// row / 3 * 3 gives the first row of the box; for example, row 5 gives 3, so rows 3 to 5
		// are scanned.
		for (int i = row / 3 * 3; i < row / 3 * 3 + 3; i++) {
			for (int j = column / 3 * 3; j < column / 3 * 3 + 3; j++) {
				if ((i != row || j != column) && matrix[i][j] == k) {
					return false;
				}
			}
		}

		return true;
	}

	@Override
	protected List<SudokuMatrix> getSudokus() {
		ArrayList<SudokuMatrix> sudokus = new ArrayList<SudokuMatrix>();
		// The relative resource name is resolved against this class's package. If the resource is
		// absent, an empty list is returned.
		InputStream in = SudokuReferenceImplementation.class.getResourceAsStream("sudoku17");
		if (in == null) {
			return sudokus;
		}
		BufferedReader br = new BufferedReader(new InputStreamReader(in));
		String line;
		try {
			while ((line = br.readLine()) != null) {
				// Lines for which parseSudoku returns null are skipped.
				SudokuMatrix sudoku = parseSudoku(line);
				if (sudoku != null) {
					sudokus.add(sudoku);
				}
			}
		} catch (IOException e1) {
			// A read error ends loading, but the puzzles read so far are still returned.
			e1.printStackTrace();
		} finally {
			try {
				in.close();
				if (br != null) {
					br.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sudokus;
	}
}
