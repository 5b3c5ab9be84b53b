/*
 * Each alignment-table cell is drawn as a new white panel built from its PairAlignmentElement.
 * Elements for which isValue() holds get an ArrowPanel beside their label in a two-column grid,
 * and all others get only a centred label. Highlighting follows the element's own selected flag,
 * not the JTable's isSelected argument, so it shows whatever path the table model marked. Selected
 * cells get a thick border in the theme colour, bold text and arrows drawn with line width 2.
 */
package de.jallalio.algods.pairalignment.ui;

import de.jallalio.algods.pairalignment.core.PairAlignmentElement;
import de.jallalio.atp.core.ui.AppUIDefaults;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;

public class PairAlignmentCellRenderer extends DefaultTableCellRenderer {


    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

        // The cast relies on the table model, which reports PairAlignmentElement for every column
        // and returns empty elements instead of null.
        PairAlignmentElement val = (PairAlignmentElement) value;
        JPanel panel = new JPanel();
        panel.setBackground(Color.WHITE);

        if (val.isSelected()) {
            panel.setBorder(new LineBorder(UIManager.getColor(AppUIDefaults.TITLE_GRADIENT_COLOR2_KEY), 4));
        }


        if (val.isValue()) {

            panel.setLayout(new GridLayout(0, 2));

            int lineWidth = 1;
            if (val.isSelected()) {
                lineWidth = 2;
            }

            ArrowPanel ap = new ArrowPanel(val, lineWidth);
            ap.setOpaque(false);

            panel.add(ap);
            panel.add(getLabel(val));
        } else {
            panel.setLayout(new GridLayout(0, 1));

            panel.add(getLabel(val));
        }

        return panel;
    }

    /**
     * The label's text is the element's display name, in bold when the element is marked as
     * selected.
     */
    private JLabel getLabel(PairAlignmentElement element) {

        JLabel l = new JLabel(element.getDisplayName(), SwingConstants.CENTER);

        if (element.isSelected()) {
            l.setFont(l.getFont().deriveFont(Font.BOLD));
        }

        return l;
    }
}
