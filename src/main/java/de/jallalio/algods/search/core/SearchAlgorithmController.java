/*
 * Loads the countries from a class-path resource into the shared ControlData at construction, and
 * on search() runs the chosen search on a background ControllerThread. search() resolves the
 * selected implementation, gives it the ControlData, reads the algorithm id stored there and wraps
 * both in a SearchAlgorithmAction. A new run starts only when no earlier thread is alive.
 */
package de.jallalio.algods.search.core;

import de.jallalio.atp.core.automation.ControlData;
import de.jallalio.atp.core.automation.ControllerThread;
import de.jallalio.atp.core.main.AlgorithmControllerTemplate;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.InvalidParameterException;
import java.util.LinkedHashMap;
import java.util.Map;

public class SearchAlgorithmController extends AlgorithmControllerTemplate {

	private static final String PATH_TO_COUNTRIES = "countries.list";

	private ControlData<Country> controlData;
	private ControllerThread algorithmThread = null;

	private SearchPrivateServiceProvider currentServiceProvider;

	/**
	 * @param controlData
	 *            ControlData<Country> controlData. Must not be null.
	 */
	public SearchAlgorithmController(ControlData<Country> controlData) {
		super(SearchPrivateServiceProvider.class);

		// Checked before initElements, which adds the loaded countries to controlData.
		if (controlData == null) {
			throw new InvalidParameterException("ControlData<Country> controlData must not be null.");
		}

		this.controlData = controlData;
		initElements();
	}

	@Override
	protected SearchPrivateServiceProvider getCurrentImpl() {
		AlgorithmServiceProvider impl = super.getCurrentImpl();

		// A null or foreign implementation yields null, which search() treats as nothing to run.
		if (impl instanceof SearchPrivateServiceProvider) {
			return (SearchPrivateServiceProvider) impl;
		}

		return null;
	}

	/**
	 * The ids must match the cases in SearchAlgorithmAction; the LinkedHashMap keeps insertion
	 * order, so binary search is listed first.
	 */
	public Map<Integer, String> getSearchAlgorithms() {
		Map<Integer, String> searchAlgorithms = new LinkedHashMap<>();
		searchAlgorithms.put(0, "Binary search");
		searchAlgorithms.put(10, "Linear search");
		return searchAlgorithms;
	}

	private void initElements() {
		// The relative name is resolved against this class's package; if the resource is absent
		// the stream is null and the country list stays empty.
		InputStream inputStream = SearchAlgorithmController.class.getResourceAsStream(PATH_TO_COUNTRIES);

		BufferedReader reader = null;
		if (inputStream != null) {
			try {
				reader = new BufferedReader(new InputStreamReader(inputStream));
				String name;
				// Each country takes two lines: name followed by capital
				while ((name = reader.readLine()) != null) {
					// With an odd line count, the last name gets a null capital.
					String capital = reader.readLine();
					controlData.addElement(new Country(name, capital));
				}
			} catch (FileNotFoundException ex) {
				System.out.println("File " + PATH_TO_COUNTRIES + " not found: " + ex.toString());
			} catch (Exception ex) {
				System.out.println("Error in reading file " + PATH_TO_COUNTRIES);
			} finally {
				try {
					inputStream.close();
					if (reader != null) {
						reader.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void search() {
		if (algorithmThread == null || !algorithmThread.isAlive()) {

			currentServiceProvider = getCurrentImpl();
			// No usable implementation, so the run is marked finished without starting a thread.
			if (currentServiceProvider == null) {
				controlData.setFinished(true);
				return;
			}

			// Must precede the thread start, because the provider's start methods read the target
			// and the countries from this ControlData.
			currentServiceProvider.setParameter(controlData);

			// Defaults to 0, binary search, when no id is stored.
			int algorithmId = controlData.getValueAsInteger(Constants.SEARCH_ALGORITHM_ID, 0);

			algorithmThread = new ControllerThread(controlData, new SearchAlgorithmAction(currentServiceProvider, algorithmId));

			algorithmThread.start();
		}
	}
}
