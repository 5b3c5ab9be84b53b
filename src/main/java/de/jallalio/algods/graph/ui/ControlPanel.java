/*
 * Turns user input on a grid of widgets into property-change events fired on the panel itself.
 * Listeners added with addPropertyChangeListener hear about example, algorithm, start-node and
 * speed choices, and about Start, Next, Stop and reset presses, each under one of the public
 * constant names below. A private running flag decides which buttons take effect, and setFinished
 * clears it when a run ends. Callers fill the example and start-node lists and may set the speed
 * and algorithm from outside.
 */
package de.jallalio.algods.graph.ui;

import de.jallalio.algods.graph.core.Constants;
import de.jallalio.algods.graph.core.Constants.AlgorithmType;
import de.jallalio.algods.graph.core.GraphNode;
import de.jallalio.algods.graph.core.GraphSamples;
import de.jallalio.atp.core.main.AppConstants;
import de.jallalio.atp.core.ui.AppUIDefaults;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Panel with user controls for the graph
 */
public class ControlPanel extends JPanel {

	/**
	 * Display names in the algorithm list; initAlgorithms, algorithmComboboxSelectionChanged and
	 * setSelectedAlgorithm all map between these and AlgorithmType, so a new algorithm needs an
	 * entry in all three.
	 */
	private static final String FLOYD_WARSHALL = "Floyd-Warshall";
    private static final String DIJKSTRA = "Dijkstra";
    private static final String DEPTH_FIRST = "Depth First";
    private static final String BREADTH_FIRST = "Breadth First";
    private static final String BELLMAN_FORD = "Bellman-Ford";

    private static final String PREFIX = "de.jallalio.algo.graph.";

    public static final String ACTION_PERFORMED_START = PREFIX + "start";
    public static final String ACTION_PERFORMED_NEXT = PREFIX + "next";
    public static final String ACTION_PERFORMED_STOP = PREFIX + "stop";
    public static final String EXAMPLE_CHANGED = PREFIX + "example.changed";
    public static final String SPEED_CHANGED = PREFIX + "speed.changed";
    public static final String ALGORITHM_CHANGED = PREFIX + "algorithm.changed";
    public static final String START_NODE_CHANGED = PREFIX + "start.node.changed";
    public static final String ACTION_PERFORMED_RESET_ALL = PREFIX + "reset.all";
    public static final String ACTION_PERFORMED_RESET_NODES = PREFIX + "reset.nodes";
    
    private JComboBox<String> examplesComboBox;
    private JComboBox<String> startNodeCombobox;
    private JComboBox<String> algorithmCombobox;
    private JSlider speedSlider;
    
	/**
	 * True from an accepted Start until Stop, a reset or setFinished; while true, Start and Next
	 * are ignored, and while false, Stop is ignored.
	 */
	private boolean isRunning;
	/**
	 * Set while setStartNodes rebuilds the list, so the action events raised by removing and
	 * adding items do not fire START_NODE_CHANGED for passing selections.
	 */
	private volatile boolean startNodeAdjusting;

    public ControlPanel() {
        // Must come first: initComponents creates algorithmCombobox, which initAlgorithms then
        // fills.
        initComponents();
        initAlgorithms();
    }

    /**
     * Adding the first item to the empty combo selects it and runs the action listener, but no
     * outside listener can be attached while the constructor runs, so these events reach nobody.
     */
    private void initAlgorithms() {

        algorithmCombobox.addItem(BREADTH_FIRST);
        algorithmCombobox.addItem(DEPTH_FIRST);
        algorithmCombobox.addItem(DIJKSTRA);
        algorithmCombobox.addItem(BELLMAN_FORD);
        algorithmCombobox.addItem(FLOYD_WARSHALL);

        algorithmCombobox.setSelectedIndex(0);
    }

