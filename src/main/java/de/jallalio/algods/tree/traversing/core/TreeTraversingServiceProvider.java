package de.jallalio.algods.tree.traversing.core;

import de.jallalio.algods.tree.binary.core.AbstractBinaryTree;
import de.jallalio.atp.core.annotations.CourseAPI;

/**
 * serviceprovider for traversings extending {@link AbstractBinaryTree}
 * with or without references to its nodes
 */
@CourseAPI
public abstract class TreeTraversingServiceProvider extends TreeTraversingPrivateServiceProvider<AbstractBinaryTree<Integer>> {

	@Override
	 protected abstract void preOrder(AbstractBinaryTree<Integer> startingPoint);

	/**
	 * traverse a given tree with the postorder traversal travel through, but do not set visited or
	 * selecting nodes
	 *
	 * @param tree
	 *            to travel through
	 */
	@Override
	protected abstract void postOrder(AbstractBinaryTree<Integer> tree);

	/**
	 * traverse a given tree with the inorder traversal travel through, but do not set visited or
	 * selecting nodes
	 *
	 * @param tree
	 *            to travel through
	 */
	@Override
	protected abstract void inOrder(AbstractBinaryTree<Integer> tree);
	/**
	 * traverse a given tree with the levelorder traversal travel through, but do not set visited or
	 * selecting nodes
	 *
	 * @param tree
	 *            to travel through
	 */
	@Override
	protected abstract void levelOrder(AbstractBinaryTree<Integer> tree);

	@Override
	public abstract AbstractBinaryTree<Integer> getNewTree();
}
