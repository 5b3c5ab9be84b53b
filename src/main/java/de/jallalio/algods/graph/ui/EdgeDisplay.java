/*
 * Draws one graph edge between two node displays, hit-tests points against it and keeps an Edge
 * model in step with its endpoints. paint works out the edge's length and direction angle, then
 * draws either a three-quarter loop for a self-edge or a straight arrow in a frame moved to the
 * begin node and rotated onto the edge. The angle, flags and transform that paint saves are reused
 * by the drawing helpers and by contains, so hit testing follows the latest paint. getCopy
 * duplicates those settings but not the endpoints or model.
 */
package de.jallalio.algods.graph.ui;

import de.jallalio.algods.graph.core.Edge;
import de.jallalio.atp.core.automation.DeepCopy;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

import javax.swing.SwingUtilities;

/** display tool for a single edge*/
public class EdgeDisplay implements DeepCopy<EdgeDisplay> {

	private GraphNodeDisplay begin;
	private GraphNodeDisplay end;
	private boolean selected = false;

	private Edge edgeModel;
	private double sensitivityDistance = 3;
	private boolean bidirectional = false;

	/**
	 * Set by paint: theta is the direction in radians, length the begin-to-end distance truncated
	 * to whole pixels, and t the transform in force on entry, restored after drawing.
	 */
	private double theta = 0;
	private int length;
	private AffineTransform t;
	private boolean showAttributes;
	private boolean drawDirected;
	private double rotationAngleFactor = 2*Math.PI*5;
	/**
	 * Sideways shift for a bidirectional edge drawn directed; the two opposite edges differ in
	 * direction by π, so the same shift moves them to opposite sides.
	 */
	private int deltaHeight = 5;

	public boolean isBidirectional() {
		return bidirectional;
	}

	public void setBidirectional(boolean bidirectional) {
		this.bidirectional = bidirectional;
	}

	public EdgeDisplay(GraphNodeDisplay begin, GraphNodeDisplay end, boolean directed, int weight) {
		this(begin, end, weight);
		getEdgeModel().setDirected(directed);
	}

	public EdgeDisplay(GraphNodeDisplay begin, GraphNodeDisplay end, int weight) {
		createEdgeModel(begin, end, weight);
	}

	/** create an edge between nodes */
	public void createEdgeModel(GraphNodeDisplay begin, GraphNodeDisplay end, int weight) {
		
		this.edgeModel = new Edge(begin.getNodeModel(), end.getNodeModel(), true, weight);
		this.begin = begin;
		this.end = end;

		begin.addOutgoingEdge(this);
		end.addIncomingEdge(this);
	}

	private EdgeDisplay() {
		this.edgeModel = null;
	}

	/** paint this edge */
	public void paint(Graphics g, boolean showAttributes, boolean drawDirected) {
		this.showAttributes = showAttributes;
		this.drawDirected = drawDirected;

		Graphics2D gg = (Graphics2D) g;

		this.t = gg.getTransform();

		// Otherwise the caller's colour is used; the helpers switch to black for the label, and
		// black stays set on return.
		if (selected) {
			gg.setColor(gg.getBackground().darker()); // selected edges are
														// darker
		}

		int dx = end.getX() - begin.getX();
		int dy = end.getY() - begin.getY();

		this.length = (int) Math.sqrt(dx * dx + dy * dy);

		if (begin.equals(end) && drawDirected) {
			// draw an arc pointing back to the same node
			drawRoundArrow(gg);
		} else {
			// draw a line with an arrow head pointing from begin to end
			calcTheta(dx, dy);

			gg.translate(begin.getX(), begin.getY());
			gg.rotate(theta);

			// In the rotated frame +y lies to the right of the direction of travel, so the edge
			// moves 5 pixels to its right; contains applies the same offset.
			if (bidirectional && drawDirected) {
				gg.translate(0, deltaHeight);
			}

			drawStraightArrow(gg);

			gg.setTransform(t);
		}
	}

