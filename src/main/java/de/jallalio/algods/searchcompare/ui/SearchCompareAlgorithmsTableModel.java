/*
 * Table model that lists the available search algorithms with a compare checkbox, a name, the
 * measured runtime and the element found. Rows follow a fixed snapshot of the algorithm ids taken
 * at construction. Checkbox state lives in a parallel list, while runtime and value are read from
 * the shared control data on every cell request, so a repaint is enough to show new results.
 */
package de.jallalio.algods.searchcompare.ui;

import de.jallalio.algods.searchcompare.core.Constants;
import de.jallalio.algods.searchcompare.core.SearchCompareRuntimeResult;
import de.jallalio.atp.core.automation.ControlDataBase;
import de.jallalio.atp.core.utils.LongContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

public class SearchCompareAlgorithmsTableModel extends AbstractTableModel {

    private static final int COLUMNCOUNT = 4;

    private final ControlDataBase<Integer> controlData;

    private final Map<Integer, String> algorithms;

    private final List<Boolean> selected;

    /**
     * Maps row index to algorithm id in the map's key iteration order; selected uses the same row
     * positions.
     */
    private final List<Integer> indexMap;

    private Class[] types = new Class[] {Boolean.class, String.class, LongContainer.class,
            Integer.class};

    /**
     * Only the checkbox column is editable.
     */
    private boolean[] canEdit = new boolean[] {true, false, false, false, false};

    public SearchCompareAlgorithmsTableModel(final ControlDataBase<Integer> controlData,
                                             final Map<Integer, String> algorithms) {
        if ((controlData == null) || (algorithms == null)) {
            throw new IllegalArgumentException("The arguments must not be null!");
        }
        this.controlData = controlData;
        this.algorithms = algorithms;
        indexMap = new ArrayList<Integer>(algorithms.keySet());
        selected = new ArrayList<Boolean>(indexMap.size());

        // Every algorithm starts selected.
        for (int i = 0; i < indexMap.size(); i++) {
            selected.add(Boolean.TRUE);
        }
    }

    @Override
    public int getRowCount() {
        return algorithms.size();
    }

    @Override
    public int getColumnCount() {
        return COLUMNCOUNT;
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        final int algoIndex = indexMap.get(rowIndex);
        switch (columnIndex) {
            case 0:
                return selected.get(rowIndex);
            case 1:
                return algorithms.get(algoIndex);
            case 2:
                return getRuntime(algoIndex);
            case 3:
                return getValue(algoIndex);
            default:
                return null;
        }
    }

    @Override
    public Class<?> getColumnClass(final int columnIndex) {
        if (columnIndex > COLUMNCOUNT) {
            return Object.class;
        }
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        if (columnIndex > COLUMNCOUNT) {
            return false;
        }
        return canEdit[columnIndex];
    }

    @Override
    public void setValueAt(final Object aValue, final int rowIndex, final int columnIndex) {
        if (columnIndex == 0) {
            // Only the checkbox value is stored, since the other columns are computed; the
            // superclass setValueAt does nothing.
            selected.set(rowIndex, (Boolean)aValue);
        }
        super.setValueAt(aValue, rowIndex, columnIndex);
    }

    /**
     * Ids come back in model row order, regardless of any sorting applied in the table view.
     */
    public List<Integer> getSelectedAlgorithmIds() {
        final ArrayList<Integer> res = new ArrayList<>();
        for (int i = 0; i < selected.size(); i++) {
            if (selected.get(i)) {
                res.add(indexMap.get(i));
            }
        }
        return res;
    }

    /**
     * Ids not present in the table are ignored, and every row whose id is absent from ids is
     * deselected.
     */
    public void setSelectedAlgorithmIds(List<Integer> ids) {
        for (int i = 0; i < selected.size(); i++) {
            if (ids.contains(indexMap.get(i))) {
                selected.set(i, Boolean.TRUE);
            } else {
                selected.set(i, Boolean.FALSE);
            }
        }
    }

    public void selectAll() {
        setSelectionState(true);
    }

    public void deselectAll() {
        setSelectionState(false);
    }

    private void setSelectionState(final boolean state) {
        for (int i = 0; i < selected.size(); i++) {
            selected.set(i, state);
        }
    }

    /**
     * Returns null when the algorithm has no stored result yet.
     */
    private LongContainer getRuntime(final int index) {
        final SearchCompareRuntimeResult res = getResult(index);
        if (res == null) {
            return null;
        }
        return new LongContainer(res.getRuntime());
    }

    /**
     * Turns the result's index into the element stored at that position. An index outside the
     * element list, such as -1 from an unsuccessful search, yields -1 instead.
     */
    private Integer getValue(final int index) {
        final SearchCompareRuntimeResult res = getResult(index);
        if (res == null) {
            return null;
        }
        final int i = res.getIndex();
        if (i >= 0 && i < controlData.getElementsAsList().size()) {
            return controlData.getElementsAsList().get(i);
        } else {
            return -1;
        }
    }

    /**
     * Results are kept in control data under this key as a map from algorithm id to result; the
     * unchecked cast assumes that map type.
     */
    private SearchCompareRuntimeResult getResult(final int index) {
        return ((HashMap<Integer, SearchCompareRuntimeResult>)controlData
                .getValue(Constants.SEARCHCOMPARE_RESULTS_ID)).get(index);
    }

}
