package de.jallalio.algods.pairalignment.core;

import de.jallalio.atp.core.annotations.CourseAPI;

@CourseAPI
public class PairAlignmentElement {

    private int value = 0;
    private String displayValue;
    private boolean isValue = true;
    private boolean isDerivedFromTop = false;
    private boolean isDerivedFromTopLeft = false;
    private boolean isDerivedFromLeft = false;
    private boolean isSelected = false;

    public PairAlignmentElement(int value) {
        this.value = value;
        this.displayValue = value + "";
    }

    public PairAlignmentElement(String value) {
        this.value = 0;
        this.displayValue = value;
        this.isValue = false;
    }

    /**
     * Get internal value.
     *
     * @return value
     */
    public int getValue() {
        return this.value;
    }

    /**
     * Get the name to display in the UI.
     *
     * @return name which is displayed instead of value
     */
    public String getDisplayName() {
        return this.displayValue;
    }

    /**
     * Is set to true if element is derived from top.
     *
     * @return true if element is derived from top, false otherwise
     */
    public boolean isDerivedFromTop() {
        return this.isDerivedFromTop;
    }

    /**
     * Is set to true if element is derived from left.
     *
     * @return true if element is derived from left, false otherwise
     */
    public boolean isDerivedFromLeft() {
        return this.isDerivedFromLeft;
    }

    /**
     * Is set to true if element is derived from top + left.
     *
     * @return true if element is derived from top + left, false otherwise
     */
    public boolean isDerivedFromTopLeft() {
        return this.isDerivedFromTopLeft;
    }

    /**
     * Set to true if element is derived from top, false otherwise.
     */
    public void setIsDerivedFromTop(boolean derived) {
        this.isDerivedFromTop = derived;
    }

    /**
     * Set to true if element is derived from top + left, false otherwise.
     */
    public void setIsDerivedFromTopLeft(boolean derived) {
        this.isDerivedFromTopLeft = derived;
    }

    /**
     * Set to true if element is derived from left, false otherwise.
     */
    public void setIsDerivedFromLeft(boolean derived) {
        this.isDerivedFromLeft = derived;
    }

    /**
     * If the element is just a letter, isValue is false.
     *
     * @return true if this element has a numeric value attached
     */
    public boolean isValue() {
        return this.isValue;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    @Override
    public String toString() {
        return displayValue;
    }
}
