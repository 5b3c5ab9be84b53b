package de.jallalio.atp.core.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

/**
 * A rounded border with a title bar on top, painted as a gradient and holding the title.
 */
public class RoundedTitleBorder extends RoundedBorder {

    private static final int TITLE_PADDING = 4;

    private final String title;
    private final Color gradient1;
    private final Color gradient2;

    /**
     * Creates the border.
     *
     * @param title the title
     * @param gradient1 upper color of the title bar
     * @param gradient2 lower color of the title bar
     * @param upperLeftRadius The radius of the upper left corner.
     * @param lowerLeftRadius The radius of the lower left corner.
     * @param lowerRightRadius The radius of the lower right corner.
     * @param upperRightRadius The radius of the upper right corner.
     */
    public RoundedTitleBorder(String title, Color gradient1, Color gradient2, int upperLeftRadius,
            int lowerLeftRadius, int lowerRightRadius, int upperRightRadius) {
        super(upperLeftRadius, lowerLeftRadius, lowerRightRadius, upperRightRadius);
        this.title = title;
        this.gradient1 = gradient1;
        this.gradient2 = gradient2;
    }

    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
        super.getBorderInsets(c, insets);
        insets.top = getTitleHeight(c);
        return insets;
    }

    private int getTitleHeight(Component c) {
        return c.getFontMetrics(c.getFont()).getHeight() + 2 * TITLE_PADDING;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        int titleHeight = getTitleHeight(c);
        int[] radius = getRadius();
        g2.setPaint(new GradientPaint(x, y, gradient1, x, y + titleHeight, gradient2));
        g2.fill(Utilities.getBorderPath(x, y, width - 1, titleHeight,
                new int[] {radius[0], 0, 0, radius[3]}));
        g2.setColor(c.getForeground());
        g2.setFont(c.getFont());
        FontMetrics fm = g2.getFontMetrics();
        g2.drawString(title, x + TITLE_PADDING + radius[0], y + TITLE_PADDING + fm.getAscent());
        g2.dispose();
        super.paintBorder(c, g, x, y, width, height);
    }
}
