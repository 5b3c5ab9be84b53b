package de.jallalio.atp.core.utils;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document used to limit the input on text fields. After each change it calls
 * {@link #setButtonEnabled(boolean)} with whether the field holds any text.
 */
public class JTextFieldLimit extends PlainDocument {

    private final int limit;
    private final boolean onlyNumbers;

    /**
     * @param limit maximum number of characters
     * @param onlyNumbers true if only digits may be typed
     */
    public JTextFieldLimit(int limit, boolean onlyNumbers) {
        this.limit = limit;
        this.onlyNumbers = onlyNumbers;
    }

    @Override
    public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
        if ((!onlyNumbers || str.chars().allMatch(Character::isDigit))
                && getLength() + str.length() <= limit) {
            super.insertString(offset, str, attr);
        }
        setButtonEnabled(getLength() > 0);
    }

    @Override
    public void remove(int offs, int len) throws BadLocationException {
        super.remove(offs, len);
        setButtonEnabled(getLength() > 0);
    }

    /**
     * Called after each change of the text. Override it to enable a button
     * only while the field holds text.
     *
     * @param b true if the field holds text
     */
    public void setButtonEnabled(boolean b) {
    }
}
