package de.jallalio.algods.tree.avl.ref;

import de.jallalio.algods.tree.avl.core.AVLNode;
import de.jallalio.algods.tree.avl.core.AbstractAVLTree;

/**
 * Binary AVL tree.
 */
public class AVLTree extends AbstractAVLTree<Integer> {

    /**
     * Rotates the corresponding node to the right. Has to be called on node
     * which causes an imbalance of 2.
     *
     * @param n
     *            the node which has to be rotated.
     * @return the new located node.
     */
    @Override
    protected AVLNode<Integer> rotateRight(AVLNode<Integer> n) {
        if (n != null) {
            waitForRotation("Right rotation at " + n.getElement());
            AVLNode<Integer> tmp = n.getLeft();
            n.setLeft(n.getLeft().getRight());
            tmp.setRight(n);
            return tmp;
        }
        return null;
    }

    /**
     * Rotates the corresponding node to the left. Has to be called on node
     * which causes an imbalance of -2.
     *
     * @param n
     *            the node which has to be rotated.
     * @return the new located node.
     */
    @Override
    protected AVLNode<Integer> rotateLeft(AVLNode<Integer> n) {
        if (n != null) {
            waitForRotation("Left rotation at " + n.getElement());
            AVLNode<Integer> tmp = n.getRight();
            n.setRight(n.getRight().getLeft());
            tmp.setLeft(n);
            return tmp;
        }
        return null;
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
    @Override
    public AVLNode<Integer> insert(AVLNode<Integer> node, Integer key) {

        AVLNode<Integer> neu = null;
        //Node null -> return the new node (key)
        if (node == null) {
            return new AVLNode<>(key);
        }
        //key < node -> insert into left
        if (key < node.getElement()) {
            AVLNode<Integer> left = node.getLeft();
            node.setLeft(insert(left, key));
            recalcBalance(node);
            if (node.getBalance() == 2) {
                if (key < node.getLeft().getElement()) {
                    neu = rotateRight(node);
                } else {
                    AVLNode<Integer> tmp = node.getLeft();
                    node.setLeft(rotateLeft(tmp));
                    neu = rotateRight(node);
                }
            } else {
                neu = node;
            }
            //key >= node -> insert into right
        } else {
            AVLNode<Integer> right = node.getRight();
            node.setRight(insert(right, key));
            recalcBalance(node);
            if (node.getBalance() == -2) {
                if (key >= node.getRight().getElement()) {
                    neu = rotateLeft(node);
                } else {
                    AVLNode<Integer> tmp = node.getRight();
                    node.setRight(rotateRight(tmp));
                    neu = rotateLeft(node);
                }
            } else {
                neu = node;
            }
        }
        return neu;
    }

    /**
     * Calculates the balance of the given node.
     *
     * @param node
     *            The node under interest.
     */
    private void recalcBalance(AVLNode<Integer> node) {
        if (node.getLeft() == null) {
            if (node.getRight() == null) {
                node.setBalance(0);
            } else {
                node.setBalance(-node.getRight().getHeight());
            }
        } else if (node.getRight() == null) {
            node.setBalance(node.getLeft().getHeight());
        } else {
            node.setBalance(node.getLeft().getHeight()
                            - node.getRight().getHeight());
        }
    }

}
