/*
 * Keys under which the controller and service provider share input and output values in the
 * control data.
 */
package de.jallalio.algods.searchcompare.core;

/**
 * This class provides constants for input- and output parameters.
 *
 */
public final class Constants {
	private Constants() {
	}

	public static final String SEARCHCOMPARE_TARGET = "searchcompare.target";
	/**
	 * Percent from 0 to 100 that picks the target's position in the sorted set; any other value
	 * picks a random element.
	 */
	public static final String SEARCHCOMPARE_TARGET_POSITION = "searchcompare.target.pos";
	public static final String SEARCHCOMPARE_RESULTS_ID = "searchcompare.result.indeces";
	public static final String SEARCHCOMPARE_ELEMENT_COUNT = "searchcompare.elements.quantity";
}
