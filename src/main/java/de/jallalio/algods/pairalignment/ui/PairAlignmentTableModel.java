/*
 * Presents the PairAlignmentElement matrix stored in ControlData under PAIR_ALIGNMENT_TABLE as a
 * read-only JTable model. The matrix is fetched again on every call, so the view follows whatever
 * the algorithm stores. Matrix row 0 provides the column names and matrix column 0 the row-header
 * list, so table cell (r, c) maps to matrix element (r + 1, c + 1). setPathToHighlight sets the
 * selected flags on those same elements, and the cell renderer reads them.
 */
package de.jallalio.algods.pairalignment.ui;

import de.jallalio.algods.pairalignment.core.BacktrackedAlignment;
import de.jallalio.algods.pairalignment.core.BacktrackingElement;
import de.jallalio.algods.pairalignment.core.Constants;
import de.jallalio.algods.pairalignment.core.PairAlignmentElement;
import de.jallalio.atp.core.automation.ControlData;

import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.ListModel;
import javax.swing.table.AbstractTableModel;

public class PairAlignmentTableModel extends AbstractTableModel {
    private final ControlData<BacktrackedAlignment> controlData;

    public PairAlignmentTableModel(ControlData<BacktrackedAlignment> controlData) {
        if(controlData == null) {
            throw new IllegalArgumentException("The arguments must not be null!");
        }

        this.controlData = controlData;
    }

    @Override
    public int getRowCount() {
        PairAlignmentElement[][] alignment = getAlignment();

        if (alignment == null) {
            return 0;
        }

        // Row 0 is the header row, so a 6-row matrix gives 5 table rows.
        return alignment.length - 1;
    }

    @Override
    public int getColumnCount() {
        PairAlignmentElement[][] alignment = getAlignment();
        if (alignment != null && alignment.length >= 1) {
            if (alignment[0] == null) {
                return 0;
            }

            return alignment[0].length - 1;
        }

        return 0;
    }

    @Override
    public Object getValueAt(int rIndex, int cIndex) {
        // Shifts past the header row and header column, so table cell (0, 0) reads matrix element
        // [1][1].
        int rowIndex = rIndex + 1;
        int columnIndex = cIndex + 1;

        PairAlignmentElement[][] alignment = getAlignment();

        // Positions outside the matrix, and empty matrix slots, yield an empty element so the
        // renderer never gets null.
        if (alignment.length <= rowIndex) {
            return new PairAlignmentElement("");
        }

        if (alignment[0].length <= columnIndex) {
            return new PairAlignmentElement("");
        }

        PairAlignmentElement value = alignment[rowIndex][columnIndex];
        if (value == null) {
            value = new PairAlignmentElement("");
        }

        return value;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return PairAlignmentElement.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    private PairAlignmentElement[][] getAlignment() {
        return (PairAlignmentElement[][]) controlData.getValue(Constants.PAIR_ALIGNMENT_TABLE);
    }

    public ListModel<PairAlignmentElement> getRowHeader() {
        PairAlignmentElement[][] alignment = getAlignment();

        if (alignment == null) {
            return null;
        }

        DefaultListModel<PairAlignmentElement> model = new DefaultListModel<>();

        // Starts at 1 to skip the corner element, which belongs to the header row.
        for (int i = 1; i < alignment.length; i++) {
            model.addElement(alignment[i][0]);
        }


        return model;
    }


    /**
     * All flags are cleared first, so only the given path stays marked. Path indices get the same
     * +1 offset as table cells: horizontal index 0 with vertical index 2 marks matrix [3][1],
     * shown at table row 2, column 0. Entries beyond the matrix are skipped.
     */
    public void setPathToHighlight(List<BacktrackingElement> path) {
        PairAlignmentElement[][] alignment = getAlignment();

        if (!(alignment == null || alignment.length < 1) && !(alignment[0] == null || alignment[0].length < 1)) {
            // reset
            for (int i = 0; i < alignment.length; i++) {
                for (int j = 0; j < alignment[0].length; j++) {
                    alignment[i][j].setSelected(false);
                }
            }

            for (BacktrackingElement element:path) {
                int row = element.getVerticalIndex() + 1;
                int column = element.getHorizontalIndex() + 1;
                if (row >= alignment.length || column >= alignment[0].length) {
                    continue;
                }

                alignment[row][column].setSelected(true);
            }
        }
    }

    @Override
    public String getColumnName(int index) {
        PairAlignmentElement[][] alignment = getAlignment();

        if (alignment == null) {
            return "";
        }

        // The name comes from header row 0, shifted past the row-header column.
        return alignment[0][index + 1].getDisplayName();
    }
}
