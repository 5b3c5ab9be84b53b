/*
 * Alignment table cell: toString supplies the displayed text, and the mismatch and gap flags,
 * fixed at construction, choose the cell color.
 */
package de.jallalio.algods.pairalignment.ui;

class TableElement {

    private boolean mismatch;
    private boolean gap;
    private String value;

    public TableElement(String value, boolean mismatch, boolean gap) {
        this.value = value;
        this.mismatch = mismatch;
        this.gap = gap;
    }
    public boolean isMismatch() {
        return mismatch;
    }

    public boolean isGap() {
        return gap;
    }

    @Override
    public String toString() {
        return value;
    }

}
