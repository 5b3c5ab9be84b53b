/*
 * Checks that JTextFieldLimit in digits-only mode drops letters and any insert that would exceed
 * the limit. It must report through setButtonEnabled, on every edit, whether text remains. With
 * the flag off, letters are accepted.
 */
package de.jallalio.atp.core.utils;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.text.BadLocationException;

import org.junit.Test;

public class JTextFieldLimitTest {

    @Test
    public void limitsDigitsAndReportsWhetherTextIsLeft() throws BadLocationException {
        final List<Boolean> calls = new ArrayList<Boolean>();
        JTextFieldLimit doc = new JTextFieldLimit(3, true) {
            @Override
            public void setButtonEnabled(boolean b) {
                calls.add(b);
            }
        };
        assertEquals(0, calls.size());
        doc.insertString(0, "12", null);
        doc.insertString(2, "a", null);
        doc.insertString(2, "34", null);
        // Only "12" and "5" are kept: "a" is no digit and "34" would make four characters, yet
        // each insert reported true.
        doc.insertString(2, "5", null);
        assertEquals("125", doc.getText(0, doc.getLength()));
        doc.remove(0, 3);
        assertEquals("[true, true, true, true, false]", calls.toString());

        JTextFieldLimit text = new JTextFieldLimit(2, false);
        text.insertString(0, "a1", null);
        assertEquals("a1", text.getText(0, text.getLength()));
    }
}
