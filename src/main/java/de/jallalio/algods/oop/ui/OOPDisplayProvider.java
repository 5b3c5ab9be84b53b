/*
 * Screen of the race module: a Start button, a white panel listing printed lines, and a Printer
 * wired between them. Start clears the panel and runs the selected implementation, which appends
 * lines through the Printer; each line triggers a repaint of the panel. The selected
 * implementation id is saved to and restored from the module properties.
 */
package de.jallalio.algods.oop.ui;

import de.jallalio.algods.oop.core.OOPAlgorithmController;
import de.jallalio.algods.oop.core.Printer;
import de.jallalio.atp.core.main.ModuleDisplayProvider;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

public final class OOPDisplayProvider extends ModuleDisplayProvider implements PropertyChangeListener {

    public static final String ID = "OOPDisplayTopComponent";
    private static final String SELECTED_IMPLEMENTATION = "oop.selected.implementation";

    private OOPAlgorithmController algorithm;
    private ControlPanel controlPanel;
    private DrawPanel drawPanel;
    private final Printer printer;

    public OOPDisplayProvider() {
        initComponents();
        setName("OOP Race");

        algorithm = new OOPAlgorithmController();
        controlPanel = new ControlPanel();
        // This provider receives the Start event and launches the race from propertyChange.
        controlPanel.addPropertyChangeListener(this);

        JPanel borderPanel = new JPanel();
        borderPanel.setBorder(new EtchedBorder());
        borderPanel.setLayout(new BorderLayout());
        add(borderPanel, BorderLayout.CENTER);

        drawPanel = new DrawPanel();
        drawPanel.setBackground(Color.WHITE);
        borderPanel.add(drawPanel, BorderLayout.CENTER);

        // The Printer appends straight into the panel's own list, so that list object must stay
        // the same; resetDrawPanel empties it with clear rather than replacing it.
        printer = new Printer(drawPanel.getLines());
        // Makes the panel repaint on every printed line.
        printer.addPropertyChangeListener(drawPanel);
    }

    private void initComponents() {
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        setLayout(new BorderLayout());
    }

    @Override
    protected void writeProperties(Properties p) {
        p.setProperty(SELECTED_IMPLEMENTATION, algorithm.getSelectedImplementation());
    }

    @Override
    protected void readProperties(Properties p) {
        // An empty id is passed on when no selection was saved.
        String selectedImplementation
                = p.getProperty(SELECTED_IMPLEMENTATION, "");
        algorithm.setSelectedImplementation(selectedImplementation);
    }

    @Override
    public JPanel getControl() {
        return controlPanel;
    }

    @Override
    public void setSelectedImplementation(String implementationId) {
        algorithm.setSelectedImplementation(implementationId);
        repaint();
    }

    @Override
    protected OOPAlgorithmController getAlgorithm() {
        return algorithm;
    }

    @Override
    public boolean isCloseable() {
        return true;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Other property changes from the control panel, such as Swing's own, are ignored.
        if (evt.getPropertyName().equals(ControlPanel.ACTION_PERFORMED_START)) {
            // Clearing first keeps lines from a previous race from piling up, and the competition
            // runs synchronously inside this listener call.
            drawPanel.resetDrawPanel();
            algorithm.executeCompetition(printer);
        }
    }

    /**
     * Panel that draws the shared list of lines top down; it repaints when a Printer fires
     * LINE_ADDED.
     */
    private static class DrawPanel extends JPanel implements PropertyChangeListener {

        private List<String> lines = new ArrayList<>();

        @Override
        protected void paintComponent(Graphics g) {
            super.paintComponent(g);

            for (int i = 0; i < lines.size(); i++) {
                // Each line steps down by the font size plus 10 pixels from a baseline of 30; with
                // a 12-point font the lines sit at y = 30, 52, 74 and so on.
                int yPos = 30 + (g.getFont().getSize() + 10) * i;
                g.drawString(lines.get(i), 20, yPos);
            }
        }

        public void resetDrawPanel() {
            lines.clear();
            repaint();
        }

        public List<String> getLines() {
            return lines;
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Events from other sources or with other names are ignored.
            if (evt.getSource() instanceof Printer && evt.getPropertyName().equals(Printer.LINE_ADDED)) {
                repaint();
            }
        }
    }
}
