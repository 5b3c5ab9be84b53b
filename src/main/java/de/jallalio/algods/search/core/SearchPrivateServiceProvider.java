package de.jallalio.algods.search.core;

import de.jallalio.algods.search.ui.SearchDisplayProvider;
import de.jallalio.atp.core.annotations.ModuleDefinition;
import de.jallalio.atp.core.automation.ControlData;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;

import java.security.InvalidParameterException;
import java.util.List;

@ModuleDefinition(id = SearchPrivateServiceProvider.MODULE_ID, name = "Search evaluation", category = "Search", entrypoint = SearchDisplayProvider.class)
public abstract class SearchPrivateServiceProvider implements AlgorithmServiceProvider {

	public static final String MODULE_ID = "de.jallalio.algo.search";
	private ControlData<Country> controlData = null;

	/**
	 * Searches for target country based on binary search
	 * 
	 * @param clist
	 *            Array of Country objects
	 * @param target
	 *            Name of the searched country
	 * @return String with the name of the capital
	 */
	public abstract String searchCountryBinary(Country[] clist, String target);

	/**
	 * Searches linear (during a linear iteration over the given array) for target country
	 * 
	 * @param clist
	 *            Array of Country objects
	 * @param target
	 *            Name of the searched country
	 * @return String with the name of the capital
	 */
	private String searchCountryLinear(Country[] clist, String target) {
		for (int i = 0; i < clist.length; ++i) {
			if (clist[i].getName().equalsIgnoreCase(target)) {
				return clist[i].getCapital();
			}
		}
		return null;
	}

	protected void startLinear() {
		String country = searchCountryLinear(getCountriesAsArray(), getTargetCountry());
		controlData.setValue(Constants.SEARCH_RESULT, country);
	}

	protected void startBinary() {
		String target = getTargetCountry();
		Country[] ca = getCountriesAsArray();
		String country = searchCountryBinary(ca, target);
		controlData.setValue(Constants.SEARCH_RESULT, country);
	}

	protected Country[] getCountriesAsArray() {
		List<Country> elements = controlData.getElementsAsList();
		Country[] countries = new Country[elements.size()];
		elements.toArray(countries);
		return countries;
	}

	private String getTargetCountry() {
		return (String) controlData.getValue(Constants.SEARCH_TARGET_ID);
	}

	public void setParameter(ControlData<Country> controlData) {
		if (controlData == null) {
			throw new InvalidParameterException("PublicControlData<Country> controlData must not be null.");
		}

		this.controlData = controlData;
	}
}
