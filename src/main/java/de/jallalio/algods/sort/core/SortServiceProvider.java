/*
 * Abstract base that extends SortPrivateServiceProvider, leaves every sorting step and the swap
 * and replace primitives abstract for a subclass to supply, and re-exposes the label, counter,
 * view and element helpers by delegating straight to the superclass. A subclass overrides the
 * algorithm methods and calls the inherited helpers from them.
 */
package de.jallalio.algods.sort.core;

import de.jallalio.atp.core.annotations.CourseAPI;

@CourseAPI
public abstract class SortServiceProvider extends SortPrivateServiceProvider {
    
    @Override
    protected abstract void bubbleSort();
    
    @Override
    protected abstract void insertSort();
    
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

    @Override
    protected abstract void swap(int i, int j);

    @Override
    protected abstract void replace(int i, SortElement element);

    /**
     * These helper overrides only forward to super, so their behaviour is exactly that of
     * SortPrivateServiceProvider.
     */
    @Override
    protected void swapLabel(int l, int r) {
        super.swapLabel(l, r);
    }
    
    @Override
    protected void incrementLabel(int l) {
        super.incrementLabel(l);
    }

    @Override
    protected void decrementLabel(int r) {
        super.decrementLabel(r);
    }

    @Override
    protected void incrementSwaps() {
        super.incrementSwaps();
    }

    @Override
    protected void updateView() {
        super.updateView();
    }

    @Override
    public SortElement[] getElements() {
        return super.getElements();
    }
    
}
