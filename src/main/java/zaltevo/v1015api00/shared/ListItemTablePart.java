package zaltevo.v1015api00.shared;

/**
 * 
 * This class is used internally by the ListItem class. It represents a
 * table that is part of a list item.  
 * 
 */
class ListItemTablePart implements ListItemPart {

  // table header and contents
  private DocumentTableCell[] m_TableHeaders;
  private DocumentTableCell[][] m_TableContents;
  private int[] m_MaxColumnWidths;
  
  /**
   * Create a part for a table in a list item.
   * 
   * @param headerRow header row for the table.
   * @param rows rows in the table.
   * @param maxColumnWidths maximum width for each column.
   */
  ListItemTablePart(
    DocumentTableCell[] headerRow,
    DocumentTableCell[][] rows, 
    int[] maxColumnWidths
  ) {
    m_TableHeaders = headerRow;
    m_TableContents = rows;
    m_MaxColumnWidths = maxColumnWidths;
  }
  
  /**
   * Get the table headers.
   * 
   * @return the table headers.
   */
  DocumentTableCell[] getTableHeaders() {
    return m_TableHeaders;
  }
  
  /**
   * Get the table cells.
   * 
   * @return table cells.
   */
  DocumentTableCell[][] getTableContents() {
    return m_TableContents;
  }
  
  /**
   * Get the column-widths.  A value of zero indicates that there is no
   * limit to the width.
   * 
   * @return the maximum column widths.
   */
  int[] getMaxColumnWidths() {
    return m_MaxColumnWidths;
  }
  
  /**
   * Identify the class of this object for the visitor.
   */
  public void accept(ListItemPartVisitor v) {
    v.visit(this);
  }
}
