/*
 * Drives the tree modules through their controls and checks the tree taken from the first element
 * of each module's control data. Tree shape is compared through a space-prefixed preorder string.
 * AVL trees are checked node by node for stored balance, and B-trees for key counts, child counts,
 * equal leaf depth and sorted key order. Automatic runs go through runToEnd, which waits for the
 * run to finish and the Start button to return. Manual additions and removals wait for Add to be
 * enabled again. The traversal test steps one node at a time and reads the visited and selected
 * flags to rebuild each visiting order.
 */
package de.jallalio.algods.tree;

import static de.jallalio.atp.core.ui.views.Modules.button;
import static de.jallalio.atp.core.ui.views.Modules.field;
import static de.jallalio.atp.core.ui.views.Modules.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.jallalio.algods.tree.avl.core.AVLNode;
import de.jallalio.algods.tree.avl.core.AbstractAVLTree;
import de.jallalio.algods.tree.binary.core.AbstractBinaryTree;
import de.jallalio.algods.tree.binary.core.BinaryTreeNode;
import de.jallalio.algods.tree.btree.core.AbstractBTree;
import de.jallalio.algods.tree.btree.core.BTreeNode;
import de.jallalio.atp.core.automation.ControlDataBase;
import de.jallalio.atp.core.main.ModuleDisplayProvider;
import de.jallalio.atp.core.ui.views.Modules;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;

import org.junit.Test;

public class TreeModulesTest {

    private static String preorder(TreeNode<Integer> node) {
        // An empty subtree gives the empty string, so root 10 with children 5 and 15 gives " 10 5
        // 15", with a leading space.
        if (node == null) {
            return "";
        }
        return " " + node.getElement() + preorder(node.getLeft()) + preorder(node.getRight());
    }

    /** Height of the subtree; fails unless every stored balance is right and in -1..1. */
    private static int checkAvl(AVLNode<Integer> node) {
        if (node == null) {
            return 0;
        }
        int left = checkAvl(node.getLeft());
        int right = checkAvl(node.getRight());
        // The stored balance must equal left height minus right height; a node with only a left
        // leaf gets 1 - 0 = 1.
        assertEquals("balance of " + node.getElement(), left - right, node.getBalance());
        assertTrue("balance of " + node.getElement(), Math.abs(node.getBalance()) <= 1);
        // An empty subtree has height 0 and a leaf height 1.
        return Math.max(left, right) + 1;
    }

    private static <T> T tree(ModuleDisplayProvider module) {
        ControlDataBase<?> data = field(module, "controlData");
        // The cast is unchecked, so a caller expecting the wrong tree type fails at its own
        // assignment or cast.
        return (T) data.getElementsAsList().get(0);
    }

    private static void runToEnd(ModuleDisplayProvider module) {
        ControlDataBase<?> data = field(module, "controlData");
        // A click on a disabled Start would fire no action, so the helper first waits until it is
        // enabled.
        Modules.waitFor("Start enabled", () -> button(module.getControl(), "Start").isEnabled());
        button(module.getControl(), "Start").doClick();
        // Finished alone is not enough; the run must also be no longer started and Start enabled
        // again before the tree is read.
        Modules.waitFor("finished run", () -> data.isFinished() && !data.isStarted()
                && button(module.getControl(), "Start").isEnabled());
        Modules.waitForRun(module);
    }

    private static void type(JPanel controls, String value, String buttonText) {
        find(controls, JTextField.class, f -> true).setText(value);
        button(controls, buttonText).doClick();
    }

    @Test
    public void binaryTreeSequencesAddRemoveAndASecondStart() {
        ModuleDisplayProvider binary = Modules.open("Binary Tree");
        JPanel controls = binary.getControl();
        find(controls, JSlider.class, s -> true).setValue(0);
        JComboBox<?> sequences = find(controls, JComboBox.class, c -> true);
        // The fourth tree is root 10 with left child 5; 5 holds 3, with children 1 and 4, and 8,
        // whose left child 7 has the left child 6.
        String[] expected = {" 10 5 15", " 10 5 4 6 15 14 16", " 10 15 14 20 16", " 10 5 3 1 4 8 7 6"};
        for (int i = 0; i < 4; i++) {
            sequences.setSelectedIndex(i);
            runToEnd(binary);
            assertEquals(expected[i], preorder(((AbstractBinaryTree<Integer>) tree(binary)).getRoot()));
        }
        type(controls, "99", "Add");
        // Removing all nine values, including the added 99, empties the tree, after which Remove
        // is expected to be disabled.
        for (String v : new String[] {"10", "5", "3", "1", "4", "8", "7", "6", "99"}) {
            type(controls, v, "Remove");
        }
        assertEquals(false, button(controls, "Remove").isEnabled());

        // Sequence index 3 is still selected, so the new run rebuilds the fourth tree and enables
        // Remove again.
        runToEnd(binary);
        assertEquals(expected[3], preorder(((AbstractBinaryTree<Integer>) tree(binary)).getRoot()));
        assertTrue(button(controls, "Remove").isEnabled());
        type(controls, "2", "Add");
        type(controls, "8", "Remove");
        // 2 becomes the right child of 1, and removing 8, which has only the left child 7, lifts 7
        // with its child 6 into its place.
        assertEquals(" 10 5 3 1 2 4 7 6", preorder(((AbstractBinaryTree<Integer>) tree(binary)).getRoot()));
    }

