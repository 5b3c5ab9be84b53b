/*
 * Control-data key for the branch count, plus its default of four.
 */
package de.jallalio.algods.pythagoras.core;

public final class Constants {

    public static final String BRANCHES_QUANTITY_ID = "pythagoras.branches.quantity";
    public static final int STANDARDBRANCHES = 4;

    private Constants() {
    }

}
