/*
 * Declares the ten sort methods of the private provider abstract, so a concrete provider must
 * implement each one. The counter, swap and element-list helpers are passed straight through to
 * the superclass unchanged, and getElements is widened to public.
 */
package de.jallalio.algods.sortcompare.core;

import de.jallalio.atp.core.annotations.CourseAPI;

import java.util.List;

/**
 * Interface for service providers of the SortCompare-problem.
 */
@CourseAPI
public abstract class SortCompareServiceProvider extends SortComparePrivateServiceProvider {

    @Override
    protected abstract void bubbleSort();

    @Override
    protected abstract void gnomeSort();

    @Override
    protected abstract void insertSort();

    @Override
    protected abstract void javaSort();

    /**
     * The range is split and the halves are combined through merge below, so both methods must
     * agree on how lo and hi are bounded.
     */
    @Override
    protected abstract void mergeSort(int lo, int hi);

    @Override
    protected abstract void merge(int lo, int hi);

    @Override
    protected abstract void quickSort(int l, int r);

    @Override
    protected abstract void selectionSort();

    @Override
    protected abstract void shakerSort();

    @Override
    protected abstract void shellSort();

    /**
     * These overrides only delegate, so the counts live in the superclass state.
     */
    @Override
    protected void incrementCompare() {
        super.incrementCompare();
    }

    @Override
    protected void incrementSwap() {
        super.incrementSwap();
    }

    @Override
    protected boolean swap(int first, int second) {
        return super.swap(first, second);
    }

    /**
     * Public here, so code outside the subclass hierarchy can read the element list.
     */
    @Override
    public List<SortCompareElement> getElements() {
        return super.getElements();
    }
}
