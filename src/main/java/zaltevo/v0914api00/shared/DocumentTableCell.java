/*
 * Holds what one table cell shows: its text, an optional icon URL, a horizontal alignment, an
 * attribute int and a button label. It can also hold a nested table made of a cell grid, column
 * widths and header cells. Every member is a plain getter or setter that does no validation.
 */
package zaltevo.v0914api00.shared;

import java.net.URL;

public class DocumentTableCell
{
    public static final int TEXT_LEFT = 0;
    public static final int TEXT_RIGHT = 1;

    public static final String EMPTY_STRING = new String();

    private String m_Text = EMPTY_STRING;
    private URL m_IconURL = null;
    /**
     * Cells align right (value 1) until setHorizontalAlignment is called, and that setter stores
     * any int.
     */
    private int m_HorizontalAlignment = TEXT_RIGHT;
    private int m_Attributes = 0;
    private String m_Button;

    // for subtables
    private DocumentTableCell[][] m_CellContents;
    private int[] m_ColumnWidths;
    private DocumentTableCell[] m_HeaderContents;

    public DocumentTableCell(){}

    /**
     * A null text is stored as given and replaces the empty default.
     */
    public DocumentTableCell(String text)
    {
        m_Text = text;
    }

    public String getText()
    {
        return m_Text;
    }

    public String getButton()
    {
        return m_Button;
    }

    public URL getIconURL()
    {
        return m_IconURL;
    }

    public int getHorizontalAlignment()
    {
        return m_HorizontalAlignment;
    }

    public int getAttributes()
    {
        return m_Attributes;
    }

    public void setIconURL(URL iconURL)
    {
        m_IconURL = iconURL;
    }

    public void setHorizontalAlignment(int alignmentStyle)
    {
        m_HorizontalAlignment = alignmentStyle;
    }

    public void setAttributes(int attributes)
    {
        m_Attributes = attributes;
    }

    public DocumentTableCell[][] getCellContents()
    {
        return m_CellContents;
    }

    public int[] getColumnWidths()
    {
        return m_ColumnWidths;
    }

    public DocumentTableCell[] getHeaderContents()
    {
        return m_HeaderContents;
    }

    public void setText(String text)
    {
        m_Text = text;
    }

    public void setButton(String text)
    {
        m_Button = text;
    }

    /**
     * The grid and the widths are set together, and both arrays are kept by reference, so later
     * changes the caller makes to them show through the getters.
     */
    public void setCellContents(DocumentTableCell[][] cellContents, int[] columnWidths)
    {

        m_CellContents = cellContents;
        m_ColumnWidths = columnWidths;
    }

    /**
     * Headers are stored apart from the grid, so a nested table can have a grid with no headers.
     */
    public void setHeaderContents(DocumentTableCell[] headerContents)
    {
        m_HeaderContents = headerContents;
    }

}
