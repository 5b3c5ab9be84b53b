/*
 * Builds the Swing view of the graph module and routes events between its parts. The constructor
 * wires a draw panel, a control panel, a shared ControlData and a GraphAlgorithmController, and
 * registers this provider as listener on all of them. propertyChange then turns UI commands,
 * sample and start-node choices and the finish notice into ControlData updates, algorithm starts
 * and stops, and repaints. Selected implementation and speed are saved to and restored from
 * Properties.
 */
package de.jallalio.algods.graph.ui;

import de.jallalio.algods.graph.core.Constants;
import de.jallalio.algods.graph.core.Constants.AlgorithmType;
import de.jallalio.algods.graph.core.GraphAlgorithmController;
import de.jallalio.algods.graph.core.GraphNode;
import de.jallalio.algods.graph.core.GraphSamples;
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
import javax.swing.JTextPane;

/**
 * The GraphDisplayProvider is the main class of the Graph-Module.
 * This entity provides the important GUI-Components and objects for the
 * rest of the Application
 * 
 */
public final class GraphDisplayProvider extends ModuleDisplayProvider implements
		PropertyChangeListener {

	public static final String ID = "GraphDisplayTopComponent";
	private static final String SELECTED_IMPLEMENTATION = "graph.selected.implementation";
	private static final String SELECTED_SPEED = "graph.selected.speed";
	private ControlPanel controlPanel;
	private GraphDrawPanel drawPanel;

	private ControlData<Graph> controlData;
	private GraphAlgorithmController algorithm;
	private GraphSamples samples = null;
	private JTextPane descriptionPane;

	/**
	 * Order matters: initComponents creates drawPanel, which GraphSamples and the listener
	 * registration need, and controlData must exist before the controller that receives it; init
	 * comes last because it calls controlPanel.setSpeed.
	 */
	public GraphDisplayProvider() {

		initComponents();

		this.setName("Graph");
		this.setToolTipText("");

		controlData = new ControlData<>();
		controlData.addPropertyChangeListener(this);

		algorithm = new GraphAlgorithmController(controlData);
		algorithm.addPropertyChangeListener(this);

		samples = new GraphSamples(drawPanel);

		controlPanel = new ControlPanel();
		controlPanel.addPropertyChangeListener(this);
		controlPanel.setSelectedAlgorithm(Constants.AlgorithmType.BREADTH_FIRST);
		controlPanel.setExamples(samples);
		drawPanel.addPropertyChangeListener(this);

		// Starts at speed 23, the same value readProperties falls back to.
		init(AppConstants.SPEED_SLIDER_DEFAULT_VALUE);
	}

	/**
	 * The draw panel sits in a scroll pane in the centre of a white content panel, with the
	 * description pane below it.
	 */
	private void initComponents() {
		// Grundaufbau der Swing-GUI
		JPanel contentPanel = new JPanel();
		JPanel contentBorderPanel = new JPanel(new BorderLayout());

		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		setLayout(new BorderLayout());

		contentPanel.setBackground(new Color(255, 255, 255));
		contentPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		contentPanel.setLayout(new BorderLayout());

		drawPanel = new GraphDrawPanel();
		drawPanel.setOpaque(false);

		JScrollPane scrollPane = new JScrollPane(drawPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));
		scrollPane.getViewport().setBackground(Color.WHITE);

		contentPanel.add(scrollPane, BorderLayout.CENTER);

		contentBorderPanel.setBorder(BorderFactory.createEtchedBorder());
		contentBorderPanel.add(contentPanel, BorderLayout.CENTER);

		// JTextPane for sample descriptions
		descriptionPane = new JTextPane();
		descriptionPane.setEditable(false);

		contentPanel.add(descriptionPane, BorderLayout.SOUTH);
		add(contentBorderPanel, BorderLayout.CENTER);

	}

	@Override
	protected void writeProperties(Properties p) {
		// Speed is written as a decimal string so readProperties can parse it back.
		p.setProperty(SELECTED_IMPLEMENTATION, algorithm.getSelectedImplementation());
		p.setProperty(SELECTED_SPEED, Integer.valueOf(controlData.getSpeed()).toString());
	}

	@Override
	protected void readProperties(Properties p) {
		// A missing implementation key gives an empty id; a missing or non-numeric speed gives 23.
		String selectedImplementation = p.getProperty(SELECTED_IMPLEMENTATION, "");
		algorithm.setSelectedImplementation(selectedImplementation);

		String speedString = p.getProperty(SELECTED_SPEED,
				Integer.valueOf(AppConstants.SPEED_SLIDER_DEFAULT_VALUE).toString());
		int speed;
		try {
			speed = Integer.parseInt(speedString);
		} catch (NumberFormatException ex) {
			speed = AppConstants.SPEED_SLIDER_DEFAULT_VALUE;
		}

		if (controlData != null)
			controlPanel.setSpeed(speed);
	}

	/**
	 * Returns the control panel with attached observers in order to register
	 * the linked controls within parent GUIs.
	 * 
	 * @return control panel
	 */
	@Override
	public JPanel getControl() {
		return controlPanel;
	}

	@Override
	public void setSelectedImplementation(String implementationId) {
		// Compared before the new id is set, so reset runs only when the selection actually
		// changes.
		boolean equal = getSelectedImplementation().equals(implementationId);
		algorithm.setSelectedImplementation(implementationId);
		if (!equal)
			reset();
	}

	/**
	 * return the GraphAlgorithmController
	 * 
	 * @return algorithm controller
	 */
	@Override
	protected GraphAlgorithmController getAlgorithm() {
		return this.algorithm;
	}

	@Override
	public boolean isCloseable() {
		return true;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {

		String pn = evt.getPropertyName();
		Object nv = evt.getNewValue();

		// A full reset clears ControlData, stops the controller and repaints the graph as it is.
		if (pn.equals(ControlPanel.ACTION_PERFORMED_RESET_ALL)) {
			reset();

			algorithm.stop();
			drawPanel.repaint();
		} else if (pn.equals(ControlPanel.ACTION_PERFORMED_RESET_NODES)) {
			nodeReset();
		} else if (pn.equals(ControlPanel.ACTION_PERFORMED_STOP)) {
			// Stop only clears the started and single-step flags in ControlData; the controller is
			// not called here.
			controlData.setStarted(false);
			controlData.setSingleStep(false);
		} else if (pn.equals(ControlPanel.ACTION_PERFORMED_NEXT)) {
			// Next and start differ only in the flag set: single-step for one step, started for a
			// continuous run. Both pass the panel's nodes and edges and the model of the node
			// whose label is stored under graph.start.node, which must match a node on the panel.
			if (controlData.isFinished())
				reset();
			controlData.setReseted(false);
			controlData.setSingleStep(true);
			String label = (String) controlData.getValue(Constants.GRAPH_STARTNODE);
			algorithm.start(drawPanel.getNodes(), drawPanel.getEdges(),
					drawPanel.getNodeByLabel(label).getNodeModel());
		} else if (pn.equals(ControlPanel.ACTION_PERFORMED_START)) {
			if (controlData.isFinished())
				reset();
			controlData.setReseted(false);
			controlData.setStarted(true);

			String label = (String) controlData.getValue(Constants.GRAPH_STARTNODE);
			algorithm.start(drawPanel.getNodes(), drawPanel.getEdges(),
					drawPanel.getNodeByLabel(label).getNodeModel());
		} else if (pn.equals(ControlPanel.EXAMPLE_CHANGED)) {
			if (nv != null) {
				// the run on the old graph ends
				reset();
				algorithm.stop();
				controlPanel.setFinished();

				// The event value is the sample number; the description is shown only for sample
				// 0, and the start-node choices are refilled from the new sample's nodes.
				int number = ((Integer) nv).intValue();
				samples.buildSample(number);
				descriptionPane.setText(samples.getSampleDescription(number));
				descriptionPane.setVisible(number == 0);
				controlPanel.setStartNodes(drawPanel.getNodes());
			}
		} else if (pn.equals(ControlPanel.ALGORITHM_CHANGED)) {

			// Switching algorithm first resets the nodes, then records the type in ControlData and
			// on the draw panel.
			nodeReset();
			AlgorithmType type = (AlgorithmType) nv;
			controlData.setValue(Constants.GRAPH_ALGORITHM_TYPE, type);
			drawPanel.setAlgorithmType(type);

			setProgressBarMessage(type);
		} else if (pn.equals(ControlPanel.START_NODE_CHANGED)) {
			String c = (String) nv;
			GraphNodeDisplay d = drawPanel.getNodeByLabel(c);
			// A label that matches no node, or a node with a null or empty label, leaves the
			// stored start node unchanged.
			if (d != null) {
				GraphNode node = d.getNodeModel();
				if (node != null && node.getLabel() != null && node.getLabel().length() > 0) {
					controlData.setValue(Constants.GRAPH_STARTNODE, node.getLabel());
				}
			}
		} else if (pn.equals(ControlPanel.SPEED_CHANGED) && evt.getNewValue() instanceof Integer) {
			int newSpeed = ((Integer) evt.getNewValue()).intValue();
			controlData.setSpeed(newSpeed);
		} else if (pn.equals(GraphAlgorithmController.GRAPHICS_OBJECT_CHANGED)) {
			drawPanel.repaint();
		} else if (pn.equals(ControlDataBase.STATUS_FINISHED_CHANGED)) {
			// Only a true finished value ends the run; if the run was interrupted, ControlData is
			// reset as well.
			if (nv instanceof Boolean && ((Boolean) nv).booleanValue()) {
				controlData.setStarted(false);
				controlPanel.setFinished();
				if (controlData.isInterrupted())
					reset();
			}
		} else if (pn.equals(GraphDrawPanel.GRAPH_CHANGED)) {
			controlPanel.setStartNodes(drawPanel.getNodes());
		}
	}

	/**
	 * Besides the reset, the panel's graph is replaced by a deep copy from Graph.getCopy, so the
	 * panel then draws fresh node and edge objects.
	 */
	private void nodeReset() {
		reset();
		drawPanel.setGraph(drawPanel.getGraph().getCopy());
		algorithm.stop();
		drawPanel.repaint();
	}

	private void init(int speed) {
		reset();
		controlData.setSpeed(speed);
		setProgressBarMessage(null);
		controlPanel.setSpeed(speed);
	}

	private void reset() {
		controlData.reset(false);
		drawPanel.repaint();
	}

	/**
	 * A null type, as init passes, picks a generic message and any unlisted type falls to the last
	 * branch; the text is stored as ControlData's name.
	 */
	private void setProgressBarMessage(AlgorithmType type) {
		String message = null;

		if (type == null)
			message = "Doing something ...";
		else if (type == AlgorithmType.BELLMAN_FORD)
			message = "Doing Bellman-Ford!";
		else if (type == AlgorithmType.BREADTH_FIRST)
			message = "Doing Breadth-First!";
		else if (type == AlgorithmType.DEPTH_FIRST)
			message = "Doing Depth-First!";
		else if (type == AlgorithmType.DIJKSTRA)
			message = "Doing Dijkstra!";
		else if (type == AlgorithmType.FLOYD_WARSHALL)
			message = "Doing Floyd-Warshall!";
		else
			message = "Doing something utterly confusing";

		controlData.setName(message);
	}
	
	public JTextPane getDescriptionPane() {
		return this.descriptionPane;
	}
}
