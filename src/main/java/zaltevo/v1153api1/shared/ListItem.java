package zaltevo.v1153api1.shared;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Instances of this class represent list items in
 * document lists.
 */

public class ListItem
{
    private List m_Parts;           // List of ListItemParts
    private DocumentList m_SubList;     // Sublist of this item, if any; otherwise, null

    public ListItem()
    {   // Default constructor
        m_Parts = new ArrayList();
        m_SubList = null;
    }

    /**
     * Used to add a plain text part to a list item.
     *
     * @param text String of text to add.
     */
    public void addText(String text)
    {   // Just call into the full method with no font changes
        addText(text, 0, null);
    }

    /**
     * Used to add a plain text part with font changes to a list item.
     *
     * @param text String of text to add.
     * @param fontAttributes font attributes to set on the text.
     */
    public void addText(String text, int fontAttributes)
    {   // Just call into the full method with no font name
        addText(text, fontAttributes, null);
    }

    /**
     * Used to add a plain text part with font changes to a list item.
     *
     * @param text String of text to add.
     * @param fontAttributes font attributes to set on the text.
     * @param fontName font name to set on the text.
     */
    public void addText(String text, int fontAttributes, String fontName)
    {   // Just call into the constructor with the text
        m_Parts.add(new ListItemTextPart(text, fontAttributes, fontName));
    }

    /**
     * Used for adding an icon part to a list item.
     *
     * @param iconURL URL of the icon to add.
     */
    public void addIcon(URL iconURL)
    {   // Just call into the constructor with the icon URL
        m_Parts.add(new ListItemIconPart(iconURL));
    }

    /**
     * Used for adding a headerless table to a list item.
     *
     * @param tableContents 2D array of table cells in the contents.
     * @param maxColumnWidths a max acceptable width in pixels for each column.
     */
    public void addTable(DocumentTableCell[][] tableContents,
                         int[] maxColumnWidths)
    {   // Just call the overloaded version
        addTable(null, tableContents, maxColumnWidths);
    }

    /**
     * Used for adding a table with headers to a list
     * item.
     *
     * @param tableHeaders array of table headers.
     * @param tableContents 2D array of table cells in the contents.
     * @param maxColumnWidths a max acceptable width in pixels for each column.
     */
    public void addTable(DocumentTableCell[] tableHeaders,
                         DocumentTableCell[][] tableContents,
                         int[] maxColumnWidths)
    {   // Just wrap the table data in a list item part
        m_Parts.add(new ListItemTablePart(tableHeaders, tableContents, maxColumnWidths));
    }

    /**
     * Used for adding sublist to a list.
     *
     * @param subList DocumentList to add as a sublist.
     */
    public void setSubList(DocumentList subList)
    {   // Just set the sublist
        m_SubList = subList;
    }

    /**
     * Access the sublist for this list item.
     *
     * @return this list item's sublist, if one has been set; otherwise, null.
     */
    public DocumentList getSubList()
    {   // Just return the sublist
        return m_SubList;
    }

    /**
     * Access the list of parts for this list item.
     *
     * @return array of ListItemParts that constitutes the contents of this list item.
     */
    ListItemPart[] getParts()
    {   // Return the internal list of parts as an array
        return (ListItemPart[]) m_Parts.toArray(new ListItemPart[m_Parts.size()]);
    }

}
