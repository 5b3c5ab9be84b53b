/*
 * String keys under which the sort parameters and the shared runtime result are stored in
 * ControlData and read back by the sort classes.
 */
package de.jallalio.algods.sort.core;

public final class Constants {

    public static final String SORT_ELEMENTS_QUANTITY_ID = "sort.elements.quantity";
    public static final String SORT_SEQUENCE_ID = "sort.elements.sequence";
    public static final String SORT_ALGORITHM_ID = "sort.algorithm";
    public static final String SORT_RUNTIME_RESULT_ID = "sort.runtime.result";

    private Constants()
    {
    }

}
