/*
 * Draws a strand as square boxes laid out left to right and wrapped into rows that fit the panel
 * width, each filled with a colour chosen by its letter and labelled with it. setReverseComplement
 * swaps in a new strand and repaints; null leaves the panel blank.
 */
package de.jallalio.algods.stackdna.ui;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * Draws a strand as a row of boxes, one coloured box per base.
 */
public class DNADrawPanel extends JPanel {
	
	private static final int BOX_SIZE = 30;
	private static final int MARGIN = 20;
	
	private String reverseComplement;
	
	/**
	 * Constructor
	 */
	public DNADrawPanel() {
		setBackground(Color.WHITE);
	}
	
	/**
	 * Sets the strand to be drawn.
	 * 
	 * @param reverseComplement the strand, null for none
	 */
	public void setReverseComplement(String reverseComplement) {
		this.reverseComplement = reverseComplement;
		repaint();
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (reverseComplement == null) {
			return;
		}
		FontMetrics fm = g.getFontMetrics();
		// Boxes per row between the margins, at least one: a 300-pixel-wide panel gives (300 - 40)
		// / 30 = 8, so base 8 starts the second row at x = 20, y = 50.
		int perRow = Math.max(1, (getWidth() - 2 * MARGIN) / BOX_SIZE);
		for (int i = 0; i < reverseComplement.length(); i++) {
			char base = reverseComplement.charAt(i);
			int x = MARGIN + (i % perRow) * BOX_SIZE;
			int y = MARGIN + (i / perRow) * BOX_SIZE;
			g.setColor(getBaseColor(base));
			// Boxes are 2 pixels smaller than the 30-pixel step, leaving a gap between neighbours.
			g.fillRect(x, y, BOX_SIZE - 2, BOX_SIZE - 2);
			g.setColor(Color.BLACK);
			g.drawRect(x, y, BOX_SIZE - 2, BOX_SIZE - 2);
			String text = String.valueOf(base);
			// Centres the letter horizontally and sets its baseline so the glyph sits near the
			// middle of the box.
			g.drawString(text, x + (BOX_SIZE - 2 - fm.stringWidth(text)) / 2,
					y + (BOX_SIZE - 2 + fm.getAscent()) / 2 - 1);
		}
	}
	
	private static Color getBaseColor(char base) {
		switch (base) {
			case 'A':
				return new Color(140, 200, 255);
			case 'T':
				return new Color(255, 230, 120);
			case 'C':
				return new Color(150, 230, 150);
			case 'G':
				return new Color(255, 160, 160);
			default:
				// Any other character still gets a box, in light grey.
				return Color.LIGHT_GRAY;
		}
	}
}
