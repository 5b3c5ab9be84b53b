/*
 * Evaluates single-digit expressions with +, - and * that sit in one fully parenthesized group,
 * using stacks made by factories. scanExpression fills the infix buffer that checkExpression and
 * toPostfix read. Unlike the other providers, this one keeps its own snapshot list.
 * evaluateExpression replaces that list on every call, and the getStacks override exposes it, so
 * the inherited list and saveStack are left unused.
 */
package de.jallalio.algods.stackam.ref;

import de.jallalio.algods.datastructures.StackFactoryPrivate;
import de.jallalio.algods.datastructures.StackPrivate;
import de.jallalio.algods.stack.ref.StackFabric;
import de.jallalio.algods.stackam.core.ArithmeticMachinePrivateServiceProvider;
import de.jallalio.algods.stackam.core.WrongSymbolException;
import de.jallalio.atp.core.annotations.ServiceImplementation;

import java.util.ArrayList;
import java.util.List;

/**
 * Arithmetic machine reference implementation using the {@link de.jallalio.algods.stack.ref.StackFabric} implementation
 * to provide stacks.
 */
@ServiceImplementation(id = "de.jallalio.algods.ref.ArithmeticMachineStackFactoryReferenceImpl", name = "Factory implementation", position = 102)
public class ArithmeticMachineStackFactoryReferenceImpl extends ArithmeticMachinePrivateServiceProvider {

	/**
	 * Infix notation of the scanned arithmetic expression
	 */
	private StringBuffer infix;

	/**
	 * Hides the inherited list. It is replaced on each evaluation and returned by getStacks.
	 */
	private List<StackPrivate<Integer>> stacks = new ArrayList<>();

	/**
	 * One factory for each element type: characters for the parenthesis and operator stacks,
	 * integers for evaluation.
	 */
	private StackFactoryPrivate<Character> characterFactory = new StackFabric<Character>();
	private StackFactoryPrivate<Integer> integerFactory = new StackFabric<Integer>();

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.jallalio.algods.stackam.core.ArithmeticMachinePrivateServiceProvider#scanExpression(java.lang.String)
	 */
	@Override
	public void scanExpression(String exp) throws WrongSymbolException {
		// create empty infix notation
		infix = new StringBuffer();
		// The empty buffer is created first, so a null input clears any previously scanned
		// expression.
		if (exp == null)
			return;
		for (int i = 0; i < exp.length(); i++) {
			char c = exp.charAt(i);
			if (i > 0) {
				char temp = exp.charAt(i - 1);
				// Rejects a digit that directly follows another digit in the raw input, so
				// multi-digit numbers such as "10" throw for '0'.
				if (Character.isDigit(c) && Character.isDigit(temp)) {
					throw new WrongSymbolException(c);
				}
			}

			switch (c) {
			case ' ':
				break;

			case '+':
			case '-':
			case '*':
			case '(':
			case ')':
				infix.append(c);
				break;

			case '0':
			case '1':
			case '2':
			case '3':
			case '4':
			case '5':
			case '6':
			case '7':
			case '8':
			case '9':
				infix.append(c);
				break;

			// catch other chars
			default:
				// Any character that is not a blank, digit, + - * or parenthesis is reported with
				// that character.
				throw new WrongSymbolException(c);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.jallalio.algods.stackam.core.ArithmeticMachinePrivateServiceProvider#checkExpression()
	 */
	@Override
	public boolean checkExpression() {

		// Accepts only one fully parenthesized group. After the outer ')' empties the stack, any
		// further character fails. "((2-1)*3)" passes, while "(2-1)*3" fails at '*'.
		StackPrivate<Character> listStack = this.characterFactory.createStack();
		if (infix == null)
			return false;
		for (int i = 0; i < infix.length(); i++) {
			// outside of parentheses only '(' is allowed
			if (listStack.isEmpty() && infix.charAt(i) != '(') {
				return false;
			}
			char c = infix.charAt(i);
			// an operator or ')' needs an operand right before it; a digit or '(' must not follow one
			boolean afterOperand = i > 0 && (Character.isDigit(infix.charAt(i - 1)) || infix.charAt(i - 1) == ')');
			if ((c == '+' || c == '-' || c == '*' || c == ')') != afterOperand) {
				return false;
			}

			// push open parent
			if (c == '(') {
				listStack.push(c);
			}
			// check for empty and pop close parent
			if (c == ')') {
				if (listStack.isEmpty()) {
					return false;
				} else {
					listStack.pop();
				}
			}
		}
		// Leftover '(' entries mean unbalanced parentheses, so the result is false.
		return listStack.isEmpty();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.jallalio.algods.stackam.core.ArithmeticMachinePrivateServiceProvider#toPostfix()
	 */
	@Override
	public String toPostfix() {
		// Each ')' outputs the latest pushed operator, so "((2-1)*3)" yields "21-3*".
		StackPrivate<Character> listStack = this.characterFactory.createStack();

		StringBuffer buffer = new StringBuffer();

		// Null when scanExpression has not run yet.
		if (infix == null)
			return null;

		try {
			for (int i = 0; i < infix.length(); i++) {
				char x = infix.charAt(i);

				switch (x) {
				case '+':
				case '-':
				case '*':
					listStack.push(x);
					break;

				case '(':
					// do nothing
					break;

				case ')':
					// No size check is done before top, so an operator-free group such as "(5)"
					// depends on how the stack behaves when empty. Any exception ends in the empty
					// string below.
					buffer.append(listStack.top());
					listStack.pop();
					break;

				default:
					buffer.append(x);
				}
			}
		} catch (Exception e) {
			return "";
		}
		return buffer.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.jallalio.algods.stackam.core.ArithmeticMachinePrivateServiceProvider#evaluateExpression(java.lang.String)
	 */
	@Override
	public int evaluateExpression(String postfix) {
		// A fresh list on every call means a list fetched earlier through getStacks does not see
		// the new snapshots. Because this runs before the null test, a null postfix leaves an
		// empty list.
		this.stacks = new ArrayList<StackPrivate<Integer>>();
		StackPrivate<Integer> stack = this.integerFactory.createStack();
		if (postfix == null)
			return 0;
		for (char c : postfix.toCharArray()) {
			if (Character.isDigit(c)) {
				// Each digit is a single operand, pushed as its numeric value.
				stack.push(Integer.parseInt("" + c));
			} else {
				// The right operand is on top, so "21-" computes 2 - 1 = 1.
				Integer right = stack.top();
				stack.pop(); // right

				Integer left = stack.top();
				stack.pop(); // left

				switch (c) {
				case '+':
					stack.push(left + right);
					break;
				case '-':
					stack.push(left - right);
					break;
				case '*':
					stack.push(left * right);
					break;
				}
			}
			// The copy goes straight into this class's own list rather than through saveStack.
			// "21-3*" produces five copies, ending with [3].
			this.stacks.add(stack.clone());
		}
		return stack.top();
	}

	/**
	 * Returning the class's own list means the controller clears and reads these snapshots, not
	 * the inherited list.
	 */
	@Override
	public List<StackPrivate<Integer>> getStacks() {
		return this.stacks;
	}

}
