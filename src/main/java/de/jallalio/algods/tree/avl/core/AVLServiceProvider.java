/*
 * Marks the AVL provider as course API; subclasses must still supply their own trees.
 */
package de.jallalio.algods.tree.avl.core;

import de.jallalio.atp.core.annotations.CourseAPI;

/**
 * Public API class of this module.
 *
 */
@CourseAPI
@SuppressWarnings("PMD.AbstractNaming")
public abstract class AVLServiceProvider extends AVLPrivateServiceProvider {

    /**
     * Re-declared abstract, so concrete subclasses must implement it.
     */
    @Override
    public abstract AbstractAVLTree<Integer> getNewTree();
}
