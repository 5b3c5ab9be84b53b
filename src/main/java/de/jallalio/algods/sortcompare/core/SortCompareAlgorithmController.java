package de.jallalio.algods.sortcompare.core;

import de.jallalio.atp.core.automation.ControlData;
import de.jallalio.atp.core.automation.ControllerThread;
import de.jallalio.atp.core.main.AlgorithmControllerTemplate;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.security.InvalidParameterException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SortCompareAlgorithmController extends AlgorithmControllerTemplate
        implements PropertyChangeListener {


    public static final String GRAPHICS_OBJECT_CHANGED = "sortcompare.graphics.changed"; //$NON-NLS-1$
    public static final String ALGORITHM_CHANGED = "sortcompare.algorithm.changed"; //$NON-NLS-1$

    /**
     * Reference auf das Datenobjekt.
     */
    private ControlData<SortCompareElement> controlData;

    /**
     * Refereenz auf den Algorithmus.
     */
    private ControllerThread algorithmThread = null;

    /**
     * Map mit allen das Modul betreffenden Sortieralgorithmen.
     */
    private Map<Integer, String> sortAlgorithms = null;

    /**
     * Map mit allen das Modul betreffenden Folgekonstellationen.
     */
    private Map<Integer, String> sequences = null;

    /**
     * Referenz auf den jetzigen Serviceprovider.
     */
    private SortComparePrivateServiceProvider currentServiceProvider;

    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    /**
     * Runs the sort algorithms of the current SortComparePrivateServiceProvider
     * asynchronously and forwards their events.
     *
     * @param controlData
     * Throws a InvalidParameterExceptiom if controlData is null.
     *
     */
    public SortCompareAlgorithmController(ControlData<SortCompareElement> controlData) {

        super(SortComparePrivateServiceProvider.class);

        if (controlData == null) {
            throw new InvalidParameterException("ControlData<SortCompareElement> controlData must not be null.");
        }
        this.controlData = controlData;
    }

    @Override
    protected SortComparePrivateServiceProvider getCurrentImpl() {
        AlgorithmServiceProvider currentImpl = super.getCurrentImpl();
        if (currentImpl instanceof SortComparePrivateServiceProvider) {
            return (SortComparePrivateServiceProvider) currentImpl;
        }
        return null;
    }

    /**
     * Liefert eine Liste mit den implementierten Sortierverfahren bestehend
     * aus einer eindeutigen Id und einer Beschreibung die SortieralgorithmenInfo widerspiegelt.
     *
     * @return Id und Namen der Sortieralgorithmenarten
     */
    public Map<Integer, String> getSortAlgorithms() {

        if (sortAlgorithms == null) {
            sortAlgorithms = new LinkedHashMap<Integer, String>();
            sortAlgorithms.put(Integer.valueOf(0),
                    "Bubble sort");
            sortAlgorithms.put(Integer.valueOf(10),
                    "Gnome sort");
            sortAlgorithms.put(Integer.valueOf(20),
                    "Insert sort");
            sortAlgorithms.put(Integer.valueOf(30),
                    "Java sort");
            sortAlgorithms.put(Integer.valueOf(40),
                    "Merge sort");
            sortAlgorithms.put(Integer.valueOf(50),
                    "Quick sort");
            sortAlgorithms.put(Integer.valueOf(60),
                    "Selection sort");
            sortAlgorithms.put(Integer.valueOf(70),
                    "Shaker sort");
            sortAlgorithms.put(Integer.valueOf(80),
                    "Shell sort");
        }
        return sortAlgorithms;
    }

    /**
     * Liefert eine Liste mit den implementierten Folgen und deren Besonderheiten, die SequenzenInfo widerspiegelt
     *
     * @return Id und Namen der Sequenzenarten
     */
    public Map<Integer, String> getSequences() {

        if (sequences == null) {
            sequences = new LinkedHashMap<Integer, String>();

            sequences.put(Integer.valueOf(0),
                    "Random");
            sequences.put(Integer.valueOf(10),
                    "Best case");
            sequences.put(Integer.valueOf(11),
                    "Worst case");
            sequences.put(
                    Integer.valueOf(20),
                    "Sequence 1");
            sequences.put(
                    Integer.valueOf(21),
                    "Sequence 2");
            sequences.put(
                    Integer.valueOf(22),
                    "Sequence 3");

        }
        return sequences;
    }

    /**
     * Initialisiert die dazugehoerigen Sortierelemente indem es eine Liste erzeugt und entsprechend deren Sequenz
     * Standardsequenz ist 1,2,3,4,...
     */
    private void initElements() {
        // Folge lesen
        int sequence = controlData.getValueAsInteger(
                Constants.SORTCOMPARE_SEQUENCE, 1);

        // Anzahl der Elemente lesen
        int quantityElements = controlData.getValueAsInteger(
                Constants.SORTCOMPARE_ELEMENTS_QUANTITY, 1);

        // Nur die gespeicherte Elementliste wird geleert
        controlData.resetElements();
        // Speichert die laufzeitergebnisse
        controlData.setValue(Constants.SORTCOMPARE_RUNTIME_RESULT, new HashMap<Integer, SortCompareRuntimeResult>());

        // Standardsequenz wird erzeugt
        for (int i = 0; i < quantityElements; i++) {
            controlData.addElement(new SortCompareElement(1 + i));
        }

        /*
         * Es wird je nach Folge die Folgekonstellation erzeugt
         */
        switch (sequence) {
            case 0:
                // Zufällige Liste wird erzeugt
                randomizeSequence(System.currentTimeMillis());
                break;
            case 20:
                // Immer gleiche Folge wird erzeugt
                randomizeSequence(1);
                break;
            case 21:
                // Immer gleiche Folge wird erzeugt
                randomizeSequence(2);
                break;
            case 22:
                // Immer gleiche Folge wird erzeugt
                randomizeSequence(3);
                break;
            case 10:
                // Standardliste ist Bestcase
                break;
            case 11:
                // Invertierte Liste ist Worstcase
                invertSequence();
                break;
            default: // zufällige Folge wird als Default genutzt
                randomizeSequence(System.currentTimeMillis());
                break;
        }
    }

    /**
     * Shuffles the list of elements with a seeded random generator
     *
     * @param seed
     * the seed value to provide comparable sequences
     */
    private void randomizeSequence(long seed) {

        Random rand = new Random(seed);
        List<SortCompareElement> elements = controlData.getElementsAsList();

        for (int i = 1; i < elements.size(); i++) {
            int j = rand.nextInt(i + 1);

            Collections.swap(elements, i, j);
        }
    }

    /**
     * Reverses the order of the element list in place
     */
    private void invertSequence() {

        List<SortCompareElement> elements = controlData.getElementsAsList();

        for (int i = 0, j = elements.size() - 1; i < elements.size() && i < j; i++, j--) {
            Collections.swap(elements, i, j);
        }

    }

    /**
     * Erzeugt die Sortierelemente neu.
     */
    public void reset() {
        initElements();
    }

    /**
     * Startet die übergebenen Algorithmen nacheinander in einem eigenen Thread,
     * sofern keiner mehr läuft.
     * @param algorithmIds A list containing the algorithm IDs in order
     */
    public void start(List<Integer> algorithmIds) {
        if (algorithmThread == null || !algorithmThread.isAlive()) {
            if (algorithmThread != null) {
                algorithmThread.removePropertyChangeListener(this);
            }
            currentServiceProvider = getCurrentImpl();
            if (currentServiceProvider == null) {
                controlData.setFinished(true);
                return;
            }
            currentServiceProvider.setParameter(controlData);

            SortCompareAlgorithmAction action = new SortCompareAlgorithmAction(currentServiceProvider, algorithmIds);
            action.addPropertyChangeListener(this);

            algorithmThread = new ControllerThread(controlData, action);
            algorithmThread.addPropertyChangeListener(this);
            algorithmThread.start();
        }
    }

    /**
     * PropertyChangeEvents werden hier den benachbarten Klassen weiter vermittelt
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    /**
     * PropertyChangeEvents werden hier den benachbarten Klassen weiter vermittelt
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {

        if (evt.getPropertyName().equals(ControllerThread.GRAPHICS_OBJECT_CHANGED)) {
            pcs.firePropertyChange(GRAPHICS_OBJECT_CHANGED, null, null);

        } else if (evt.getPropertyName().equals(SortCompareAlgorithmAction.ALGORITHM_CHANGED)) {
            pcs.firePropertyChange(ALGORITHM_CHANGED, null, evt.getNewValue());

        } else if (evt.getPropertyName().equals(SortCompareAlgorithmAction.ALGORITHM_FINISHED)) {
            pcs.firePropertyChange(GRAPHICS_OBJECT_CHANGED, null, null);

        }



    }

}