    @Test
    public void avlExamplesEndBalancedAndNextRunsAFinishedExampleAgain() {
        ModuleDisplayProvider avl = Modules.open("AVL tree");
        JPanel controls = avl.getControl();
        find(controls, JSlider.class, s -> true).setValue(0);
        find(controls, JCheckBox.class, c -> true).setSelected(false);
        JComboBox<?> sequences = find(controls, JComboBox.class, c -> true);
        int[] sizes = {6, 7, 5, 8};
        for (int i = 0; i < 4; i++) {
            sequences.setSelectedIndex(i);
            runToEnd(avl);
            AbstractAVLTree<Integer> tree = tree(avl);
            checkAvl(tree.getRoot());
            // The node count is the number of preorder tokens, so the examples must end with 6, 7,
            // 5 and 8 nodes.
            assertEquals(sizes[i], preorder(tree.getRoot()).trim().split(" ").length);
        }
        assertEquals(" 5 3 1 4 8 7 6 10", preorder(((AbstractAVLTree<Integer>) tree(avl)).getRoot()));
        ControlDataBase<?> data = field(avl, "controlData");
        button(controls, "Next").doClick();
        // Next on the finished example is expected to run it again, and its first step leaves only
        // the node 10.
        Modules.waitFor("first step", () -> preorder(((AbstractAVLTree<Integer>) tree(avl)).getRoot()).equals(" 10"));
        button(controls, "Stop").doClick();
        button(controls, "Reset").doClick();
        // Stop comes before Reset, and the test waits until the data reports being reset.
        Modules.waitFor("reset", () -> data.isReseted());
    }

    private static void manualAdd(ModuleDisplayProvider avl, int... values) {
        for (int v : values) {
            type(avl.getControl(), String.valueOf(v), "Add");
            // Each insertion is awaited by waiting for Add to be enabled again before the next
            // value is typed.
            Modules.waitFor("insert " + v, () -> button(avl.getControl(), "Add").isEnabled());
        }
    }

    private static String manualRemove(ModuleDisplayProvider avl, int value) {
        type(avl.getControl(), String.valueOf(value), "Remove");
        Modules.waitFor("remove " + value, () -> button(avl.getControl(), "Add").isEnabled());
        AbstractAVLTree<Integer> tree = tree(avl);
        checkAvl(tree.getRoot());
        return preorder(tree.getRoot());
    }

    @Test
    public void avlManualModeKeepsEveryBalance() {
        ModuleDisplayProvider avl = Modules.open("AVL tree");
        JPanel controls = avl.getControl();
        find(controls, JCheckBox.class, c -> true).setSelected(false);
        JComboBox<?> sequences = find(controls, JComboBox.class, c -> true);
        sequences.setSelectedIndex(4);
        manualAdd(avl, 5, 5, 5);
        checkAvl(((AbstractAVLTree<Integer>) tree(avl)).getRoot());
        // Three equal values are all kept, giving the preorder 5 5 5 with valid balances.
        assertEquals(" 5 5 5", preorder(((AbstractAVLTree<Integer>) tree(avl)).getRoot()));

        button(controls, "Reset").doClick();
        manualAdd(avl, 20, 25, 9, 21, 17, 15, 18, 2);
        // Removing 21 from these eight nodes must leave seven, rooted at 15, and manualRemove
        // checks each balance before returning the preorder.
        assertEquals(" 15 9 2 20 17 18 25", manualRemove(avl, 21));

        button(controls, "Reset").doClick();
        manualAdd(avl, 7, 3, 5, 6, 1, 9, 8);
        // Removing 5 from these seven nodes must leave 6 as root with 3 and 8 below it.
        assertEquals(" 6 3 1 8 7 9", manualRemove(avl, 5));
    }

