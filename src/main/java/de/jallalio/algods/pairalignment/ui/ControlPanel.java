package de.jallalio.algods.pairalignment.ui;

import de.jallalio.algods.pairalignment.core.PairAlignmentData;
import de.jallalio.atp.core.ui.AppUIDefaults;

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
 * Single UI control panel class.
 *
 */
public class ControlPanel extends JPanel {

    /**
     * Name of the event property triggered in case the fill procedure should be started.
     */
    public static final String ACTION_PERFORMED_FILLTABLE = "pairalignment.filltable";
    
    /**
     * Name of the event property triggered in case on the backtrack button was pressed.
     */
    public static final String ACTION_PERFORMED_BACKTRACK = "pairalignment.backtrack";
    
    /**
     * Name of the event property triggered in case on the reset button was pressed.
     */
    public static final String ACTION_PERFORMED_RESET = "pairalignment.reset";
    
    private JTextField horizontalSequenceTextField;
    
    private JTextField verticalSequenceTextField;
    
    private JTextField matchTextField;
    
    private JTextField gapTextField;
    
    private JTextField mismatchTextField;
    
    private JButton fillButton;
    
    private JButton backtrackButton;
    
    private JButton resetButton;
    
    private PairAlignmentData alignment = new PairAlignmentData(
    		"",
    		"",
    		0,
    		1, 1);

    /**
     * Create the panel.
     */
    public ControlPanel() {
        GridBagConstraints gbc = new GridBagConstraints();
        GridBagLayout gridBagLayout = new GridBagLayout();
        gridBagLayout.columnWidths = new int[] {0, 0, 49, 0, 44, 0};
        gridBagLayout.rowHeights = new int[]{0, 0, 0, 0};
        gridBagLayout.columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 1.0, Double.MIN_VALUE};
        gridBagLayout.rowWeights = new double[]{0.0, 0.0, 0.0, Double.MIN_VALUE};
        setLayout(gridBagLayout);
        
