/*
 * Builds the Swing panel of Start, Next, Stop and Reset buttons with a ring-count slider and a
 * speed slider, and reports every user action to its property change listeners under one of the
 * public string constants. A private isRunning flag gates the buttons. Start sets it and disables
 * Reset, Stop clears it and re-enables Reset, and Next is ignored while it is set. The panel never
 * learns on its own that a run ended, so its owner must call setFinished to return it to idle.
 * Slider events are sent only after the user releases the knob, with the new value and -1 as the
 * old value.
 */
package de.jallalio.algods.hanoi.ui;

import de.jallalio.atp.core.main.AppConstants;
import de.jallalio.atp.core.ui.AppUIDefaults;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Dictionary;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * UI for controlling the Hanoi movement.
 */
public class ControlPanel extends JPanel {

	/**
	 * Event property names; a listener tells actions apart by comparing the event's property name
	 * with these strings.
	 */
	public static final String ACTION_PERFORMED_START = "hanoi.start";
	
	public static final String ACTION_PERFORMED_NEXT = "hanoi.next";
	
	public static final String ACTION_PERFORMED_RESET = "hanoi.reset";
	
	public static final String ACTION_PERFORMED_STOP = "hanoi.stop";
	
	/**
	 * Fired with -1 as old value and the chosen ring count as new value; SPEED_CHANGED carries the
	 * speed the same way.
	 */
	public static final String RINGS_QUANTITY_CHANGED = "hanoi.branches.changed";
	
	public static final String SPEED_CHANGED = "hanoi.speed.changed";
	
	/**
	 * Set by an accepted Start; cleared by Stop or setFinished.
	 */
	private boolean isRunning;
	
	/**
	 * Kept as a field because it is disabled while a run is in progress.
	 */
	private JButton resetButton;
	
	private JSlider ringsSlider;

	private JSlider speedSlider;
	
	/**
	 * Sets initial slider values.
	 */
	public ControlPanel() {
		
		// Must run first, since it creates speedSlider; the range and labels set afterwards
		// replace the maximum of 10 chosen there.
		initComponents();
		speedSlider.setMaximum(AppConstants.SPEED_SLIDER_MAX_VALUE);
		// Shows only the two end labels, "fast" at 0 and "slow" at the maximum, instead of numeric
		// labels.
		Dictionary<Integer, JLabel> labelTable = new Hashtable<Integer, JLabel>();
		labelTable.put( 0, new JLabel("fast") );
		labelTable.put( AppConstants.SPEED_SLIDER_MAX_VALUE, new JLabel("slow") );
		speedSlider.setLabelTable( labelTable );
		
		isRunning = false;
	}

