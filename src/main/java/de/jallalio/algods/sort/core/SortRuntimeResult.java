package de.jallalio.algods.sort.core;

public class SortRuntimeResult {
    private long runtime = 0;
    private long swaps = 0;
    private long compares = 0;

    public SortRuntimeResult() {
    }

    public SortRuntimeResult(long runtime) {
        this.runtime = runtime;
    }

    public SortRuntimeResult(long runtime, long swaps, long compares) {
        this.runtime = runtime;
        this.swaps = swaps;
        this.compares = compares;
    }

    /**
     * Increments the number of compares.
     */
    public void incrementCompares() {
        this.compares++;
    }

    /**
     * Increments the number of Swaps.
     */
    public void incrementSwaps() {
        this.swaps++;
    }

    /**
     * Get number of compares.
     */
    public long getCompares() {
        return this.compares;
    }

    /**
     * Set number of compares.
     * 
     * @param compares number of compares
     */
    public void setCompares(long compares) {
        this.compares = compares;
    }

    /**
     * Get execution time.
     * 
     * @return execution time
     */
    public long getRuntime() {
        return runtime;
    }

    /**
     * Set execution time.
     * 
     * @param runtime execution time
     */
    public void setRuntime(long runtime) {
        this.runtime = runtime;
    }

    /**
     * Get number of swaps.
     * 
     * @return number of swaps
     */
    public long getSwaps() {
        return swaps;
    }

    /**
     * Set number of swaps.
     * 
     * @param swaps number of swaps
     */
    public void setSwaps(long swaps) {
        this.swaps = swaps;
    }
}
