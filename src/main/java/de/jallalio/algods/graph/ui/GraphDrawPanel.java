package de.jallalio.algods.graph.ui;

import de.jallalio.algods.graph.core.Constants;
import de.jallalio.algods.graph.core.Edge;
import de.jallalio.algods.graph.core.GraphNode;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Class GraphDrawPanel represent the graph itself. New nodes can be added by
 * the context menu on the display, new edges by dragging one node onto another node.
 * Nodes can be moved, edges can be deleted or edited by their context menu.
 *
 */
public class GraphDrawPanel extends JPanel implements MouseListener, MouseMotionListener {

	private static final long serialVersionUID = -8747543339598641552L;

	public static final String GRAPH_CHANGED = "de.jallalio.algo.graph.drawpanel.graphchange";
	public static final String SHORTEST_PATH = "de.jallalio.algo.graph.drawpanel.shortestpath";

	private Graph graph;

	private int prefHeight = 50;
	private int prefWidth = 50;

	private GraphNodeDisplay selectedNode = null;
	private GraphNodeDisplay edgeStartNode = null;
	private GraphNodeDisplay edgeEndNode = null;
	private EdgeDisplay selectedEdge = null;

	private int selectedStatus = 0;

	private int nextX = 40;
	private int nextY = 40;
	private int nextId = 0;

	private int edgeStartx;
	private int edgeStarty;
	private int edgeEndx;
	private int edgeEndy;

	private int xMouseOffset;
	private int yMouseOffset;

	private static char nextLabelChar = 'a';

	// edge attributes are not drawn by default
	private boolean showEdgeAttributes;
	private boolean drawDirected = true;

	private boolean moveEdge = false;
	private boolean moveNode = false;

	private JPopupMenu freePopupMenu;
	private JPopupMenu nodePopupMenu;
	private JPopupMenu edgePopupMenu;

	public GraphDrawPanel() {
		super();

		setPreferredSize(new Dimension(prefWidth, prefHeight));
		addMouseListener(this);
		addMouseMotionListener(this);

		graph = new Graph(new ArrayList<>(), new ArrayList<>());

		createPopupMenus();
	}

	private void createPopupMenus() {

		// Popup MenuItems, opened by rightclicking
		JMenuItem nodeCreate = new JMenuItem("Create Node");
		nodeCreate.addActionListener(new FreeMenuActionListener());

		JMenuItem nodeDelete = new JMenuItem("Delete Node");
		nodeDelete.addActionListener(new NodeMenuActionListener());
		JMenuItem nodeEdit = new JMenuItem("Edit Node");
		nodeEdit.addActionListener(new NodeMenuActionListener());
		JMenuItem nodeShortestPath = new JMenuItem("Show Shortest Path");
		nodeShortestPath.addActionListener(new NodeMenuActionListener());

		JMenuItem edgeDelete = new JMenuItem("Delete Edge");
		edgeDelete.addActionListener(new EdgeMenuActionListener());
		JMenuItem edgeEdit = new JMenuItem("Edit Edge");
		edgeEdit.addActionListener(new EdgeMenuActionListener());

		JMenuItem abort = new JMenuItem("Abort");
		JMenuItem edgeAbort = new JMenuItem("Abort");
		JMenuItem nodeAbort = new JMenuItem("Abort");

		// Add items to popup menu
		freePopupMenu = new JPopupMenu();
		freePopupMenu.add(nodeCreate);
		freePopupMenu.add(abort);
		
		nodePopupMenu = new JPopupMenu();
		nodePopupMenu.add(nodeDelete);
		nodePopupMenu.add(nodeEdit);
		nodePopupMenu.add(nodeShortestPath);
		nodePopupMenu.add(nodeAbort);
		nodePopupMenu.addPopupMenuListener(new NodeMenuPopupListener());

		edgePopupMenu = new JPopupMenu();
		edgePopupMenu.add(edgeDelete);
		edgePopupMenu.add(edgeEdit);
		edgePopupMenu.add(edgeAbort);
		edgePopupMenu.addPopupMenuListener(new EdgeMenuPopupListener());
	}

	/**
	 * This method will return the raw nodes.
	 * @return The converted node displays.
	 */
	public List<GraphNode> getNodes() {
		List<GraphNode> nodeModels = new ArrayList<>(graph.getNodes().size());

		for (GraphNodeDisplay node : graph.getNodes()) {
			nodeModels.add(node.getNodeModel());
		}

		return nodeModels;
	}

	/**
	 * This method will return the node displays.
	 * @return The node displays.
	 */
	public List<GraphNodeDisplay> getNodeDisplays() {
		return graph.getNodes();
	}

