package de.jallalio.atp.core.automation;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.concurrent.Semaphore;

/**
 * Thread that handles the actions of the ActionProvider and provides
 * the signal for the ControllerThread for the actual finishing.
 * 
 */
public class ActionThread extends Thread {

    protected static final String WAIT_FOR_NEXT_STEP = "actionthread.wait.nextstep";
    
    private boolean interrupted;
    private volatile boolean finished = false;  
    private ActionProvider actionProvider = null;
    private final Semaphore waitSemaphore = new Semaphore(0);   
    private final ControlDataBase<?> controlData;
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    
    public ActionThread(ActionProvider actionProvider, final ControlDataBase<?> controlData) {
        this.actionProvider = actionProvider;
        this.actionProvider.setActionThread(this);
        this.controlData = controlData;
    }

    /**
     * Waits for signal from ControlPanel / ControllerThread. The Thread waits here
     * for the next step that should be done.
     */
    public void waitForNextStep() {
        propertyChangeSupport.firePropertyChange(WAIT_FOR_NEXT_STEP, null, null);
        if (!interrupted) {
            try {                
                waitSemaphore.acquire();
            } catch (InterruptedException ex) {
                 // interrupted                
            }
        }
    }
    
    /**
     * Provides signal to move to the next step
     */
    public synchronized void nextStep() {
        waitSemaphore.release();
    }
    
    @Override
    public void run() {
        finished = false;
        interrupted = false;
        
        try {                
            waitSemaphore.acquire();
            // just wait for confirmation to start
        } catch (InterruptedException ex) {
            // signal
        }  
        
        actionProvider.startAction();

        finished = true;
        controlData.setFinished(true);
    }

    @Override
    public void interrupt() {
        interrupted = true;
        super.interrupt();
    }

    public synchronized boolean isFinished() {
        return finished;
    }

    protected void addPropertyChangeListener(PropertyChangeListener p) {
        this.propertyChangeSupport.addPropertyChangeListener(p);        
    }

    protected void removePropertyChangeListener(PropertyChangeListener p) {
        this.propertyChangeSupport.removePropertyChangeListener(p);        
    }    
}
