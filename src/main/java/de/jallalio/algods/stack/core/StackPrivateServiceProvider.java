package de.jallalio.algods.stack.core;

import de.jallalio.algods.datastructures.StackPrivate;
import de.jallalio.algods.stack.ui.StackDisplayProvider;
import de.jallalio.atp.core.annotations.ModuleDefinition;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;

/**
 * This service provides function to work with a CharStack.
 */
@ModuleDefinition(
        id = StackPrivateServiceProvider.MODULE_ID, 
        name = "Stack visualisation", 
        category = "Stack & Queue", 
        entrypoint = StackDisplayProvider.class)
public interface StackPrivateServiceProvider extends AlgorithmServiceProvider {
    
    public static final String MODULE_ID = "de.jallalio.algo.stack";

    /**
     * Executes a unit test for testing the implementation.
     */
    public void executeUnitTest();

    /**
     * Provides a CharStack, which should be used in the visualization.
     *
     * @return A CharStack.
     */
    StackPrivate<Character> getStack();
}
