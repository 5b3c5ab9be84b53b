/*
 * Runnable action that maps one algorithm step to the matching call on a pair alignment provider.
 */
package de.jallalio.algods.pairalignment.core;

import de.jallalio.algods.pairalignment.core.Constants.AlgorithmStep;
import de.jallalio.atp.core.automation.ActionProvider;

public class PairAlignmentAlgorithmAction extends ActionProvider {

    private PairAlignmentPrivateServiceProvider serviceProvider;
    private AlgorithmStep algorithmStep = AlgorithmStep.undefined;

    public PairAlignmentAlgorithmAction(PairAlignmentPrivateServiceProvider serviceProvider,
            AlgorithmStep step) {
        this.serviceProvider = serviceProvider;
        this.algorithmStep = step;
    }

    @Override
    public void startAction() {
        // Only fillTable and backtrack do anything; undefined does nothing at all.
        if (algorithmStep == AlgorithmStep.fillTable) {
            serviceProvider.startFillTable();
        } else if (algorithmStep == AlgorithmStep.backtrack) {
            serviceProvider.startBacktrack();
        }
    }

}
