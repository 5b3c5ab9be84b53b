/*
 * Shows a 9x9 Sudoku grid as a 3x3 arrangement of nine JTables, each holding one 3x3 block, with
 * row-number lists on the left and column-number lists on top, all placed in a GridBagLayout.
 * Every header cell, table row height and column width is sized from cellSize. setSudokuMatrix
 * cuts the full matrix into nine blocks and hands each block to its table's model. The models keep
 * references to the same field objects, so repaintMatrix only has to fire change events to show
 * values that were edited in place.
 */
package de.jallalio.algods.sudoku.ui;

import de.jallalio.algods.sudoku.core.SudokuMatrix;
import de.jallalio.algods.sudoku.core.SudokuMatrixField;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Arrays;

import javax.swing.AbstractListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.LineBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;

/**
 * The Swing Panel which displays the Sudoku matrix.
 */
public class SudokuMatrixPanel extends JPanel {

	/**
	 * Tables are named V<row band>H<column band>: V gives the gridy and the band of source rows,
	 * and H gives the gridx and the band of source columns. For example, tableV2H3 sits at gridx
	 * 3, gridy 2 and shows rows 3-5, columns 6-8.
	 */
	private JTable tableV1H1;
	private JTable tableV2H1;
	private JTable tableV3H1;
	private JTable tableV1H2;
	private JTable tableV2H2;
	private JTable tableV3H2;
	private JTable tableV1H3;
	private JTable tableV2H3;
	private JTable tableV3H3;
	/**
	 * Edge length in pixels of one cell. It is shared by both header renderers, the table row
	 * height and the column widths, so headers and blocks line up.
	 */
	private int cellSize;
	
