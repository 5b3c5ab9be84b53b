/*
 * Lays out a Swing control panel for a B-tree animation and turns each user action into a
 * PropertyChangeEvent named by one of the public constants, so listeners registered on the panel
 * do the actual work. The isRunning flag decides which buttons take effect: Start only while
 * stopped, Stop only while running, Next only while stopped, and Reset is disabled from Start
 * until Stop or setFinished. The owner calls setSequences to fill the sequence combo box and keep
 * sequenceKeys in step with it, and calls setFinished when an animation ends so the panel returns
 * to its idle state.
 */
package de.jallalio.algods.tree.btree.ui;

import de.jallalio.algods.tree.btree.core.BTreeAlgorithmController;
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
 * Panel for the BTree Visualization.<br>
 *
 * Contains the start, stop, step through and reset button.<br>
 * Furthermore has a Combobox to select the Sequence,<br>
 * a label to show the Speedslider and the
 * Visualization speed.
 *
 * 
 */
public class ControlPanel extends JPanel {

    /**
     * PropertyChanged event, when the start button is clicked.
     */
    public static final String ACTION_PERFORMED_START = "tree.btree.start";
    /**
     * PropertyChanged event, when the next button is clicked.
     */
    public static final String ACTION_PERFORMED_NEXT = "tree.btree.next";
    /**
     * PropertyChanged event, when the stop button is clicked.
     */
    public static final String ACTION_PERFORMED_STOP = "tree.btree.stop";
    /**
     * PropertyChanged event, when the speed slider value is changed.
     */
    public static final String SPEED_CHANGED = "tree.btree.speed.changed";
    /**
     * PropertyChanged event, when the add button is clicked.
     */
    public static final String ACTION_PERFORMED_ADD = "tree.btree.add";
    /**
     * PropertyChanged event for removing a value.
     */
    public static final String ACTION_PERFORMED_REMOVE = "tree.btree.remove";
    /**
     * PropertyChanged event, when the reset button is clicked.
     */
    public static final String ACTION_PERFORMED_RESET = "tree.btree.reset";

    /**
     * PropertyChanged event, when the Sequence was changed by the user.
     */
    public static final String SEQUENCE_CHANGED = "tree.btree.seqchanged";

    /**
     * True from an accepted Start until the next Stop or setFinished; while true, Start and Next
     * are ignored and Reset is disabled.
     */
    private boolean isRunning;

    /**
     * Holds display names in the same order as sequenceKeys, so a selected index i maps to
     * sequenceKeys.get(i).
     */
    private JComboBox<String> sequencesComboBox;
    private JButton resetButton;
    private JSlider speedSlider;

    /**
     * Null until setSequences receives a non-null map; replaced as a whole on each later call.
     */
    private List<BTreeAlgorithmController.BTreeScenarios> sequenceKeys;

    /**
     * Its document is a JTextFieldLimit whose setButtonEnabled hook switches the Add button on and
     * off.
     */
    private JTextField valueTextField;
    private JButton addButton;

