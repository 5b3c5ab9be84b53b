package de.jallalio.atp.core.ui;

import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.Path2D;

/**
 * Helpers for colors and shapes of the UI components.
 */
public final class Utilities {

    private Utilities() {
    }

    /**
     * Derives a color by changing its hue, saturation and brightness.
     * Saturation and brightness are kept within 0 and 1, the alpha value stays.
     *
     * @param color the base color
     * @param dHue change of the hue
     * @param dSaturation change of the saturation
     * @param dBrightness change of the brightness
     * @return the derived color
     */
    public static Color deriveColorHSB(Color color, float dHue, float dSaturation, float dBrightness) {
        float[] hsb = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null);
        float saturation = Math.min(1f, Math.max(0f, hsb[1] + dSaturation));
        float brightness = Math.min(1f, Math.max(0f, hsb[2] + dBrightness));
        Color derived = Color.getHSBColor(hsb[0] + dHue, saturation, brightness);
        return deriveColorAlpha(derived, color.getAlpha());
    }

    /**
     * Returns the color with the given alpha value.
     *
     * @param color the base color
     * @param alpha the alpha value, 0 to 255
     * @return the color with the alpha value
     */
    public static Color deriveColorAlpha(Color color, int alpha) {
        return new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
    }

    /**
     * Returns the outline of a rectangle with rounded corners.
     *
     * @param x left edge
     * @param y upper edge
     * @param w width
     * @param h height
     * @param radius radius of the upper left, lower left, lower right and upper right corner
     * @return the outline
     */
    public static Shape getBorderPath(int x, int y, int w, int h, int[] radius) {
        Path2D.Float path = new Path2D.Float();
        path.moveTo(x, y + radius[0]);
        path.lineTo(x, y + h - radius[1]);
        path.quadTo(x, y + h, x + radius[1], y + h);
        path.lineTo(x + w - radius[2], y + h);
        path.quadTo(x + w, y + h, x + w, y + h - radius[2]);
        path.lineTo(x + w, y + radius[3]);
        path.quadTo(x + w, y, x + w - radius[3], y);
        path.lineTo(x + radius[0], y);
        path.quadTo(x, y, x, y + radius[0]);
        path.closePath();
        return path;
    }
}
