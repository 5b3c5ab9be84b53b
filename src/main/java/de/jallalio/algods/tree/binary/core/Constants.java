package de.jallalio.algods.tree.binary.core;

public final class Constants {

    /**
     * Defines the key which is used inside the controlData to store the current sequence.
     */
    public static final String BINARY_TREE_SEQUENCE = "tree.binary.sequence";

    private Constants() {
    }

}
