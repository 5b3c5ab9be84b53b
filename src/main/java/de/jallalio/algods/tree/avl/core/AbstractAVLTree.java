package de.jallalio.algods.tree.avl.core;

import de.jallalio.atp.core.annotations.CourseAPI;
import de.jallalio.atp.core.automation.DeepCopy;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Abstract AVL tree.
 *
 * @param <T>
 *            the element type.
 */
@CourseAPI
public abstract class AbstractAVLTree<T extends Comparable<T>>
        implements Comparable<AbstractAVLTree<T>>, DeepCopy<AbstractAVLTree<T>> {

    /**
     * The root node.
     */
    private AVLNode<T> root = null;
    /**
     * The action to visualize insert and delete operations.
     */
    private AVLAlgorithmAction action;

    /**
     * Creates an empty tree.
     */
    public AbstractAVLTree() {
        root = null;
    }

    /**
     * Creates a new tree instance
     *
     * @param n the new root node for this tree
     */
    public AbstractAVLTree(AVLNode<T> n) {
        root = n;
    }

    /**
     * Returns the root node of the tree.
     *
     * @return the root node of the tree.
     */
    public AVLNode<T> getRoot() {
        return root;
    }

    /**
     * Changes the root element to another node.
     *
     * @param r root node
     */
    protected void changeRoot(AVLNode<T> r) {
        root = r;
    }

    /**
     * Inserts the key into the AVL Tree by using the node. If node
     * is null, it return the new node (key). If Node is not null it inserts key
     * via recursive call and balance it.
     *
     * @param node
     *            Node
     * @param key
     *            Key
     * @return New Node
     */
    public abstract AVLNode<T> insert(AVLNode<T> node, T key);


    /**
     * Removes element from AVL Tree.
     * Returns false for a null key or an empty tree,
     * otherwise removes the element recursively.
     *
     * @param data
     *            Key to delete
     *
     * @return returns true, if success.
     *
     */
    public boolean remove(final T data) {

        if (data == null || root == null) {
            return false;
        } else {
            AtomicReference<AVLNode<T>> ref = new AtomicReference<>(root);
            boolean remove = removeR(ref, data);
            root = ref.get();
            return remove;
        }
    }

    /**
     * Removes element recursively. Searches for the element recursively by comparing the node's value with the
     * param data. If the value is not equal then it searches in the left or right child. When the key node is found
     * and has at most one child, that child takes its place. Otherwise the minimum of the right subtree takes the
     * place of the node. Then the tree is rebalanced.
     *
     * @param ref_node
     *            the Root node anchor
     * @param data
     *            Values to delete
     *
     * @return returns true, if success.
     */
    public boolean removeR(final AtomicReference<AVLNode<T>> ref_node, final T data) {

        boolean result = false;
        AVLNode<T> rootNode = ref_node.get();

        if (data == null || rootNode == null) {
            return false;
        } else {
            if (data.compareTo(rootNode.getElement()) == 0) {

                // Zero or one child
                if (rootNode.getLeft() == null) {
                    ref_node.set(rootNode.getRight());
                    return true;
                } else if (rootNode.getRight() == null) {
                    ref_node.set(rootNode.getLeft());
                    return true;
                }

                // two children: the minimum of the right subtree takes the place of the node
                final AtomicReference<AVLNode<T>> rightRef = new AtomicReference<>(rootNode.getRight());
                AVLNode<T> child = removeMin(rightRef);
                child.setRight(rightRef.get());
                child.setLeft(rootNode.getLeft());

                rootNode = child;

                // rebalance
                if (child.getBalance() == 2) {
                    // rotation required
                    if (heightOf(child.getLeft().getRight()) > heightOf(child.getLeft().getLeft())) {
                        // double rotation
                        child.setLeft(rotateLeft(child.getLeft()));
                    }

                    // rotate child
                    child = rotateRight(child);
                }

                ref_node.set(child);
                return true;
            } else if (data.compareTo(rootNode.getElement()) < 0) {
                // delete left
                if (rootNode.getLeft() != null) {
                    AtomicReference<AVLNode<T>> aref = new AtomicReference<>(rootNode.getLeft());
                    result = removeR(aref, data);
                    rootNode.setLeft(aref.get());

                    if (rootNode.getBalance() == -2) {
                        // rebalancing required, but only on the opposite side of the deletion
                        if (rootNode.getRight().getLeft() != null && (rootNode.getRight().getRight() == null
                                || rootNode.getRight().getLeft().getHeight() > rootNode.getRight().getRight()
                                .getHeight())) {
                            // double rotation required
                            rootNode.setRight(rotateRight(rootNode.getRight()));
                        }

                        // rotate the rootnode
                        rootNode = rotateLeft(rootNode);
                    }
                }
            } else {
                // delete right
                if (rootNode.getRight() != null) {
                    final AtomicReference<AVLNode<T>> bref = new AtomicReference<>(rootNode.getRight());
                    result = removeR(bref, data);
                    rootNode.setRight(bref.get());

                    if (rootNode.getBalance() == 2) {
                        // rebalancing required, but only on the opposite side of the deletion
                        if (rootNode.getLeft().getRight() != null && (rootNode.getLeft().getLeft() == null
                                || rootNode.getLeft().getRight()
                                .getHeight() > rootNode.getLeft().getLeft().getHeight())) {
                            // double rotation required
                            rootNode.setLeft(rotateLeft(rootNode.getLeft()));
                        }

                        // rotate the rootnode
                        rootNode = rotateRight(rootNode);
                    }
                }
            }

            ref_node.set(rootNode);
            return result;
        }
    }

    /**
     * Unlinks the minimum of the subtree and rebalances the path to it.
     *
     * @param ref_node
     *            the root node anchor of the subtree, not null
     *
     * @return the unlinked minimum node
     */
    private AVLNode<T> removeMin(final AtomicReference<AVLNode<T>> ref_node) {
        AVLNode<T> node = ref_node.get();
        if (node.getLeft() == null) {
            ref_node.set(node.getRight());
            return node;
        }
        final AtomicReference<AVLNode<T>> aref = new AtomicReference<>(node.getLeft());
        final AVLNode<T> min = removeMin(aref);
        node.setLeft(aref.get());
        if (node.getBalance() == -2) {
            if (heightOf(node.getRight().getLeft()) > heightOf(node.getRight().getRight())) {
                node.setRight(rotateRight(node.getRight()));
            }
            node = rotateLeft(node);
        }
        ref_node.set(node);
        return min;
    }

    private int heightOf(final AVLNode<T> node) {
        return node == null ? 0 : node.getHeight();
    }



    /**
     * @return a deep copy of this instance, if possible
     */
    @Override
    public AbstractAVLTree<T> getCopy() {
        AbstractAVLTree<T> copy = null;

        try {
            copy = (AbstractAVLTree<T>) getClass().newInstance();
        } catch (InstantiationException e) {
            return null;
        } catch (IllegalAccessException e) {
            return null;
        }

        if (this.root != null) {
            copy.root = root.getCopy();
        }

        return copy;
    }

    @Override
    public int compareTo(AbstractAVLTree<T> o) {
        return 0;
    }


    /**
     * Checks if the tree contains the provided parameter.
     *
     * @param param
     *            the value to search for
     * @return <code>true</code>, if the value is contained.
     */
    public boolean contains(T param) {
        return contains(param, root);
    }

    /**
     * Checks recursively if the tree contains the provided parameter and
     * returns recursively.
     *
     * @param param
     *            the value to search for
     * @param node
     *            the current node which has to be checked
     * @return <code>true</code>, if the value is contained.
     */
    private boolean contains(T param, AVLNode<T> node) {
        if (node == null) {
            return false;
        }
        if (node.getElement().compareTo(param) == 0) {
            return true;
        } else if (node.getElement().compareTo(param) > 0) {
            return contains(param, node.getLeft());
        } else if (node.getElement().compareTo(param) < 0) {
            return contains(param, node.getRight());
        }

        return false;
    }

    /**
     * Sets the action to visualize the tree during insertion or delete operations.
     *
     * @param action
     *            the action to visualize the AVL tree
     */
    protected void setAction(AVLAlgorithmAction action) {
        this.action = action;
    }

    /**
     * Shows a message.
     *
     * @param message
     *            the message which has to be shown
     *
     */
    protected void waitForRotation(String message) {
        if (action != null) {
            action.waitForRotation(message);
        }
    }

    /**
     * Rotates the provided node to the left.
     *
     * @param n
     *            the node which has to be rotated
     * @return the left rotated node.
     */
    protected abstract AVLNode<T> rotateLeft(AVLNode<T> n);

    /**
     * Rotates the provided node to the right.
     *
     * @param n
     *            the node which has to be rotated
     * @return the right rotated node.
     */
    protected abstract AVLNode<T> rotateRight(AVLNode<T> n);
}
