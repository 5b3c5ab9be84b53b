/*
 * Paints a list of stacks side by side, each as a column of framed boxes growing upward from the
 * panel's bottom edge, with the top element framed in red, beneath a header legend and an optional
 * message. Each paint runs paintComponent and then drawStack. drawStack derives box sizes from the
 * current font, draws the header through drawElementDescription and each element through
 * drawElement, and finally resizes and revalidates the panel so an enclosing scroll pane adapts.
 * drawStack and drawElement share the drawing cursor in the startX and startY fields, so
 * drawElement relies on drawStack having positioned it. The stack list is held by reference, so
 * the owner can change its contents and simply repaint.
 */
package de.jallalio.algods.stack.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

/**
 * 
 * A panel, that draws the defined stack.
 */
public class StackDisplay extends JPanel implements Scrollable {
	
	/**
	 * 
	 * 
	 * @param stacks
	 *            list of stacks.
	 * @param elementDescription
	 *            The description for the elements.
	 * @param idDescription
	 *            The description for the id.
	 */
	public StackDisplay(final List<List<String>> stacks,final String elementDescription, final String idDescription) {
		if (stacks == null) {
			throw new IllegalArgumentException("The stack list must not be null!");
		}
		this.stacks = stacks;
		this.elementDescription = elementDescription;
		this.idDescription = idDescription;
		// Null descriptions become empty strings so stringWidth and drawString always receive a
		// string.
		if (this.elementDescription == null) {
			this.elementDescription = "";
		}
		if (this.idDescription == null) {
			this.idDescription = "";
		}
		this.message = "";
		// Only this constructor sets an initial preferred size; drawStack replaces it on every
		// paint.
		this.setPreferredSize(new Dimension(500, 500));
	}
	
	/**
	 * 
	 * 
	 * @param stacks
	 *            list of stacks.
	 * @param elementDescription
	 *            The description for the elements.
	 * @param idDescription
	 *            The description for the id.
	 * @param message
	 *            A message text to draw additionally to the standard descriptions.
	 */
	public StackDisplay(final List<List<String>> stacks, final String elementDescription, final String idDescription,final String message) {
		if (stacks == null) {
			throw new IllegalArgumentException("The stack list must not be null!");
		}
		this.stacks = stacks;
		this.elementDescription = elementDescription;
		this.idDescription = idDescription;
		this.message = message;
		if (this.elementDescription == null) {
			this.elementDescription = "";
		}
		if (this.idDescription == null) {
			this.idDescription = "";
		}
		// An empty message means drawElementDescription draws no message line and adds no extra
		// header height.
		if (message == null) {
			this.message = "";
		}
	}
	
	/**
	 * 
	 * @param stacks
	 *            list of stacks.
	 */
	public void setStacks(final List<List<String>> stacks) {
		if (stacks == null) {
			throw new IllegalArgumentException("The stack list must not be null!");
		}
		// No repaint happens here; the caller has to trigger one to show the new list.
		this.stacks = stacks;
	}
	
