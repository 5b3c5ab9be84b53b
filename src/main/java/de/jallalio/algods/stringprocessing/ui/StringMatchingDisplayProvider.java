/*
 * Builds the text search view from a ControlPanel for input, a results table fed by
 * StringMatchingResultTableModel, and three toggle buttons that filter the rows, and joins them
 * through property-change events. This object listens to the control panel, the shared ControlData
 * and the StringMatchingAlgorithmController. Panel events write the text, pattern and algorithm id
 * into ControlData and then start, reset or interrupt the controller, while the finished-status
 * event unlocks the panel and sizes the table. The showState field drives both the row filter and
 * the selected toggle button, and it is saved and restored by writeProperties and readProperties
 * together with the input and the chosen implementation.
 */
package de.jallalio.algods.stringprocessing.ui;

import de.jallalio.algods.stringprocessing.core.Constants;
import de.jallalio.algods.stringprocessing.core.StringMatchingAlgorithmController;
import de.jallalio.algods.stringprocessing.core.StringMatchingElement;
import de.jallalio.atp.core.automation.ControlData;
import de.jallalio.atp.core.automation.ControlDataBase;
import de.jallalio.atp.core.main.AlgorithmControllerTemplate;
import de.jallalio.atp.core.main.ModuleDisplayProvider;
import de.jallalio.atp.core.ui.AppUIDefaults;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.RowFilter;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

/**
 * Shows a visualisation of the text search algorithms.
 * 
 */
