package de.jallalio.algods.hanoi.core;

import de.jallalio.atp.core.annotations.CourseAPI;

import java.awt.Color;

/**
 * A rectangle with a colour that can be painted: the common base of towers and rings.
 * Position and size are usually fractions of the drawing area, but any value is kept.
 */
@CourseAPI
public class PaintableRect {

    private double x;
    private double y;
    private double width;
    private double height;
    private Color color;

    /**
     * @param x left border
     * @param y upper border
     * @param width width
     * @param height height
     * @param color the color of the rectangle
     */
    public PaintableRect(double x, double y, double width, double height, Color color) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.color = color;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }
}
