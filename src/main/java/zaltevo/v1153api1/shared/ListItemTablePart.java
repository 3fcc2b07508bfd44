package zaltevo.v1153api1.shared;

/**
 * Instances of this class represent table parts of a list item.
 */

class ListItemTablePart implements ListItemPart
{
    private DocumentTableCell[] m_TableHeaders;             // Array of table headers
    private DocumentTableCell[][] m_TableContents;          // 2D array of table contents, in row major order
    private int[] m_MaxColumnWidths;                        // Acceptable max width for each column in pixels

    ListItemTablePart(DocumentTableCell[] tableHeaders, DocumentTableCell[][] tableContents,
                      int[] maxColumnWidths)
    {   // Just save all of the parameters
        m_TableHeaders = tableHeaders;
        m_TableContents = tableContents;
        m_MaxColumnWidths = maxColumnWidths;
    }

    DocumentTableCell[] getTableHeaders()
    {   // Just return the table headers
        return m_TableHeaders;
    }

    DocumentTableCell[][] getTableContents()
    {   // Just return the table contents
        return m_TableContents;
    }

    int[] getMaxColumnWidths()
    {   // Just return max acceptable column widths
        return m_MaxColumnWidths;
    }

    public void accept(ListItemPartVisitor visitor)
    {   // Just call back to the visitor
        visitor.visit(this);
    }

}
