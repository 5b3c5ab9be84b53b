/*
 * Redeclares the inherited solve, isValid and getSudokus as abstract so a subclass must implement
 * them, and overrides parseSudoku only to delegate to the parent parser.
 */
package de.jallalio.algods.sudoku.core;

import de.jallalio.atp.core.annotations.CourseAPI;

import java.util.List;

@CourseAPI
public abstract class SudokuServiceProvider extends SudokuPrivateServiceProvider {

    @Override
    protected abstract boolean solve(final int row, final int col);

    @Override
    protected abstract boolean isValid(final int row, final int col);

    @Override
    protected abstract List<SudokuMatrix> getSudokus();

    @Override
    protected SudokuMatrix parseSudoku(final String line) {
        // Yields null for a line that is not exactly 81 characters long or that contains a
        // non-digit character.
        return super.parseSudoku(line);
    }
    
    
}
