/*
 * Holds a country name and capital as an immutable pair, where ordering and the printed form use
 * only the name, so the capital plays no part in sorting or display.
 */
package de.jallalio.algods.search.core;

import de.jallalio.atp.core.annotations.CourseAPI;
import de.jallalio.atp.core.automation.DeepCopy;

/**
 * A country with its capital, ordered by name.
 */
@CourseAPI
public class Country implements Comparable<Country>, DeepCopy<Country> {

	private final String name;
	private final String capital;

	public Country(String name, String capital) {
		this.name = name;
		this.capital = capital;
	}

	public String getName() {
		return name;
	}

	public String getCapital() {
		return capital;
	}

	@Override
	public Country getCopy() {
		return new Country(name, capital);
	}

	@Override
	public int compareTo(Country o) {
		// Case-sensitive String order: "Zambia" sorts before "austria", and two countries with the
		// same name compare as 0 even if their capitals differ.
		return name.compareTo(o.name);
	}

	@Override
	public String toString() {
		return name;
	}
}
