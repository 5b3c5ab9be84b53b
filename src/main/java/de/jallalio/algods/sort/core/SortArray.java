package de.jallalio.algods.sort.core;

import java.util.Collections;
import java.util.List;

public class SortArray {

    private final List<SortElement> elements;
    private SortAlgorithmAction action;
    private SortRuntimeResult runtimeResult;

    public SortArray(List<SortElement> elements, SortAlgorithmAction action, SortRuntimeResult runtimeResult) {
        if (elements != null && action != null && runtimeResult != null) {

            this.elements = elements;
            this.action = action;
            this.runtimeResult = runtimeResult;
        } else
            throw new IllegalArgumentException("Arguments must not be null!");
    }

    public SortElement get(int index) {
        return this.elements.get(index);
    }

    public int size() {
        return this.elements.size();
    }

    /**
     * Replaces the element at the given index, counting it as a swap.
     */
    public SortElement set(int index, SortElement element) {
        SortElement temp = this.elements.set(index, element);
        this.runtimeResult.incrementSwaps();
        action.waitForNextStep();
        return temp;
    }

    /**
     * Swaps the elements with the given indices.
     * 
     * @param first first element index to be swapped
     * @param second second element index to be swapped
     * 
     * @return true when the elements with the given indexes were swapped,
     *         otherwise false when they are outside of the bounds
     *         
     */
    public boolean swap(int first, int second) {
        synchronized (this.elements) {
            int last = elements.size() - 1;
            if (first < 0 || second < 0 || first > last || second > last)
                return false;

            Collections.swap(this.elements, first, second);

            this.runtimeResult.incrementSwaps();
        }

        action.waitForNextStep();
        return true;
    }
}
