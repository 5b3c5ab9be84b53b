package de.jallalio.algods.tree.btree.ui;

import de.jallalio.algods.tree.btree.core.BTreeNode;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;

public class BTreeDrawPanel extends JPanel {

    private BTreeNode<Integer> root;
    private List<List<Integer>> nodeSites = null;
    private static final int HORIZONTALSPACING = 60;

    public void setRoot(final BTreeNode<Integer> root) {
        this.root = root;
    }

    @Override
    protected void paintComponent(final Graphics g) {
        super.paintComponent(g);
        if (root == null) {
            return;
        }

        final Graphics2D gg = (Graphics2D) g.create();
        this.calculateNodeSites();
        this.drawTree(root, gg, 1, null);
        gg.dispose();
    }

    /**
     * Calculates evenly spaced x positions for the nodes of each level,
     * based on the number of nodes per level of the tree.
     */
    private void calculateNodeSites() {
        final ArrayList<Integer> treeDim = new ArrayList<>(root.getTreeDimension());
        final Iterator<Integer> it = treeDim.iterator();

        final int panelWidth = this.getWidth();
        this.nodeSites = new ArrayList<>();
        while (it.hasNext()) {
            final int nEle = it.next();
            final int xcoord = panelWidth / nEle;
            final List<Integer> xes = new ArrayList<>();
            this.nodeSites.add(xes);
            for (int i = 0; i < nEle; i++) {
                xes.add(xcoord * i + xcoord / 2);
            }
        }
    }

    /**
     * Draws the tree recursively and connects each node with its children.
     *
     * @param node  The node to draw.
     * @param g     The graphics context.
     * @param level The level of the node, starting at 1.
     * @param upper Receives the upper connector of the drawn node, may be null.
     */
    private void drawTree(final BTreeNode<Integer> node, final Graphics2D g, final int level, final Point upper) {
        if (node != null) {
            final Iterator<BTreeNode<Integer>> it = node.getChilds().iterator();
            final GraphicBTreeNode gbtn = new GraphicBTreeNode(new Point(nodeSites.get(level - 1).remove(0), level * HORIZONTALSPACING), node);
            gbtn.draw(g);
            if (upper != null) {
                upper.x = gbtn.getUpperConnector().x;
                upper.y = gbtn.getUpperConnector().y;
            }
            int i = 0;
            final Point[] lowerConnectors = gbtn.getLowerConnectors();
            while (it.hasNext()) {
                final Point childupper = new Point(0, 0);
                this.drawTree(it.next(), g, level + 1, childupper);
                gbtn.connect(g, childupper, lowerConnectors[i++]);
            }
        }
    }
}
