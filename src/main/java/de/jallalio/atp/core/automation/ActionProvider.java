/*
 * Base for actions that run in steps: startAction code calls waitForNextStep to block on the
 * attached ActionThread, and with no thread attached that call returns at once and isFinished
 * reports true.
 */
package de.jallalio.atp.core.automation;

/**
 * Route for the ActionThread.
 * 
 * 
 */
public abstract class ActionProvider {

    private ActionThread actionThread = null;

    public abstract void startAction();

    public void setActionThread(final ActionThread actionThread) {
        this.actionThread = actionThread;
    }

    public void waitForNextStep() {
        if (actionThread != null)
            actionThread.waitForNextStep();
    }

    public boolean isFinished() {
        if (actionThread != null)
            return actionThread.isFinished();
        return true;
    }
}
