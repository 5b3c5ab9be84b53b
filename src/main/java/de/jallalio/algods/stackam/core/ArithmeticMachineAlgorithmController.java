package de.jallalio.algods.stackam.core;

import de.jallalio.algods.datastructures.StackPrivate;
import de.jallalio.atp.core.main.AlgorithmControllerTemplate;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ArithmeticMachineAlgorithmController extends AlgorithmControllerTemplate {

	/**
	 * Postfix notation the user has entered
	 */
	private String postfix;

	private boolean isValid;

	/**
	 * Evaluated numeric result. Only valid, if isValid is true
	 */
	private int result;

	/**
	 * Stack <Integer> (there are more) for evaluating the expression
	 */
	private List<StackPrivate<Integer>> stacks;

	/**
	 * Maximum value of the stack entries
	 */
	private int maxValue;

	public ArithmeticMachineAlgorithmController() {
		super(ArithmeticMachinePrivateServiceProvider.class);
		resetValues();
	}

	@Override
	protected ArithmeticMachinePrivateServiceProvider getCurrentImpl()
	{
		AlgorithmServiceProvider ci = super.getCurrentImpl();
		if (ci instanceof ArithmeticMachinePrivateServiceProvider)
		{
			return (ArithmeticMachinePrivateServiceProvider)ci;
		}
		else
		{
			return null;
		}
	}

	/**
	 * Evaluates the stored arithmetic expression in postfix notation and keeps
	 * the result of this expression and the stacks used by the implementation
	 * @param infix
	 *            Not used; the stored postfix notation is evaluated
	 * */
	public void evaluateExpression(String infix) {

		ArithmeticMachinePrivateServiceProvider currentImpl = getCurrentImpl();
		if (currentImpl != null) {

			// Clear stacks of the implementation
			currentImpl.getStacks().clear();
			this.result = currentImpl.evaluateExpression(postfix);
			this.stacks = currentImpl.getStacks();
		}
	}

	/**
	 * Scans an arithmetic expression in infix notation and checks, if it is a
	 * valid arithmetic expression
	 * 
	 * @param infix
	 *            Infix notation of the expression to be checked
	 */
	public void checkValidity(String infix) {
		ArithmeticMachinePrivateServiceProvider currentImpl = getCurrentImpl();
		if (currentImpl != null) {

			try {
				resetValues();
				currentImpl.scanExpression(infix);
				this.isValid = currentImpl.checkExpression();
				
			} catch (Exception ex) {
				ex.printStackTrace();
				resetValues();
			}
		}
	}

	/**
	 * @return Transformed arithmetic expression in postfix notation. Empty
	 *         String, if no postfix transformation can be found
	 */
	public String toPostfix() {
		ArithmeticMachinePrivateServiceProvider currentImpl = getCurrentImpl();
		postfix = "";
		if (currentImpl != null) {
			this.postfix = currentImpl.toPostfix();
		}

		return postfix;
	}

	public boolean isValid() {
		return isValid;
	}

	public String getPostfix() {
		return postfix;
	}

	/**
	 * @return Returns the evaluated numeric result. Only valid, if this.isValid
	 *         is true
	 */
	public int getResult() {
		return result;
	}

	private void resetValues() {
		this.isValid = false;
		this.postfix = "";
		this.result = 0;
		ArithmeticMachinePrivateServiceProvider currentImpl = getCurrentImpl();
		try {
			this.stacks = currentImpl.getStacks();
			this.stacks.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @return Returns a list of Stack objects used by the current
	 *         implementation for evaluating the arithmetic expression
	 */
	public List<List<String>> getStacks() {
		List<List<String>> stacksAsList = new ArrayList<List<String>>();
		this.maxValue = 0;
		if(this.stacks == null){
			return stacksAsList;
		}
		for (StackPrivate<Integer> stack : this.stacks) {
			StackPrivate<Integer> s = stack.clone();
			if (s == null)
				continue;
			List<String> stackList = new ArrayList<String>();
			while (!s.isEmpty()) {
				if (this.maxValue < s.top()) {
					this.maxValue = s.top();
				}
				stackList.add(s.top().toString());
				s.pop();
			}
			Collections.reverse(stackList);
			stacksAsList.add(stackList);
		}
		return stacksAsList;
	}
	
	public Integer getMaxValue(){
		return this.maxValue;
	}
}
