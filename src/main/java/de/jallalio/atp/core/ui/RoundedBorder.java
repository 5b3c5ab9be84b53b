package de.jallalio.atp.core.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.util.Arrays;

import javax.swing.border.Border;

/**
 * A border that has rounded corners.
 */
public class RoundedBorder implements Border {

    private int[] radius = {0, 0, 0, 0};

    /**
     * Creates a instance with a corner radius of 10.
     */
    public RoundedBorder() {
        this(10);
    }

    /**
     * Creates a RoundedBorder with the given radius for the two upper corners
     * and square lower corners.
     *
     * @param cornerRadius
     *            The radius to use for each upper corner.
     */
    public RoundedBorder(int cornerRadius) {
        this(cornerRadius, 0, 0, cornerRadius);
    }

    /**
     * Creates a RoundedBorder with individual radius for each corner.
     *
     * @param upperLeftRadius
     *            The radius of the upper left corner.
     * @param lowerLeftRadius
     *            The radius of the lower left corner.
     * @param lowerRightRadius
     *            The radius of the lower right corner.
     * @param upperRightRadius
     *            The radius of the upper right corner.
     */
    public RoundedBorder(int upperLeftRadius, int lowerLeftRadius,
            int lowerRightRadius, int upperRightRadius) {
        radius[0] = upperLeftRadius;
        radius[1] = lowerLeftRadius;
        radius[2] = lowerRightRadius;
        radius[3] = upperRightRadius;
    }

    /**
     * Returns an array with four elements (one for each corner). The first
     * value of the array housed the value for the upper left corner,
     * the second value is for the lower left corner, the third value for the
     * lower right corner and the fourth value is for the upper right corner.
     *
     * @return An array with 4 values.
     */
    public int[] getRadius() {
        return Arrays.copyOf(radius, radius.length);
    }

    /**
     * Sets the radius for the corner with index given by place.
     * An index of 0 specifies the upper left corner, 1 the lower
     * left corner, 2 the lower right and 3 the upper right.
     *
     * @param place
     *            The index of the corner.
     * @param radius
     *            The radius for the corner.
     */
    public void setRadius(int place, int radius) {
        if (place >= 0 && place < this.radius.length) {
            this.radius[place] = radius;
        }
    }

    @Override
    public Insets getBorderInsets(Component c) {
        return getBorderInsets(c, new Insets(0, 0, 0, 0));
    }

    /**
     * Stores the calculated insets in the given instance and returns it.
     *
     * @param c
     *            The component for which this border insets value applies.
     * @param insets
     *            The instance in which the insets should be stored.
     * @return The given insets object.
     *
     * @see #getBorderInsets(Component) for further informations.
     */
    public Insets getBorderInsets(Component c, Insets insets) {
        insets.top = Math.max(radius[0], radius[3]) + 1;
        insets.bottom = Math.max(radius[1], radius[2]) + 1;
        insets.left = 1;
        insets.right = 1;

        return insets;
    }

    @Override
    public boolean isBorderOpaque() {
        return false;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width,
            int height) {

        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Color color = Utilities.deriveColorHSB(c.getBackground(), 0, 0, -0.3f);

        g2.setColor(Utilities.deriveColorAlpha(color, 40));
        g2.draw(Utilities.getBorderPath(x, y + 2, width - 1, height - 3, radius));

        g2.setColor(Utilities.deriveColorAlpha(color, 90));
        g2.draw(Utilities.getBorderPath(x, y + 1, width - 1, height - 2, radius));

        g2.setColor(Utilities.deriveColorAlpha(color, 255));

        g2.draw(Utilities.getBorderPath(x, y, width - 1, height - 1, radius));

        g2.dispose();
    }
}
