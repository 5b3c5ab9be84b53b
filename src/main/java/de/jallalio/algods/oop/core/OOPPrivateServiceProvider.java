/*
 * Service contract for the race module; the annotation registers it under MODULE_ID with
 * OOPDisplayProvider as the screen that opens it.
 */
package de.jallalio.algods.oop.core;

import de.jallalio.algods.oop.ui.OOPDisplayProvider;
import de.jallalio.atp.core.annotations.ModuleDefinition;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;

@ModuleDefinition(id = OOPPrivateServiceProvider.MODULE_ID, name = "Race", category = "OOP", entrypoint = OOPDisplayProvider.class)
public interface OOPPrivateServiceProvider extends AlgorithmServiceProvider {

    public static final String MODULE_ID = "de.jallalio.algo.oop";

    /**
     * Implementations report results by calling println on the given Printer.
     */
    public void competition(Printer out);
}