	public SudokuMatrixPanel() {
		// This uses the panel's font at construction time, so a 12-point font gives 36-pixel
		// cells.
		cellSize = getFont().getSize() * 3;
		
		GridBagLayout gbl_sudokuMatrixPanel = new GridBagLayout();
		// There are four real columns and rows: index 0 holds the headers, and 1-3 hold the
		// blocks. The fifth entry with Double.MIN_VALUE is the trailing weight slot; weight 0
		// keeps the header column and row from growing, while the three block bands share extra
		// space equally.
		gbl_sudokuMatrixPanel.columnWidths = new int[]{0, 0, 0, 0, 0};
		gbl_sudokuMatrixPanel.rowHeights = new int[]{0, 0, 0, 0, 0};
		gbl_sudokuMatrixPanel.columnWeights = new double[]{0.0, 1.0, 1.0, 1.0, Double.MIN_VALUE};
		gbl_sudokuMatrixPanel.rowWeights = new double[]{0.0, 1.0, 1.0, 1.0, Double.MIN_VALUE};
		setLayout(gbl_sudokuMatrixPanel);
		
		// Row headers are three vertical lists of three labels, each placed in column 0 beside its
		// band of rows 1, 2 and 3.
		JList<String> vHeader1 = new JList<String>();
		vHeader1.setModel(new AbstractListModel<String>() {
			private String[] values = new String[] {"1", "2", "3"};
			public int getSize() {
				return values.length;
			}
			public String getElementAt(int index) {
				return values[index];
			}
		});
		vHeader1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Three visible rows at the renderer's cellSize height give each list the same height as a
		// table with three rows of cellSize.
		vHeader1.setVisibleRowCount(3);
		vHeader1.setCellRenderer(new SudokuMatrixRowHeaderRenderer(cellSize));
		GridBagConstraints gbc_vHeader1 = new GridBagConstraints();
		// The bottom and right insets of 5 pixels separate the bands. The last row drops its
		// bottom inset and the last column drops its right inset.
		gbc_vHeader1.insets = new Insets(0, 0, 5, 5);
		gbc_vHeader1.fill = GridBagConstraints.BOTH;
		gbc_vHeader1.gridx = 0;
		gbc_vHeader1.gridy = 1;
		add(vHeader1, gbc_vHeader1);
		
		JList<String> vHeader2 = new JList<String>();
		vHeader2.setModel(new AbstractListModel<String>() {
			private String[] values = new String[] {"4", "5", "6"};
			public int getSize() {
				return values.length;
			}
			public String getElementAt(int index) {
				return values[index];
			}
		});
		vHeader2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		vHeader2.setVisibleRowCount(3);
		vHeader2.setCellRenderer(new SudokuMatrixRowHeaderRenderer(cellSize));
		GridBagConstraints gbc_vHeader2 = new GridBagConstraints();
		gbc_vHeader2.insets = new Insets(0, 0, 5, 5);
		gbc_vHeader2.fill = GridBagConstraints.BOTH;
		gbc_vHeader2.gridx = 0;
		gbc_vHeader2.gridy = 2;
		add(vHeader2, gbc_vHeader2);
		
		JList<String> vHeader3 = new JList<String>();
		vHeader3.setModel(new AbstractListModel<String>() {
			private String[] values = new String[] {"7", "8", "9"};
			public int getSize() {
				return values.length;
			}
			public String getElementAt(int index) {
				return values[index];
			}
		});
		vHeader3.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		vHeader3.setVisibleRowCount(3);
		vHeader3.setCellRenderer(new SudokuMatrixRowHeaderRenderer(cellSize));
		GridBagConstraints gbc_vHeader3 = new GridBagConstraints();
		gbc_vHeader3.insets = new Insets(0, 0, 0, 5);
		gbc_vHeader3.fill = GridBagConstraints.BOTH;
		gbc_vHeader3.gridx = 0;
		gbc_vHeader3.gridy = 3;
		add(vHeader3, gbc_vHeader3);
		
		// Column headers use VERTICAL_WRAP with one visible row, so the three entries are laid out
		// side by side in a single row above their band of columns.
		JList<String> hHeader1 = new JList<String>();
		hHeader1.setValueIsAdjusting(true);
		hHeader1.setLayoutOrientation(JList.VERTICAL_WRAP);
		hHeader1.setVisibleRowCount(1);
		hHeader1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		hHeader1.setCellRenderer(new SudokuMatrixColumnHeaderRenderer(cellSize));
		hHeader1.setModel(new AbstractListModel<String>() {
			private String[] values = new String[] {"1", "2", "3"};
			public int getSize() {
				return values.length;
			}
			public String getElementAt(int index) {
				return values[index];
			}
		});
		GridBagConstraints gbc_hHeader1 = new GridBagConstraints();
		gbc_hHeader1.insets = new Insets(0, 0, 5, 5);
		gbc_hHeader1.fill = GridBagConstraints.BOTH;
		gbc_hHeader1.gridx = 1;
		gbc_hHeader1.gridy = 0;
		add(hHeader1, gbc_hHeader1);
		
		JList<String> hHeader2 = new JList<String>();
		hHeader2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		hHeader2.setModel(new AbstractListModel<String>() {
			private String[] values = new String[] {"4", "5", "6"};
			public int getSize() {
				return values.length;
			}
			public String getElementAt(int index) {
				return values[index];
			}
		});
		hHeader2.setVisibleRowCount(1);
		hHeader2.setLayoutOrientation(JList.VERTICAL_WRAP);
		hHeader2.setCellRenderer(new SudokuMatrixColumnHeaderRenderer(cellSize));
		GridBagConstraints gbc_hHeader2 = new GridBagConstraints();
		gbc_hHeader2.insets = new Insets(0, 0, 5, 5);
		gbc_hHeader2.fill = GridBagConstraints.BOTH;
		gbc_hHeader2.gridx = 2;
		gbc_hHeader2.gridy = 0;
		add(hHeader2, gbc_hHeader2);
		
		JList<String> hHeader3 = new JList<String>();
		hHeader3.setModel(new AbstractListModel<String>() {
			private String[] values = new String[] {"7", "8", "9"};
			public int getSize() {
				return values.length;
			}
			public String getElementAt(int index) {
				return values[index];
			}
		});
		hHeader3.setLayoutOrientation(JList.VERTICAL_WRAP);
		hHeader3.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		hHeader3.setVisibleRowCount(1);
		hHeader3.setCellRenderer(new SudokuMatrixColumnHeaderRenderer(cellSize));
		GridBagConstraints gbc_hHeader3 = new GridBagConstraints();
		gbc_hHeader3.insets = new Insets(0, 0, 5, 0);
		gbc_hHeader3.fill = GridBagConstraints.BOTH;
		gbc_hHeader3.gridx = 3;
		gbc_hHeader3.gridy = 0;
		add(hHeader3, gbc_hHeader3);
		
		// Each block table goes at gridx equal to its column band and gridy equal to its row band,
		// matching the header positions.
		tableV1H1 = new JTable();
		initTable(tableV1H1);
		GridBagConstraints gbc_tableV1H1 = new GridBagConstraints();
		gbc_tableV1H1.insets = new Insets(0, 0, 5, 5);
		gbc_tableV1H1.fill = GridBagConstraints.BOTH;
		gbc_tableV1H1.gridx = 1;
		gbc_tableV1H1.gridy = 1;
		add(tableV1H1, gbc_tableV1H1);
		
		tableV2H1 = new JTable();
		initTable(tableV2H1);
		GridBagConstraints gbc_tableV2H1 = new GridBagConstraints();
		gbc_tableV2H1.insets = new Insets(0, 0, 5, 5);
		gbc_tableV2H1.fill = GridBagConstraints.BOTH;
		gbc_tableV2H1.gridx = 1;
		gbc_tableV2H1.gridy = 2;
		add(tableV2H1, gbc_tableV2H1);
		
		tableV3H1 = new JTable();
		initTable(tableV3H1);
		GridBagConstraints gbc_tableV3H1 = new GridBagConstraints();
		gbc_tableV3H1.insets = new Insets(0, 0, 0, 5);
		gbc_tableV3H1.fill = GridBagConstraints.BOTH;
		gbc_tableV3H1.gridx = 1;
		gbc_tableV3H1.gridy = 3;
		add(tableV3H1, gbc_tableV3H1);
		
		tableV1H2 = new JTable();
		initTable(tableV1H2);
		GridBagConstraints gbc_tableV1H2 = new GridBagConstraints();
		gbc_tableV1H2.insets = new Insets(0, 0, 5, 5);
		gbc_tableV1H2.fill = GridBagConstraints.BOTH;
		gbc_tableV1H2.gridx = 2;
		gbc_tableV1H2.gridy = 1;
		add(tableV1H2, gbc_tableV1H2);
		
		tableV2H2 = new JTable();
		initTable(tableV2H2);
		GridBagConstraints gbc_tableV2H2 = new GridBagConstraints();
		gbc_tableV2H2.insets = new Insets(0, 0, 5, 5);
		gbc_tableV2H2.fill = GridBagConstraints.BOTH;
		gbc_tableV2H2.gridx = 2;
		gbc_tableV2H2.gridy = 2;
		add(tableV2H2, gbc_tableV2H2);
		
		tableV3H2 = new JTable();
		initTable(tableV3H2);
		GridBagConstraints gbc_tableV3H2 = new GridBagConstraints();
		gbc_tableV3H2.insets = new Insets(0, 0, 0, 5);
		gbc_tableV3H2.fill = GridBagConstraints.BOTH;
		gbc_tableV3H2.gridx = 2;
		gbc_tableV3H2.gridy = 3;
		add(tableV3H2, gbc_tableV3H2);
		
		tableV1H3 = new JTable();
		initTable(tableV1H3);
		GridBagConstraints gbc_tableV1H3 = new GridBagConstraints();
		gbc_tableV1H3.insets = new Insets(0, 0, 5, 0);
		gbc_tableV1H3.fill = GridBagConstraints.BOTH;
		gbc_tableV1H3.gridx = 3;
		gbc_tableV1H3.gridy = 1;
		add(tableV1H3, gbc_tableV1H3);
		
		tableV2H3 = new JTable();
		initTable(tableV2H3);
		GridBagConstraints gbc_tableV2H3 = new GridBagConstraints();
		gbc_tableV2H3.insets = new Insets(0, 0, 5, 0);
		gbc_tableV2H3.fill = GridBagConstraints.BOTH;
		gbc_tableV2H3.gridx = 3;
		gbc_tableV2H3.gridy = 2;
		add(tableV2H3, gbc_tableV2H3);
		
		tableV3H3 = new JTable();
		initTable(tableV3H3);
		GridBagConstraints gbc_tableV3H3 = new GridBagConstraints();
		// The bottom-right block keeps the default zero insets because it is in both the last row
		// and the last column.
		gbc_tableV3H3.fill = GridBagConstraints.BOTH;
		gbc_tableV3H3.gridx = 3;
		gbc_tableV3H3.gridy = 3;
		add(tableV3H3, gbc_tableV3H3);

	}
	
