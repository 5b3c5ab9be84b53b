package de.jallalio.algods.sudoku.core;

import de.jallalio.atp.core.annotations.CourseAPI;
import de.jallalio.atp.core.automation.DeepCopy;

import java.util.Arrays;

/**
 * A sudoku: the original puzzle and the values derived by solving it.
 */
@CourseAPI
public class SudokuMatrix implements Comparable<SudokuMatrix>, DeepCopy<SudokuMatrix> {

    private final int[][] originalMatrix;
    private int[][] derivedMatrix;

    /**
     * @param originalMatrix the puzzle, 0 for an empty field
     */
    public SudokuMatrix(final int[][] originalMatrix) {
        this.originalMatrix = copy(originalMatrix);
        resetToOriginal();
    }

    private static int[][] copy(final int[][] matrix) {
        int[][] result = new int[matrix.length][];
        for (int i = 0; i < matrix.length; i++) {
            result[i] = Arrays.copyOf(matrix[i], matrix[i].length);
        }
        return result;
    }

    public int[][] getOriginalMatrix() {
        return copy(originalMatrix);
    }

    public void setDerivedMatrix(final int[][] derivedMatrix) {
        this.derivedMatrix = copy(derivedMatrix);
    }

    /**
     * @return the fields of the sudoku; null for a field that is neither given nor derived
     */
    public SudokuMatrixField[][] getMatrix() {
        SudokuMatrixField[][] fields = new SudokuMatrixField[originalMatrix.length][];
        for (int i = 0; i < originalMatrix.length; i++) {
            fields[i] = new SudokuMatrixField[originalMatrix[i].length];
            for (int j = 0; j < originalMatrix[i].length; j++) {
                if (originalMatrix[i][j] != 0 || derivedMatrix[i][j] != 0) {
                    fields[i][j] = new SudokuMatrixField(originalMatrix[i][j], derivedMatrix[i][j]);
                }
            }
        }
        return fields;
    }

    /**
     * Removes the derived values, so that only the original puzzle is left.
     */
    public void resetToOriginal() {
        derivedMatrix = new int[originalMatrix.length][];
        for (int i = 0; i < originalMatrix.length; i++) {
            derivedMatrix[i] = new int[originalMatrix[i].length];
        }
    }

    @Override
    public SudokuMatrix getCopy() {
        SudokuMatrix result = new SudokuMatrix(originalMatrix);
        result.setDerivedMatrix(derivedMatrix);
        return result;
    }

    /**
     * Orders sudokus by their original fields, row by row.
     */
    @Override
    public int compareTo(final SudokuMatrix o) {
        return Arrays.compare(Arrays.stream(originalMatrix).flatMapToInt(Arrays::stream).toArray(),
                Arrays.stream(o.originalMatrix).flatMapToInt(Arrays::stream).toArray());
    }
}
