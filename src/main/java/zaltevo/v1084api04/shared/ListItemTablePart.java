/*
 * Holds a table for a list item, made of a header row, a grid of body cells and per-column maximum
 * widths, and hands itself to visitors through accept.
 */
package zaltevo.v1084api04.shared;

class ListItemTablePart
    implements ListItemPart
{
	private DocumentTableCell[] m_TableHeaders;
	private DocumentTableCell[][] m_TableContents;
	private int[] m_MaxColumnWidths;


	
   /**
    * The arrays are kept as given, not copied, so later changes by the caller show through the
    * getters.
    */
   ListItemTablePart(DocumentTableCell[] tableHeaders, DocumentTableCell[][] tableContents, int[] maxColumnWidths)
   {
   	m_TableHeaders = tableHeaders;
   	m_TableContents = tableContents;
   	m_MaxColumnWidths = maxColumnWidths;
   }
	
	
	DocumentTableCell[] getTableHeaders()
   {
		return m_TableHeaders;
   }
	
	
	DocumentTableCell[][] getTableContents()
	{
		return m_TableContents;
	}
	
	
	int[] getMaxColumnWidths()
	{
		return m_MaxColumnWidths;
	}
	

	public void accept(ListItemPartVisitor visitor)
	{
		visitor.visit(this);
	}

}