	/**
	 *  Creates the layout.
	 */
	private void initComponents() {
		
		JButton startButton = new JButton();
		JButton nextButton = new JButton();
		JButton stopButton = new JButton();
		resetButton = new JButton();
		JLabel ringsLabel = new JLabel();
		ringsSlider = new JSlider();
		speedSlider = new JSlider();
		JLabel speedLabel = new JLabel();

		// Buttons form a 2x2 grid in columns 0 and 1; the rings label and slider sit in column 3
		// and the speed pair in column 4, labels in row 0 and sliders in row 1.
		setLayout(new GridBagLayout());

		startButton.setText("Start");
		startButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				startButtonActionPerformed();
			}
		});
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.insets = AppUIDefaults.createInsets();
		add(startButton, gridBagConstraints);

		nextButton.setText("Next");
		nextButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				nextButtonActionPerformed();
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = AppUIDefaults.createInsetsFat();
		add(nextButton, gridBagConstraints);

		stopButton.setText("Stop");
		stopButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				stopButtonActionPerformed();
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.insets = AppUIDefaults.createInsets();
		add(stopButton, gridBagConstraints);

		resetButton.setText("Reset");
		resetButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				resetButtonActionPerformed();
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = AppUIDefaults.createInsetsFat();
		add(resetButton, gridBagConstraints);

		ringsLabel.setText("Rings");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = AppUIDefaults.createInsetsFat();
		add(ringsLabel, gridBagConstraints);

		// Ring count ranges from 2 to 14 in whole steps, labelled every 2 and starting at 5.
		ringsSlider.setMajorTickSpacing(2);
		ringsSlider.setMaximum(14);
		ringsSlider.setMinimum(2);
		ringsSlider.setMinorTickSpacing(1);
		ringsSlider.setPaintLabels(true);
		ringsSlider.setSnapToTicks(true);
		ringsSlider.setPaintTicks(true);
		ringsSlider.setValue(5);
		// Registered after setValue(5), so the initial value does not fire RINGS_QUANTITY_CHANGED.
		ringsSlider.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				ringsSliderStateChanged();
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = AppUIDefaults.createInsetsFat();
		add(ringsSlider, gridBagConstraints);

		speedSlider.setMajorTickSpacing(1);
		speedSlider.setMaximum(10);
		speedSlider.setMinorTickSpacing(1);
		speedSlider.setPaintLabels(true);
		speedSlider.setValue(5);
		// Inverted, so larger values, which the label table marks as slow, lie at the left end.
		speedSlider.setInverted(true);
		speedSlider.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				speedSliderStateChanged();
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = AppUIDefaults.createInsets();
		add(speedSlider, gridBagConstraints);

		speedLabel.setText("Speed");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = AppUIDefaults.createInsets();
		add(speedLabel, gridBagConstraints);
	}

	/**
	 * Fire property change event: ACTION_PERFORMED_START.
	 */
	private void startButtonActionPerformed() {
		// A repeated Start during a run is dropped, so ACTION_PERFORMED_START fires once per run.
		if( isRunning ) {
			return;
		}
		isRunning = true;
		resetButton.setEnabled(false);
		firePropertyChange( ACTION_PERFORMED_START, null, null);
	}

	/**
	 * Fire property change event: ACTION_PERFORMED_NEXT.
	 */
	private void nextButtonActionPerformed() {
		
		// Single steps are accepted only between runs.
		if( isRunning ) {
			return;
		}
		firePropertyChange( ACTION_PERFORMED_NEXT, null, null);
	}

	/**
	 * Fire property change event: ACTION_PERFORMED_STOP.
	 */
	private void stopButtonActionPerformed() {
		
		// Stop without a running run fires nothing.
		if( !isRunning ) {
			return;
		}
		isRunning = false;
		firePropertyChange( ACTION_PERFORMED_STOP, null, null);
		// Reset becomes usable again only once the run has been stopped.
		resetButton.setEnabled(true);
	}

	/**
	 * Fire property change event: ACTION_PERFORMED_RESET.
	 */
	private void resetButtonActionPerformed() {
		// Fires unconditionally; while a run is in progress the button is disabled, so this
		// normally happens between runs.
		firePropertyChange( ACTION_PERFORMED_RESET, null, null);
	}

	/**
	 * Fire property change event: RINGS_QUANTITY_CHANGED.
	 */
	private void ringsSliderStateChanged() {
		// getValueIsAdjusting is true while the knob is dragged, so one event is sent on release
		// rather than one per intermediate value.
		if( ! ringsSlider.getValueIsAdjusting() ) {
			// The int overload of firePropertyChange drops events whose old and new values are
			// equal; -1 can never equal a slider value of 2 to 14, so the event always fires.
			firePropertyChange( RINGS_QUANTITY_CHANGED, -1, ringsSlider.getValue() );
		}
	}

	/**
	 * Fire property change event: SPEED_CHANGED.
	 */
	private void speedSliderStateChanged() {
		if( ! speedSlider.getValueIsAdjusting() ) {
			firePropertyChange( SPEED_CHANGED , -1, speedSlider.getValue() );
		}
	}
	
	/**
	 * Sets the controls to be enabled.
	 */
	public void setFinished() {
		// Called by the owner when a run ends or a Start is refused; it returns the panel to idle
		// without firing an event.
		isRunning = false;
		resetButton.setEnabled(true);
	}

	/**
	 * Sets the quantity of rings at the slider.
	 * 
	 * @param ringsQunatity Number of rings. 
	 */
	public void setRingsQuantity(int ringsQunatity) {
		// A changed value triggers the slider's ChangeListener, which then fires
		// RINGS_QUANTITY_CHANGED back to the listeners; setting the current value fires nothing.
		ringsSlider.setValue(ringsQunatity);
	}
	
	/**
	 * Sets the movement speed at the slider.
	 * 
	 * @param speed Speed value.
	 */
	public void setSpeed(int speed) {
		// As with setRingsQuantity, a changed value comes back to the listeners as SPEED_CHANGED.
		speedSlider.setValue(speed);
	}
}
