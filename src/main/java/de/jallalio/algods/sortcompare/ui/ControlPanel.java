/*
 * Builds the Swing control strip for the sort comparison: Start, Next, Stop and Reset buttons, a
 * sequence-type combo box and an element-count slider. Every user action is reported to listeners
 * as a property change named by one of the public constants; nothing is called directly. A private
 * isRunning flag gates the buttons. Start sets it and disables Reset, Stop clears it, and Next is
 * ignored while it is set. An outside caller must call setFinished to clear it when a run ends on
 * its own. setSequences must run before the combo box can report anything, because sequenceKeys
 * maps combo indices back to sequence ids.
 */
package de.jallalio.algods.sortcompare.ui;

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
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This provides the Control panel for the sort comparison.
 *
 */
public class ControlPanel extends JPanel
{
	/**
	 * Property change name for the start button.
	 */

	public static final String ACTION_PERFORMED_START = "sortcompare.start";

	/**
	 * Property change name for the step button.
	 */

	public static final String ACTION_PERFORMED_NEXT = "sortcompare.next";

	/**
	 * Property change name for the reset button.
	 */

	public static final String ACTION_PERFORMED_RESET = "sortcompare.reset";

	/**
	 * Property change name for the stop button.
	 */

	public static final String ACTION_PERFORMED_STOP = "sortcompare.stop";

	/**
	 * Property change name for changes in the number of elements.
	 */

	public static final String ELEMENTS_CHANGED = "sortcompare.elements.changed";

	/**
	 * Property change name for changes in the selected algorithm.
	 */

	public static final String ALGORITHM_CHANGED = "sortcompare.algorithm.changed";

	/**
	 * Property change name for changes in the selected sequence.
	 */

	public static final String SEQUENCE_CHANGED = "sortcompare.sequence.changed";
	
	/**
	 * Initial number of elements.
	 */
	
	private static final int INITIALELEMENTS = 20000;
	
	/**
	 * Range 1 to 50000. Its value is copied into elementsTextField on every change, but reported
	 * to listeners only once dragging ends.
	 */
	private JSlider elementsSlider;

	/**
	 * Kept as a field because the start, stop and finish handlers enable and disable it.
	 */
	private JButton resetButton;

	/**
	 * Shows sequence descriptions; the matching ids live in sequenceKeys at the same index.
	 */
	private JComboBox<String> sequenceComboBox;
	
	/**
	 * True between an accepted Start and either Stop or setFinished. Start and Next are ignored
	 * while it is true, and Stop is ignored while it is false.
	 */
	private boolean isRunning;
	
	/**
	 * Sequence ids in combo box order, so combo index i stands for sequenceKeys.get(i). It is null
	 * until setSequences is called.
	 */
	private List<Integer> sequenceKeys;

	/**
	 * A read-only label despite the field name. The fixed 60x25 preferred size keeps the layout
	 * steady as the number of digits changes.
	 */
	private JLabel elementsTextField;
	

	/**
	 * Create a new ControlPanel.
	 */

	public ControlPanel()
	{
		initComponents();
		isRunning = false;
	}

