package de.jallalio.algods.sudoku.core;

import de.jallalio.algods.sudoku.ui.SudokuDisplayProvider;
import de.jallalio.atp.core.annotations.ModuleDefinition;
import de.jallalio.atp.core.automation.ControlData;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

@ModuleDefinition(id = SudokuPrivateServiceProvider.MODULE_ID, name = "Sudoku",
        category = "Backtracking", entrypoint = SudokuDisplayProvider.class)
public abstract class SudokuPrivateServiceProvider implements AlgorithmServiceProvider {

    /**
     * Id of the module. Must be the same as defined in the module annotation.
     */
    public static final String MODULE_ID = "de.jallalio.algo.sudoku";

    /**
     * Control data for algorithm.
     */
    private ControlData<SudokuMatrix> controlData;

    /**
     * Matrix of the currently to solve sudoku that has to be used for the visualization.
     */
    private int[][] matrix = new int[0][0];

    /**
     * Returns the current matrix.
     * @return the current matrix
     */
    public int[][] getMatrix() {
        return matrix;
    }

    /**
     * Recursive backtracking implementation to solve the current sudoku {@link #matrix}. Graphics
     * have to be updated before the recursive call and after the undo.
     * 
     * @param row
     *            current row in the matrix (starts with 0)
     * @param col
     *            current col in the matrix (starts with 0)
     * @return {@code true} if the sudoku is solved for the current entry in the matrix,
     *         {@code false} if not, the algorithm has to backtrack
     */
    protected abstract boolean solve(final int row, final int col);

    /**
     * Evaluates if the current proposed value in {@link #matrix} is valid at matrix[row][col]. An
     * entry is valid if it doesn't violate any Sudoku rules, which means it can't have the same
     * value between 1 and DIMENSION in the same row, col, or block as the entry at matrix[row][col]
     * .
     * 
     * @param row
     *            current row in the matrix (starts with 0)
     * @param col
     *            current col in the matrix (starts with 0)
     * @return {@code true} if the entry in the matrix is valid for all rules and can be finished
     *         recursively, {@code false} if not, the algorithm has to backtrack
     */
    protected abstract boolean isValid(final int row, final int col);

    /**
     * Returns all Sudokus in the service provider.
     * 
     * @return a list with all contains sudokus
     */
    protected abstract List<SudokuMatrix> getSudokus();
    
    /**
     * Returns the default Sudokus read from the bundled resource file.
     * 
     * @return a list with all default sudokus
     */
    protected final List<SudokuMatrix> getDefaultSudokus() {
        List<SudokuMatrix> sudokus = new ArrayList<SudokuMatrix>();
        String fileName = "sudoku17_250.list";
        InputStream in = SudokuPrivateServiceProvider.class.getResourceAsStream(fileName);
        
        if (in == null) {
            return sudokus;
        }
        
        BufferedReader br = new BufferedReader(new InputStreamReader(in));
        String line;
        try {
            while ((line = br.readLine()) != null) {
                SudokuMatrix sudoku = parseSudoku(line);
                
                if (sudoku != null) {
                    sudokus.add(sudoku);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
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
    
    /**
     * Parses the given string.
     * 
     * @param line
     *      input string
     * @return
     *      the parsed sudoku matrix
     */
    protected SudokuMatrix parseSudoku(final String line) {
        
        // the line has not a valid length
        if (line.length() != 81) {
            return null;
        }
        int [][] newMatrix = new int[Constants.DIMENSION][Constants.DIMENSION];
        
        int si = 0;
        
        for (int i = 0; i < newMatrix.length; i++) {
            newMatrix[i] = new int[Constants.DIMENSION];
            for (int j = 0; j < newMatrix[i].length; j++) {
                try {
                    newMatrix[i][j] = Integer.parseInt(line.substring(si, si + 1));
                    si++;
                } catch (NumberFormatException ex) {
                    // current field is not a valid number
                    return null;
                }
            }
        }
        
        return new SudokuMatrix(newMatrix);
    }

    /**
     * Solves a selected sudoku with the given algorithm and derives a new matrix.
     */
    public void solveSudoku() {

        if (controlData == null) {
            return;
        }
        
        int sudokuIndex = controlData.getValueAsInteger(Constants.SUDOKU_ID, 0);
        
        int[][] sudokuMatrix = controlData.getElementsAsList().get(sudokuIndex).getOriginalMatrix();
        
        matrix = new int[Constants.DIMENSION][Constants.DIMENSION];
        for (int i = 0; i < sudokuMatrix.length; i++) {
            for (int j = 0; j < sudokuMatrix[i].length; j++) {
                matrix[i][j] = sudokuMatrix[i][j];
            }
        }

        // Start solving the sudoku with the given algorithm
        if (matrix.length > 0 && matrix[0].length > 0) {
            solve(0, 0);
        }
        controlData.getElementsAsList().get(sudokuIndex).setDerivedMatrix(matrix);
    }

    /**
     * Sets the start dataset for the algorithm.
     * 
     * @param controlData
     *            the current configuration data
     */
    public void setParameter(final ControlData<SudokuMatrix> controlData) {

        if (controlData == null) {
            throw new InvalidParameterException(
                    "ControlData<SudokuMatrix> controlData must not be null.");
        }

        this.controlData = controlData;
    }
}
