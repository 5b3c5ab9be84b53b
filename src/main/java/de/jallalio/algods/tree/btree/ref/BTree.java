package de.jallalio.algods.tree.btree.ref;

import de.jallalio.algods.tree.btree.core.AbstractBTree;
import de.jallalio.algods.tree.btree.core.BTreeNode;

import java.util.List;

/**
 * Reference Implementation of a BTree.
 */
public class BTree<T extends Comparable<T>> extends AbstractBTree<T> {
    /**
     * Default constructor.
     */
    public BTree() {
        super();
    }

    /**
     * This constructor initializes this tree with given root.
     *
     * @param n The new root of this tree.
     */
    public BTree(final BTreeNode<T> n) {
        super();
        this.setRoot(n);
    }

    @Override
    public boolean insert(final T i) {
        if (this.getRoot() == null) {
            this.setRoot(new BTreeNode<>(i));
        } else {
            this.setRoot(this.insert(i, this.getRoot()));
        }
        return true;
    }

    /**
     * Inserts i into the subtree starting at the given node.
     *
     * @param i           The value to insert.
     * @param currentNode The treenode to insert in.
     * @return The resulting node of the inserted or split subtree.
     */
    @Override
    protected BTreeNode<T> insert(final T i, final BTreeNode<T> currentNode) {
        return this.insert(i, currentNode, null, null);
    }

    /**
     * Inserts i (optionally together with the two halves of a split subtree)
     * into the subtree starting at the given node.
     * <p>
     * An inner node passes i down to the matching child. A leaf, or a node
     * receiving a split from below, takes i into its content. If the node
     * then holds more than 2 * m elements, it is split into two nodes and
     * the middle element is passed up to the parent (or to a new root).
     *
     * @param i        The value to insert.
     * @param node     The treenode to insert in.
     * @param leftNode The left Treenode (subtree) to insert.
     * @param rightN   The right Treenode (subtree) to insert.
     * @return The resulting node of the inserted or split subtree.
     */
    @Override
    public BTreeNode<T> insert(final T i, final BTreeNode<T> node, final BTreeNode<T> leftNode,
                               final BTreeNode<T> rightN) {
        node.setOverflow(false);
        final int j = node.getChildIndex(i);
        final int m = node.getM();

        BTreeNode<T> tmp;

        // inner node that does not receive a split from below: descend into the matching child
        if (!node.isLeaf() && !node.isUp()) {
            tmp = this.insert(i, node.getChilds().get(j), leftNode, rightN);
            // a node has overflowed and is split up, so return it, to be
            // handeled by the node over it
            if (node.getOverflow()) {
                return tmp;
            } else {
                return node;
            }
        }

        // leaf or node receiving a split from below: take the value into the content
        final List<T> cont = node.getContent();
        cont.add(j, i);
        final List<BTreeNode<T>> childs = node.getChilds();
        // the element fits, so return the node without any overflow up
        if (cont.size() <= 2 * m) {
            if (leftNode != null) {
                if (childs.size() > j) {
                    childs.set(j, leftNode);
                } else {
                    node.addChild(leftNode);
                }
                leftNode.setParent(node);
            }
            if (rightN != null) {
                node.addChild(rightN);
                rightN.setParent(node);
            }
            node.setUp(false);
            return node;
        }
        // the node overflowed: split it around index m and pass the middle element up
        node.setOverflow(true);
        final BTreeNode<T> child1 = new BTreeNode<>();
        final BTreeNode<T> child2 = new BTreeNode<>();

        if (node.isUp()) {
            childs.set(j, leftNode);
            leftNode.setParent(node);
            childs.add(j + 1, rightN);
            rightN.setParent(node);
        }

        for (int k = 0; k < m; k++) {
            this.insert(cont.get(k), child1);
        }

        if (node.isUp()) {
            for (int k = 0; k <= m; k++) {
                final BTreeNode<T> ck = childs.get(k);
                child1.getChilds().add(ck);
                ck.setParent(child1);
            }
        }

        for (int k = m + 1; k < cont.size(); k++) {
            this.insert(cont.get(k), child2);
        }
        if (node.isUp()) {
            for (int k = m + 1; k <= cont.size(); k++) {
                final BTreeNode<T> ck = childs.get(k);
                child2.getChilds().add(ck);
                ck.setParent(child2);
            }
        }

        final BTreeNode<T> parent = node.getParent();
        final T v = cont.get(m);
        if (parent != null) {
            parent.setUp(true);
            // propagate the middle element together with both halves up to the parent
            tmp = this.insert(v, parent, child1, child2);
        } else {
            // if there isn't a parent, create a new root node holding the
            // middle element
            final BTreeNode<T> top = new BTreeNode<>();
            // and insert it in the new BTree.
            tmp = this.insert(v, top, child1, child2);
        }
        return tmp;
    }
}
