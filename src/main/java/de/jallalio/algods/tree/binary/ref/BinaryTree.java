/*
 * Keeps comparable keys in binary search tree order: insert walks down from the root, going left
 * for smaller keys and right for larger ones, and hangs the new key as a leaf under the last node
 * it visited. Null and duplicate keys are refused with false.
 */
package de.jallalio.algods.tree.binary.ref;

import de.jallalio.algods.tree.binary.core.AbstractBinaryTree;
import de.jallalio.algods.tree.binary.core.BinaryTreeNode;

/**
 * {@link AbstractBinaryTree} of comparable keys.
 * It is a simple binary tree holding a key as element.
 * 
 * 
 */
public class BinaryTree<T extends Comparable<T>> extends AbstractBinaryTree<T>{

    @Override
    public boolean insert(T key) {
        BinaryTreeNode<T> parent = null;
        BinaryTreeNode<T> child = getRoot();

        if (key == null) {
            return false;
        }
        
        while (child != null) {
            parent = child;
            if (key.compareTo(child.getElement()) == 0) {
                return false;
            }
            else if (key.compareTo(child.getElement()) < 0) {
                child = child.getLeft();
            } else {
                child = child.getRight();
            }
        }
        // Parent is still null only when there was no root, so the key becomes the root; inserting
        // 5 then 3 makes 3 the left child of 5.
        if (parent == null) {
            changeRoot(new BinaryTreeNode<>(key));
        } else if (key.compareTo(parent.getElement()) < 0) {
            parent.setLeft(new BinaryTreeNode<>(key));
        } else {
            parent.setRight(new BinaryTreeNode<>(key));
        }
        return true;
    }

    @Override
    public BinaryTree<T> getLeft() {
        return(BinaryTree<T>)super.getLeft();
    }

    @Override
    public BinaryTree<T> getRight() {
        return(BinaryTree<T>)super.getRight();
    }
}
