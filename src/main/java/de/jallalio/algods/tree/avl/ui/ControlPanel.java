/*
 * Swing control panel for an AVL tree animation: a value field with Add and Remove buttons, a
 * sequence chooser, Start/Stop/Next/Reset buttons, a speed slider and a "Stop before Rotation"
 * checkbox. Every user action is passed on only through firePropertyChange under one of the
 * PREFIX-based names below, with the payload (entered integer, chosen Examples key, slider value
 * or checkbox state) as the new value. The isRunning flag ties Start, Next, Stop and Reset
 * together, and the owner must call setFinished when a run ends so Reset is enabled again and
 * Start works. setSequences must run before the combo box is used, because selection indexes are
 * looked up in sequenceKeys.
 */
package de.jallalio.algods.tree.avl.ui;

import de.jallalio.algods.tree.avl.core.AVLAlgorithmController;
import de.jallalio.atp.core.main.AppConstants;
import de.jallalio.atp.core.ui.AppUIDefaults;
import de.jallalio.atp.core.utils.JTextFieldLimit;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ControlPanel extends JPanel {

	/**
	 * Shared prefix that keeps this panel's property names apart from the standard Swing
	 * properties also sent through firePropertyChange.
	 */
	private static final String PREFIX = "tree.avl.control.";

	public static final String ACTION_PERFORMED_ADD = PREFIX + "add";
	public static final String ACTION_PERFORMED_RESET = PREFIX + "reset";
	public static final String ACTION_PERFORMED_NEXT = PREFIX + "next";
	public static final String ACTION_PERFORMED_REMOVE = PREFIX + "remove";
	public static final String ACTION_PERFORMED_START = PREFIX + "start";
	public static final String SEQUENCE_CHANGED = PREFIX + "seq.changed";
	public static final String SPEED_CHANGED = PREFIX + "speed.changed";
	public static final String ACTION_PERFORMED_STOP = PREFIX + "stop";
	public static final String ACTION_PERFORMED_ROTATIONCHECKBOX = PREFIX
			+ "checkbox.changed";

	/**
	 * Parallel to the combo box items: item i shows the label of sequenceKeys.get(i). It stays
	 * null until setSequences is called.
	 */
	private List<AVLAlgorithmController.Examples> sequenceKeys;

	private JButton insertButton;
	private JButton removeButton;
	private JButton resetButton;
	private JButton startButton;
	private JButton stopButton;
	private JSlider speedSlider;
	private JComboBox<String> sequencesComboBox;
	private JTextField valueTextField;

	/**
	 * Set only by setManualModeEnabled; waitForNextRotation changes controls only while it is
	 * true.
	 */
	private boolean manualMode;
	/**
	 * Volatile, so a write made on one thread is seen by reads on another.
	 */
	private volatile boolean isRunning;
	/**
	 * Last checkbox state reported to listeners; rotationCheckBoxStateChanged compares against it
	 * so only real selection changes are announced.
	 */
	private volatile boolean stopBeforeRotation = false;
	private JCheckBox rotationStopCheckBox;

	public ControlPanel() {
		initComponents();
	}

	@SuppressWarnings("unchecked")
	private void initComponents() {

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		GridBagLayout gridBagLayout = new GridBagLayout();
		// Only the fifth column (speed label, slider, checkbox) gets extra width; columns 0 to 3
		// keep their preferred size.
		gridBagLayout.columnWeights = new double[] { 0, 0, 0, 0, 2 };
		setLayout(gridBagLayout);

		JLabel sequencesLabel = new JLabel();
		sequencesLabel.setText("Sequences");
		sequencesLabel.setHorizontalAlignment(SwingConstants.LEFT);
		gridBagConstraints.gridx = 0;
		// Grid rows: 0 holds value, Add, Remove and the speed label; 1 the separator, with the
		// slider spanning rows 1 and 2; 2 the sequence chooser; 3 Start, Stop, Next, Reset and the
		// checkbox.
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = AppUIDefaults.createInsets();
		add(sequencesLabel, gridBagConstraints);

		sequencesComboBox = new JComboBox<>();
		sequencesComboBox.setModel(new DefaultComboBoxModel<String>());
		sequencesComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				sequenceComboBoxActionPerformed();
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = AppUIDefaults.createInsetsFat();
		add(sequencesComboBox, gridBagConstraints);

		JLabel speedLabel = new JLabel();
		speedLabel.setText("Speed");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = AppUIDefaults.createInsets();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weighty = 1.0;
		add(speedLabel, gridBagConstraints);

		startButton = new JButton();
		startButton.setText("Start");
		startButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				startButtonActionPerformed();
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = AppUIDefaults.createInsets();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		add(startButton, gridBagConstraints);

		stopButton = new JButton();
		stopButton.setText("Stop");
		stopButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				stopButtonActionPerformed();
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = AppUIDefaults.createInsets();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		add(stopButton, gridBagConstraints);

		JButton nextButton = new JButton();
		nextButton.setText("Next");
		nextButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				nextButtonActionPerformed();
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = AppUIDefaults.createInsets();
		add(nextButton, gridBagConstraints);

		resetButton = new JButton();
		resetButton.setText("Reset");
		resetButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				resetButtonActionPerformed();
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.insets = AppUIDefaults.createInsetsFat();
		add(resetButton, gridBagConstraints);

		JLabel valueLabel = new JLabel("Value");
		valueLabel.setHorizontalAlignment(SwingConstants.LEFT);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = AppUIDefaults.createInsets();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		add(valueLabel, gridBagConstraints);

		valueTextField = new JTextField();
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.insets = AppUIDefaults.createInsets();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		// The document subclass reports through setButtonEnabled, and this override routes that
		// call to the Add button, so the document decides whether Add can be pressed.
		valueTextField.setDocument(new JTextFieldLimit(3, true) {
			@Override
			public void setButtonEnabled(boolean b) {
				insertButton.setEnabled(b);
			}
		});
		add(valueTextField, gridBagConstraints);

		insertButton = new JButton("Add");
		insertButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				addButtonActionPerformed();
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.insets = AppUIDefaults.createInsets();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		add(insertButton, gridBagConstraints);

		removeButton = new JButton("Remove");
		removeButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				removeButtonActionPerformed();
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = AppUIDefaults.createInsetsFat();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		add(removeButton, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = AppUIDefaults.createInsetsFat();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 4;
		JSeparator jSeparator1 = new JSeparator(SwingConstants.HORIZONTAL);
		add(jSeparator1, gridBagConstraints);

		speedSlider = new JSlider();
		speedSlider.setMajorTickSpacing(1);
		speedSlider.setMaximum(10);
		speedSlider.setMinorTickSpacing(1);
		speedSlider.setPaintLabels(true);
		speedSlider.setValue(5);
		// Inverted, so the minimum 0 (labelled "fast" below) sits at the right end and the maximum
		// ("slow") at the left.
		speedSlider.setInverted(true);
		// Replaces the maximum of 10 set above; the final range is 0 to SPEED_SLIDER_MAX_VALUE.
		speedSlider.setMaximum(AppConstants.SPEED_SLIDER_MAX_VALUE);
		speedSlider.addChangeListener(new javax.swing.event.ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				speedSliderStateChanged();
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = AppUIDefaults.createInsets();
		gridBagConstraints.gridheight = 2;
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 2.0;
		gridBagConstraints.weighty = 1.0;
		add(speedSlider, gridBagConstraints);

		rotationStopCheckBox = new JCheckBox("Stop before Rotation");
		rotationStopCheckBox.setSelected(true);
		// A ChangeListener also fires on rollover, press and arm changes, not just selection,
		// which is why the handler filters on stopBeforeRotation.
		rotationStopCheckBox.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				rotationCheckBoxStateChanged();
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 3;
		add(rotationStopCheckBox, gridBagConstraints);

		// Replaces the automatic tick numbers with only two labels, at 0 and at the maximum.
		Dictionary<Integer, JLabel> labelTable = new Hashtable<>();
		labelTable.put(Integer.valueOf(0), new JLabel("fast"));
		labelTable.put(AppConstants.SPEED_SLIDER_MAX_VALUE, new JLabel("slow"));
		speedSlider.setLabelTable(labelTable);
	}

	/**
	 * Repeated clicks while running are ignored. Reset stays disabled until Stop or setFinished
	 * clears isRunning.
	 */
	private void startButtonActionPerformed() {
		if (isRunning) {
			return;
		}
		isRunning = true;

		resetButton.setEnabled(false);

		firePropertyChange(ACTION_PERFORMED_START, null, null);
	}

	/**
	 * Single steps are only allowed while no run is active.
	 */
	private void nextButtonActionPerformed() {
		if (isRunning) {
			return;
		}
		firePropertyChange(ACTION_PERFORMED_NEXT, null, null);
	}

	/**
	 * Does nothing unless a run is active. STOP is sent before Reset is enabled again.
	 */
	private void stopButtonActionPerformed() {
		if (!isRunning) {
			return;
		}

		isRunning = false;

		firePropertyChange(ACTION_PERFORMED_STOP, null, null);

		resetButton.setEnabled(true);
	}

	private void resetButtonActionPerformed() {
		firePropertyChange(ACTION_PERFORMED_RESET, null, null);
	}

	private void addButtonActionPerformed() {
		// Sends -1 when the field holds no parseable integer.
		firePropertyChange(ACTION_PERFORMED_ADD, null, getTextFieldIntegerValue());
	}

	private void removeButtonActionPerformed() {
		firePropertyChange(ACTION_PERFORMED_REMOVE, null, getTextFieldIntegerValue());
	}

	/**
	 * The selected index is used in two ways: the display text decides manual mode, and the index
	 * picks the key from sequenceKeys.
	 */
	private void sequenceComboBoxActionPerformed() {
		// no selection, e.g. while the items are being replaced
		if (sequencesComboBox.getSelectedIndex() < 0) {
			return;
		}
		// Exact, case-sensitive match against the display label given in the setSequences map.
		if (((String) sequencesComboBox.getModel().getSelectedItem()).compareTo("manual mode") == 0) {
			setManualModeEnabled(true);
		} else {
			setManualModeEnabled(false);
		}

		// Old value -1 never equals an Examples key, so the event is delivered even when the same
		// sequence is picked again.
		firePropertyChange(SEQUENCE_CHANGED, Integer.valueOf(-1),
				sequenceKeys.get(sequencesComboBox.getSelectedIndex()));
	}

	private void speedSliderStateChanged() {
		// Reports only once dragging ends, not for every intermediate position.
		if (speedSlider.getValueIsAdjusting() == false) {
			// Old value -1 lies below the slider minimum of 0, so every settled value differs from
			// it and the event always fires.
			firePropertyChange(
					SPEED_CHANGED,
					-1,
					speedSlider.getValue());
		}
	}

	public void setFinished() {
		isRunning = false;
		resetButton.setEnabled(true);
	}

	/**
	 * If the value actually changes, this goes through speedSliderStateChanged and also fires
	 * SPEED_CHANGED.
	 */
	public void setSpeed(int s) {
		speedSlider.setValue(s);
	}

	/**
	 * Iterating keySet and calling get on the same map keeps labels and keys at the same indexes.
	 * removeAllItems triggers selection events with index -1, which the guard in
	 * sequenceComboBoxActionPerformed skips. Adding the first item to an empty model selects it,
	 * so the first sequence is announced right away.
	 */
	public void setSequences(Map<AVLAlgorithmController.Examples, String> map) {
		// Must be assigned before items are added, because adding the first item already calls
		// sequenceComboBoxActionPerformed, which reads this list.
		sequenceKeys = new ArrayList<>(map.keySet());
		sequencesComboBox.removeAllItems();
		for (AVLAlgorithmController.Examples key : sequenceKeys) {
			sequencesComboBox.addItem(map.get(key));
		}
	}

	public void setRemoveEnabled(boolean b) {
		removeButton.setEnabled(b);
	}

	private int getTextFieldIntegerValue() {
		// Stays -1 for empty or non-numeric text, e.g. "" or "ab".
		int value = -1;
		try {
			value = Integer.parseInt(valueTextField.getText());
		} catch (NumberFormatException e) {
		}
		return value;
	}

	/**
	 * For example, box checked and field false: the first change event sets the field to true and
	 * fires true. Later rollover events see equal values and send nothing.
	 */
	private void rotationCheckBoxStateChanged() {
		if (stopBeforeRotation != rotationStopCheckBox.isSelected()) {
			stopBeforeRotation = rotationStopCheckBox.isSelected();
			firePropertyChange(ACTION_PERFORMED_ROTATIONCHECKBOX, null, rotationStopCheckBox.isSelected());
		}
	}

	/**
	 * Manual mode swaps control sets: Start and Stop are off, while the value field, Add and
	 * Remove are on; automatic mode is the reverse.
	 */
	private void setManualModeEnabled(boolean b) {
		manualMode = b;

		startButton.setEnabled(!b);
		stopButton.setEnabled(!b);
		valueTextField.setEnabled(b);
		insertButton.setEnabled(b);
		removeButton.setEnabled(b);
	}

	/**
	 * In manual mode, true locks the value field, Add and Remove while a rotation is pending, and
	 * false unlocks them. Outside manual mode the call has no effect.
	 */
	public void waitForNextRotation(boolean b) {
		if (manualMode) {
			insertButton.setEnabled(!b);
			removeButton.setEnabled(!b);
			valueTextField.setEnabled(!b);
		}
	}

	/**
	 * The field is updated before the box is touched. The box's change events still run
	 * rotationCheckBoxStateChanged, which resyncs the field with each selection the box passes
	 * through. After doClick toggles from !b, the selection and the field both end at b.
	 */
	public void setRotationStopEnabled(boolean b) {
		if (stopBeforeRotation != b) {
			stopBeforeRotation = b;
			// select the opposite state, then click to toggle back to the requested one
			rotationStopCheckBox.setSelected(!b);
			rotationStopCheckBox.doClick();
		}
	}
}
