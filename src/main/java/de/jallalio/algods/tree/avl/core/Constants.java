package de.jallalio.algods.tree.avl.core;

/**
 * Utility class to provide constants for further implementations as well as the
 * view.
 */
public final class Constants {

    /**
     * Property key for the insertion sequence.
     */
    public static final String AVL_SEQUENCE = "de.jallalio.algo.tree.avl.core.sequence";
    /**
     * Specifies whether the tree has to stop at rotations.
     */
    public static final String AVL_ROTATION_STOP = "de.jallalio.algo.tree.avl.core.rotation.stop";
    /**
     * The default setting for {@link #AVL_ROTATION_STOP}.
     */
    public static final boolean AVL_ROTATION_STOP_DEFAULT = true;
    /**
     * The current operation string property.
     */
    public static final String AVL_CURRENT_OPERATION_STRING
            = "de.jallalio.algo.tree.avl.core.currOp";
    /**
     * String about manual insertion.
     */
    public static final String MANUAL_INSERTION = "manual mode";

    /**
     * Hidden constructor.
     */
    private Constants() {
        // Hidden constructor.
    }
}
