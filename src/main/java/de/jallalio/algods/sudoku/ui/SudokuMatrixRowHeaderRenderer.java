/*
 * Paints each row-header entry as a centered gray label of fixed square size with a light gray
 * matte border. A single label instance is configured anew for every entry and returned. Only the
 * first entry draws a top edge, so stacked entries share one line between them.
 */
package de.jallalio.algods.sudoku.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class SudokuMatrixRowHeaderRenderer extends JLabel implements ListCellRenderer<String> {

	/**
	 * Edge length in pixels, which the panel sets to its cellSize so the headers line up with the
	 * table rows.
	 */
	private int size;
	
	public SudokuMatrixRowHeaderRenderer(int size) {
		this.size = size;
	}
	
	public Component getListCellRendererComponent(JList<? extends String> list, String value, int index, boolean isSelected, boolean cellHasFocus) {
		setPreferredSize(new Dimension(size, size));
		int top = 0;
		// Each entry draws its own bottom edge. Adding a top edge only at index 0 closes the list
		// without drawing a double line between neighbouring entries.
		if (index == 0) {
			top = 1;
		}
		setBorder(BorderFactory.createMatteBorder(top, 1, 1, 1, Color.LIGHT_GRAY));
		setHorizontalAlignment(JLabel.CENTER);
		setForeground(Color.GRAY);
		setText(value);
		return this;
	}

	// The following overrides are no-ops, as the label is only used for painting list cells.
	@Override
	public void validate() {}

	@Override
	public void revalidate() {}

	@Override
	protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {}

	@Override
	public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {}
}
