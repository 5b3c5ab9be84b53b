package de.jallalio.algods.tree.traversing.core;

import de.jallalio.algods.tree.binary.core.AbstractBinaryTree;
import de.jallalio.algods.tree.binary.core.BinaryTreeNode;
import de.jallalio.algods.tree.traversing.ui.TreeTraversingDisplayProvider;
import de.jallalio.atp.core.annotations.ModuleDefinition;
import de.jallalio.atp.core.automation.ControlData;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;

import java.security.InvalidParameterException;

/**
 * base serviceprovider for all traversings {@link AbstractBinaryTree}
 */
@ModuleDefinition(id = TreeTraversingPrivateServiceProvider.MODULE_ID, name = "Traversing", category = "Trees", entrypoint = TreeTraversingDisplayProvider.class)
public abstract class TreeTraversingPrivateServiceProvider<T extends AbstractBinaryTree<Integer>> implements AlgorithmServiceProvider {

    public static final String MODULE_ID = "de.jallalio.algo.tree.traversing";

    private ControlData<? extends AbstractBinaryTree<Integer>> controlData;

    private TreeTraversingAlgorithmAction action;

    private BinaryTreeNode<Integer> currentNode;

    /**
     * traverse a given tree with the preorder traversal travel through, but do not set visited or
     * selecting nodes
     *
     * @param tree
     *            to travel through
     */
    protected abstract void preOrder(T tree);

    /**
     * traverse a given tree with the postorder traversal travel through, but do not set visited or
     * selecting nodes
     *
     * @param tree
     *            to travel through
     */
    protected abstract void postOrder(T tree);

    /**
     * traverse a given tree with the inorder traversal travel through, but do not set visited or
     * selecting nodes
     *
     * @param tree
     *            to travel through
     */
    protected abstract void inOrder(T tree);

    /**
     * traverse a given tree with the levelorder traversal travel through, but do not set visited or
     * selecting nodes
     *
     * @param tree
     *            to travel through
     */
    protected abstract void levelOrder(T tree);

    /**
     * starts preorder visit with nodes implementation is user modifiable
     */
    @SuppressWarnings("unchecked")
    public void startPreOrder() {
        currentNode = null;
        //if there is no tree to modify, generate one
        if (this.controlData.getElementsAsList().size() < 1) {
            this.controlData.reset();
        }
        //get a cast from te arraylist
        preOrder((T) (AbstractBinaryTree<Integer>) this.controlData.getElementsAsList().get(0));

    }
    /**
     * starts inorder visit with nodes implementation is user modifiable
     */
    @SuppressWarnings("unchecked")
    public void startInOrder() {
        currentNode = null;
        //if there is no tree to modify, generate one

        if (this.controlData.getElementsAsList().size() < 1) {
            this.controlData.reset();
        }
        //get a cast from te arraylist
        inOrder((T) (AbstractBinaryTree<Integer>) this.controlData.getElementsAsList().get(0));

    }

    /** starts postorder visit with nodes implementation is user modifiable */
    @SuppressWarnings("unchecked")
    public void startPostOrder() {
        currentNode = null;
        //if there is no tree to modify, generate one

        if (this.controlData.getElementsAsList().size() < 1) {
            this.controlData.reset();
        }
        //get a cast from te arraylist
        postOrder((T) (AbstractBinaryTree<Integer>) this.controlData.getElementsAsList().get(0));

    }

    /** starts levelorder visit with nodes implementation is user modifiable */
    @SuppressWarnings("unchecked")
    public void startLevelOrder() {
        currentNode = null;
        //if there is no tree to modify, generate one

        if (this.controlData.getElementsAsList().size() < 1) {
            this.controlData.reset();
        }
        //get a cast from te arraylist
        levelOrder((T) (AbstractBinaryTree<Integer>) this.controlData.getElementsAsList().get(0));
    }

    /**
     * sets to modify tree
     *
     * @param controlData
     *            that contains at least one tree
     */
    public void setParameter(ControlData<AbstractBinaryTree<Integer>> controlData) {
        if (controlData == null) {
            throw new InvalidParameterException("ControlData<AbstractBinaryTree<Integer>> controlData must not be null.");
        }
        this.controlData = controlData;
    }

    /**
     * sets the caller for stepwise traversal
     *
     * @param action
     *            the caller for stepwise traversal
     */
    public void setAction(TreeTraversingAlgorithmAction action){
        this.action = action;
    }

    /**
     * sets the node visted and waits for the next traversal step
     *
     * @param node
     *            to be visited.
     */
    protected void checkNode(BinaryTreeNode<Integer> node){
        if (this.currentNode != null) {
            this.currentNode.setSelected(false);
        }
        node.setVisited(true);
        node.setSelected(true);
        this.currentNode = node;
        action.waitForNextStep();
    }

    /**
     * gets a clean tree with no insert nodes
     *
     * @return not null
     */
    public abstract AbstractBinaryTree<Integer> getNewTree();
}