	/**
	 * A null matrix is ignored, and the previous contents stay shown. Otherwise each table gets a
	 * 3x3 window whose origin is (row band - 1) * 3 and (column band - 1) * 3; for example,
	 * tableV3H2 gets rows 6-8 and columns 3-5.
	 */
	public void setSudokuMatrix(SudokuMatrix matrix) {
		if (matrix == null) {
			return;
		}
		((SudokuTableModel)tableV1H1.getModel()).setSubMatrix(getSubMatrix(matrix.getMatrix(), 0, 0, 3));
		((SudokuTableModel)tableV2H1.getModel()).setSubMatrix(getSubMatrix(matrix.getMatrix(), 3, 0, 3));
		((SudokuTableModel)tableV3H1.getModel()).setSubMatrix(getSubMatrix(matrix.getMatrix(), 6, 0, 3));
		((SudokuTableModel)tableV1H2.getModel()).setSubMatrix(getSubMatrix(matrix.getMatrix(), 0, 3, 3));
		((SudokuTableModel)tableV2H2.getModel()).setSubMatrix(getSubMatrix(matrix.getMatrix(), 3, 3, 3));
		((SudokuTableModel)tableV3H2.getModel()).setSubMatrix(getSubMatrix(matrix.getMatrix(), 6, 3, 3));
		((SudokuTableModel)tableV1H3.getModel()).setSubMatrix(getSubMatrix(matrix.getMatrix(), 0, 6, 3));
		((SudokuTableModel)tableV2H3.getModel()).setSubMatrix(getSubMatrix(matrix.getMatrix(), 3, 6, 3));
		((SudokuTableModel)tableV3H3.getModel()).setSubMatrix(getSubMatrix(matrix.getMatrix(), 6, 6, 3));
		
		// Widths are applied after the models are filled, to whatever columns each table's column
		// model holds at this point.
		setColumnWidth(tableV1H1.getColumnModel());
		setColumnWidth(tableV2H1.getColumnModel());
		setColumnWidth(tableV3H1.getColumnModel());
		setColumnWidth(tableV1H2.getColumnModel());
		setColumnWidth(tableV2H2.getColumnModel());
		setColumnWidth(tableV3H2.getColumnModel());
		setColumnWidth(tableV1H3.getColumnModel());
		setColumnWidth(tableV2H3.getColumnModel());
		setColumnWidth(tableV3H3.getColumnModel());
	}
	
