package de.jallalio.algods.queue.ui;

import de.jallalio.atp.core.ui.AppUIDefaults;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Queue Control panel.
 */
public class ControlPanel extends JPanel {

    /**
     * Identifier for enqueue action.
     *
     */
    public static final String ACTION_PERFORMED_ENQUEUE = "queue.insert";
    /**
     * Identifier of dequeue action.
     *
     */
    public static final String ACTION_PERFORMED_DEQUEUE = "queue.removeFirst";

    /**
     * Identifier for reset action.
     *
     */
    public static final String ACTION_PERFORMED_RESET = "queue.reset";

    /**
     * Identifier for unit test action.
     *
     */
    public static final String ACTION_PERFORMED_TEST = "queue.test";

    private JButton enqueueButton;
    private JButton dequeueButton;
    private JTextField valueTextField;

    /**
     * Panel of the queue algorithm.
     */
    public ControlPanel() {
        setLayout(new GridBagLayout());

        // Value input
        JLabel valueLabel = new JLabel("Value (one char)");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = AppUIDefaults.createInsets();
        add(valueLabel, gridBagConstraints);

        valueTextField = new JTextField();
        valueTextField.setHorizontalAlignment(JTextField.CENTER);
        valueTextField.setMaximumSize(new Dimension(30, 22));
        valueTextField.setMinimumSize(new Dimension(30, 22));
        valueTextField.setColumns(4);
        valueTextField.setDocument(new JTextFieldLimit(1));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = AppUIDefaults.createInsetsFat();
        add(valueTextField, gridBagConstraints);
        
        // Enqueue button
        enqueueButton = new JButton("Append");
        enqueueButton.setPreferredSize(new Dimension(100, 25));
        enqueueButton.setMinimumSize(new Dimension(100, 25));
        enqueueButton.setMaximumSize(new Dimension(65, 25));
        enqueueButton.setEnabled(false);
        enqueueButton.addActionListener(new ActionListener() {

            /**
             * Appends one value to the queue.
             *
             * @param e
             */
            @Override
            public void actionPerformed(ActionEvent e) {
                enqueueButtonActionPerformed();
            }
            
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = AppUIDefaults.createInsets();
        add(enqueueButton, gridBagConstraints);

        // DeQueue button
        dequeueButton = new JButton("Rest");
        dequeueButton.setEnabled(false);
        dequeueButton.addActionListener(new ActionListener() {
            /**
             * Removes the first value of the queue.
             *
             * @param evt
             */
            @Override
            public void actionPerformed(ActionEvent evt) {
                dequeButtonActionPerformed();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = AppUIDefaults.createInsets();
        add(dequeueButton, gridBagConstraints);

        // Reset button
        JButton resetButton = new JButton("Reset");
        resetButton.addActionListener(new ActionListener() {
            /**
             * Resets the queue.
             *
             * @param e
             */
            @Override
            public void actionPerformed(ActionEvent e) {
                resetButtonActionPerformed();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = AppUIDefaults.createInsets();
        add(resetButton, gridBagConstraints);

        // Unit test button
        JButton unitTestButton = new JButton("Start Unit Test");
        unitTestButton.addActionListener(new ActionListener() {
            /**
             * Starts the unit test.
             *
             * @param e
             */
            @Override
            public void actionPerformed(ActionEvent e) {
                testButtonActionPerformed();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = AppUIDefaults.createInsets();
        add(unitTestButton, gridBagConstraints);
    }

    /**
     * Appends one value to the queue.
     */
    private void enqueueButtonActionPerformed() {
        firePropertyChange(ACTION_PERFORMED_ENQUEUE, null, valueTextField.getText());
    }

    /**
     * Removes first element of the queue, if there's one.
     */
    private void dequeButtonActionPerformed() {
        firePropertyChange(ACTION_PERFORMED_DEQUEUE, null, null);
    }

    /**
     * Resets the queue.
     */
    private void resetButtonActionPerformed() {
        firePropertyChange(ACTION_PERFORMED_RESET, null, null);
    }

    /**
     * Starts the unit test.
     */
    private void testButtonActionPerformed() {
        firePropertyChange(ACTION_PERFORMED_TEST, null, null);
    }
    
    /**
     * Sets enabled state of the enqueue button.
     *
     * @param enabled Flag if enabled.
     */
    public void setQueueButtonState(final boolean enabled) {
        enqueueButton.setEnabled(enabled);
    }
    
    /**
     * Sets enabled state of the dequeue button.
     *
     * @param enabled Flag if enabled.
     */
    public void setDeQueueButtonState(final boolean enabled) {
        dequeueButton.setEnabled(enabled);
    }

    /**
     * Limits the text of a {@link JTextField} to a few characters.
     */
    private class JTextFieldLimit extends PlainDocument {

        private int limit;
        private boolean toUppercase = false;

        JTextFieldLimit(int limit) {
            super();
            this.limit = limit;
        }

        /**
         *Appending the value to the textField as a one-char element.
         * @param offset
         * @param str
         * @param attr
         * @throws BadLocationException
         */
        @Override
        public void insertString(int offset, String str, AttributeSet attr)
                throws BadLocationException {
            if (str == null) {
                return;
            }

            if ((getLength() + str.length()) <= limit) {
                if (toUppercase) {
                    super.insertString(offset, str.toUpperCase(), attr);
                } else {
                    super.insertString(offset, str, attr);
                }
            }
            enqueueButton.setEnabled(getLength() > 0);
        }

        /**
         *Removes text and disables appending when the field is empty.
         * @param offs
         * @param len
         * @throws BadLocationException
         */
        @Override
        public void remove(int offs, int len) throws BadLocationException {
            super.remove(offs, len);
            if(getLength() < 1){
                enqueueButton.setEnabled(false);
            }
        }
    }
}
