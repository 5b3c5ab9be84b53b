/*
 * Models a peg as a paintable rectangle holding a stack of rings, where the last list element is
 * the top ring. addRing and removeTopRing enforce the rule that each ring lies on a strictly wider
 * one, and Ring.move uses them as a pair. Equality, hashing and ordering depend only on the ring
 * list, not on position or colour. getCopy makes a deep copy, and the ring-accessing methods are
 * synchronized on the tower.
 */
package de.jallalio.algods.hanoi.core;

import de.jallalio.atp.core.annotations.CourseAPI;
import de.jallalio.atp.core.automation.DeepCopy;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * A Tower is one of the three legs the rings are moving to to solve the
 * Tower of Hanoi problem. A tower contains a list of Rings and its own
 * position and measures on the user interface.
 *
 */
@CourseAPI
public class Tower extends PaintableRect implements Comparable<Tower>, DeepCopy<Tower> {

    
    /**
     * Index 0 is the bottom ring and the last index is the top; the list is created once and never
     * replaced.
     */
    private final List<Ring> rings = new ArrayList<Ring>();
    
    /**
     * The tower is made using a rectangle by the graphic library.
     * @param x double between 0 and 1 (0=left border 1=right border)
     * @param y double between 0 and 1 (top-border the same)
     * @param width double between 0 and 1 (0=zero-extent 1=width of all windows)
     * @param height double between 0 and 1 (same extent as width)
     * @param color the color of the tower
     */
    public Tower(double x, double y, double width, double height, Color color) {
        super(x, y, width, height, color);
    }
    
    /**
     * The method adds the Ring ring at the top to the list of rings IN the
     * tower. It checks if the ring fits. See the Ring.move method documentation for
     * the checking rules for fitting.
     * @param ring Ring parameter is the ring being added to the rings list.
     * @return true if the ring was added
     **/
    public synchronized boolean addRing(Ring ring) {
        // Equal widths are refused too: on a top ring of width 0.145, a 0.0875 ring is accepted
        // but another 0.145 ring is not.
        if (!rings.isEmpty() // ring tower is not empty
                && !(rings.get(rings.size()-1).getWidth() > ring.getWidth())) {
            return false; // top ring is not wider than new ring
        }
        rings.add(ring);
        return true;
    }
    
    /**
     * The method returns a list of rings in this tower.
     * @return rings List of rings in this tower.
     **/
    public synchronized List<Ring> getRings() {
        // Returns the live list, not a copy; rings added through it are not checked against the
        // width rule in addRing.
        return rings;
    }
    
    public synchronized Ring getTopRing() {
        if (rings.isEmpty()) {
            // An empty tower yields null, which moveRing checks for.
            return null;
        }
        return rings.get(rings.size()-1);
    }
    
    public synchronized int getRingCount() {
        return rings.size();
    }
    
    /**
     * The method removes the Ring ring at the top of the list of rings IN the tower.
     * @param ring Ring parameter is the ring being taken from the rings list.
     * @return true if the ring was the top ring and has been removed
     **/
    public synchronized boolean removeTopRing(Ring ring) {
        // Only the top ring may leave; asking for any other ring, or asking an empty tower,
        // returns false and changes nothing.
        if (!this.rings.isEmpty()
                && ring.equals(rings.get(rings.size()-1))) {
            this.rings.remove(ring);
            return true;
        }
        return false;
    }
    
    @Override
    public synchronized Tower getCopy() {
        Tower t = new Tower(this.getX(), this.getY(), this.getWidth(), this.getHeight(), this.getColor());
        for (DeepCopy<Ring> r : rings) {
            // Each ring is copied as well, so later moves on the original do not show up in the
            // copy.
            t.rings.add(r.getCopy());
        }
        return t;
    }

    /**
     * This method compares this Tower T1 to another. If the rings stored in T1
     * more than the rings stored in the other Tower it is bigger. Also if T1 has the
     * same rings and the same rings order then both Towers are considered as equal.
     * @param o The other tower to compare with
     * @return a negative value if the other tower has more rings than this tower, 0 if the towers
     * are equal or have the same ring count and a positive value if this tower has more rings
     */
    @Override
    public int compareTo(Tower o) {
        // Towers with equal ring lists compare as 0; otherwise only the counts matter, so two
        // different towers with 2 rings each also compare as 0, and 1 ring against 3 gives a
        // negative result.
        if (this.equals(o))
            return 0;
        return Integer.valueOf(this.rings.size()).compareTo(o.rings.size());
    }

    @Override
    public int hashCode() {
        // The hash depends only on the rings, so it changes whenever a ring is added or removed; a
        // tower must not sit in a hash-based collection while its rings move.
        final int prime = 389;
        int result = 1;
        result = prime * result
                + ((rings == null) ? 0 : rings.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // Two empty towers at different positions are equal, since only the ring lists are
        // compared.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof Tower))
            return false;
        Tower other = (Tower) obj;
        if (rings == null) {
            if (other.rings != null)
                return false;
        } else if (!rings.equals(other.rings))
            return false;
        return true;
    }

}
