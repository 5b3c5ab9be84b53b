package de.jallalio.algods.pairalignment.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Renders the column headers of the alignment table in the look of the row headers,
 * with a fixed height so that the corner with the row header is square.
 */
public class PairAlignmentColumnHeaderRenderer extends JLabel implements TableCellRenderer {

    public PairAlignmentColumnHeaderRenderer(int size) {
        setPreferredSize(new Dimension(size, size));
        setHorizontalAlignment(SwingConstants.CENTER);
        setFont(getFont().deriveFont(Font.BOLD));
        setForeground(Color.GRAY);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

        int left = 0;
        if (column == 0) {
            left = 1;
        }

        setBorder(BorderFactory.createMatteBorder(1, left, 1, 1, Color.GRAY));
        setText(value.toString());

        return this;
    }

    @Override
    public void validate() {}

    @Override
    public void revalidate() {}

    @Override
    protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {}

    @Override
    public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {}
}
