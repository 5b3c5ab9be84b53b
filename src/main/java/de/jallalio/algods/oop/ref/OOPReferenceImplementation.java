/*
 * Reference race implementation, listed first by its position, that delegates straight to
 * Meisterschaft.
 */
package de.jallalio.algods.oop.ref;

import de.jallalio.algods.oop.core.OOPPrivateServiceProvider;
import de.jallalio.algods.oop.core.Printer;
import de.jallalio.atp.core.annotations.ServiceImplementation;

@ServiceImplementation(id = "de.jallalio.algo.oop.ref.OOPRaceReferenceImplementation", name = "Reference implementation", position = 0)
public class OOPReferenceImplementation implements OOPPrivateServiceProvider {

    @Override
    public void competition(Printer out) {
        // All output goes through the Printer passed in by the controller.
        Meisterschaft.start(out);
    }
}
