/*
 * Input row for the DNA module, with a label, a strand text field and a Reverse Complement button
 * laid out in one GridBag row. Pressing the button, or Enter in the text field, fires an
 * ACTION_PERFORMED_CALC property change carrying the field text, which listeners such as
 * DNADisplayProvider handle; getStrand and setStrand let the owner save and restore the field.
 */
package de.jallalio.algods.stackdna.ui;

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
	
	public static final String ACTION_PERFORMED_CALC = "dna.calc";
	public static final String ACTION_PERFORMED_RESET = "dna.reset";
	
	private JButton calcButton;
	private JTextField strandTextField;
	
	/** Creates new form ControlPanel */
	public ControlPanel() {
		initComponents();
	}
	
	private void initComponents() {
		GridBagConstraints gridBagConstraints;
		
		JLabel strandLabel = new JLabel();
		strandTextField = new JTextField();
		calcButton = new JButton();
		
		GridBagLayout layout = new GridBagLayout();
		layout.rowHeights = new int[] {0};
		setLayout(layout);
		
		strandLabel.setText("Strand");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.insets = AppUIDefaults.createInsets();
		add(strandLabel, gridBagConstraints);
		
		strandTextField.setText(" ");
		strandTextField.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent evt) {
				strandTextFieldKeyReleased(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		// Only the text field has weightx, so it takes all extra horizontal width while the label
		// and button keep their preferred size.
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = AppUIDefaults.createInsetsFat();
		add(strandTextField, gridBagConstraints);
		
		calcButton.setText("Reverse Complement");
		calcButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				calcButtonActionPerformed();
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		add(calcButton, gridBagConstraints);
	}
	
	private void calcButtonActionPerformed() {
		// The old value is null, so Component.firePropertyChange always delivers the event, even
		// when the same text is submitted twice in a row.
		this.firePropertyChange(ACTION_PERFORMED_CALC, null, strandTextField.getText());
	}
	
	private void strandTextFieldKeyReleased(KeyEvent evt) {
		if(evt.getKeyCode() == KeyEvent.VK_ENTER) {
			// doClick routes Enter through the button's listener, so both inputs take one path.
			calcButton.doClick();
		}
	}
	
	public String getStrand() {
		return strandTextField.getText();
	}
	
	public void setStrand(String strand) {
		strandTextField.setText(strand);
	}
}
