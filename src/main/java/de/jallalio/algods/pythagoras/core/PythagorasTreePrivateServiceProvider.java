/*
 * Base class for Pythagoras tree implementations: subclasses supply paintTreeBranch. This class
 * holds the start side and ControlData set by the controller, plus the action that paces each
 * step. startPythagorasTree begins the recursion at step 1 with the stored side. Every branch a
 * subclass builds goes through addBranchToTree, which publishes the branch and then blocks until
 * the next step. setParameter and setAction must both be called before starting.
 */
package de.jallalio.algods.pythagoras.core;

import de.jallalio.algods.pythagoras.ui.PythagorasTreeDisplayProvider;
import de.jallalio.atp.core.annotations.ModuleDefinition;
import de.jallalio.atp.core.automation.ControlData;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;

import java.security.InvalidParameterException;

@ModuleDefinition(id = PythagorasTreePrivateServiceProvider.MODULE_ID, name = "Pythagoras tree", category = "Recursion", entrypoint = PythagorasTreeDisplayProvider.class)
public abstract class PythagorasTreePrivateServiceProvider implements AlgorithmServiceProvider {

    public static final String MODULE_ID = "de.jallalio.algo.pythagorastree";

    private double x1;
    private double y1;
    private double x2;
    private double y2;
    private ControlData<PythagorasTreeBranch> controlData = null;
    private PythagorasTreeAlgorithmAction action = null;

    protected abstract void paintTreeBranch(int step, double x1, double y1, double x2, double y2);

    public void setParameter(ControlData<PythagorasTreeBranch> controlData, double x1, double y1, double x2, double y2) {

        if (controlData == null) {
            throw new InvalidParameterException("PublicControlData<PythagorasTreeBranch> controlData must not be null.");
        }

        this.controlData = controlData;
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    public int getBranchesMax() {
        int branches = Constants.STANDARDBRANCHES;

        // Falls back to four when nothing is stored under the key or the stored value is not an
        // Integer. This requires setParameter to have run first, because controlData is read
        // without a null check.
        Object val = controlData.getValue(Constants.BRANCHES_QUANTITY_ID);

        if (val instanceof Integer) {
            branches = (Integer) val;
        }

        return branches;
    }

    public void addBranchToTree(PythagorasTreeBranch branch) {

        // After an interruption, branches are dropped without waiting, so the remaining recursion
        // unwinds quickly without adding anything.
        if (controlData == null || controlData.isInterrupted()) {
            return;
        }

        if (branch == null) {
            return;
        }

        controlData.addElement(branch);
        action.waitForNextStep();
    }

    public void startPythagorasTree() {
        paintTreeBranch(1, x1, y1, x2, y2);
    }

    public void setAction(PythagorasTreeAlgorithmAction action) {
        this.action = action;
    }
}
