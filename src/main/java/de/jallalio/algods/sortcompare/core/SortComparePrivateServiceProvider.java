package de.jallalio.algods.sortcompare.core;

import de.jallalio.algods.sortcompare.ui.SortCompareDisplayProvider;
import de.jallalio.atp.core.annotations.ModuleDefinition;
import de.jallalio.atp.core.automation.ControlData;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@ModuleDefinition(id = SortComparePrivateServiceProvider.MODULE_ID, name = "Sort compare", category = "Sorting", entrypoint = SortCompareDisplayProvider.class)
public abstract class SortComparePrivateServiceProvider implements
        AlgorithmServiceProvider {

    public static final String MODULE_ID = "de.jallalio.algo.sortcompare";

    /*
     * Attribute controlData als Referenz aufs eigentliche Datenobjekt
     * controlData
     */
    private ControlData<SortCompareElement> controlData = null;


    /*
     * Aktuelles Laufzeitergebnis, nimmt die etwaigen Vergleiche und Tauschzaehler auf
     */
    private SortCompareRuntimeResult currentRuntimeResult;

    /**
     * list speichert die vom Algorithmus zu bearbeitende Liste zwischen, muss
     * dem abgeleitetem Algorithmus bekannt sein
     */
    private List<SortCompareElement> elements;

    private List<SortCompareElement> mergeSortContainer;

    /**
     * Liefert die Liste auf der die Algorithmen arbeiten.
     */
    public List<SortCompareElement> getElements() {
        return elements;
    }

    /**
     * Liefert die Hilfsliste für den Mergesort, gleich lang wie
     * {@link #getElements()}.
     */
    public List<SortCompareElement> getMergeSortContainer() {
        return mergeSortContainer;
    }

    /**
     * Bubblesort
     *
     */
    protected abstract void bubbleSort();

    /**
     * Gnomesort
     *
     */
    protected abstract void gnomeSort();

    /**
     * Insertsort
     *
     */
    protected abstract void insertSort();

    /**
     * Das Sortierverfahren aus Java
     *
     */
    protected abstract void javaSort();

    /**
     * Mergesort, es genügt diesen Algorithmus aufzurufen um zu starten
     */
    protected abstract void mergeSort(int left, int right);

    /**
     * Merge -Funktion, gehört zu Mergesort dazu
     */
    protected abstract void merge(int left, int right);

    /**
     * Quicksort, es reicht diesen Algorithmus aufzurufen, um zu starten
     */
    protected abstract void quickSort(int left, int right);

    /**
     * Selectionsort
     *
     */
    protected abstract void selectionSort();

    /**
     * Shakersort
     *
     */
    protected abstract void shakerSort();

    /**
     * Shellsort
     *
     */
    protected abstract void shellSort();



    /**
     * Startet Bubblesort und misst die Laufzeit
     *
     */
    public void startBubbleSort(int id) {

        if (controlData.isInterrupted()) {
            return;
        }
        beforeAlgoStart();
        long startTime = System.nanoTime();
        bubbleSort();
        currentRuntimeResult.setRuntime(System.nanoTime() - startTime);
        addToResults(id);
    }

    /**
     * Startet Gnomesort und misst die Laufzeit
     *
     */
    public void startGnomeSort(int id) {

        if (controlData.isInterrupted()) {
            return;
        }
        beforeAlgoStart();
        long startTime = System.nanoTime();
        gnomeSort();
        currentRuntimeResult.setRuntime(System.nanoTime() - startTime);
        addToResults(id);
    }

    /**
     * Startet Insertsort und misst die Laufzeit
     *
     */
    public void startInsertSort(int id) {

        if (controlData.isInterrupted()) {
            return;
        }
        beforeAlgoStart();
        long startTime = System.nanoTime();
        insertSort();
        currentRuntimeResult.setRuntime(System.nanoTime() - startTime);
        addToResults(id);
    }

    /**
     * Startet das Sortierverfahren aus Java und misst die Laufzeit
     *
     */
    public void startJavaSort(int id) {

        if (controlData.isInterrupted()) {
            return;
        }
        beforeAlgoStart();
        long startTime = System.nanoTime();
        javaSort();
        currentRuntimeResult.setRuntime(System.nanoTime() - startTime);
        addToResults(id);
    }

    /**
     * Startet Mergesort und misst die Laufzeit
     */
    public void startMergeSort(int id) {

        if (controlData.isInterrupted()) {
            return;
        }
        beforeAlgoStart();
        int s = elements.size();
        /*
         * Fülle das Mergesortarray mit Elementen, die immer auf NULL gesetzt
         * sind. Nur so kann ein set im Array erfolgen
         */
        mergeSortContainer = new ArrayList<SortCompareElement>(s);
        for (int i = 0; i < s; i++) {
            mergeSortContainer.add(null);
        }
        long startTime = System.nanoTime();
        mergeSort(0, s - 1);
        currentRuntimeResult.setRuntime(System.nanoTime() - startTime);
        addToResults(id);

    }

    /**
     * Startet Quicksort und misst die Laufzeit
     */
    public void startQuickSort(int id) {

        if (controlData.isInterrupted()) {
            return;
        }
        beforeAlgoStart();
        long startTime = System.nanoTime();
        quickSort(0, elements.size() - 1);
        currentRuntimeResult.setRuntime(System.nanoTime() - startTime);
        addToResults(id);

    }

    /**
     * Startet Selectionsort und misst die Laufzeit
     *
     */
    public void startSelectionSort(int id) {

        if (controlData.isInterrupted()) {
            return;
        }
        beforeAlgoStart();
        long startTime = System.nanoTime();
        selectionSort();
        currentRuntimeResult.setRuntime(System.nanoTime() - startTime);
        addToResults(id);
    }

    /**
     * Startet Shakersort und misst die Laufzeit
     *
     */
    public void startShakerSort(int id) {

        if (controlData.isInterrupted()) {
            return;
        }
        beforeAlgoStart();
        long startTime = System.nanoTime();
        shakerSort();
        currentRuntimeResult.setRuntime(System.nanoTime() - startTime);
        addToResults(id);
    }

    /**
     * Startet Shellsort und misst die Laufzeit
     *
     */
    public void startShellSort(int id) {

        if (controlData.isInterrupted()) {
            return;
        }
        beforeAlgoStart();
        long startTime = System.nanoTime();
        shellSort();
        currentRuntimeResult.setRuntime(System.nanoTime() - startTime);
        addToResults(id);
    }

    /**
     * Die Referenz für das Datenobjekt
     */
    public void setParameter(ControlData<SortCompareElement> controlData) {
        if (controlData == null) {
            throw new InvalidParameterException("ControlData<SortCompareElement> controlData must not be null.");
        }
        this.controlData = controlData;
    }

    /**
     * Before each algorithm, the list elements is initialized to the current
     * listelements as a copy and the resultobject is set up.
     */
    private void beforeAlgoStart() {
        elements = controlData.getElementsAsListCopy();
        currentRuntimeResult = new SortCompareRuntimeResult();
    }

    /**
     * After each algorithm it's results will be added to the results map
     * 
     * @param algorithmId
     *            The algorithmId that will map to it's result.
     */
    private void addToResults(Integer algorithmId) {
        @SuppressWarnings("unchecked")
        HashMap<Integer, SortCompareRuntimeResult> results = (HashMap<Integer, SortCompareRuntimeResult>) controlData
                .getValue(Constants.SORTCOMPARE_RUNTIME_RESULT);
        results.put(algorithmId, currentRuntimeResult);
    }

    /**
     * Tauscht die SortCompareElemente, wenn die Indizes dafuer gueltig sind.
     *
     * @param first
     *            Erster Index
     * @param second
     *            zweiter Index
     */
    protected boolean swap(int first, int second) {
        
        int last = elements.size() - 1;
        
        if (first < 0 || second < 0 || first > last || second > last) {
            return false;
        }
        
        Collections.swap(elements, first, second);
        return true;

    }

    /**
     * Erhoeht den Vergleichszaehler in der currentRuntime.
     */
    protected void incrementCompare() {
        currentRuntimeResult.incrementCompares();
    }

    /**
     * Erhoeht den Tauschzaehler in der currentRuntime.
     */
    protected void incrementSwap() {
        currentRuntimeResult.incrementSwaps();
    }

}
