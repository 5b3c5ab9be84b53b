package de.jallalio.algods.pairalignment.core;

import de.jallalio.atp.core.annotations.CourseAPI;

import java.util.ArrayList;
import java.util.List;

@CourseAPI
public final class BacktrackingPath {

    /**
     * Container for storing all alignments. Generated during backtracking.
     */
    private List<BacktrackedAlignment> alignments;

    /**
     * Backtracking path for one alignment. Represents internal state during edit.
     */
    private List<BacktrackingElement> path;

    /**
     * Singleton instance.
     */
    private static BacktrackingPath instance = null;

    /**
     * Singleton constructor.
     */
    private BacktrackingPath() {
        this.alignments = new ArrayList<>();
        this.path = new ArrayList<>();
    }

    /**
     * Get singleton instance of this class.
     *
     * @return singleton instance
     */
    public static BacktrackingPath getInstance() {
        if (instance == null) {
            instance = new BacktrackingPath();
        }

        return instance;
    }

    public List<BacktrackedAlignment> getAlignments() {
        return alignments;
    }

    /**
     * Insert one position into the backtracking path.
     *
     * Control service provider must verify correctness of this action.
     *
     * @param row Row of the table.
     * @param column Column of the table.
     * @param score The score related to this position.
     * 
     * @return true if insert was successful, false otherwise
     */
    public boolean putPosition(int row, int column, int score, char verticalNucleotide, char horizontalNucleotide) {
        if (row >= 0 && column >= 0) {
            if (path.size() < 1) {
                path.add(new BacktrackingElement(row, column, score, verticalNucleotide, horizontalNucleotide));
                return true;
            } else {
                BacktrackingElement p = path.get(path.size() - 1);

                // check LEFT
                if (p.getVerticalIndex() == row && p.getHorizontalIndex() == column + 1) {
                    path.add(new BacktrackingElement(row, column, score, verticalNucleotide, horizontalNucleotide));
                    p.setDerivedFrom(BacktrackingElement.DERIVED_FROM_LEFT);
                    return true;
                }

                // check TOP
                if (p.getVerticalIndex() == row + 1 && p.getHorizontalIndex() == column) {
                    path.add(new BacktrackingElement(row, column, score, verticalNucleotide, horizontalNucleotide));
                    p.setDerivedFrom(BacktrackingElement.DERIVED_FROM_TOP);
                    return true;
                }

                // check TOP-LEFT
                if (p.getVerticalIndex() == row + 1 && p.getHorizontalIndex() == column + 1) {
                    path.add(new BacktrackingElement(row, column, score, verticalNucleotide, horizontalNucleotide));
                    p.setDerivedFrom(BacktrackingElement.DERIVED_FROM_TOP_LEFT);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Remove the top-most position from the backtracking path.
     */
    public void popPosition() {
        if (path.size() < 1) {
            return;
        }

        path.remove(path.size() - 1);
    }

    /**
     * Store the backtracked path into an alignment object and push it to the container.
     */
    public void createAlignment() {
        alignments.add(new BacktrackedAlignment(path));
    }

    /**
     * Remove all stored alignments.
     */
    public void reset() {
        this.alignments.clear();
    }
}
