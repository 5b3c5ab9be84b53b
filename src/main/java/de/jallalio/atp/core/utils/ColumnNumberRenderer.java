/*
 * Renders Swing table cells flush right by always reporting right horizontal alignment.
 */
package de.jallalio.atp.core.utils;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class ColumnNumberRenderer extends DefaultTableCellRenderer {

	@Override
	public int getHorizontalAlignment() {
	    return SwingConstants.RIGHT;
	}

}
