package de.jallalio.algods.sortcompare.ref;

import de.jallalio.algods.sortcompare.core.SortCompareElement;
import de.jallalio.algods.sortcompare.core.SortComparePrivateServiceProvider;
import de.jallalio.atp.core.annotations.ServiceImplementation;

import java.util.Collections;
import java.util.List;

/**
 * Reference implementation.
 *
 * Supposed to be as short as possible and as long as necessary.
 */
@ServiceImplementation(
        id = "de.jallalio.algo.sortcompare.ref.SortcompareReferenceImplementation", 
        name = "Reference implementation", position = 0)
public class SortCompareReferenceImplementation extends SortComparePrivateServiceProvider {

    /**
     * There's simply no reason to use this slow algorithm (except to slow
     * students down, of course).
     * 
     * The algorithm might be slightly optimized, but isn't an interesting case
     * for educational purposes.
     */
    @Override
    protected void bubbleSort() {
        List<SortCompareElement> elements = getElements();
        int n = elements.size();
        for (int outer = n - 1; outer > 0; outer--) {
            for (int inner = 0; inner < outer; inner++) {
                if (elements.get(inner + 1).minor(elements.get(inner))) {
                    swap(inner, inner + 1);
                    incrementSwap();
                }
                incrementCompare();
            }
        }
    }

    /**
     * Gnome- or Garden-Gnome-Sort (GGS).
     *
     * Garden gnomes keep their garden weeds from growing. The weeds are
     * identified as cells where a - in comments to the right indicate an
     * involved compare-operation. Whenever a weed is found, the gnome picks it
     * and heads towards his last cell in the row of cells. One cell further,
     * pull another weed. Eventually the end of the garden is reached.
     *
     * As can be seen, it's a simple Insert-Sort algorithm with has been
     * distorted to look innocent and non-threatening for the students.
     */
    @Override
    protected void gnomeSort() {
        List<SortCompareElement> elements = getElements();

        for (int i = 0, n = elements.size(); i < n;) { // -
            if (i == 0 || !elements.get(i).minor(elements.get(i - 1))) { // -
                i++;
            } else { // -
                swap(i, i - 1);
                incrementSwap();
                i--;
            }
            incrementCompare();
        }
    }

    /**
     * The Insertion Sort.
     * 
     * The students are supposed to simulate this in their brains.
     */
    @Override
    protected void insertSort() {
        List<SortCompareElement> elements = getElements();
        int n = elements.size();
        SortCompareElement tmp;
        for (int outer = 1; outer < n; outer++) {
            tmp = elements.get(outer);
            int inner = outer;
            while (inner > 0 && !elements.get(inner - 1).minor(tmp)) {
                incrementCompare();
                elements.set(inner, elements.get(inner - 1));
                incrementSwap();
                inner--;
            }
            elements.set(inner, tmp);
            incrementSwap();
        }
    }

    /**
     * Sort using Java's internal <c>Collections.sort()</c>.
     */
    @Override
    protected void javaSort() {
        List<SortCompareElement> elements = getElements();
        Collections.sort(elements);
    }

    /**
     * MergeSort.
     * 
     * Only called from the outside. Performs the right invocation to necessary
     * merge-steps.
     * 
     * @param lo
     *            Minimum range
     * @param hi
     *            Maximum range
     */
    @Override
    protected void mergeSort(int lo, int hi) {
        if (lo >= hi) {
            return;
        }
        int m = (lo + hi) / 2;
        mergeSort(lo, m);
        mergeSort(m + 1, hi);
        merge(lo, hi);
    }

    /**
     * MergeSort, Part II.
     * 
     * Merges all arrays of size 1 into arrays of size 2.
     * 
     * Merges all arrays of size 2 into arrays of size 4.
     * 
     * Merges all arrays of size 4 into arrays of size 8.
     * 
     * Merges all arrays of size 8 into arrays of size 16.
     * 
     * Merges ...
     * 
     * ...
     * 
     * Merges the two final arrays of size n/2 to the final sorted array of size
     * n.
     * 
     * @param lo
     *            Minimum range
     * @param hi
     *            Maximum range
     */
    @Override
    protected void merge(int lo, int hi) {
        List<SortCompareElement> elements = getElements();
        List<SortCompareElement> mergeSortContainer = getMergeSortContainer();
        int n = hi - lo + 1;
        int m, k, i, j;
        for (i = lo, k = 0, m = (lo + hi) / 2; i <= m; i++, k++) {
            mergeSortContainer.set(k, elements.get(i));
            incrementSwap();
        }
        // the upper half is copied in reverse, so both ends can be merged inwards
        for (j = hi; j >= m + 1; j--, k++) {
            mergeSortContainer.set(k, elements.get(j));
            incrementSwap();
        }
        for (i = 0, j = n - 1, k = lo; i <= j; k++) {
            if (mergeSortContainer.get(i).getValue() <= mergeSortContainer.get(j).getValue()) {
                elements.set(k, mergeSortContainer.get(i++));
                incrementSwap();
            } else {
                elements.set(k, mergeSortContainer.get(j--));
                incrementSwap();
            }
            incrementCompare();
        }
    }

