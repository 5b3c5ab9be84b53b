/*
 * Swing display for the B-tree module that builds a drawing area and a sequence list, and wires
 * the control panel, the shared control data and the algorithm controller together through
 * property-change events, with itself as the one listener for all three. User actions arrive as
 * named properties and become single insertions, resets, single steps or runs of the chosen insert
 * sequence. Tree changes from the controller are pushed to the draw panel, which always draws the
 * root of the tree held at index 0 of the control data. The selected implementation id is saved
 * and restored through the properties hooks.
 */
package de.jallalio.algods.tree.btree.ui;

import de.jallalio.algods.tree.btree.core.AbstractBTree;
import de.jallalio.algods.tree.btree.core.BTreeAlgorithmController;
import de.jallalio.algods.tree.btree.core.BTreeNode;
import de.jallalio.atp.core.automation.ControlData;
import de.jallalio.atp.core.automation.ControlDataBase;
import de.jallalio.atp.core.main.AlgorithmControllerTemplate;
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
 * Default display for algorithm visualization.
 */
public class BTreeDisplayProvider extends ModuleDisplayProvider implements PropertyChangeListener {

    public static final String ID = "BTreeDisplayTopComponent";

    //Constant property id
    private static final String SELECTED_IMPLEMENTATION = "tree.btree.selected.implementation";

    private ControlPanel controlPanel;
    private BTreeDrawPanel drawPanel;
    /**
     * Shared run state between this display and the controller; its element list holds the tree
     * that is drawn.
     */
    private ControlData<AbstractBTree<Integer>> controlData;
    private BTreeAlgorithmController algorithm;

    /**
     * Default constructor.
     */
    public BTreeDisplayProvider() {
        // Must run first because it creates drawPanel, which the later init call repaints through
        // reset and updateDrawPanel.
        initComponents();
        this.setName("BTree");
        controlPanel = new ControlPanel();
        // Registering this display on the panel, the control data and the controller routes every
        // event into propertyChange below.
        controlPanel.addPropertyChangeListener(this);
        controlData = new ControlData<>();
        controlData.addPropertyChangeListener(this);
        algorithm = new BTreeAlgorithmController(controlData);
        algorithm.addPropertyChangeListener(this);
        // The control panel offers the scenarios the controller knows, so SEQUENCE_CHANGED later
        // hands one of them back.
        controlPanel.setSequences(algorithm.getSequences());
        init(AppConstants.SPEED_SLIDER_DEFAULT_VALUE);
    }

    /**
     * Reset action to tree, controldata and drawpanel.
     */
    private void reset() {
        // Control data and controller are reset before redrawing so updateDrawPanel shows the tree
        // they leave at index 0.
        controlData.reset(false);
        algorithm.reset();
        updateDrawPanel();
    }

