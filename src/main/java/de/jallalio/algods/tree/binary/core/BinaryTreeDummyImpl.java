/*
 * Fallback tree that rejects every insertion by returning false.
 */
package de.jallalio.algods.tree.binary.core;

public class BinaryTreeDummyImpl<T extends Comparable<T>> extends AbstractBinaryTree<T> {

    @Override
    public boolean insert(T value) {
        return false;
    }

}
