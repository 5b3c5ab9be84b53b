/*
 * Runs the search chosen by id when the framework starts this action: the provider's binary search
 * for 0, its linear search for 10, and nothing for any other id.
 */
package de.jallalio.algods.search.core;

import de.jallalio.atp.core.automation.ActionProvider;

class SearchAlgorithmAction extends ActionProvider {
	private SearchPrivateServiceProvider serviceProvider;
	private int algorithmId;

	public SearchAlgorithmAction(SearchPrivateServiceProvider serviceProvider, int algorithmId) {
		this.serviceProvider = serviceProvider;
		this.algorithmId = algorithmId;
	}

	@Override
	public void startAction() {
		switch (algorithmId) {
		case 0: // binary search
			serviceProvider.startBinary();
			break;
		case 10: // linear search
			serviceProvider.startLinear();
			break;
		}
	}
}
