/*
 * Module view for the arithmetic machine: an expression is checked, turned into postfix notation
 * and evaluated by the selected implementation; the postfix notation and the result are shown in
 * the ControlPanel, and the stack after each step is drawn with the stack module's StackDisplay.
 */
package de.jallalio.algods.stackam.ui;

import de.jallalio.algods.stack.ui.StackDisplay;
import de.jallalio.algods.stackam.core.ArithmeticMachineAlgorithmController;
import de.jallalio.atp.core.main.ModuleDisplayProvider;

import java.awt.BorderLayout;
import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public final class ArithmeticMachineDisplayProvider extends ModuleDisplayProvider implements PropertyChangeListener {
	
	/**
	 * Keys under which writeProperties stores the chosen implementation and the typed expression,
	 * and readProperties restores them.
	 */
	private static final String SELECTED_IMPLEMENTATION = "arithmeticmachine.selected.implementation";
	private static final String EXPRESSION = "arithmeticmachine.expression";
	
	private ControlPanel controlPanel;
	private StackDisplay drawPanel;
	private ArithmeticMachineAlgorithmController algorithm;
	
	public ArithmeticMachineDisplayProvider() {
		setName("Arithmetic machine");
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		setLayout(new BorderLayout());
		
		// Starts with no stacks; calculate fills it from algorithm.getStacks() and reset empties
		// it again.
		drawPanel = new StackDisplay(new ArrayList<List<String>>(), "Value", "Top Element");
		drawPanel.setBackground(Color.WHITE);
		JScrollPane scrollPanel = new JScrollPane(drawPanel);
		scrollPanel.setBorder(null);
		JPanel framePanel = new JPanel(new BorderLayout());
		framePanel.setBorder(BorderFactory.createEtchedBorder());
		framePanel.add(scrollPanel, BorderLayout.CENTER);
		add(framePanel, BorderLayout.CENTER);
		
		controlPanel = new ControlPanel();
		controlPanel.addPropertyChangeListener(this);
		algorithm = new ArithmeticMachineAlgorithmController();
	}
	
	@Override
	protected void writeProperties(Properties properties) {
		properties.setProperty(SELECTED_IMPLEMENTATION, algorithm.getSelectedImplementation());
		properties.setProperty(EXPRESSION, controlPanel.getExpression());
	}
	
	@Override
	protected void readProperties(Properties properties) {
		// Missing keys fall back to an empty string, so a first start leaves the expression field
		// empty.
		algorithm.setSelectedImplementation(properties.getProperty(SELECTED_IMPLEMENTATION, ""));
		controlPanel.setExpression(properties.getProperty(EXPRESSION, ""));
	}
	
	@Override
	public JPanel getControl() {
		return controlPanel;
	}
	
	@Override
	public void setSelectedImplementation(String implementationId) {
		// Compared before the new id is passed on, so only a switch to a different implementation
		// clears the stacks and output, while choosing the same one keeps the shown result.
		boolean equal = getSelectedImplementation().equals(implementationId);
		algorithm.setSelectedImplementation(implementationId);
		if (!equal) {
			reset("");
		}
	}
	
	@Override
	protected ArithmeticMachineAlgorithmController getAlgorithm() {
		return algorithm;
	}
	
	@Override
	public boolean isCloseable() {
		return true;
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Only the calculate event from ControlPanel with a String value starts a run; any other
		// property change reaching this listener is ignored.
		if (evt.getPropertyName().equals(ControlPanel.ACTION_PERFORMED_CALC)
				&& evt.getNewValue() instanceof String) {
			calculate((String) evt.getNewValue());
		}
	}
	
	private void calculate(String expression) {
		algorithm.checkValidity(expression);
		// A rejected expression stops before conversion or evaluation: the stacks are cleared and
		// only the message is shown.
		if (!algorithm.isValid()) {
			reset("Invalid expression");
			return;
		}
		// toPostfix first: the controller evaluates the stored postfix notation
		algorithm.toPostfix();
		try {
			// Any RuntimeException during evaluation is handled like an invalid expression, so an
			// empty display is shown rather than a partial one.
			algorithm.evaluateExpression(expression);
		} catch (RuntimeException e) {
			reset("Invalid expression");
			return;
		}
		// Stacks, width hint and output are all set before the single repaint, so the next paint
		// shows the new result in full.
		drawPanel.setStacks(algorithm.getStacks());
		drawPanel.setStringToEstimateWidth(String.valueOf(algorithm.getMaxValue()));
		controlPanel.setOutput("Postfix: " + algorithm.getPostfix(), "Result: " + algorithm.getResult());
		drawPanel.repaint();
	}
	
	private void reset(String message) {
		// Used by both error paths and by implementation switches: it blanks the postfix line and
		// puts the message in the result line, and with an empty message both lines become blank
		// because ControlPanel.setOutput shows a space for empty text.
		drawPanel.setStacks(new ArrayList<List<String>>());
		controlPanel.setOutput("", message);
		drawPanel.repaint();
	}
}