    /**
     * Constructor.
     * Inits the Components, isRunning is set to false.
     */
    public ControlPanel() {
        initComponents();

        isRunning = false;
    }

    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        GridBagLayout gridBagLayout = new GridBagLayout();
        // Only column 4, which holds the speed label and slider, gets a column weight (2.0), so it
        // takes most of the extra width while the value, sequence and button columns stay near
        // their preferred size.
        gridBagLayout.columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 2.0};
        this.setLayout(gridBagLayout);

        // Grid rows: 0 holds value, Add and the speed label; 1 the separator and the top of the
        // slider; 2 the sequence selection and the rest of the slider; 3 the Start, Stop, Next and
        // Reset buttons.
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

        sequencesComboBox = new JComboBox<>();
        // Fires for user picks and also for selection changes made by setSequences, including the
        // deselection caused by removeAllItems.
        sequencesComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                seqComboBoxActionPerformed();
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

        valueTextField = new JTextField();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = AppUIDefaults.createInsets();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        // The anonymous override reads addButton when the document calls it, which lets the text
        // field's content decide whether Add is usable.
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
            public void actionPerformed(java.awt.event.ActionEvent evt) {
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

        // Spans columns 0 to 3 in row 1, separating the value entry row from the sequence and
        // button rows.
        JSeparator ass = new JSeparator(SwingConstants.HORIZONTAL);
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
        // This value is replaced by the default set after the maximum below.
        speedSlider.setValue(5);
        // Inverted, a horizontal slider puts the maximum on the left, so the "slow" label
        // (maximum) sits left and "fast" (0) sits right.
        speedSlider.setInverted(true);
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
        // The maximum is set before the default value so a default above the JSlider's initial
        // maximum of 100 is not clamped to 100.
        speedSlider.setMaximum(AppConstants.SPEED_SLIDER_MAX_VALUE);
        // The change listener is already attached, so this fires SPEED_CHANGED, but during
        // construction no panel listener can be registered yet to receive it.
        speedSlider.setValue(AppConstants.SPEED_SLIDER_DEFAULT_VALUE);
        // Only the two ends get text labels; paintLabels draws this table instead of numbers.
        Dictionary<Integer, JLabel> labelTable = new Hashtable<>();
        labelTable.put(Integer.valueOf(0), new JLabel("fast"));
        labelTable.put(AppConstants.SPEED_SLIDER_MAX_VALUE, new JLabel("slow"));
        speedSlider.setLabelTable(labelTable);
    }

    /*
     * Called when start button has been pressed
     */
    private void startButtonActionPerformed() {
        // A second Start while an animation runs is ignored, so listeners see at most one START
        // per run.
        if (isRunning) {
            return;
        }
        isRunning = true;
        resetButton.setEnabled(false);
        // With null as both old and new value, PropertyChangeSupport still fires, because the
        // equality check only suppresses events when both values are non-null and equal.
        firePropertyChange(ACTION_PERFORMED_START, null, null);
    }

    /*
     * Called when next button has been pressed
     */
    private void nextButtonActionPerformed() {

        // Single steps are only sent while stopped, so NEXT never interleaves with a running
        // animation.
        if (isRunning) {
            return;
        }

        firePropertyChange(ACTION_PERFORMED_NEXT, null, null);
    }

    /*
     * Called when stop button has been pressed
     */
    private void stopButtonActionPerformed() {
        if (!isRunning) {
            return;
        }
        // The flag is cleared before the event is fired, and Reset is re-enabled only after every
        // listener has handled STOP.
        isRunning = false;
        firePropertyChange(ACTION_PERFORMED_STOP, null, null);
        resetButton.setEnabled(true);
    }

    /*
     * Called when reset button has been pressed
     */
    private void resetButtonActionPerformed() {
        // Not gated by isRunning; the button itself is disabled while running, which keeps RESET
        // from firing during an animation.
        firePropertyChange(ACTION_PERFORMED_RESET, null, null);
    }

    /*
     * Called when add button has been pressed
     */
    private void addButtonActionPerformed() {
        // The new value is the parsed number or -1; for example "42" sends 42, while "" or "abc"
        // sends -1.
        firePropertyChange(ACTION_PERFORMED_ADD, null, getTextFieldIntegerValue());
    }

    /*
     * Called when Sequence Combobox has been changed
     */
    private void seqComboBoxActionPerformed() {
        // removeAllItems leaves no selection, giving index -1.
        int itemIndex = sequencesComboBox.getSelectedIndex();
        // no selection, e.g. while the items are being replaced
        if (itemIndex < 0) {
            return;
        }
        // The old value is an Integer and the new one a scenario key, so they never compare equal
        // and the event fires even when the same item is picked again.
        firePropertyChange(SEQUENCE_CHANGED, Integer.valueOf(-1), sequenceKeys.get(itemIndex));
    }

    /*
     * Called when Speed slider has been changed
     */
    private void speedSliderStateChanged() {
        // Dragging sends only the final value on release; a programmatic setValue is not
        // adjusting, so it fires too.
        if (!speedSlider.getValueIsAdjusting()) {
            // Old value -1 lies outside the slider range 0..max, so every reported value differs
            // from it and the event always fires.
            firePropertyChange(SPEED_CHANGED, -1, speedSlider.getValue());
        }
    }

    /**
     * Ends the Animation.
     */
    public void setFinished() {
        // Returns the panel to idle without firing STOP; the caller is the one that knows the
        // animation has ended.
        isRunning = false;
        resetButton.setEnabled(true);
    }

    /**
     * Sets the speed slider to a certain speed
     * 
     * @param speed The animation speed
     */
    public void setSpeed(int speed) {
        // The slider model clamps the value to 0..maximum and notifies listeners only when it
        // changes, in which case SPEED_CHANGED reaches the panel's listeners as if the user had
        // moved it.
        speedSlider.setValue(speed);
    }

    /**
     * Fills the Combobox with the picked Sequences.
     *
     * The visual strings are the values of the map,
     * whereas the map keys are the sequencekeys that
     * are being passed to the algorithm
     *
     * @param map the sequence keys mapped to their display names
     */
    public void setSequences(Map<BTreeAlgorithmController.BTreeScenarios, String> map) {

        // A null map leaves the current items and keys untouched.
        if (map == null) {
            return;
        }

        // Keys are assigned before any item is added, so the selection event fired while filling
        // the box can already look up its key.
        sequenceKeys = new ArrayList<>(map.keySet());
        // Clears the selection, which fires the combo listener with index -1; the guard in
        // seqComboBoxActionPerformed drops that event.
        sequencesComboBox.removeAllItems();

        // Items are added in the same iteration order as the key list; adding the first item to
        // the empty box selects it, so SEQUENCE_CHANGED fires with the first key, and an empty map
        // fires nothing.
        for (BTreeAlgorithmController.BTreeScenarios key : sequenceKeys) {
            sequencesComboBox.addItem(map.get(key));
        }
    }

    /*
     * Returns the entered number, or -1 if the text is not a valid integer
     */
    private int getTextFieldIntegerValue() {
        // Stays -1 when parsing fails, including for empty text, which makes NumberFormatException
        // the only expected failure here.
        int value = -1;

        try {
            value = Integer.parseInt(valueTextField.getText());
        } catch (NumberFormatException e) {
        }
        return value;
    }
}
