/*
 * Wires a ControlPanel, a shared ControlData and a BinaryTreeAlgorithmController into one view,
 * and reacts in propertyChange to events from all three. Add and Remove events change the tree
 * through the controller and redraw it. Start, Next, Stop and Reset set the started and
 * single-step flags on ControlData and then start or reset the controller's sequence. Controller
 * graphics events and the finished status drive redraws and re-enable the controls. The drawn tree
 * is taken from the first entry of ControlData's element list, and the chosen implementation id is
 * kept in Properties.
 */
package de.jallalio.algods.tree.binary.ui;

import de.jallalio.algods.tree.binary.core.AbstractBinaryTree;
import de.jallalio.algods.tree.binary.core.BinaryTreeAlgorithmController;
import de.jallalio.atp.core.automation.ControlData;
import de.jallalio.atp.core.automation.ControlDataBase;
import de.jallalio.atp.core.main.AppConstants;
import de.jallalio.atp.core.main.ModuleDisplayProvider;
import de.jallalio.atp.core.ui.AppUIDefaults;
import de.jallalio.atp.core.ui.RoundedBorder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Topcomponent which holds a BinaryTree visualization.
 * 
 * 
 * 
 */
public final class BinaryTreeDisplayProvider extends ModuleDisplayProvider implements PropertyChangeListener {

    public static final String ID = "TreeBinaryDisplayTopComponent";

    /**
     * Properties key that writeProperties and readProperties share for the selected implementation
     * id.
     */
    private static final String SELECTED_IMPLEMENTATION = "tree.binary.selected.implementation";

    private ControlPanel controlPanel;

    private BinaryTreeDrawPanel drawPanel;

    private JPanel sequencePanel;

    /**
     * Run state shared with the controller, which is built on it; this class sets its flags and
     * speed and reads the tree to draw from its first element.
     */
    private ControlData<AbstractBinaryTree<Integer>> controlData;
    
    private BinaryTreeAlgorithmController algorithm;
    
    /**
     * Creates the binary tree display provider.
     */
    public BinaryTreeDisplayProvider() {
        // Creates drawPanel and sequencePanel, so it has to run before anything below touches
        // them.
        initComponents();
        setName("Binary Tree");
        setToolTipText("");
        
        controlPanel = new ControlPanel();
        controlPanel.addPropertyChangeListener(this);

        controlData = new ControlData<>();
        controlData.addPropertyChangeListener(this);
        
        // The controller gets the same ControlData, so the flags set in propertyChange are the
        // ones it sees.
        algorithm = new BinaryTreeAlgorithmController(controlData);
        algorithm.addPropertyChangeListener(this);        

        // Comes after the controller exists because filling the combo box may select its first
        // entry, which fires SEQUENCE_CHANGED back into propertyChange and calls
        // algorithm.setSelectedSequence.
        controlPanel.setSequences(algorithm.getSequences());

        sequencePanel.setVisible(false);
        // Resets the tree and pushes the default speed into both ControlData and the slider.
        init(AppConstants.SPEED_SLIDER_DEFAULT_VALUE);
    }