	/**
	 * This method will return the raw edges.
	 * @return The converted edge displays.
	 */
	public List<Edge> getEdges() {
		List<Edge> edgeModels = new ArrayList<>(graph.getEdges().size());

		for(EdgeDisplay edge : graph.getEdges()) {
			edgeModels.add(edge.getEdgeModel());
		}
		return edgeModels;
	}

	/**
	 * This method will return the edge displays.
	 * @return The edge displays.
	 */
	public List<EdgeDisplay> getEdgeDisplays() {
		return graph.getEdges();
	}

	@Override
	public void paintComponent(Graphics graphics) {
		super.paintComponent(graphics);
		Graphics2D g = (Graphics2D)graphics;
		g.setColor(Color.white);
		g.fillRect(0, 0, getWidth(), getHeight());

		drawGraph(g);
	}

	/**
	 * draws the current graph.
	 * @param g graphics to be painted on
	 * @return always true
	 */
	private boolean drawGraph(Graphics2D g) {
		g.setColor(Color.BLACK);

		// if an edge is being dragged, draw it
		if (moveEdge) {
			g.drawLine(edgeStartx, edgeStarty, edgeEndx, edgeEndy);
		}

		// paint all edges
		for (EdgeDisplay edge : graph.getEdges()) {
			edge.paint(g, showEdgeAttributes, drawDirected);
		}

		// paint all nodes
		for (GraphNodeDisplay node : graph.getNodes()) {
			node.paint(g);
		}

		return true;
	}

