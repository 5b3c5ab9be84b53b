package de.jallalio.algods.sudoku.core;

public final class Constants {
    
    public static final String SUDOKU_ID = "sudoku.id";

    /**
     * Dimension of the sudoku matrix.
     */
    public static final int DIMENSION = 9;

    private Constants() {}
}
