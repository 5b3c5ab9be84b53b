package de.jallalio.algods.sudoku.core;

import de.jallalio.atp.core.automation.ControlData;
import de.jallalio.atp.core.automation.ControllerThread;
import de.jallalio.atp.core.main.AlgorithmControllerTemplate;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.security.InvalidParameterException;
import java.util.List;

public class SudokuAlgorithmController extends AlgorithmControllerTemplate implements
    PropertyChangeListener {

    /**
     * Event-type if the algo has changed it's visualization datas.
     */
    public static final String GRAPHICS_OBJECT_CHANGED = "textsearch.graphics.changed";

    /**
     * The current config data.
     */
    private ControlData<SudokuMatrix> controlData;

    /**
     * The current algorithm thread.
     */
    private ControllerThread algorithmThread = null;

    /**
     * The current service implementation.
     */
    private SudokuPrivateServiceProvider currentServiceProvider;

    /**
     * Property change event manager.
     */
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    /**
     * Constructor.
     * 
     * @param controlData
     *            data which must be used by the algorithm
     */
    public SudokuAlgorithmController(final ControlData<SudokuMatrix> controlData) {
        super(SudokuPrivateServiceProvider.class);

        if (controlData == null) {
            throw new InvalidParameterException("ControlData<SudokuMatrix> controlData must not be null.");
        }
        this.controlData = controlData;
    }

    /**
     * Get the current selected service provider.
     * 
     * @return The current service provider
     */
    @Override
    protected SudokuPrivateServiceProvider getCurrentImpl() {
        AlgorithmServiceProvider ci = super.getCurrentImpl();
        if (ci instanceof SudokuPrivateServiceProvider) {
            return (SudokuPrivateServiceProvider) ci;
        }
        return null;
    }

    /**
     * Initialize the sudokus contained in the current service provider.
     */
    public void initSudokus() {
        this.currentServiceProvider = getCurrentImpl();

        if (currentServiceProvider == null) {
            return;
        }
        
        List<SudokuMatrix> matrices = currentServiceProvider.getSudokus();
        
        if (matrices == null || matrices.size() < 1) {
            matrices = currentServiceProvider.getDefaultSudokus();
        }
        
        
        if (matrices == null || matrices.size() < 1) {
            return;
        }

        controlData.reset(true);

        for (SudokuMatrix matrix : matrices) {
            controlData.addElement(matrix);
        }
    }

    /**
     * Reset the controlData.
     */
    public void reset() {
        if (controlData != null) {
            controlData.resetElements();
        }
    }

    /**
     * Start the algorithm.
     */
    public void start() {
        if (algorithmThread == null || !algorithmThread.isAlive()) {
            if (algorithmThread != null) {
                algorithmThread.removePropertyChangeListener(this);
            }
            
            this.currentServiceProvider = getCurrentImpl();

            if (currentServiceProvider == null) {
                controlData.setFinished(true);
                return;
            }
            
            currentServiceProvider.setParameter(controlData);
            SudokuAlgorithmAction action = new SudokuAlgorithmAction(currentServiceProvider);
            algorithmThread = new ControllerThread(controlData, action);
            algorithmThread.addPropertyChangeListener(this);
            algorithmThread.start();
        }
    }

    /**
     * Add the incoming listener to the controller's property change support event manager.
     * 
     * @param listener The listener to add
     */
    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    /**
     * Removes the incoming listener from the controller's property change support event manager.
     * 
     * @param listener The listener to remove
     */
    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals(ControllerThread.GRAPHICS_OBJECT_CHANGED)) {
            pcs.firePropertyChange(GRAPHICS_OBJECT_CHANGED, null, null);
        }
    }
}
