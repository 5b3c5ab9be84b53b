package de.jallalio.algods.sudoku.core;

import de.jallalio.atp.core.automation.ActionProvider;

public class SudokuAlgorithmAction extends ActionProvider {

    private SudokuPrivateServiceProvider serviceProvider;

    /**
     * Constructor.
     * 
     * @param serviceProvider
     *            core service implementation provider
     */
    public SudokuAlgorithmAction(final SudokuPrivateServiceProvider serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    /**
     * Starts the use case in this case the method which will solve a sudoku.
     */
    @Override
    public void startAction() {
        serviceProvider.solveSudoku();
    }

}
