/*
 * Draws list entries as square header cells of a fixed side length, with light grey borders and
 * grey centred text. A single label instance is reconfigured and returned for every entry.
 * validate, revalidate and firePropertyChange are overridden as no-ops, which skips their work
 * while the label is reconfigured for each cell.
 */
package de.jallalio.algods.sudoku.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class SudokuMatrixColumnHeaderRenderer extends JLabel implements ListCellRenderer<String> {

	private int size;

	public SudokuMatrixColumnHeaderRenderer(int size) {
		this.size = size;
	}

	@Override
	public Component getListCellRendererComponent(JList<? extends String> list, String value, int index, boolean isSelected,
			boolean cellHasFocus) {
		setPreferredSize(new Dimension(size, size));
		int first = 0;
		// Only the first entry gets a left border, so neighbouring cells share one 1 px line
		// instead of drawing a double line.
		if (index == 0) {
			first = 1;
		}

		setBorder(BorderFactory.createMatteBorder(1, first, 1, 1, Color.LIGHT_GRAY));
		setHorizontalAlignment(JLabel.CENTER);
		setForeground(Color.GRAY);

		String text = value;
		setText(text);
		return this;
	}

	@Override
	public void validate() {
	}

	@Override
	public void revalidate() {
	}

	@Override
	protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
	}

	@Override
	public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
	}
}