	/**
	 * Nothing is copied again here. Only changes made inside the field objects that the models
	 * already hold become visible; replacing a field object in the source matrix requires calling
	 * setSudokuMatrix.
	 */
	public void repaintMatrix() {
		((SudokuTableModel)tableV1H1.getModel()).fireTableDataChanged();
		((SudokuTableModel)tableV2H1.getModel()).fireTableDataChanged();
		((SudokuTableModel)tableV3H1.getModel()).fireTableDataChanged();
		((SudokuTableModel)tableV1H2.getModel()).fireTableDataChanged();
		((SudokuTableModel)tableV2H2.getModel()).fireTableDataChanged();
		((SudokuTableModel)tableV3H2.getModel()).fireTableDataChanged();
		((SudokuTableModel)tableV1H3.getModel()).fireTableDataChanged();
		((SudokuTableModel)tableV2H3.getModel()).fireTableDataChanged();
		((SudokuTableModel)tableV3H3.getModel()).fireTableDataChanged();
	}
	
	/**
	 * Copies references from the length x length window that starts at (row, column). Both loops
	 * stop at the edge of the source, so window cells beyond it stay null. For example, with a
	 * source of only 8 rows, row 6 and length 3 leave the third result row as three nulls.
	 */
	private SudokuMatrixField[][] getSubMatrix(SudokuMatrixField[][] source, int row, int column, int length) {
		SudokuMatrixField[][] subMatrix = new SudokuMatrixField[length][length];
		for (int i = row, is = 0; i < source.length && i < row + length; i++, is++) 
			for (int j = column, js = 0; j < source[i].length && j < column + length; j++, js++)
				subMatrix[is][js] = source[i][j];
		
		return subMatrix;
	}
	
