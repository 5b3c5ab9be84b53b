package de.jallalio.algods.pairalignment.core;

import de.jallalio.atp.core.annotations.CourseAPI;

@CourseAPI
public class BacktrackingElement {

    public static final int DERIVED_FROM_TOP = 0;
    public static final int DERIVED_FROM_TOP_LEFT = 1;
    public static final int DERIVED_FROM_LEFT = 2;

    /**
     * Index in vertical dimension of the score matrix.
     */
    private int verticalIndex;

    /**
     * Index in horizontal dimension of the score matrix.
     */
    private int horizontalIndex;
    
    /**
     * Denotes the parent of this element in the backtracking path.
     * 
     * The parent may be the element on the top, top-left or on the left
     * of this index.
     */
    private int derivedFrom = -1;

    /**
     * The score related to this element.
     */
    private int score;

    private char verticalNucleotide;
    private char horizontalNucleotide;

    /**
     * Constructor for this class.
     * 
     * @param verticalIndex index in vertical dimension of score table
     * @param horizontalIndex index in horizontal dimension of score table
     * @param score score for the table element at this indices
     */
    public BacktrackingElement(int verticalIndex, int horizontalIndex, int score, char verticalNucleotide, char horizontalNucleotide) {
        this.verticalIndex = verticalIndex;
        this.horizontalIndex = horizontalIndex;
        this.score = score;
        this.verticalNucleotide = verticalNucleotide;
        this.horizontalNucleotide = horizontalNucleotide;
    }
    
    /**
     * Constructor for this class.
     * 
     * @param verticalIndex index in vertical dimension of score table
     * @param horizontalIndex index in horizontal dimension of score table
     * @param derivedFrom specifies if this element is derived from top, top-left or left
     * @param score score for the table element at this indices
     */
    public BacktrackingElement(int verticalIndex, int horizontalIndex, int derivedFrom, int score, char verticalNucleotide, char horizontalNucleotide) {
        this(verticalIndex, horizontalIndex, score, verticalNucleotide, horizontalNucleotide);
        this.derivedFrom = derivedFrom;
    }

    /**
     * Get the index on the vertical dimension of the score matrix.
     * 
     * @return vertical index
     */
    public int getVerticalIndex() {
        return verticalIndex;
    }

    /**
     * Get the index on the horizontal dimension of the score matrix.
     * 
     * @return horizontal index
     */
    public int getHorizontalIndex() {
        return horizontalIndex;
    }
    
    /**
     * Get the score for this backtracking element.
     * 
     * @return score
     */
    public int getScore() {
        return score;
    }
    
    public char getVerticalNucleotide() {
        return verticalNucleotide;
    }

    public char getHorizontalNucleotide() {
        return horizontalNucleotide;
    }
    
    /**
     * Specifies from where this element is derived of.
     * 
     * @return 0 if this element is derived from top, 1 if it derived from top-left
     *         and 2 if it is derived from left.
     */
    public int getDerivedFrom() {
        return derivedFrom;
    }
    
    /**
     * Set the parent element of this backtracking element.
     * 
     * @param derivedFrom marks the parent position
     */
    public void setDerivedFrom(int derivedFrom) {
        if (derivedFrom < 0 || derivedFrom > 2) {
            return;
        }
        this.derivedFrom = derivedFrom;
    }
    
    /**
     * Checks if this element is derived from the element on top.
     * 
     * @return true if derived from top, false otherwise
     */
    public boolean isDerivedFromTop() {
        return (derivedFrom == DERIVED_FROM_TOP);
    }
    
    /**
     * Checks if this element is derived from the element on the top-left.
     * 
     * @return true if derived from top-left, false otherwise
     */
    public boolean isDerivedFromTopLeft() {
        return (derivedFrom == DERIVED_FROM_TOP_LEFT);
    }
    
    /**
     * Checks if this element is derived from the element on the left.
     * 
     * @return true if derived from left, false otherwise
     */
    public boolean isDerivedFromLeft() {
        return (derivedFrom == DERIVED_FROM_LEFT);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + verticalIndex;
        result = prime * result + horizontalIndex;
        result = prime * result + derivedFrom;
        result = prime * result + score;
        result = prime * result + verticalNucleotide;
        result = prime * result + horizontalNucleotide;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof BacktrackingElement))
            return false;
        BacktrackingElement other = (BacktrackingElement) obj;
        return verticalIndex == other.verticalIndex
                && horizontalIndex == other.horizontalIndex
                && derivedFrom == other.derivedFrom
                && score == other.score
                && verticalNucleotide == other.verticalNucleotide
                && horizontalNucleotide == other.horizontalNucleotide;
    }
}
