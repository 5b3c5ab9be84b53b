/*
 * Connects the control panel, the algorithm table and a SortCompareAlgorithmController through one
 * shared ControlData. The provider listens to property changes from the panel, the ControlData and
 * the controller, and turns them into run-state flags and controller calls. When the element
 * count, sequence or implementation changes, it resets at once if the run is finished or already
 * reset. Otherwise it interrupts the run, and the finished-status event then resets it because it
 * was interrupted. Settings are saved and restored as strings under the private keys, and
 * restoring ends in init.
 */
package de.jallalio.algods.sortcompare.ui;

import de.jallalio.algods.sortcompare.core.Constants;
import de.jallalio.algods.sortcompare.core.SortCompareAlgorithmController;
import de.jallalio.algods.sortcompare.core.SortCompareElement;
import de.jallalio.atp.core.automation.ControlData;
import de.jallalio.atp.core.automation.ControlDataBase;
import de.jallalio.atp.core.main.ModuleDisplayProvider;
import de.jallalio.atp.core.utils.ColumnNumberRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Display provider for the sort comparison.
 *
 */

public final class SortCompareDisplayProvider extends ModuleDisplayProvider implements PropertyChangeListener
{
    public static final String ID = "SortCompareDisplayTopComponent";

	/**
	 * Property key for the selected implementation.
	 */

    private static final String SELECTED_IMPLEMENTATION = "sortcompare.selected.implementation";

	/**
	 * Property key for the number of elements used in the tests.
	 */

	private static final String SELECTED_ELEMENTS = "sortcompare.selected.elements";

	/**
	 * Property key for the selected sequence type.
	 */

	private static final String SELECTED_SEQUENCE = "sortcompare.selected.sequence";

	/**
	 * Property key for the selected algorithms in the table.
	 */
	
	private static final String SELECTED_ALGORITHMS = "sortcompare.selected.algorithms";
	
	/**
	 * Standard number of elements for the testing. 
	 */
	
	private static final int STANDARDELEMENTS = 20000;

	/**
	 * Standard sequence type. 
	 */
	
	private static final int STANDARDSEQUENCE = 0;
	
	
	/**
	 * Source of the button, slider and combo events handled in propertyChange.
	 */
	private ControlPanel controlPanel;
	
	/**
	 * Run flags, element count, sequence and results, shared with the controller and the table
	 * model.
	 */
	private ControlData<SortCompareElement> controlData;
	
	private SortCompareAlgorithmController algorithm;

	private SortCompareAlgorithmsTableModel tableModel;

	private JTable compareTable;
	
	/**
	 * Creates a new sort comparison display.
	 */

	public SortCompareDisplayProvider()
	{
		// Creates compareTable, which reset and initTable below depend on.
		initComponents();
		setName("Sort comparison");
		setToolTipText("This is the Sort comparison display.");

		controlPanel = new ControlPanel();
		// Registered before setSequences, so the selection event raised while the combo box fills
		// already reaches propertyChange.
		controlPanel.addPropertyChangeListener(this);
		controlData = new ControlData<SortCompareElement>();
		controlData.addPropertyChangeListener(this);

		algorithm = new SortCompareAlgorithmController(controlData);
		algorithm.addPropertyChangeListener(this);
		
		controlPanel.setSequences(algorithm.getSequences());

		// Applies the defaults before the table model exists; the model only reads ControlData
		// when cells are drawn.
		init(STANDARDELEMENTS, STANDARDSEQUENCE);
		initTable();
	}


