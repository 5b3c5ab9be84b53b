/*
 * Solves the puzzle recursively: move n-1 rings from a to the spare b, move the largest ring from
 * a to c, then move the n-1 rings from b onto c.
 */
package de.jallalio.algods.hanoi.ref;

import de.jallalio.algods.hanoi.core.HanoiPrivateServiceProvider;
import de.jallalio.algods.hanoi.core.Tower;
import de.jallalio.atp.core.annotations.ServiceImplementation;

/**
 * This is the sample reference implementation of the recursive hanoi algorithm.
 *
 */
@ServiceImplementation(
        id = "de.jallalio.algo.hanoi.ref.HanoiReferenceImplementation",
        name = "Reference implementation",
        position = 0
)
public class HanoiReferenceImplementation extends HanoiPrivateServiceProvider {

    @Override
    public void hanoi(int n, Tower a, Tower b, Tower c) {
        // For n = 2 the moves are a to b, a to c, then b to c; n rings take 2^n - 1 moves.
        if (n == 1) {
            this.moveRing(a,c);
        } else {
            hanoi(n-1, a, c, b);
            this.moveRing(a,c);
            hanoi(n-1, b, a, c);
        }
    }
}
