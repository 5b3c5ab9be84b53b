/*
 * Wraps one int as a sortable, copyable element whose order, equality and hash all depend on that
 * value alone.
 */
package de.jallalio.algods.sortcompare.core;

import de.jallalio.atp.core.annotations.CourseAPI;
import de.jallalio.atp.core.automation.DeepCopy;

/**
 * Element that can be sorted.
 *
 */
@CourseAPI
public class SortCompareElement implements Comparable<SortCompareElement>, DeepCopy<SortCompareElement> {

    private int value;

    public SortCompareElement(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Strictly smaller only; equal values give false.
     */
    public boolean minor(SortCompareElement other) {
        return value < other.getValue();
    }

    @Override
    public SortCompareElement getCopy() {
        // The copy equals the original but is a separate object.
        return new SortCompareElement(value);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(SortCompareElement element) {
        // The sign of the difference gives the order; for example, 3 against 7 yields -4.
        return value - element.value;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 1721;
        int result = 1;
        // Gives 1721 + value, so equal values hash alike, as equals requires.
        result = prime * result + value;

        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // instanceof also admits subclasses, which compare by value too.
        if (!(obj instanceof SortCompareElement)) {
            return false;
        }
        SortCompareElement other = (SortCompareElement) obj;
        if (value != other.value) {
            return false;
        }
        return true;
    }
}
