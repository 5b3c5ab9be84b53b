/*
 * Drives the traversal demo. It builds a sample tree from the currently selected service provider
 * and runs the chosen traversal on a ControllerThread. The thread's graphics events are passed on
 * to the controller's own listeners. reset (via initTree) fills controlData with one tree.
 * startTraversing then hands the same controlData to the provider, wraps provider and algorithm id
 * in an action, and starts a thread unless one is still alive. The controller registers on each
 * new thread, and propertyChange re-fires only GRAPHICS_OBJECT_CHANGED.
 */
package de.jallalio.algods.tree.traversing.core;

import de.jallalio.algods.tree.binary.core.AbstractBinaryTree;
import de.jallalio.algods.tree.binary.core.BinaryTreeDummyImpl;
import de.jallalio.atp.core.automation.ControlData;
import de.jallalio.atp.core.automation.ControllerThread;
import de.jallalio.atp.core.main.AlgorithmControllerTemplate;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.security.InvalidParameterException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Controller class for traversing trees and provider class for the ControlPanel.
 */
public class TreeTraversingAlgorithmController extends AlgorithmControllerTemplate
        implements PropertyChangeListener {

    public static final String GRAPHICS_OBJECT_CHANGED = "tree.traversal.graphics.changed";

    private ControllerThread controllerThread = null;
    private Map<Integer, String> traversalAlgorithms = null;
    private TreeTraversingPrivateServiceProvider<? extends AbstractBinaryTree<Integer>> currentServiceProvider;
    private ControlData<AbstractBinaryTree<Integer>> controlData;

    // This class should function as a PropertyChangelistener hub.
    // Listeners should add this class as listeners to receive GUI updates.
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public TreeTraversingAlgorithmController(ControlData<AbstractBinaryTree<Integer>> controlData) {
        // The superclass receives the provider base class, so getCurrentImpl can only yield
        // providers of the traversal module.
        super(TreeTraversingPrivateServiceProvider.class);

        if (controlData == null) {
            throw new InvalidParameterException(
                    "ControlData<AbstractBinaryTree<Integer>> controlData must not be null.");
        }
        this.controlData = controlData;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected TreeTraversingPrivateServiceProvider<? extends AbstractBinaryTree<Integer>> getCurrentImpl() {
        // The superclass hands back the untyped selected implementation. Anything that is not a
        // traversal provider becomes null, and both callers check for that.
        AlgorithmServiceProvider impl = super.getCurrentImpl();

        if (impl instanceof TreeTraversingPrivateServiceProvider<?>) {
            return (TreeTraversingPrivateServiceProvider<AbstractBinaryTree<Integer>>) impl;
        }

        return null;
    }

    /**
     * Built lazily once and then reused. LinkedHashMap keeps insertion order, so a UI listing its
     * keySet shows Inorder, Preorder, Postorder, Levelorder in that order. The keys 0, 10, 20 and
     * 30 are the ids that TreeTraversingAlgorithmAction dispatches on.
     */
    public Map<Integer, String> getTraversingAlgorithms() {
        if (this.traversalAlgorithms == null) {
            this.traversalAlgorithms = new LinkedHashMap<Integer, String>();
            this.traversalAlgorithms.put(0, "Inorder");
            this.traversalAlgorithms.put(10, "Preorder");
            this.traversalAlgorithms.put(20, "Postorder");
            this.traversalAlgorithms.put(30, "Levelorder");
        }
        return this.traversalAlgorithms;
    }

    private void initTree() {
        if (this.controlData == null) {
            return;
        }
        // Drops any previous tree first, so after a reset exactly one tree sits at index 0, where
        // the provider's start methods read it.
        this.controlData.getElementsAsList().clear();

        TreeTraversingPrivateServiceProvider<? extends AbstractBinaryTree<Integer>> sp = getCurrentImpl();
        if (sp == null) {
            System.out.println("initTree failed!");
            System.out
                    .println("Your serviceProvider tags are propably messed up.");
            return;
        }
        AbstractBinaryTree<Integer> tree = sp.getNewTree();
        // A provider returning null still gets a tree to show, just of the dummy type.
        if (tree == null) {
            //dummy tree
            tree = new BinaryTreeDummyImpl<Integer>();
        }

        // The keys are inserted one by one in this order, 13 first, so the resulting shape depends
        // on the tree's own insert rule.
        final int[] exampleKeys =
                new int[]{13, 8, 17, 7, 10, 9, 11, 15, 19, 14, 16, 18, 20};

        for (int key : exampleKeys) {
            tree.insert(key);
        }

        this.controlData.addElement(tree);
    }

    /**
     * This method should be called when the controlled algorithm is to be reset.
     */
    public void reset() {
        initTree();
    }

    /**
     * This method should be called when the controlled algorithm is to be started.
     */
    public void startTraversing() {
        // A second start while the thread is running is ignored. Only a missing or finished thread
        // is replaced.
        if (this.controllerThread == null || !this.controllerThread.isAlive()) {
            // Unhooks the finished thread so the controller stays registered only on the thread it
            // currently runs.
            if (this.controllerThread != null) {
                this.controllerThread.removePropertyChangeListener(this);
            }

            this.currentServiceProvider = getCurrentImpl();
            if (this.currentServiceProvider == null) {
                // Without a provider there is nothing to run. Marking the data finished lets
                // whoever watches controlData end the run state.
                this.controlData.setFinished(true);
                return;
            }
            // Must precede starting the thread, because each start method of the provider reads
            // the tree from this controlData.
            this.currentServiceProvider.setParameter(this.controlData);
            // A missing algorithm key yields -1, which the action ignores, so the thread then runs
            // without traversing anything.
            TreeTraversingAlgorithmAction action = new TreeTraversingAlgorithmAction(
                    this.currentServiceProvider, this.controlData
                            .getValueAsInteger(Constants.TRAVERSAL_TREE_ALGORITHM_ID, -1));
            this.controllerThread = new ControllerThread(this.controlData, action);
            // Registered before start so that no graphics event from the new thread is missed.
            this.controllerThread.addPropertyChangeListener(this);
            this.controllerThread.start();
        }
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        this.pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        this.pcs.removePropertyChangeListener(listener);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // The old and new values are both null, and PropertyChangeSupport fires such events every
        // time, so every redraw request reaches the listeners.
        if (evt.getPropertyName().equals(ControllerThread.GRAPHICS_OBJECT_CHANGED)) {
            this.pcs.firePropertyChange(GRAPHICS_OBJECT_CHANGED, null, null);
        }
    }

}
