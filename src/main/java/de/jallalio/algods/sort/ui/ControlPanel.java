/*
 * Builds a Swing panel of sort controls and turns user actions into property change events on
 * itself, which listeners added through addPropertyChangeListener receive under the string
 * constants below. A private isRunning flag ties the buttons together: Start sets it and disables
 * Reset, Stop clears it and re-enables Reset, Next is ignored while it is set, and setFinished
 * clears it from outside when a run ends. The combo boxes report ids rather than names, looked up
 * through key lists that setAlgorithms and setSequences fill, and the sliders report only settled
 * values.
 */
package de.jallalio.algods.sort.ui;

import de.jallalio.atp.core.main.AppConstants;
import de.jallalio.atp.core.ui.AppUIDefaults;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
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
 * The Sort control panel
 */
public class ControlPanel extends JPanel {
    
    /**
     * Property names of the events this panel fires; listeners tell the actions apart by these
     * strings.
     */
    public static final String ACTION_PERFORMED_START     = "sort.start";
    public static final String ACTION_PERFORMED_NEXT      = "sort.next";
    public static final String ACTION_PERFORMED_RESET     = "sort.reset";
    public static final String ACTION_PERFORMED_STOP      = "sort.stop";
    public static final String ELEMENTS_CHANGED           = "sort.elements.changed";
    public static final String SPEED_CHANGED              = "sort.speed.changed";
    public static final String ALGORITHM_CHANGED          = "sort.algorithm.changed";
    public static final String SEQUENCE_CHANGED           = "sort.sequence.changed";
    
    /**
     * Flag whether sort is currently running
     */
    private boolean isRunning;
    /**
     * List for mapping combo box indices to ids
     */
    private List<Integer> algorithmKeys;
    /**
     * List for mapping combo box indices to ids
     */
    private List<Integer> sequenceKeys;
    
    public ControlPanel() {
        initComponents();
        
        isRunning = false;
    }
    
