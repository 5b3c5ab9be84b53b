/*
 * Builds the three towers with a stack of rings on the left one, registers them with the shared
 * control data, and launches the selected implementation on a ControllerThread. reset must run
 * before play, since play reads the towers list that reset fills. play passes the control data and
 * towers to the provider, wraps the provider in an action and starts the thread. Graphics-change
 * events from that thread are passed on to this controller's own listeners under
 * GRAPHICS_OBJECT_CHANGED.
 */
package de.jallalio.algods.hanoi.core;

import de.jallalio.atp.core.automation.ControlData;
import de.jallalio.atp.core.automation.ControllerThread;
import de.jallalio.atp.core.main.AlgorithmControllerTemplate;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

/**
 * The controller manages all operations on the towers of hanoi and the parameters
 *
 */
public class HanoiAlgorithmController extends AlgorithmControllerTemplate implements PropertyChangeListener {
    
    public static final String GRAPHICS_OBJECT_CHANGED = "hanoi.graphics.changed";
    
    private ControlData<Tower> controlData;
    private ControllerThread algorithmThread = null;
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private List<Tower> towers = null;
    
    /**
     * The ring count comes from the control data and is 4 when the value is absent or not an
     * Integer; all sizes are fractions of the drawing area.
     */
    private List<Tower> getTowers() {
        List<Tower> t = new ArrayList<Tower>(3);
        int ringsQuantity = 4;
        Object val = controlData.getValue(Constants.RINGS_QUANTITY_ID);
        if (val instanceof Integer) {
            ringsQuantity = (Integer) val;
        }
        double topPadding = 0.1;
        double bottomPadding = 0.1;
        double height = 1.0-topPadding-bottomPadding;
        double width = 0.02;
        double minRingWidth = 0.03;
        double maxRingWidth = 0.26;
        
        double ringWidthDelta = maxRingWidth-minRingWidth;
        // The width range is spread over the rings so the bottom ring gets the full 0.26 and each
        // higher ring is one step narrower; with 4 rings the step is 0.23 / 4 = 0.0575, giving
        // widths 0.26, 0.2025, 0.145 and 0.0875.
        if (ringsQuantity > 1)
            ringWidthDelta /= ringsQuantity;
        
        t.add(new Tower(0.2, topPadding, width, height, Color.red));
        t.add(new Tower(0.5, topPadding, width, height, Color.blue));
        t.add(new Tower(0.8, topPadding, width, height, Color.yellow));

        // The control data is cleared and refilled with the new towers, so it never keeps towers
        // from an earlier run.
        controlData.resetElements();
        controlData.addElement(t.get(0));
        controlData.addElement(t.get(1));
        controlData.addElement(t.get(2));
        
        // A zero or negative count leaves all towers empty and also keeps the colour step below
        // from dividing by zero.
        if (ringsQuantity < 1)
            return t;
        
        // Colours shift from green toward magenta; with 4 rings the step is 50, so ring 0 is (55,
        // 200, 55) and ring 3 is (205, 50, 205).
        int colMulti = 200 /ringsQuantity;
        for (int i = 0; i < ringsQuantity; ++i) {
            Color color = new Color(55 + colMulti*i, 200 - colMulti*i, 55+colMulti*i);
            // Rings are added widest first, so each addRing call succeeds against the wider ring
            // already below it.
            double ringWidth = ringWidthDelta*(ringsQuantity-i) + minRingWidth;
            Ring r = new Ring(0, 0, ringWidth, 0, color);
            t.get(0).addRing(r);
        } 
        return t;
    }
    
    public HanoiAlgorithmController(ControlData<Tower> controlData) {
        super(HanoiPrivateServiceProvider.class);
        if (controlData == null) {
            throw new InvalidParameterException("HanoiControlData controlData must not be null.");
        }
        this.controlData = controlData;
    }
    
    @Override
    protected HanoiPrivateServiceProvider getCurrentImpl() {
        // The result is null when the selected implementation is not a Hanoi provider, and play
        // treats that as nothing to run.
        AlgorithmServiceProvider ci = super.getCurrentImpl();
        if (ci instanceof HanoiPrivateServiceProvider)
            return (HanoiPrivateServiceProvider) ci;
        return null;
    }
    
    public void reset() {
        towers = getTowers();
    }
    
    public void play() {
        // A call while the previous thread is still alive does nothing; a finished thread is
        // detached before it is replaced, so its events stop reaching this controller.
        if (algorithmThread == null || !algorithmThread.isAlive()) {
            if (algorithmThread != null) {
                algorithmThread.removePropertyChangeListener(this);
            }
            HanoiPrivateServiceProvider sp = getCurrentImpl();
            // With no Hanoi implementation selected, the run is marked finished and no thread is
            // started.
            if (sp == null) {
                controlData.setFinished(true);
                return;
            }
            sp.setParameter(controlData, towers.get(0), towers.get(1), towers.get(2));
            algorithmThread = new ControllerThread(controlData, new HanoiAlgorithmAction(sp));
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
        // The event is fired with null old and new values, which PropertyChangeSupport still
        // delivers, so listeners learn only that a repaint is due.
        if (evt.getPropertyName().equals(ControllerThread.GRAPHICS_OBJECT_CHANGED)) {
            pcs.firePropertyChange(GRAPHICS_OBJECT_CHANGED, null, null);
        }
    }
}
