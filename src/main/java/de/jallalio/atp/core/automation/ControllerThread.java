/*
 * Runs a step-wise action on its own ActionThread and paces it from the shared control data. Each
 * step releases the action thread once, then sleeps for a time that depends on speed. Steps run
 * only while started or single step is set, until the data is reset or the action ends. Control
 * data events (name, finished, interrupted) and the action thread's wait-for-step events feed a
 * progress handle and a relayed GRAPHICS_OBJECT_CHANGED.
 */
package de.jallalio.atp.core.automation;

import de.jallalio.atp.core.main.ProgressHandle;
import de.jallalio.atp.core.main.ProgressHandleFactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Drives an ActionThread step by step according to the control data.
 * 
 */
public class ControllerThread extends Thread implements PropertyChangeListener {

    public static final String GRAPHICS_OBJECT_CHANGED = "algo.graphics.changed";
    private ControlDataBase<? extends Comparable<?>> controlData = null;
    private ActionProvider actionProvider = null;
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private ProgressHandle progressHandle = null;
    private ActionThread actionThread;
    private static final int SLEEPTIME = 25;

    public ControllerThread(final ControlDataBase<? extends Comparable<?>> controlData, final ActionProvider actionProvider) {
        this.controlData = controlData;
        this.actionProvider = actionProvider;
    }

    @Override
    public void run() {
        this.progressHandle = ProgressHandleFactory.createHandle(controlData.getName());
        progressHandle.start();
        progressHandle.switchToIndeterminate();

        // Listeners are registered before the action thread starts, so its first wait-for-step
        // event and any finished or interrupted change reach this thread.
        controlData.addPropertyChangeListener(this);
        actionThread = new ActionThread(actionProvider, controlData);
        actionThread.addPropertyChangeListener(this);
        actionThread.start();

        boolean restartProgressBar = true;
        do {
            restartProgressBar = doSteps(restartProgressBar);
        } while (!controlData.isReseted() && !actionThread.isFinished());

        // check if really finished
        if (actionThread.isAlive()) {
            // Reached when the loop ended through a reset while the action still runs;
            // interrupting it makes its later waits return at once.
            actionThread.interrupt();
        }

        // Fires STATUS_FINISHED_CHANGED when the value changes. The final graphics event lets
        // listeners draw the end state.
        controlData.setFinished(true);
        pcs.firePropertyChange(GRAPHICS_OBJECT_CHANGED, null, null);

        stopProgressBar();

        controlData.removePropertyChangeListener(this);
        actionThread.removePropertyChangeListener(this);
    }

    /**
     * Start and pause the thread, for all steps.
     * @param restartProgressBar
     * @return
     */
    private boolean doSteps(boolean restartProgressBar) {
        while ((controlData.isStarted() || controlData.isSingleStep()) && !actionThread.isFinished()
                && !controlData.isInterrupted()) {
            restartProgressBar = doStep(restartProgressBar);
        }

        // This is the thread's own interrupt flag, set by the finished and interrupted handlers,
        // not the data's flag; once set, the sleep is skipped.
        if (!isInterrupted()) {
            try {
                // sleep thread for a short amount of time, to not freeze other threads
                Thread.sleep(SLEEPTIME);
            } catch (final InterruptedException ex) {
                stopProgressBar();
            }
        }

        // controller is stopped --> stop progress bar
        if (!restartProgressBar && progressHandle != null) {
            // restartProgressBar false means steps ran since the last suspend, so the bar is
            // suspended and the flag is set so the next step starts it again.
            restartProgressBar = true;
            progressHandle.suspend();
        }

        return restartProgressBar;
    }

    /**
     * Do one step.
     * @param restartProgressBar
     * @return
     */
    private boolean doStep(boolean restartProgressBar) {
        
        // Clearing single step here lets the loop in doSteps exit after this one step unless
        // started is also set.
        if (controlData.isSingleStep())
            controlData.setSingleStep(false);

        // set to progress mode
        if (restartProgressBar) {
            restartProgressBar = false;
            if (progressHandle != null) {
                progressHandle.start();
            }
        }

        // Releases one permit; the first release also lets ActionThread.run pass its start wait
        // and call startAction.
        actionThread.nextStep();
        pause();
        return restartProgressBar;
    }

    private void pause() {
        // number of SLEEPTIME intervals grows with speed^1.5 / 2, at least one for a positive speed
        int acc = (int) (Math.pow(controlData.getSpeed(), 1.5) / 2);

        // Speed 4 gives 4^1.5/2 = 4 intervals (100 ms). Speed 1 gives 0.5, truncated to 0 and
        // raised to 1 (25 ms). Speed 0 does not sleep at all.
        if (acc < 1 && controlData.getSpeed() > 0) {
            acc = 1;
        }

        try {
            for (int i = 0; i < acc; i++) {
                Thread.sleep(SLEEPTIME);
                // Checking after each interval lets Stop or the end of the action cut a long pause
                // short within one SLEEPTIME.
                if (!controlData.isStarted() || actionThread.isFinished()) {
                    break; //for 
                }
            }
        } catch (final InterruptedException ex) {
            stopProgressBar();
        }
    }

    private void stopProgressBar() {
        if (progressHandle == null) {
            return;
        }

        progressHandle.finish();
        progressHandle = null;
    }

    // add propertychangeslistener to receive propertyChangeEvents from algorithms

    public void addPropertyChangeListener(final PropertyChangeListener p) {
        pcs.addPropertyChangeListener(p);
    }

    public void removePropertyChangeListener(final PropertyChangeListener p) {
        pcs.removePropertyChangeListener(p);
    }

    public ActionProvider getActionProvider() {
        return actionProvider;
    }

    // callbacks for property change events    
    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        // read once: the controller thread may null the handle meanwhile
        final ProgressHandle handle = progressHandle;
        if (evt.getPropertyName().equals(ControlDataBase.NAME_CHANGED) && handle != null) {
            handle.setDisplayName(controlData.getName());
        } // Thread finished itself (reached last instruction)
        else if (evt.getPropertyName().equals(ControlDataBase.STATUS_FINISHED_CHANGED)) {
            final Object newValue = evt.getNewValue();
            if (newValue instanceof Boolean && ((Boolean) newValue)) {
                if (!isInterrupted()) {
                    interrupt();
                }
            }
        } // Algorithm has been interrupted
        else if (evt.getPropertyName().equals(ControlDataBase.INTERRUPTED)) {
            if (!isInterrupted()) {
                interrupt();
                // actionThread is null until run creates it; interrupting it makes its later
                // waitForNextStep calls skip the semaphore.
                if (actionThread != null) {
                    actionThread.interrupt();
                }
            }
        } else if (evt.getPropertyName().equals(ActionThread.WAIT_FOR_NEXT_STEP)) {
            if (!isInterrupted()) {
                // Relays each wait for the next step as a graphics event so listeners redraw after
                // every step; none are sent once this thread is interrupted.
                pcs.firePropertyChange(GRAPHICS_OBJECT_CHANGED, null, null);
            }
        }
    }
}
