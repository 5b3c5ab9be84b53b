/*
 * Traverses a linked binary tree in each of the four orders. Each visit goes through checkNode,
 * which marks the node visited and selected and then waits on the action for the next step. The
 * recursive orders treat a null subtree as the end of a branch. Level order walks the tree with a
 * FIFO queue of subtrees, and getNewTree supplies the empty tree the controller fills.
 */
package de.jallalio.algods.tree.traversing.ref;

import de.jallalio.algods.tree.binary.ref.BinaryTree;
import de.jallalio.algods.tree.traversing.core.TreeTraversingPrivateServiceProvider;
import de.jallalio.atp.core.annotations.ServiceImplementation;

import java.util.LinkedList;

/**
 * Course related class, contains the logic to solve the task.
 */
@ServiceImplementation(id = "de.jallalio.algo.tree.traversing.ref.TreeTraversingReferenceImplementation", name = "Reference implementation", position = 0)
public class TreeTraversingReferenceImplementation extends TreeTraversingPrivateServiceProvider<BinaryTree<Integer>> {

    @Override
    protected void preOrder(BinaryTree<Integer> tree) {
        // A null subtree ends this branch of the recursion. Every other subtree visits its root
        // before both children.
        if (tree != null) {
            checkNode(tree.getRoot());
            preOrder(tree.getLeft());
            preOrder(tree.getRight());
        }
    }

    @Override
    protected void postOrder(BinaryTree<Integer> tree) {
        // Both children are finished before the root is checked, so the root of the whole tree is
        // the last step.
        if (tree != null) {
            postOrder(tree.getLeft());
            postOrder(tree.getRight());
            checkNode(tree.getRoot());
        }
    }

    @Override
    protected void levelOrder(BinaryTree<Integer> tree) {
        if (tree != null) {
            // The queue holds subtrees, not nodes, so that getLeft and getRight can be read from
            // each entry. Example: a root R with children A and B, where A has child C. The queue
            // goes [R] to [A,B] after R, then [B,C] after A, then [C] after B, so the visit order
            // is R, A, B, C.
            LinkedList<BinaryTree<Integer>> q = new LinkedList<BinaryTree<Integer>>();
            q.add(tree);
            while (!q.isEmpty()) {
                checkNode(q.getFirst().getRoot());
                if (q.getFirst().getLeft() != null) {
                    q.add(q.getFirst().getLeft());
                }
                if (q.getFirst().getRight() != null) {
                    q.add(q.getFirst().getRight());
                }
                // The front element is removed only after its children are queued, so getFirst
                // refers to the same subtree all through one pass of the loop.
                q.removeFirst();
            }
        }
    }

    @Override
    protected void inOrder(BinaryTree<Integer> tree) {
        // Left subtree, then root, then right. For a search tree this visits the keys in ascending
        // order.
        if (tree != null) {
            inOrder(tree.getLeft());
            checkNode(tree.getRoot());
            inOrder(tree.getRight());
        }
    }

    @Override
    public BinaryTree<Integer> getNewTree() {
        // A fresh empty tree each call, so a reset never reuses the nodes of an earlier run.
        return new BinaryTree<Integer>();
    }
}
