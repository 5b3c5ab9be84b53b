/*
 * Swing control panel for the search comparison, with a Search button, an element-count slider
 * with a numeric label, and a target-position slider. It reports user actions only as
 * property-change events on itself, so whoever registers with addPropertyChangeListener does the
 * actual work. Pressing Search locks the button and the element slider until setFinished is
 * called. setElements moves the element slider from code and takes the same change path as a user
 * drag.
 */
package de.jallalio.algods.searchcompare.ui;

import de.jallalio.atp.core.ui.AppUIDefaults;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ControlPanel extends JPanel {

    /**
     * Fired with null old and new values; PropertyChangeSupport delivers an event whenever either
     * value is null, so every accepted click reaches listeners.
     */
    public static final String ACTION_PERFORMED_START = "sortcompare.start";

    /**
     * Carries the new element count as the new value. The old value is always -1, which the slider
     * (minimum 1) can never equal, so the event is never suppressed as unchanged.
     */
    public static final String ELEMENTS_CHANGED = "sortcompare.elements.changed";

    /**
     * Uses the same -1 old-value convention as ELEMENTS_CHANGED and carries the raw target slider
     * value.
     */
    public static final String TARGET_POSITION = "searchcompare.target.pos";

    private static final int INITIALELEMENTS = 50000;

    /**
     * Blocks a second start while a search runs; it is set by the Search button and cleared only
     * by setFinished.
     */
    private boolean isRunning;

    private JButton startButton;

    private JSlider elementsSlider;

    private JSlider targetPosSlider;

    /**
     * A read-only JLabel that mirrors the element slider on every change, including mid-drag.
     */
    private JLabel elementsTextField;

    public ControlPanel() {
        initComponents();
        isRunning = false;
    }

    private void initComponents() {
        startButton = new JButton();

        final GridBagLayout gridBagLayout = new GridBagLayout();
        // The grid has three rows and five columns; only row 1 and column 4 take extra space, so
        // the element slider spanning columns 3 and 4 stretches horizontally.
        gridBagLayout.rowWeights = new double[] {0.0, 1.0, 0.0};
        gridBagLayout.rowHeights = new int[] {0, 13, 0};
        gridBagLayout.columnWidths = new int[] {94, 136, 0, 173, 0};
        gridBagLayout.columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 1.0};
        setLayout(gridBagLayout);

        startButton.setText("Search");
        startButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                startButtonActionPerformed();
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = AppUIDefaults.createInsetsFat();
        add(startButton, gridBagConstraints);

        final JLabel lblTargetPosition = new JLabel();
        lblTargetPosition.setText("Target Position");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = AppUIDefaults.createInsets();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(lblTargetPosition, gridBagConstraints);

        final JLabel elementsLabel = new JLabel();
        elementsLabel.setText("Elements");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = AppUIDefaults.createInsets();
        add(elementsLabel, gridBagConstraints);

        elementsSlider = new JSlider();
        // Ticks start at the minimum, so major labels appear at 1, 100000 and 199999, and minor
        // ticks fall every 25000 from 1.
        elementsSlider.setMajorTickSpacing(99999);
        elementsSlider.setPaintTicks(true);
        elementsSlider.setPaintLabels(true);
        elementsSlider.setMaximum(200000);
        elementsSlider.setMinimum(1);
        elementsSlider.setMinorTickSpacing(25000);
        elementsSlider.setValue(INITIALELEMENTS);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = AppUIDefaults.createInsetsFat();
        elementsSlider.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                elementsSliderStateChanged();
            }
        });
        add(elementsSlider, gridBagConstraints);

        elementsTextField = new JLabel();
        elementsTextField.setMaximumSize(new Dimension(60, 25));
        elementsTextField.setMinimumSize(new Dimension(60, 25));
        elementsTextField.setPreferredSize(new Dimension(60, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = AppUIDefaults.createInsets();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        add(elementsTextField, gridBagConstraints);
        // Set directly because setValue ran before the change listener was attached, so the label
        // would otherwise stay empty.
        elementsTextField.setText(Integer.toString(INITIALELEMENTS));

        // Left at JSlider's default range of 0 to 100 with value 50; only the tick spacing is
        // configured.
        targetPosSlider = new JSlider();
        targetPosSlider.setPaintTicks(true);
        targetPosSlider.setPaintLabels(true);
        targetPosSlider.setMajorTickSpacing(25);
        targetPosSlider.setMinorTickSpacing(5);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = AppUIDefaults.createInsets();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        targetPosSlider.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                targetPosSliderStateChanged();
            }
        });
        add(targetPosSlider, gridBagConstraints);

        final Component horizontalStrut = Box.createHorizontalStrut(20);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = AppUIDefaults.createInsets();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        add(horizontalStrut, gridBagConstraints);
    }

    /**
     * Disables the button and element slider before firing, so neither can be used until
     * setFinished; the target slider stays enabled.
     */
    private void startButtonActionPerformed() {
        if (isRunning) {
            return;
        }

        isRunning = true;
        startButton.setEnabled(false);
        elementsSlider.setEnabled(false);
        firePropertyChange(ACTION_PERFORMED_START, null, null);
    }

    /**
     * Listeners get one event when a drag ends, not one per intermediate value, while the label
     * still tracks every value.
     */
    private void elementsSliderStateChanged() {
        if (!elementsSlider.getValueIsAdjusting()) {
            firePropertyChange(ELEMENTS_CHANGED, -1, elementsSlider.getValue());
        }

        elementsTextField.setText(Integer.toString(elementsSlider.getValue()));
    }

    private void targetPosSliderStateChanged() {
        if (!targetPosSlider.getValueIsAdjusting()) {
            this.firePropertyChange(TARGET_POSITION, -1, targetPosSlider.getValue());
        }
    }

    /**
     * Called by the owner when a search ends. It is the only place that clears isRunning, so
     * without it Search stays disabled.
     */
    public void setFinished() {
        isRunning = false;
        startButton.setEnabled(true);
        elementsSlider.setEnabled(true);
    }

    /**
     * The slider model clamps the value to 1..200000 and notifies only if the value actually
     * changes; the listener then updates the label and fires ELEMENTS_CHANGED, as for a user edit.
     */
    public void setElements(int size) {
        elementsSlider.setValue(size);
    }
}
