/*
 * String keys for sort-compare values kept in ControlData, such as element count, sequence id and
 * the map of runtime results; the private constructor prevents instances.
 */
package de.jallalio.algods.sortcompare.core;

public final class Constants {

    public static final String SORTCOMPARE_ELEMENTS_QUANTITY = "sortcompare.elements.quantity"; //$NON-NLS-1$
    public static final String SORTCOMPARE_SEQUENCE = "sortcompare.elements.sequence"; //$NON-NLS-1$
    public static final String SORTCOMPARE_RUNTIME_RESULT = "sortcompare.runtime.result"; //$NON-NLS-1$
    public static final String SORTCOMPARE_CURRENT_ALGORITHM = "sortcompare.current.algorithm"; //$NON-NLS-1$

    /**
     * Utility class, private default constructor.
     */
    private Constants() {

    }

}