    private void initComponents() {

        // Only the reset button, the sliders and the combo boxes are kept in fields, because later
        // handlers and setters use them; the other components live only in this method.
        final JButton startButton = new JButton();
        final JButton nextButton = new JButton();
        final JButton stopButton = new JButton();
        resetButton = new JButton();
        final JLabel elementsLabel = new JLabel();
        elementsSlider = new JSlider();
        speedSlider = new JSlider();
        final JLabel speedLabel = new JLabel();
        algoComboBox = new JComboBox<String>();
        sequenceComboBox = new JComboBox<String>();

        setLayout(new GridBagLayout());

        startButton.setText("Start");
        startButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                startButtonActionPerformed();
            }
        });
        // Grid layout: columns 0 and 1 hold the four buttons in two rows, column 2 the two combo
        // boxes, columns 3 and 4 the element and speed sliders, each slider below its label and
        // spanning two rows.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(startButton, gridBagConstraints);

        nextButton.setText("Next");
        nextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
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
        stopButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                stopButtonActionPerformed();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(stopButton, gridBagConstraints);

        resetButton.setText("Reset");
        resetButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                resetButtonActionPerformed();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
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

        // With snap to ticks every 20 up to 120 and the default minimum of 0, a settled element
        // count is a multiple of 20.
        elementsSlider.setMajorTickSpacing(20);
        elementsSlider.setMaximum(120);
        elementsSlider.setMinorTickSpacing(20);
        elementsSlider.setPaintLabels(true);
        elementsSlider.setSnapToTicks(true);
        elementsSlider.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                elementsSliderStateChanged();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = AppUIDefaults.createInsetsFat();
        add(elementsSlider, gridBagConstraints);

        speedSlider.setMajorTickSpacing(1);
        speedSlider.setMaximum(10);
        speedSlider.setMinorTickSpacing(1);
        speedSlider.setPaintLabels(true);
        // Inverted, so the maximum end of the slider sits on the left.
        speedSlider.setInverted(true);
        speedSlider.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                speedSliderStateChanged();
            }
        });
        // Replaces the maximum of 10 set above; the label table then names only the two ends, 0 as
        // fast and the maximum as slow, so higher values mean slower.
        speedSlider.setMaximum(AppConstants.SPEED_SLIDER_MAX_VALUE);
        final Dictionary<Integer, JLabel> labelTable = new Hashtable<Integer, JLabel>();
        labelTable.put(0, new JLabel("fast"));
        labelTable.put(AppConstants.SPEED_SLIDER_MAX_VALUE, new JLabel("slow"));
        speedSlider.setLabelTable(labelTable);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.weightx = 0.4;
        gridBagConstraints.weighty = 1.0;
        add(speedSlider, gridBagConstraints);

        speedLabel.setText("Speed");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = AppUIDefaults.createInsets();
        add(speedLabel, gridBagConstraints);

        algoComboBox.setMaximumSize(new Dimension(150, 32767));
        algoComboBox.setMinimumSize(new Dimension(100, 25));
        algoComboBox.setPreferredSize(new Dimension(150, 25));
        algoComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                algoComboBoxActionPerformed();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = AppUIDefaults.createInsetsFat();
        add(algoComboBox, gridBagConstraints);

        sequenceComboBox.setMaximumSize(new Dimension(150, 32767));
        sequenceComboBox.setMinimumSize(new Dimension(100, 25));
        sequenceComboBox.setPreferredSize(new Dimension(150, 25));
        sequenceComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                sequenceComboBoxActionPerformed();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = AppUIDefaults.createInsetsFat();
        add(sequenceComboBox, gridBagConstraints);
    }

    /**
     * A second Start while running is ignored; Reset stays disabled until Stop or setFinished
     * enables it again. The event carries null for both values, which still fires because equal
     * values are only suppressed when non-null.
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
     * Next only fires while no run is active, so single steps are not mixed into a running sort.
     */
    private void nextButtonActionPerformed() {
        if (isRunning) {
            return;
        }
        
        firePropertyChange(ACTION_PERFORMED_NEXT, null, null);
    }

    private void stopButtonActionPerformed() {
        // Stop is ignored unless a run is active; only then is Reset enabled again.
        if (!isRunning) {
            return;
        }
        
        isRunning = false;
        firePropertyChange(ACTION_PERFORMED_STOP, null, null);
        resetButton.setEnabled(true);
    }

    /**
     * Fires on every click; while a run is active the button is disabled, so this cannot happen
     * then.
     */
    private void resetButtonActionPerformed() {
        firePropertyChange(ACTION_PERFORMED_RESET, null, null);
    }

    private void elementsSliderStateChanged() {
        // Fires only once the user has let go of the slider, not for each value passed while
        // dragging. The old value -1 differs from every value in the slider's range, so the int
        // variant of firePropertyChange, which skips equal old and new values, does fire.
        if (!elementsSlider.getValueIsAdjusting()) {
            firePropertyChange(ELEMENTS_CHANGED, -1, elementsSlider.getValue());
        }
    }

    private void speedSliderStateChanged() {
        // Same settled-value rule and -1 old value as the element slider.
        if (!speedSlider.getValueIsAdjusting()) {
            firePropertyChange(SPEED_CHANGED, -1, speedSlider.getValue());
        }
    }
    
    private void sequenceComboBoxActionPerformed() {
        // no selection, e.g. while the items are being replaced
        if (sequenceComboBox.getSelectedIndex() < 0) {
            return;
        }
        // Translates the visible index into the id at the same position in sequenceKeys; for keys
        // [7, 3] with the second item selected, the event value is 3.
        firePropertyChange(SEQUENCE_CHANGED, -1, 
                sequenceKeys.get(sequenceComboBox.getSelectedIndex()).intValue());
    }

    private void algoComboBoxActionPerformed() {
        // no selection, e.g. while the items are being replaced
        if (algoComboBox.getSelectedIndex() < 0) {
            return;
        }
        // Same index-to-id lookup as for sequences, using algorithmKeys.
        firePropertyChange(ALGORITHM_CHANGED, -1, 
                algorithmKeys.get(algoComboBox.getSelectedIndex()).intValue());
    }
    
    /**
     * Sets the finished state
     */
    public void setFinished() {
        // Clears the running state without firing an event, so Start and Next work again and Reset
        // becomes usable.
        isRunning = false;
        resetButton.setEnabled(true);
    }
    
    /**
     * Sets the initial number of elements
     *
     * @param elements Number of elements
     */
    public void setElements(int elements) {
        // setValue notifies the change listener, so setting a different value from code also fires
        // ELEMENTS_CHANGED.
        elementsSlider.setValue(elements);
    }

    /**
     * Sets the default speed
     *
     * @param speed Speed slider value
     */
    public void setSpeed(int speed) {
        // As with the element slider, a changed value from code also fires SPEED_CHANGED.
        speedSlider.setValue(speed);
    }

    /**
     * Sets the list of available sorting algorithms (ids mapped to names)
     *
     * @param algorithms Map with ids mapped to algorithm names
     */
    public void setAlgorithms(Map<Integer, String> algorithms) {
        // The key list is built before the items are replaced, because removing and adding items
        // can fire the combo box listener, which reads algorithmKeys by index. Items follow the
        // map's key iteration order, keeping list index and combo box index in step.
        algorithmKeys = new ArrayList<Integer>(algorithms.keySet()); 
        
        algoComboBox.removeAllItems();
        for(Integer key : algorithmKeys) {
            algoComboBox.addItem(algorithms.get(key));
        }
    }

    /**
     * Selects a sorting algorithm
     *
     * @param algorithmId Id of the algorithm which should be selected
     */
    public void selectAlgorithm(int algorithmId) {
        // Does nothing before setAlgorithms has run or when the id is not in the list; selecting
        // an index can fire ALGORITHM_CHANGED through the combo box listener.
        if (algorithmKeys == null) {
            return;
        }
        
        final int index = algorithmKeys.indexOf(algorithmId);
        if (index >= 0) {
            algoComboBox.setSelectedIndex(index);
        }
    }

    /**
     * Sets the list of available sequences (ids mapped to names)
     *
     * @param sequences Map with ids mapped to sequence names
     */
    public void setSequences(Map<Integer, String> sequences) {
        // Same ordering rule as setAlgorithms: keys are stored first, then the items are replaced.
        sequenceKeys = new ArrayList<Integer>(sequences.keySet());
        
        sequenceComboBox.removeAllItems();
        for(Integer key : sequenceKeys) {
            sequenceComboBox.addItem(sequences.get(key));
        }
    }

    /**
     * Selects a sequence
     *
     * @param sequenceId Id of the sequence which should be selected
     */
    public void selectSequence(int sequenceId) {
        // Same behaviour as selectAlgorithm, for sequence ids and SEQUENCE_CHANGED.
        if (sequenceKeys == null) {
            return;
        }
        
        final int index = sequenceKeys.indexOf(sequenceId);
        if (index >= 0) {
            sequenceComboBox.setSelectedIndex(index);
        }
    }

    /**
     * Assigned once in initComponents; the handlers and the public setters read them.
     */
    private JSlider elementsSlider;
    private JSlider speedSlider;
    private JButton resetButton;
    private JComboBox<String> algoComboBox;
    private JComboBox<String> sequenceComboBox;
}
