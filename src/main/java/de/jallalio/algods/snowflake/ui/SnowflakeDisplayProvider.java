/*
 * Shows snowflake drawings in two stacked areas. The upper area is a 2x2 grid of drawings at fixed
 * depths; the lower one draws at a depth chosen on the ControlPanel slider. Every tile paints
 * through the one shared SnowflakeAlgorithmController, and its method code selects which draw call
 * it makes. The provider listens to the control panel: on a depth change it asks for confirmation
 * above 9, stores the result in currentDepth and repaints. The chosen implementation and depth are
 * saved to and restored from Properties.
 */
package de.jallalio.algods.snowflake.ui;

import de.jallalio.algods.snowflake.core.SnowflakeAlgorithmController;
import de.jallalio.atp.core.main.ModuleDisplayProvider;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class SnowflakeDisplayProvider extends ModuleDisplayProvider implements PropertyChangeListener {

    public static final String ID = "de.jallalio.algo.snowflake.SnowflakeDisplayProvider";

    private static final String SELECTED_IMPLEMENTATION = "snowflake.selected.implementation";
    private static final String SELECTED_STEPS = "snowflake.selected.steps";

    private ControlPanel controlPanel = null;
    private SnowflakeAlgorithmController algorithm;

    /**
     * Depth used by the variable tile. It starts at the panel's initial value of 4 and changes
     * only in propertyChange.
     */
    private int currentDepth;

    public SnowflakeDisplayProvider() {
        // Display two areas on top of each other.

        setLayout(new GridLayout(2, 1, 5, 5));

        setName("Snowflake");
        // Runs before algorithm is assigned. This works because the tiles read the outer algorithm
        // field only when they paint, not when they are built.
        initDrawPanels();

        algorithm = new SnowflakeAlgorithmController();

        controlPanel = new ControlPanel();
        // From here on, every settled slider change reaches propertyChange below, including
        // changes made by setSteps.
        controlPanel.addPropertyChangeListener(this);
        currentDepth = controlPanel.getSteps();
    }

    private void initDrawPanels() {
        int border = 5;
        setBorder(new EmptyBorder(border, border, border, border));

        JPanel gridContainer = new JPanel(new GridLayout(2, 2, border, border));

        // The codes 1 to 4 select drawZeroDepth through drawTripleDepth in
        // ContainerPanel.paintComponent; the titles are display text only.
        gridContainer.add(new ContainerPanel(ContainerPanel.NULL_DEPTH, "Depth zero"));
        gridContainer.add(new ContainerPanel(ContainerPanel.SINGLE_DEPTH, "Depth one"));
        gridContainer.add(new ContainerPanel(ContainerPanel.DOUBLE_DEPTH, "Depth two"));
        gridContainer.add(new ContainerPanel(ContainerPanel.TRIPLE_DEPTH, "Depth three"));

        add(gridContainer);

        gridContainer.setDoubleBuffered(true);

        // As the second cell of the 2x1 outer grid, this tile fills the lower half.
        add(new ContainerPanel(ContainerPanel.VARIABLE_DEPTH, "Variable Depth"));
    }

    protected void writeProperties(Properties properties) {
        properties.setProperty(SELECTED_IMPLEMENTATION, algorithm.getSelectedImplementation());
        // The int depth is boxed so that toString gives its decimal text, for example 7 becomes
        // "7".
        properties.setProperty(SELECTED_STEPS, ((Integer)controlPanel.getSteps()).toString());
    }

    protected void readProperties(Properties properties) {
        // A missing key passes an empty string to the controller.
        String selectedImplementation = properties.getProperty(SELECTED_IMPLEMENTATION, "");
        algorithm.setSelectedImplementation(selectedImplementation);
        // Setting 1 first means a missing or unparsable stored depth leaves the depth at 1. Each
        // of these calls that changes the slider fires propertyChange, so a stored depth above 9
        // triggers the confirmation dialog while loading.
        controlPanel.setSteps(1);
        try {
            controlPanel.setSteps(Integer.parseInt(properties.getProperty(SELECTED_STEPS, "1")));
        } catch (NumberFormatException e) {
            // the default depth stays
        }
    }

    public JPanel getControl() {
        return controlPanel;
    }

    public void setSelectedImplementation(String implementationId) {
        algorithm.setSelectedImplementation(implementationId);
        // Repaints every tile, since all of them draw through the same controller.
        repaint();
    }

    protected SnowflakeAlgorithmController getAlgorithm() {
        return algorithm;
    }
    @Override
    public boolean isCloseable() {
        return true;
    }

    private class ContainerPanel extends JPanel {
        private static final int NULL_DEPTH = 1;
        private static final int SINGLE_DEPTH = 2;
        private static final int DOUBLE_DEPTH = 3;
        private static final int TRIPLE_DEPTH = 4;
        private static final int VARIABLE_DEPTH = 5;

        /**
         * Replaced by the constructor argument; a code other than 1 to 5 makes the tile draw only
         * its background and title.
         */
        private int method = 1;

        /**
         * Container for displaying different drawing to compare it.
         *
         * @param method    Number of drawing type to use when drawing the image.
         * @param title     Title of the displayed graphic
         */
        public ContainerPanel(final int method, final String title) {
            setLayout(new FlowLayout(FlowLayout.LEFT));
            this.method = method;
            setBackground(Color.white);
            setBorder(new EtchedBorder());
            add(new JLabel(title));
        }

        @Override
        public void paintComponent(final Graphics g) {
            super.paintComponent(g);

            int width = getSize().width;
            int height = getSize().height;

            Color temp = g.getColor();
            g.setColor(getBackground());
            // Paints the whole tile in the background colour, then restores the original colour
            // for the drawing calls.
            g.fillRect(0, 0, width, height);

            g.setColor(temp);
            Rectangle clipBounds = g.getClipBounds();
            // Widens the clip to the full tile so the algorithm draws against the whole area even
            // on a partial repaint; the original clip is restored after drawing.
            g.setClip(0, 0, width, height);

            switch (this.method) {
            case NULL_DEPTH:
                algorithm.drawZeroDepth(g);
                break;
            case SINGLE_DEPTH:
                algorithm.drawSingleDepth(g);
                break;
            case DOUBLE_DEPTH:
                algorithm.drawDoubleDepth(g);
                break;
            case TRIPLE_DEPTH:
                algorithm.drawTripleDepth(g);
                break;
            case VARIABLE_DEPTH:
                algorithm.drawVariableDepth(g, currentDepth);
                break;
            }

            g.setClip(clipBounds);
        }
    }

    public void propertyChange(PropertyChangeEvent evt) {
        // The panel also reports unrelated bound properties to this listener; only depth changes
        // are handled.
        if (!evt.getPropertyName().equals(ControlPanel.STEPS_SLIDER_CHANGED)) {
            return;
        }

        int value = controlPanel.getSteps();
        // Depths of 10 to 12 ask first. Example: the depth is 4, the slider moves to 11 and the
        // user answers No. setSteps(4) fires a nested event that stores 4 and repaints, then this
        // call also keeps 4. Closing the dialog counts as No.
        if (value > 9) {
            int selection = JOptionPane.showConfirmDialog(
                    this, "The painting could take a while.\n\nAre you sure you want to proceed?",
                    "This might take a long time (this is not a joke!)", JOptionPane.YES_NO_OPTION,
                    JOptionPane.WARNING_MESSAGE);
            if (selection != JOptionPane.YES_OPTION) {
                controlPanel.setSteps(currentDepth);
                value = currentDepth;
            }
        }
        currentDepth = value;
        repaint();
    }

}