    /**
     * Builds the layout: the draw panel in a scroll pane in the centre and a fixed-size
     * action-sequence list on the east side, both inside an etched border.
     */
    private void initComponents() {
        JPanel contentPanel = new JPanel();
        JPanel contentBorderPanel = new JPanel(new BorderLayout());        
        
        JScrollPane scrollPane = new JScrollPane();
        sequencePanel = new JPanel(new BorderLayout());
        JScrollPane listScrollPane = new JScrollPane();
        JList<String> sequenceList = new JList<>();

        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        setLayout(new BorderLayout());

        contentPanel.setBackground(new Color(255, 255, 255));
        contentPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        contentPanel.setLayout(new BorderLayout());

        drawPanel = new BinaryTreeDrawPanel();
        drawPanel.setOpaque(false);

        scrollPane.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));
        scrollPane.getViewport().setBackground(Color.WHITE);
        scrollPane.setViewportView(drawPanel);
        scrollPane.getVerticalScrollBar().setBlockIncrement(1);

        sequenceList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        sequenceList.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent evt) {
            }
        });

        // Equal minimum, maximum and preferred sizes pin the sequence panel to 150 by 80 pixels.
        Dimension d = new Dimension(150, 80);
        sequencePanel.setMaximumSize(d);
        sequencePanel.setMinimumSize(d);
        sequencePanel.setPreferredSize(d);
        sequencePanel.setBorder(new RoundedBorder(0));

        listScrollPane.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));
        listScrollPane.getViewport().setBackground(Color.WHITE);
        listScrollPane.setViewportView(sequenceList);

        sequencePanel.add(listScrollPane, BorderLayout.CENTER);

        Font labelFont = UIManager.getFont(AppUIDefaults.TITLE_FONT_KEY);
        JLabel actionSequenceLabel = new JLabel("  Action Sequence  ");
        actionSequenceLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // Half a point smaller than the title font.
        actionSequenceLabel.setFont(labelFont.deriveFont(labelFont.getSize() - 0.5f));
        actionSequenceLabel.setBorder(new EmptyBorder(10, 0, 10, 0));
        actionSequenceLabel.setForeground(UIManager.getColor(AppUIDefaults.TITLE_GRADIENT_COLOR2_KEY));
        sequencePanel.add(actionSequenceLabel, BorderLayout.NORTH);
        sequencePanel.setOpaque(false);

        contentPanel.add(sequencePanel, BorderLayout.EAST);
        contentPanel.add(scrollPane, BorderLayout.CENTER);

        contentBorderPanel.setBorder(BorderFactory.createEtchedBorder());
        contentBorderPanel.add(contentPanel, BorderLayout.CENTER);
        add(contentBorderPanel, BorderLayout.CENTER);
    }

    @Override
    protected void writeProperties(Properties p) {
        p.setProperty(SELECTED_IMPLEMENTATION, algorithm.getSelectedImplementation());
    }

    @Override
    protected void readProperties(Properties p) {
        // A missing key gives an empty id, which is passed on to the controller as is.
        String selectedImplementation = p.getProperty(SELECTED_IMPLEMENTATION, "");
        algorithm.setSelectedImplementation(selectedImplementation);
    }

    @Override
    public JPanel getControl() {
        return controlPanel;
    }
    
    @Override
    public void setSelectedImplementation(String implementationId) {
        // Taken before the controller receives the new id, so the tree is reset only when the id
        // differs from the current one.
        boolean equal = getSelectedImplementation().equals(implementationId);
        algorithm.setSelectedImplementation(implementationId);
        
        if (!equal) {
            reset();
        }
    }
    
    @Override
    protected BinaryTreeAlgorithmController getAlgorithm() {
        return algorithm;
    }
    
    @Override
    public boolean isCloseable() {
        return true;
    }

    /**
     * Dispatches on the property name; each branch matches one event from the panel, the
     * controller or ControlData, and other names are ignored.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String pn = evt.getPropertyName();
        Object nv = evt.getNewValue();

        if (pn.equals(ControlPanel.ACTION_PERFORMED_ADD) && nv != null) {
            // Unboxes the Integer sent by ControlPanel; values below 1 are dropped, which covers 0
            // and the -1 sent for text that is not a number.
            int i = (int)nv;
            if (i < 1) {
                return;
            }
            
            algorithm.insertValue(i);
            // Remove stays enabled only while the tree has nodes.
            controlPanel.setRemoveEnabled(!algorithm.isTreeEmpty());
            
            updateDrawPanel();
        }
        else if (pn.equals(ControlPanel.ACTION_PERFORMED_REMOVE) && nv != null) {
            int i = (int)nv;
            if (i < 1) {
                return;
            }
            
            algorithm.removeValue(i);
            controlPanel.setRemoveEnabled(!algorithm.isTreeEmpty());
            updateDrawPanel();
        }
        else if (pn.equals(ControlPanel.ACTION_PERFORMED_RESET)) {
            // Clears the run flags in ControlData before the tree and drawing are reset.
            controlData.setStarted(false);
            controlData.setSingleStep(false);
            reset();
        }
        else if (pn.equals(ControlPanel.ACTION_PERFORMED_STOP)) {
            // Stop only clears the flags; the tree and the drawing stay as they are.
            controlData.setStarted(false);
            controlData.setSingleStep(false);
        }
        else if (pn.equals(ControlPanel.ACTION_PERFORMED_NEXT)) {
            // A finished run is reset first, so Next starts again from a reset state.
            if (controlData.isFinished()) {
                reset();
            }
            // Same startSequence call as Start, but with singleStep set instead of started.
            controlData.setReseted(false);
            controlData.setSingleStep(true);
            algorithm.startSequence();
        } 
        else if (pn.equals(ControlPanel.ACTION_PERFORMED_START)) {
            if (controlData.isFinished()) {
                reset();
            }
            controlData.setReseted(false);
            controlData.setStarted(true);

            algorithm.startSequence();
        }
        else if (pn.equals(ControlPanel.SEQUENCE_CHANGED)) {
            // ControlPanel sends the sequence id as an Integer, unboxed here.
            algorithm.setSelectedSequence((int)nv);
        } 
        else if (pn.equals(ControlPanel.SPEED_CHANGED) && nv instanceof Integer) {
            int newSpeed = (int)evt.getNewValue();
            controlData.setSpeed(newSpeed);
        } 
        else if (pn.equals(BinaryTreeAlgorithmController.GRAPHICS_OBJECT_CHANGED)) {
            // Takes the root to draw from ControlData and repaints.
            updateRoot();
            drawPanel.repaint();
        }
        else if (pn.equals(ControlDataBase.STATUS_FINISHED_CHANGED) && nv instanceof Boolean && (boolean)nv) {
            controlData.setStarted(false);
            // Re-enables Reset and lets Start and Next act again.
            controlPanel.setFinished();
            
            // An interrupted run is reset once it has finished.
            if (controlData.isInterrupted()) {
                reset();
            }
        }
    }
    
    /**
     * Draws the root of getCopy() of the first element, and only when the list is non-null,
     * non-empty and its first entry is non-null; otherwise the previous drawing stays. The Remove
     * button is updated either way.
     */
    private void updateRoot() {
        
        if (controlData.getElementsAsList() != null
                && controlData.getElementsAsList().size() > 0
                && controlData.getElementsAsList().get(0) != null) {
            drawPanel.setRoot(controlData.getElementsAsList().get(0).getCopy().getRoot());
        }
        controlPanel.setRemoveEnabled(!algorithm.isTreeEmpty());
    }

    private void init(int speed) {
        reset();
        controlData.setSpeed(speed);
        controlData.setName("Let the tree grow ...");
        controlPanel.setSpeed(speed);
    }

    /**
     * Clears ControlData, blanks the drawing, resets the controller, then redraws from the first
     * element the reset left behind.
     */
    private void reset() {
        controlData.reset(false);
        drawPanel.setRoot(null);
        algorithm.reset();
        updateDrawPanel();
    }

    private void updateDrawPanel() {
        // Expects the element list to hold at least one entry, and draws that tree's root directly
        // rather than a copy as updateRoot does.
        drawPanel.setRoot(controlData.getElementsAsList().get(0).getRoot());
        controlPanel.setRemoveEnabled(!algorithm.isTreeEmpty());
        drawPanel.repaint();
    }
}
