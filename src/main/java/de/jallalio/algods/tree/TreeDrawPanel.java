package de.jallalio.algods.tree;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;

/**
 * This class should be used to draw any tree in a JSwing GUI. Use the method
 * setRoot to define the tree to display and call repaint to draw on the panel.
 * The spacing between the nodes depends on the depth of the tree.
 */
public abstract class TreeDrawPanel extends JPanel {

	private TreeNode<Integer> root;
	private List<Integer> spacings = new ArrayList<Integer>();
	private final static int MAXHORIZONSPACING = 100;
	private final static int MINHORIZONSPACING = 5;

	private final static int VERTSPACING = 60;
	private final static int NODEWIDTH = 35;
	private int panelWidth = 0;

	/**
	 * Sets the root of the tree.
	 * 
	 * @param root
	 *            The root of the tree.
	 */
	public void setRoot(TreeNode<Integer> root) {
		this.root = root;
	}

	/**
	 * This method should return the color of the node element.
	 */
	protected abstract Color getNodeColor(TreeNode<Integer> node);

	/**
	 * paintComponent is overwritten to call the recursion to paint the nodes
	 */
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);

		if (root == null) {
			return;
		}

		int depth = getDepth(root);
		calculateSpacings(depth);
		Graphics2D gg = (Graphics2D) g.create();
		drawTree(root, gg, (Math.max(panelWidth, getWidth()) / 2), 40, 1);
		gg.dispose();
		setPreferredSize(new Dimension(panelWidth, ((depth + 1) * VERTSPACING)));
		revalidate();
	}

	/**
	 * Returns the depth of the tree beginning from the given root.
	 */
	protected int getDepth(TreeNode<Integer> node) {
		int depth = 1;
		int leftDepth = 0;
		int rightDepth = 0;

		if (node.getLeft() != null) {
			leftDepth = getDepth(node.getLeft());
		}
		if (node.getRight() != null) {
			rightDepth = getDepth(node.getRight());
		}
		depth += Math.max(leftDepth, rightDepth);
		return depth;
	}

	/**
	 * Evaluates the spacing of each level of the tree and stores the spacings
	 * in the internal attribute spacings.
	 * 
	 * @param depth
	 *            The depth of the tree.
	 */
	protected void calculateSpacings(int depth) {
		spacings.clear();

		if (depth < 2) {
			return;
		}
		int level = depth - 1;
		int maxElements = (int) Math.pow(2, depth - 1);
		int spacing = Math.max((MAXHORIZONSPACING + (depth - 2) * 10) / (maxElements - 1) + 13, MINHORIZONSPACING + 13);
		panelWidth = maxElements * (NODEWIDTH + spacing) + 10;
		spacings.add(spacing);

		for (; level > 0; --level) {
			spacing *= 2;
			spacings.add(spacing / 2);
		}
		Collections.reverse(spacings);
	}

	/**
	 * This method traverses recursively the tree, calls the method to draw each
	 * node and draws lines from the node to their children nodes.
	 * 
	 * @param node
	 *            The current node.
	 * @param gg
	 *            A graphics objects to draw on the panel.
	 * @param x
	 *            The x coordinate of the node.
	 * @param y
	 *            The y coordinate of the node.
	 * @param level
	 *            The level of the current node.
	 * @return {@code true} if the current node is drawn, otherwise
	 *         {@code false}.
	 */
	protected boolean drawTree(TreeNode<Integer> node, Graphics2D gg, int x, int y, int level) {
		if (node != null) {
			int z = 0;

			if (spacings.size() > 0) {
				z = spacings.get(level - 1);
			}

			if (node.getLeft() != null) {
				gg.drawLine(x, y, x - z, y + VERTSPACING);
				drawTree(node.getLeft(), gg, x - z, y + VERTSPACING, level + 1);
			}
			if (node.getRight() != null) {
				gg.drawLine(x, y, x + z, y + VERTSPACING);
				drawTree(node.getRight(), gg, x + z, y + VERTSPACING, level + 1);
			}
			drawNode(node, gg, x, y);
			return true;
		}
		return false;
	}

	/**
	 * This method draws a specified node at the given coordinate and also draws
	 * a circle around the node element.
	 * 
	 * @param node
	 *            The node which will be drawn.
	 * @param gg
	 *            A Graphics2D object to draw the node on the panel.
	 * @param x
	 *            The x coordinate of the node.
	 * @param y
	 *            The y coordinate of the node.
	 * @return {@code true} if the node is drawn, otherwise {@code false}
	 */
	public boolean drawNode(TreeNode<Integer> node, Graphics2D gg, int x, int y) {
		int nx = x - (NODEWIDTH + 1) / 2;
		int ny = y - 13;
		gg.setColor(getNodeColor(node));
		gg.fillOval(nx, ny, NODEWIDTH + 1, 26);
		gg.setColor(Color.black);
		String s = node.toString();
		gg.drawString(s, nx + (15 - 2 * s.length()), y + 5);
		gg.drawOval(nx, ny, NODEWIDTH + 1, 26);
		return true;

	}

	/**
	 * Returns the root of the tree.
	 */
	public TreeNode<Integer> getRoot() {
		return root;
	}
	
	/**
	 * Returns the vertical spacing between two levels of the tree.
	 * 
	 * @return The vertical spacing.
	 */
	public int getSpacings() {
		return VERTSPACING;
	}
}
