/*
 * Runs the binary tree module. It keeps one working tree as the first element of the shared
 * control data and passes single insertions and removals to the current service provider
 * implementation. It also plays preset insertion sequences on a ControllerThread. A sequence is
 * chosen by key through getSequences and setSelectedSequence, which store an ArrayList of
 * operations in the control data; startSequence then gives the provider to an action that replays
 * that list. Graphics changes from the thread are fired again to this controller's own listeners.
 */
package de.jallalio.algods.tree.binary.core;

import de.jallalio.algods.tree.TreeOperation;
import de.jallalio.atp.core.automation.ControlData;
import de.jallalio.atp.core.automation.ControllerThread;
import de.jallalio.atp.core.main.AlgorithmControllerTemplate;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BinaryTreeAlgorithmController extends AlgorithmControllerTemplate
        implements PropertyChangeListener {
    /*
     * Property-strings which are sent from this class to the graphical user interface. The
     * graphical user interface connects via
     * 
     * addPropertyChangeListener (PropertyChangeListener listener)
     */
    public static final String GRAPHICS_OBJECT_CHANGED = "tree.binary.graphics.changed";

    /**
     * Shared state read by the provider and the thread; element 0 is the working tree.
     */
    private ControlData<AbstractBinaryTree<Integer>> controlData;
    /**
     * Thread of the latest sequence run; null until the first start.
     */
    private ControllerThread algorithmThread = null;

    /**
     * Built on first use by getSequences; its keys match the cases in getSequence.
     */
    private Map<Integer, String> insertionSequences = null;

    /**
     * Provider fetched by the latest insert, remove or sequence start, after setParameter has been
     * called on it.
     */
    private BinaryTreePrivateServiceProvider currentServiceProvider;

    /**
     * Listeners of this controller, notified from propertyChange.
     */
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    private static final String INSERTSTR = "Insert value ";

    public BinaryTreeAlgorithmController(final ControlData<AbstractBinaryTree<Integer>> controlData) {
        super(BinaryTreePrivateServiceProvider.class);
        // Rejected here so later methods can use controlData without null checks.
        if (controlData == null) {
            throw new InvalidParameterException(
                    "ControlData<AbstractBinaryTree<Integer>> controlData must not be null.");
        }
        this.controlData = controlData;
    }

    @Override
    protected BinaryTreePrivateServiceProvider getCurrentImpl() {
        // An implementation of another type, or none at all, gives null; callers then mark the
        // control data finished and do nothing.
        AlgorithmServiceProvider ci = super.getCurrentImpl();

        if (ci instanceof BinaryTreePrivateServiceProvider) {
            return (BinaryTreePrivateServiceProvider) ci;
        } else {
            return null;
        }
    }

    public Map<Integer, String> getSequences() {
        if (insertionSequences == null) {
            // LinkedHashMap keeps the keys in the order 1, 10, 20, 30.
            insertionSequences = new LinkedHashMap<Integer, String>();
            insertionSequences.put(1, "10, 5, 15");
            insertionSequences.put(10, "10, 5, 15, 4, 6, 14, 16");
            insertionSequences.put(20, "10, 15, 20, 14, 16");
            insertionSequences.put(30, "10, 5, 8, 3, 1, 4, 7, 6");
        }
        return insertionSequences;
    }

    public List<TreeOperation<Integer>> getSequence(int sequenceIndex) {
        // Keys 1, 10, 20 and 30 select the four built-in lists; any other key gives null.
        switch (sequenceIndex) {
            case 1:
                return getSequence1();
            case 10:
                return getSequence2();
            case 20:
                return getSequence3();
            case 30:
                return getSequence4();
            default:
                return null;
        }
    }

    private void initTree() {

        // Cleared first so the list never holds more than one tree; with no provider it stays
        // empty.
        controlData.getElementsAsList().clear();

        BinaryTreePrivateServiceProvider sp = getCurrentImpl();

        if (sp == null) {
            return;
        }

        AbstractBinaryTree<Integer> tree = sp.getNewTree();

        if (tree == null) {
            // Fallback when the provider returns no tree.
            tree = new BinaryTreeDummyImpl<Integer>();
        }

        // The tree becomes element 0, which the provider's insertValue and removeValue and also
        // isTreeEmpty read.
        controlData.addElement(tree);

    }

    public void reset() {
        initTree();
    }

    public void insertValue(Integer value) {

        // Creates the working tree on first use.
        if (controlData.getElementsAsList().size() < 1) {
            initTree();
        }

        currentServiceProvider = getCurrentImpl();

        // Null, zero or negative values such as 0 or -3 are not passed on; the run is marked
        // finished instead.
        if (currentServiceProvider == null || value == null || value < 1) {
            controlData.setFinished(true);
            return;
        }

        // The provider reads the tree from the control data, so it must receive it before the
        // insert.
        currentServiceProvider.setParameter(controlData);
        currentServiceProvider.insertValue(value);

    }

    public void removeValue(Integer value) {

        if (controlData.getElementsAsList().size() < 1) {
            initTree();
        }

        currentServiceProvider = getCurrentImpl();

        if (currentServiceProvider == null || value == null || value < 1) {
            controlData.setFinished(true);
            return;
        }

        // Same order as for insertion: control data first, then the removal.
        currentServiceProvider.setParameter(controlData);
        currentServiceProvider.removeValue(value);
    }

    public boolean isTreeEmpty() {
        // No tree yet counts as empty, as does a tree whose root is null.
        if (controlData.getElementsAsList().size() < 1) {
            return true;
        }

        return ((AbstractBinaryTree<Integer>) controlData.getElementsAsList().get(0))
                .getRoot() == null;
    }

    public void startSequence() {

        // A new sequence starts only if no thread has started yet or the previous one has ended.
        if (algorithmThread == null || !algorithmThread.isAlive()) {
            if (algorithmThread != null) {
                // Detaches the finished thread so it can no longer trigger events here.
                algorithmThread.removePropertyChangeListener(this);
            }

            currentServiceProvider = getCurrentImpl();

            if (currentServiceProvider == null) {
                controlData.setFinished(true);
                return;
            }

            currentServiceProvider.setParameter(controlData);

            // Set by setSelectedSequence.
            Object value = controlData.getValue(Constants.BINARY_TREE_SEQUENCE);

            // Only an ArrayList starts a thread, because that is the type setSelectedSequence
            // stores and executeSequence checks for.
            if (value instanceof ArrayList<?>) {

                // The action constructor calls setAction on the provider, so executeSequence can
                // wait for each step.
                BinaryTreeAlgorithmAction action =
                        new BinaryTreeAlgorithmAction(currentServiceProvider);
                algorithmThread = new ControllerThread(controlData, action);
                algorithmThread.addPropertyChangeListener(this);
                algorithmThread.start();
            }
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
        /*
         * Forwards a graphics change of the algorithm thread to the listeners of this controller.
         */
        if (evt.getPropertyName().equals(ControllerThread.GRAPHICS_OBJECT_CHANGED)) {
            // Both values are null, so PropertyChangeSupport does not skip the event as unchanged.
            pcs.firePropertyChange(GRAPHICS_OBJECT_CHANGED, null, null);
        }
    }

    /*
     * Algorithm-sequences.
     */
    private List<TreeOperation<Integer>> getSequence1() {

        // Each list has the same values, in the same order, as the string under the matching key
        // in getSequences.
        List<TreeOperation<Integer>> result = new ArrayList<TreeOperation<Integer>>();

        result.add(new TreeOperation<Integer>(10, 1, INSERTSTR + "10."));
        result.add(new TreeOperation<Integer>(5, 1, INSERTSTR + "5."));
        result.add(new TreeOperation<Integer>(15, 1, INSERTSTR + "15."));

        return result;
    }

    private List<TreeOperation<Integer>> getSequence2() {

        List<TreeOperation<Integer>> result = new ArrayList<TreeOperation<Integer>>();

        result.add(new TreeOperation<Integer>(10, 1, INSERTSTR + "10."));
        result.add(new TreeOperation<Integer>(5, 1, INSERTSTR + "5."));
        result.add(new TreeOperation<Integer>(15, 1, INSERTSTR + "15."));
        result.add(new TreeOperation<Integer>(4, 1, INSERTSTR + "4."));
        result.add(new TreeOperation<Integer>(6, 1, INSERTSTR + "6."));
        result.add(new TreeOperation<Integer>(14, 1, INSERTSTR + "14."));
        result.add(new TreeOperation<Integer>(16, 1, INSERTSTR + "16."));

        return result;
    }

    private List<TreeOperation<Integer>> getSequence3() {

        List<TreeOperation<Integer>> result = new ArrayList<TreeOperation<Integer>>();

        result.add(new TreeOperation<Integer>(10, 1, INSERTSTR + "10."));
        result.add(new TreeOperation<Integer>(15, 1, INSERTSTR + "15."));
        result.add(new TreeOperation<Integer>(20, 1, INSERTSTR + "20."));
        result.add(new TreeOperation<Integer>(14, 1, INSERTSTR + "14."));
        result.add(new TreeOperation<Integer>(16, 1, INSERTSTR + "16."));

        return result;
    }

    private List<TreeOperation<Integer>> getSequence4() {

        List<TreeOperation<Integer>> result = new ArrayList<TreeOperation<Integer>>();

        result.add(new TreeOperation<Integer>(10, 1, INSERTSTR + "10."));
        result.add(new TreeOperation<Integer>(5, 1, INSERTSTR + "5."));
        result.add(new TreeOperation<Integer>(8, 1, INSERTSTR + "8."));
        result.add(new TreeOperation<Integer>(3, 1, INSERTSTR + "3."));
        result.add(new TreeOperation<Integer>(1, 1, INSERTSTR + "1."));
        result.add(new TreeOperation<Integer>(4, 1, INSERTSTR + "4."));
        result.add(new TreeOperation<Integer>(7, 1, INSERTSTR + "7."));
        result.add(new TreeOperation<Integer>(6, 1, INSERTSTR + "6."));

        return result;
    }

    public void setSelectedSequence(Integer key) {

        List<TreeOperation<Integer>> list = new ArrayList<TreeOperation<Integer>>();
        // insertionSequences is only created by getSequences, so that method must have run before
        // this one.
        String currentSeqStr = insertionSequences.get(key);

        // An unknown key or an empty string leaves the stored sequence as it was.
        if (currentSeqStr == null) {
            return;
        }

        if (currentSeqStr.length() < 1) {
            return;
        }

        String delimiter = ",";
        // "10, 5, 15" splits into "10", " 5" and " 15"; after trim these parse to 10, 5 and 15,
        // and a piece that is not a number throws NumberFormatException.
        String[] strArr = currentSeqStr.split(delimiter);

        for (int i = 0; i < strArr.length; i++) {
            list.add(new TreeOperation<Integer>(Integer.parseInt(strArr[i].trim()), 1));
        }

        // Stored as an ArrayList so that startSequence and executeSequence accept it.
        controlData.setValue(Constants.BINARY_TREE_SEQUENCE, list);
    }
}
