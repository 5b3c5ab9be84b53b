/*
 * Runs the Pythagoras tree algorithm on a background ControllerThread and relays that thread's
 * graphics notifications to UI listeners. The constructor fixes the shared ControlData and the
 * base side from (x1,y1) to (x2,y2). Each start fetches the selected implementation and hands it
 * the parameters. It then wraps the implementation in an action and runs a new thread. The
 * controller listens on that thread and re-fires its graphics event under GRAPHICS_OBJECT_CHANGED.
 */
package de.jallalio.algods.pythagoras.core;

import de.jallalio.atp.core.automation.ControlData;
import de.jallalio.atp.core.automation.ControllerThread;
import de.jallalio.atp.core.main.AlgorithmControllerTemplate;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.security.InvalidParameterException;

public class PythagorasTreeAlgorithmController extends AlgorithmControllerTemplate
        implements PropertyChangeListener {

    // Events
    public static final String GRAPHICS_OBJECT_CHANGED = "pythagorastree.graphics.changed";

    private ControlData<PythagorasTreeBranch> controlData;
    private ControllerThread algorithmThread = null;
    private double x1;
    private double y1;
    private double x2;
    private double y2;
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public PythagorasTreeAlgorithmController(ControlData<PythagorasTreeBranch> controlData,
            double x1, double y1, double x2, double y2) {
        super(PythagorasTreePrivateServiceProvider.class);

        if (controlData == null) {
            throw new InvalidParameterException("ControlData<PythagorasTreeBranch> controlData must not be null.");
        }

        this.controlData = controlData;
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    /**
     * Narrows the base class's current implementation to this module's provider type. It returns
     * null when that implementation is of another type or is null.
     */
    @Override
    protected PythagorasTreePrivateServiceProvider getCurrentImpl() {
        AlgorithmServiceProvider ci = super.getCurrentImpl();

        if (ci instanceof PythagorasTreePrivateServiceProvider) {
            return (PythagorasTreePrivateServiceProvider) ci;
        }

        return null;
    }

    /**
     * Does nothing while an earlier thread is still alive, so repeated calls never run two threads
     * at once. If no usable implementation exists, the control data is marked finished instead of
     * starting a thread.
     */
    public void startGrowing() {
        if (algorithmThread == null || !algorithmThread.isAlive()) {

            if (algorithmThread != null) {
                // Detaches from the dead thread so that its events no longer reach this
                // controller.
                algorithmThread.removePropertyChangeListener(this);
            }

            PythagorasTreePrivateServiceProvider sp = getCurrentImpl();

            if (sp == null) {
                controlData.setFinished(true);
                return;
            }

            // Parameters must reach the provider before the thread starts, because
            // startPythagorasTree reads them.
            sp.setParameter(controlData, x1, y1, x2, y2);


            algorithmThread = new ControllerThread(controlData,
                    new PythagorasTreeAlgorithmAction(sp));
            algorithmThread.addPropertyChangeListener(this);
            algorithmThread.start();
        }
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {

        // Both values are null, which PropertyChangeSupport still fires, because it only
        // suppresses equal non-null values.
        if (evt.getPropertyName().equals(ControllerThread.GRAPHICS_OBJECT_CHANGED)) {
            pcs.firePropertyChange(GRAPHICS_OBJECT_CHANGED, null, null);
        }

    }
}
