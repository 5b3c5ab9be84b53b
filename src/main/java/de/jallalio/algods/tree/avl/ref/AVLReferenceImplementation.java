/*
 * Supplies the AVL module with the reference AVLTree, built by reflection on each request.
 */
package de.jallalio.algods.tree.avl.ref;

import de.jallalio.algods.tree.avl.core.AVLPrivateServiceProvider;
import de.jallalio.algods.tree.avl.core.AbstractAVLTree;
import de.jallalio.atp.core.annotations.ServiceImplementation;

/**
 * AVL tree reference implementation.
 *
 */
@ServiceImplementation(id = "de.jallalio.algo.tree.avl.ref.AVLReferenceImplementation",
                       name = "Reference implementation",
                       position = 0)
public class AVLReferenceImplementation extends AVLPrivateServiceProvider {

    @Override
    public AbstractAVLTree<Integer> getNewTree() {
        // createNewTree calls the no-argument constructor and returns null if that throws
        // InstantiationException or IllegalAccessException.
        return createNewTree(AVLTree.class);
    }
}