public class StringMatchingDisplayProvider extends ModuleDisplayProvider implements
		PropertyChangeListener {

	/**
	 * The unique id of the displayprovider module.
	 */
	public static final String ID = "StringMatchingDisplayProvider";

	/**
	 * The id string that represents the selected implementation option.
	 */
	private static final String SELECTED_IMPLEMENTATION = "textsearch.selected.implementation";

	private static final String TEXT = "textsearch.text";

	private static final String PATTERN = "sortcompare.pattern";

	private static final String SELECTED_ALGORITHM = "textsearch.selected.algorithm";

	private static final String SELECTED_FILTER = "textsearch.selected.filter";

	/**
	 * Filter states held in showState; they are also stored in the properties as plain integers.
	 */
	private static final int SHOW_ALL = 0;

	private static final int SHOW_PARTIAL_MATCH = 1;

	private static final int SHOW_FULL_MATCH = 2;

	private ControlPanel controlPanel;

	private ControlData<StringMatchingElement> controlData;

	private StringMatchingAlgorithmController algorithm;

	private StringMatchingResultTableModel tableModel;

	private JTable resultsTable;

	private JToggleButton allButton;

	private JToggleButton partialButton;

	private JToggleButton completeButton;

	private JScrollPane tableScrollPane;

	private ButtonGroup buttonGroup;

	private int showState = SHOW_ALL;

	/**
	 * Sum of the preferred column widths set after a finished search; it stays 0 until the first
	 * search has finished, and updateTable uses it as the table's preferred width.
	 */
	private int resultsTableWidth = 0;

	/**
	 * Dark green used both for cells of complete matches and for the matching legend swatch.
	 */
	private Color fullmatchColor = new Color(0F, 0.5F, 0F);

	/**
	 * Creates the text search display provider.
	 */
	public StringMatchingDisplayProvider() {

		initComponents();
		this.setName("Text search");

		this.controlPanel = new ControlPanel();
		this.controlPanel.addPropertyChangeListener(this);

		this.controlData = new ControlData<StringMatchingElement>();
		controlData.addPropertyChangeListener(this);

		this.algorithm = new StringMatchingAlgorithmController(controlData);

		algorithm.addPropertyChangeListener(this);

		// The algorithms are loaded before init, so that selectAlgorithm inside init can find the
		// key.
		controlPanel.setAlgorithms(algorithm.getSearchAlgorithms());

		// Runs before initTable, so tableModel is still null at this point; reset guards against
		// that.
		init(0, "", "");

		initTable();
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {

		JPanel contentPanel = new JPanel();
		tableScrollPane = new JScrollPane();
		JPanel buttonPanel = new JPanel();
		JLabel tempLabel;
		JPanel labelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
		allButton = new JToggleButton();
		partialButton = new JToggleButton();
		completeButton = new JToggleButton();
		buttonGroup = new ButtonGroup();
		// A table subclass that keeps drawing column lines in the empty area below the rows.
		resultsTable = new StringMatchResultTable();

		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		setLayout(new BorderLayout());

		int color = 255;
		contentPanel.setBackground(new Color(color, color, color));
		contentPanel.setBorder(BorderFactory.createEtchedBorder());
		contentPanel.setLayout(new BorderLayout());

		buttonPanel.setOpaque(false);

		tableScrollPane.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 5));
		tableScrollPane.getViewport().setBackground(Color.WHITE);
		tableScrollPane.setViewportView(resultsTable);
		// A block increment of one pixel makes paging with the scroll bar track move as slowly as
		// a single-unit step.
		tableScrollPane.getVerticalScrollBar().setBlockIncrement(1);
		resultsTable.getTableHeader().setBackground(Color.WHITE);
		contentPanel.add(tableScrollPane, BorderLayout.CENTER);

		buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

		allButton.setText("Show all");
		allButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				allButtonActionPerformed();
			}
		});
		buttonPanel.add(allButton);
		buttonGroup.add(allButton);

		partialButton.setText("Show partial matches");
		partialButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				partialButtonActionPerformed();
			}
		});
		buttonPanel.add(partialButton);
		buttonGroup.add(partialButton);

		completeButton.setText("Show full matches");
		completeButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				completeButtonActionPerformed();
			}
		});
		buttonPanel.add(completeButton);
		buttonGroup.add(completeButton);

		// Legend swatches are two rows wide and one row high, so they scale with the table's row
		// height.
		Dimension s = new Dimension(resultsTable.getRowHeight() * 2, resultsTable.getRowHeight());

		tempLabel = new JLabel("");
		tempLabel.setBackground(Color.PINK);
		tempLabel.setOpaque(true);
		tempLabel.setPreferredSize(s);
		labelPanel.add(tempLabel);
		tempLabel = new JLabel("Mismatch");
		Dimension ts = tempLabel.getPreferredSize();
		ts.width += 20;
		tempLabel.setPreferredSize(ts);
		labelPanel.add(tempLabel);

		tempLabel = new JLabel("");
		tempLabel.setBackground(UIManager.getColor(AppUIDefaults.TITLE_GRADIENT_COLOR2_KEY));
		tempLabel.setOpaque(true);
		tempLabel.setPreferredSize(s);
		labelPanel.add(tempLabel);
		tempLabel = new JLabel("Partial match");
		ts = tempLabel.getPreferredSize();
		ts.width += 20;
		tempLabel.setPreferredSize(ts);
		labelPanel.add(tempLabel);

		tempLabel = new JLabel("");
		tempLabel.setBackground(fullmatchColor);
		tempLabel.setPreferredSize(s);
		tempLabel.setOpaque(true);
		labelPanel.add(tempLabel);
		tempLabel = new JLabel("Full match");
		ts = tempLabel.getPreferredSize();
		ts.width += 20;
		tempLabel.setPreferredSize(ts);
		labelPanel.add(tempLabel);

		labelPanel.setOpaque(false);
		buttonPanel.add(labelPanel);

		// Marks the toggle button that matches the initial showState.
		selectFilterButton();

		contentPanel.add(buttonPanel, BorderLayout.NORTH);

		add(contentPanel, BorderLayout.CENTER);

	}

	private void initTable() {

		tableModel = new StringMatchingResultTableModel(controlData);
		resultsTable.setModel(tableModel);

		// Automatic sorter creation is off because a sorter carrying the row filter is installed
		// by hand below.
		resultsTable.setAutoCreateRowSorter(false);
		resultsTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		resultsTable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		resultsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		resultsTable.setDoubleBuffered(true);
		resultsTable.setShowGrid(true);
		resultsTable.setFillsViewportHeight(true);
		resultsTable.getTableHeader().setResizingAllowed(false);
		resultsTable.getTableHeader().setReorderingAllowed(false);
		resultsTable.setDefaultRenderer(StringMatchingResultCellValue.class,
				new StringMatchingResultCellRenderer());
		resultsTable.getTableHeader().setBackground(Color.WHITE);

		// showState is read each time the filter runs, so a new filter state only shows after
		// updateTable refreshes the table; entry.getIdentifier() is the model row index.
		RowFilter<StringMatchingResultTableModel, Integer> filter = new RowFilter<StringMatchingResultTableModel, Integer>() {
			@Override
			public boolean include(
					javax.swing.RowFilter.Entry<? extends StringMatchingResultTableModel, ? extends Integer> entry) {
				switch (showState) {
					case SHOW_PARTIAL_MATCH:
						return entry.getModel().hasRowMatch(entry.getIdentifier());
					case SHOW_FULL_MATCH:
						return entry.getModel().isRowComplete(entry.getIdentifier());
					default:
						return true;
				}

			};
		};

		TableRowSorter<StringMatchingResultTableModel> sorter = new TableRowSorter<StringMatchingResultTableModel>(
				tableModel);
		sorter.setRowFilter(filter);
		resultsTable.setRowSorter(sorter);

	}

	/**
	 * Clicking the filter that is already active does nothing, so no needless refresh happens.
	 */
	private void allButtonActionPerformed() {
		if (showState != SHOW_ALL) {
			showState = SHOW_ALL;
			updateTable();
		}
	}

	private void partialButtonActionPerformed() {
		if (showState != SHOW_PARTIAL_MATCH) {
			showState = SHOW_PARTIAL_MATCH;
			updateTable();
		}
	}

	private void completeButtonActionPerformed() {
		if (showState != SHOW_FULL_MATCH) {
			showState = SHOW_FULL_MATCH;
			updateTable();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.jallalio.atp.core.main.ModuleDisplayProvider#writeProperties(java.util.Properties)
	 */
	@Override
	protected void writeProperties(Properties p) {
		p.setProperty(SELECTED_IMPLEMENTATION, this.algorithm.getSelectedImplementation());
		p.setProperty(SELECTED_FILTER, "" + showState);
		// The algorithm id is read back from ControlData, where init and the ALGORITHM_CHANGED
		// branch store it.
		p.setProperty(SELECTED_ALGORITHM, controlData.getValue(Constants.TEXT_SEARCH_ALGORITHM_ID).toString());
		p.setProperty(TEXT, this.controlPanel.getSearchText());
		p.setProperty(PATTERN, this.controlPanel.getPattern());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.jallalio.atp.core.main.ModuleDisplayProvider#readProperties(java.util.Properties)
	 */
	@Override
	protected void readProperties(Properties p) {
		String selectedImplementation = p.getProperty(SELECTED_IMPLEMENTATION, "");
		// Defaults apply when a key is absent: show every row, algorithm 0, and empty text and
		// pattern.
		String filterString = p.getProperty(SELECTED_FILTER, Integer.valueOf(SHOW_ALL).toString());
		String algorithmString = p.getProperty(SELECTED_ALGORITHM, Integer.valueOf(0).toString());
		String text = p.getProperty(TEXT, "");
		String pattern = p.getProperty(PATTERN, "");
		int currentAlgorithm = 0;

		// Both values are parsed in one try block. If the filter string fails to parse, showState
		// keeps its old value and the algorithm id is not parsed at all, so it stays 0. For
		// example, filter "x" with algorithm "2" ends with algorithm 0. An out-of-range filter
		// such as 7 passes parsing and then behaves like SHOW_ALL in both the filter and
		// selectFilterButton.
		try {
			showState = Integer.parseInt(filterString);
			currentAlgorithm = Integer.parseInt(algorithmString);
		}
		catch (NumberFormatException e) {
			// Do nothing
		}

		// The implementation is restored before init, so the controller reset inside init already
		// works with it.
		algorithm.setSelectedImplementation(selectedImplementation);

		init(currentAlgorithm, text, pattern);
		selectFilterButton();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.jallalio.atp.core.main.ModuleDisplayProvider#getControl()
	 */
	@Override
	public JPanel getControl() {
		return controlPanel;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.jallalio.atp.core.main.ModuleDisplayProvider#setSelectedImplementation(java.lang.String)
	 */
	@Override
	public void setSelectedImplementation(String implementationId) {
		// After the base class switches the implementation, reset clears the shared state and the
		// table.
		super.setSelectedImplementation(implementationId);
		reset();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.jallalio.atp.core.main.ModuleDisplayProvider#getAlgorithm()
	 */
	@Override
	protected AlgorithmControllerTemplate getAlgorithm() {
		return algorithm;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see de.jallalio.atp.core.main.ModuleDisplayProvider#isCloseable()
	 */
	@Override
	public boolean isCloseable() {
		// Closeable once a run has finished and is no longer marked started, or once everything
		// has been reset.
		return (!controlData.isStarted() && controlData.isFinished()) || controlData.isReseted();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String pn = evt.getPropertyName();

		if (pn.equals(ControlPanel.ACTION_PERFORMED_SEARCH)) {
			String text = controlPanel.getSearchText();
			String pattern = controlPanel.getPattern();

			// Empty input starts nothing. The reset still has to run, because its setFinished call
			// unlocks the inputs that the panel locked when Search was pressed.
			if (text.isEmpty() || pattern.isEmpty()) {
				reset();
				return;
			}

			// A finished earlier run is cleared first, so the new run starts from fresh control
			// data.
			if (controlData.isFinished()) {
				reset();
			}

			controlData.setReseted(false);
			controlData.setStarted(true);

			// The table model gets the same text and pattern as ControlData, so its cells line up
			// with what the algorithm works on.
			tableModel.setText(text);
			tableModel.setPattern(pattern);
			controlData.setValue(Constants.TEXT_SEARCH_TEXT, text);
			controlData.setValue(Constants.TEXT_SEARCH_PATTERN, pattern);

			algorithm.start();

		}
		else if (pn.equals(ControlPanel.ACTION_PERFORMED_RESET)) {
			reset();
		}
		else if (pn.equals(ControlPanel.ALGORITHM_CHANGED)) {
			// The new id is stored first. An idle search is reset so the view starts over, while a
			// running one is interrupted instead.
			controlData.setValue(Constants.TEXT_SEARCH_ALGORITHM_ID, evt.getNewValue());
			if (controlData.isFinished() || controlData.isReseted()) {
				reset();
			}
			else {
				controlData.interrupt();
			}
		}
		else if (pn.equals(StringMatchingAlgorithmController.GRAPHICS_OBJECT_CHANGED)) {
			repaint();
		}
		else if (pn.equals(ControlDataBase.STATUS_FINISHED_CHANGED)) {
			// The event also fires when the finished flag is cleared; only the change to finished
			// is handled here.
			if (!controlData.isFinished()) {
				return;
			}
			controlData.setStarted(false);
			this.controlPanel.setFinished();

			// On the very first finished search resultsTableWidth is still 0, so the first
			// updateTable gives the table width 0. The widths are then computed and updateTable
			// runs again to apply them; later runs skip that second call and keep the width from
			// the previous run.
			boolean update = false;
			if (resultsTableWidth == 0) {
				update = true;
			}
			updateTable();
			resultsTableWidth = 0;
			for (int i = 0; i < resultsTable.getColumnModel().getColumnCount(); i++) {
				TableColumn col = resultsTable.getColumnModel().getColumn(i);
				// The first column gets 50 pixels and each other column 40, so 9 columns give 50 +
				// 8 × 40 = 370 pixels.
				int w = (i == 0) ? 50 : 40;
				col.setPreferredWidth(w);
				resultsTableWidth += w;
			}
			if (update) {
				updateTable();
			}
		}
	}

	/**
	 * @param algorithmId
	 * @param text
	 * @param pattern
	 */
	private void init(int algorithmId, String text, String pattern) {
		// The same values go to both the panel and ControlData, so the screen and the algorithm
		// start out in agreement.
		this.controlPanel.selectAlgorithm(algorithmId);
		this.controlPanel.setSearchText(text);
		this.controlPanel.setPattern(pattern);
		this.controlData.setSpeed(0);
		this.controlData.setValue(Constants.TEXT_SEARCH_ALGORITHM_ID, algorithmId);
		this.controlData.setValue(Constants.TEXT_SEARCH_TEXT, text);
		this.controlData.setValue(Constants.TEXT_SEARCH_PATTERN, pattern);

		algorithm.reset();
	}

	private void reset() {
		this.controlData.reset();
		// tableModel is null until initTable runs at the end of the constructor.
		if (tableModel != null) {
			tableModel.setText(null);
			tableModel.setPattern(null);
		}
		this.controlPanel.setFinished();
		// A tableChanged call with a null event makes the table treat everything as changed and
		// repaint from the now empty model.
		resultsTable.tableChanged(null);
	}

	private void selectFilterButton() {
		// Any unknown value selects "Show all", which matches the filter's default branch that
		// keeps every row.
		switch (showState) {
			case SHOW_PARTIAL_MATCH:
				buttonGroup.setSelected(partialButton.getModel(), true);
				break;

			case SHOW_FULL_MATCH:
				buttonGroup.setSelected(completeButton.getModel(), true);
				break;

			case SHOW_ALL:
			default:
				buttonGroup.setSelected(allButton.getModel(), true);
				break;
		}

	}

	private void updateTable() {
		resultsTable.tableChanged(null);
		Dimension s = resultsTable.getPreferredSize();
		// The preferred height is the viewport height rounded down to whole rows plus every row
		// but three. With a row height of 16, a viewport 200 high and 10 rows: h = 200 % 16 = 8,
		// so the height is 7 × 16 + 200 − 8 = 304.
		int h = tableScrollPane.getHeight() % resultsTable.getRowHeight();
		s.height = (resultsTable.getRowCount() - 3) * resultsTable.getRowHeight()
				+ tableScrollPane.getHeight() - h;
		s.width = resultsTableWidth;
		resultsTable.setPreferredSize(s);
	}

	private final static class StringMatchResultTable extends JTable {

		public void paintComponent(Graphics g) {
			super.paintComponent(g);
			Graphics newGraphics = g.create();
			newGraphics.setColor(UIManager.getColor("Table.gridColor"));
			// The lines start at the top edge of the last row and run to the bottom of the
			// component, at each column's right edge minus one pixel.
			Rectangle rectOfLastRow = getCellRect(getRowCount() - 1, 0, true);
			int firstNonExistentRowY = rectOfLastRow.y;
			if (this.getVisibleRect().height > firstNonExistentRowY) {
				int x = 0;
				for (int i = 0; i < getColumnCount(); i++) {
					TableColumn column = getColumnModel().getColumn(i);
					x += column.getWidth();
					newGraphics.drawLine(x - 1, firstNonExistentRowY, x - 1, getHeight());
				}
			}
			newGraphics.dispose();
		}
	}

	private class StringMatchingResultCellRenderer extends DefaultTableCellRenderer {

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {
			// The renderer is registered only for StringMatchingResultCellValue, so the cast
			// matches what the model delivers for those columns.
			StringMatchingResultCellValue val = (StringMatchingResultCellValue) value;

			Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
					row, column);

			// Match code 1 takes the full-match green or the partial-match colour, depending on
			// the cell value, and code 2 takes the pink shown in the legend as Mismatch. Coloured
			// cells keep their colour when selected and only switch to black text.
			if (val.getMatch() == 1) {
				if (val.isPartOfCompleteMatch()) {
					c.setBackground(fullmatchColor);
				}
				else {
					c.setBackground(UIManager.getColor(AppUIDefaults.TITLE_GRADIENT_COLOR2_KEY));
				}
				if (isSelected) {
					c.setForeground(Color.BLACK);
				}
			}
			else if (val.getMatch() == 2) {
				c.setBackground(Color.PINK);
				if (isSelected) {
					c.setForeground(Color.BLACK);
				}
			}
			else if (!isSelected) {
				// Plain cells turn white; selected plain cells keep the selection colours set by
				// the superclass.
				c.setBackground(Color.WHITE);
			}
			return c;
		}
	}
}
