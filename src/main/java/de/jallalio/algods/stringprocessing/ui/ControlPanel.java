/*
 * A Swing panel that collects a text, a pattern and an algorithm choice, and reports user actions
 * to its listeners only as property-change events rather than doing any work itself. Pressing
 * Search locks every input and fires the search event; a listener must call setFinished to unlock
 * them again. setAlgorithms has to run before the combo box can fire, because the selection
 * handler maps the combo index through algorithmKeys, which is null until then.
 */
package de.jallalio.algods.stringprocessing.ui;

import de.jallalio.atp.core.ui.AppUIDefaults;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The control panel for the text search module.
 * 
 */
public class ControlPanel extends JPanel {

	/**
	 * Fired with null as both old and new value; PropertyChangeSupport suppresses only equal
	 * non-null values, so this event is delivered on every click.
	 */
	public static final String ACTION_PERFORMED_SEARCH = "textsearch.search";

	public static final String ACTION_PERFORMED_RESET = "textsearch.reset";

	/**
	 * Fired with -1 as the old value so that a repeated choice of the same algorithm still
	 * produces an event; the new value is the map key of the algorithm, not the combo index.
	 */
	public static final String ALGORITHM_CHANGED = "textsearch.algorithm.changed";

	/**
	 * Keys of the map given to setAlgorithms, in the order the combo entries were added, so combo
	 * index i stands for algorithmKeys.get(i).
	 */
	private List<Integer> algorithmKeys;

	private JComboBox<String> algoComboBox;

	private JTextField textField;

	private JTextField patternField;

	/**
	 * Kept as a field, unlike the search button, because searching and setFinished toggle its
	 * enabled state.
	 */
	private JButton resetButton;

	/**
	 * Creates the control panel.
	 */
	public ControlPanel() {
		initComponents();
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {

		// Grid layout: column 0 holds the two buttons, column 1 the combo box in row 0, column 2
		// the labels and column 3 the fields, which take all extra width through weightx.
		JButton searchButton = new JButton();
		resetButton = new JButton();
		algoComboBox = new JComboBox<String>();
		textField = new JTextField();
		patternField = new JTextField();
		JLabel textLabel = new JLabel();
		JLabel patternLabel = new JLabel();

		setLayout(new GridBagLayout());

		searchButton.setText("Search");
		searchButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				searchButtonActionPerformed();
			}
		});
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = AppUIDefaults.createInsetsFat();
		add(searchButton, gridBagConstraints);

		resetButton.setText("Reset");
		resetButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				resetButtonActionPerformed();
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = AppUIDefaults.createInsetsFat();
		add(resetButton, gridBagConstraints);

		algoComboBox.setMaximumSize(new Dimension(150, 32767));
		algoComboBox.setMinimumSize(new Dimension(75, 25));
		algoComboBox.setPreferredSize(new Dimension(150, 25));
		algoComboBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				algoComboBoxActionPerformed();
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.insets = AppUIDefaults.createInsetsFat();
		add(algoComboBox, gridBagConstraints);

		// Sample input shown until a caller replaces it through setSearchText and setPattern.
		textField.setText("Hallallo");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1;
		add(textField, gridBagConstraints);

		patternField.setText("al");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1;
		add(patternField, gridBagConstraints);

		textLabel.setText("Text");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.insets = AppUIDefaults.createInsets();
		add(textLabel, gridBagConstraints);

		patternLabel.setText("Pattern");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = AppUIDefaults.createInsets();
		add(patternLabel, gridBagConstraints);

	}

	private void searchButtonActionPerformed() {
		// The inputs stay locked for the whole search; only setFinished unlocks them.
		algoComboBox.setEnabled(false);
		resetButton.setEnabled(false);
		textField.setEnabled(false);
		patternField.setEnabled(false);
		firePropertyChange(ACTION_PERFORMED_SEARCH, null, null);
	}

	private void algoComboBoxActionPerformed() {
		// no selection, e.g. while the items are being replaced
		if (algoComboBox.getSelectedIndex() < 0) {
			return;
		}
		// The index was checked above, so get never sees -1, but algorithmKeys must already be
		// set.
		firePropertyChange(ALGORITHM_CHANGED, -1,
				algorithmKeys.get(algoComboBox.getSelectedIndex()).intValue());
	}

	private void resetButtonActionPerformed() {
		firePropertyChange(ACTION_PERFORMED_RESET, null, null);
	}

	/**
	 * Re-enables the input controls after a search.
	 */
	public void setFinished() {
		algoComboBox.setEnabled(true);
		resetButton.setEnabled(true);
		textField.setEnabled(true);
		patternField.setEnabled(true);
	}

	/**
	 * @param algorithms
	 */
	public void setAlgorithms(Map<Integer, String> algorithms) {
		// The keys are captured before the items change because removeAllItems and the first
		// addItem alter the selection and fire the combo's action listener, which reads
		// algorithmKeys; the combo order follows the iteration order of the given map.
		algorithmKeys = new ArrayList<Integer>(algorithms.keySet());
		algoComboBox.removeAllItems();
		for (Integer key : algorithmKeys) {
			algoComboBox.addItem(algorithms.get(key));
		}
	}

	/**
	 * @param algorithmId
	 */
	public void selectAlgorithm(int algorithmId) {
		// Before setAlgorithms there is nothing to select; an unknown id leaves the current
		// selection as it is.
		if (algorithmKeys == null) {
			return;
		}
		int index = algorithmKeys.indexOf(Integer.valueOf(algorithmId));
		if (index >= 0) {
			algoComboBox.setSelectedIndex(index);
		}
	}

	/**
	 * @return the searchText
	 */
	public String getSearchText() {
		return textField.getText();
	}

	/**
	 * @param searchText the searchText to set
	 */
	public void setSearchText(String searchText) {
		// A null check keeps the setter harmless if it is reached before initComponents has
		// created the field.
		if (textField != null) {
			textField.setText(searchText);
		}
	}

	/**
	 * @return the pattern
	 */
	public String getPattern() {
		return patternField.getText();
	}

	/**
	 * @param pattern the pattern to set
	 */
	public void setPattern(String pattern) {
		if (patternField != null) {
			patternField.setText(pattern);
		}
	}

}
