package zaltevo.v1015api00.shared;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * This class is used to provide the items that will be displayed in a
 * bulleted/numbered list in the table of contents panel.  The content of
 * a ListItem consists of a sequence of parts.  Each part may be of a
 * different type (text, icon, etc).  This class provides a visitor
 * interface for easy access to the parts of a ListItem.
 * <br>
 * A list item may also contain a nested list.
 * 
 */
public class ListItem {

  private List m_Parts;
  
  // sub-list (for nested lists).  This is null if there is no sub-list.
  private DocumentList m_SubList = null;
  
  /**
   * Create a list item.
   */
  public ListItem() {
    m_Parts = new ArrayList();
  }
  
  /**
   * Add some text to the list item.  This is a convenience method for
   * addText(text,0,null).
   * 
   * @param text the text (a label for the list item link).
   */
  public void addText(String text) {
    addText(text,0,null);
  }
  
  /**
   * Add some text to the list item.  This is a convenience method for
   * addText(text,fontAttributes,null).
   *  
   * @param text the text (a label for the list item link).
   * @param fontAttributes bit flags for setting the text attributes.
   * Available flags are 
   * DocumentComposer.ATTRIBUTE_BOLD,
   * DocumentComposer.ATTRIBUTE_ITALIC, and
   * DocumentComposer.ATTRIBUTE_UNDERLINE.
   */
  public void addText(String text, int fontAttributes) {
    addText(text,fontAttributes,null);
  }
  
  /**
   * Add some text to the list item.
   *  
   * @param text the text (a label for the list item link).
   * @param fontAttributes bit flags for setting the text attributes.
   * Available flags are 
   * DocumentComposer.ATTRIBUTE_BOLD,
   * DocumentComposer.ATTRIBUTE_ITALIC, and
   * DocumentComposer.ATTRIBUTE_UNDERLINE.
   * @param foreground foreground color (HTML color value).
   */
  public void addText(String text, int fontAttributes, String foreground) {
    m_Parts.add(new ListItemTextPart(text,fontAttributes,foreground));
  }
  
  /**
   * Add an icon to the list item.
   * 
   * @param iconURL the icon's URL.
   */
  public void addIcon(URL iconURL) {
    m_Parts.add(new ListItemIconPart(iconURL));
  }
  
  /**
   * Add a table to the list item.
   * 
   * @param rows the table rows.
   * @param maxColumnWidths the maximum widths of the columns.  A value of
   * zero means that there is no maximum width.
   */
  public void addTable(DocumentTableCell[][] rows, int[] maxColumnWidths) {
    addTable(null,rows,maxColumnWidths);
  }
  
  /**
   * Add a table to the list item.
   * 
   * @param headerRow the table header row.  The columns in this row should
   * correspond to the columns in the table rows.  A value of null may be 
   * supplied, in which case no header row will be created.  
   * @param rows the table rows.
   * @param maxColumnWidths the maximum widths of the columns.  A value of
   * zero means that there is no maximum width.
   */
  public void addTable(
    DocumentTableCell[] headerRow,  
    DocumentTableCell[][] rows, 
    int[] maxColumnWidths
  ) {
    m_Parts.add(new ListItemTablePart(headerRow,rows,maxColumnWidths));
  }
  
  /**
   * This is used to set the document list that implements the sub-list for
   * this entry of the table of contents.  
   * 
   */
  public void setSubList(DocumentList subList) {
    m_SubList = subList;
  }
  
  /**
   * Get the sub-list for this item (or null if there is none).
   * 
   * @return the sub-list
   */
  public DocumentList getSubList() {
    return m_SubList;
  }
 
  /**
   * Return the component parts of this list item.
   * 
   * @return array of list item parts.
   */
  ListItemPart[] getParts() {
    return (ListItemPart[])m_Parts.toArray(new ListItemPart[m_Parts.size()]);
  }

}
