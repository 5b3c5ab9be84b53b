package de.jallalio.algods.stringprocessing.ui;

import de.jallalio.algods.stringprocessing.core.StringMatchingElement;
import de.jallalio.atp.core.automation.ControlData;

import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Model for {@link StringMatchingResultPanel}.
 *
 */
public class StringMatchingResultTableModel extends AbstractTableModel {

    /**
     * Control data for algorithm.
     */
    private final ControlData<StringMatchingElement> controlData;
    /**
     * Text that is linear searched (can be {@code null}).
     */
    private String text;
    /**
     * Pattern that is searched in {@code text} (can be {@code null}).
     */
    private String pattern;

    /**
     * Constructor with the argument.
     *
     * @param controlData
     *            control data for algorithm
     */
    public StringMatchingResultTableModel(final ControlData<StringMatchingElement> controlData) {
        if (controlData == null) {
            throw new IllegalArgumentException("The arguments must not be null!");
        }

        this.controlData = controlData;
    }

    @Override
    public int getRowCount() {
        return controlData.getElementsAsList().size();
    }

    @Override
    public int getColumnCount() {
        if (text == null) {
            return 0;
        }
        return text.length() + 1;
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        if (columnIndex == 0) {
            return new StringMatchingResultCellValue("" + (rowIndex + 1), 0, false);
        }
        int colIndex = columnIndex - 1;
        List<StringMatchingElement> elements = controlData.getElementsAsList();

        if (rowIndex >= elements.size()) {
            return "";
        } else {
            StringMatchingElement element = elements.get(rowIndex);
            int begin = element.getTextIndex();
            if (colIndex >= begin && colIndex < begin + pattern.length()) {
                return new StringMatchingResultCellValue(String.valueOf(pattern.charAt(colIndex - begin)),
                        element.getMatch(colIndex - begin), element.getMatchSize() == (pattern.length()));
            } else {
                return new StringMatchingResultCellValue(" ", 0, false);
            }
        }
    }

    @Override
    public Class<?> getColumnClass(final int columnIndex) {
        return StringMatchingResultCellValue.class;
    }

    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        return false;
    }

    /**
     * Returns the column name of the given index.
     *
     * @param column
     *            the index of the column
     * @return the column names
     */
    @Override
    public String getColumnName(final int column) {
        if (column == 0) {
            return "Step";
        }
        if (column <= text.length()) {
            return String.valueOf(text.charAt(column - 1));
        }
        return super.getColumnName(column);
    }

    public void setText(final String text) {
        this.text = text;
    }

    public void setPattern(final String pattern) {
        this.pattern = pattern;
    }

    /**
     * Returns if the given row has at least one matching character or not.
     *
     * @param rowIndex
     *            the index of the row at that the information should be
     *            retrieved
     * @return {@code true} if the given row has at least one matching character
     */
    public boolean hasRowMatch(final int rowIndex) {
        List<StringMatchingElement> elements = controlData.getElementsAsList();
        if (rowIndex >= elements.size()) {
            return false;
        } else {
            StringMatchingElement element = elements.get(rowIndex);
            if (element.getMatchSize() > 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Returns if the given row matches the whole pattern or not.
     *
     * @param rowIndex
     *            the index of the row at that the information should be
     *            retrieved
     * @return {@code true} if the row matches the whole pattern
     */
    public boolean isRowComplete(final int rowIndex) {
        List<StringMatchingElement> elements = controlData.getElementsAsList();
        if (rowIndex >= elements.size()) {
            return false;
        } else {
            StringMatchingElement element = elements.get(rowIndex);
            if (element.getMatchSize() == pattern.length()) {
                return true;
            } else {
                return false;
            }
        }
    }
}
