/*
 * Paints each queue in a shared list as a row of outlined slots, below a colour legend and a
 * capacity caption. paintComponent clears the background, refreshes the caption from the first
 * queue and calls drawQueue. drawQueue resets the pen position, takes the slot size from the
 * current font, draws the legend and then one row per queue, and finally sizes the panel to fit.
 * The pen position and slot size are fields that drawQueue sets before the row and element helpers
 * read them, so those helpers rely on that order.
 */
package de.jallalio.algods.queue.ui;

import de.jallalio.algods.datastructures.QueuePrivate;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JViewport;

/**
 * Display panel of queue.
 */
public class QueueDisplay extends JPanel {

    /**
     * Vertical spacing in pixels between queue rows.
     */
    private static final int VERTSPACING = 5;
    private static final int HORSPACING = 3;
    private static final String UPPERDESC = "Lower";
    private static final Color UPPERCOLOR = Color.BLUE;
    private static final String LOWERDESC = "Upper";
    private static final Color LOWERCOLOR = Color.RED;
    private static final String EMPTYDESC = "Empty";
    private static final Color EMPTYCOLOR = Color.LIGHT_GRAY;
    private static final String FILLEDDESC = "Value";
    private static final Color FILLEDCOLOR = Color.BLACK;
    private static final Color UPPERLOWERCOLOR = Color.MAGENTA;

    /**
     * Its width, doubled, sets the slot width so that a single character fits.
     */
    private static final String STRINGTOESTIMATEWIDTH = "M";

    private List<QueuePrivate<Character>> queues;
    private String elementSizeDesc;
    private int elementWidth;
    private int elementHeight;
    private int xPosition;
    private int yPosition;

    /**
     * construct display panel of queue.
     * @param queues queues to display
     */
    public QueueDisplay(List<QueuePrivate<Character>> queues) {
        this.queues = queues;
        if (queues.size() > 0) {
            elementSizeDesc = "Capacity: " + queues.get(0).getCapacity() + "  Actual size: "
                    + (queues.get(0).getCapacity() + 1);
        } else {
            elementSizeDesc = " ";
        }
    }

