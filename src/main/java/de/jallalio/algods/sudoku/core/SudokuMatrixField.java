package de.jallalio.algods.sudoku.core;

import de.jallalio.atp.core.annotations.CourseAPI;

@CourseAPI
public class SudokuMatrixField {
    
    private int originalValue;
    private int derivedValue;
    
    /**
     * Constructor.
     * @param originalValue
     *  a single field how has the possible values 1 - 9
     */
    public SudokuMatrixField(final int originalValue) {
        
        // the filed has a wrong initial value
        if (originalValue < 1 || originalValue > Constants.DIMENSION) {
            this.originalValue = 0;
        } else {
            this.originalValue = originalValue;
        }
        
    }
    
    /**
     * Constructor.
     * @param originalValue
     *  a single field how has the possible values 1 - 9
     * @param derivedValue
     * the derived value
     */
    public SudokuMatrixField(final int originalValue, final int derivedValue) {
        
        // the filed has a wrong initial value
        if (originalValue < 1 || originalValue > Constants.DIMENSION) {
            this.originalValue = 0;
        } else {
            this.originalValue = originalValue;
        }
        
        if (derivedValue < 1 || derivedValue > Constants.DIMENSION) {
            this.derivedValue = 0;
        } else {
            this.derivedValue = derivedValue;
        }
        
    }
    
    /**
     * Get the original value of the field.
     * @return the field's initial value
     */
    public int getOriginalValue() {
        return originalValue;
    }
    
    /**
     * Get the derived value of the field.
     * @return the field's new value
     */
    public int getDerivedValue() {
        return derivedValue;
    }
    
    /**
     * Set the current value of the field.
     * @param derivedValue the new value
     */
    public void setDerivedValue(final int derivedValue) {
        this.derivedValue = derivedValue;
    }
    
    @Override
    public String toString() {
        
        if (isOriginalValue()) {
            return  "" + originalValue;
        }
        
        return "" + derivedValue;
    }
    
    /**
     * Check if the value of this field is part of the original matrix.
     * @return true if the value is original
     */
    public boolean isOriginalValue() {
        if (originalValue > 0) {
            return true;
        }
        
        return false;
    }
}
