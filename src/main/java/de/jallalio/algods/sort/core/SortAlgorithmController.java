/*
 * Prepares and runs the sort visualization. reset builds the element list in ControlData from the
 * quantity and sequence parameters. play wraps the current implementation in a SortAlgorithmAction
 * and runs it on a ControllerThread, using the algorithm id stored in ControlData. Graphics change
 * events from that thread are fired again as this controller's own GRAPHICS_OBJECT_CHANGED to
 * listeners registered here.
 */
package de.jallalio.algods.sort.core;

import de.jallalio.atp.core.automation.ControlData;
import de.jallalio.atp.core.automation.ControllerThread;
import de.jallalio.atp.core.main.AlgorithmControllerTemplate;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.security.InvalidParameterException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SortAlgorithmController extends AlgorithmControllerTemplate
        implements PropertyChangeListener {

    public static final String GRAPHICS_OBJECT_CHANGED = "sort.graphics.changed";

    private ControlData<SortElement> controlData;

    /**
     * At most one sort runs at a time; a new thread is created only after the previous one has
     * finished.
     */
    private ControllerThread algorithmThread = null;
    private Map<Integer, String> sortAlgorithms = null;
    private Map<Integer, String> sequences = null;
    private SortPrivateServiceProvider currentServiceProvider;

    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public SortAlgorithmController(ControlData<SortElement> controlData) {
        super(SortPrivateServiceProvider.class);
        if (controlData == null) {
            throw new InvalidParameterException("ControlData<SortElement> controlData must not be null.");
        }
        this.controlData = controlData;
    }

    @Override
    protected SortPrivateServiceProvider getCurrentImpl() {
        // An implementation of any other type yields null, which play treats as nothing to run.
        AlgorithmServiceProvider ci = super.getCurrentImpl();
        if (ci instanceof SortPrivateServiceProvider) {
            return (SortPrivateServiceProvider) ci;
        } else {
            return null;
        }
    }

    /**
     * Built once on first call; the keys are the algorithm ids that SortAlgorithmAction switches
     * on, and the map keeps them in insertion order.
     */
    public Map<Integer, String> getSortAlgorithms() {
        if (sortAlgorithms == null) {
            sortAlgorithms = new LinkedHashMap<>();
            sortAlgorithms.put(0, "Bubble sort");
            sortAlgorithms.put(20, "Insert sort");
            sortAlgorithms.put(30, "Merge sort");
            sortAlgorithms.put(40, "Quick sort");
            sortAlgorithms.put(50, "Selection sort");
            sortAlgorithms.put(60, "Shaker sort");
            sortAlgorithms.put(70, "Shell sort");
        }
        return sortAlgorithms;
    }

    /**
     * The keys are the sequence codes that initElements switches on.
     */
    public Map<Integer, String> getSequences() {
        if (sequences == null) {
            sequences = new LinkedHashMap<>();
            sequences.put(0, "Random");
            sequences.put(10, "Best case");
            sequences.put(11, "Worst case");
            sequences.put(20, "Sequence 1");
            sequences.put(21, "Sequence 2");
            sequences.put(22, "Sequence 3");
        }
        return sequences;
    }

    private void initElements() {
        // parameter
        int sequence = controlData.getValueAsInteger(Constants.SORT_SEQUENCE_ID, 1);
        // With no stored sequence the default 1 matches no case, so the default branch shuffles by
        // time.
        int quantityElements = controlData.getValueAsInteger(Constants.SORT_ELEMENTS_QUANTITY_ID, 1);

        // Each reset creates a new SortRuntimeResult that every new element shares, so counts
        // start again from zero.
        controlData.resetElements();

        // The fixed seed gives the same colours on every reset; nextInt(255) yields channel values
        // 0 to 254.
        Random rand = new Random(0);
        SortRuntimeResult runtimeResult = new SortRuntimeResult();
        controlData.setValue(Constants.SORT_RUNTIME_RESULT_ID, runtimeResult);

        // Add elements
        int maxColor = 255;
        for(int i = 0; i < quantityElements; i++) {
            // Elements get values 1 to quantity in ascending order, so the list starts sorted and
            // the sequence step reorders it.
            controlData.addElement(new SortElement(1 + i, " ", new Color(rand.nextInt(maxColor), rand.nextInt(maxColor), rand.nextInt(maxColor)), runtimeResult));
        }

        // Set sequence
        switch (sequence) {
            case 0:
                // A time seed gives a new order on each reset, while codes 20 to 22 use fixed
                // seeds and repeat their order.
                randomizeSequence(System.currentTimeMillis());
                break;
            case 10:
                // best case = sorted sequence
                break;
            case 11:
                invertSequence();
                break;
            case 20:
                randomizeSequence(1);
                break;
            case 21:
                randomizeSequence(2);
                break;
            case 22:
                randomizeSequence(3);
                break;
            default:
                randomizeSequence(System.currentTimeMillis());
                break;
            }
    }

    private void randomizeSequence(long seed) {
        Random rand = new Random(seed);
        List<SortElement> elements = controlData.getElementsAsList();
        // Fisher-Yates from the front: each position i swaps with a random j in 0..i. The order
        // only changes if getElementsAsList returns the stored list rather than a copy.
        for (int i = 1; i < elements.size(); i++)
        {
            int j = rand.nextInt(i + 1);
            Collections.swap(elements, i, j);
        }
    }

    private void invertSequence() {
        List<SortElement> elements = controlData.getElementsAsList();
        // Swaps from both ends toward the middle. With 5 elements it swaps (0,4) and (1,3), and
        // stops at i = j = 2.
        for (int i = 0, j = elements.size() - 1; i < elements.size() && i < j; i++, j--)
        {
            Collections.swap(elements, i, j);
        }
    }

    public void reset() {
        initElements();
    }

    public void play() {
        // A play call while a sort thread is alive is ignored.
        if (algorithmThread == null || !algorithmThread.isAlive()) {
            if (algorithmThread != null) {
                // The finished thread is detached so its events are no longer forwarded.
                algorithmThread.removePropertyChangeListener(this);
            }

            currentServiceProvider = getCurrentImpl();
            if (null == currentServiceProvider) {
                // Without a usable implementation the run is marked finished at once.
                controlData.setFinished(true);
                return;
            }
            // The provider needs the control data before the action is built, because its start
            // methods read the elements from it.
            currentServiceProvider.setParameter(controlData);
            // With no stored algorithm the default 0 selects bubble sort.
            int algo = controlData.getValueAsInteger(Constants.SORT_ALGORITHM_ID, 0);
            algorithmThread = new ControllerThread(controlData, new SortAlgorithmAction(currentServiceProvider, algo));
            algorithmThread.addPropertyChangeListener(this);
            algorithmThread.start();
        }
    }

    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    public void propertyChange(final PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals(ControllerThread.GRAPHICS_OBJECT_CHANGED)) {
            // With both old and new values null, PropertyChangeSupport always delivers the event,
            // so every repeated graphics change is forwarded.
            pcs.firePropertyChange(
                    GRAPHICS_OBJECT_CHANGED, null, null);
        }
    }

}
