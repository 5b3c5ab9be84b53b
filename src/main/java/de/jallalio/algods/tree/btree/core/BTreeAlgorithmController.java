package de.jallalio.algods.tree.btree.core;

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
import java.util.Map;

public class BTreeAlgorithmController extends AlgorithmControllerTemplate
        implements PropertyChangeListener
{

    /**
     * This is an information-ID which is sent to registered PropertyChangeListeners.
     * <p>
     * If a listener object is notified that the graphics object has been changed, this graphical
     * information can be displayed.
     * </p>
     */
    public static final String GRAPHICS_OBJECT_CHANGED = "tree.binary.graphics.changed";

    /** Control data object which is built and retrieved by the serviceProviders. */
    private ControlData<AbstractBTree<Integer>> controlData;

    public static enum BTreeScenarios
    {
        EX1, EX2, EX3, EX4, EX5
    };

    /** Possible thread for algorithm steps which controls the selected algorithm. */
    private ControllerThread algorithmThread = null;

    /**
     * set current service provider
     */
    private BTreePrivateServiceProvider currentServiceProvider;

    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    private Map<BTreeScenarios, String> insertionSequences = null;

    public BTreeAlgorithmController(
            ControlData<AbstractBTree<Integer>> controlData)
    {
        super(BTreePrivateServiceProvider.class);

        if (controlData == null)
        {
            throw new InvalidParameterException(
                    "ControlData<AbstractBTree<Integer>> controlData must not be null.");
        }
        this.controlData = controlData;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        if (evt.getPropertyName().equals(ControllerThread.GRAPHICS_OBJECT_CHANGED))
        {
            pcs.firePropertyChange(GRAPHICS_OBJECT_CHANGED, null, null);
        }
    }

    @Override
    protected BTreePrivateServiceProvider getCurrentImpl()
    {
        AlgorithmServiceProvider ci = super.getCurrentImpl();
        if (ci instanceof BTreePrivateServiceProvider)
        {
            return (BTreePrivateServiceProvider) ci;
        }
        return null;
    }

    public Map<BTreeScenarios, String> getSequences()
    {
        if (insertionSequences == null)
        {
            insertionSequences = new LinkedHashMap<>();
            insertionSequences.put(BTreeScenarios.EX1, "10, 5, 15");
            insertionSequences.put(BTreeScenarios.EX2, "10, 5, 15, 4, 6, 14, 16");
            insertionSequences.put(BTreeScenarios.EX3, "10, 15, 20, 14, 16");
            insertionSequences.put(BTreeScenarios.EX4, "10, 5, 8, 3, 1, 4, 7, 6");
            insertionSequences.put(BTreeScenarios.EX5,
                    "1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18");
        }
        return insertionSequences;
    }

    /**
     * Deletes all trees from controlData and adds a new empty tree from the current service
     * provider, if there is one.
     */
    public void reset()
    {
        controlData.getElementsAsList().clear();
        BTreePrivateServiceProvider sp = getCurrentImpl();
        if (sp == null)
        {
            return;
        }
        AbstractBTree<Integer> tree = sp.getNewTree();
        controlData.addElement(tree);
    }

    /**
     * Instruct a service provider to insert a value into the B-tree.
     *
     * @param value
     *        Value, which is to be inserted into the tree.
     */
    public void insertValue(Integer value)
    {
        if (controlData.getElementsAsList().size() < 1)
        {
            this.reset();
        }

        currentServiceProvider = getCurrentImpl();

        if (currentServiceProvider == null || value == null)
        {
            controlData.setFinished(true);
            return;
        }

        if (value < 1)
        {
            controlData.setFinished(true);
            return;
        }

        currentServiceProvider.setParameter(controlData);
        currentServiceProvider.insertValue(value);
    }

    /**
     * This methods starts the insert-sequence stored in controlData in a background thread.
     * <p>
     * Please note that someone has to listen to the property GRAPHICS_OBJECT_CHANGED to display
     * the changed output data.
     * </p>
     *
     * @param seqID
     *        preferred sequence
     */
    public void startInsertSequence(Integer seqID)
    {
        // already running Threads?
        if (algorithmThread == null || algorithmThread.isAlive() == false)
        {
            // detach from the previous ControllerThread-Object
            if (algorithmThread != null)
            {
                algorithmThread.removePropertyChangeListener(this);
            }
            // we need a ServiceProvider for this
            currentServiceProvider = getCurrentImpl();
            if (currentServiceProvider == null)
            {
                controlData.setFinished(true);
                return;
            }

            currentServiceProvider.setParameter(controlData);

            algorithmThread = new ControllerThread(controlData,
                    new BTreeAlgorithmAction(currentServiceProvider));

            // monitor the thread
            algorithmThread.addPropertyChangeListener(this);

            // start background process
            algorithmThread.start();
        }
    }

    /**
     * For the JPanel: Instruct the controller, which sequence should be used/set to controlData.
     *
     * @param key
     *        key, which represents the sequence
     */
    public void setSelectedSequence(BTreeScenarios key)
    {
        ArrayList<TreeOperation<Integer>> list = new ArrayList<>();

        // retrieve list by key
        String currentSeqStr = getSequences().get(key);
        if (currentSeqStr == null)
        {
            return;
        }

        if (currentSeqStr.length() < 1)
        {
            return;
        }

        String delimiter = ",";
        String strArr[] = currentSeqStr.split(delimiter);
        for (int i = 0; i < strArr.length; i++)
        {
            list.add(new TreeOperation(Integer.parseInt(strArr[i].trim()), 1));
        }

        // put the list into the controldata so that is can be used inside the ActionProvider
        controlData.setValue(Constants.B_TREE_SEQUENCE, list);
    }

    public void removeValue(Integer nv)
    {
        // this is just a stub, removing is not implemented
        System.out.println(this.toString() + " remove " + nv + ". Sorry thats not really implemented");
    }

    /**
     * Check if there is a Tree List in controlData.
     *
     * @return boolean value; Are there Trees in controlData (true) or not?
     */
    public boolean isTreeEmpty()
    {
        return controlData.getElementsAsList().size() > 0;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        pcs.removePropertyChangeListener(listener);
    }
}
