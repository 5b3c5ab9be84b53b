/*
 * Turns clicks, typed values, combo box choices and slider moves into property change events named
 * by the constants below; a registered listener reacts to them. The isRunning flag tracks a run:
 * Start sets it and disables Reset, while Stop or setFinished clears it and enables Reset again,
 * and Start and Next are ignored while it is set. Add and Remove send the parsed text field value,
 * or -1 when the text is not an integer. setSequences has to run before the combo box can report a
 * choice, since the chosen index is turned into a sequence id through sequenceKeys.
 */
package de.jallalio.algods.tree.binary.ui;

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

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Panel containing the control elements to interact with the algorithm.
 * 
 * 
 */
public class ControlPanel extends JPanel {

    /**
     * Property names of the events this panel fires; listeners compare against these strings.
     */
    public static final String ACTION_PERFORMED_START = "tree.binary.start";

    public static final String ACTION_PERFORMED_NEXT = "tree.binary.next";

    public static final String ACTION_PERFORMED_STOP = "tree.binary.stop";

    public static final String SEQUENCE_CHANGED = "tree.binary.sequence.changed";

    public static final String ALGORITHM_CHANGED = "tree.binary.algo.changed";

    public static final String SPEED_CHANGED = "tree.binary.speed.changed";
    
    public static final String ACTION_PERFORMED_ADD = "tree.binary.add";
    
    public static final String ACTION_PERFORMED_REMOVE = "tree.binary.remove";

    public static final String ACTION_PERFORMED_RESET = "tree.binary.reset";

    /* Holds if the algorithm is currently running */
    private boolean isRunning;

    /* ComboBox containing all sequences */
    private JComboBox<String> sequencesComboBox;

    /* JButton to reset the algorithm */
    private JButton resetButton;

    /**
     * Enabled or disabled by the value field's document through setButtonEnabled.
     */
    private JButton addButton;

    /* JSlider to control the speed of the algorithm */
    private JSlider speedSlider;

    /* Ids of the sequences */
    private List<Integer> sequenceKeys;
    
    /**
     * Source of the number sent with Add and Remove.
     */
    private JTextField valueTextField;

    /**
     * Enabled from outside through setRemoveEnabled.
     */
    private JButton removeButton;

    /**
     * Creates new form ControlPanel
     */
    public ControlPanel() {
        initComponents();
        isRunning = false;
    }

    /**
     * This method is called from within the constructor to initialize the
     * form.
     */
    private void initComponents() {
        // Grid: row 0 holds the value label, field, Add, Remove and the speed label; row 1 a
        // separator; row 2 the sequence label and combo box; row 3 Start, Stop, Next and Reset;
        // the slider sits in column 4 over rows 1 and 2.
        GridBagConstraints gridBagConstraints;
        final GridBagLayout gridBagLayout = new GridBagLayout();

        // Only the fifth column, the slider's, takes extra width.
        gridBagLayout.columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 2.0};
        setLayout(gridBagLayout);

        JLabel sequencesLabel = new JLabel();
        sequencesLabel.setText("Sequences");
        sequencesLabel.setHorizontalAlignment(SwingConstants.LEFT);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = AppUIDefaults.createInsets();
        add(sequencesLabel, gridBagConstraints);
        sequencesComboBox = new javax.swing.JComboBox<>();
        // Fires on every selection change, including those caused by setSequences and
        // selectSequence.
        sequencesComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                sequenceComboBoxPerformed();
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

