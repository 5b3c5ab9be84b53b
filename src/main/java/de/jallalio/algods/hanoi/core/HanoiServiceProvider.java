/*
 * Base class given to course implementations: it redeclares hanoi as abstract for subclasses to
 * implement and makes moveRing final. Implementations can therefore call the inherited
 * move-and-wait logic but cannot replace it.
 */
package de.jallalio.algods.hanoi.core;

import de.jallalio.atp.core.annotations.CourseAPI;

/**
 * This class is used by the students to implement a working hanoi algorithm to move the rings
 * from one Tower to another.
 *
 */
@CourseAPI
public abstract class HanoiServiceProvider extends HanoiPrivateServiceProvider {
    
    /**
     * This void method should be the recursive method for moving the rings between the
     * three tower objects leftTower, centerTower and rightTower. The parameter n
     * gives the ring count to move. To move a ring call moveRing(Tower source, Tower target).
     * @param n The number of the rings to move
     * @param leftTower
     * @param centerTower
     * @param rightTower
     */
    @Override
    public abstract void hanoi(int n, Tower leftTower, Tower centerTower, Tower rightTower);
    
    /**
     * This method moves a ring from a source tower top to a target-tower. It wait for the
     * next step if the algorithm is set to step-by-step movement.
     * @param source The tower where the ring is taken from to move to the other tower
     * @param target The tower target of the movement
     */
    @Override
    protected final void moveRing(Tower source, Tower target) {
        // Forwarding unchanged keeps the step waiting and the ring-fitting checks in force for
        // every move.
        super.moveRing(source, target);
    }
}
