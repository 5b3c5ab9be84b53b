package de.jallalio.algods.tree.avl.core;

import de.jallalio.algods.tree.TreeNode;
import de.jallalio.atp.core.annotations.CourseAPI;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * This class represents a single node of an AVL tree.
 */
@CourseAPI
public class AVLNode<T extends Comparable<T>> extends TreeNode<T> {

	/**
	 * The left subtree of this node.
	 */
	private AVLNode<T> left = null;

	/**
	 * The right subtree of this node.
	 */
	private AVLNode<T> right = null;

	/**
	 * The current balance of this node.
	 */
	private int balance;

	/**
	 * The height of this node.
	 */
	private int height;

	/**
	 * Marks this nodes as visited. The visited flag is used to exclude
	 * unnecessary traversal operations.
	 */
	private boolean visited = false;

	/**
	 * Constructor of the AVLNode class. This constructor creates a single tree
	 * node without subnodes. Balance and height are initialized.
	 * 
	 * @param value {@code T} The value stored in this node.
	 */
	public AVLNode(T value) {
		super(value);
		height = 1;
	}

	/**
	 * This constructor creates a node with left and right subnode.
	 * 
	 * @param value {@code T} The value stored in this node.
	 * @param left A reference to the left subnode.
	 * @param right A reference to the right subnode.
	 */
	private AVLNode(T value, AVLNode<T> left, AVLNode<T> right) {
		super(value);
		this.left = left;
		this.right = right;
	}

	/**
	 * Returns the visited flag of this node.
	 * 
	 * @return {@code true} if the visited flag is set, otherwise {@code false}.
	 */
	public boolean isVisited() {
		return visited;
	}

	/**
	 * Sets the visited flag of this node.
	 * 
	 * @param visited {@code true} to set the visited flag.
	 */
	public void setVisited(boolean visited) {
		this.visited = visited;
	}

	/**
	 * Returns the left subnode.
	 */
	@Override
	public AVLNode<T> getLeft() {
		return left;
	}

	/**
	 * Returns the right subnode.
	 */
	@Override
	public AVLNode<T> getRight() {
		return right;
	}

	/**
	 * Replaces the current left subnode with a new one. The height of this node
	 * will be set as appropriate. A self created auxiliary node with value null
	 * and a height of 0 will not be taken into account.
	 * 
	 * @param n
	 *            The new left subnode.
	 */
	public void setLeft(AVLNode<T> n){
		if (n != null) {
			AVLNode<T> rightNode = getRight();
			if ((rightNode != null) && (rightNode.getHeight() > n.getHeight())) {
				// don't use auxiliary elements for height calculation
				// use right subnode instead of added/auxiliary subnode
				height = rightNode.getHeight() + 1;
				balance = n.getHeight() - rightNode.getHeight(); // probably the best option to calculate balance of the new element
			} else {
				height = n.getHeight() + 1; // add new left height to normal one
				if (rightNode == null) {
					balance = height - 1;
				} else {
					balance = n.getHeight() - rightNode.getHeight(); // probably the best option to calculate balance of the new element
				}
			}
		} else {
			if (getRight() != null) {
				// don't use left subnode for height calculation
				height = getRight().getHeight() + 1;
				balance = -height + 1;
			} else {
				height = 1;
				balance = 0;
			}
		}
		left = n;
	}

	/**
	 * Replaces the current right subnode with a new one. The height of this
	 * node will be set as appropriate. A self created auxiliary node with value
	 * null and a height of 0 will not be taken into account.
	 * 
	 * @param n
	 *            The new right subnode.
	 */
	public void setRight(AVLNode<T> n) {
		if (n != null) {
			AVLNode<T> leftNode = getLeft();
			if (leftNode != null && leftNode.getHeight() > n.getHeight()) {
				// don't use auxiliary elements for height calculation
				// use left subnode instead of added/auxiliary subnode
				height = leftNode.getHeight() + 1;
				balance = leftNode.getHeight() - n.getHeight(); // probably the best option to calculate balance of the new element
			} else {
				height = n.getHeight() + 1; // add new right height to normal one
				if (leftNode == null) {
					balance = -height + 1;
				} else {
					balance = leftNode.getHeight() - n.getHeight(); // probably the best option to calculate balance of the new element
				}
			}
		} else {
			if (getLeft() != null) {
				// don't use right subnode for height calculation
				height = getLeft().getHeight() + 1;
				balance = height - 1;
			} else {
				height = 1;
				balance = 0;
			}
		}
		right = n;
	}

	/**
	 * Returns a string representation of this node.
	 * The balance factor will combined with the usual string representation of
	 * the value.
	 */
	@Override
	public String toString() {
		return getElement().toString() + "/" + ((Integer) getBalance()).toString();
	}

	/**
	 * Draws a single node on a graphics object. The node is marked with a
	 * filling color depending on the balance of the node. Furthermore a
	 * description (value + balance) of this node is drawn into the circle.
	 * 
	 * @param g
	 *            The graphics object to draw this node.
	 * @param x
	 *            Drawing position for the x axis
	 * @param y
	 *            Drawing position for the y axis
	 */
	public boolean drawNode(Graphics2D g, int x, int y) {
		int bal = Math.abs(getBalance());
		if (bal == 0) {
			g.setColor(Color.GREEN);
		} else if (bal == 1) {
			g.setColor(Color.YELLOW);
		} else if (bal == 2) {
			g.setColor(Color.ORANGE);
		} else {
			g.setColor(Color.RED);
		}
		g.fillOval(x, y - 17, 36, 26);
		g.setColor(Color.black);
		String s = toString();
		g.drawString(s, x + (16 - 2 * s.length()), y);
		g.drawOval(x, y - 17, 36, 26);
		return true;
	}

	/**
	 * Returns a recursive complete copy of this AVL tree or node structure.
	 */
	@Override
	public AVLNode<T> getCopy() {
		AVLNode<T> tmp = new AVLNode<T>(getElement(), (left != null ? left.getCopy() : null), (right != null ? right.getCopy() : null));
		tmp.setBalance(getBalance());
		tmp.setHeight(getHeight());
		return tmp;
	}

	/**
	 * Returns the current balance factor of this node.
	 * 
	 * @return The current balance factor of this node.
	 */
	public int getBalance() {
		return balance;
	}

	/**
	 * Sets the balance factor of this node.
	 * The balance factor must be within the limit defined in the AVL tree concept (-1/0/1).
	 * 
	 * @param b {@code int} The new balance of this node.
	 */
	public void setBalance(int b) {
		balance = b;
	}

	/**
	 * Returns the height of this node.
	 * 
	 * @return The height of this node.
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * Sets the new height of this node.
	 * 
	 * @param height {@code int} The new height of this node.
	 */
	public void setHeight(int height) {
		this.height = height;
	}
}
