/*
 * Colours binary tree nodes by traversal state. Selected nodes are orange and visited ones very
 * light gray. Every other node, non-binary ones included, gets the UI default title gradient
 * colour.
 */
package de.jallalio.algods.tree.traversing.ui;

import de.jallalio.algods.tree.TreeDrawPanel;
import de.jallalio.algods.tree.TreeNode;
import de.jallalio.algods.tree.binary.core.BinaryTreeNode;
import de.jallalio.atp.core.ui.AppUIDefaults;

import java.awt.Color;

import javax.swing.UIManager;

public class TreeTraversingDrawPanel extends TreeDrawPanel {

    private static final long serialVersionUID = -1569199705903489975L;
    private static final Color VERYLIGHTGRAY = new Color(240, 240, 240);

    @Override
    protected Color getNodeColor(TreeNode<Integer> node) {
        if (node instanceof BinaryTreeNode) {
            BinaryTreeNode<Integer> bnode = (BinaryTreeNode<Integer>) node;
            // Selected is checked first, so a node that is both selected and visited is drawn
            // orange.
            if (bnode.isSelected())
                return Color.ORANGE;
            else if(bnode.isVisited())
                return VERYLIGHTGRAY;
        }
        return UIManager.getColor(AppUIDefaults.TITLE_GRADIENT_COLOR2_KEY);
    }
}
