/*
 * A Swing panel with Solve and Reset buttons and a combo box of puzzle numbers that reports user
 * actions as property-change events, so registered listeners do the actual work. Solve disables
 * all three controls until setFinished is called. Reset re-enables only the combo box. setStarted
 * and setFinished let the owner mirror the solver's state in the controls. setSudokuCount fills
 * the combo box with the numbers 1 to n.
 */
package de.jallalio.algods.sudoku.ui;

import de.jallalio.atp.core.ui.AppUIDefaults;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ControlPanel extends JPanel {

	/**
	 * Property names that listeners match on to tell the three user actions apart.
	 */
	public static final String ACTION_PERFORMED_SEARCH = "sudoku.solve";
	public static final String ACTION_PERFORMED_RESET = "sudoku.reset";
	public static final String SUDOKU_ID_CHANGED = "sudoku.id.changed";

	private JButton solveButton;
	private JButton resetButton;
	private JComboBox<Integer> sudokuIdComboBox;

	public ControlPanel() {
		final GridBagConstraints gbc = new GridBagConstraints();
		GridBagLayout gridBagLayout = new GridBagLayout();
		// The layout places Solve at column 0 row 0, the label at column 1, the combo box at
		// column 2, and Reset at column 0 row 1.
		gridBagLayout.columnWidths = new int[] { 0, 0, 0, 0 };
		gridBagLayout.rowHeights = new int[] { 0, 0, 0 };
		gridBagLayout.columnWeights = new double[] { 0.0, 0.0, 0.0, Double.MIN_VALUE };
		gridBagLayout.rowWeights = new double[] { 0.0, 0.0, Double.MIN_VALUE };
		setLayout(gridBagLayout);

		solveButton = new JButton("Solve");
		solveButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				startButtonActionPerformed();
			}
		});
		GridBagConstraints gbc_solveButton = new GridBagConstraints();
		gbc_solveButton.fill = GridBagConstraints.HORIZONTAL;
		gbc_solveButton.insets = AppUIDefaults.createInsetsFat();
		gbc_solveButton.gridx = 0;
		gbc_solveButton.gridy = 0;
		add(solveButton, gbc_solveButton);

		JLabel sudokuIdLabel = new JLabel("Sudokus");
		GridBagConstraints gbc_method = new GridBagConstraints();
		gbc_method.anchor = GridBagConstraints.EAST;
		gbc_method.insets = AppUIDefaults.createInsets();
		gbc_method.gridx = 1;
		gbc_method.gridy = 0;
		add(sudokuIdLabel, gbc_method);

		sudokuIdComboBox = new JComboBox<Integer>();

		sudokuIdComboBox.setPreferredSize(new Dimension(150, 25));
		sudokuIdComboBox.setMinimumSize(new Dimension(150, 25));
		// Only SELECTED events are forwarded, so the DESELECTED event for the previous item does
		// not report a second change.
		sudokuIdComboBox.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent evt) {
				if (evt.getStateChange() == ItemEvent.SELECTED) {
					sudokuIdComboBoxActionPerformed();
				}
			}
		});
		GridBagConstraints gbc_sudokuIdComboBox = new GridBagConstraints();
		gbc_sudokuIdComboBox.insets = AppUIDefaults.createInsets();
		gbc_sudokuIdComboBox.fill = GridBagConstraints.HORIZONTAL;
		gbc_sudokuIdComboBox.gridx = 2;
		gbc_sudokuIdComboBox.gridy = 0;
		add(sudokuIdComboBox, gbc_sudokuIdComboBox);

		resetButton = new JButton("Reset");
		resetButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				resetButtonActionPerformed();
			}
		});
		// The solve-button constraints variable is reused with a fresh object for the Reset button
		// in row 1.
		gbc_solveButton = new GridBagConstraints();
		gbc_solveButton.insets = AppUIDefaults.createInsetsFat();
		gbc_solveButton.fill = GridBagConstraints.HORIZONTAL;
		gbc_solveButton.gridx = 0;
		gbc_solveButton.gridy = 1;
		add(resetButton, gbc_solveButton);

	}

	private void sudokuIdComboBoxActionPerformed() {
		// The old value -1 never equals a real index, so the event fires even for index 0;
		// getSelectedIndex itself returns -1 when nothing is selected, in which case nothing
		// fires.
		firePropertyChange(SUDOKU_ID_CHANGED, -1, sudokuIdComboBox.getSelectedIndex());
	}

	private void startButtonActionPerformed() {
		// The panel takes focus here so that setFinished can later detect this and hand focus to
		// the Solve button.
		requestFocus();
		solveButton.setEnabled(false);
		sudokuIdComboBox.setEnabled(false);
		resetButton.setEnabled(false);
		// Old and new values are both null; Component.firePropertyChange only suppresses events
		// whose old and new values are non-null and equal, so this event always fires.
		firePropertyChange(ACTION_PERFORMED_SEARCH, null, null);
	}

	private void resetButtonActionPerformed() {
		sudokuIdComboBox.setEnabled(true);
		// The buttons are left as they are here; they become enabled again only through
		// setFinished.
		firePropertyChange(ACTION_PERFORMED_RESET, null, null);
	}

	public void setFinished() {
		solveButton.setEnabled(true);
		resetButton.setEnabled(true);
		sudokuIdComboBox.setEnabled(true);
		// Focus moves to Solve only if the panel itself holds it, as it does after Solve was
		// pressed.
		if (hasFocus()) {
			solveButton.requestFocus();
		}
	}

	public void setStarted() {
		solveButton.setEnabled(false);
		resetButton.setEnabled(false);
		sudokuIdComboBox.setEnabled(false);
	}

	public void setSudokuCount(int sudokusCount) {
		sudokuIdComboBox.removeAllItems();
		// Items are the 1-based numbers shown to the user, while listeners receive the 0-based
		// selected index.
		for (int i = 1; i <= sudokusCount; i++) {
			sudokuIdComboBox.addItem(i);
		}
		// With a count of zero the combo box stays empty and nothing is selected.
		if (sudokusCount > 0) {
			sudokuIdComboBox.setSelectedIndex(0);
		}
	}
}
