/*
 * Controller for pair alignment that runs one step of the selected provider on a background
 * ControllerThread. The provider and thread both share the ControlData given at construction.
 * Callers choose the step through start, and reset clears the shared elements.
 */
package de.jallalio.algods.pairalignment.core;

import de.jallalio.algods.pairalignment.core.Constants.AlgorithmStep;
import de.jallalio.atp.core.automation.ControlData;
import de.jallalio.atp.core.automation.ControllerThread;
import de.jallalio.atp.core.main.AlgorithmControllerTemplate;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;

import java.security.InvalidParameterException;

public class PairAlignmentAlgorithmController extends AlgorithmControllerTemplate {

    private ControlData<BacktrackedAlignment> controlData;
    private ControllerThread algorithmThread = null;
    private PairAlignmentPrivateServiceProvider currentServiceProvider;

    public PairAlignmentAlgorithmController(ControlData<BacktrackedAlignment> controlData) {
        super(PairAlignmentPrivateServiceProvider.class);
        // The null check here lets reset and start use controlData without checking it again.
        if (controlData == null) {
            throw new InvalidParameterException("ControlData<BackTrackingElement> controlData must not be null.");
        }
        this.controlData = controlData;

    }

    @Override
    protected PairAlignmentPrivateServiceProvider getCurrentImpl() {
        AlgorithmServiceProvider ci = super.getCurrentImpl();
        if (ci instanceof PairAlignmentPrivateServiceProvider) {
            return (PairAlignmentPrivateServiceProvider) ci;
        }
        return null;
    }

    public void reset() {
        if (controlData != null) {
            controlData.resetElements();
        }
    }

    public void start(AlgorithmStep step) {
        // A start while the previous thread is still alive is ignored, so at most one step runs at
        // a time.
        if (algorithmThread == null || !algorithmThread.isAlive()) {
            currentServiceProvider = getCurrentImpl();

            // With no matching provider no thread is created; the data is just marked finished.
            if (currentServiceProvider == null) {
                controlData.setFinished(true);
                return;
            }

            // The provider must hold the shared data before the thread starts, since the action
            // calls startFillTable or startBacktrack on this same provider.
            currentServiceProvider.setParameter(this.controlData);

            PairAlignmentAlgorithmAction action = new PairAlignmentAlgorithmAction(currentServiceProvider, step);
            // The thread gets both the shared data and the action to run.
            algorithmThread = new ControllerThread(controlData, action);
            algorithmThread.start();
        }
    }

}
