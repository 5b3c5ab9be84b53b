/*
 * Holds the key under which the controller reads the selected traversal algorithm id from the
 * control data.
 */
package de.jallalio.algods.tree.traversing.core;

public final class Constants {
    public static final String TRAVERSAL_TREE_ALGORITHM_ID = "tree.traversal.algorithm";

    private Constants() {
    };
}
