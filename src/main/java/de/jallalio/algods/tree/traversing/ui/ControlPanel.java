/*
 * A Swing panel with Start, Next, Stop and Reset buttons, an algorithm drop-down and a speed
 * slider. It reports every user action as a property change event on itself rather than calling
 * the controller directly. An isRunning flag, set on Start and cleared by Stop or by an outside
 * call to setFinished, decides which buttons react. The same flag keeps Reset disabled during a
 * run. The drop-down shows names, while the parallel algorithmKeys list maps each combo index back
 * to an algorithm id. setAlgorithms must therefore run before any selection can be reported.
 */
package de.jallalio.algods.tree.traversing.ui;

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
 * Control panel for traversing trees.
 * 
 */
public class ControlPanel extends JPanel {

    public static final String ACTION_PERFORMED_START = "tree.traversal.start";
    public static final String ACTION_PERFORMED_NEXT = "tree.traversal.next";
    public static final String ACTION_PERFORMED_RESET = "tree.traversal.reset";
    public static final String ACTION_PERFORMED_STOP = "tree.traversal.stop";
    public static final String ALGORITHM_CHANGED = "tree.traversal.algorithm.changed";
    public static final String SPEED_CHANGED = "tree.traversal.speed.changed";

    /**
     * Only this panel's own state. It is not synced with the controller thread, so whoever drives
     * the run must call setFinished when a traversal ends.
     */
    private boolean isRunning;
    private JComboBox<String> algoComboBox;
    private JButton resetButton;
    private JSlider speedSlider;

    /**
     * Holds the algorithm ids in combo-box order: index i in the drop-down has id
     * algorithmKeys.get(i). It stays null until setAlgorithms is called.
     */
    private List<Integer> algorithmKeys;

