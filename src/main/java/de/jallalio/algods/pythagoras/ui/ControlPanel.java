/*
 * Swing control panel for the Pythagoras tree. Its buttons and two sliders only turn user input
 * into property-change events on the panel, leaving all work to listeners. One isRunning flag
 * gates the buttons. Start acts only when idle and disables Reset, Next acts only when idle, and
 * Stop acts only when running and re-enables Reset. The owner calls setFinished when a run ends by
 * itself, and setBranches and setSpeed push values back into the sliders.
 */
package de.jallalio.algods.pythagoras.ui;

import de.jallalio.atp.core.main.AppConstants;
import de.jallalio.atp.core.ui.AppUIDefaults;

import java.awt.GridBagConstraints;
import java.util.Dictionary;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JLabel;

public class ControlPanel extends javax.swing.JPanel {

    // Events
    public static final String ACTION_PERFORMED_START = "pythagorastree.start";
    public static final String ACTION_PERFORMED_NEXT = "pythagorastree.next";
    public static final String ACTION_PERFORMED_RESET = "pythagorastree.reset";
    public static final String ACTION_PERFORMED_STOP = "pythagorastree.stop";
    public static final String BRANCHES_CHANGED = "pythagorastree.branches.changed";
    public static final String SPEED_CHANGED = "pythagorastree.speed.changed";

    /**
     * True from an accepted Start until Stop or setFinished; it begins false.
     */
    private boolean isRunning;
    private javax.swing.JSlider branchesSlider;
    /**
     * Kept as a field, unlike the other buttons, because its enabled state follows the run state.
     */
    private javax.swing.JButton resetButton;
    private javax.swing.JSlider speedSlider;

    public ControlPanel() {
        initComponents();
        isRunning = false;
    }

