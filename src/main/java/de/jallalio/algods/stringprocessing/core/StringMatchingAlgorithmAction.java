/*
 * Action run by the ControllerThread that dispatches to one search method of the service provider
 * by numeric id.
 */
package de.jallalio.algods.stringprocessing.core;

import de.jallalio.atp.core.automation.ActionProvider;

/**
 * calls a specific algorithm inside the service provider
 */
public class StringMatchingAlgorithmAction extends ActionProvider {
	
	private StringMatchingPrivateServiceProvider serviceProvider;
	private int algorithmId;
	
	public StringMatchingAlgorithmAction(final StringMatchingPrivateServiceProvider serviceProvider,
			final int algorithmId) {
		this.serviceProvider = serviceProvider;
		this.algorithmId = algorithmId;
	}
	
	@Override
	public void startAction() {
		// Ids match the keys of StringMatchingAlgorithmController.getSearchAlgorithms; any other
		// id, including the -1 default the controller uses when none is set, does nothing.
		switch (algorithmId) {
			case 0:
				serviceProvider.startNaiveSearch();
				break;
			
			case 10:
				serviceProvider.startZAlgorithm();
				break;
			
			case 20:
				serviceProvider.startKnuthMorrisPratt();
				break;
			
			case 30:
				serviceProvider.startBoyerMoore();
				break;
			
			default:
				break;
				
		}
	}
	
}
