/*
 * Runs a list of sort-compare algorithms one after another on one
 * SortComparePrivateServiceProvider. For each known id it fires ALGORITHM_CHANGED with the id,
 * calls the matching start method, then fires ALGORITHM_FINISHED; unknown ids fire nothing. After
 * every id, known or not, it calls waitForNextStep before the next one. The controller registers
 * as listener and forwards these events to the UI.
 */
package de.jallalio.algods.sortcompare.core;

import de.jallalio.atp.core.automation.ActionProvider;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.List;

class SortCompareAlgorithmAction extends ActionProvider {

    /** PropertyChange - Konstanten **/
    public static final String ALGORITHM_CHANGED = "sortcompare.action.algorithm.changed"; //$NON-NLS-1$
    public static final String ALGORITHM_FINISHED = "sortcompare.action.algorithm.finished"; //$NON-NLS-1$

    private SortComparePrivateServiceProvider serviceProvider;
    /**
     * Ids to run, in order. The switch accepts the multiples of ten from 0 to 80; any other id is
     * skipped.
     */
    private List<Integer> algorithmIds;

    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    /**
     * Only the reference is stored, so changes to the list made before startAction are seen.
     */
    public SortCompareAlgorithmAction(SortComparePrivateServiceProvider serviceProvider, List<Integer> algorithmIds) {
        this.serviceProvider = serviceProvider;
        this.algorithmIds = algorithmIds;
    }

    @Override
    public void startAction() {


        for (Integer algorithmId : algorithmIds) {
            // Switching on an Integer unboxes it, so a null entry throws NullPointerException.
            switch (algorithmId) {
                case 0:
                    algorithmChanged(algorithmId);
                    // If ControlData is already interrupted, the start method returns at once, but
                    // both events are still fired.
                    serviceProvider.startBubbleSort(algorithmId);
                    algorithmFinished();
                    break;
                case 10:
                    algorithmChanged(algorithmId);
                    serviceProvider.startGnomeSort(algorithmId);
                    algorithmFinished();
                    break;
                case 20:
                    algorithmChanged(algorithmId);
                    serviceProvider.startInsertSort(algorithmId);
                    algorithmFinished();
                    break;
                case 30:
                    algorithmChanged(algorithmId);
                    serviceProvider.startJavaSort(algorithmId);
                    algorithmFinished();
                    break;
                case 40:
                    algorithmChanged(algorithmId);
                    serviceProvider.startMergeSort(algorithmId);
                    algorithmFinished();
                    break;
                case 50:
                    algorithmChanged(algorithmId);
                    serviceProvider.startQuickSort(algorithmId);
                    algorithmFinished();
                    break;
                case 60:
                    algorithmChanged(algorithmId);
                    serviceProvider.startSelectionSort(algorithmId);
                    algorithmFinished();
                    break;
                case 70:
                    algorithmChanged(algorithmId);
                    serviceProvider.startShakerSort(algorithmId);
                    algorithmFinished();
                    break;
                case 80:
                    algorithmChanged(algorithmId);
                    serviceProvider.startShellSort(algorithmId);
                    algorithmFinished();
                    break;
                default:
                    break;
            }
            // Runs after every id, including skipped ones.
            waitForNextStep();

        }
    }

    /**
     * Meldet den Wechsel auf den Algorithmus mit der übergebenen ID.
     */
    private void algorithmChanged(Integer algorithmId) {
        // With a null old value PropertyChangeSupport fires every time, so a repeated id is
        // reported again.
        pcs.firePropertyChange(ALGORITHM_CHANGED, null, algorithmId);
    }

    /**
     * Erzeugt ein "finished" Event.
     */
    private void algorithmFinished() {
        // Both values are null, so the event always fires and carries no payload.
        pcs.firePropertyChange(ALGORITHM_FINISHED, null, null);
    }

    /**
     * PropertyChangeEvents werden hier den benachbarten Klassen weiter
     * vermittelt
     *
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    /**
     * PropertyChangeEvents werden hier den benachbarten Klassen weiter
     * vermittelt
     *
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

}