	private void initComponents()
	{
		JButton startButton = new JButton();
		JButton nextButton = new JButton();
		JButton stopButton = new JButton();
        resetButton = new JButton();
        JLabel elementsLabel = new JLabel();
        
        elementsSlider = new JSlider();
        elementsSlider.setPaintTicks(true);
        
        GridBagLayout gridBagLayout = new GridBagLayout();
		// Five columns and three rows. Only column 3 has weight, so it takes all extra width, and
		// the slider spanning columns 3-4 and rows 1-2 stretches while the buttons keep their
		// preferred widths.
		gridBagLayout.columnWidths = new int[] {0, 0, 0, 40, 109};
		gridBagLayout.rowHeights = new int[] {31, 0, 31};
		gridBagLayout.columnWeights = new double[]{0.0, 0.0, 0.0, 1.0, 0.0};
		setLayout(gridBagLayout);

        startButton.setText("Start");
        startButton.addActionListener(new ActionListener()
        {
            @Override
			public void actionPerformed(ActionEvent evt)
            {
                startButtonActionPerformed();
            }
        });
        // Row 0 holds Start, Next, the sequence caption, the Elements caption and the count label
        // in columns 0 to 4. Row 1 holds Stop, Reset, the combo box and the slider.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = AppUIDefaults.createInsets();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(startButton, gridBagConstraints);

        nextButton.setText("Next");
        nextButton.addActionListener(new ActionListener()
        {
            @Override
			public void actionPerformed(ActionEvent evt)
            {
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
        stopButton.addActionListener(new ActionListener()
        {
            @Override
			public void actionPerformed(ActionEvent evt)
            {
                stopButtonActionPerformed();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = AppUIDefaults.createInsets();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(stopButton, gridBagConstraints);
        
        JLabel lblSequenceType = new JLabel("Sequence Type");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = AppUIDefaults.createInsets();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        add(lblSequenceType, gridBagConstraints);

        elementsTextField = new JLabel();
        elementsTextField.setMaximumSize(new Dimension(60, 25));
        elementsTextField.setMinimumSize(new Dimension(1, 25));
        elementsTextField.setPreferredSize(new Dimension(60, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = AppUIDefaults.createInsets();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
		add(elementsTextField, gridBagConstraints);
		// Seeded here because the slider's initial setValue below runs before its change listener
		// is attached, so it never updates this label.
		elementsTextField.setText(Integer.toString(INITIALELEMENTS));

        resetButton.setText("Reset");
        resetButton.addActionListener(new ActionListener()
        {
            @Override
			public void actionPerformed(ActionEvent evt)
            {
                resetButtonActionPerformed();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = AppUIDefaults.createInsetsFat();
        add(resetButton, gridBagConstraints);

        elementsLabel.setText("Elements");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = AppUIDefaults.createInsets();
        add(elementsLabel, gridBagConstraints);

        sequenceComboBox = new JComboBox<String>();
        sequenceComboBox.setMaximumSize(new Dimension(150, 32767));
        sequenceComboBox.setMinimumSize(new Dimension(120, 25));
        sequenceComboBox.setPreferredSize(new Dimension(150, 25));
        sequenceComboBox.addActionListener(new ActionListener()
        {
            @Override
			public void actionPerformed(ActionEvent evt)
            {
                sequenceComboBoxActionPerformed();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = AppUIDefaults.createInsetsFat();
        add(sequenceComboBox, gridBagConstraints);

        elementsSlider.setMaximum(50000);
        elementsSlider.setMinimum(1);
        elementsSlider.setMinorTickSpacing(5000);
        // Labels start at the minimum, so with spacing 24999 they fall at 1, 25000 and 49999.
        elementsSlider.setMajorTickSpacing(24999);
        elementsSlider.setPaintLabels(true);
        // Set before the listener is added, so construction fires no ELEMENTS_CHANGED.
        elementsSlider.setValue(INITIALELEMENTS);
        elementsSlider.addChangeListener(new ChangeListener()
        {
            @Override
			public void stateChanged(ChangeEvent evt)
            {
                elementsSliderStateChanged();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = AppUIDefaults.createInsetsFat();
        add(elementsSlider, gridBagConstraints);
	}


	/**
	 * A second Start while running sends nothing. Reset stays disabled until Stop or setFinished.
	 * The event carries null for both values, and firePropertyChange still delivers it because
	 * only equal non-null values are suppressed.
	 */
	private void startButtonActionPerformed()
	{
		if(isRunning)
		{
			return;
		}
		isRunning = true;
		resetButton.setEnabled(false);
		firePropertyChange(ControlPanel.ACTION_PERFORMED_START, null, null);
	}
	
	/**
	 * Single steps are only requested while no continuous run is active. isRunning is left false,
	 * so Next can be pressed repeatedly.
	 */
	private void nextButtonActionPerformed()
	{
		if(isRunning)
		{
			return;
		}
		
		firePropertyChange(ControlPanel.ACTION_PERFORMED_NEXT, null, null);	
	}
	
	/**
	 * Acts only on a run started from this panel. Listeners are notified before Reset is
	 * re-enabled.
	 */
	private void stopButtonActionPerformed()
	{
		if(!isRunning)
		{
			return;
		}
		isRunning = false;
		firePropertyChange(ControlPanel.ACTION_PERFORMED_STOP, null, null);
		resetButton.setEnabled(true);	
	}


	/**
	 * Needs no isRunning check: while a run is active the button is disabled, so this only fires
	 * when idle.
	 */
	private void resetButtonActionPerformed()
	{
		firePropertyChange(ControlPanel.ACTION_PERFORMED_RESET, null, null);		
	}


	/**
	 * Listeners get only the final value after a drag (getValueIsAdjusting is false), while the
	 * label follows every intermediate value. The int overload of firePropertyChange drops events
	 * whose old and new values are equal. The fixed old value -1 therefore lets every slider value
	 * through, since the minimum is 1. A setValue from setElements also reports, because it is not
	 * adjusting.
	 */
	private void elementsSliderStateChanged()
	{
        if(!elementsSlider.getValueIsAdjusting())
        {
			firePropertyChange(ControlPanel.ELEMENTS_CHANGED, -1, elementsSlider.getValue());
        }
		elementsTextField.setText(Integer.toString(elementsSlider.getValue()));
	}


	/**
	 * Turns the combo index back into a sequence id through sequenceKeys. For example, with keys
	 * [0, 2, 5], choosing the third entry reports 5. Old value -1 means any id other than -1 is
	 * delivered.
	 */
	private void sequenceComboBoxActionPerformed()
	{
		// no selection, e.g. while the items are being replaced
		if (sequenceComboBox.getSelectedIndex() < 0) {
			return;
		}
		firePropertyChange(ControlPanel.SEQUENCE_CHANGED, -1, sequenceKeys.get(sequenceComboBox.getSelectedIndex()).intValue());
	}
	
	/**
	 * Restores the button and field state.
	 */
	
	public void setFinished()
	{
		// Called from outside when a run ends without Stop. It lets Start be accepted again and
		// re-enables Reset, and fires no event.
		isRunning = false;
		resetButton.setEnabled(true);	
	}


	/**
	 * Set the value for the elements slider.
	 * 
	 * @param elements Number of elements.
	 */
	
	public void setElements(int elements)
	{
		// Goes through the slider, so a different value also updates the label and fires
		// ELEMENTS_CHANGED via elementsSliderStateChanged.
		elementsSlider.setValue(elements);		
	}


	/**
	 * Sets the sequence map and updates the sequence combo box.
	 * 
	 * @param sequences Map with the sequence type id as key and the description as value.
	 */
	
	public void setSequences(Map<Integer, String> sequences)
	{
		// The keys are captured before the items are replaced, so the combo listener, which runs
		// while items are removed and added, already indexes into the new list. The map's
		// iteration order sets the combo order. Adding the first item to the emptied box selects
		// it, and that selection is reported as SEQUENCE_CHANGED.
		sequenceKeys = new ArrayList<Integer>(sequences.keySet()); 
		sequenceComboBox.removeAllItems();

		for(Integer key : sequenceKeys)
		{
			sequenceComboBox.addItem(sequences.get(key));
		}	
	}


	/**
	 * Select a sequence type.
	 * 
	 * @param sequenceId Unique id for the sequence type.
	 */
	
	public void selectSequence(int sequenceId)
	{
		// Does nothing before setSequences, and an id that is not in the list leaves the selection
		// unchanged. The int is boxed, so indexOf compares by value. The combo's action listener
		// then reports the chosen id as SEQUENCE_CHANGED.
		if(sequenceKeys == null)
		{
			return;
		}
		int index = sequenceKeys.indexOf(sequenceId);
		if(index >= 0)
		{
			sequenceComboBox.setSelectedIndex(index);
		}
	}
}
