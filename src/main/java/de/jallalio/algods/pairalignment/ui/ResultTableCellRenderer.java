/*
 * Renders each alignment result cell as a bold, centered, opaque label whose background and thick
 * border share one color taken from the cell's TableElement. A gap gives pink, a mismatch gives
 * orange, and anything else gives white. When both flags are set, the gap color wins.
 */
package de.jallalio.algods.pairalignment.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;

public class ResultTableCellRenderer extends DefaultTableCellRenderer {

    private static final long serialVersionUID = 812194714278276500L;

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {

        // Every cell value must be a TableElement: a value of another type fails this cast, and a
        // null value fails at the isGap call.
        TableElement val = (TableElement) value;

        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        c.setFont(c.getFont().deriveFont(Font.BOLD));

        Color color = Color.WHITE;

        if (val.isGap()) {
            color = Color.PINK;
        } else if (val.isMismatch()) {
            color = Color.ORANGE;
        }

        if (c instanceof JLabel) {
            ((JLabel) c).setOpaque(true);
            ((JLabel) c).setHorizontalAlignment(SwingConstants.CENTER);
            ((JLabel) c).setBorder(new LineBorder(color, 4));
        }

        c.setBackground(color);

        return c;
    }
}
