package de.jallalio.algods.tree.btree.core;

import de.jallalio.algods.tree.TreeOperation;
import de.jallalio.algods.tree.btree.ui.BTreeDisplayProvider;
import de.jallalio.atp.core.annotations.ModuleDefinition;
import de.jallalio.atp.core.automation.ControlData;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Iterator;

@ModuleDefinition(
        id = BTreePrivateServiceProvider.MODULE_ID,
        name = "BTree",
        category = "Trees",
        entrypoint = BTreeDisplayProvider.class)
/**
 * This is the PRIVATE API for the service providers for the {@linkplain BTreeAlgorithmController}.
 *
 * Do not use this API for the course, it is only for internal usage for the... service provider. For
 * course puposes use the {@linkplain BTreeServiceProvider}
 *
 */
public abstract class BTreePrivateServiceProvider implements AlgorithmServiceProvider
{
    /** An identifier for this module */
    public static final String MODULE_ID = "de.jallalio.algo.tree.btree";

    /** Control data object which is built and retrieved by the serviceProviders. */
    private ControlData<AbstractBTree<Integer>> controlData;

    /** The action provider which controls the algorithm steps. */
    private BTreeAlgorithmAction action;

    /**
     * @return create a new empty tree
     */
    public abstract AbstractBTree<Integer> getNewTree();

    /**
     * The BTree algorithm ServiceProviders need a ControlData-Object to work with the controller
     * in order to warn the ActionProvider etc. In our example the observer pattern (using
     * PropertyChangeListeners) is used to forward the PropertyChange events to the appropriate
     * objects. The controller object implements the PropertyChangeListener interface and does the
     * forwarding for us.
     *
     * @param controlData
     *        control data object which is built and retrieved by the serviceProviders
     */
    public void setParameter(ControlData<AbstractBTree<Integer>> controlData)
    {
        if (controlData == null)
        {
            throw new InvalidParameterException(
                    "ControlData<AbstractBinaryTree<Integer>> controlData must not be null.");
        }
        this.controlData = controlData;
    }

    /**
     * ActionProvider
     *
     * @param action
     *        the Action
     */
    public void setAction(BTreeAlgorithmAction action)
    {
        this.action = action;
    }

    /**
     * This method executes a sequence of valueList.
     */
    @SuppressWarnings("unchecked")
    protected final void executeSequence()
    {
        Object value = controlData.getValue(Constants.B_TREE_SEQUENCE);
        if (value instanceof ArrayList)
        {
            ArrayList<TreeOperation<Integer>> sequence = (ArrayList<TreeOperation<Integer>>) value;
            for (Iterator<TreeOperation<Integer>> it = sequence.iterator(); it.hasNext();)
            {
                if (controlData.isInterrupted() || controlData.isFinished() || controlData.isReseted())
                {
                    return;
                }
                insertValue(it.next().getValue());
                action.waitForNextStep();
            }
        }
    }

    /**
     * insert Value
     *
     * @param value
     *        the element which has to be inserted to the BTree
     */
    public void insertValue(Integer value)
    {
        ((AbstractBTree<Integer>) controlData.getElementsAsList().get(0)).insert(value);
    }

}
