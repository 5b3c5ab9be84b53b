package de.jallalio.algods.pairalignment.core;

import de.jallalio.algods.pairalignment.ui.PairAlignmentDisplayProvider;
import de.jallalio.atp.core.annotations.ModuleDefinition;
import de.jallalio.atp.core.automation.ControlData;
import de.jallalio.atp.core.main.AlgorithmServiceProvider;

import java.security.InvalidParameterException;
import java.util.List;

/**
 * Service Provider for a pair alignment module. Provides methods to process a
 * complete control cycle.
 *
 */
@ModuleDefinition(
        id = PairAlignmentPrivateServiceProvider.MODULE_ID, 
        name = "Global Alignment", 
        category = "Dynamic Programming",
        entrypoint = PairAlignmentDisplayProvider.class)
public abstract class PairAlignmentPrivateServiceProvider implements AlgorithmServiceProvider {

    public static final String MODULE_ID = "de.jallalio.algo.pairalignment";

    // Access for the user interface and the student implementations of the core
    // API
    private ControlData<BacktrackedAlignment> controlData;

    private PairAlignmentElement[][] alignmentTable = new PairAlignmentElement[0][0];

    private BacktrackingPath backtrackingPath;

    /**
     * <b>API Hook</b><br>
     * This method can be implemented by the student to fill up the alignment
     * table with own code. The computed table is needed to perform the
     * back-tracking.
     * 
     * @param alignment
     *            The new alignment data to compute
     * @return The fully computed alignment table
     */
    protected abstract PairAlignmentElement[][] fillAlignmentTable(
            PairAlignmentData alignment);

    /**
     * <b>API Hook</b><br>
     * Returns the corresponding score for the two sequences
     * 
     * @param seq_i
     *            The first sequence
     * @param seq_j
     *            The second (and transposed) sequence
     * @param alignment
     *            The alignment data which knows the specific scores
     * @return The score based on the two sequences
     */
    protected abstract int getScore(
            char seq_i, 
            char seq_j, 
            PairAlignmentData alignment);

    /**
     * <b>API Hook</b><br>
     * Has to implement the logic of a full depth-first search for processing
     * the back-tracking. Every viable path can be added to the 
     * {@link BacktrackingPath} parameter with 
     * {@link BacktrackingPath#putPosition(int, int, int, char, char)}, then committed 
     * with {@link BacktrackingPath#createAlignment()}. Completed paths have be removed 
     * with {@link BacktrackingPath#popPosition()} to clear the working area for the next
     * depth-first search steps.
     * 
     * @param row
     *            The starting row number
     * @param column
     *            The starting column number
     */
    protected abstract void backtracking(int row, int column, PairAlignmentData pad,
    		PairAlignmentElement[][] table, BacktrackingPath btPath);

    /**
     * Can be called to start the processing of the table computation. This
     * method calls the API hook {@link #fillAlignmentTable(PairAlignmentData)}
     * and adds the header of the table with the two given sequences and then
     * passes the full table to the UI
     */
    protected void startFillTable() {
        if (controlData != null) {
            PairAlignmentData pad = null;
            Object rawAlignmentData = controlData.getValue(Constants.PAIR_ALIGNMENT_DATA);
            if (rawAlignmentData instanceof PairAlignmentData) {
                pad = (PairAlignmentData) rawAlignmentData;
                // the table and its headers are made from the same, filtered sequences
                pad = new PairAlignmentData(String.valueOf(getFilteredNucleotids(pad.getHorizontalSequence())),
                        String.valueOf(getFilteredNucleotids(pad.getVerticalSequence())),
                        pad.getMatchScore(), pad.getMismatchScore(), pad.getGapScore());
                controlData.setValue(Constants.PAIR_ALIGNMENT_DATA, pad);
                alignmentTable = fillAlignmentTable(pad);

                // only carry on if alignment table is filled
                if (alignmentTable.length < 1
                        || alignmentTable[0].length < 1) {
                    controlData.setValue(Constants.PAIR_ALIGNMENT_TABLE, null);
                    return;
                }

                backtrackingPath = BacktrackingPath.getInstance();
                backtrackingPath.reset();

                postProgressing(pad);
            }
        }
    }

