/*
 * A sortable item with a value, colour and label. Every comparison through minor or compareTo adds
 * to a SortRuntimeResult that is shared among the elements. getCopy gives the same value and
 * label, an equal-RGB colour and the same result object, so copies count into the same totals.
 * equals and hashCode cover all four fields.
 */
package de.jallalio.algods.sort.core;

import de.jallalio.atp.core.annotations.CourseAPI;
import de.jallalio.atp.core.automation.DeepCopy;

import java.awt.Color;

@CourseAPI
public class SortElement implements Comparable<SortElement>, DeepCopy<SortElement>{

    private Color color;
    private String label;
    private int value;
    private SortRuntimeResult runtimeResult;

    public SortElement(int value, String label, Color color, SortRuntimeResult runtimeResult) {
        this.color = color;
        this.label = label;
        this.value = value;
        this.runtimeResult = runtimeResult;
    }

    /**
     * Gets Color
     */
    public Color getColor() {
        return color;
    }

    /**
     * Gets Label
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets Label
     * 
     * @param label The label to be set
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Adds to Label
     * 
     * @param label The string to be added to the label
     */
    public void addLabel(String label) {
        // Appends to the current label, for example "[" plus "l" gives "[l"; the label markers in
        // SortPrivateServiceProvider rely on this.
        this.label += label;
    }

    /**
     * Adds to Label
     * 
     * @param label The string to be added to the label on the left side
     */
    public void addLabelLeft(String label) {
        this.label = label + this.label;
    }

    /**
     * Gets Value
     * 
     * @return The value
     */
    public int getValue()
    {
        return value;
    }

    /**
     * Strictly less than: equal values return false. Each call counts one compare.
     */
    public boolean minor(SortElement element) {
        runtimeResult.incrementCompares();
        return this.value < element.getValue();
    }

    @Override
    public SortElement getCopy() {
        // The colour is a new object, but the runtime result is the same shared instance, not a
        // copy.
        return new SortElement(this.value, this.label, new Color(this.color.getRGB()), this.runtimeResult);
    }

    @Override
    public int compareTo(SortElement element) {
        runtimeResult.incrementCompares();
        // Negative, zero or positive by value difference, for example 3 against 7 gives -4, and
        // each call counts one compare.
        return this.value - element.value;
    }

    @Override
    public int hashCode() {
        final int prime = 379;
        int result = 1;
        // Fields are mixed in a fixed order with the prime 379. The label is part of the hash, so
        // the hash changes whenever a label method changes it.
        result = prime * result + ((this.color == null) ? 0 : this.color.hashCode());
        result = prime * result + ((this.label == null) ? 0 : this.label.hashCode());
        result = prime * result + ((this.runtimeResult == null) ? 0 : this.runtimeResult.hashCode());
        result = prime * result + this.value;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj)
            return true;

        if(obj == null)
            return false;

        // Only SortElement instances can be equal; field comparison follows in memberEquals.
        if(!(obj instanceof SortElement))
            return false;

        SortElement other = (SortElement)obj;
        if(!memberEquals(other))
            return false;

        return true;
    }

    /**
     * Compares each field in a null-safe way: two null fields match, while a null field against a
     * non-null one does not.
     */
    private boolean memberEquals(SortElement other) {
        if(this.color == null) {
            if(other.color != null)
                return false;
        } else if(!this.color.equals(other.color))
            return false;
        if(this.label == null) {
            if(other.label != null)
                return false;
        } else if(!this.label.equals(other.label))
            return false;
        if(this.runtimeResult == null) {
            if(other.runtimeResult != null)
                return false;
        } else if(!this.runtimeResult.equals(other.runtimeResult))
            return false;
        if(this.value != other.value)
            return false;
        return true;
    }
}
