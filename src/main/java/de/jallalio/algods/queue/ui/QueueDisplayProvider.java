/*
 * Wires the queue module together: one list of queues is created here and handed to both the
 * algorithm controller and the display panel, so whatever the controller does to it, and the clear
 * done by reset, is what the next paint shows. Button actions from the control panel arrive as
 * property changes and become controller calls, followed by a refresh of the dequeue button and a
 * repaint. A flag set before each repaint makes the next vertical scroll-bar adjustment jump to
 * the bottom once, keeping newly added rows in view.
 */
package de.jallalio.algods.queue.ui;

import de.jallalio.algods.datastructures.QueuePrivate;
import de.jallalio.algods.queue.core.QueueAlgorithmController;
import de.jallalio.atp.core.main.AlgorithmControllerTemplate;
import de.jallalio.atp.core.main.ModuleDisplayProvider;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * <code>ModuleDisplayProvider</code> for queue implementation module.
 */
public class QueueDisplayProvider extends ModuleDisplayProvider implements PropertyChangeListener {

    /*
     * unique identifier of this display provider
     */
    public static final String ID = "de.jallalio.algo.stack.ui.QueueDisplayProvider";
    private static final String SELECTED_IMPLEMENTATION = "queue.selected.implementation";

    private QueueAlgorithmController algorithm;
    private List<QueuePrivate<Character>> queues;
    private boolean activeScrollBarListener = false;
    private ControlPanel controlPanel;
    private QueueDisplay drawPanel;
    private JScrollPane scrollPanel;

    /**
     * Queue module Display Provider.
     */
    public QueueDisplayProvider() {
        initComponents();
        // Must exist before the controller and the display are built, since both keep this same
        // instance.
        queues = new ArrayList<>();
        algorithm = new QueueAlgorithmController(queues);

        // Init control panel
        controlPanel = new ControlPanel();
        // The buttons report through firePropertyChange, so every control action reaches
        // propertyChange below.
        controlPanel.addPropertyChangeListener(this);

        // Init draw panel
        drawPanel = new QueueDisplay(queues);
        drawPanel.setBackground(Color.WHITE);
        scrollPanel.setViewportView(drawPanel);
        scrollPanel.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() {

            /**
             * After a requested repaint, scrolls to the bottom of the panel.
             *
             * @param evt
             */
            @Override
            public void adjustmentValueChanged(AdjustmentEvent evt) {
                // Only the first adjustment after repaintDrawPanel scrolls; clearing the flag
                // before setValue stops the adjustment event that setValue raises from looping
                // back here.
                if (activeScrollBarListener) {
                    activeScrollBarListener = false;
                    scrollPanel.getVerticalScrollBar().setValue(
                            scrollPanel.getVerticalScrollBar().getMaximum());
                }
            }
        });
    }

    /**
     * Init GUI elements.
     */
    private void initComponents() {

        // Init panels
        JPanel jPanel1 = new JPanel();
        scrollPanel = new JScrollPane();

        // Root panel some basic setup
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        setLayout(new BorderLayout());

        // panel
        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.setLayout(new BorderLayout());

        // scroll panel
        scrollPanel.setBorder(null);
        jPanel1.add(scrollPanel, BorderLayout.CENTER);

        add(jPanel1, BorderLayout.CENTER);
    }

    @Override
    public JPanel getControl() {
        return controlPanel;
    }

    @Override
    protected void writeProperties(Properties p) {
        p.setProperty(SELECTED_IMPLEMENTATION, algorithm.getSelectedImplementation());
    }

    @Override
    protected void readProperties(Properties p) {
        // A missing key falls back to an empty name, which is passed on to the controller
        // unchanged.
        String selectedImplementation = p.getProperty(SELECTED_IMPLEMENTATION, "");
        algorithm.setSelectedImplementation(selectedImplementation);
    }

    @Override
    protected AlgorithmControllerTemplate getAlgorithm() {
        return algorithm;
    }

    @Override
    public boolean isCloseable() {
        return true;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        final String name = evt.getPropertyName();
        final Object newValue = evt.getNewValue();

        // The enqueue button is enabled only while the one-character field holds text, so
        // charAt(0) reads that single character.
        if (name.equals(ControlPanel.ACTION_PERFORMED_ENQUEUE) && newValue != null) {
            algorithm.enqueueChar(((String) newValue).charAt(0));
            controlPanel.setDeQueueButtonState(!algorithm.isQueueEmpty());
            repaintDrawPanel();

        } else if (name.equals(ControlPanel.ACTION_PERFORMED_DEQUEUE)) {
            algorithm.restChar();
            controlPanel.setDeQueueButtonState(!algorithm.isQueueEmpty());
            repaintDrawPanel();
            
        } else if (name.equalsIgnoreCase(ControlPanel.ACTION_PERFORMED_RESET)) {
            reset();
        } else if (name.equalsIgnoreCase(ControlPanel.ACTION_PERFORMED_TEST)) {
            algorithm.executeUnitTestQueue();
        }
    }

    private void reset() {
        // Clearing the shared list empties the queues seen by both the controller and the display;
        // the dequeue button state is then read back from the controller.
        queues.clear();
        controlPanel.setDeQueueButtonState(!algorithm.isQueueEmpty());
        repaintDrawPanel();
    }

    private void repaintDrawPanel() {
        // Set before the repaint so that the scroll adjustment caused by the display's new
        // preferred size triggers the jump to the bottom.
        activeScrollBarListener = true;
        drawPanel.repaint();
    }
}
