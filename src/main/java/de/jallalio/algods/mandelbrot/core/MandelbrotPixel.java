package de.jallalio.algods.mandelbrot.core;

import de.jallalio.atp.core.annotations.CourseAPI;

/**
 * One computed pixel of the Mandelbrot image: its position and the colour index
 * (the number of iterations).
 */
@CourseAPI
public class MandelbrotPixel {

    private final int x;
    private final int y;
    private final int colorId;

    public MandelbrotPixel(int x, int y, int colorId) {
        this.x = x;
        this.y = y;
        this.colorId = colorId;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getColorId() {
        return colorId;
    }
}
