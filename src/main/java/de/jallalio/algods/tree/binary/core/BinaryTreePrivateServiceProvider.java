package de.jallalio.algods.tree.binary.core;

import de.jallalio.algods.tree.TreeOperation;
import de.jallalio.algods.tree.binary.ui.BinaryTreeDisplayProvider;
import de.jallalio.atp.core.annotations.ModuleDefinition;
import de.jallalio.atp.core.automation.ControlData;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;

import java.security.InvalidParameterException;
import java.util.ArrayList;

/**
 * This class defines methods which are only reachable by the public user interface or other
 * modules.
 */
@ModuleDefinition(
        id = BinaryTreePrivateServiceProvider.MODULE_ID,
        name = "Binary Tree",
        category = "Trees",
        entrypoint = BinaryTreeDisplayProvider.class)
public abstract class BinaryTreePrivateServiceProvider implements AlgorithmServiceProvider {

    public static final String MODULE_ID = "de.jallalio.algo.tree.binary";

    private ControlData<AbstractBinaryTree<Integer>> controlData;
    private BinaryTreeAlgorithmAction action;


    /**
     * Gets a new object of a class which is derived from {@link AbstractBinaryTree}.
     * 
     * @return The new tree.
     */
    public abstract AbstractBinaryTree<Integer> getNewTree();

    public void setAction(BinaryTreeAlgorithmAction act) {
        this.action = act;
    }

    public void setParameter(ControlData<AbstractBinaryTree<Integer>> controlData) {
        if (controlData == null) {
            throw new InvalidParameterException(
                    "ControlData<AbstractBinaryTree<Integer>> controlData must not be null.");
        }

        this.controlData = controlData;
    }

    /**
     * Inserts the value into the first tree of the control data.
     * 
     * @param value
     *            Value to insert.
     */
    protected void insertValue(Integer value) {
        ((AbstractBinaryTree<Integer>) controlData.getElementsAsList().get(0)).insert(value);
    }

    /**
     * Removes the value from the first tree of the control data.
     * 
     * @param value
     *            Value to remove.
     */
    protected void removeValue(Integer value) {
        ((AbstractBinaryTree<Integer>) controlData.getElementsAsList().get(0)).remove(value);
    }

    /**
     * Inserts the values of the stored sequence step by step.
     */
    public void executeSequence() {

        Object value = controlData.getValue(Constants.BINARY_TREE_SEQUENCE);

        if (value instanceof ArrayList<?>) {
            ArrayList<TreeOperation<Integer>> sequence =
                    (ArrayList<TreeOperation<Integer>>) value;

            for (TreeOperation<Integer> item : sequence) {

                if (controlData.isInterrupted() || controlData.isFinished()
                        || controlData.isReseted()) {
                    return;
                }

                insertValue(item.getValue());

                action.waitForNextStep();
            }
        }
    }
}
