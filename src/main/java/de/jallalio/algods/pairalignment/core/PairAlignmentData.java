package de.jallalio.algods.pairalignment.core;

import de.jallalio.atp.core.annotations.CourseAPI;

@CourseAPI
public class PairAlignmentData {

    public static final char GAPSYMBOL = '_'; // must not be longer than one char, must not be a letter!

    private String horizontalSequence;
    private String verticalSequence;
    private int matchScore;
    private int mismatchScore;
    private int gapScore;

    public PairAlignmentData(String horizontalSequence, String verticalSequence,
            int match, int mismatch, int gap) {
        this.horizontalSequence = horizontalSequence;
        this.verticalSequence = verticalSequence;
        this.matchScore = match;
        this.mismatchScore = mismatch;
        this.gapScore = gap;
    }

    /**
     * Get the horizontal sequence.
     *
     * @return horizontal sequence
     */
    public String getHorizontalSequence() {
        return this.horizontalSequence;
    }

    /**
     * Set the horizontal sequence.
     *
     * @param horizontalSequence new horizontal sequence
     */
    public void setHorizontalSequence(String horizontalSequence) {
        this.horizontalSequence = horizontalSequence;
    }

    /**
     * Get vertical sequence.
     *
     * @return vertical sequence
     */
    public String getVerticalSequence() {
        return this.verticalSequence;
    }

    /**
     * Set vertical sequence.
     * @param verticalSequence new vertical sequence
     */
    public void setVerticalSequence(String verticalSequence) {
        this.verticalSequence = verticalSequence;
    }

    /**
     * Get match score.
     * @return match score
     */
    public int getMatchScore() {
        return this.matchScore;
    }

    public void setMatchScore(int match) {
        this.matchScore = match;
    }

    public int getMismatchScore() {
        return mismatchScore;
    }

    public void setMismatchScore(int mismatch) {
        this.mismatchScore = mismatch;
    }

    public int getGapScore() {
        return gapScore;
    }

    public void setGapScore(int gap) {
        this.gapScore = gap;
    }

    public char[] getHorizontalSequenceAsArray() {
        return (GAPSYMBOL + this.horizontalSequence).toCharArray();
    }

    public char[] getVerticalSequenceAsArray() {
        return (GAPSYMBOL +  this.verticalSequence).toCharArray();
    }
}