    /**
     * Updates the drawing panel, by taking the new tree root from the interim representation of the current tree.
     */
    private void updateDrawPanel() {
        // With no tree in the list, get(0) would throw; the panel then keeps drawing its previous
        // root.
        if (controlData.getElementsAsList().size() < 1) {
            return;
        }
        drawPanel.setRoot(controlData.getElementsAsList().get(0).getRoot());
        drawPanel.repaint();
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        JPanel contentPanel = new JPanel();
        JPanel contentBorderPanel = new JPanel(new BorderLayout());
        JScrollPane scrollPane = new JScrollPane();
        JPanel listPanel = new JPanel(new BorderLayout());
        JScrollPane listScrollPane = new JScrollPane();
        JList<String> sequenceList = new JList<>();

        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        setLayout(new BorderLayout());

        contentPanel.setBackground(new Color(255, 255, 255));
        contentPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        contentPanel.setLayout(new BorderLayout());

        // Created here rather than in the field list because the scroll pane below needs it as its
        // viewport view.
        drawPanel = new BTreeDrawPanel();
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

        // Equal maximum, minimum and preferred sizes keep the list column at 150 by 80 pixels in
        // the EAST slot while the tree area takes the rest.
        listPanel.setMaximumSize(new Dimension(150, 80));
        listPanel.setMinimumSize(new Dimension(150, 80));
        listPanel.setPreferredSize(new Dimension(150, 80));
        listPanel.setBorder(new RoundedBorder(0));

        listScrollPane.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));
        listScrollPane.getViewport().setBackground(Color.WHITE);
        listScrollPane.setViewportView(sequenceList);

        listPanel.add(listScrollPane, BorderLayout.CENTER);

        Font labelFont = UIManager.getFont(AppUIDefaults.TITLE_FONT_KEY);
        JLabel seqLabel = new JLabel("  Action Sequence  ");
        seqLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // The label is set half a point smaller than the title font, for example 12 becomes 11.5.
        seqLabel.setFont(labelFont.deriveFont(labelFont.getSize() - 0.5f));
        seqLabel.setBorder(new EmptyBorder(10, 0, 10, 0));
        seqLabel.setForeground(UIManager.getColor(AppUIDefaults.TITLE_GRADIENT_COLOR2_KEY));

        listPanel.add(seqLabel, BorderLayout.NORTH);
        listPanel.setOpaque(false);

        contentPanel.add(listPanel, BorderLayout.EAST);
        contentPanel.add(scrollPane, BorderLayout.CENTER);

        contentBorderPanel.setBorder(BorderFactory.createEtchedBorder());
        contentBorderPanel.add(contentPanel, BorderLayout.CENTER);

        add(contentBorderPanel, BorderLayout.CENTER);
    }

    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        String pn = evt.getPropertyName();
        Object nv = evt.getNewValue();
        if (pn.equals(ControlPanel.ACTION_PERFORMED_ADD)) {
            if (nv != null) {
                // The new value is cast to Integer, so the control panel must send one; values
                // below 1, such as 0 or -3, are dropped without touching the tree.
                final int i = (Integer) nv;
                if (i < 1) {
                    return;
                }
                algorithm.insertValue(i);
                updateDrawPanel();
            }
        } else if (pn.equals(ControlPanel.ACTION_PERFORMED_RESET)) {
            reset();
        } else if (pn.equals(ControlPanel.ACTION_PERFORMED_NEXT)) {
            // A finished run is reset first so a new step starts from a fresh tree instead of the
            // last result.
            if (controlData.isFinished()) {
                reset();

            }
            // Clearing the reset flag and setting single step before the call means the controller
            // sees these modes as soon as the sequence starts.
            controlData.setReseted(false);
            controlData.setSingleStep(true);
            algorithm.startInsertSequence((Integer)nv);
        } else if (pn.equals(ControlPanel.ACTION_PERFORMED_START)) {
            if (controlData.isFinished()) {
                reset();
            }
            // Same order as for a single step, but with the started flag so the sequence runs at
            // the set speed instead of stepping.
            controlData.setReseted(false);
            controlData.setStarted(true);
            algorithm.startInsertSequence((Integer)nv);
        } else if (pn.equals(ControlPanel.ACTION_PERFORMED_STOP)) {
            // Stop only clears both run flags; the tree and drawing stay as they are.
            controlData.setSingleStep(false);
            controlData.setStarted(false);
        } else if (pn.equals(ControlPanel.SEQUENCE_CHANGED)) {
            algorithm.setSelectedSequence((BTreeAlgorithmController.BTreeScenarios)nv);
        } else if (pn.equals(ControlPanel.SPEED_CHANGED) && (nv instanceof Integer)) {
            int newSpeed = (Integer) evt.getNewValue();
            controlData.setSpeed(newSpeed);
        } else if (pn.equals(BTreeAlgorithmController.GRAPHICS_OBJECT_CHANGED)) {
            final AbstractBTree<Integer> tree = controlData.getElementsAsList().get(0);
            BTreeNode<Integer> root = tree.getRoot();
            // An empty tree leaves the last drawing on screen instead of clearing it.
            if (root == null) {
                return;
            }
            drawPanel.setRoot(root);
            drawPanel.repaint();
        } else if (pn.equals(ControlDataBase.STATUS_FINISHED_CHANGED) && (nv instanceof Boolean) && ((Boolean) nv)) {
            controlData.setStarted(false);
            controlPanel.setFinished();
            // An interrupted run is reset here, while a normally finished run keeps its tree until
            // the next start or step.
            if(controlData.isInterrupted()){
                reset();
            }
        }
    }

    @Override
    public JPanel getControl() {
        return controlPanel;
    }

    @Override
    protected void writeProperties(final Properties p) {
        // Stores the controller's current implementation id under the module's property key.
        p.setProperty(SELECTED_IMPLEMENTATION, algorithm.getSelectedImplementation());
    }

    @Override
    protected void readProperties(final Properties p) {
        // A missing key yields an empty string, which is passed on to the controller as is.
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

    /**
     * Resets the tree simulation and sets the given execution speed.
     *
     * @param speed The execution speed.
     */
    private void init(int speed) {
        // Resets first, then sets the speed on both the control data and the control panel so the
        // slider matches the run speed.
        reset();
        controlData.setSpeed(speed);
        controlData.setName("Executing sequence ...");
        controlPanel.setSpeed(speed);
    }
}