        JButton startButton = new JButton();
        startButton.setText("Start");
        startButton.addActionListener(new ActionListener() {
            @Override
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

        JButton stopButton = new JButton();
        stopButton.setText("Stop");
        stopButton.addActionListener(new ActionListener() {
            @Override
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
        nextButton.addActionListener(new ActionListener() {
            @Override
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
        resetButton.addActionListener(new ActionListener() {
            @Override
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

        valueTextField = new javax.swing.JTextField();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = AppUIDefaults.createInsets();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        // The document calls setButtonEnabled so the Add button follows the field's content;
        // addButton is read only when that callback runs, not when the document is built.
        valueTextField.setDocument(new JTextFieldLimit(3, true) {
            @Override
            public void setButtonEnabled(boolean b) {
                addButton.setEnabled(b);
            }
        });
        add(valueTextField, gridBagConstraints);

        addButton = new JButton("Add");
        addButton.addActionListener(new ActionListener() {
            @Override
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
        add(addButton, gridBagConstraints);

        removeButton = new JButton("Remove");
        removeButton.addActionListener(new ActionListener() {
            @Override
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

        // Separator over the first four columns of row 1, between the value row and the sequence
        // row.
        final JSeparator ass = new JSeparator(SwingConstants.HORIZONTAL);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = AppUIDefaults.createInsetsFat();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        add(ass, gridBagConstraints);

        speedSlider = new JSlider();
        speedSlider.setMajorTickSpacing(1);
        speedSlider.setMinorTickSpacing(1);
        speedSlider.setPaintLabels(true);
        // Overridden below once the maximum is set; JSlider's default range is 0 to 100.
        speedSlider.setValue(5);
        // Inverted, so the horizontal slider shows the maximum, labelled slow, on the left and 0,
        // labelled fast, on the right.
        speedSlider.setInverted(true);
        // Attached before the values set below, but no outside listener can be registered on the
        // panel yet, so those changes reach no one.
        speedSlider.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                speedSliderStateChanged();
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 2.0;
        gridBagConstraints.weighty = 1.0;
        add(speedSlider, gridBagConstraints);
        // Maximum before value, so a default above 100 is not clamped to the old range.
        speedSlider.setMaximum(AppConstants.SPEED_SLIDER_MAX_VALUE);
        speedSlider.setValue(AppConstants.SPEED_SLIDER_DEFAULT_VALUE);

        // Labels only the two ends of the range.
        final Dictionary<Integer, JLabel> labelTable = new Hashtable<>();
        labelTable.put(0, new JLabel("fast"));
        labelTable.put(AppConstants.SPEED_SLIDER_MAX_VALUE, new JLabel("slow"));
        speedSlider.setLabelTable(labelTable);
    }

    /**
     * Ignores a second Start while running, and Reset stays disabled until Stop or setFinished.
     * Null old and new values still fire, since only equal non-null values are suppressed.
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
     * Refused while a run is going, but does not itself set isRunning, so Start and Next stay
     * usable between single steps.
     */
    private void nextButtonActionPerformed() {
        if (isRunning) {
            return;
        }

        firePropertyChange(ACTION_PERFORMED_NEXT, null, null);
    }

    /**
     * Acts only during a run; the event goes out before Reset is enabled again.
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
        // Fires every time; while a run is going the button itself is disabled.
        firePropertyChange(ACTION_PERFORMED_RESET, null, null);
    }

    private void addButtonActionPerformed() {
        // The old value is null, so the event fires even when the same number is sent twice in a
        // row.
        firePropertyChange(ACTION_PERFORMED_ADD, null, getTextFieldIntegerValue());
    }

    private void removeButtonActionPerformed() {
        // Sends the same parsed value as Add; the listener decides what to do with -1.
        firePropertyChange(ACTION_PERFORMED_REMOVE, null, getTextFieldIntegerValue());
    }
    
    private void sequenceComboBoxPerformed() {
        // no selection, e.g. while the items are being replaced
        if (sequencesComboBox.getSelectedIndex() < 0) {
            return;
        }
        // The int overload drops events whose old and new values are equal, so with the fixed old
        // value -1 every id except -1 is announced; combo index i maps to sequenceKeys.get(i).
        firePropertyChange(SEQUENCE_CHANGED, -1, sequenceKeys.get(sequencesComboBox.getSelectedIndex()).intValue());
    }

    private void speedSliderStateChanged() {
        // Fires once dragging ends; dragging from 5 to 8 sends one event carrying 8, not one per
        // step.
        if (!speedSlider.getValueIsAdjusting()) {
            firePropertyChange(SPEED_CHANGED, -1, speedSlider.getValue());
        }
    }

    /**
     * Should be used to inform the panel about the finished state of the algorithm.
     */
    public void setFinished() {
        // Same end state as Stop, but without firing an event.
        isRunning = false;
        resetButton.setEnabled(true);
    }

    /**
     * Sets the speed.
     * 
     * @param speed The new speed.
     */
    public void setSpeed(int speed) {
        speedSlider.setValue(speed);
    }

    /**
     * Should be used to give the panel information about the possible sequences to do.
     * The sequences are inserted into the sequenceComboBox.
     * 
     * @param sequences The sequences to do.
     */
    public void setSequences(Map<Integer, String> sequences) {
        // Keys are copied in the map's iteration order, so combo item i shows
        // sequences.get(sequenceKeys.get(i)).
        sequenceKeys = new ArrayList<>(sequences.keySet());
        // Clearing leaves no selection, which sequenceComboBoxPerformed skips; adding the first
        // item may select it and fire SEQUENCE_CHANGED.
        sequencesComboBox.removeAllItems();

        for (Integer key : sequenceKeys) {
            sequencesComboBox.addItem(sequences.get(key));
        }
    }

    /**
     * Should be used to set a sequence as selected. This also gets announced by a property change.
     * 
     * @param sequenceId The id of the sequence to be selected.
     */
    public void selectSequence(int sequenceId) {
        // Before setSequences has run there is nothing to select.
        if (sequenceKeys == null) {
            return;
        }

        // The int is boxed, so indexOf matches by Integer equality; an unknown id leaves the
        // selection alone, and a changed index reaches listeners through the combo box's action
        // listener.
        int index = sequenceKeys.indexOf(sequenceId);
        if (index >= 0) {
            sequencesComboBox.setSelectedIndex(index);
        }
    }

    public void setRemoveEnabled(boolean enabled) {
        // Covers only the Remove button; Add is driven by the text field's document.
        removeButton.setEnabled(enabled);
    }

    private int getTextFieldIntegerValue() {
        // Fallback for text that is not an int: an empty field or "ab" gives -1, while "42" gives
        // 42.
        int value = -1;
        
        try {
            value = Integer.parseInt(valueTextField.getText());
        } catch (NumberFormatException e) {
            // Ignored
        }
        
        return value;
    }
    
}
