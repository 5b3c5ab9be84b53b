package de.jallalio.algods.stackam.core;

import de.jallalio.algods.datastructures.StackPrivate;
import de.jallalio.algods.stackam.ui.ArithmeticMachineDisplayProvider;
import de.jallalio.atp.core.annotations.ModuleDefinition;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;

import java.util.ArrayList;
import java.util.List;

@ModuleDefinition(id = ArithmeticMachinePrivateServiceProvider.MODULE_ID, name = "Arithmetic machine", category = "Stack & Queue", entrypoint = ArithmeticMachineDisplayProvider.class)
public abstract class ArithmeticMachinePrivateServiceProvider implements AlgorithmServiceProvider {

	public static final String MODULE_ID = "de.jallalio.algo.arithmeticmachine";

	private List<StackPrivate<Integer>> stacks = new ArrayList<StackPrivate<Integer>>();

	public abstract void scanExpression(String exp) throws WrongSymbolException;

	/**
	 * Checks, if the scanned expression is a valid arithmetic expression
	 * 
	 * @return is valid or not
	 */
	public abstract boolean checkExpression();

	/**
	 * Transforms the scanned arithmetic expression into postfix notation
	 * 
	 * @return Scanned arithmetic expression in postfix notation
	 */
	public abstract String toPostfix();

	public abstract int evaluateExpression(String postfix);

	public List<StackPrivate<Integer>> getStacks() {
		return stacks;
	}

	public void saveStack(StackPrivate<Integer> stack) {
		List<StackPrivate<Integer>> l = this.getStacks();
		l.add(stack.clone());
	}
}
