package de.jallalio.algods.pairalignment.ui;

import de.jallalio.algods.pairalignment.core.PairAlignmentElement;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;

import javax.swing.JPanel;

/**
 * ArrowPanel class used to draw little arrows denoting every back tracking step.
 *
 */
public class ArrowPanel extends JPanel {
	/**
	 * ID for serialization.
	 */
	private static final long serialVersionUID = -2085060587617166994L;
	/**
	 * Default arrow head angle (in radians).
	 */
	private static final double ARROWHEADANGLE = 0.5235987755982988;
	/**
	 * Element which knows its direction(s).
	 */
    private PairAlignmentElement element;
    /**
     * Length of an arrow
     */
    private int length;
    /**
     * Length of the arrow head
     */
    private int headLength;
    /**
     * Horizontal offset of the arrow head barbs
     */
    private int barbX;
    /**
     * Vertical offset of the arrow head barbs
     */
    private int barbY;
    
    private int targetX;
    
    private int targetY;
    
    private int lineWidth;
    
    private final double diagTransform = Math.sqrt(2)/2;
	/**
	 * Constructor with two parameters.
	 * @param element contains info about incoming arrows.
	 * @param lineWidth width of an arrow.
	 */
    public ArrowPanel(PairAlignmentElement element, int lineWidth) {
        this.element = element;
        // length of arrows & panels are depending on current font size
        length = getFont().getSize();
        headLength = (int) Math.ceil(length / 3.5);
        barbX = (int) Math.ceil(Math.sin(ARROWHEADANGLE) * headLength);
        barbY = (int) Math.ceil(Math.cos(ARROWHEADANGLE) * headLength);
        // Preferred size is just big enough to display a diagonal arrow
        setPreferredSize(new Dimension(length + barbX + 1, length + barbX + 1));
        this.lineWidth = lineWidth;
    }

    /**
     * Standard method to draw arrows.
     */
    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D gg = (Graphics2D) g.create();
        gg.setStroke(new BasicStroke(lineWidth));
        
        // set target location depending on size & arrow length
        targetX = (int) ((getSize().width / 2.0) + (length + headLength) / 2.0);
        targetY = (int) ((getSize().height / 2.0) + (length + headLength) / 2.0);
        //Check for all directions where element is derived from
        if (element.isDerivedFromTop())
        {
            drawTopArrow(gg);
        }
        if (element.isDerivedFromTopLeft())
        {
            drawTopLeftArrow(gg);
        }
        if (element.isDerivedFromLeft())
        {
        	drawLeftArrow(gg);
        }
        gg.dispose();
    }

    /**
     * Draw an arrow coming from the top side.
     * 
     * @param g Graphics used to draw arrows
     */
    private void drawTopArrow(Graphics2D g) {
        Path2D arrow = getArrow(length);
        arrow.transform(new AffineTransform(-1.0f, 0.0f, 
        		0.0f, -1.0f, targetX, targetY));
        g.draw(arrow);
    }

    /**
     * Draw an arrow coming from the top left side.
     * 
     * @param g Graphics used to draw arrows
     */
    private void drawTopLeftArrow(Graphics2D g) {
    	Path2D arrow = getArrow((int) Math.round(Math.sqrt(Math.pow(length, 2)*2)));
        arrow.transform(new AffineTransform(-diagTransform, diagTransform, 
        		-diagTransform, -diagTransform, targetX, targetY));
        g.draw(arrow);
    }

    /**
     * Draw an arrow coming from the left side.
     * 
     * @param g Graphics used to draw arrows
     */
    private void drawLeftArrow(Graphics2D g) {
    	Path2D arrow = getArrow(length);
        arrow.transform(new AffineTransform(0.0, 1.0, -1.0, 0.0, targetX, targetY));
        g.draw(arrow);
    }
    
    /**
     * Constructs a vertical arrow of the given length with a classic arrow
     * head using two additional lines spanning around an arrow angle.
     * 
     * @param length Length of the arrow
     */
    private Path2D getArrow (int length) {
    	final Path2D p = new Path2D.Float();
    	int x = 0;
    	int y = 0;
    	p.moveTo(x, y);
    	p.lineTo(x, y + length);
    	p.lineTo(x - barbX, y + length - barbY);
    	p.moveTo(x, y + length);
    	p.lineTo(x + barbX, y + length - barbY);
    	return p;
    }
    
}
