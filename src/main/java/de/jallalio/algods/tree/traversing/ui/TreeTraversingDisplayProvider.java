/*
 * Swing view for the tree traversing module. It wires a control panel, a draw panel, a ControlData
 * holding the trees, and a TreeTraversingAlgorithmController built on that same ControlData. It
 * listens to property changes from all three. Control panel events set the start, single-step and
 * reset flags and start the traversal. Graphics events redraw the first tree, and the finished
 * event hands control back to the panel. Implementation, algorithm index and speed are kept across
 * sessions through writeProperties and readProperties.
 */
package de.jallalio.algods.tree.traversing.ui;

import de.jallalio.algods.tree.binary.core.AbstractBinaryTree;
import de.jallalio.algods.tree.binary.core.BinaryTreeNode;
import de.jallalio.algods.tree.traversing.core.Constants;
import de.jallalio.algods.tree.traversing.core.TreeTraversingAlgorithmController;
import de.jallalio.atp.core.automation.ControlData;
import de.jallalio.atp.core.automation.ControlDataBase;
import de.jallalio.atp.core.main.AppConstants;
import de.jallalio.atp.core.main.ModuleDisplayProvider;

import java.awt.BorderLayout;
import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Display provider of the tree traversing module.
 */
public final class TreeTraversingDisplayProvider extends ModuleDisplayProvider implements PropertyChangeListener {

    public static final String ID = "TraversalTreeDisplayTopComponent";
    // property values
    private static final String SELECTED_IMPLEMENTATION = "tree.traversal.selected.implementation";
    /**
     * Keys under which the algorithm index and speed are stored and read back.
     */
    private static final String SELECTED_ALGORITHM = "tree.traversal.selected.branches";
    private static final String SELECTED_SPEED = "tree.traversal.selected.speed";
    /**
     * Index used when no algorithm is stored, when a stored value cannot be parsed, and when
     * ControlData holds no Integer under the algorithm id.
     */
    private static final int STANDARDALGORITHMID = 0;
    private ControlPanel controlPanel;
    private TreeTraversingDrawPanel drawPanel;
    private ControlData<AbstractBinaryTree<Integer>> controlData;
    private TreeTraversingAlgorithmController algorithm;

    public TreeTraversingDisplayProvider() {
        initComponents();

        setName("Tree traversing");

       
        controlPanel = new ControlPanel();
        controlPanel.addPropertyChangeListener(this);

        // algorithm & controlData
        controlData = new ControlData<>();
        controlData.addPropertyChangeListener(this);

        // The controller gets the same ControlData that the handlers below update, so both act on
        // one shared state.
        algorithm = new TreeTraversingAlgorithmController(controlData);
        algorithm.addPropertyChangeListener(this);

        // The algorithm list reaches the control panel before init selects one of its entries by
        // index.
        controlPanel.setAlgorithms(algorithm.getTraversingAlgorithms());
       

        // Starts with the default speed and algorithm 0; readProperties calls init again with the
        // stored values.
        init(AppConstants.SPEED_SLIDER_DEFAULT_VALUE, STANDARDALGORITHMID);
    }

