/*
 * Paints an AVL tree from a root node. Children are placed recursively below their parent, with a
 * horizontal offset that shrinks with depth. A null root paints only the background.
 */
package de.jallalio.algods.tree.avl.ui;

import de.jallalio.algods.tree.avl.core.AVLNode;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

class AVLDrawPanel extends JPanel {

	private static final long serialVersionUID = -8599179283774102838L;

	private AVLNode<Integer> root;

	public AVLNode<Integer> getRoot() {
		return root;
	}

	public void setRoot(AVLNode<Integer> root) {
		this.root = root;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);

		if (getRoot() == null) {
			return;
		}

		Graphics2D gg = (Graphics2D) g.create();
		// Starts at the horizontal center, 40 pixels down, at level 1.
		drawTree(getRoot(), gg, Math.max(getWidth(), getWidth()) / 2, 40, 1);
		gg.dispose();
	}

	/** Draws the subtree at n recursively; returns whether a node was drawn. */
	protected boolean drawTree(final AVLNode<Integer> n, final Graphics2D g, final int x, final int y, final int level) {
		if (n != null) {
			n.drawNode(g, x, y);
			// Offset per level: level 1 gives 95, level 3 gives 45, and level 5 would give -5, so
			// it is floored at 30; the level grows by 2 per depth step.
			int z = Math.max(30, 120 - level * 25);
			// The edge is drawn only when the child exists, because drawTree returns true only for
			// non-null nodes.
			if (drawTree(n.getLeft(), g, x - z, y + 40, level + 2)) {
				g.drawLine(x - 1, y - 4, x - z + 18, y + 23);
			}
			if (drawTree(n.getRight(), g, x + z, y + 40, level + 2)) {
				g.drawLine(x + 36, y - 4, x + z + 18, y + 23);
			}
			return true;
		}
		return false;
	}

}