    /**
     * Can be called to start the backtrack procedure. This method calls the API
     * hook {@link #backtracking(int, int, PairAlignmentData, PairAlignmentElement[][], BacktrackingPath)}
     * to process the backtrack.
     */
    protected void startBacktrack() {
        PairAlignmentData pad = null;
        Object rawAlignmentData = controlData.getValue(Constants.PAIR_ALIGNMENT_DATA);
        if (rawAlignmentData instanceof PairAlignmentData) {
            pad = (PairAlignmentData) rawAlignmentData;

            backtrackingPath = BacktrackingPath.getInstance();
        	backtrackingPath.reset();
        	
            backtracking(
                    alignmentTable.length - 1,
                    alignmentTable[0].length - 1, 
                    pad,
                    alignmentTable,
                    backtrackingPath);

            postProgressing(pad);
        }
    }

    /**
     * Adds the header of the table with the two given sequences and then
     * passes the full table to the the UI via the shared response data.
     * 
     * @param alignment The alignment data
     */
    private void postProgressing(PairAlignmentData alignment) {
        PairAlignmentElement[][] alignmentNewTable = new PairAlignmentElement[alignmentTable.length + 1][alignmentTable[0].length + 1];
        for (int i = 0; i < alignmentTable.length; i++) {
            for (int j = 0; j < alignmentTable[i].length; j++) {
                alignmentNewTable[i + 1][j + 1] = alignmentTable[i][j];
            }
        }

        char[] seqAsChars = getFilteredNucleotids("_"
                + alignment.getHorizontalSequence());

        for (int i = 1; i < alignmentNewTable.length; i++) {
            alignmentNewTable[i][0] = new PairAlignmentElement(
                    String.valueOf(seqAsChars[i - 1]));
        }
        seqAsChars = getFilteredNucleotids("_"
                + alignment.getVerticalSequence());
        for (int i = 1; i < alignmentNewTable[0].length; i++) {
            alignmentNewTable[0][i] = new PairAlignmentElement(
                    String.valueOf(seqAsChars[i - 1]));
        }
        // empty upper left header cell
        alignmentNewTable[0][0] = new PairAlignmentElement("");

        controlData.setValue(Constants.PAIR_ALIGNMENT_TABLE, alignmentNewTable);

        List<BacktrackedAlignment> alignments = backtrackingPath.getAlignments();
        if (alignments != null) {
            for (BacktrackedAlignment element : alignments) {
                controlData.addElement(element);
            }
        }
    }

    /**
     * Init the view with shared data (input: char sequences, output: table)
     * 
     * @param controlData Access to view and user input data
     */
    public void setParameter(ControlData<BacktrackedAlignment> controlData) {
        if (controlData == null) {
            throw new InvalidParameterException("ControlData<BackTrackingElement> controlData must not be null.");
        }
        this.controlData = controlData;
    }

    /**
     * Converts the given sequence to an upper case representation, drops
     * invalid chars, and gives back an array with only valid
     * nucleotids.
     * 
     * @param sequence Any input sequence as String
     * @return A cleaned up sequence as char array
     */
    protected char[] getFilteredNucleotids(String sequence) {
        char[] r = new char[sequence.length()];
        // fill up with fault value
        for (int i = 0; i < r.length; i++) {
            r[i] = '!';
        }

        String s = sequence.toLowerCase();

        int counter = 0;
        for (int i = 0; i < s.length(); i++) {
            char symbol = s.charAt(i);
            switch (symbol) {
            case 'a':
                r[i] = 'A';
                counter++;
                break;
            case 'c':
                r[i] = 'C';
                counter++;
                break;
            case 'g':
                r[i] = 'G';
                counter++;
                break;
            case 't':
                r[i] = 'T';
                counter++;
                break;
            case '_':
                r[i] = '_';
                counter++;
                break;
            default:
                // ignore
                System.out.println(s.charAt(i)
                        + " is a invalid nucleotide representation.");
                break;
            }
        }

        // removing positions still holding the fault value
        char[] clearResult = new char[counter];

        int j = 0;
        for (int i = 0; i < r.length; i++) {
            if (r[i] != '!') {
                clearResult[j++] = r[i];
            }
        }

        return clearResult;
    }
}