	private void fireGraphChange() {
		firePropertyChange(GRAPH_CHANGED, null, null);
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {

		// get the ghraphnode the user clicked on
		GraphNodeDisplay node = getNode(e.getX(), e.getY());
		EdgeDisplay edge = getEdge(e.getX(), e.getY());

		if (node != null) { // ...if he clicked on a node

			xMouseOffset = e.getX() - node.getX();
			yMouseOffset = e.getY() - node.getY();

			if ((e.getModifiersEx() & MouseEvent.CTRL_DOWN_MASK + MouseEvent.BUTTON1_DOWN_MASK) == MouseEvent.CTRL_DOWN_MASK + MouseEvent.BUTTON1_DOWN_MASK) {

				// ...ctrl pressed - edge to be inserted
				edgeStartNode = node;
				edgeStartx = node.getX();
				edgeStarty = node.getY();
				moveEdge = true;

			} else if ((e.getModifiersEx() & MouseEvent.BUTTON1_DOWN_MASK) == MouseEvent.BUTTON1_DOWN_MASK) {

				// ...or not
				selectedStatus = node.getNodeModel().getStatus();
				node.getNodeModel().setStatus(1);
				repaint();
				selectedNode = node;
				moveNode = true;
			} else if ((e.getModifiersEx() & MouseEvent.BUTTON3_DOWN_MASK) == MouseEvent.BUTTON3_DOWN_MASK) {

				// Popup menue of the node
				selectedNode = node;
				selectedStatus = node.getNodeModel().getStatus();
				nodePopupMenu.show(e.getComponent(), e.getX(), e.getY());
			}
				// performs an action if the user clicked on an edge...
		} else if (edge != null) {
			if ((e.getModifiersEx() & MouseEvent.BUTTON3_DOWN_MASK) == MouseEvent.BUTTON3_DOWN_MASK) {
				selectedEdge = edge;
				edgePopupMenu.show(e.getComponent(), e.getX(), e.getY());
			}
				// otherwise the user clicked on a free space...
		} else if ((e.getModifiersEx() & MouseEvent.BUTTON3_DOWN_MASK) == MouseEvent.BUTTON3_DOWN_MASK) {

			nextX = e.getX();
			nextY = e.getY();
			freePopupMenu.show(e.getComponent(), e.getX(), e.getY());

		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		GraphNodeDisplay node = getNode(e.getX(), e.getY());

		// edge wurde gezogen, wenn von einer node zu einer anderen
		if (edgeStartNode != null && moveEdge) {
			if (node != null) {
				// Ende der Kante
				edgeEndNode = node;
				getWeightThroughDialog();
			}

			edgeEndNode = null;
			edgeStartNode = null;
			moveEdge = false;

			repaint();
		} else if (selectedNode != null && moveNode) {
			alterNodePosition(e.getX(), e.getY(), selectedNode);

			selectedNode.getNodeModel().setStatus(selectedStatus);

			selectedNode = null;
			moveNode = false;

			repaint();
		}
	}

	private void getWeightThroughDialog() {
		String weight = null;
		int weightNumber = 0;

		if (getEdge(edgeStartNode, edgeEndNode) != null) {
// TODO: get string from translations file
			JOptionPane.showMessageDialog(this, "Diese Kante existiert schon!");
		} else {
			try {
// TODO: get string from translations file
				weight = (String)JOptionPane.showInputDialog(this, "Gewichtung der Kante:", "Gewichtung",
					javax.swing.JOptionPane.QUESTION_MESSAGE, null, null, "0");

				if (weight != null) {
					weightNumber = Integer.parseInt(weight);
				}

			} catch (HeadlessException he) {
				weight = "";
			} catch (NumberFormatException nfe) {
				weight = "";
			}
			if (weight != null) {
				edgeInserted(edgeStartNode, edgeEndNode, weightNumber);
			}
		}
	}

	@Override
	public void mouseDragged(MouseEvent e) {

		int x = e.getX();
		int y = e.getY();

		if (moveNode && selectedNode != null) {

			alterNodePosition(x, y, selectedNode);
			repaint();

		} else if (moveEdge) {

			GraphNodeDisplay touchedNode = getNode(x, y);

			if (touchedNode == null) {
				edgeEndx = x;
				edgeEndy = y;

			} else {
				edgeEndx = touchedNode.getX();
				edgeEndy = touchedNode.getY();
			}

			repaint();
		}
	}

	/**
	 * Alters the position of a certain node to (x , y).
	 * @param x x coordinate
	 * @param y y coordinate
	 * @param node the node to be repositioned
	 */
	private void alterNodePosition(int x, int y, GraphNodeDisplay node) {

		int nodeX = x;
		int nodeY = y;

		if (nodeX < GraphNodeDisplay.RADIUS + xMouseOffset) {
			nodeX = GraphNodeDisplay.RADIUS + xMouseOffset;
		}
		if (nodeY < GraphNodeDisplay.RADIUS + yMouseOffset) {
			nodeY = GraphNodeDisplay.RADIUS + yMouseOffset;
		}
		if (nodeX > getSize().width - GraphNodeDisplay.RADIUS + xMouseOffset) {
			nodeX = getSize().width - GraphNodeDisplay.RADIUS + xMouseOffset;
		}
		if (nodeY > getSize().height - GraphNodeDisplay.RADIUS + yMouseOffset) {
			nodeY = getSize().height - GraphNodeDisplay.RADIUS + yMouseOffset;
		}

		node.setX(nodeX - xMouseOffset);
		node.setY(nodeY - yMouseOffset);
	}

	private GraphNodeDisplay getNode(int x, int y) {
		for (GraphNodeDisplay nd : graph.getNodes()) {
			if (nd.contains(x, y)) {
				return nd;
			}
		}
		return null;
	}

	private EdgeDisplay getEdge(int x, int y) {
		for (EdgeDisplay ed : graph.getEdges()) {
			if (ed.contains(x, y)) {
				return ed;
			}
		}
		return null;
	}

	/**
	 * Returns a single edge that begins and ends with the given
	 * nodes.
	 * @param begin beginning node.
	 * @param end ending node.
	 * @return the edge between the given nodes.
	 */
	private EdgeDisplay getEdge(GraphNodeDisplay begin, GraphNodeDisplay end) {
		for (EdgeDisplay ed : graph.getEdges()) {
			if (ed.getBegin().equals(begin) && ed.getEnd().equals(end)) {
				return ed;
			}
		}
		return null;
	}

	/**
	 * Inserts a graph node with the given @param label.
	 * Node is set at a previously examined free place in the graph panel.
	 * @param label
	 * @return the inserted node.
	 */
	public GraphNodeDisplay nodeInserted(String label) {
// TODO: get out Label check into controller
		String l;
		if (label.length() > 1) {
			l = label.substring(0, 1);
		} else {
			l = label;
		}
		if (l == null || l.length() == 0 || getNodeByLabel(l) != null) {
			return null;
		}

		GraphNodeDisplay newNode = new GraphNodeDisplay(nextX, nextY, new GraphNode(l, nextId++));
		graph.getNodes().add(newNode);

		fireGraphChange();

		adjustDimension(newNode);
		repaint();

		return newNode;
	}

	public void setGraph(Graph g) {
		this.graph = g;
	}

	public Graph getGraph() {
		return graph;
	}


	/**
	 * Deletes a node.
	 * @param node node to be deletet
	 * @return true if it was deleted
	 */
	public boolean nodeRemoved(GraphNodeDisplay node) {
		if (!graph.getNodes().contains(node)) {
			return false;
		}

		for (EdgeDisplay in : new ArrayList<EdgeDisplay>(node.getIncomingEdges())) {
			edgeRemoved(in);
		}
		for (EdgeDisplay out : new ArrayList<EdgeDisplay>(node.getOutgoingEdges())) {
			edgeRemoved(out);
		}

		graph.getNodes().remove(node);
		fireGraphChange();
		repaint();

		return true;
	}


	/**
	 * Inserts a new edge into this panel's graph.
	 * (eg adds the edge beginning with the node begin
	 * pointing to the node end).
	 *
	 * If necessary, also the according connection is set
	 * bidirectional.
	 * @return true if successfully inserted, false otherwise
	 */
	public boolean edgeInserted(GraphNodeDisplay begin, GraphNodeDisplay end, int weight) {
		if (getEdge(begin, end) != null) {
			return false; // edge is already there
		}

		EdgeDisplay edge = new EdgeDisplay(begin, end, true, weight);
		EdgeDisplay opposingEdge = getEdge(end, begin);

		if (opposingEdge != null) { // set bidirectional
			opposingEdge.setBidirectional(true);
			edge.setBidirectional(true);
		}

		graph.getEdges().add(edge);
		repaint();
		return true;
	}

	/**
	 * Deletes an edge.
	 * @param edge the edge to be removed from this panel's graph
	 */
	public void edgeRemoved(EdgeDisplay edge) {

		edge.getBegin().removeEdge(edge);
		edge.getEnd().removeEdge(edge);

		EdgeDisplay opposingEdge = getEdge(edge.getEnd(), edge.getBegin());

		if (opposingEdge != null) { // opposing edge is now definitely not bidirectional anymore
			opposingEdge.setBidirectional(false);
		}
		graph.getEdges().remove(edge);
	}

	public GraphNodeDisplay getSelectedNode() {
		return selectedNode;
	}

	public EdgeDisplay getSelectedEdge() {
		return selectedEdge;
	}

	/**
	 * Removes all nodes and edges from the drawpanel.
	 */
	public void allNodesRemoved() {
		graph.getEdges().clear();
		graph.getNodes().clear();

		repaint();
	}

	public GraphNodeDisplay getNodeByLabel(String label) {
		for (GraphNodeDisplay node : graph.getNodes()) {
			if (node.getNodeModel().getLabel().equals(label)) {
				return node;
			}
		}
		return null;
	}

	/**
	 * Lets the given node show the shortest path it belongs to by
	 * setting it and it's predecessors to true.
	 * @param n the node where the shortest path begins.
	 */
	private void drawShortestPath(GraphNode n) {
		for (GraphNodeDisplay nd : graph.getNodes()) {
			if (nd.getNodeModel() == null || !nd.getNodeModel().equals(n)) {
				continue;
			} else {
				nd.setShowShortestPath(true);
				if (n.getPredecessor() != null) {
					drawShortestPath(n.getPredecessor());
				}
				break;
			}
		}
	}

	/**
	 * Resets the node's which were marked for displaying
	 * their shortest path.
	 */
	private void resetShortestPath() {
		for (GraphNodeDisplay nd : graph.getNodes()) {
			if (nd.getNodeModel() != null) {
				nd.setShowShortestPath(false);
			}
		}
	}

	public void resetNodes() {
		for (GraphNodeDisplay nd : graph.getNodes()) {
			if (nd.getNodeModel() != null) {
				nd.getNodeModel().reset();
			}
		}
	}

	public void setDrawDirected(boolean drawDirected) {
		this.drawDirected = drawDirected;
	}

	public int getSelectedStatus() {
		return selectedStatus;
	}

	/**
	 * ActionListener for the popup menu on free space
	 */
	private class FreeMenuActionListener implements ActionListener {
		private String label = null;
		private boolean successful;

		@Override
		public void actionPerformed(ActionEvent e) {
			GraphDrawPanel gd = GraphDrawPanel.this;

			if (e.getActionCommand().equals("Create Node")) {
				successful = false;
				do {
// TODO: get strings from translation file
					label = (String)JOptionPane.showInputDialog(gd, "Label: (maximal 1 Zeichen)",
						"Neue Node", javax.swing.JOptionPane.QUESTION_MESSAGE, null, null,
						Character.toString(nextLabelChar++));

					if (label == null) {
						return;
					}
					if (!label.equals("")) { // Label must be valid.
						if (nodeInserted(label) == null) {
							JOptionPane.showMessageDialog(gd, "Node schon vorhanden!");
						} else {
							successful = true;
						}
					} else if (label.equals("")) {
						JOptionPane.showMessageDialog(gd, "Bitte einen Namen angeben!");
					}
				} while (!successful);
			}
		}
	}

	private class NodeMenuActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			GraphDrawPanel gd = GraphDrawPanel.this;

			if (e.getActionCommand().equals("Delete Node")) {
				gd.nodeRemoved(gd.getSelectedNode());
			} else if (e.getActionCommand().equals("Edit Node")) {
				String newLabel;
				boolean success = false;
				do {
					newLabel = (String)JOptionPane.showInputDialog(gd,
						"Neues Label: (maximal 1 Zeichen)", "Editieren",
						javax.swing.JOptionPane.QUESTION_MESSAGE, null, null,
						gd.getSelectedNode().getNodeModel().getLabel());

					if (newLabel == null) {
						return;
					}

					if (newLabel.length() > 1) {
						newLabel = newLabel.substring(0, 1);
					}
					if (gd.getNodeByLabel(newLabel) != null && gd.getNodeByLabel(newLabel) != gd.getSelectedNode()) {
						JOptionPane.showMessageDialog(gd, "Node already exists.");
					} else if (newLabel.equals("")) {
						JOptionPane.showMessageDialog(gd, "Empty Name is not valid.");
					} else {
						success = true;
					}
				} while (!success);
				gd.getSelectedNode().getNodeModel().setLabel(newLabel);
				fireGraphChange();
				repaint();
			} else if (e.getActionCommand().equals("Show Shortest Path")) {
				resetShortestPath();
				drawShortestPath(gd.getSelectedNode().getNodeModel());
			}
		}
	}