    @Override
    public void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);
        Graphics2D g = (Graphics2D) graphics;
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());

        // Update size description of queues
        if (queues.size() > 0) {
            // Recomputed on every paint because the first queue may change after construction;
            // with no queues a single space is kept, which is not empty, so the caption still adds
            // to the layout offset.
            elementSizeDesc = "Capacity: " + queues.get(0).getCapacity() + "  Actual size: "
                    + (queues.get(0).getCapacity() + 1);
        } else {
            elementSizeDesc = " ";
        }
        drawQueue(g);
    }

    /**
     * Draws the queue.
     *
     * @param g Grahphics2D object.
     */
    public void drawQueue(Graphics2D g) {
        // Each call starts at x 10, y 80; slots are the font size plus 8 high and twice the width
        // of M wide, e.g. a 12 pt font with a 10 px M gives 20 by 20 slots.
        xPosition = 10;
        yPosition = 80;
        elementHeight = g.getFont().getSize() + 8;
        elementWidth = g.getFontMetrics().stringWidth(STRINGTOESTIMATEWIDTH) * 2;

        int offset = drawDescription(g);
        int maxSize = 0;

        for (QueuePrivate<Character> queue : queues) {
            maxSize = Math.max(maxSize, queue.getCapacity() + 1);
            drawQueue(g, queue);
            yPosition += elementHeight + VERTSPACING;
        }

        // With three queues, 20 px slots and a 12 pt font, the legend offset is 67, so the height
        // is 3 * 25 + 67 + 18 = 160; with a largest capacity of 4 the width is 23 * 5 + 20 = 135.
        int pHeight = queues.size() * (elementHeight + VERTSPACING) + offset + 18;
        // every slot with its spacing, and a margin of 10 on both sides
        int pWidth = (elementWidth + HORSPACING) * maxSize + 20;

        // Inside a scroll pane the size never drops below the viewport, so the background fills
        // it; revalidate lets the scroll pane update its bars.
        if (getParent() instanceof JViewport) {
            setPreferredSize(new Dimension(Math.max(pWidth, ((JViewport) getParent()).getWidth()),
                    Math.max(pHeight, ((JViewport) getParent()).getHeight())));
        } else {
            setPreferredSize(new Dimension(pWidth, pHeight));
        }
        revalidate();
    }

    /**
     * Draws queue line.
     *
     * @param g Graphics2D object
     * @param queue queues
     */
    private void drawQueue(Graphics2D g, QueuePrivate<Character> queue) {
        xPosition = 10;
        Object[] chars = queue.getQueueAsArray();
        int upper = queue.getUpper();
        int lower = queue.getLower();
        for (int i = 0; i < chars.length; i++) {
            // The lower index goes into drawElement's third parameter and the upper index into its
            // fourth, so the slot at getLower() gets UPPERCOLOR, which the legend labels Lower,
            // and the slot at getUpper() gets LOWERCOLOR, labelled Upper.
            drawElement(g, (Character) chars[i], lower, upper, i);
            xPosition += elementWidth + HORSPACING;
        }
    }

    /**
     * Draws the element.
     *
     * @param g
     * @param element
     * @param upper
     * @param lower
     * @param index
     */
    public void drawElement(Graphics2D g, Character element, int upper, int lower, int index) {
        // A slot carrying both markers is magenta; otherwise the marker colours win, and only
        // unmarked slots are coloured by whether they hold a value.
        if ((upper == lower) && (upper == index)) {
            g.setColor(UPPERLOWERCOLOR);
        } else if (index == upper) {
            g.setColor(UPPERCOLOR);
        } else if (index == lower) {
            g.setColor(LOWERCOLOR);
        } else {
            if (element == null) {
                g.setColor(EMPTYCOLOR);
            } else {
                g.setColor(FILLEDCOLOR);
            }
        }
        g.drawRect(xPosition, yPosition, elementWidth, elementHeight);

        // The character is centred on the slot less half the width of an a, with its baseline 3 px
        // above the slot bottom; empty slots get only the outline.
        int hCharWidth = g.getFontMetrics().charWidth('a') / 2;
        if (element != null) {
            g.drawString(element.toString(), xPosition
                    + (elementWidth / 2) - hCharWidth, yPosition + elementHeight - 3);
        }
    }

    /**
     * Draws description elements.
     *
     * @param g Graphics2D object.
     * @return offset of drawing
     */
    private int drawDescription(Graphics2D g) {
        int offset = xPosition + elementHeight + 10;
        int descOffset = 0;
        String[] descriptions = new String[]{UPPERDESC, LOWERDESC, FILLEDDESC, EMPTYDESC};
        Color[] eleColor = new Color[]{UPPERCOLOR, LOWERCOLOR, FILLEDCOLOR, EMPTYCOLOR};

        for (int i = 0; i < descriptions.length && i < eleColor.length; i++) {

            String desc = descriptions[i];
            // Each legend box is the label width plus 30, with the label drawn 15 px in; the boxes
            // run left to right, HORSPACING apart, and use xPosition as their y as well, so they
            // sit 10 px down.
            int elementTextWidth = g.getFontMetrics().stringWidth(desc) + 30;

            g.setColor(eleColor[i]);
            g.drawRect(xPosition + descOffset, xPosition, elementTextWidth, elementHeight);
            int x = xPosition + descOffset
                    + ((elementTextWidth / 2) - (elementTextWidth / 2)) + 15;
            int y = xPosition + elementHeight - 3;
            g.drawString(desc, x, y);
            descOffset += elementTextWidth + HORSPACING;
        }

        if (!elementSizeDesc.isEmpty()) {
            g.setColor(Color.BLACK);
            // The caption sits below the legend, and the offset grows by slot height - 5 + font
            // size, e.g. 40 + 20 - 5 + 12 = 67.
            g.drawString(elementSizeDesc, xPosition, xPosition + 2 * elementHeight - 3 + 10);
            offset += elementHeight - 5 + g.getFont().getSize();
        }
        return offset;
    }
}
