/*
 * Builds the control strip of the stack view: a one-character input field, Push, Pop, Reset and
 * Start Unit Test buttons, and a label, all in one GridBagLayout row. Each button press becomes a
 * property change event under one of the four public names, so the owner only has to listen for
 * property changes. Push carries the field's text as the new value; the other events carry null.
 * Push is enabled only while the field holds a character, which the custom document tracks, while
 * Pop is switched from outside through setPopEnabled.
 */
package de.jallalio.algods.stack.ui;

import de.jallalio.atp.core.ui.AppUIDefaults;

import java.awt.Dimension;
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
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 *
 * The view panel with its controling components.
 * Fires change to the owner.
 *
 */
public class ControlPanel extends JPanel {
	
	/**
	 * Property names used in the fired events; listeners compare an event's property name against
	 * these constants to tell the four actions apart.
	 */
	public static final String ACTION_PERFORMED_PUSH = "stack.push";
	public static final String ACTION_PERFORMED_POP = "stack.pop";
	public static final String ACTION_PERFORMED_RESET = "stack.reset";
	public static final String ACTION_PERFORMED_UNITTEST = "stack.unitest";
	
	public ControlPanel(){
		initComponents();
		// Must run after initComponents, which creates the field; the new document caps the text
		// at one character and keeps the push button's enabled state in step with the text.
		valueTextField.setDocument(new JTextFieldLimit(1));
	}
	
	
	private void initComponents() {
        JLabel valueLabel;
        JButton resetButton;
        JButton unitTestButton;

        valueTextField = new JTextField();
        pushButton = new JButton();
        popButton = new JButton();
        resetButton = new JButton();
        unitTestButton = new JButton();
        valueLabel = new JLabel();

        setLayout(new GridBagLayout());

        valueTextField.setColumns(4);
        valueTextField.setHorizontalAlignment(JTextField.CENTER);
        valueTextField.setText("");
        valueTextField.setMaximumSize(new Dimension(30, 22));
        valueTextField.setMinimumSize(new Dimension(30, 22));
        valueTextField.addKeyListener(new KeyAdapter() {
			@Override
            public void keyReleased(KeyEvent evt) {
                valueTextFieldKeyReleased(evt);
            }
        });
        // Columns run left to right by gridx: the label at 0, the field at 1, then Push, Pop,
        // Reset and the unit test button at 2 to 5.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = AppUIDefaults.createInsetsFat();
        add(valueTextField, gridBagConstraints);

        pushButton.setText("Push");
        // Starts disabled because the field starts empty; the field's document enables it once a
        // character is entered.
        pushButton.setEnabled(false);
        pushButton.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent evt) {
                pushButtonActionPerformed();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = AppUIDefaults.createInsets();
        add(pushButton, gridBagConstraints);

        popButton.setText("Pop");
        // Starts disabled; only the owner turns it on, through setPopEnabled, once its stack holds
        // elements.
        popButton.setEnabled(false);
        popButton.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent evt) {
                popButtonActionPerformed();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = AppUIDefaults.createInsets();
        add(popButton, gridBagConstraints);

        resetButton.setText("Reset");
        resetButton.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent evt) {
                resetButtonActionPerformed();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = AppUIDefaults.createInsets();
        add(resetButton, gridBagConstraints);

        unitTestButton.setText("Start Unit Test");
        unitTestButton.addActionListener(new ActionListener() {
			@Override
            public void actionPerformed(ActionEvent evt) {
                unitTestButtonActionPerformed();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        // Only this column has a horizontal weight, so all extra width goes to it and LINE_END
        // pins the unit test button to the right edge.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = AppUIDefaults.createInsets();
        add(unitTestButton, gridBagConstraints);

        valueLabel.setText("Value (one char)"); 
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = AppUIDefaults.createInsets();
        add(valueLabel, gridBagConstraints);
    }

    private void pushButtonActionPerformed() {
        // The old value is null and the new value is the text, so the event fires even when the
        // same character is pushed twice.
        firePropertyChange(ACTION_PERFORMED_PUSH, null, this.valueTextField.getText());
    }

    private void popButtonActionPerformed() {
        // With null as both the old and the new value, PropertyChangeSupport still delivers the
        // event, since it suppresses only equal non-null values.
        firePropertyChange(ACTION_PERFORMED_POP, null, null);
    }

    private void resetButtonActionPerformed() {
        firePropertyChange(ACTION_PERFORMED_RESET, null, null);
    }

    private void unitTestButtonActionPerformed() {
        firePropertyChange(ACTION_PERFORMED_UNITTEST, null, null);
    }

    /**
     * Pressing enter in the value field triggers a push.
     */
    private void valueTextFieldKeyReleased(KeyEvent evt) {
        if(evt.getKeyCode() == KeyEvent.VK_ENTER){
			// doClick on a disabled button fires no action, so pressing Enter in an empty field
			// pushes nothing.
			pushButton.doClick();
		}
    }

    public void setPopEnabled(boolean enabled){
    	this.popButton.setEnabled(enabled);
	}
    
    /**
     * Document that limits the text length and toggles the push button.
     */
    private class JTextFieldLimit extends PlainDocument{
		
		/**
		 * Maximum document length; the constructor in this file passes 1.
		 */
		private int limit;
		
		private boolean toUppercase = false;
		
		JTextFieldLimit(int limit) {
			super();
			this.limit = limit;
		}

		@Override
		public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
			
			if (str == null) {
				return;
			}
			// An insertion that would exceed the limit is dropped whole rather than truncated:
			// pasting "ab" into an empty field with limit 1 gives length 2 > 1, so nothing is
			// inserted.
			if ((getLength() + str.length()) <= limit) {
				if (toUppercase){
					super.insertString(offset, str.toUpperCase(), attr);
				}
				else{
					super.insertString(offset, str, attr);
				}
			}
			// Runs after every insertion attempt, including rejected ones, so the button always
			// reflects the current length.
			pushButton.setEnabled(getLength() > 0);
		}

		@Override
		public void remove(int offs, int len)
		throws BadLocationException {
			super.remove(offs, len);
			
			// Typing over a selected character goes through remove and then insertString, so the
			// button is briefly disabled here and then enabled again by the insertion.
			if (this.getLength() < 1) {
				pushButton.setEnabled(false);
			}
		}
	}
    
	/**
	 * Kept as fields because the event handlers and the inner document use them after
	 * construction; the other components stay local to initComponents.
	 */
	private JButton popButton;
    private JButton pushButton;
    private JTextField valueTextField;

}
