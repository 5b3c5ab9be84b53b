package de.jallalio.algods.tree.binary.ref;

import de.jallalio.algods.tree.binary.core.BinaryTreePrivateServiceProvider;
import de.jallalio.atp.core.annotations.ServiceImplementation;

/**
 * Reference implementation of the binary tree service provider.
 * The implementation uses a simple binary tree.
 * 
 * 
 */
@ServiceImplementation(
        id = "de.jallalio.algo.tree.binary.ref.BinaryTreeReferenceImplementation",
        name = "Reference implementation",
        position = 0)
public class BinaryTreeReferenceImplementation extends BinaryTreePrivateServiceProvider{

    @Override
    public BinaryTree<Integer> getNewTree() {
        return new BinaryTree<>();
    }
}
