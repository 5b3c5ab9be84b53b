package de.jallalio.algods.pairalignment.ref;

import de.jallalio.algods.pairalignment.core.BacktrackingPath;
import de.jallalio.algods.pairalignment.core.PairAlignmentData;
import de.jallalio.algods.pairalignment.core.PairAlignmentElement;
import de.jallalio.algods.pairalignment.core.PairAlignmentPrivateServiceProvider;
import de.jallalio.atp.core.annotations.ServiceImplementation;

/**
 * Reference implementation of the pair alignment module.
 *
 */
@ServiceImplementation(
        id = "de.jallalio.algo.pairalignment.ref.PairAlignmentReferenceImplementation", 
        name = "Reference implementation", 
        position = 0
)
public class PairAlignmentReferenceImplementation extends PairAlignmentPrivateServiceProvider {
    
    @Override
    protected PairAlignmentElement[][] fillAlignmentTable(PairAlignmentData alignment) {
        final char[] hSeq = alignment.getHorizontalSequenceAsArray();
        final char[] vSeq = alignment.getVerticalSequenceAsArray();
        PairAlignmentElement[][] table = new PairAlignmentElement[hSeq.length][vSeq.length];
        // Initialize the element in upper left corner [0][0]
        table[0][0] = new PairAlignmentElement(0); 
        /*
               col       0   1   2   3
             row row 0   _   C   C   A
               0     1   A
               1     2   A
               2     3   C
               3     4   T
        */   
        // Initialize the first column
        for(int i = 1; i < table.length; i++) {
            final int value = table[i - 1][0].getValue() + getScore(hSeq[i], '_', alignment);
            final PairAlignmentElement element = new PairAlignmentElement(value);
            element.setIsDerivedFromTop(true);
            table[i][0] = element;
        }
        // Initialize the first row
        for(int i = 1; i < table[0].length; i++) {
            final int value = table[0][i - 1].getValue() + getScore(vSeq[i], '_', alignment);
            final PairAlignmentElement element = new PairAlignmentElement(value);
            element.setIsDerivedFromLeft(true);
            table[0][i] = element;
        } /* Matrix should look like this (if MatchScore = 0, MissmatchScore = 1 and GapScore = 1) :
        
                col          0  1  2  3
               row     ----------------
                0      |0  1  2  3
                1      |1       
                2      |2     
                3      |3     
        */
        // Initialize the rest of the matrix
        for(int i = 1; i < table.length; i++) {
            for(int j = 1; j < table[i].length; j++) {
                final int upper = table[i - 1][j].getValue() + getScore(hSeq[i], '_', alignment);
                final int left = table[i][j - 1].getValue() + getScore(vSeq[j], '_', alignment);
                final int diag = table[i - 1][j - 1].getValue() + getScore(hSeq[i], vSeq[j], alignment);
                final int min = Math.min(Math.min(upper, left), diag); 
                final PairAlignmentElement element = new PairAlignmentElement(min);
                // Set dependencies of the new element with the old ones
                if(upper == min)
                    element.setIsDerivedFromTop(true);
                if(left == min)
                    element.setIsDerivedFromLeft(true);
                if(diag == min)
                    element.setIsDerivedFromTopLeft(true);
                //Set the element in the matrix
                table[i][j] = element;
            }
        }
        return table;
    }
    
    @Override
    protected int getScore(char seq_i, char seq_j, PairAlignmentData alignment) {
        if(seq_i == '_' || seq_j == '_') {
            if(seq_i == seq_j) {
                // NucleotideSequence both have the value '_'
                return alignment.getMatchScore();
            }
            // Return the gap costs
            return alignment.getGapScore();
        }
        if(seq_i == seq_j)
            return alignment.getMatchScore();
        return alignment.getMismatchScore();
    }
    
    @Override
    protected void backtracking(int row, int column, PairAlignmentData data, 
    		PairAlignmentElement[][] table, BacktrackingPath path) {
        final PairAlignmentElement tableCell = table[row][column];
        path.putPosition(row, column, tableCell.getValue(), 
        		data.getHorizontalSequenceAsArray()[row], data.getVerticalSequenceAsArray()[column]);

        if (row == 0 && column == 0) {
            // case: Last entry in the table was found (upper left corner found)
            path.createAlignment();
            path.popPosition();
            return;
        }
        
        // do not remove the row > 0 and column > 0 checks since we need to ensure that
        // we do not exceed the table cells
        if(tableCell.isDerivedFromTop() && row > 0) {
            //Go in top direction
             backtracking(row - 1, column, data, table, path);
        }
        if(tableCell.isDerivedFromTopLeft() && row > 0 && column > 0) {
            //Go in diagonal towards top left
            backtracking(row - 1, column - 1, data, table, path);
        }
        if(tableCell.isDerivedFromLeft() && column > 0) {
            //Go in left direction
            backtracking(row, column - 1, data, table, path);
        }
        
        path.popPosition();
    }
    
}
