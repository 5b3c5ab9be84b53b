/*
 * Draws each sudoku table cell as centred, bold, enlarged text on white. When the value is a
 * SudokuMatrixField marked as an original value, the cell gets a light grey background, grey text
 * and a slightly larger font; all other values are drawn in black.
 */
package de.jallalio.algods.sudoku.ui;

import de.jallalio.algods.sudoku.core.SudokuMatrixField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class SudokuMatrixCellRenderer extends DefaultTableCellRenderer {

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// The superclass sets the font back to the table's font on each call, so the size changes
		// below do not build up across cells.
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (c instanceof JLabel) {
			JLabel l = (JLabel) c;
			l.setOpaque(true);
			l.setBackground(Color.WHITE);
			l.setHorizontalAlignment(JLabel.CENTER);
			// Font größe ändern
			l.setFont(l.getFont().deriveFont(Font.BOLD));
			// The size is scaled by 1.35; for example, a 12 pt font becomes 16.2 pt. getSize then
			// rounds this down to 16, so givens end up at 17.6 pt.
			l.setFont(l.getFont().deriveFont((float) (l.getFont().getSize() * 1.35)));
			if (value instanceof SudokuMatrixField) {
				SudokuMatrixField f = (SudokuMatrixField) value;
				if (f.isOriginalValue()) {
					l.setBackground(new Color(240, 240, 240));
					l.setForeground(Color.GRAY);
					l.setFont(l.getFont().deriveFont((float) (l.getFont().getSize() * 1.1)));
				} else {
					l.setForeground(Color.BLACK);
				}
			}
		}

		return c;
	}
}
