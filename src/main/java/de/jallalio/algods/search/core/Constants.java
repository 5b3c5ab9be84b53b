/*
 * ControlData keys shared by UI and search code for target, algorithm id and result.
 */
package de.jallalio.algods.search.core;

public final class Constants {
	public static final String SEARCH_RESULT = "search.result.country";
	public static final String SEARCH_ALGORITHM_ID = "search.algorithm";
	public static final String SEARCH_TARGET_ID = "search.target.country";
	
	private Constants() { }
}
