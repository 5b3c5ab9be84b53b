/*
 * Draws trees with the inherited drawing code, coloring every node green whatever it holds.
 */
package de.jallalio.algods.tree.binary.ui;

import de.jallalio.algods.tree.TreeDrawPanel;
import de.jallalio.algods.tree.TreeNode;

import java.awt.Color;

/**
 *  JPanel which can draw BinaryTrees.
 * 
 * 
 */
public class BinaryTreeDrawPanel extends TreeDrawPanel{

    @Override
    protected Color getNodeColor(TreeNode<Integer> node) {
        return Color.GREEN;
    }
}