    private void initComponents() {

        JButton startButton = new javax.swing.JButton();
        javax.swing.JButton nextButton = new javax.swing.JButton();
        javax.swing.JButton stopButton = new javax.swing.JButton();
        resetButton = new javax.swing.JButton();
        javax.swing.JLabel branchesLabel = new javax.swing.JLabel();
        branchesSlider = new javax.swing.JSlider();
        speedSlider = new javax.swing.JSlider();
        javax.swing.JLabel speedLabel = new javax.swing.JLabel();

        // The grid has Start and Next in row 0 and Stop and Reset in row 1, in columns 0 and 1.
        // Column 3 holds the branches label over its slider, and column 4 holds the speed label
        // over its slider. Only the sliders have weightx, so they take all extra width.
        setLayout(new java.awt.GridBagLayout());

        startButton.setText("Start");
        startButton.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                startButtonActionPerformed();
            }
        });
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = AppUIDefaults.createInsets();

        add(startButton, gridBagConstraints);

        nextButton.setText("Next");
        nextButton.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                nextButtonActionPerformed();
            }
        });

        // A fresh constraints object per component keeps settings such as gridwidth or fill from
        // carrying over from the previous component.
        gridBagConstraints = new java.awt.GridBagConstraints();

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = AppUIDefaults.createInsetsFat();

        add(nextButton, gridBagConstraints);

        stopButton.setText("Stop");
        stopButton.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stopButtonActionPerformed();
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = AppUIDefaults.createInsets();

        add(stopButton, gridBagConstraints);

        resetButton.setText("Reset");
        resetButton.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                resetButtonActionPerformed();
            }
        });

        // Without a fill setting, Reset keeps its preferred width instead of stretching like the
        // other buttons.
        gridBagConstraints = new java.awt.GridBagConstraints();

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = AppUIDefaults.createInsetsFat();

        add(resetButton, gridBagConstraints);

        branchesLabel.setText("Branches");

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = AppUIDefaults.createInsets();

        add(branchesLabel, gridBagConstraints);

        // Range 1..10, starting at 5. The listener is attached only after setValue, so this
        // initial value is never announced as BRANCHES_CHANGED.
        branchesSlider.setSnapToTicks(true);
        branchesSlider.setMajorTickSpacing(1);
        branchesSlider.setMinimum(1);
        branchesSlider.setMaximum(10);
        branchesSlider.setMinorTickSpacing(1);
        branchesSlider.setPaintLabels(true);
        branchesSlider.setSnapToTicks(true);
        branchesSlider.setValue(5);
        branchesSlider.addChangeListener(new javax.swing.event.ChangeListener() {
            @Override
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                branchesSliderStateChanged();
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();

        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = AppUIDefaults.createInsetsFat();

        add(branchesSlider, gridBagConstraints);

        // With no minimum set, the range starts at 0. Inverting a horizontal slider puts the
        // maximum on the left, so "slow" appears left and "fast" right.
        speedSlider.setMajorTickSpacing(1);
        speedSlider.setMinorTickSpacing(1);
        speedSlider.setPaintLabels(true);
        speedSlider.setValue(AppConstants.SPEED_SLIDER_DEFAULT_VALUE);
        speedSlider.setInverted(true);
        speedSlider.addChangeListener(new javax.swing.event.ChangeListener() {
            @Override
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                speedSliderStateChanged();
            }
        });
        // Lowering the maximum after the listener is attached makes the slider report a change, so
        // speedSliderStateChanged runs with the value 23. This happens inside the constructor,
        // before any listener can be registered on the panel, so nobody receives it.
        speedSlider.setMaximum(AppConstants.SPEED_SLIDER_MAX_VALUE);
        // fast, slow
        Dictionary<Integer, JLabel> labelTable = new Hashtable<>();
        labelTable.put(0, new JLabel("fast"));
        labelTable.put(AppConstants.SPEED_SLIDER_MAX_VALUE, new JLabel("slow"));
        speedSlider.setLabelTable(labelTable);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.insets = AppUIDefaults.createInsets();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;

        add(speedSlider, gridBagConstraints);

        speedLabel.setText("Speed");

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = AppUIDefaults.createInsets();

        add(speedLabel, gridBagConstraints);
        
    }

    /**
     * A second Start during a run is ignored. Reset is disabled before the event fires, so it
     * stays locked for the whole run.
     */
    private void startButtonActionPerformed() {
        if (this.isRunning) {
            return;
        }

        this.isRunning = true;
        this.resetButton.setEnabled(false);
        firePropertyChange(ACTION_PERFORMED_START, null, null);

    }

    /**
     * Ignored during a run. Otherwise it fires even if Start was never pressed.
     */
    private void nextButtonActionPerformed() {
        if (this.isRunning) {
            return;
        }

        firePropertyChange(ACTION_PERFORMED_NEXT, null, null);
    }

    /**
     * Only a running panel reacts. The flag is cleared and the event fired before Reset becomes
     * usable again.
     */
    private void stopButtonActionPerformed() {
        if (!this.isRunning) {
            return;
        }
        
        this.isRunning = false;
        firePropertyChange(ACTION_PERFORMED_STOP, null, null);
        this.resetButton.setEnabled(true);
    }

    /**
     * No guard is needed here, because the button is disabled for as long as isRunning is true.
     */
    private void resetButtonActionPerformed() {
        firePropertyChange(ACTION_PERFORMED_RESET, null, null);
    }

    /**
     * Fires only once a drag ends, not for every intermediate position. The old value of -1 always
     * differs from slider values of 1 or more, so the event is never suppressed.
     */
    private void branchesSliderStateChanged() {
        if (!branchesSlider.getValueIsAdjusting()) {
            firePropertyChange(BRANCHES_CHANGED, -1, branchesSlider.getValue());
        }
    }

    private void speedSliderStateChanged() {
        if (!speedSlider.getValueIsAdjusting()) {
            firePropertyChange(SPEED_CHANGED, -1, speedSlider.getValue());
        }
    }

    /**
     * Clears the running state without firing STOP. After this, Start, Next and Reset respond
     * again.
     */
    public void setFinished() {
        this.isRunning = false;
        this.resetButton.setEnabled(true);
    }

    /**
     * A programmatic change of value is not adjusting, so it fires BRANCHES_CHANGED back to
     * listeners whenever the value actually changes. Values outside 1..10 are clamped by the
     * slider.
     */
    public void setBranches(int branches) {
        this.branchesSlider.setValue(branches);
    }

    public void setSpeed(int speed) {
        this.speedSlider.setValue(speed);
    }

}
