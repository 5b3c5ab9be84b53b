/*
 * Shows one row per algorithm from an id-to-name map. The columns are a checkbox, the name, and
 * runtime, compare and swap counts read live from the shared ControlData result map on every cell
 * request. indexMap fixes the row order to the map's key order at construction, and selected holds
 * each row's checkbox at the same index, so row i always means algorithm id indexMap.get(i). Only
 * the checkbox column is editable. The selection setters change the list without firing table
 * events, so the table must be repainted separately.
 */
package de.jallalio.algods.sortcompare.ui;

import de.jallalio.algods.sortcompare.core.Constants;
import de.jallalio.algods.sortcompare.core.SortCompareElement;
import de.jallalio.algods.sortcompare.core.SortCompareRuntimeResult;
import de.jallalio.atp.core.automation.ControlData;
import de.jallalio.atp.core.utils.LongContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

/**
 * Table model for the sort algorithm selection table. 
 *
 */

public class SortCompareAlgorithmsTableModel extends AbstractTableModel
{

	private static final int COLUMNCOUNT = 5;

	/**
	 * Its SORTCOMPARE_RUNTIME_RESULT value supplies the three numeric columns each time a cell is
	 * read.
	 */
	private final ControlData<SortCompareElement> controlData;
	
	private final Map<Integer, String> algorithms;
	
	private final List<Boolean> selected;

	/**
	 * Maps row index to algorithm id, in the key order of algorithms at construction. selected
	 * uses the same indices.
	 */
	private final List<Integer> indexMap;

	/**
	 * Boolean for column 0 makes JTable render and edit that column as a checkbox. The numeric
	 * columns hold LongContainer values.
	 */
	private Class[] types = new Class []
	{
		Boolean.class, String.class, LongContainer.class, LongContainer.class, LongContainer.class
    };

	private boolean[] canEdit = new boolean []
	{
		true, false, false, false, false
    };

	/**
	 * Create a new table model.
	 * 
	 * @param controlData The controlData for the current algorithm.
	 * @param algorithms The map with the implementations.
	 */

	public SortCompareAlgorithmsTableModel(ControlData<SortCompareElement> controlData, Map<Integer, String> algorithms)
	{
		if(controlData == null || algorithms == null)
		{
			throw new IllegalArgumentException("The arguments must not be null!");
		}
		this.controlData = controlData;
		this.algorithms = algorithms;
		
		// Every algorithm starts out selected.
		indexMap = new ArrayList<Integer>(algorithms.keySet());     // create map
		selected = new ArrayList<Boolean>(indexMap.size());
		
		// select all
		for(int i = 0 ; i < indexMap.size(); i++)
		{
			selected.add(Boolean.TRUE);
		}
	}


	@Override
	public int getRowCount()
	{
        return algorithms.size();
    }


	@Override
	public int getColumnCount()
	{
		return COLUMNCOUNT;
    }


	@Override
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		// rowIndex is a model index; JTable converts view rows through its row sorter before
		// calling here.
		int algoIndex = indexMap.get(rowIndex);
		switch (columnIndex)
		{
			case 0:
				return selected.get(rowIndex);
			case 1:
				return algorithms.get(algoIndex);
			case 2:
				return getRuntime(algoIndex);
			case 3:
				return getCompares(algoIndex);
			case 4:
				return getSwaps(algoIndex);
			default:
				return null;
		}
    }


	@Override
	public Class<?> getColumnClass(int columnIndex)
	{
		if(columnIndex > COLUMNCOUNT)
		{
			return Object.class;
		}
		return types[columnIndex];
    }


	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		if(columnIndex > COLUMNCOUNT)
		{
			return false;
		}
		return canEdit[columnIndex];
    }


    @Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
    {
    	// Only the checkbox column is stored. AbstractTableModel.setValueAt does nothing, and no
    	// update event is fired here.
    	if(columnIndex == 0)
    	{
    		selected.set(rowIndex, (Boolean)aValue);
    	}
        super.setValueAt(aValue, rowIndex, columnIndex);
    }


    /**
     * Get the algorithms that are marked as selected.
     * 
     * @return List with the selected algorithm ids.
     */
    
    public List<Integer> getSelectedAlgorithmIds()
    {
    	// Ids come back in row order. For example, ids [3, 1, 7] with selection [true, false,
    	// true] give [3, 7].
    	List<Integer> res = new ArrayList<Integer>();
    	
    	for(int i = 0; i < selected.size(); i++)
    	{
    		if(selected.get(i).booleanValue())
    		{
    			res.add(indexMap.get(i));
    		}
    	}
    	return res;
    }


    /**
     * Set the selection state for the given algorithm ids.  
     * 
     * @param ids List with all selected algorithm ids.
     */
    
	public void setSelectedAlgorithmIds(List<Integer> ids)
	{
    	// Replaces the whole selection: ids missing from the list are cleared, and ids that have
    	// no row are ignored.
    	for(int i = 0; i < selected.size(); i++)
    	{
    		if(ids.contains(indexMap.get(i)))
    		{
    			selected.set(i, Boolean.TRUE);
    		}
    		else
    		{
    			selected.set(i, Boolean.FALSE);
    		} 
    	}
	}


	/**
	 * Select all algorithms.
	 */
	
	public void selectAll()
	{
		setSelectionState(true);
	}


	/**
	 * Deselect all algorithms.
	 */

	public void deselectAll()
	{
		setSelectionState(false);
	}

	
	private void setSelectionState(boolean state)
	{
    	for(int i = 0; i < selected.size(); i++)
    	{
    		selected.set(i, state);
    	}		
	}
	

	/**
	 * Each of the three numeric getters wraps one counter of the stored result. It returns null
	 * when no result exists yet for that id.
	 */
	private LongContainer getRuntime(int index)
	{
		SortCompareRuntimeResult res = getResult(index);
		if (res == null)
		{
			return null;
		}
		return new LongContainer(res.getRuntime());
	}


	private LongContainer getCompares(int index)
	{
		SortCompareRuntimeResult res = getResult(index);
		if (res == null)
		{
			return null;
		}
		return new LongContainer(res.getCompares());
	}


	private LongContainer getSwaps(int index)
	{
		SortCompareRuntimeResult res = getResult(index);
		if (res == null)
		{
			return null;
		}
		return new LongContainer(res.getSwaps());
	}


	@SuppressWarnings("unchecked")
	private SortCompareRuntimeResult getResult(int index)
	{
		// The stored value is cast to a map keyed by algorithm id. get returns null for ids that
		// have no result yet.
		return ((HashMap<Integer, SortCompareRuntimeResult>) controlData
				.getValue(Constants.SORTCOMPARE_RUNTIME_RESULT)).get(index);
	}
}
