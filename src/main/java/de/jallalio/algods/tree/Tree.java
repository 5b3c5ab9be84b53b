package de.jallalio.algods.tree;

import de.jallalio.atp.core.automation.DeepCopy;

/**
 * This class represents a basic tree which is intended as a superclass for all
 * needed tree variations used in algorithms.
 * Currently, an internal representation is used, but this may change in the future.
 * Therefore you should rather use the getRoot function.
 */
public abstract class Tree<T extends Comparable<T>> implements Comparable<Tree<T>>, DeepCopy<Tree<T>>{

	/**
	 * The root of the tree.
	 */
	private TreeNode<T> root = null;

	/**
	 * Inserts the given value into the tree.
	 *
	 * @param value {@code T} Any value to be inserted into the tree.
	 */
	public abstract boolean insert(T value);
	
	/**
	 * Removes the values from the tree that matches a given value.
	 * @param value The value to be removed.
	 * @return {@code true} if the value is found and removed, otherwise {@code false}.
	 */
	public abstract boolean remove(T value);

	/**
	 * This returns the root element, which has the whole structure of the tree as a subtree.
	 * A node is declared with its left and right subtree.
	 */
	public TreeNode<T> getRoot() {
		return root;
	}

}
