package de.jallalio.algods.tree.btree.ui;

import de.jallalio.algods.tree.btree.core.BTreeNode;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.Arrays;

public class GraphicBTreeNode {
    private Point position;
    private Point upperConnector;
    private Point[] lowerConnectors;
    private Point[] numberSpots;
    private Dimension size;

    private BTreeNode<Integer> node;

    public GraphicBTreeNode(Point pos, BTreeNode<Integer> n) {
        node = n;
        int contSize = n.getContent().size();
        size = new Dimension(contSize * 25, 20);
        position = pos;
        upperConnector = new Point(pos.x, pos.y - size.height / 2);
        int y = pos.y + size.height / 2;
        int offsetLeft = pos.x - size.width / 2;
        lowerConnectors = new Point[contSize + 1];
        for (int i = 0; i < contSize + 1; i++) {
            int offset = (size.width / contSize) * i;
            int x = offsetLeft + offset;
            lowerConnectors[i] = new Point(x, y);
        }

        numberSpots = new Point[contSize];
        for (int i = 0; i < contSize; i++) {
            int x = pos.x - size.width / 2 + i * (size.width / contSize);
            numberSpots[i] = new Point(x + 7, y - 5);
        }

    }

    /**
     * Draws a red connection line with marked end points between the two points.
     *
     * @param g the graphics context
     * @param end the end point of the line
     * @param start the start point of the line
     */
    public void connect(Graphics2D g, Point end, Point start) {
        int numberOfChildren = node.getChilds().size();
        for (int in = 0; in <= numberOfChildren; in++, in++) {
            g.setColor(Color.red);
            g.drawLine(start.x, start.y, end.x, end.y);
            g.fillOval(start.x - 3, start.y - 3, 6, 6);
            g.fillOval(end.x - 3, end.y - 3, 6, 6);
        }
    }

    /**
     * Draws the node on the canvas.
     *
     * @param g2d the graphics context
     */
    public void draw(Graphics2D g2d) {
        g2d.setColor(Color.black);
        g2d.drawRect(position.x - size.width / 2, position.y - size.height / 2, size.width, size.height);

        for (int i = 0; i < node.getContent().size(); i++) {
            g2d.drawString(node.getContent().get(i).toString(), numberSpots[i].x, numberSpots[i].y);
        }
    }

    /**
     * Returns the point at the top of the node.
     * Here is the source of the connections to the parent.
     *
     * @return the upper connector point
     */
    public Point getUpperConnector() {
        return upperConnector;
    }

    /**
     * Returns an Array of points at the bottom of the node.
     * Here is the source of the connections to the childs.
     *
     * @return a copy of the lower connector points
     */
    public Point[] getLowerConnectors() {
        return Arrays.copyOf(lowerConnectors, lowerConnectors.length);
    }

}
