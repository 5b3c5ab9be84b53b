package de.jallalio.algods.sortcompare.core;

public class SortCompareRuntimeResult {

    /**
     * Runtime in ns.
     */
    private long runtime = 0;

    /**
     * Anzahl der Tauschoperationen waehrend des Algorithmus
     */
    private long swaps = 0;

    /**
     * Anzahl der Vergleichsoperationen waehrend des Algorithmus
     */
    private long compares = 0;

    /**
     * Main constructor with zero runtime.
     */
    public SortCompareRuntimeResult() {
        // All default
    }

    /**
     * Constructor with primitive long runtime.
     * @param runtime Runtime in ns
     */
    public SortCompareRuntimeResult(long runtime) {
        this.runtime = runtime;
    }

    /**
     * Constructor with primitive long runtime, swaps and compares.
     * @param runtime Runtime in ns
     * @param swaps Swap count
     * @param compares Compare count
     */
    public SortCompareRuntimeResult(long runtime, long swaps, long compares) {
        this.runtime = runtime;
        this.swaps = swaps;
        this.compares = compares;
    }

    /**
     * Constructor with primitive long swaps and compares and a runtime of 0.
     * @param swaps Swap count
     * @param compares Compare count
     */
    public SortCompareRuntimeResult(long swaps, long compares) {
        this.swaps = swaps;
        this.compares = compares;
    }

    /**
     * Inkrement Compares um eins
     */
    public void incrementCompares() {
        compares++;
    }

    /**
     * Inkrement Swaps um eins
     */
    public void incrementSwaps() {
        swaps++;
    }

    public long getCompares() {
        return compares;
    }

    public void setCompares(long compares) {
        this.compares = compares;
    }

    public long getRuntime() {
        return runtime;
    }

    public void setRuntime(long time) {
        this.runtime = time;
    }

    public long getSwaps() {
        return swaps;
    }

    public void setSwaps(long swaps) {
        this.swaps = swaps;
    }

}
