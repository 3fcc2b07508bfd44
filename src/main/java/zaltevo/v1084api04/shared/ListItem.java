package zaltevo.v1084api04.shared;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * A single item in a document list. Stores the various components of
 * a list item that should appear in a documentation fragment, as well
 * as an optional sublist that should be contained within this list.
 * 
 * @see DocumentList
 */
public class ListItem 
{
   /**
    * Contents of this list item. Listed in the order they should appear
    * in the document file.
    */
   private List m_Parts;

   /**
    * Sublist contained within this list item (optional).
    */
   private DocumentList m_SubList = null;


   
	/**
	 * Creates a new ListItem instance.
	 */
	public ListItem()
	{
		m_Parts = new ArrayList();
	}
	

   /**
    * Adds text to this list item with no font styling.
    * Method is equivalent to calling
    * <code>addText(text, 0, null)</code>.
    * 
    * @param text     String of text to add to this list item's contents
    */
   public void addText(String text)
   {
      addText(text, 0, null);
   }


   /**
    * Adds styled text to this list item. The text is styled according
    * to the specified font style modifiers. Retains the current list item font.
    * Method is equivalent to calling
    * <code>addText(text, fontMods, null)</code>.
    *
    * @param text      String of text to add to this list item's contents
    * @param fontMods  bitmask of format directives to apply to the text
    *
    * @see #addText(String)
    * @see #addText(String, int, String)
    */
   public void addText(String text, int fontMods)
   {
      addText(text, fontMods, null);
   }


    /**
    * Adds styled text to this list item in a specific font family.
    * The text is styled according to the specified font style
    * modifiers. If the <code>fontKey</code> parameter is
    * non-null, that font is applied to the text; otherwise the
    * current paragraph font is retained.
    *
    * @param text      String of text to add to this list item's contents
    * @param fontMods  bitmask of format directives to apply to the text
    * @param fontKey   key signifying font style/type to apply (null to leave as-is)
    *
    * @see #addText(String)
    * @see #addText(String, int)
    */
   public void addText(String text, int fontMods, String fontKey)
   {
      m_Parts.add(new ListItemTextPart(text, fontMods, fontKey));
   }
	
	
	/**
	 * Adds an icon to this list item's contents.
	 *
	 * @param url  URL of image file to embed within this list item
	 */
	public void addIcon(URL url)
	{
		m_Parts.add(new ListItemIconPart(url));
	}
	
   
   /**
    * Adds a table without headers to this list item's contents.
    * Method is equivalent to calling
    * <code>addTable(null, contents, maxColumnWidths)</code>.
    * 
    * @param contents        multi-dimensional table cell array representing contents of table
    * @param maxColumnWidths array containing the maximum column widths for each column in the table
    * 
    * @see #addTable(DocumentTableCell[], DocumentTableCell[][], int[]) 
    */
   public void addTable(DocumentTableCell[][] contents, int[] maxColumnWidths)
   {
      addTable(null, contents, maxColumnWidths);
   }
   
   
   /**
    * Adds a table to this list item's contents. To add a table in a documentation
    * fragment, create <code>DocumentTableCell[]</code> and <code>DocumentTableCell[][]</code>
    * arrays representing the headers and contents of the table, respectively and the
    * set of column widths, and call this method to have the table inserted in the document fragment.
    * 
    * @param headers         table cell array representing headers of table
    * @param contents        multi-dimensional table cell array representing contents of table
    * @param maxColumnWidths array containing the maximum column widths for each column in the table
    */
   public void addTable(DocumentTableCell[] headers, DocumentTableCell[][] contents, int[] maxColumnWidths)
   {
      m_Parts.add(new ListItemTablePart(headers, contents, maxColumnWidths));
   }

   
   /**
    * Sets the sublist contained within this list item.
    *
    * @param subList  sublist contained within this list item (null to clear)
    *
    * @see #getSubList
    */
   public void setSubList(DocumentList subList)
   {
      m_SubList = subList;
   }
   

   /**
    * Gets the sublist contained within this list item.
    * 
    * @return sublist contained within this list item, or null if none
    *
    * @see #setSubList
    */
   public DocumentList getSubList()
   {
      return m_SubList;
   }
   
   
   ListItemPart[] getParts()
   {
   	return (ListItemPart[])m_Parts.toArray(new ListItemPart[m_Parts.size()]);
   }
}