    private static int checkBTree(BTreeNode<Integer> node, boolean root, List<Integer> keys) {
        List<Integer> content = node.getContent();
        // Each node holds at most 2m keys, and each non-root node at least m.
        assertTrue(content.size() <= 2 * node.getM() && (root || content.size() >= node.getM()));
        if (node.isLeaf()) {
            keys.addAll(content);
            return 1;
        }
        // An inner node with k keys must have k + 1 children.
        assertEquals(content.size() + 1, node.getChilds().size());
        int depth = -1;
        for (int i = 0; i < node.getChilds().size(); i++) {
            int d = checkBTree(node.getChilds().get(i), false, keys);
            // All children must report the same depth, so every leaf lies at one level; depth -1
            // marks that no child has been seen yet.
            assertTrue(depth < 0 || depth == d);
            depth = d;
            if (i < content.size()) {
                // Key i is added after child i and before child i + 1, so keys fills in sorted
                // order and the string comparison also checks ordering.
                keys.add(content.get(i));
            }
        }
        // A leaf counts as depth 1, and each inner level adds one.
        return depth + 1;
    }

    @Test
    public void bTreeSequenceAndAddGiveAValidBTree() {
        ModuleDisplayProvider btree = Modules.open("BTree");
        JPanel controls = btree.getControl();
        find(controls, JSlider.class, s -> true).setValue(0);
        find(controls, JComboBox.class, c -> true).setSelectedIndex(4);
        runToEnd(btree);
        List<Integer> keys = new ArrayList<>();
        checkBTree(((AbstractBTree<Integer>) tree(btree)).getRoot(), true, keys);
        // The fifth sequence must produce the keys 1 to 18, in order.
        assertEquals("[1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18]", keys.toString());

        type(controls, "30", "Add");
        type(controls, "25", "Add");
        keys.clear();
        checkBTree(((AbstractBTree<Integer>) tree(btree)).getRoot(), true, keys);
        assertEquals(20, keys.size());
        // Adding 30 and 25 gives 20 keys, and 30, the largest, comes last at index 19.
        assertEquals(Integer.valueOf(30), keys.get(19));
    }

    @Test
    public void traversingVisitsTheFixedTreeInEachOrder() {
        ModuleDisplayProvider traversing = Modules.open("Traversing");
        JPanel controls = traversing.getControl();
        JComboBox<?> algorithms = find(controls, JComboBox.class, c -> true);
        // These are the in-order, pre-order, post-order and level orders of one 13-node tree
        // rooted at 13, with children 8 and 17.
        String[] expected = {"7 8 9 10 11 13 14 15 16 17 18 19 20", "13 8 7 10 9 11 17 15 14 16 19 18 20",
            "7 9 11 10 8 14 16 15 18 20 19 17 13", "13 8 17 7 10 15 19 9 11 14 16 18 20"};
        for (int a = 0; a < 4; a++) {
            algorithms.setSelectedIndex(a);
            button(controls, "Reset").doClick();
            List<String> visits = new ArrayList<>();
            for (int step = 1; step <= 13; step++) {
                button(controls, "Next").doClick();
                // The loop variable changes on each pass, so the lambda captures this effectively
                // final copy.
                final int count = step;
                // Each Next is expected to mark exactly one more node as visited; the wait ends
                // when the visited count equals the step.
                Modules.waitFor("step " + step, () -> visited(((AbstractBinaryTree<Integer>) tree(traversing)).getRoot(), new ArrayList<>()) == count);
                List<String> selected = new ArrayList<>();
                visited(((AbstractBinaryTree<Integer>) tree(traversing)).getRoot(), selected);
                // The single selected node after step k is taken as the k-th node of the order.
                visits.add(selected.get(0));
            }
            assertEquals(expected[a], String.join(" ", visits));
        }
    }

    /** Counts the visited nodes and collects the selected one. */
    private static int visited(BinaryTreeNode<Integer> node, List<String> selected) {
        if (node == null) {
            return 0;
        }
        if (node.isSelected()) {
            selected.add(String.valueOf(node.getElement()));
        }
        // Selected values are collected in preorder, while visited flags are summed over the whole
        // subtree.
        return (node.isVisited() ? 1 : 0) + visited(node.getLeft(), selected) + visited(node.getRight(), selected);
    }
}