	@Override
	public void paintComponent(final Graphics graphics) {
		
		super.paintComponent(graphics);
		
		Graphics2D g = (Graphics2D)graphics;
		g.setColor(this.getBackground());
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
		
		this.drawStack(g);
	}
	/**
	 * Setup and draw stack frames.
	 * @param g
	 */
	private void drawStack(final Graphics2D g) {
		
		startX = 10;
		// Box size follows the font: a 12-point font gives boxes 20 px high, and the width is the
		// measured width of stringToEstimateWidth, which is "MM" by default.
		elementHeight = g.getFont().getSize() + 8;
		elementWidth = g.getFontMetrics().stringWidth(stringToEstimateWidth);
		// The header is drawn while startX is 10 because drawElementDescription uses startX as
		// both its left and its top margin.
		int yHeaderOffset = drawElementDescription(g);
		
		startX = 10;
		// Stacks rest on a baseline 10 px above the bottom edge; with height 500 and boxes 20 px
		// high, a three-element stack gets boxes at y 470, 450 and 430, leaving startY at 410.
		final int y = this.getHeight() - 10;
		int maxSize = 0;
		for (List<String> stack:stacks) {		
			if (stack.size() > maxSize) {
				maxSize = stack.size();
			}
			this.startY = y - this.elementHeight;
			int index = 1;
			// The first list element is the bottom box and the last is the top, so only the last
			// is marked as top; index is passed 1-based before it is incremented.
			int topIndex = stack.size();
			for (String element:stack) {
				this.drawElement(g, element, topIndex == index, index++);
				this.startY -= this.elementHeight;
			}
			
			// After the loop these hold the values for the last stack in the list: startY one box
			// above its top element, and startX the left edge where a further column would start.
			lastModifiedElementVerticalPosition = startY;
			
			//calculate x position of last modified element stack
			this.startX += this.elementWidth + 8;
			lastModifiedElementHorizontalPosition = startX;
		}
		
		// Content size: with 3 stacks of 24 px wide boxes the width is 3 * 32 + 9 = 105; the
		// height covers the tallest stack plus the bottom margin and the header.
		final int pWidth = (stacks.size() * (this.elementWidth + 8)) + 9;
		final int pHeight = (this.elementHeight * maxSize) + 10 + yHeaderOffset;
		
		// Inside a viewport the panel is at least as large as the visible area, so the
		// bottom-anchored columns sit at the view's bottom, yet it grows past the view when the
		// content needs scrolling.
		if (this.getParent() instanceof JViewport) {
			this.setPreferredSize(new Dimension(Math.max(pWidth, ((JViewport)this.getParent()).getWidth()), Math.max(pHeight, ((JViewport)this.getParent()).getHeight())));
		} else {
			this.setPreferredSize(new Dimension(pWidth, pHeight));
		}
		this.revalidate();
	}
	/**
	 * Draws one element frame; the top element is drawn in red.
	 */
	private void drawElement(final Graphics2D g, final String element, final boolean top, final Integer index) {
		
		if (top) {
			g.setColor(Color.RED);
			// A red top box is lifted 2 px to separate it from the box below; the only box of a
			// one-element stack is not lifted.
			if (index > 1) {
				this.startY -= 2;
			}
		} else {
			g.setColor(Color.BLACK);
		}
		g.drawRect(this.startX, this.startY, this.elementWidth, this.elementHeight);
		
		g.setColor(Color.BLACK);
		int hCharWidth = g.getFontMetrics().stringWidth(element) / 2;
		// The text is centred horizontally in the box, with its baseline 4 px above the box's
		// bottom edge.
		g.drawString(element, this.startX + (this.elementWidth / 2) - hCharWidth, this.startY + this.elementHeight - 4);
		
		// Undoes the lift so drawStack's next step of one box height starts from the unshifted
		// position.
		if (top && (index > 1)) {
			this.startY += 2;
		}
	}
	/**
	 * 
	 * @param g
	 * @return int yHeaderOffset
	 */
	private int drawElementDescription(Graphics2D g) {
		
		// Height the header takes above the stacks: with startX 10 and boxes 20 px high this is
		// 40.
		int yHeaderOffset = this.startX+ this.elementHeight + 10;
		
		int elementTextWidth = 30 + g.getFontMetrics().stringWidth(this.elementDescription);
		int idTextWidth = 30 + g.getFontMetrics().stringWidth(this.idDescription);
		// Both legend boxes share one width, 30 px more than the wider description.
		int maxWidth = Math.max(elementTextWidth, idTextWidth);
		g.setColor(Color.BLACK);
		g.drawRect(this.startX, this.startX, maxWidth, this.elementHeight);
		// Subtracting half the padded width and adding 15 back centres the bare text in the first
		// box, since the padding is 30 px.
		g.drawString(this.elementDescription, this.startX + (maxWidth / 2) - (elementTextWidth / 2) + 15, this.startX + this.elementHeight - 4);
		// Centres the id description on the second box, which starts maxWidth + 2 px to the right;
		// maxWidth / 2 is integer division done before multiplying by 3.
		g.drawString(this.idDescription, (int)(this.startX + (maxWidth / 2 * 3) - (idTextWidth * 0.5)) + 15, this.startX + this.elementHeight - 4);
		
		g.setColor(Color.RED);
		// This red frame is the legend for top elements, matching the colour drawElement uses.
		g.drawRect(this.startX + maxWidth + 2, this.startX, maxWidth, this.elementHeight);
		g.setColor(Color.BLACK);
		
		if (!this.message.isEmpty()) {
			g.drawString(this.message,this.startX, this.startX + (2* this.elementHeight) - 4 + 10);
			// The message line adds its height to the header offset so the preferred height leaves
			// room for it.
			yHeaderOffset += this.elementHeight - 4 + g.getFont().getSize();
		}
		
		return yHeaderOffset;
	}
	
	/**
	 * Get the vertical coordinate of the last pushed element.
	 * @return
	 */
	public int getLastModifiedElementVerticalPosition(){
		return this.lastModifiedElementVerticalPosition;
	}
	
	/**
	 * Get the horizontal coordinate of the last pushed element.
	 * @return
	 */
	public int getLastModifiedElementHorizontalPosition(){
		return this.lastModifiedElementHorizontalPosition;
	}
	
	/**
	 * Set a String to estimate the frame width, dependend on the length
	 * of this string.
	 * @param s
	 */
	public void setStringToEstimateWidth(String s){
		this.stringToEstimateWidth = s;
	}
	
	@Override
	public Dimension getPreferredScrollableViewportSize() {

		return this.getPreferredSize();
	}
	
	@Override
	public int getScrollableUnitIncrement(final Rectangle visibleRect, final int orientation, final int direction) {

		if (orientation == SwingConstants.HORIZONTAL) {
			// One scroll step moves by one box width or one box height.
			return this.elementWidth;
		}
		return this.elementHeight;
	}
	
	@Override
	public int getScrollableBlockIncrement(final Rectangle visibleRect, final int orientation, final int direction) {

		if (orientation == SwingConstants.HORIZONTAL) {
			// A block step moves one view less one box, so one box of the previous view stays
			// visible.
			return visibleRect.width - this.elementWidth;
		}
		return visibleRect.height - this.elementHeight;
	}
	
	@Override
	public boolean getScrollableTracksViewportWidth() {

		// Not tracking the viewport lets the panel keep its own preferred size, so scroll bars
		// appear once drawStack makes it larger than the view.
		return false;
	}
	
	@Override
	public boolean getScrollableTracksViewportHeight() {

		return false;
	}
	
	private List<List<String>> stacks;
	/**
	 * These starting values matter only for scroll increments before the first paint; drawStack
	 * overwrites both.
	 */
	private int elementWidth = 15;
	private int elementHeight = 20;
	/**
	 * Drawing cursor shared by drawStack, drawElement and drawElementDescription; only meaningful
	 * during a paint.
	 */
	private int startX;
	private int startY;
	private int lastModifiedElementVerticalPosition;
	private int lastModifiedElementHorizontalPosition;
	private String elementDescription;
	private String idDescription;
	private String message;
	private String stringToEstimateWidth = "MM";
}