    /**
     * Sort using QuickSort.
     * 
     * @param l
     *            Range l
     * @param r
     *            Range r
     */
    @Override
    protected void quickSort(int l, int r) {
        List<SortCompareElement> elements = getElements();
        if (r > l) {
            int w = l;
            int e = r;
            SortCompareElement p = elements.get((r + l) / 2);
            while (w < e) {
                while (elements.get(w).minor(p)) {
                    w++;
                    incrementCompare();
                }
                while (p.minor(elements.get(e)) && l < e) {
                    e--;
                    incrementCompare();
                }
                if (elements.get(e).minor(elements.get(w))) {
                    swap(w, e);
                    incrementSwap();
                } else if (w < e) {
                    // both equal to the pivot: step past one of them
                    w++;
                }
                incrementCompare();
            }
            quickSort(l, w - 1);
            quickSort(w + 1, r);
        }
    }

    /**
     * Sort using SelectionSort.
     *
     * Selection-Sort is extremely easy to understand and performes equally bad
     * in all cases. In fact sometimes, the sorted array will simply be written
     * back (without any swaps) and still, the algorithm needs the maximum
     * number of compare-operations (swap more than 1 element to decrease the
     * number of compare-operations!!!).
     */
    @Override
    protected void selectionSort() {
        List<SortCompareElement> elements = getElements();
        int n = elements.size();
        int min;
        for (int outer = 0; outer < n - 1; outer++) {
            min = outer;
            for (int inner = outer; inner < n; inner++) {
                if (elements.get(inner).minor(elements.get(min))) {
                    min = inner;
                }
                incrementCompare();
            }
            swap(outer, min);
            incrementSwap();
        }
    }

    /**
     * Sort using ShakerSort.
     * 
     * It is technically ShakerSort, even if it has been known under many
     * aliases (Bubble-Sort2, Cocktail-Sort, ...), check for Wikipedia.
     * 
     * For comment-style see BubbleSort.
     */
    @Override
    protected void shakerSort() {
        List<SortCompareElement> elements = getElements();
        int n = elements.size();
        int down = 0;
        int up = n - 1;
        int lastChange = up - 1;
        boolean bChanged = true;
        while (((up - down) > 0) && bChanged) {
            bChanged = false;
            for (int i = down; i < up; i++) {
                if (elements.get(i + 1).minor(elements.get(i))) {
                    swap(i, i + 1);
                    incrementSwap();
                    lastChange = i;
                    bChanged = true;
                }
                incrementCompare();
            }
            up = lastChange;
            for (int i = up; i > down; i--) {
                if (elements.get(i).minor(elements.get(i - 1))) {
                    swap(i, i - 1);
                    incrementSwap();
                    bChanged = true;
                    lastChange = i;
                }
                incrementCompare();
            }
            down = lastChange;
        }
    }

    /**
     * Shell's Sort.
     * 
     * The algorithm itself is pretty easy and only distorted in presentation to
     * look kind of innocent.
     * 
     * Simple Shell Sort with a fixed, descending gap sequence.
     */
    @Override
    protected void shellSort() {
        List<SortCompareElement> elements = getElements();
        int n = elements.size();
        int abstand = 1;
        int[] spalten = { Integer.MAX_VALUE, 1131376761, 410151271, 157840433, 58548857, 21521774, 8810089, 3501671, 1355339, 543749, 213331, 84801, 27901, 11969, 4711, 1968, 815,
                271, 111, 41, 13, 4, 1 };
        for (abstand = 0; abstand < spalten.length; abstand++) {
            int sp = spalten[abstand];
            for (int k = sp; k < n; k++) {
                for (int l = k; (l >= sp) && (elements.get(l).compareTo(elements.get(l - sp)) < 0); l -= sp) {
                    incrementCompare();
                    swap(l, l - sp);
                    incrementSwap();
                }
            }
        }
    }
}
