/*
 * An unmodifiable holder for one result cell: its text, a match code and whether the cell belongs
 * to a complete match, all read by the display provider's cell renderer and row filter code.
 */
package de.jallalio.algods.stringprocessing.ui;

public class StringMatchingResultCellValue {
  private String content;
  private int match;
  private boolean isPartOfCompleteMatch;

  public StringMatchingResultCellValue(String content, int match, boolean isPartOfCompeteMatch) {
    this.content = content;
    this.match = match;
    this.isPartOfCompleteMatch = isPartOfCompeteMatch;
  }

  /**
   * @return the content
   */
  public String getContent() {
    return content;
  }

  /**
   * @return the match
   */
  public int getMatch() {
    return match;
  }

  /**
   * @return the isPartOfCompleteMatch
   */
  public boolean isPartOfCompleteMatch() {
    return isPartOfCompleteMatch;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    // DefaultTableCellRenderer shows toString(), so the cell displays its content; null content
    // falls back to Object's default string.
    if (this.content == null) {
      return super.toString();
    }
    return this.content;
  }

}
