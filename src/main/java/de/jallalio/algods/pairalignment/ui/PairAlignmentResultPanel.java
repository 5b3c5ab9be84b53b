/*
 * Shows one backtracked alignment as a two-row table, with the horizontal sequence above the
 * vertical one, next to a legend that pairs an orange swatch with "Mismatch" and a pink one with
 * "Gap". The panel stays hidden until setAlignment receives a non-empty path, and reset hides it
 * again. Each cell holds a TableElement with mismatch and gap flags, which ResultTableCellRenderer
 * uses to draw the cell.
 */
package de.jallalio.algods.pairalignment.ui;

import de.jallalio.algods.pairalignment.core.BacktrackedAlignment;
import de.jallalio.algods.pairalignment.core.BacktrackingElement;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class PairAlignmentResultPanel extends JPanel {

    private JTable table;

    public PairAlignmentResultPanel(){
        super(new GridBagLayout());
        setOpaque(false);

        // Keeps the default width but sets the preferred height to six times the font size, for
        // example 72 px for a 12 pt font.
        setPreferredSize(new Dimension((int)this.getPreferredSize().getWidth(),  getFont().getSize()*6));

        setVisible(false);

        // The table sits in column 1 and spans both rows. The weighted filler labels in column 2
        // take all spare width, which pushes the legend in columns 3 and 4 to the right edge.
        GridBagConstraints gdb = new GridBagConstraints(
                1,1,1,2,0,0,GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,new Insets(5,5,5,20),0,0);

        table = new JTable();
        table.setBackground(Color.WHITE);
        table.setDefaultRenderer(Object.class, new ResultTableCellRenderer());
        table.setFocusable(false);
        table.setCellSelectionEnabled(false);
        table.setDoubleBuffered(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // The row height is 2.5 times the font size, rounded, for example 30 px for a 12 pt font.
        table.setRowHeight((int) Math.round(getFont().getSize()*2.5));

        add(table,gdb);

        // 2 leere Labels als horizontale Füller
        JLabel l = new JLabel();
        gdb = new GridBagConstraints(
                2,1,1,1,1,0,GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,new Insets(0, 0, 0, 0),0,0);
        add(l,gdb);

        l = new JLabel();
        gdb = new GridBagConstraints(2,2,1,1,1,0,GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,new Insets(0, 0, 0, 0),0,0);
        add(l,gdb);

        l = new JLabel("   ");
        Font lf = l.getFont().deriveFont(Font.BOLD);
        l.setBackground(Color.ORANGE);
        l.setOpaque(true);
        l.setFont(lf);
        gdb = new GridBagConstraints(3,1,1,1,0,0,GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,new Insets(5,0,5,20),0,0);
        add(l,gdb);

        l = new JLabel("   ");
        l.setBackground(Color.PINK);
        l.setOpaque(true);
        l.setFont(lf);
        gdb = new GridBagConstraints(3,2,1,1,0,0,GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,new Insets(5,0,5,20),0,0);
        add(l,gdb);

        l = new JLabel( "Mismatch" );
        gdb = new GridBagConstraints(4,1,1,1,0,0,GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,new Insets(5,0,5,5),0,0);
        add(l, gdb);

        l = new JLabel( "Gap" );
        gdb = new GridBagConstraints(4,2,1,1,0,0,GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,new Insets(5,0,5,5),0,0);
        add(l, gdb);
    }

    /**
     * An empty path gets an empty model and returns without changing the panel's visibility.
     */
    public void setAlignment(BacktrackedAlignment alignment) {
        List<BacktrackingElement> path = alignment.getPath();

        if (path.size() < 1) {
            table.setModel(new DefaultTableModel());
            table.tableChanged(null);

            return;
        }

        ArrayList<TableElement> upper = new ArrayList<>(path.size());
        ArrayList<TableElement> lower = new ArrayList<>(path.size());

        for (BacktrackingElement element:path) {
            String up = element.getHorizontalNucleotide() + "";
            String low = element.getVerticalNucleotide() + "";

            boolean gap = false;
            // A step from the top consumes only a vertical character, so the upper row shows "_".
            // A step from the left consumes only a horizontal character, so the lower row shows
            // "_".
            if (element.isDerivedFromTop()) {
                up = "_";
                gap = true;
            } else if (element.isDerivedFromLeft()) {
                low = "_";
                gap = true;
            }

            // This is tested after the gap substitution, so a gap column also counts as a mismatch
            // when its letter differs from "_". A diagonal step with 'a' over 'c' is a mismatch
            // but not a gap.
            boolean mismatch = !up.equals(low);
            upper.add(new TableElement(up, mismatch, gap));
            lower.add(new TableElement(low, mismatch, gap));
        }

        // the first path element is not shown
        upper.remove(0);
        lower.remove(0);

        Object[][] data = new Object[2][];
        data[0] = upper.toArray();
        data[1] = lower.toArray();

        // The upper row also serves as the column identifiers. They are not displayed because the
        // table is added straight to the panel and not to a scroll pane that would show its
        // header.
        table.setModel(new DefaultTableModel(data, data[0]) {
            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        });
        table.tableChanged(null);

        int fs = getFont().getSize();

        for (int i = 0; i < table.getColumnModel().getColumnCount(); i++) {
            TableColumn col = table.getColumnModel().getColumn(i);
            // Each column is twice the font size wide, for example 24 px for a 12 pt font.
            col.setPreferredWidth(fs*2);
        }

        this.setVisible(true);
    }

    /**
     * The table model is left in place; the next setAlignment replaces it.
     */
    public void reset() {
        table.removeAll();
        setVisible(false);
    }
}
