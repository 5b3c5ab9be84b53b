package de.jallalio.algods.stackam.core;

import de.jallalio.atp.core.annotations.CourseAPI;

@CourseAPI
public abstract class ArithmeticMachineServiceProvider extends ArithmeticMachinePrivateServiceProvider {


	@Override
	public abstract void scanExpression(String exp) throws WrongSymbolException;

	/**
	 * Checks, if the scanned expression is a valid arithmetic expression
	 * 
	 * @return is valid or not
	 */
	@Override
	public abstract boolean checkExpression();

	/**
	 * Transforms the scanned arithmetic expression into postfix notation
	 * 
	 * @return Scanned arithmetic expression in postfix notation
	 */
	@Override
	public abstract String toPostfix();

	@Override
	public abstract int evaluateExpression(String postfix);
}