    public ControlPanel() {
        initComponents();
        // Overrides the maximum of 10 set in initComponents with the application-wide value, so
        // the "slow" label below lands on the slider's last position.
        this.speedSlider.setMaximum(AppConstants.SPEED_SLIDER_MAX_VALUE);

        // Only the two ends get text labels. 0 is fast and the maximum is slow, so larger values
        // mean slower steps.
        Dictionary<Integer, JLabel> labelTable = new Hashtable<Integer, JLabel>();
        labelTable.put(0, new JLabel("fast"));
        labelTable.put(AppConstants.SPEED_SLIDER_MAX_VALUE, new JLabel("slow"));
        this.speedSlider.setLabelTable(labelTable);
        this.isRunning = false;
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        JButton startButton = new JButton();
        JButton nextButton = new JButton();
        JButton stopButton = new JButton();
        this.resetButton = new JButton();
        JLabel algorithmsLabel = new JLabel();
        this.algoComboBox = new JComboBox<String>();
        this.speedSlider = new JSlider();
        JLabel speedLabel = new JLabel();
        GridBagLayout gridBagLayout = new GridBagLayout();
        // A minimum width of 166 for column 2 keeps room for the algorithm label and drop-down.
        // The other columns size to their content.
        gridBagLayout.columnWidths = new int[] { 0, 0, 166, 0 };
        this.setLayout(gridBagLayout);

        startButton.setText("Start");
        startButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                startButtonActionPerformed();
            }
        });
        // Layout grid: column 0 has Start over Stop, column 1 Next over Reset, column 2 the label
        // over the drop-down, and column 3 the speed label over the slider.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = AppUIDefaults.createInsets();
        this.add(startButton, gridBagConstraints);

        nextButton.setText("Next");
        nextButton.addActionListener(new ActionListener() {
            @Override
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
        this.add(nextButton, gridBagConstraints);

        stopButton.setText("Stop");
        stopButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                stopButtonActionPerformed();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = AppUIDefaults.createInsets();
        this.add(stopButton, gridBagConstraints);

        this.resetButton.setText("Reset");
        this.resetButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                resetButtonActionPerformed();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = AppUIDefaults.createInsetsFat();
        this.add(this.resetButton, gridBagConstraints);

        algorithmsLabel.setText("Algorithms");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Vertical weight on the second-row cells takes up extra height, and NORTH anchoring keeps
        // the label and drop-down at the top of their cells.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = AppUIDefaults.createInsets();
        this.add(algorithmsLabel, gridBagConstraints);

        this.algoComboBox.setMaximumSize(new java.awt.Dimension(150, 32767));
        this.algoComboBox.setMinimumSize(new java.awt.Dimension(75, 25));
        this.algoComboBox.setPreferredSize(new java.awt.Dimension(150, 25));
        this.algoComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                algoComboBoxActionPerformed();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = AppUIDefaults.createInsetsFat();
        this.add(this.algoComboBox, gridBagConstraints);

        this.speedSlider.setMajorTickSpacing(1);
        // Placeholder limit only. The constructor replaces it right after initComponents returns.
        this.speedSlider.setMaximum(10);
        this.speedSlider.setMinorTickSpacing(1);
        this.speedSlider.setPaintLabels(true);
        // The starting position. A SPEED_CHANGED event is fired only when the user later moves the
        // slider.
        this.speedSlider.setValue(5);
        // Inverted, the horizontal slider runs from the maximum at the left to 0 at the right, so
        // "slow" sits on the left and "fast" on the right.
        this.speedSlider.setInverted(true);
        this.speedSlider.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                speedSliderStateChanged();
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        // The slider is the only component with horizontal weight, so it takes all extra width
        // when the panel grows.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        this.add(this.speedSlider, gridBagConstraints);

        speedLabel.setText("Speed");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = AppUIDefaults.createInsets();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        this.add(speedLabel, gridBagConstraints);
    }

    /**
     * Repeated clicks during a run are swallowed, so listeners see at most one start per run.
     */
    private void startButtonActionPerformed() {
        if (this.isRunning) {
            return;
        }

        this.isRunning = true;
        // Reset is blocked while a traversal runs and is re-enabled by Stop or setFinished.
        this.resetButton.setEnabled(false);

        this.firePropertyChange(ACTION_PERFORMED_START, null, null);
    }

    /**
     * Single steps are only requested while no automatic run is active.
     */
    private void nextButtonActionPerformed() {
        if (this.isRunning) {
            return;
        }

        this.firePropertyChange(ACTION_PERFORMED_NEXT, null, null);
    }

    /**
     * Stop outside a run does nothing. The flag is cleared before firing, so a listener that reads
     * the panel already sees it stopped.
     */
    private void stopButtonActionPerformed() {
        if (!this.isRunning) {
            return;
        }
        this.isRunning = false;

        this.firePropertyChange(ACTION_PERFORMED_STOP, null, null);

        this.resetButton.setEnabled(true);
    }

    /**
     * Not guarded by isRunning. The disabled button is what keeps this from firing during a run.
     */
    private void resetButtonActionPerformed() {
        this.firePropertyChange(ACTION_PERFORMED_RESET, null, null);
    }

    private void algoComboBoxActionPerformed() {
        // no selection, e.g. while the items are being replaced
        if (this.algoComboBox.getSelectedIndex() < 0) {
            return;
        }
        // The fixed old value of -1 never equals an id (0, 10, 20, 30), so picking the same
        // algorithm again still fires. The index-to-id lookup needs setAlgorithms to have run
        // first.
        this.firePropertyChange(ALGORITHM_CHANGED, -1, this.algorithmKeys.get(this.algoComboBox.getSelectedIndex()).intValue());
    }

    private void speedSliderStateChanged() {
        // While the user drags, the value is still adjusting, so only the final position is
        // reported, once per drag.
        if (!this.speedSlider.getValueIsAdjusting()) {
            // The old value -1 never equals a slider position, which starts at 0, so every
            // finished change is reported.
            this.firePropertyChange(SPEED_CHANGED, -1, this.speedSlider.getValue());
        }
    }

    /**
     * Called from outside when a run ends on its own, so Start works again and Reset is
     * re-enabled.
     */
    public void setFinished() {
        this.isRunning = false;
        this.resetButton.setEnabled(true);
    }

    /**
     * Moving the slider from code also triggers speedSliderStateChanged, and therefore
     * SPEED_CHANGED, for a non-adjusting value.
     */
    public void setSpeed(int speed) {
        this.speedSlider.setValue(speed);
    }

    /**
     * Add a list of traversal algorithms to the Algorithm dropdown field.
     */
    public void setAlgorithms(Map<Integer, String> algorithms) {
        // Built before any items are added, because selecting an item runs
        // algoComboBoxActionPerformed, which indexes this list. Key order follows the map's own
        // iteration order.
        this.algorithmKeys = new ArrayList<Integer>(algorithms.keySet());
        // While the box is emptied the selection can drop to -1. algoComboBoxActionPerformed skips
        // that case.
        this.algoComboBox.removeAllItems();
        for (Integer key : this.algorithmKeys) {
            this.algoComboBox.addItem(algorithms.get(key));
        }
    }

    /**
     * Select the given algorithm by its ID from the algorithm list.
     * 
     * @param algorithmId
     */
    public void selectAlgorithm(int algorithmId) {
        if (this.algorithmKeys == null) {
            return;
        }

        // The int is boxed, so indexOf searches for an equal Integer. An id not in the list gives
        // -1 and leaves the selection unchanged.
        int index = this.algorithmKeys.indexOf(algorithmId);
        if (index >= 0) {
            // Changing the selection runs the combo's listener, which in turn fires
            // ALGORITHM_CHANGED for the new id.
            this.algoComboBox.setSelectedIndex(index);
        }

    }
}
