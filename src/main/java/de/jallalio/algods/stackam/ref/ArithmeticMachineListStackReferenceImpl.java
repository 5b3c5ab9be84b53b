/*
 * Evaluates single-digit expressions with +, - and * that sit in one fully parenthesized group,
 * using list-backed stacks. scanExpression fills the infix buffer, and checkExpression and
 * toPostfix both read it. evaluateExpression turns a postfix string into a number and records a
 * stack copy through saveStack after every character.
 */
package de.jallalio.algods.stackam.ref;

import de.jallalio.algods.datastructures.StackPrivate;
import de.jallalio.algods.stack.ref.ListStack;
import de.jallalio.algods.stackam.core.ArithmeticMachinePrivateServiceProvider;
import de.jallalio.algods.stackam.core.WrongSymbolException;
import de.jallalio.atp.core.annotations.ServiceImplementation;

@ServiceImplementation(id = "de.jallalio.algods.ref.ArithmeticMachineListStackReferenceImpl", name = "List implementation", position = 101)
public class ArithmeticMachineListStackReferenceImpl extends ArithmeticMachinePrivateServiceProvider {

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
		// create empty infix notation
		infix = new StringBuffer();
		// The buffer is reset before the null test, so a null input leaves an empty buffer rather
		// than the previous expression.
		if (exp == null)
			return;
		for (int i = 0; i < exp.length(); i++) {
			char c = exp.charAt(i);
			if (i > 0) {
				char temp = exp.charAt(i - 1);
				// Checked on the raw text, so "1 2" gets past this test. Its spaces are then
				// dropped, and checkExpression rejects the resulting "12".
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
				// Characters outside blanks, digits, + - * and parentheses abort the scan.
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

		// Only a single outer group is accepted. "(1+(2*3))" passes; "1+2" fails at its first
		// character, and "(1)+2" fails at '+' because the stack is empty again.
		StackPrivate<Character> listStack = new ListStack<Character>();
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
		// Unclosed '(' entries make the expression invalid.
		return listStack.isEmpty();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.jallalio.algods.stackam.core.ArithmeticMachinePrivateServiceProvider#toPostfix()
	 */
	@Override
	public String toPostfix() {
		// '(' is skipped and each ')' emits one stacked operator, so "(1-(2*3))" becomes "123*-".
		StackPrivate<Character> listStack = new ListStack<Character>();

		StringBuffer buffer = new StringBuffer();

		// Returns null when no expression has been scanned.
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
					// Without a size guard, ')' reads the top even when no operator is waiting, as
					// in "(5)". If the stack throws there, the catch below turns the result into
					// an empty string.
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
		// Pops the right operand before the left, so "93-" yields 6. Each digit is one operand
		// because the scan forbids adjacent digits.
		StackPrivate<Integer> listStack = new ListStack<Integer>();
		if (postfix == null)
			return 0;
		for (char c : postfix.toCharArray()) {
			if (Character.isDigit(c)) {
				listStack.push(Integer.parseInt("" + c));
			} else {
				Integer right = listStack.top();
				listStack.pop(); // right

				Integer left = listStack.top();
				listStack.pop(); // left

				switch (c) {
				case '+':
					listStack.push(left + right);
					break;
				case '-':
					listStack.push(left - right);
					break;
				case '*':
					listStack.push(left * right);
					break;
				}
			}
			// A snapshot is taken after every character, including digits, so "12+" gives three
			// snapshots: [1], [1,2], [3].
			super.saveStack(listStack);
		}
		// For a well-formed postfix string, the top is the only remaining value, which is the
		// result.
		return listStack.top();
	}

}