	/**
	 * Matches Math.atan2(dy, dx): a first-quadrant angle from absolute values is moved into the
	 * right quadrant. Example: dx=-10, dy=-10 gives π/4, then π/4-π = -3π/4. Both offsets zero
	 * give -π/2.
	 */
	private void calcTheta(int dx, int dy) {
		this.theta = 0;

		if (dx == 0) {
			theta = dy > 0 ? Math.PI / 2 : -Math.PI / 2;
		} else if (dy == 0) {
			theta = dx > 0 ? 0 : Math.PI;
		} else {
			theta = Math.atan((double) Math.abs(dy) / (double) Math.abs(dx));
		}

		if (dx > 0 && dy < 0) {
			theta = -theta;
		} else if (dx < 0 && dy < 0) {
			theta -= Math.PI;
		} else if (dx < 0 && dy > 0) {
			theta = Math.PI - theta;
		}
	}

	/** draw an edge line with an arrow at the end */
	private void drawStraightArrow(Graphics2D gg) {
		int textOffset;

		if (begin.getX() < end.getX()) {
			textOffset = -5;
		} else {
			textOffset = 5;
		}

		gg.drawLine(15, 0, length - 15, 0);

		if (drawDirected) {
			gg.fillPolygon(new int[] { length - 15, length - 25, length - 25 }, new int[] { 0, 5, -5 }, 3);
		}
		gg.setColor(Color.BLACK);

		if (showAttributes && edgeModel.getAttributes() != null && edgeModel.getAttributes().equals("") == false) {
			// The label is centred along the edge and offset across it: textOffset is -5 when
			// begin is left of end and 5 otherwise, and a left-to-right bidirectional edge uses
			// -2·(-5) = 10, the side it was shifted to. rotate(-theta) makes the text horizontal
			// again.
			int xCoord = length / 2 - SwingUtilities.computeStringWidth(gg.getFontMetrics(), edgeModel.getAttributes()) / 2;

			if (bidirectional && begin.getX() < end.getX()) {
				gg.translate(xCoord, -2 * textOffset);
			} else {
				gg.translate(xCoord, textOffset);
			}

			gg.rotate(-theta);
			gg.drawString(edgeModel.getAttributes(), 0, 0);
		}
	}

	/** draw a round arrow */
	private void drawRoundArrow(Graphics2D gg) {

		// The arc covers 270° of the circle inscribed in the 30×30 square whose top-left corner is
		// the node position, from the leftmost point round the bottom to the top. The arrowhead's
		// tip sits at that leftmost point and is turned π/8 about it.
		gg.drawArc(begin.getX(), begin.getY(), 30, 30, -Math.round(180.0f), Math.round(270.0f));
		gg.rotate(-Math.PI / 8, begin.getX(), begin.getY() + 15);

		gg.fillPolygon(new int[] { begin.getX(), begin.getX() - 5, begin.getX() + 5 }, new int[] { begin.getY() + 15, begin.getY() + 25, begin.getY() + 25 },
				3);

		gg.setTransform(t);
		gg.setColor(Color.BLACK);

		if (showAttributes && edgeModel.getAttributes() != null && edgeModel.getAttributes().equals("") == false) {
			gg.drawString(edgeModel.getAttributes(), begin.getX() + 30, begin.getY() + 30);
		}
	}

	/** check if this edges area contains an certain x,y point*/
	public boolean contains(int xPos, int yPos) {

		double beginX;
		double beginY;
		double endX;
		double endY;

		if (begin.equals(end) && drawDirected) {
			// A loop is hit within a ring: the truncated distance to the centre must be within
			// sensitivityDistance of the 15-pixel radius; 13 pixels gives |13-15| = 2 < 3, a hit.
			int centerX = begin.getX() + 15;
			int centerY = begin.getY() + 15;

			xPos -= centerX;
			yPos -= centerY;

			int distance = (int) Math.sqrt(Math.pow(xPos, 2) + Math.pow(yPos, 2));

			if (Math.abs(distance - 15) < sensitivityDistance) {
				return true;
			}
		} else {

			// Same offset as paint's translate(0, deltaHeight) in the rotated frame, (-5·sinθ,
			// 5·cosθ), using the theta from the last paint.
			if (bidirectional && drawDirected) {
				double deltaX = deltaHeight * Math.sin(theta);
				double deltaY = deltaHeight * Math.cos(theta);

				beginX = begin.getX() - deltaX;
				beginY = begin.getY() + deltaY;
				endX = end.getX() - deltaX;
				endY = end.getY() + deltaY;
			} else {
				beginX = begin.getX();
				beginY = begin.getY();
				endX = end.getX();
				endY = end.getY();
			}

			// A point is rejected here only when it lies outside both the x-span and the y-span of
			// the edge.
			if (checkInsideRect(xPos, yPos, beginX, endX, beginY, endY) == false) {
				return false;
			}

			double b = Math.sqrt(Math.pow(xPos - beginX, 2) + Math.pow(yPos - beginY, 2));
			double a = Math.sqrt(Math.pow(xPos - endX, 2) + Math.pow(yPos - endY, 2));
			double c = Math.sqrt(Math.pow(beginX - endX, 2) + Math.pow(beginY - endY, 2));

			// in order to check we calculate the distance between our clicked point 
			// and our edge (<=> triangle height between CB and AB)
			double height = calculateTriangleHeight(a, b, c);

			if (Math.abs(height) < sensitivityDistance) {
				return true;
			}
		}
		return false;
	}

