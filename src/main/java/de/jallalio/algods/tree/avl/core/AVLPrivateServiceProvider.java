package de.jallalio.algods.tree.avl.core;

import de.jallalio.algods.tree.avl.ui.AVLDisplayProvider;
import de.jallalio.atp.core.annotations.ModuleDefinition;
import de.jallalio.atp.core.automation.ActionProvider;
import de.jallalio.atp.core.automation.ControlData;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;

import java.security.InvalidParameterException;

/**
 * AVL tree module.
 *
 */
@SuppressWarnings("PMD.AbstractNaming")
@ModuleDefinition(id = AVLPrivateServiceProvider.MODULE_ID, name = "AVL tree",
                  category = "Trees", entrypoint = AVLDisplayProvider.class)
public abstract class AVLPrivateServiceProvider implements AlgorithmServiceProvider {
    /**
     * The id of this module.
     */
    public static final String MODULE_ID = "de.jallalio.algo.tree.avl.AVLServiceProvider";
    /**
     * The main parameter to this provider.
     */
    private ControlData<AbstractAVLTree<Integer>> controlData;
    /**
     * The action.
     */
    private ActionProvider action;


    /**
     * Returns a new AVL tree.
     *
     * @return a AVL tree.
     */
    public abstract AbstractAVLTree<Integer> getNewTree();

    public void setParameter(ControlData<AbstractAVLTree<Integer>> controlData) {
        if (controlData == null) {
            throw new InvalidParameterException("ControlData<AVLTree<Integer>> "
                + "controlData must not be null.");
        } else {
            this.controlData = controlData;
        }
    }

    public ControlData<AbstractAVLTree<Integer>> getParameter() {
        return controlData;
    }

    public void setAction(AVLAlgorithmAction action) {
        this.action = action;
    }

    public ActionProvider getAction() {
        return action;
    }

    /**
     * Inserts a value into the current tree after backing it up.
     *
     * @param key Integer value which will be inserted in the tree
     */
    protected void insertValue(Integer key) {
        backupTree();
        if (action instanceof AVLAlgorithmAction) {
            controlData.getElementsAsList().get(0)
                .setAction((AVLAlgorithmAction) action);
        }
        final AbstractAVLTree<Integer> tree = controlData.getElementsAsList().get(0);
        final AVLNode<Integer> root = tree.getRoot();
        final AVLNode<Integer> newRoot = tree.insert(root, key);
        tree.changeRoot(newRoot);
    }

    /**
     * Removes a value from the current tree after backing it up.
     *
     * @param key Integer value which will be removed from the tree
     */
    protected void removeValue(Integer key) {
        backupTree();
        if (action instanceof AVLAlgorithmAction) {
            controlData.getElementsAsList().get(0)
                .setAction((AVLAlgorithmAction) action);
        }
        controlData.getElementsAsList().get(0).remove(key);
    }

    /**
     * Stores a copy of the current tree as the second element of the control data.
     */
    protected void backupTree() {
        if (controlData.getElementsAsList().get(0) != null) {
            if (controlData.getElementsAsList().size() > 1
                && controlData.getElementsAsList().get(1) != null) {
                controlData.setElement(controlData.getElementsAsList().get(0).getCopy(), 1);
            } else {
                controlData.addElement(controlData.getElementsAsList().get(0).getCopy());
            }
        }
    }
    /**
     * Creates an instance of the provided class.
     *
     * @param c the AVL tree class to instantiate
     * @return a new AVL tree instance.
     */
    protected AbstractAVLTree<Integer> createNewTree(final Class<? extends AbstractAVLTree<Integer>>
                                                         c) {
        AbstractAVLTree<Integer> tree = null;
        try {
            tree = c.newInstance();
        } catch (final InstantiationException e) {
            e.printStackTrace();
        } catch (final IllegalAccessException e) {
            e.printStackTrace();
        }
        return tree;
    }

}
