/*
 * A tree node with left and right child links and a visited flag that traversals can set.
 */
package de.jallalio.algods.tree.binary.core;

import de.jallalio.algods.tree.TreeNode;
import de.jallalio.atp.core.annotations.CourseAPI;

@CourseAPI
public class BinaryTreeNode<T extends Comparable<T>> extends TreeNode<T> {

    /**
     * Null means there is no child on that side.
     */
    private BinaryTreeNode<T> left;
    private BinaryTreeNode<T> right;

    /**
     * A flag which determines if this node has been visited. For algorithms which want a tree-node
     * to be visited.
     */
    private boolean visited;

    public BinaryTreeNode(final T value) {
        super(value);

        this.left = null;
        this.right = null;
        this.visited = false;
    }

    /**
     * Used by getCopy; starts with visited false.
     */
    private BinaryTreeNode(final T value, final BinaryTreeNode<T> left,
            final BinaryTreeNode<T> right) {
        super(value);

        this.left = left;
        this.right = right;
        this.visited = false;
    }

    private BinaryTreeNode(final T value, final BinaryTreeNode<T> left,
            final BinaryTreeNode<T> right, final boolean visited) {
        super(value);

        this.left = left;
        this.right = right;
        this.visited = visited;
    }

    @Override
    public BinaryTreeNode<T> getLeft() {
        return left;
    }

    @Override
    public BinaryTreeNode<T> getRight() {
        return right;
    }

    public void setLeft(BinaryTreeNode<T> node) {
        this.left = node;
    }

    public void setRight(BinaryTreeNode<T> node) {
        this.right = node;
    }

    @Override
    public BinaryTreeNode<T> getCopy() {

        // Copies the subtree recursively, so the recursion is as deep as the subtree is tall. The
        // element reference is passed on without being copied, and visited is reset to false in
        // every copied node.
        return new BinaryTreeNode<>(this.getElement(),
                (this.left != null) ? this.left.getCopy() : null,
                (this.right != null) ? this.right.getCopy() : null);
    }

    /**
     * Nothing in this class reads the flag; algorithms must reset it themselves between runs.
     */
    public void setVisited(boolean b) {
        visited = b;
    }

    public boolean isVisited() {
        return visited;
    }
}
