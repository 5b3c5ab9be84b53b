/*
 * Controller for the race module that binds to OOPPrivateServiceProvider implementations and hands
 * the caller's Printer to the selected one.
 */
package de.jallalio.algods.oop.core;

import de.jallalio.atp.core.main.AlgorithmControllerTemplate;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;

public class OOPAlgorithmController extends AlgorithmControllerTemplate {

    public OOPAlgorithmController() {
        super(OOPPrivateServiceProvider.class);
    }

    public void executeCompetition(Printer out) {
        OOPPrivateServiceProvider currentImplementation = getCurrentImpl();
        // No null check is made here, so a matching implementation must be selected before this is
        // called.
        currentImplementation.competition(out);
    }

    @Override
    protected OOPPrivateServiceProvider getCurrentImpl() {
        // Narrows the base class result, returning null when the selected provider is not an
        // OOPPrivateServiceProvider.
        AlgorithmServiceProvider ci = super.getCurrentImpl();
        if (ci instanceof OOPPrivateServiceProvider) {
            return (OOPPrivateServiceProvider) ci;
        }
        return null;
    }
}