	/**
	 * The Object renderer covers every cell, because AbstractTableModel reports Object.class for
	 * each column. The table gets its own fresh model here, which is what makes the casts in
	 * setSudokuMatrix and repaintMatrix valid.
	 */
	private void initTable(JTable table) {
		table.setShowGrid(true);
		table.setBorder(new LineBorder(Color.LIGHT_GRAY, 2));
		table.setDefaultRenderer(Object.class, new SudokuMatrixCellRenderer());
		table.setModel(new SudokuTableModel());
		table.setRowHeight(cellSize);
		table.setCellSelectionEnabled(false);
		table.setFocusable(false);
	}
	
	/**
	 * Sets each column's preferred width to cellSize, so a 3-column block is 3 * cellSize wide and
	 * matches the column header above it.
	 */
	private void setColumnWidth(TableColumnModel columnModel) {
		for(int i = 0; i < columnModel.getColumnCount(); i++)
			columnModel.getColumn(i).setPreferredWidth(cellSize);
	}
	
	public int getCellSize() {
		return cellSize;
	}

	/**
	 * Table model for a single 3x3 block, addressed as subMatrix[row][column].
	 */
	private static class SudokuTableModel extends AbstractTableModel {
		
		private SudokuMatrixField[][] subMatrix = new SudokuMatrixField[3][3];
		
		/**
		 * Fills the block with value-0 fields so the table has something to render before any
		 * matrix is set.
		 */
		public SudokuTableModel() {
			for (int i = 0; i < subMatrix.length; i++)
				for (int j = 0; j < subMatrix[i].length; j++)
					subMatrix[i][j] = new SudokuMatrixField(0);
		}

		/**
		 * Both counts come from the array dimensions, which are 3 by 3. The outer length serves as
		 * the column count and the first row's length as the row count, which only agrees because
		 * the block is square.
		 */
		public int getColumnCount() {
			return subMatrix.length;
		}

		public int getRowCount() {
			return subMatrix[0].length;
		}

		public Object getValueAt(int rowIndex, int columnIndex) {
			return subMatrix[rowIndex][columnIndex];
		}
		
		public void setSubMatrix(SudokuMatrixField[][] subMatrix) {
			// Only the row count and the first row are checked, and a rejected argument leaves the
			// current block unchanged. Later rows are passed to Arrays.copyOf, which pads a short
			// row with nulls, cuts a long row to 3 and throws NullPointerException on a null row.
			if (subMatrix == null || subMatrix.length != 3 || subMatrix[0] == null || subMatrix[0].length != 3) {
				return;
			}
			
			for (int i = 0; i < subMatrix.length; i++) {
				// Each row gets a new array, so later changes to the caller's row arrays do not
				// reach the model, but the field objects themselves are shared.
				this.subMatrix[i] = Arrays.copyOf(subMatrix[i], 3);
			}
			
			fireTableDataChanged();
		}

	}
}
