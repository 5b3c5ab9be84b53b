/*
 * Holds one search run's outcome, the index found and the elapsed nanoseconds, stored under its
 * algorithm id in the shared results map.
 */
package de.jallalio.algods.searchcompare.core;

public class SearchCompareRuntimeResult {
    private int index;
    private long runtime = 0L;

    public SearchCompareRuntimeResult(int index, long runtime) {
        // The index is negative when the key was not found.
        this.index = index;
        this.runtime = runtime;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getRuntime() {
        return runtime;
    }

    public void setRuntime(long runtime) {
        this.runtime = runtime;
    }
}
