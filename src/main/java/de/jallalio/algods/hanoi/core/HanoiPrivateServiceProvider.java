/*
 * Base for Hanoi implementations: subclasses supply the recursive hanoi method, and this class
 * holds the control data, the three towers and the action that paces the moves. The controller
 * calls setParameter, then a HanoiAlgorithmAction registers itself through setAction. The
 * controller thread's startAction then calls startHanoi, which reads the ring count and enters
 * hanoi. Each moveRing call after the first blocks on the action until the next step is allowed,
 * then moves the source tower's top ring.
 */
package de.jallalio.algods.hanoi.core;

import de.jallalio.algods.hanoi.ui.HanoiDisplayProvider;
import de.jallalio.atp.core.annotations.ModuleDefinition;
import de.jallalio.atp.core.automation.ControlData;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;

import java.security.InvalidParameterException;

/**
 * This class is used by the controller for algorithm execution.
 * It provides public methods for the controller.
 *
 */
@ModuleDefinition(
        id = HanoiPrivateServiceProvider.MODULE_ID,
        name = "Tower of Hanoi",
        category = "Recursion",
        entrypoint = HanoiDisplayProvider.class
)
public abstract class HanoiPrivateServiceProvider implements AlgorithmServiceProvider {
    
    public static final String MODULE_ID = "de.jallalio.algo.hanoi";
    
    private ControlData<Tower> controlData = null;
    
    private Tower leftTower;
    private Tower centerTower;
    private Tower rightTower;
    
    private HanoiAlgorithmAction action = null;
    
    /**
     * Lets the first move of a run go ahead without waiting; setParameter sets it again for each
     * new run.
     */
    private boolean firstTime = true;
    
    /**
     * This void method should be the recursive method for moving the rings between the
     * three tower objects leftTower, centerTower and rightTower. The parameter n
     * gives the ring count to move. The only tower method for a step of the algorithm
     * moveRing(Tower source, Tower target) include the waiting for the next parts of
     * the hanoi-algorithm.
     * @param n 
     * @param leftTower
     * @param centerTower
     * @param rightTower
     */
    public abstract void hanoi(int n, Tower leftTower, Tower centerTower, Tower rightTower);
    
    /**
     * This method moves a ring from a source tower to a target-tower. It wait for the
     * next step if the algorithm is set to step-by-step movement.
     * @param source The tower where the ring is taken from to move to the other tower
     * @param target The tower target of the movement
     */
    protected void moveRing(Tower source, Tower target) {
        // The wait comes before the move, so in step mode every move after the first needs its own
        // step.
        if (!firstTime) { action.waitForNextStep(); } else { firstTime = false; }
        Ring r = source.getTopRing();
        // An empty source tower is skipped silently, and the step has already been used up by this
        // point.
        if (r == null) { return; }
        // Ring.move leaves the ring in place when it would land on a ring that is not wider, so
        // such moves are ignored rather than reported.
        r.move(source, target);
    }
    
    /**
     * The controller set here the control-data (to check automatic or manual mode,
     * the number of rings, if algorithm must be interrupted or if algorithm is running)
     * the towers positions
     * @param controlData The control parameters set for the algorithm
     * @param leftTower
     * @param centerTower
     * @param rightTower
     */
    public void setParameter(ControlData<Tower> controlData, Tower leftTower, Tower centerTower, Tower rightTower) {
        // While the previous action is still running, new parameters are ignored without an error,
        // so the running algorithm keeps its towers.
        if (action != null && !action.isFinished()) { return; }
        firstTime = true;
        if (controlData == null) {
            throw new InvalidParameterException("HanoiPublicControl controlData must not be null.");
        }
        if (leftTower == null || centerTower == null || rightTower == null) {
            throw new InvalidParameterException("Tower leftTower, centerTower or rightTower must not be null.");
        }
        this.controlData = controlData;
        this.leftTower = leftTower;
        this.centerTower = centerTower;
        this.rightTower = rightTower;
    }
    
    /**
     * This method is called by the action to run the algorithm on the towers.
     */
    public void startHanoi() {
        // Uses the same key and default of 4 as the controller, so the recursion moves exactly the
        // rings stacked on the left tower.
        int ringsQuantity = 4;
        Object val = controlData.getValue(Constants.RINGS_QUANTITY_ID);
        if (val instanceof Integer) {
            ringsQuantity = (Integer) val;
        }
        hanoi(ringsQuantity, leftTower, centerTower, rightTower);
    }

    public void setAction(HanoiAlgorithmAction action) {
        this.action = action;
    }
    
}
