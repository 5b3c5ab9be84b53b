/*
 * Input row for the arithmetic machine, with a label, an expression text field and a Calculate
 * button laid out in one GridBag row, and a second row showing the postfix notation and the
 * result. Pressing the button, or Enter in the text field, fires an ACTION_PERFORMED_CALC property
 * change carrying the field text.
 */
package de.jallalio.algods.stackam.ui;

import de.jallalio.atp.core.ui.AppUIDefaults;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ControlPanel extends JPanel {
	
	public static final String ACTION_PERFORMED_CALC = "arithmeticmachine.calc";
	
	private JButton calcButton;
	private JTextField expressionTextField;
	private JLabel postfixLabel;
	private JLabel resultLabel;
	
	/** Creates new form ControlPanel */
	public ControlPanel() {
		initComponents();
	}
	
	private void initComponents() {
		GridBagConstraints gridBagConstraints;
		
		JLabel expressionLabel = new JLabel("Expression");
		expressionTextField = new JTextField();
		calcButton = new JButton("Calculate");
		postfixLabel = new JLabel(" ");
		resultLabel = new JLabel(" ");
		
		setLayout(new GridBagLayout());
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.insets = AppUIDefaults.createInsets();
		add(expressionLabel, gridBagConstraints);
		
		expressionTextField.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent evt) {
				if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
					calcButton.doClick();
				}
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = AppUIDefaults.createInsetsFat();
		add(expressionTextField, gridBagConstraints);
		
		calcButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				// a null old value fires the event even for the same text
				firePropertyChange(ACTION_PERFORMED_CALC, null, expressionTextField.getText());
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		add(calcButton, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		add(postfixLabel, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		add(resultLabel, gridBagConstraints);
	}
	
	public String getExpression() {
		return expressionTextField.getText();
	}
	
	public void setExpression(String expression) {
		expressionTextField.setText(expression);
	}
	
	/**
	 * Shows two lines of output below the expression.
	 * 
	 * @param postfix first line, the postfix notation
	 * @param result second line, the result or a message
	 */
	public void setOutput(String postfix, String result) {
		postfixLabel.setText(postfix.isEmpty() ? " " : postfix);
		resultLabel.setText(result.isEmpty() ? " " : result);
	}
}
