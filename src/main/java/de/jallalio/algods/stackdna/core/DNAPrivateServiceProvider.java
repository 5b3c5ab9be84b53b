/*
 * Declares the service contract for the DNA module; the annotation registers it under MODULE_ID
 * with DNADisplayProvider as entry point, and implementations supply reverseComplement and
 * executeUnitTest.
 */
package de.jallalio.algods.stackdna.core;

import de.jallalio.algods.stackdna.ui.DNADisplayProvider;
import de.jallalio.atp.core.annotations.ModuleDefinition;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;

@ModuleDefinition(id = DNAPrivateServiceProvider.MODULE_ID, name = "DNA Stack", category = "Stack & Queue", entrypoint = DNADisplayProvider.class)
public interface DNAPrivateServiceProvider extends AlgorithmServiceProvider {
	
	public static final String MODULE_ID = "de.jallalio.algo.dna";
	
	String reverseComplement(final String strand);
	
	void executeUnitTest();
}