    private void initComponents() {
        JPanel panel = new JPanel();
        JScrollPane scrollPane = new JScrollPane();

        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        setLayout(new java.awt.BorderLayout());

        panel.setBackground(new Color(255, 255, 255));
        panel.setBorder(BorderFactory.createEtchedBorder());
        panel.setLayout(new java.awt.BorderLayout());

        drawPanel = new TreeTraversingDrawPanel();
        drawPanel.setOpaque(false);



        scrollPane.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));
        scrollPane.getViewport().setBackground(Color.WHITE);
        scrollPane.setViewportView(drawPanel);
        // scroll by one pixel per block
        scrollPane.getVerticalScrollBar().setBlockIncrement(1);

        panel.add(scrollPane, BorderLayout.CENTER);

        add(panel, BorderLayout.CENTER);
    }

    @Override
    protected void writeProperties(Properties p) {
        p.setProperty(SELECTED_IMPLEMENTATION, algorithm.getSelectedImplementation());
        // The index comes from the ControlData value map, not from the panel; a missing or
        // non-Integer value is saved as 0.
        Integer selectedAlgorithm = controlData.getValueAsInteger(Constants.TRAVERSAL_TREE_ALGORITHM_ID, STANDARDALGORITHMID);
        p.setProperty(SELECTED_ALGORITHM, selectedAlgorithm.toString());
        Integer selectedSpeed = controlData.getSpeed();
        p.setProperty(SELECTED_SPEED, selectedSpeed.toString());
    }

    @Override
    protected void readProperties(java.util.Properties p) {
        String selectedImplementation = p.getProperty(SELECTED_IMPLEMENTATION, "");
        String selectedAlgorithmString = p.getProperty(SELECTED_ALGORITHM, Integer.valueOf(STANDARDALGORITHMID).toString());
        String selectedSpeed = p.getProperty(SELECTED_SPEED, 
                Integer.valueOf(AppConstants.SPEED_SLIDER_DEFAULT_VALUE).toString());

        int selectedAlgorithm = STANDARDALGORITHMID;
        int speed = AppConstants.SPEED_SLIDER_DEFAULT_VALUE;
        // Both values are parsed in one try block. If the algorithm string fails, speed also keeps
        // its default even when it is valid: algorithm "x" with speed "7" gives index 0 and the
        // default speed. A bad speed alone keeps the parsed algorithm.
        try {
            selectedAlgorithm = Integer.parseInt(selectedAlgorithmString);
            speed = Integer.parseInt(selectedSpeed);
        } catch (NumberFormatException ex) {
            // invalid properties, set default values;
        }

        algorithm.setSelectedImplementation(selectedImplementation);

        init(speed, selectedAlgorithm);
    }

    /*
     * @return panel to demonstrate demo specific options and buttons
     */
    @Override
    public JPanel getControl() {
        return controlPanel;
    }
    
    @Override
    public void setSelectedImplementation(String id) {
        // reset algorithm if implementation has been changed
        boolean updateId = getSelectedImplementation().equals(id);
        algorithm.setSelectedImplementation(id);
        // updateId is true when the id equals the current one, so only a changed implementation
        // interrupts a running traversal or resets a finished one.
        if (!updateId) {
            handleInterruptingSignal();
        }
    }

    @Override
    protected TreeTraversingAlgorithmController getAlgorithm() {
        return algorithm;
    }

    /*
     * @return true if demo is ready to be closed, false otherwise
     */
    @Override
    public boolean isCloseable() {
        // A run that is paused (not started, not finished, not reset) keeps the view from closing.
        return (!controlData.isStarted() && controlData.isFinished()) || controlData.isReseted();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String property = evt.getPropertyName();
        Object newValue = evt.getNewValue();

        if (property.equals(ControlPanel.ACTION_PERFORMED_START)) {
            // Start and Next first reset a finished run so it begins again from the initial tree.
            // They clear the reset flag before setting started or single step.
            if (controlData.isFinished()) {
                reset();
            }
            controlData.setReseted(false);
            controlData.setStarted(true);
            algorithm.startTraversing();
        } else if (property.equals(ControlPanel.ACTION_PERFORMED_NEXT)) {
            if (controlData.isFinished()) {
                reset();
            }
            controlData.setReseted(false);
            controlData.setSingleStep(true);
            algorithm.startTraversing();
        } else if (property.equals(ControlPanel.ACTION_PERFORMED_STOP)) {
            // Stop only clears the started flag. The run is left neither finished nor reset, so
            // the next Start or Next does not reset it first.
            controlData.setStarted(false);

        } else if (property.equals(ControlPanel.ACTION_PERFORMED_RESET)) {
            handleInterruptingSignal();
        } else if (property.equals(ControlPanel.ALGORITHM_CHANGED) && newValue instanceof Integer) {
            // The current run is ended or reset before the new index is stored, and that index is
            // what writeProperties saves.
            handleInterruptingSignal();
            controlData.setValue(Constants.TRAVERSAL_TREE_ALGORITHM_ID, evt.getNewValue());
        } else if (property.equals(ControlPanel.SPEED_CHANGED) && newValue instanceof Integer) {
            int speed = (Integer) evt.getNewValue();
            controlData.setSpeed(speed);
        } else if (property.equals(TreeTraversingAlgorithmController.GRAPHICS_OBJECT_CHANGED)) {
            // Draws the root of the first tree, or clears the drawing when the list or its first
            // entry is null.
            if (controlData.getElementsAsList() != null && controlData.getElementsAsList().get(0) != null) {
                drawPanel.setRoot(controlData.getElementsAsList().get(0).getRoot());
            } else
                drawPanel.setRoot(null);
            drawPanel.repaint();
        } else if (property.equals(ControlDataBase.STATUS_FINISHED_CHANGED) && newValue instanceof Boolean && (Boolean) newValue) {
            // Only a change to true is handled, so the finished=false event fired by
            // ControlData.reset is ignored. A run that ended through an interrupt is reset so the
            // initial tree is shown again.
            controlData.setStarted(false);
            controlPanel.setFinished();
            if (controlData.isInterrupted()) {
                reset();
            }
        }
    }

    /**
     * With nothing running (finished or already reset), the view resets at once. Otherwise
     * ControlData.interrupt signals the run. The later finished event then reaches propertyChange,
     * which resets because the interrupted flag is set.
     */
    private void handleInterruptingSignal() {
        if (controlData.isFinished() || controlData.isReseted())
            reset();
        else
            controlData.interrupt();
    }

    /**
     * Precondition: ControlData holds at least one element, and its first entry is not null.
     */
    private BinaryTreeNode<Integer> getNode() {
        return controlData.getElementsAsList().get(0).getRoot();
    }

    private void init(int speed, int algorithm) {
        controlData.setSpeed(speed);
        controlData.setValue(Constants.TRAVERSAL_TREE_ALGORITHM_ID, Integer.valueOf(algorithm));
        
        controlData.setName("Let the tree grow ...");
        controlPanel.setSpeed(speed);
        controlPanel.selectAlgorithm(algorithm);
    }

    private void reset() {
        // reset(false) keeps the trees while setting the reset flag and clearing started, finished
        // and interrupted. The controller is reset next, then the same first tree is redrawn.
        controlData.reset(false);
        algorithm.reset();
        drawPanel.setRoot(getNode());
        drawPanel.repaint();
    }
}
