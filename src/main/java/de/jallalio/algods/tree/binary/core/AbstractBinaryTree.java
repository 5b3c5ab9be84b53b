package de.jallalio.algods.tree.binary.core;

import de.jallalio.atp.core.annotations.CourseAPI;
import de.jallalio.atp.core.automation.DeepCopy;

/**
 * A common class for all binary tree implementations. The pointer to the root is stored in this
 * class. To find a value inside the tree or to insert a value to a tree, functions must be
 * implemented by every child.
 * 
 * 
 * @param <T>
 *            Type of the element which is stored in the tree-nodes.
 * 
 */
@CourseAPI
public abstract class AbstractBinaryTree<T extends Comparable<T>>
        implements Comparable<AbstractBinaryTree<T>>, DeepCopy<AbstractBinaryTree<T>> {

    private BinaryTreeNode<T> root = null;

    /**
     * Initiate with an empty tree.
     */
    public AbstractBinaryTree() {
    }

    /**
     * Initiate this tree with a new root node.
     * 
     * @param n
     *            Node which becomes the root node.
     */
    public AbstractBinaryTree(BinaryTreeNode<T> n) {
        this.root = n;
    }

    /**
     * Returns this trees' root node.
     * 
     * @return The root node, null for an empty tree.
     */
    public BinaryTreeNode<T> getRoot() {
        return root;
    }

    /**
     * Make a node the new root of this tree. Shouldn't be always accessible from external places.
     * 
     * @param r
     *            New root node.
     */
    protected void changeRoot(BinaryTreeNode<T> r) {
        root = r;
    }

    /**
     * Assigns a new root node to this tree.
     * 
     * @param r
     *            Root node.
     */
    protected void setRoot(BinaryTreeNode<T> r) {
        this.root = r;
    }

    /**
     * Gets a new tree with the left sub-tree of this tree.
     * 
     * @return A new tree containing this tree's left sub-tree. null, if no left sub-tree exists.
     */
    public AbstractBinaryTree<T> getLeft() {
        if (root == null || root.getLeft() == null) {
            return null;
        }

        // try to create instance of AbstractBinaryTree
        try {
            Object o = this.getClass().newInstance();

            // make sure it is a subclass of AbstractBinaryTree
            if (!(o instanceof AbstractBinaryTree)) {
                return null;
            }

            // return the copy with new left node
            final AbstractBinaryTree<T> newTree = (AbstractBinaryTree<T>) o;
            newTree.setRoot(root.getLeft());
            return newTree;
        } catch (InstantiationException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }

    public AbstractBinaryTree<T> getRight() {
        if (root == null || root.getRight() == null) {
            return null;
        }

        // try to create instance of AbstractBinaryTree
        try {
            Object o = this.getClass().newInstance();

            // make sure it is a subclass of AbstractBinaryTree
            if (!(o instanceof AbstractBinaryTree)) {
                return null;
            }

            // return the copy with new right node
            final AbstractBinaryTree<T> newTree = (AbstractBinaryTree<T>) o;
            newTree.setRoot(root.getRight());
            return newTree;
        } catch (InstantiationException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Inserts a node with given value in this tree.
     * 
     * @param value
     *            Value of the node which has to be inserted.
     * @return true on success.
     */
    public abstract boolean insert(T value);

    /**
     * Searches a node which has the given value and deletes that node.
     * 
     * @param value
     *            Node with this value has to be deleted.
     * @return true on success.
     */
    public boolean remove(T value) {
        BinaryTreeNode<T> parent = null;
        BinaryTreeNode<T> node = root;

        // Parameter is correctly passed
        if (value == null) {
            return false;
        }

        // empty tree
        if (root == null) {
            return false;
        }

        // Find node which has value and its parent
        while (node != null && value.compareTo(node.getElement()) != 0) {
            parent = node;
            if (value.compareTo(node.getElement()) < 0) {
                node = node.getLeft();
            } else {
                node = node.getRight();
            }
        }

        // No node found
        if (node == null) {
            return false;
        }

        if (parent == null) {
            /*
             * Root is the node which has to be deleted
             */

            if (node.getLeft() == null) {
                root = node.getRight();
            } else if (node.getRight() == null) {
                root = node.getLeft();
            } else {
                BinaryTreeNode<T> tmp = node;
                BinaryTreeNode<T> child = node.getRight();

                while (child.getLeft() != null) {
                    tmp = child;
                    child = child.getLeft();
                }

                if (!node.equals(tmp)) {
                    tmp.setLeft(child.getRight());
                    child.setRight(root.getRight());
                }
                child.setLeft(root.getLeft());
                root = child;
            }

            return true;
        }

        /*
         * Normal node has to be deleted
         */
        if (node.getLeft() == null) {
            if (parent.getLeft() == node) {
                parent.setLeft(node.getRight());
            } else {
                parent.setRight(node.getRight());
            }
        } else if (node.getRight() == null) {
            if (parent.getLeft() == node) {
                parent.setLeft(node.getLeft());
            } else {
                parent.setRight(node.getLeft());
            }
        } else {
            BinaryTreeNode<T> tmp = node;
            BinaryTreeNode<T> child = node.getRight();

            while (child.getLeft() != null) {
                tmp = child;
                child = child.getLeft();
            }

            child.setLeft(node.getLeft());

            if (!node.equals(tmp)) {
                tmp.setLeft(child.getRight());
                child.setRight(node.getRight());
            }

            if (parent.getRight() == node) {
                parent.setRight(child);
            } else {
                parent.setLeft(child);
            }
        }

        return true;
    }

    /**
     * Gets a copy of this tree with same structure and same (copied) nodes.
     * 
     * @return A copy of this tree.
     */
    @Override
    public AbstractBinaryTree<T> getCopy() {

        AbstractBinaryTree<T> copy = null;

        // instantiate the same class
        try {
            copy = (AbstractBinaryTree<T>) this.getClass().newInstance();
        } catch (InstantiationException e) {
            return null;
        } catch (IllegalAccessException e) {
            return null;
        }

        // copy all nodes
        if (root != null) {
            copy.root = this.root.getCopy();
        }

        // return the copied tree
        return copy;
    }

    @Override
    public int compareTo(AbstractBinaryTree<T> o) {
        // all trees are treated as equal
        return 0;
    }
}