	private boolean checkInsideRect(int xPos, int yPos, double beginX, double endX, double beginY, double endY) {
		boolean cond1 = xPos < beginX && xPos < endX;
		boolean cond2 = xPos > beginX && xPos > endX;
		boolean cond3 = yPos > beginY && yPos > endY;
		boolean cond4 = yPos < beginY && yPos < endY;

		if ((cond1 || cond2) && (cond3 || cond4)) {
			return false;
		}

		return true;
	}

	/**
	 * The law of cosines gives cos at begin = (b²+c²-a²)/(2bc), and b·sin is the point's distance
	 * from the line through both ends. Example: begin (0,0), end (10,0), point (3,4): b=5, c=10,
	 * a²=65, 60²/10000 = 0.36, height 5·0.8 = 4, not below 3, a miss. If b or c is 0, the result
	 * is NaN, which fails the comparison.
	 */
	private double calculateTriangleHeight(double a, double b, double c) {
		double b2 = Math.pow(b, 2);
		double a2 = Math.pow(a, 2);
		double c2 = Math.pow(c, 2);

		double height = b * Math.sqrt(1 - (Math.pow((b2 + c2 - a2), 2)) / (4 * b2 * c2));

		return height;
	}

	public GraphNodeDisplay getBegin() {
		return begin;
	}

	public GraphNodeDisplay getEnd() {
		return end;
	}

	/**
	 * change begin of edge
	 * 
	 * !!! WARNING !!!
	 * 
	 * this call will also cause the edge to be added to the new edges begin
	 * */
	public void setBegin(GraphNodeDisplay newBegin) {
		this.begin = newBegin;
		// edgeModel must already be set, which a copy from getCopy needs done first.
		this.edgeModel.setBegin(newBegin.getNodeModel());
		newBegin.addOutgoingEdge(this);
	}

	/**
	 * change end of edge
	 * 
	 * !!! WARNING !!!
	 * 
	 * this call will also cause the edge to be added to the new edges end
	 * */
	public void setEnd(GraphNodeDisplay newEnd) {
		this.end = newEnd;
		this.edgeModel.setEnd(newEnd.getNodeModel());
		newEnd.addIncomingEdge(this);
	}

	public Edge getEdgeModel() {
		return edgeModel;
	}

	public void setEdgeModel(Edge edgeModel) {
		this.edgeModel = edgeModel;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public double getSensitivityDistance() {
		return this.sensitivityDistance;
	}

	public void setSensitivityDistance(double sensitivityDistance) {
		this.sensitivityDistance = sensitivityDistance;
	}
	
	@Override
	public EdgeDisplay getCopy() {
		// Only drawing settings and cached paint state are copied, with the transform object
		// shared; begin, end and the model stay null and selected false.
		EdgeDisplay ed = new EdgeDisplay();
		
		ed.bidirectional = this.bidirectional;
		ed.deltaHeight = this.deltaHeight;
		ed.drawDirected = this.drawDirected;
		ed.length = this.length;
		ed.rotationAngleFactor = this.rotationAngleFactor;
		ed.sensitivityDistance = this.sensitivityDistance;
		ed.showAttributes = this.showAttributes;
		ed.t = this.t;
		ed.theta = this.theta;
		
		return ed;
		
	}
}
