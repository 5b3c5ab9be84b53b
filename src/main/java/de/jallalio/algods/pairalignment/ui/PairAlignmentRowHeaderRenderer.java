/*
 * Draws each row-header entry of the alignment table as a bold, grey, centred label showing the
 * element's display name. One label instance serves every row, so its border, font and text are
 * set again on each call. The validate, revalidate and firePropertyChange overrides do nothing,
 * which avoids layout and event work on each stamp.
 */
package de.jallalio.algods.pairalignment.ui;

import de.jallalio.algods.pairalignment.core.PairAlignmentElement;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

public class PairAlignmentRowHeaderRenderer  extends JLabel implements ListCellRenderer<PairAlignmentElement> {

    @Override
    public Component getListCellRendererComponent(JList<? extends PairAlignmentElement> list, PairAlignmentElement value, int index, boolean isSelected, boolean cellHasFocus) {

        // Only the first entry gets a top line; each lower entry uses the bottom line of the entry
        // above, so lines are not doubled.
        int top = 0;
        if(index == 0) {
            top = 1;
        }

        setBorder(BorderFactory.createMatteBorder(top, 1, 1, 1, Color.GRAY));
        setHorizontalAlignment(SwingConstants.CENTER);
        setFont(getFont().deriveFont(Font.BOLD));
        setForeground(Color.GRAY);

        PairAlignmentElement val = value;
        String text = val.getDisplayName();

        setText(text);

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
