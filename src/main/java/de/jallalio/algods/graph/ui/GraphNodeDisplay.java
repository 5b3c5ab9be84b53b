package de.jallalio.algods.graph.ui;

import de.jallalio.algods.graph.core.GraphNode;
import de.jallalio.atp.core.automation.DeepCopy;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

/**
 * Class GraphNodeDisplay represents a graphic one node of a graph.
 * Every node has a position (x,y) and a label. Every node also
 * stores all incoming and outgoing edges.
 *
 */
public class GraphNodeDisplay implements DeepCopy<GraphNodeDisplay> {
	private static Color[] stateColors = { Color.WHITE, Color.LIGHT_GRAY, Color.GRAY };
	private static final float FONTSIZE = 18.0f;
	private static final int SHORTESTPATHWIDTH = 3;

	public static final int RADIUS = 15;

	private int x;
	private int y;
	private Color color;

	private GraphNode node;

	private List<EdgeDisplay> outgoing; // Outgoing edges
	private List<EdgeDisplay> incoming; // Incoming edges

	private boolean showShortestPath = false;

	private GraphNodeDisplay(int x, int y) {
		this.x = x;
		this.y = y;
		outgoing = new ArrayList<>();
		incoming = new ArrayList<>();
		color = Color.WHITE;
	}

	/**
	 * Represents a representation of a node in a graph.
	 * @param x x-coordinate of the node in the draw view
	 * @param y y-coordinate of the node in the draw view
	 * @param node the logical node model of this display node
	 */
	public GraphNodeDisplay(int x, int y, GraphNode node) {
		this(x, y);
		this.node = node;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setColor(Color c) {
		color = c;
	}

	/**
	 * Sets true if this node's shortest path should be drawn
	 * graphical.
	 * @param showShortestPath true if paint() should draw
	 * 	the shortest path from the node stored inside this
	 * 	graphic display node.
	 */
	public void setShowShortestPath(boolean showShortestPath) {
		this.showShortestPath  = showShortestPath;
	}

	/**
	 * Sets the color for this node to the color corresponding
	 * with this node's state.
	 */
	public void refreshColor() {
		color = stateColors[node.getStatus()];
	}

	public Color getColor() {
		refreshColor();
		return color;
	}

	/**
	 * Paints the node on the given graphics. The color is based on the
	 * paintState of the logical nodemodel of this display node.
	 * Graph algorithms just handle the nodelabels. So, any movings of
	 * display nodes must not have influence to the algorithm results.
	 * @param g	graphics to be painted on
	 */
	public void paint(Graphics g) {
		if (showShortestPath) {
			g.setColor(Color.MAGENTA);
			g.fillOval(x - RADIUS - SHORTESTPATHWIDTH, y - RADIUS - SHORTESTPATHWIDTH,
					2 * RADIUS + 2 * SHORTESTPATHWIDTH, 2 * RADIUS + 2 * SHORTESTPATHWIDTH);
		}

		refreshColor();

		g.setColor(color);
		g.fillOval(x - RADIUS, y - RADIUS, 2 * RADIUS, 2 * RADIUS);

		g.setColor(Color.BLACK);
		Font f = g.getFont().deriveFont(FONTSIZE);
		g.setFont(f);
		g.drawString(node.getLabel().toString(), x - 5, y + 7);

		g.drawOval(x - RADIUS, y - RADIUS, 2 * RADIUS, 2 * RADIUS);

		if (node.getAttribute() != null) {
			g.setColor(Color.RED);
			g.drawString(node.getAttribute(), x + 20, y - 10);
			g.setColor(Color.BLACK);
		}
	}

	/**
	 * Returns true, if the given coordinates [xPos, yPos]
	 * are inside the area of this node.
	 * @param xPos x coordinate to check
	 * @param yPos y coordinate to check
	 * @return true if belongs to this node
	 */
	public boolean contains(int xPos, int yPos) {
		int dx = Math.abs(xPos - x);
		int dy = Math.abs(yPos - y);

		if (Math.sqrt(dx * dx + dy * dy) <= RADIUS) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the logical nodemodel behind this graphic display node.
	 * If you want to build an algorithm, work with these inner nodes.
	 * @return the "real" node of this graphic node display.
	 */
	public GraphNode getNodeModel() {
		return node;
	}

	/**
	 * Sets the logical nodemodel behind this graphic display node.
	 * @param nodeModel the logical node of this display node.
	 */
	public void setNodeModel(GraphNode nodeModel) {
		this.node = nodeModel;
	}

	/**
	 * Adds an edge to the list of all outgoing edges.
	 * The according logical nodemodel representation is added automatically
	 * @param out edge to be added
	 */
	public void addOutgoingEdge(EdgeDisplay out) {
		outgoing.add(out);
		node.addOutgoingEdge(out.getEdgeModel());
	}

	/**
	 * Sets all outgoing edges for this node.
	 * @param outList new list of all outgoing edges
	 */
	public void setOutgoingEdges(List<EdgeDisplay> outList) {
		outgoing = outList;
	}

	/**
	 * Returns the list of all outgoing edges from this node,
	 * ie edges which begin in the current node.
	 * @return all outgoing edges in a list
	 */
	public List<EdgeDisplay> getOutgoingEdges() {
		return outgoing;
	}

	/**
	 * Adds an edge to the list of all incoming edges.
	 * The according logical nodemodel representation is added automatically
	 * @param in edge to be added
	 */
	public void addIncomingEdge(EdgeDisplay in) {
		incoming.add(in);
		node.addIncomingEdge(in.getEdgeModel());
	}

	/**
	 * Sets all	incoming edges for this node.
	 * @param inList new list of all incoming edges
	 */
	public void setIncomingEdges(List<EdgeDisplay> inList) {
		incoming = inList;
	}

	/**
	 * Returns the list of all incoming edges of this node,
	 * ie edges which end in the current node.
	 * @return all incoming edges in a list
	 */
	public List<EdgeDisplay> getIncomingEdges() {
		return incoming;
	}

	/**
	 * Removes the specified edge from both lists.
	 * The according logical nodemodel list is changed automatically.
	 * @param edge the edge to be removed
	 */
	public void removeEdge(EdgeDisplay edge) {
		incoming.remove(edge);
		outgoing.remove(edge);
		node.getIncomingEdges().remove(edge.getEdgeModel());
		node.getOutgoingEdges().remove(edge.getEdgeModel());
	}

	@Override
	public GraphNodeDisplay getCopy() {
		GraphNodeDisplay gd = new GraphNodeDisplay(x, y);
		gd.setNodeModel(getNodeModel().getCopy());

		return gd;
	}
}
