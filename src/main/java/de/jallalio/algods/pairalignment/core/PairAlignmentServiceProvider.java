/*
 * Re-declares the three alignment hooks as abstract and keeps the inherited nucleotide filter, so
 * a subclass must supply table filling, scoring and backtracking while sequence cleaning stays as
 * the superclass defines it.
 */
package de.jallalio.algods.pairalignment.core;

import de.jallalio.atp.core.annotations.CourseAPI;

/**
 * Service Provider for a pair alignment module.
 * 
 */
@CourseAPI
public abstract class PairAlignmentServiceProvider
        extends PairAlignmentPrivateServiceProvider {
    @Override
    protected abstract PairAlignmentElement[][] fillAlignmentTable(
            PairAlignmentData alignment);

    @Override
    protected abstract int getScore(char seq_i, char seq_j,
            PairAlignmentData alignment);

    @Override
    protected abstract void backtracking(int row, int column, 
    		PairAlignmentData pad,
    		PairAlignmentElement[][] table, 
    		BacktrackingPath btPath);
    
    @Override
    protected char[] getFilteredNucleotids(String sequence) {
        // Delegates unchanged: a, c, g, t and underscore are uppercased and all other characters
        // are dropped, so "a_x" yields "A_".
        return super.getFilteredNucleotids(sequence);
    }
}