        // Fill Button
        fillButton = new JButton("Fill table");
        fillButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                fillButtonActionPerformed();
            }
        });
        gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = AppUIDefaults.createInsetsFat();
        gbc.gridx = 0;
        gbc.gridy = 0;
        add(fillButton, gbc);
        
        // Match Label
        JLabel matchLabel = new JLabel("Match");
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = AppUIDefaults.createInsetsFat();
        gbc.gridx = 1;
        gbc.gridy = 0;
        add(matchLabel, gbc);
        
        // Match TextField
        matchTextField = new JTextField();
        matchTextField.setDocument(new JTextFieldLimit(2, true));
        matchTextField.setText("0");
        matchTextField.setColumns(4);
        gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 0.1;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.insets = AppUIDefaults.createInsetsFat();
        gbc.gridx = 2;
        gbc.gridy = 0;
        add(matchTextField, gbc);
        
        // Vertical Sequence Label
        JLabel verticalSequenceLabel = new JLabel("Vertical Sequence");
        gbc = new GridBagConstraints();
        gbc.insets = AppUIDefaults.createInsets();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 3;
        gbc.gridy = 0;
        add(verticalSequenceLabel, gbc);

        // Horizontal Sequence TextField
        horizontalSequenceTextField = new JTextField();
        horizontalSequenceTextField.setDocument(new JTextFieldLimit(30));
        horizontalSequenceTextField.setColumns(10);
        gbc = new GridBagConstraints();
        gbc.weightx = 1.0;
        gbc.insets = AppUIDefaults.createInsets();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 4;
        gbc.gridy = 0;
        add(horizontalSequenceTextField, gbc);
        
        // Backtrack Button
        backtrackButton = new JButton("Backtrack");
        backtrackButton.setEnabled(false);
        backtrackButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
            	backtrackButtonActionPerformed(e);
            }
        });
        gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = AppUIDefaults.createInsetsFat();
        gbc.gridx = 0;
        gbc.gridy = 1;
        add(backtrackButton, gbc);
        
        // Gap Label
        JLabel gapLabel = new JLabel("Gap");
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = AppUIDefaults.createInsets();
        gbc.gridx = 1;
        gbc.gridy = 1;
        add(gapLabel, gbc);
        
        // Gap TextField
        gapTextField = new JTextField();
        gapTextField.setDocument(new JTextFieldLimit(2, true));
        gapTextField.setText("1");
        gapTextField.setToolTipText("");
        gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 0.1;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.insets = AppUIDefaults.createInsetsFat();
        gbc.gridx = 2;
        gbc.gridy = 1;
        add(gapTextField, gbc);
        gapTextField.setColumns(4);
        
        // Horizontal Sequence Label
        JLabel horizontalSequenceLabel = new JLabel("Horizontal Sequence");
        gbc = new GridBagConstraints();
        gbc.insets = AppUIDefaults.createInsets();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 3;
        gbc.gridy = 1;
        add(horizontalSequenceLabel, gbc);

        // Reset Button
        resetButton = new JButton("Reset");
        resetButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                resetButtonActionPerformed();
            }
        });
        gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = AppUIDefaults.createInsetsFat();
        gbc.gridx = 0;
        gbc.gridy = 2;
        add(resetButton, gbc);
        
        // Vertical Sequence TextField
        verticalSequenceTextField = new JTextField();
        verticalSequenceTextField.setDocument(new JTextFieldLimit(30));
        gbc = new GridBagConstraints();
        gbc.insets = AppUIDefaults.createInsets();
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 4;
        gbc.gridy = 1;
        add(verticalSequenceTextField, gbc);
        verticalSequenceTextField.setColumns(10);
        
        // Mismatch Label
        JLabel mismatchLabel = new JLabel("Mismatch");
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = AppUIDefaults.createInsets();
        gbc.gridx = 1;
        gbc.gridy = 2;
        add(mismatchLabel, gbc);
        
        // Mismatch TextField
        mismatchTextField = new JTextField();
        mismatchTextField.setDocument(new JTextFieldLimit(2, true));
        mismatchTextField.setText("1");
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.weightx = 0.1;
        gbc.insets = AppUIDefaults.createInsetsFat();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 2;
        gbc.gridy = 2;
        add(mismatchTextField, gbc);
        mismatchTextField.setColumns(4);
    }
    
    /**
     * Invokes the event for backtracking
     * 
     * @param e ActionEvent
     */
    protected void backtrackButtonActionPerformed(final ActionEvent e) {
    	firePropertyChange(ACTION_PERFORMED_BACKTRACK, null, null);
    }
    
    /**
     * Creates the table using the actual input data.
     */
    private void fillButtonActionPerformed() {
    	fillButton.setEnabled(false);
    	resetButton.setEnabled(false);
    	matchTextField.setEnabled(false);
    	mismatchTextField.setEnabled(false);
    	gapTextField.setEnabled(false);
    	horizontalSequenceTextField.setEnabled(false);
    	verticalSequenceTextField.setEnabled(false);
    	firePropertyChange(ACTION_PERFORMED_FILLTABLE, null, null);
    }
    
    /**
     * Resets the input data from the alignment object
     * and fires the reset event.
     */
    private void resetButtonActionPerformed() {
    	matchTextField.setText("" + alignment.getMatchScore());
    	mismatchTextField.setText("" + alignment.getMismatchScore());
    	gapTextField.setText("" + alignment.getGapScore());
    	horizontalSequenceTextField.setText(alignment.getHorizontalSequence());
    	verticalSequenceTextField.setText(alignment.getVerticalSequence());
    	firePropertyChange(ACTION_PERFORMED_RESET, null, null);
    }
    
    /**
     * Enables the user interface
     * (fill button, reset button and all input fields)
     * after a successful computation.
     */
    public void setFinished() {
    	fillButton.setEnabled(true);
    	resetButton.setEnabled(true);
    	matchTextField.setEnabled(true);
    	mismatchTextField.setEnabled(true);
    	gapTextField.setEnabled(true);
    	horizontalSequenceTextField.setEnabled(true);
    	verticalSequenceTextField.setEnabled(true);
    }
    
    /**
     * The alignment data will be used to fill the input components.
     * The fill button is disabled if one of the sequences is empty.
     * 
     * @param alignment The pair of sequences to build the table from
     */
    public void setAlignment(final PairAlignmentData alignment) {
    	if (alignment == null) {
    		return;
    	}
    	this.alignment = alignment;
    	horizontalSequenceTextField.setText(alignment.getHorizontalSequence());
    	verticalSequenceTextField.setText(alignment.getVerticalSequence());
    	matchTextField.setText("" + alignment.getMatchScore());
    	mismatchTextField.setText("" + alignment.getMismatchScore());
    	gapTextField.setText("" + alignment.getGapScore());
    	if (horizontalSequenceTextField.getText().isEmpty()) {
    		fillButton.setEnabled(false);
    	}
    	if (verticalSequenceTextField.getText().isEmpty()) {
    		fillButton.setEnabled(false);
    	}
    }
    
    /**
     * Returns the current alignment parameters from the text input components.
     * Returns null if one of the scores is not a valid number.
     * 
     * @return current scoring parameters which are build from the text in the input components
     */
    public PairAlignmentData getAlignmentData() {
        int match = 0;
        int mismatch = 0;
        int gap = 0;
        
        try {
            match = Integer.parseInt(matchTextField.getText());
            mismatch = Integer.parseInt(mismatchTextField.getText());
            gap = Integer.parseInt(gapTextField.getText());
        } catch (NumberFormatException ex) {
            return null;
        }
        
        alignment = new PairAlignmentData(
                horizontalSequenceTextField.getText(), 
                verticalSequenceTextField.getText(),
                match, 
                mismatch,
                gap);
                
        return alignment;
    }
    
    /**
     * Class used to limit the input on text fields
     */
    private class JTextFieldLimit extends PlainDocument {
        private int limit;
        private boolean onlyNumber = false;

        JTextFieldLimit(int limit) {
            this.limit = limit;
        }

        JTextFieldLimit(int limit, boolean onlyNumber) {
            this.limit = limit;
            this.onlyNumber = onlyNumber;
        }

        /**
         * Method to insert characters in the text with given parameters.
         * @param offset starting position of the string
         * @param str input string to be added
         * @param attr attributes of the inserted content
         * @throws BadLocationException potential exception
         */
        @Override
        public void insertString(
                int offset, 
                String str, 
                AttributeSet attr
        ) throws BadLocationException {
            if (str == null) {
                return;
            } else if (str.contains(" ")) {
                return;
            }
            if (onlyNumber) {
                String t = "";
                if (offset > 0) {
                    t = getText(0, offset);
                }
                t = t + str + getText(offset, getLength() - offset);
                // if user starts typing -, we have to support it to allow negative numbers
                if (t.equalsIgnoreCase("-") || t.equalsIgnoreCase("+")) {
                    // nothing to do, valid number in making...
                } else {
                    try {
                        Integer.parseInt(t);
                    } catch (NumberFormatException ex) {
                        return;
                    }
                }
            }
            if ((getLength() + str.length()) <= limit) {
                super.insertString(offset, str, attr);
            }
            // the table needs both sequences
            if (getLength() > 0 && verticalSequenceTextField != null
                    && !horizontalSequenceTextField.getText().isEmpty()
                    && !verticalSequenceTextField.getText().isEmpty()) {
                fillButton.setEnabled(true);
            } else {
                fillButton.setEnabled(false);
            }
        }
        
        /**
         * Interrupts any delete operation to check if the text is
         * empty. Disables the fill button in that case.
         * 
         * @param offs Offset used
         * @param len Length of the string in use
         */
        @Override
        public void remove(int offs, int len) throws BadLocationException {
        	super.remove(offs, len);
        	if (getLength() < 1) {
        		fillButton.setEnabled(false);
        	}
        }
    }
    
    /**
     * Enables or disables the backtrack button.
     * 
     * @param b State
     */
    public void setBacktrackBtnEnabled(boolean b) {
        backtrackButton.setEnabled(b);
    }
}
