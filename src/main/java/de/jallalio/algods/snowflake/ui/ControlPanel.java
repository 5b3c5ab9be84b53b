/*
 * A panel with a labelled slider that picks a depth from 1 to 12, starting at 4. When the slider
 * settles on a value, the panel stores it in currentValue and sets it as a client property. That
 * fires a property change named STEPS_SLIDER_CHANGED to listeners registered on the panel.
 * getSteps returns the last settled value, so it does not follow the slider while it is being
 * dragged.
 */
package de.jallalio.algods.snowflake.ui;

import de.jallalio.atp.core.ui.AppUIDefaults;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ControlPanel extends JPanel {

    public static final String STEPS_SLIDER_CHANGED = "snowflake.stepsSliderValueChanged";

    /**
     * Updated only when the slider is not adjusting, so during a drag it still holds the previous
     * settled value.
     */
    private int currentValue;
    private JSlider stepsSlider;

    public ControlPanel() {
        initComponents();
        // The slider already holds 4 from initComponents, so setValue(4) fires no change event;
        // currentValue has to be assigned directly here.
        currentValue = 4;
        stepsSlider.setValue(currentValue);
    }

    private void initComponents() {
        JLabel sliderLabel = new JLabel();
        this.stepsSlider = new JSlider();

        this.setAlignmentX(0.0F);
        this.setAlignmentY(0.0F);
        this.setAutoscrolls(true);
        this.setLayout(new GridBagLayout());

        sliderLabel.setText("Depth");
        sliderLabel.setVerticalAlignment(SwingConstants.TOP);
        sliderLabel.setMinimumSize(new Dimension(35, 52));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = AppUIDefaults.createInsetsFat();
        this.add(sliderLabel, gridBagConstraints);

        this.stepsSlider.setMajorTickSpacing(1);
        this.stepsSlider.setMaximum(12);
        this.stepsSlider.setMinimum(1);
        this.stepsSlider.setMinorTickSpacing(1);
        this.stepsSlider.setPaintLabels(true);
        this.stepsSlider.setPaintTicks(true);
        this.stepsSlider.setSnapToTicks(true);
        this.stepsSlider.setValue(4);
        this.stepsSlider.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                stepsSliderStateChanged();
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        this.add(stepsSlider, gridBagConstraints);
    }

    private void stepsSliderStateChanged() {
        // A drag produces many change events while adjusting; only the final one on release is
        // stored and reported.
        if (!stepsSlider.getValueIsAdjusting()) {
            currentValue = stepsSlider.getValue();
            // putClientProperty fires a property change with the old and new value, and no event
            // is sent when the depth equals the previous one.
            this.putClientProperty(STEPS_SLIDER_CHANGED, currentValue);
        }
    }

    public int getSteps() {
        return currentValue;
    }

    /**
     * Goes through the slider, so a changed value reaches stepsSliderStateChanged and notifies
     * listeners. The slider's model clamps values outside 1..12 to that range.
     */
    public void setSteps(int steps) {
        stepsSlider.setValue(steps);
    }
}
