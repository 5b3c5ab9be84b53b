/*
 * Checked exception that carries the one character the expression scanner rejected.
 */
package de.jallalio.algods.stackam.core;

import de.jallalio.atp.core.annotations.CourseAPI;

@CourseAPI
public class WrongSymbolException extends Exception {
	private char symbol;

	public WrongSymbolException(char c) {
		this.symbol = c;
	}

	public char getSymbol() {
		return symbol;
	}
}
