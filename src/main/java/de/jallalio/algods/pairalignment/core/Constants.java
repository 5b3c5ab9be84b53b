/*
 * Shared names and step identifiers for the pair alignment module.
 */
package de.jallalio.algods.pairalignment.core;

public final class Constants {

    // namings
    public static final String PAIR_ALIGNMENT_DATA = "pairalignment.data";
    public static final String PAIR_ALIGNMENT_TABLE = "pairalignment.table";
    
    /**
     * States of this algorithm.
     */
    public static enum AlgorithmStep {
        /**
         * undefined is the default step, and the action does nothing for it.
         */
        fillTable, backtrack, undefined;
    }
    
    private Constants() {}
}
