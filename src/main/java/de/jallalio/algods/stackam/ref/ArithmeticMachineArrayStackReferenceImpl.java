/*
 * Evaluates single-digit expressions with +, - and * that sit in one fully parenthesized group,
 * using array-backed stacks. checkExpression and toPostfix both read the infix buffer that
 * scanExpression fills, so the scan must run first; until then they return false and null.
 * evaluateExpression works only on the postfix string passed in, and after each step it hands a
 * copy of its operand stack to saveStack for display.
 */
package de.jallalio.algods.stackam.ref;

import de.jallalio.algods.datastructures.StackPrivate;
import de.jallalio.algods.stack.ref.ArrayStack;
import de.jallalio.algods.stackam.core.ArithmeticMachinePrivateServiceProvider;
import de.jallalio.algods.stackam.core.WrongSymbolException;
import de.jallalio.atp.core.annotations.ServiceImplementation;

/**
 * Reference implementation for the array stack version.
 */
@ServiceImplementation(id = "de.jallalio.algods.ref.ArithmeticMachineArrayStackReferenceImpl", name = "Reference implementation", position = 100)
public class ArithmeticMachineArrayStackReferenceImpl extends ArithmeticMachinePrivateServiceProvider {

	/**
	 * Infix notation of the scanned arithmetic expression
	 */
	private StringBuffer infix;

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.jallalio.algods.stackam.core.ArithmeticMachinePrivateServiceProvider#scanExpression(java.lang.String)
	 */
	@Override
	public void scanExpression(String exp) throws WrongSymbolException {
		// A null input returns before infix is replaced, so the previously scanned expression
		// stays in place.
		if (exp == null)
			return;
		infix = new StringBuffer();
		for (int i = 0; i < exp.length(); i++) {
			char c = exp.charAt(i);
			// Adjacency is tested on the raw input, which limits operands to one digit: "12"
			// throws for '2'. "1 2" passes because of the space and becomes "12" in infix, where
			// checkExpression rejects it.
			if (i > 0) {
				char temp = exp.charAt(i - 1);
				if (Character.isDigit(c) && Character.isDigit(temp)) {
					throw new WrongSymbolException(c);
				}
			}

			switch (c) {
			// Blanks are dropped, so infix holds only operators, parentheses and digits.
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
				// Any other character, such as '/' or a letter, ends the scan with that character.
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

		// The whole expression must be one parenthesized group. Once the outer ')' empties the
		// stack, any further character fails the empty-stack test or the operand test. "((1+2)*3)"
		// passes, while "1+2" and "(1)(2)" fail. An empty buffer passes because the loop never
		// runs.
		StackPrivate<Character> arrayStack = new ArrayStack<Character>();
		if (infix == null)
			return false;
		for (int i = 0; i < infix.length(); i++) {
			// outside of parentheses only '(' is allowed
			if (arrayStack.isEmpty() && infix.charAt(i) != '(') {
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
				arrayStack.push(c);
			}
			// check for empty and pop close parent
			if (c == ')') {
				if (arrayStack.isEmpty()) {
					return false;
				} else {
					arrayStack.pop();
				}
			}
		}
		// A '(' that is never closed leaves the stack non-empty, so the result is false.
		return arrayStack.isEmpty();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.jallalio.algods.stackam.core.ArithmeticMachinePrivateServiceProvider#toPostfix()
	 */
	@Override
	public String toPostfix() {
		// Relies on full parenthesization, with one operator per group. Each ')' emits the most
		// recently pushed operator, so "((1+2)*3)" becomes "12+3*".
		StackPrivate<Character> arrayStack = new ArrayStack<Character>();

		StringBuffer buffer = new StringBuffer();

		// No expression has been scanned yet.
		if (infix == null)
			return null;

		try {
			for (int i = 0; i < infix.length(); i++) {
				char x = infix.charAt(i);

				switch (x) {
				case '+':
				case '-':
				case '*':
					arrayStack.push(x);
					break;

				case '(':
					// do nothing
					break;

				case ')':
					// The size guard lets a group without an operator, such as "(5)", close with
					// no output, which gives "5".
					if (arrayStack.getSize() > 0) {
						buffer.append(arrayStack.top());
						arrayStack.pop();
					}
					break;

				default:
					buffer.append(x);
				}
			}
		} catch (Exception e) {
			// Any exception thrown by the stack makes the result an empty string.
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
		// A digit pushes its value. An operator pops the right operand first, then the left, so
		// "52-" gives 3, not -3. Tracing "12+3*": [1], [1,2], [3], [3,3], [9], so the result is 9.
		StackPrivate<Integer> arrayStack = new ArrayStack<Integer>();
		if (postfix == null)
			return 0;
		for (char c : postfix.toCharArray()) {
			if (Character.isDigit(c)) {
				arrayStack.push(Integer.parseInt("" + c));
			} else {
				Integer right = arrayStack.top();
				arrayStack.pop(); // right

				Integer left = arrayStack.top();
				arrayStack.pop(); // left

				switch (c) {
				case '+':
					arrayStack.push(left + right);
					break;
				case '-':
					arrayStack.push(left - right);
					break;
				case '*':
					arrayStack.push(left * right);
					break;
				}
			}
			// One copy of the stack is added to the inherited list for every postfix character,
			// and the controller shows these copies.
			super.saveStack(arrayStack);

		}
		// For a well-formed postfix string, the one remaining entry is the value of the
		// expression.
		return arrayStack.top();
	}

}
