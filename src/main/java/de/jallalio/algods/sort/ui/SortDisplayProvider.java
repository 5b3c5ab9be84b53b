/*
 * Swing view for the sort visualization. It builds a control panel, a central drawing panel and a
 * sort controller, all sharing one ControlData object, and it listens to events from all three.
 * Control panel actions start, step, stop or reset the run, and they push a changed algorithm,
 * sequence, element count or speed into ControlData. Events from the controller and from
 * ControlData trigger repaints and end-of-run handling. Settings are saved to and restored from
 * Properties, and init writes the same values into both the panel and ControlData before resetting
 * the controller.
 */
package de.jallalio.algods.sort.ui;

import de.jallalio.algods.sort.core.Constants;
import de.jallalio.algods.sort.core.SortAlgorithmController;
import de.jallalio.algods.sort.core.SortElement;
import de.jallalio.atp.core.automation.ControlData;
import de.jallalio.atp.core.automation.ControlDataBase;
import de.jallalio.atp.core.main.AppConstants;
import de.jallalio.atp.core.main.ModuleDisplayProvider;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

public final class SortDisplayProvider extends ModuleDisplayProvider
                                       implements PropertyChangeListener {
    public static final String ID = "de.jallalio.algo.sort.ui.SortDisplayProvider";

    /**
     * Keys under which writeProperties stores, and readProperties looks up, the module's settings.
     */
    private static final String SELECTED_IMPLEMENTATION = "sort.selected.implementation";
    private static final String SELECTED_ELEMENTS = "sort.selected.elements";
    private static final String SELECTED_SPEED = "sort.selected.speed";
    private static final String SELECTED_SEQUENCE = "sort.selected.sequence";
    private static final String SELECTED_ALGORITHM = "sort.selected.algorithm";

    /**
     * Defaults used at construction and whenever a stored setting is missing or cannot be parsed:
     * 20 elements, algorithm id 0, sequence id 0.
     */
    private static final int STANDARDELEMENTS = 20;
    private static final int STANDARDALGO = 0;
    private static final int STANDARDSEQUENCE = 0;

    private ControlPanel controlPanel;
    private DisplayPanel drawPanel;
    /**
     * The same instance is handed to the drawing panel and the controller, so all three objects
     * work on one set of elements and flags.
     */
    private ControlData<SortElement> controlData;
    private SortAlgorithmController algorithm;

    /**
     * The controller must exist before the panel's algorithm and sequence lists are filled from
     * it. init runs last because it writes into the panel, ControlData and controller created
     * above.
     */
    public SortDisplayProvider() {

        initComponents();

        setName("Sort visualization");

        controlPanel = new ControlPanel();
        controlPanel.addPropertyChangeListener(this);

        controlData = new ControlData<SortElement>();
        controlData.addPropertyChangeListener(this);

        drawPanel = new DisplayPanel(controlData);
        drawPanel.setBorder(new EtchedBorder());
        add(drawPanel, BorderLayout.CENTER);

        algorithm = new SortAlgorithmController(controlData);
        algorithm.addPropertyChangeListener(this);

        controlPanel.setAlgorithms(algorithm.getSortAlgorithms());
        controlPanel.setSequences(algorithm.getSequences());
        init(AppConstants.SPEED_SLIDER_DEFAULT_VALUE, STANDARDELEMENTS, STANDARDSEQUENCE,
            STANDARDALGO);
    }

    /**
     * Sets a 5-pixel empty margin and the BorderLayout that the constructor relies on to place the
     * drawing panel in CENTER.
     */
    private void initComponents() {
        int border = 5;
        setBorder(BorderFactory.createEmptyBorder(border, border, border,
            border));
        setLayout(new BorderLayout());
    }

    /**
     * Each value is stored as a string. Element count, algorithm and sequence come from
     * ControlData, so they reflect the last init or the last control panel change.
     */
    @Override
    protected void writeProperties(Properties properties) {
        properties.setProperty(SELECTED_IMPLEMENTATION,
                algorithm.getSelectedImplementation());
        properties.setProperty(SELECTED_ELEMENTS,
                controlData.getValue(Constants.SORT_ELEMENTS_QUANTITY_ID).toString());
        properties.setProperty(SELECTED_SPEED,
                Integer.valueOf(controlData.getSpeed()).toString());
        properties.setProperty(SELECTED_ALGORITHM,
                controlData.getValue(Constants.SORT_ALGORITHM_ID).toString());
        properties.setProperty(SELECTED_SEQUENCE,
                controlData.getValue(Constants.SORT_SEQUENCE_ID).toString());
    }

    @Override
    protected void readProperties(Properties properties) {

        String selectedImplementation = properties.getProperty(
                SELECTED_IMPLEMENTATION, "");
        String elementsString = properties.getProperty(SELECTED_ELEMENTS,
                Integer.valueOf(STANDARDELEMENTS).toString());
        String speedString = properties.getProperty(SELECTED_SPEED,
                Integer.valueOf(AppConstants.SPEED_SLIDER_DEFAULT_VALUE).toString());
        String algorithmString = properties.getProperty(SELECTED_ALGORITHM,
                Integer.valueOf(STANDARDALGO).toString());
        String sequenceString = properties.getProperty(SELECTED_SEQUENCE,
                Integer.valueOf(STANDARDSEQUENCE).toString());

        int elementsQuantity = STANDARDELEMENTS;
        int speed = AppConstants.SPEED_SLIDER_DEFAULT_VALUE;
        int currentAlgorithm = STANDARDALGO;
        int sequence = STANDARDSEQUENCE;

        // All four parses share one try block, so the first bad value keeps the results parsed
        // before it and leaves itself and the later ones at their defaults. For example, elements
        // "30" and speed "x" give 30 elements with default speed, algorithm 0 and sequence 0.
        try {
            elementsQuantity = Integer.parseInt(elementsString);
            speed = Integer.parseInt(speedString);
            currentAlgorithm = Integer.parseInt(algorithmString);
            sequence = Integer.parseInt(sequenceString);
        } catch (NumberFormatException e) {
        }

        // The implementation is chosen first. init then pushes the numbers into the panel and
        // ControlData and resets the controller.
        algorithm.setSelectedImplementation(selectedImplementation);
        init(speed, elementsQuantity, sequence, currentAlgorithm);
    }

    @Override
    public JPanel getControl() {
        return controlPanel;
    }

    @Override
    public void setSelectedImplementation(String implementationId) {
        // Compared before the change, so only a real switch of implementation stops or resets the
        // current run.
        boolean equal = getSelectedImplementation().equals(implementationId);
        algorithm.setSelectedImplementation(implementationId);
        if (!equal) {
            handleInterruptingSignal();
        }
    }

    @Override
    protected SortAlgorithmController getAlgorithm() {
        return algorithm;
    }

    @Override
    public boolean isCloseable() {
        // Closing is always allowed; a run that has not finished is interrupted first.
        if (!controlData.isFinished()) {
            // Nur im Notfall den Algorithmus ordentlich beenden.
            controlData.interrupt();
        }
        return true;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {

        String propertyName = evt.getPropertyName();
        Object newValue = evt.getNewValue();

        // Start is ignored while a run is already started. Start and Next both rebuild a finished
        // run on fresh elements before play.
        if (propertyName.equals(ControlPanel.ACTION_PERFORMED_START)
                && !controlData.isStarted()) {
            if (controlData.isFinished()) {
                reset();
            }
            // Clearing the reset flag makes later reset-type signals interrupt the running
            // algorithm instead of resetting directly.
            controlData.setReseted(false);
            controlData.setStarted(true);
            algorithm.play();

        } else if (propertyName.equals(ControlPanel.ACTION_PERFORMED_NEXT)) {
            if (controlData.isFinished()) {
                reset();
            }
            controlData.setReseted(false);
            controlData.setSingleStep(true);
            algorithm.play();

        } else if (propertyName.equals(ControlPanel.ACTION_PERFORMED_STOP)) {
            // Stop only clears the started flag; it neither interrupts nor resets the run.
            controlData.setStarted(false);

        } else if (propertyName.equals(ControlPanel.ACTION_PERFORMED_RESET)) {
            handleInterruptingSignal();

        } else if (propertyName.equals(ControlPanel.ALGORITHM_CHANGED)) {
            // Algorithmus hat sich geändert
            controlData.setValue(Constants.SORT_ALGORITHM_ID, evt.getNewValue());
            // Algorithm, sequence and element count are each stored before the signal, so the
            // reset that follows builds on the new value. Element count and speed are accepted
            // only as Integer.
            handleInterruptingSignal();

        } else if (propertyName.equals(ControlPanel.SEQUENCE_CHANGED)) {
            // Folge hat sich geändert
            controlData.setValue(Constants.SORT_SEQUENCE_ID, evt.getNewValue());
            handleInterruptingSignal();

        } else if (propertyName.equals(ControlPanel.ELEMENTS_CHANGED)
                && newValue instanceof Integer) {
            // Anzahl der Elemente hat sich geändert
            controlData.setValue(Constants.SORT_ELEMENTS_QUANTITY_ID,
                    evt.getNewValue());
            handleInterruptingSignal();

        } else if (propertyName.equals(ControlPanel.SPEED_CHANGED)
                && newValue instanceof Integer) {
            // Geschwindigkeit hat sich geändert
            int newSpeed = ((Integer) evt.getNewValue()).intValue();
            // A speed change only updates ControlData and does not interrupt the run.
            controlData.setSpeed(newSpeed);

        } else if (propertyName.equals(SortAlgorithmController.GRAPHICS_OBJECT_CHANGED)) {
            // Grafikobjekt hat sich geändert
            drawPanel.repaint();

        } else if (propertyName.equals(ControlDataBase.STATUS_FINISHED_CHANGED)
                && newValue instanceof Boolean && ((Boolean) newValue)) {
            // Handles ControlData reporting finished = true. The run is marked stopped and the
            // panel switched to its finished state; if the run ended by interrupt, the elements
            // are rebuilt at once.
            controlData.setStarted(false);
            controlPanel.setFinished();
            if (controlData.isInterrupted()) {
                reset();
            }
        }
    }

    /**
     * Resets immediately when nothing is running (finished, or reset and not started again).
     * Otherwise it only interrupts, and the reset follows from the finished event, which checks
     * isInterrupted.
     */
    private void handleInterruptingSignal() {

        if (controlData.isFinished() || controlData.isReseted()) {
            reset();
        } else {
            controlData.interrupt();
        }
    }

    /**
     * Rebuilds ControlData and the controller, repaints, then names the run after the current
     * algorithm id, using 0 when none is stored.
     */
    private void reset() {
        controlData.reset();
        algorithm.reset();
        drawPanel.repaint();
        controlData.setName("Executing "
                + algorithm.getSortAlgorithms().get(
                        controlData.getValueAsInteger(Constants.SORT_ALGORITHM_ID,
                                STANDARDALGO)) + " ... ");
    }

    /**
     * Writes identical settings into the panel's widgets and into ControlData so both agree, then
     * resets the controller.
     */
    private void init(int speed, int elements, int sequenceId, int algorithmId) {

        controlPanel.setSpeed(speed);
        controlPanel.setElements(elements);
        controlPanel.selectAlgorithm(algorithmId);
        controlPanel.selectSequence(sequenceId);

        controlData.setSpeed(speed);
        controlData.setValue(Constants.SORT_ELEMENTS_QUANTITY_ID, elements);
        controlData.setValue(Constants.SORT_ALGORITHM_ID, algorithmId);
        controlData.setValue(Constants.SORT_SEQUENCE_ID, sequenceId);
        algorithm.reset();
    }
}
