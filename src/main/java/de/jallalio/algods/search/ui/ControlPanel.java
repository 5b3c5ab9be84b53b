/*
 * A Swing bar with a Search button, an algorithm combo box and a stretching empty label, which
 * reports user actions to listeners only as property change events. Pressing Search fires one
 * start event and disables the button until setFinished is called. Choosing an entry fires the
 * algorithm id that setAlgorithms stored at the same position.
 */
package de.jallalio.algods.search.ui;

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

public class ControlPanel extends JPanel {

	/** Property name for start search action */
	public static final String ACTION_PERFORMED_START = "search.start";
	/** Property name for algorithm changes */
	public static final String ALGORITHM_CHANGED = "sort.algorithm.changed";
		
	private JComboBox<Object> algoComboBox;
	private JLabel placeholderLabel;
	/**
	 * Blocks a second start event while a search runs; only setFinished clears it.
	 */
	private boolean isRunning;
	private JButton searchButton;
	/**
	 * Algorithm ids in combo box order, so entry i maps to algorithmKeys.get(i); this stays null
	 * until setAlgorithms is called.
	 */
	private List<Integer> algorithmKeys;

	/** Creates new form ControlPanel */
	public ControlPanel() {
		initComponents();
		this.isRunning = false;
	}

	private void initComponents() {

		this.searchButton = new JButton();
		this.algoComboBox = new JComboBox<>();
		this.placeholderLabel = new JLabel();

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
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = AppUIDefaults.createInsetsFat();
		add(searchButton, gridBagConstraints);

		Dimension comboboxSize = new Dimension(150, 25);
		algoComboBox.setMaximumSize(comboboxSize);
		algoComboBox.setPreferredSize(comboboxSize);
		algoComboBox.setMinimumSize(new Dimension(75, 25));
		algoComboBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				algoComboBoxActionPerformed();
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		add(algoComboBox, gridBagConstraints);

		placeholderLabel.setText("");
		gridBagConstraints = new GridBagConstraints();
		// The label takes all spare width (weightx 1.0), which keeps the button and the combo box
		// at the left.
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		add(placeholderLabel, gridBagConstraints);
	}

	private void searchButtonActionPerformed() {
		if (this.isRunning) {
			return;
		}

		this.isRunning = true;
		searchButton.setEnabled(false);

		// Moves focus away from the button that was just disabled.
		placeholderLabel.requestFocus();
		// Both values are null, so the event is never suppressed as unchanged.
		firePropertyChange(ACTION_PERFORMED_START, null, null);
	}

	private void algoComboBoxActionPerformed() {
		// no selection, e.g. while the items are being replaced
		if (algoComboBox.getSelectedIndex() < 0) {
			return;
		}
		// -1 as old value so the event is fired even if the selection is unchanged
		firePropertyChange(ALGORITHM_CHANGED, -1, algorithmKeys.get(algoComboBox.getSelectedIndex()).intValue());
	}

	public void setFinished() {
		this.isRunning = false;
		searchButton.setEnabled(true);
		searchButton.requestFocus();
	}

	public void setAlgorithms(Map<Integer, String> algorithms) {
		// The keys are set before the items are added, because adding the first item selects it
		// and fires ALGORITHM_CHANGED, which looks the id up here; the map's iteration order fixes
		// the entry order.
		this.algorithmKeys = new ArrayList<>(algorithms.keySet());

		algoComboBox.removeAllItems();
		for (Integer key : algorithmKeys) {
			algoComboBox.addItem(makeObj(algorithms.get(key)));
		}
	}

	public void selectAlgorithm(int algorithmId) {
		if (algorithmKeys == null) {
			return;
		}
		// The int is boxed, so the list is searched by value; an unknown id leaves the selection
		// as it was.
		int index = algorithmKeys.indexOf(algorithmId);
		if (index >= 0) {
			// Selecting fires the combo box's action listener and, through it, ALGORITHM_CHANGED.
			algoComboBox.setSelectedIndex(index);
		}
	}
	
    /**
     * The combo box shows each item by its toString, which returns the label; the selected index,
     * not the item, is mapped back to an id.
     */
    private Object makeObj(final String item)  {
		return new Object()  { public String toString()  { return item; } };
	}
}
