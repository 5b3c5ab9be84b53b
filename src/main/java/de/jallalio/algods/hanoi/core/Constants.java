/*
 * Holds the shared key under which the ring count is stored in and read from the control data.
 */
package de.jallalio.algods.hanoi.core;

/**
 * The Constants class is supposed to prevent key-string duplicates.
 *
 */
public final class Constants {
    
    private Constants() {
        // Don't instantiate this class
    }
    
    /**
     * String ID to get the number of rings from the content provider
     */
    public static final String RINGS_QUANTITY_ID = "hanoi.rings.quantity";
}
