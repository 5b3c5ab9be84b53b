package de.jallalio.algods.pythagoras.core;

import de.jallalio.atp.core.annotations.CourseAPI;

/**
 * A point of the Pythagoras tree, in fractions of the drawing area.
 */
@CourseAPI
public class PythagorasTreePointDouble {

    private final double x;
    private final double y;

    public PythagorasTreePointDouble(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
