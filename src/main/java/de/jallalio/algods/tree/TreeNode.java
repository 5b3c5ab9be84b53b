package de.jallalio.algods.tree;

import de.jallalio.atp.core.annotations.CourseAPI;
import de.jallalio.atp.core.automation.DeepCopy;

/**
 * A basic tree node. The set of its subnodes represent the entire structure of
 * the tree, starting from this node.
 */
@CourseAPI
public abstract class TreeNode<T extends Comparable<T>> implements Comparable<TreeNode<T>>, DeepCopy<TreeNode<T>>{

	/**
	 * The element which is stored in the node.
	 */
	private T element;
	
	/**
	 * This boolean represents a flag which may be used to mark this node.
	 */
	private boolean selected;
	
	/**
	 * A constructor of the TreeNode class.
	 * @param value {@code T} The element which is stored in this node.
	 */
	public TreeNode(T value) {
		element = value;
		selected = false;
	}
	
	/**
	 * Returns the left subnode of this node.
	 */
	public abstract TreeNode<T> getLeft();
	
	/**
	 * Returns the right subnode of this node.
	 */
	public abstract TreeNode<T> getRight();
	
	/**
	 * Returns the selection state of this node.
	 * @return {@code true} if this node is marked, otherwise {@code false}.
	 */
	public boolean isSelected() {
		return selected;
	}

	/**
	 * Sets the selected flag to mark this node as selected.
	 * @param selected {@code true} to mark this node.
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * Returns the element stored in this node.
	 */
	public T getElement() {
		return element;
	}
	
	/**
	 * Resets the selected flag for this node to false.
	 */
	public void reset() {
		setSelected(false);
	}
	
	/**
	 * Compares this node to another node.
	 * The comparism is performed using the compareTo method of the T type.
	 */
	@Override
	public int compareTo(TreeNode<T> node) {
		if (element == null)
			return -1;
		return element.compareTo(node.element);
	}

	/**
	 * It returns a simple textual representation of the node, which is identical
	 * to the string representation of the element.
	 */
	@Override
	public String toString() {
		return element.toString();
	}

}
