/*
 * Automation action that runs one sort on a SortPrivateServiceProvider when startAction is called.
 * The algorithm id uses the keys listed in SortAlgorithmController.getSortAlgorithms, and each
 * known id maps to one start method.
 */
package de.jallalio.algods.sort.core;

import de.jallalio.atp.core.automation.ActionProvider;

class SortAlgorithmAction extends ActionProvider {

    private SortPrivateServiceProvider serviceProvider;
    private int algorithmId;

    public SortAlgorithmAction(SortPrivateServiceProvider serviceProvider, int algorithmId) {
        this.serviceProvider = serviceProvider;
        // Registers itself with the provider before any sort runs, so the provider's updateView
        // waits through this action. A provider keeps only the most recently created action.
        this.serviceProvider.setAction(this);
        this.algorithmId = algorithmId;
    }

    @Override
    public void startAction() {
        switch (algorithmId) {
            case 0:
                serviceProvider.startBubbleSort();
                break;
            case 20:
                serviceProvider.startInsertSort();
                break;
            case 30:
                serviceProvider.startMergeSort();
                break;
            case 40:
                serviceProvider.startQuickSort();
                break;
            case 50:
                serviceProvider.startSelectionSort();
                break;
            case 60:
                serviceProvider.startShakerSort();
                break;
            case 70:
                serviceProvider.startShellSort();
                break;
            // Ids without a case, such as 10, start nothing and leave the action to return at
            // once.
            default:
                break;
        }
    }
}
