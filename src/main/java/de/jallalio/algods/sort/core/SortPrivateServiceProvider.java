/*
 * Base class for the sort implementations, registered as the "Sort visualization" module with
 * SortDisplayProvider as its entry point. A subclass supplies each sort and the swap and replace
 * steps. Each start method first copies the ControlData elements into the elements array, then
 * runs the sort on that array. setParameter and setAction must be called before a start method.
 * updateView writes the array back into ControlData and then waits on the action for the next
 * step.
 */
package de.jallalio.algods.sort.core;

import de.jallalio.algods.sort.ui.SortDisplayProvider;
import de.jallalio.atp.core.annotations.ModuleDefinition;
import de.jallalio.atp.core.automation.ControlData;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;

import java.security.InvalidParameterException;

@ModuleDefinition(id = SortPrivateServiceProvider.MODULE_ID, name = "Sort visualization", category = "Sorting", entrypoint=SortDisplayProvider.class)
public abstract class SortPrivateServiceProvider implements AlgorithmServiceProvider {

	public static final String MODULE_ID = "de.jallalio.algo.sortvisual";

    private ControlData<SortElement> controlData = null;
    private SortAlgorithmAction action = null;
    /**
     * Snapshot made at each start: a new array that holds the same element objects as ControlData.
     */
    private SortElement[] elements = null;

    public SortElement[] getElements() {
        return elements;
    }

    protected abstract void bubbleSort();
    protected abstract void insertSort();
    protected abstract void mergeSort(int low, int high);
    protected abstract void merge(int left, int right);
    protected abstract void quickSort(int low, int high);
    protected abstract void selectionSort();
    protected abstract void shakerSort();
    protected abstract void shellSort();

    public void startBubbleSort() {
        beforeAlgoStart();
        bubbleSort();
    }

    public void startInsertSort() {
        beforeAlgoStart();
        insertSort();
    }

    public void startMergeSort() {
        beforeAlgoStart();
        // An empty list gives mergeSort(0, -1), so the implementation receives low greater than
        // high.
        int s = elements.length;
        mergeSort(0, s - 1);
    }

    public void startQuickSort() {
        beforeAlgoStart();
        quickSort(0, elements.length - 1);
    }

    public void startSelectionSort() {
        beforeAlgoStart();
        selectionSort();
    }

    public void startShakerSort() {
        beforeAlgoStart();
        shakerSort();
    }

    public void startShellSort() {
        beforeAlgoStart();
        shellSort();
    }

    public void setParameter(ControlData<SortElement> controlData) {
        if (controlData == null) {
            throw new InvalidParameterException("PublicControlData<SortElement> controlData must not be null.");
        }
        this.controlData = controlData;
    }

    public void setAction(SortAlgorithmAction action) {
        this.action = action;
    }

    private void beforeAlgoStart() {
        // Runs at the start of every sort, so each run sees the order that ControlData holds at
        // that moment.
        this.elements = controlData.getElementsAsList().toArray(new SortElement[0]);
    }

    /**
     * Swaps two SortElement objects.
     * 
     * @param first first element index to be swapped
     * @param second second element index to be swapped
     */
    protected abstract void swap(int first, int second);

    /**
     * Exchanges only the labels; the elements stay in place.
     */
    protected void swapLabel(int l, int r) {
        String tmp = elements[l].getLabel();
        elements[l].setLabel(elements[r].getLabel());
        elements[r].setLabel(tmp);
    }

    /**
     * Moves the "l" marker one position to the right, and l + 1 must be within the array. "[l"
     * keeps its bracket and becomes "[", and any other label is cleared. Example: labels "[l",""
     * become "[","l".
     */
    protected void incrementLabel(int l) {
        String label = elements[l].getLabel();
        if (label.equalsIgnoreCase("[l")) {
            elements[l].setLabel("[");
        } else {
            elements[l].setLabel("");
        }
        elements[l + 1].addLabel("l");
    }

    /**
     * Mirror of incrementLabel: moves the "r" marker one position left, keeping "]" from "r]", and
     * needs r of at least 1.
     */
    protected void decrementLabel(int r) {
        String label = elements[r].getLabel();
        if (label.equalsIgnoreCase("r]")) {
            elements[r].setLabel("]");
        } else {
            elements[r].setLabel("");
        }
        elements[r - 1].addLabel("r");
    }

    /**
     * Counts into whichever result is stored under the key when called; each reset stores a new
     * one.
     */
    protected void incrementSwaps() {
        ((SortRuntimeResult)controlData.getValue(Constants.SORT_RUNTIME_RESULT_ID)).incrementSwaps();
    }

    /**
     * Replaces the old element with index with the newly element object.
     * 
     * @param index index of element to be replaced
     * @param element element to be replaced the given index
     */
    protected abstract void replace(int index, SortElement element);

    protected void updateView() {
        // Rebuilds the ControlData list in the array's current order, then blocks on the action
        // until the next step is allowed.
        controlData.resetElements();
        for (SortElement element : elements) {
            controlData.addElement(element);
        }
        action.waitForNextStep();
    }
}