	private void initTable()
	{
		tableModel = new SortCompareAlgorithmsTableModel(controlData, algorithm.getSortAlgorithms());
		compareTable.setModel(tableModel);
		compareTable.setFillsViewportHeight(true);
		compareTable.setAutoCreateRowSorter(true);
		compareTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		compareTable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		compareTable.setDoubleBuffered(true);
		// With reordering disabled, view column i stays model column i, so getColumn(i) below
		// addresses the intended column.
		compareTable.getTableHeader().setResizingAllowed(false);
		compareTable.getTableHeader().setReorderingAllowed(false);
		TableColumnModel tcm = compareTable.getColumnModel();
		TableColumn tableCol0 = tcm.getColumn(0);
		// The checkbox column is capped at its fitted width so it does not grow with the table.
		tableCol0.sizeWidthToFit();
		tableCol0.setMaxWidth(tableCol0.getPreferredWidth());
		// Headers are set on the column model because the table model defines no column names.
		tableCol0.setHeaderValue("Compare");
		tcm.getColumn(1).setHeaderValue("Algorithm");
		tcm.getColumn(2).setHeaderValue("Runtime /ns");
		tcm.getColumn(2).setCellRenderer(new ColumnNumberRenderer());
		tcm.getColumn(3).setHeaderValue("Compares");
		tcm.getColumn(3).setCellRenderer(new ColumnNumberRenderer());
		tcm.getColumn(4).setHeaderValue("Swaps");
		tcm.getColumn(4).setCellRenderer(new ColumnNumberRenderer());
	}


	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	
	private void initComponents()
	{

		JPanel contentPanel = new JPanel();
		JScrollPane tableScrollPane = new JScrollPane();
		compareTable = new JTable();
		JPanel buttonPanel = new JPanel();
		JButton selectionButton = new JButton();
		JButton deselectionButton = new JButton();

		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		setLayout(new BorderLayout());

		contentPanel.setBackground(new Color(255, 255, 255));
		contentPanel.setBorder(BorderFactory.createEtchedBorder());
		contentPanel.setLayout(new BorderLayout());

		buttonPanel.setOpaque(false);

		tableScrollPane.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));
		tableScrollPane.setViewportView(compareTable);

		contentPanel.add(tableScrollPane, BorderLayout.CENTER);

		buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

		selectionButton.setText("Select all");
		selectionButton.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent evt)
			{
				selectionButtonActionPerformed();
			}
		});
		buttonPanel.add(selectionButton);

		deselectionButton.setText("Deselect all");
		deselectionButton.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent evt)
			{
				deselectionButtonActionPerformed();
			}
		});
		buttonPanel.add(deselectionButton);

		contentPanel.add(buttonPanel, BorderLayout.PAGE_START);
		add(contentPanel, BorderLayout.CENTER);
	}

	private void selectionButtonActionPerformed()
	{
        // The model fires no change event, so the table is repainted here.
        tableModel.selectAll();
        compareTable.repaint();
	}

	private void deselectionButtonActionPerformed()
	{
        tableModel.deselectAll();
        compareTable.repaint();
	}

	@Override
	protected void writeProperties(Properties p)
	{
		// Falls back to the standard count if no value has been stored.
		int elements = controlData.getValueAsInteger(Constants.SORTCOMPARE_ELEMENTS_QUANTITY, STANDARDELEMENTS);

		p.setProperty(SELECTED_IMPLEMENTATION, algorithm.getSelectedImplementation());
        p.setProperty(SELECTED_ELEMENTS, Integer.valueOf(elements).toString());
        p.setProperty(SELECTED_SEQUENCE, controlData.getValue(Constants.SORTCOMPARE_SEQUENCE).toString());
        // Stored in List.toString form, such as [3, 7], which fromString parses back.
        p.setProperty(SELECTED_ALGORITHMS, tableModel.getSelectedAlgorithmIds().toString());
	}

	@Override
	protected void readProperties(Properties p)
	{
		String selectedImplementation = p.getProperty(SELECTED_IMPLEMENTATION, "");
        String elementsString = p.getProperty(SELECTED_ELEMENTS, Integer.valueOf(STANDARDELEMENTS).toString());
        String sequenceString = p.getProperty(SELECTED_SEQUENCE, Integer.valueOf(STANDARDSEQUENCE).toString());
        // May be null, in which case the table keeps its current selection.
        String algorithms = p.getProperty(SELECTED_ALGORITHMS);
        
        int elementsQuantity = STANDARDELEMENTS;
        int sequence = STANDARDSEQUENCE;
        
        // One try covers both values. A bad element count leaves the sequence at its default even
        // if it would parse; a bad sequence keeps an element count already parsed.
        try
        {
			elementsQuantity = Integer.parseInt(elementsString);
			sequence = Integer.parseInt(sequenceString);
		}
        catch (NumberFormatException e)
		{
		}
        
		algorithm.setSelectedImplementation(selectedImplementation);
		if (algorithms != null) {
			tableModel.setSelectedAlgorithmIds(fromString(algorithms));
		}
        // Pushes the restored values into the panel and ControlData, and resets the controller.
        init(elementsQuantity, sequence);
	}


	@Override
	public boolean isCloseable()
	{
		// Evaluates as (!started && finished) || reseted, so a running, unfinished, non-reset
		// display cannot be closed.
		return	!controlData.isStarted() && controlData.isFinished() || controlData.isReseted();
	}
	
    @Override
	public void propertyChange(PropertyChangeEvent evt)
    {
        String pn = evt.getPropertyName();
        Object nv = evt.getNewValue();

        if(pn.equals(ControlPanel.ACTION_PERFORMED_START)) // start current selected algorithm
        {
            // Ignored while a run is active. Results of a finished run are cleared before the
            // flags are set and the controller starts the checked algorithms.
            if(controlData.isStarted())
            {
                return;
            }
			if(controlData.isFinished())
			{
				reset();
			}
			controlData.setReseted(false);
			controlData.setStarted(true);
			algorithm.start(tableModel.getSelectedAlgorithmIds());
        }
        else if(pn.equals(ControlPanel.ACTION_PERFORMED_NEXT)) // One step for the current selected algorithm
        {
			// Like Start, but marks single-step instead of started and has no isStarted guard; the
			// panel already ignores Next while running.
			if(controlData.isFinished())
			{
				reset();
			}
			controlData.setReseted(false);
			controlData.setSingleStep(true);
            algorithm.start(tableModel.getSelectedAlgorithmIds());
        }
        else if(pn.equals(ControlPanel.ACTION_PERFORMED_STOP)) // Stops the execution
        {
			// Only clears the started flag; the panel has already cleared its own isRunning and
			// re-enabled Reset.
			controlData.setStarted(false);
        }
        else if(pn.equals(ControlPanel.ACTION_PERFORMED_RESET)) // reset the algorithm
        {
			// Clears immediately when nothing is pending. Otherwise the run is interrupted, and
			// the finished branch below resets once ControlData reports isInterrupted.
			if(controlData.isFinished() || controlData.isReseted())
			{
				reset();
			}
			else
			{
	            controlData.interrupt();
			}
        }
        else if(pn.equals(ControlPanel.SEQUENCE_CHANGED)) // sequence type has been changed by the user
        {
			// Stored before reset() so the new sequence id is already in ControlData when
			// algorithm.reset runs.
			controlData.setValue(Constants.SORTCOMPARE_SEQUENCE, evt.getNewValue());
			if(controlData.isFinished() || controlData.isReseted())
			{
				reset();
			}
			else // Stop the execution
			{
	            controlData.interrupt();
			}
        }
        else if(pn.equals(ControlPanel.ELEMENTS_CHANGED) && nv instanceof Integer) // number of elements changed by the user
        {
            // The value is the Integer boxed by ControlPanel's int firePropertyChange, and is
            // handled the same way as a sequence change.
            controlData.setValue(Constants.SORTCOMPARE_ELEMENTS_QUANTITY, evt.getNewValue());
			if(controlData.isFinished() || controlData.isReseted())
			{
				reset();
			}
			else // Stop the execution
			{
	            controlData.interrupt();
			}
        }
		else if(pn.equals(SortCompareAlgorithmController.GRAPHICS_OBJECT_CHANGED))
		{
			repaint();
		}
        else if(pn.equals(ControlDataBase.STATUS_FINISHED_CHANGED) && nv instanceof Boolean) // This is the end of the execution
        {
        	// Acts only on a change to finished. Clearing started and calling setFinished let the
        	// panel accept Start again and re-enable Reset. An interrupted run is then reset.
        	if(((Boolean)nv).booleanValue())
        	{
                controlData.setStarted(false);
            	controlPanel.setFinished();
				if(controlData.isInterrupted()) // if it was an forced interrupt -> reset
				{
					reset();
				}
        	}
        }
        else if(pn.equals(ControlPanel.ALGORITHM_CHANGED)  && nv instanceof Integer) // another algorithm is being executed
        {
        	// The id in the new value is looked up in the algorithm map to build the status name;
        	// an unknown id shows as null in the text.
        	controlData.setName("Executing " + algorithm.getSortAlgorithms().get((Integer)nv)+  " ... ");
        }
    }

	@Override
	public JPanel getControl()
	{
        return controlPanel;
	}

	@Override
	public void setSelectedImplementation(String implementationId)
	{
		// Compared before the controller is updated, so setting the same id leaves the run
		// untouched.
		boolean equal = getSelectedImplementation().equals(implementationId);
		algorithm.setSelectedImplementation(implementationId);
		if(!equal)
		{
			if(controlData.isFinished() || controlData.isReseted())
			{
				reset();
			}
			else
			{
				controlData.interrupt();
			}
		}
	}

	@Override
	protected SortCompareAlgorithmController getAlgorithm()
	{
		return algorithm;
	}


	/**
	 * Used at construction and after reading properties. It sets the panel controls, then the
	 * ControlData values, then resets the controller.
	 */
	private void init(int elements, int sequenceId)
	{
        controlPanel.setElements(elements);
        controlPanel.selectSequence(sequenceId);
        controlData.setSpeed(0);
        controlData.setValue(Constants.SORTCOMPARE_ELEMENTS_QUANTITY, elements);
        controlData.setValue(Constants.SORTCOMPARE_SEQUENCE, sequenceId);
        algorithm.reset();
	}

	private void reset()
	{
				// Clears ControlData and the controller, then repaints so the result columns are
				// read again.
				controlData.reset();
				algorithm.reset();
				compareTable.repaint();
	}

	private List<Integer> fromString(String string)
	{
		// Reverses List.toString: "[3, 7]" becomes "3, 7" and then 3 and 7. Entries that fail to
		// parse are skipped, so "[]" gives an empty list, which deselects every row.
		String[] strings = string.replace("[", "").replace("]", "").split(", ");
		List<Integer> result = new ArrayList<Integer>(strings.length);
		for(String s : strings)
		{
			try
			{
				result.add(Integer.parseInt(s));
			}
			catch (NumberFormatException e)
			{
			}
		}
		return result;
	}
}
