package de.jallalio.atp.core.ui;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * A panel whose background is painted with rounded corners.
 */
public class RoundedPanel extends JPanel {

    private final int[] radius;

    /**
     * Creates a panel with individual radius for each corner.
     *
     * @param upperLeftRadius The radius of the upper left corner.
     * @param lowerLeftRadius The radius of the lower left corner.
     * @param lowerRightRadius The radius of the lower right corner.
     * @param upperRightRadius The radius of the upper right corner.
     */
    public RoundedPanel(int upperLeftRadius, int lowerLeftRadius,
            int lowerRightRadius, int upperRightRadius) {
        radius = new int[] {upperLeftRadius, lowerLeftRadius, lowerRightRadius, upperRightRadius};
        setOpaque(false);
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(getBackground());
        g2.fill(Utilities.getBorderPath(0, 0, getWidth() - 1, getHeight() - 1, radius));
        g2.dispose();
    }
}
