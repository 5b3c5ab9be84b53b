/*
 * Re-declares the binary search as abstract and overrides the start and array helpers only to call
 * the inherited versions unchanged.
 */
package de.jallalio.algods.search.core;

import de.jallalio.atp.core.annotations.CourseAPI;

@CourseAPI
public abstract class SearchServiceProvider extends SearchPrivateServiceProvider {

	@Override
	public abstract String searchCountryBinary(Country[] clist, String target);
	
	protected void startLinear() {
		super.startLinear();
	}

	protected void startBinary() {
		super.startBinary();
	}
	
	protected Country[] getCountriesAsArray() {
		return super.getCountriesAsArray();
	}
}
