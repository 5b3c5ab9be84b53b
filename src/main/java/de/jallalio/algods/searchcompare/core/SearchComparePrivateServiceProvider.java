package de.jallalio.algods.searchcompare.core;

import de.jallalio.algods.searchcompare.ui.SearchCompareDisplayProvider;
import de.jallalio.atp.core.annotations.ModuleDefinition;
import de.jallalio.atp.core.automation.ControlDataBase;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;

import java.security.InvalidParameterException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class is an abstract service provider template class for {@link ModuleDefinition}s.
 *
 */
@ModuleDefinition(id = SearchComparePrivateServiceProvider.MODULE_ID, name = "Search compare", category = "Search", entrypoint = SearchCompareDisplayProvider.class)
public abstract class SearchComparePrivateServiceProvider implements AlgorithmServiceProvider {
	public static final String MODULE_ID = "de.jallalio.algo.searchcompare";

	private ControlDataBase<Integer> controlData = null;

	/**
	 * Searches an sorted integer array by binary search.<br/>
	 * The returned value is the index of the searched {@code key} in the given {@code array}.<br/>
	 * If the {@code key} does not exist the returned value is -1.
	 *
	 * @param array The sorted integer array
	 * @param key The value to find
	 * @return The index of the searched value in the given array or -1 if the value does not exist.
	 */
	protected abstract int searchBinary(int[] array, int key);

	/**
	 * Searches an array by linear search.<br/>
	 * The returned value is the index of the searched {@code key} in the given {@code array}.<br/>
	 * If the {@code key} does not exist the returned value is -1.
	 *
	 * @param array The integer array
	 * @param key The value to find
	 * @return The index of the searched value in the given array or -1 if the value does not exist.
	 */
	private int searchLinear(int[] array, int key) {
		for (int i = 0; i < array.length; i++) {
			if (array[i] == key) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Searches an <tt>Arrays.binarySearch()</tt> with a sorted integer array.<br/>
	 * The returned value is the index of the searched {@code key} in the given {@code array}.<br/>
	 * If the {@code key} does not exist the returned value is negative.
	 *
	 * @param array The sorted integer array
	 * @param key The value to find
	 * @return The index of the searched value in the given array or a negative value if the value does not exist.
	 */
	private int searchJava(int[] array, int key) {
		return Arrays.binarySearch(array, key);
	}

	protected void startLinear(int id) {
		int[] array = getDataArray();
		int key = getKey();
		long startTime = System.nanoTime(); // nanoseconds
		int index = searchLinear(array, key);
		addResult(new SearchCompareRuntimeResult(index, (System.nanoTime() - startTime)), id);
	}

	protected void startBinary(int id) {
		int[] array = getDataArray();
		int key = getKey();
		long startTime = System.nanoTime(); // nanoseconds
		int index = searchBinary(array, key);
		addResult(new SearchCompareRuntimeResult(index, (System.nanoTime() - startTime)), id);
	}

	protected void startJava(int id) {
		int[] array = getDataArray();
		int key = getKey();
		long startTime = System.nanoTime(); // nanoseconds
		int index = searchJava(array, key);
		addResult(new SearchCompareRuntimeResult(index, (System.nanoTime() - startTime)), id);
	}

	private void addResult(SearchCompareRuntimeResult result, int id) {
		Object o = controlData.getValue(Constants.SEARCHCOMPARE_RESULTS_ID);
		if (o instanceof HashMap<?, ?>) {
			@SuppressWarnings("unchecked") Map<Integer, SearchCompareRuntimeResult> m = (HashMap<Integer, SearchCompareRuntimeResult>) o;
			m.put(id, result);
		}
	}

	private int[] getDataArray() {
		List<Integer> elements = controlData.getElementsAsList();
		int[] array = new int[elements.size()];

		int i = 0;
		for (Integer value : elements) {
			array[i++] = value.intValue();
		}
		return array;
	}

	private int getKey() {
		return controlData.getValueAsInteger(Constants.SEARCHCOMPARE_TARGET, -1);
	}

	public void setParameter(ControlDataBase<Integer> controlData) {
		if (controlData == null) {
			throw new InvalidParameterException("ControlDataBase<Integer> controlData must not be null.");
		}
		this.controlData = controlData;
	}
}
