package de.jallalio.algods.pythagoras.core;

import de.jallalio.atp.core.annotations.CourseAPI;
import de.jallalio.atp.core.automation.DeepCopy;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One square of the Pythagoras tree: its colour and its four corners in outline order.
 */
@CourseAPI
public class PythagorasTreeBranch implements Comparable<PythagorasTreeBranch>, DeepCopy<PythagorasTreeBranch> {

    private final Color color;
    private final List<PythagorasTreePointDouble> polygon;

    public PythagorasTreeBranch(Color color, PythagorasTreePointDouble p1, PythagorasTreePointDouble p2,
            PythagorasTreePointDouble p3, PythagorasTreePointDouble p4) {
        this.color = color;
        this.polygon = Arrays.asList(p1, p2, p3, p4);
    }

    public Color getColor() {
        return color;
    }

    /**
     * @return the corners in the order they were given
     */
    public List<PythagorasTreePointDouble> getPolygon() {
        return new ArrayList<>(polygon);
    }

    @Override
    public PythagorasTreeBranch getCopy() {
        List<PythagorasTreePointDouble> p = new ArrayList<>();
        for (PythagorasTreePointDouble point : polygon) {
            p.add(new PythagorasTreePointDouble(point.getX(), point.getY()));
        }
        return new PythagorasTreeBranch(color, p.get(0), p.get(1), p.get(2), p.get(3));
    }

    /**
     * Orders branches from the bottom of the drawing area upwards, by their first corner.
     */
    @Override
    public int compareTo(PythagorasTreeBranch o) {
        return Double.compare(o.polygon.get(0).getY(), polygon.get(0).getY());
    }
}