    private void  initComponents() {

        // Column 0, which holds the labels and Start, has weight 0 and keeps its width; spare
        // width goes to the weighted columns, and spare height is shared equally by the four rows.
        GridBagLayout layout = new GridBagLayout();
        layout.columnWidths = new int[]{30, 30, 30, 30, 30};
        layout.columnWeights = new double[]{0.0, 1.0, 1.0, 1.0, 1.0, 1.0};
        layout.rowHeights = new int[]{25, 25, 25, 25};
        layout.rowWeights = new double[]{1.0, 1.0, 1.0, 1};
        setLayout(layout);

        // Row 0 holds the example label, list and Speed label; row 1 the algorithm label and list,
        // with the slider spanning three columns and two rows from column 3; row 2 the start-node
        // label and list; row 3 the five buttons in columns 0 to 4.
        JLabel lblExample = new JLabel();
        JLabel lblSpeed = new JLabel();
        JLabel lblAlgorithm = new JLabel("Algorithm");
        JLabel lblStartAt = new JLabel("Start at");

        speedSlider = new JSlider();
        algorithmCombobox = new JComboBox<>();
        examplesComboBox = new JComboBox<>();
        JButton buttonStop = new JButton();
        JButton buttonStart = new JButton();
        JButton buttonResetNodes = new JButton("Reset Nodes");
        JButton  buttonNext = new JButton();

        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        lblExample.setText("Example");
        lblExample.setHorizontalAlignment(SwingConstants.LEFT);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        add(lblExample, gridBagConstraints);

        examplesComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                exampleComboboxChanged();
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        add(examplesComboBox, gridBagConstraints);

        lblSpeed.setText("Speed");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 20, 5, 5);
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        add(lblSpeed, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(lblAlgorithm, gridBagConstraints);

        algorithmCombobox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                algorithmComboboxSelectionChanged();
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        add(algorithmCombobox, gridBagConstraints);

        // Only the two ends carry text: value 0 is labelled fast and the maximum slow.
        Dictionary<Integer, JLabel> labelTable = new Hashtable<Integer, JLabel>();
        labelTable.put(0, new JLabel("fast"));
        labelTable.put(AppConstants.SPEED_SLIDER_MAX_VALUE, new JLabel("slow"));

        speedSlider.setMaximum(AppConstants.SPEED_SLIDER_MAX_VALUE);
        speedSlider.setValue(AppConstants.SPEED_SLIDER_DEFAULT_VALUE);
        speedSlider.setLabelTable(labelTable);
        speedSlider.setMajorTickSpacing(1);
        speedSlider.setMinorTickSpacing(1);
        speedSlider.setPaintLabels(true);
        speedSlider.setValue(5);
        // An inverted horizontal slider has its minimum at the right, so the fast end shows on the
        // right.
        speedSlider.setInverted(true);

        speedSlider.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                speedSliderStateChanged();
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(0, 20, 5, 0);
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        add(speedSlider, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(lblStartAt, gridBagConstraints);

        startNodeCombobox = new JComboBox<String>();

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;

        startNodeCombobox.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                startNodeSelectionChanged();
            }
        });

        add(startNodeCombobox, gridBagConstraints);

        buttonStart.setText("Start");

        buttonStart.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                startButtonActionPerformed();
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = AppUIDefaults.createInsets();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(buttonStart, gridBagConstraints);

        buttonStop.setText("Stop");

        buttonStop.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                stopButtonActionPerformed();
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = AppUIDefaults.createInsets();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 1;
        add(buttonStop, gridBagConstraints);

        buttonNext.setText("Next");

        buttonNext.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                nextButtonActionPerformed();
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

        gridBagConstraints.insets = AppUIDefaults.createInsets();
        add(buttonNext, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = AppUIDefaults.createInsets();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;

        buttonResetNodes.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                resetNodesActionPerformed();
            }
        });

        add(buttonResetNodes, gridBagConstraints);

        JButton  buttonResetAll = new JButton();

        // Reset Graph Button
        buttonResetAll.setText("Reset Graph");

        buttonResetAll.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                resetAllButtonActionPerformed();
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = AppUIDefaults.createInsets();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;

        add(buttonResetAll, gridBagConstraints);
    }

    /**
     * Clears the running flag so Start and Next work again; unlike Reset Graph it does not
     * re-announce the example.
     */
    private void resetNodesActionPerformed() {
        isRunning = false;

        firePropertyChange(ACTION_PERFORMED_RESET_NODES, null, null);
    }

    /**
     * Maps the shown name back to its AlgorithmType and fires it with a null old value, which
     * never equals the new one, so reselecting the same algorithm fires again. A name outside the
     * five constants fires nothing.
     */
    private void algorithmComboboxSelectionChanged() {
        String selection = (String) algorithmCombobox.getSelectedItem();

        AlgorithmType algorithmType = null;

        if(selection.equals(BELLMAN_FORD)) {
            algorithmType = Constants.AlgorithmType.BELLMAN_FORD;
        }
        else if(selection.equals(BREADTH_FIRST)) {
            algorithmType = Constants.AlgorithmType.BREADTH_FIRST;
        }
        else if(selection.equals(DEPTH_FIRST)) {
            algorithmType = Constants.AlgorithmType.DEPTH_FIRST;
        }
        else if(selection.equals(DIJKSTRA)) {
            algorithmType = Constants.AlgorithmType.DIJKSTRA;
        }
        else if(selection.equals(FLOYD_WARSHALL)) {
            algorithmType = Constants.AlgorithmType.FLOYD_WARSHALL;
        }

        if (algorithmType != null) {
            firePropertyChange(ALGORITHM_CHANGED, null, algorithmType);
        }
    }

    /**
     * Only a non-null selection made outside setStartNodes is reported; the payload is the node's
     * label string.
     */
    private void startNodeSelectionChanged() {

        if(startNodeCombobox.getSelectedItem() != null && !startNodeAdjusting) {
            firePropertyChange(START_NODE_CHANGED, null, startNodeCombobox.getSelectedItem());
        }

    }

    /**
     * The flag is set before firing, so a second press is ignored until Stop, a reset or
     * setFinished. The event carries null old and new values, which still fire because only equal
     * non-null values suppress an event.
     */
    private void startButtonActionPerformed() {

        if (isRunning) {
            return;
        }

        isRunning = true;

        firePropertyChange(ACTION_PERFORMED_START, null, null);
    }

    /**
     * A single step, allowed only while no run is active; the running flag is left unchanged.
     */
    private void nextButtonActionPerformed() {
        if (isRunning) {
            return;
        }

        firePropertyChange(ACTION_PERFORMED_NEXT, null, null);
    }

    private void stopButtonActionPerformed() {

        if (!isRunning) {
            return;
        }

        isRunning = false;

        firePropertyChange(ACTION_PERFORMED_STOP, null, null);
    }

    /**
     * Handle 'resetAll' button action.
     * 
     * Resets the graph to its original state
     */
    private void resetAllButtonActionPerformed() {

        // RESET_ALL goes out first; then the flag is cleared and the current example index is sent
        // again, so listeners reload the selected example after resetting.
        firePropertyChange(ACTION_PERFORMED_RESET_ALL, null, null);
        isRunning = false;
        exampleComboboxChanged();
    }

    /**
     * The int overload fires only when old and new differ; with -1 as the old value, any real
     * index is reported, even a repeat of the last one, while an empty list (index -1) fires
     * nothing.
     */
    private void exampleComboboxChanged() {

        firePropertyChange(EXAMPLE_CHANGED, -1, examplesComboBox.getSelectedIndex());
    }

    private void speedSliderStateChanged() {

        // Changes during a drag are skipped and one event with the final value fires on release;
        // slider values start at 0, so the -1 old value always differs.
        if (!speedSlider.getValueIsAdjusting()) {

            firePropertyChange(SPEED_CHANGED, -1, speedSlider.getValue());
        }
    }

    /**
     * Called when a run has finished, so that Start and Next work again.
     */
    public void setFinished() {
        isRunning = false;
    }

    /**
     * The value is clamped to the slider range, and if it changes, the change listener fires
     * SPEED_CHANGED back to listeners.
     */
    public void setSpeed(int speed) {
        speedSlider.setValue(speed);
    }

	
	/**
	 * Appends names for indices 0 to getSampleCount()-1 to whatever the list already holds; adding
	 * the first name to an empty list selects it, which fires EXAMPLE_CHANGED with index 0.
	 */
	public void setExamples(GraphSamples samples) {
		
		for(int i = 0; i< samples.getSampleCount(); i++) {
			examplesComboBox.addItem(samples.getSampleName(i));
		}
	}

	public void setStartNodes(List<GraphNode> nodes) {
		// Events are muted while the list is cleared and refilled with labels in iteration order;
		// selecting index 0 only after unmuting fires exactly one START_NODE_CHANGED, with the
		// first label. An empty node list leaves the combo empty and fires nothing.
		startNodeAdjusting = true;
		
		Iterator<GraphNode> it = nodes.iterator();
		
		startNodeCombobox.removeAllItems();
		
		while(it.hasNext()) {
			startNodeCombobox.addItem(it.next().getLabel());
		}
		startNodeAdjusting = false;
		
		if(startNodeCombobox.getItemCount() > 0) {
			startNodeCombobox.setSelectedIndex(0);
		}
	}
	
	/**
	 * Reverse of algorithmComboboxSelectionChanged; any unmatched type, null included, selects
	 * Breadth First. Selecting runs the combo's action listener, so ALGORITHM_CHANGED fires for
	 * the chosen type even if it was already selected.
	 */
	public void setSelectedAlgorithm(AlgorithmType type) {
		String algorithmName;
		
		if(type == AlgorithmType.BELLMAN_FORD) {
			algorithmName = BELLMAN_FORD;
		}
		else if(type == AlgorithmType.DEPTH_FIRST) {
			algorithmName = DEPTH_FIRST;
		}
		else if(type == AlgorithmType.DIJKSTRA) {
			algorithmName = DIJKSTRA;
		}
		else if(type == AlgorithmType.FLOYD_WARSHALL) {
			algorithmName = FLOYD_WARSHALL;
		}
		else {
			algorithmName = BREADTH_FIRST;
		}
		algorithmCombobox.setSelectedItem(algorithmName);
	}
}