	/**
	 * Values for Actionlister for a right-click menu on an edge
	 */
	private class EdgeMenuActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			GraphDrawPanel gd = GraphDrawPanel.this;
			if (e.getActionCommand().equals("Delete Edge")) {
				edgeRemoved(gd.getSelectedEdge());
			} else if (e.getActionCommand().equals("Edit Edge")) {
				String newAtts;
				int newWeight = 0;
				do {
					newAtts = (String)JOptionPane.showInputDialog(gd,
						"Neue Gewichtung:", "Editieren",
						javax.swing.JOptionPane.QUESTION_MESSAGE,
						null, null, Integer.toString(gd.getSelectedEdge().getEdgeModel().getWeight()));

					if (newAtts == null) {
						return;
					}

					if (newAtts.equals("") || newAtts.equals("0")) newAtts="1";
					try {
						newWeight = Integer.parseInt(newAtts);
					} catch (NumberFormatException ex) {
						JOptionPane.showMessageDialog(gd, "Zahl eingeben!", "Fehler!", JOptionPane.ERROR_MESSAGE);
						newAtts = null;
					}
				}
				while (newAtts == null);

				gd.getSelectedEdge().getEdgeModel().setWeight(newWeight);
				gd.repaint();

			}
		}
	}
	
	/**
	 * Highlights the selected node while its popup menu is shown.
	 */
	private class NodeMenuPopupListener implements PopupMenuListener {

		@Override
		public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
			getSelectedNode().getNodeModel().setStatus(1);
			repaint();
		}
		@Override
		public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
			getSelectedNode().getNodeModel().setStatus(getSelectedStatus());
			repaint();
		}
		@Override
		public void popupMenuCanceled(PopupMenuEvent event) {
			repaint();
		}
	}

	private class EdgeMenuPopupListener implements PopupMenuListener {

		@Override
		public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
			getSelectedEdge().setSelected(false);
			repaint();
		}
		@Override
		public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
			getSelectedEdge().setSelected(true);
			repaint();
		}
		@Override
		public void popupMenuCanceled(PopupMenuEvent event) {
			repaint();
		}
	}

	private void adjustDimension(GraphNodeDisplay d) {
		boolean newMax = false;

		int newX = d.getX() + 50;
		if (newX > prefWidth) {
			prefWidth = newX;
			newMax = true;
		}

		int newY = d.getY() + 50;
		if (newY > prefHeight) {
			prefHeight = newY;
			newMax = true;
		}

		if (newMax) {
			setPreferredSize(new Dimension(prefWidth, prefHeight));
		}
	}

	@Override
	public void mouseMoved(MouseEvent e) {

	}

	public void setAlgorithmType(Constants.AlgorithmType type) {
		if (type == Constants.AlgorithmType.BREADTH_FIRST) {
			drawDirected = false;
			showEdgeAttributes = false;
		} else if (type == Constants.AlgorithmType.DEPTH_FIRST) {
			drawDirected = true;
			showEdgeAttributes = false;
		} else {
			drawDirected = true;
			showEdgeAttributes = true;
		}
	}
}
