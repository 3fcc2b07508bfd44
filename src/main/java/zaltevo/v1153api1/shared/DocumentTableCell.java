package zaltevo.v1153api1.shared;

import java.net.URL;

/**
 * The <code>DocumentTableCell</code> represents a single cell in a table
 * within which can be text and/or an icon. The representation can be
 * left or right justified and have specified text attributes. 
 */
public class DocumentTableCell
{
    public static final int TEXT_LEFT = 0;
    public static final int TEXT_RIGHT = 1;
    
    public static final int CELL_LEFT_JUSTIFIED = 0;
    public static final int CELL_RIGHT_JUSTIFIED = 1;
    public static final int CELL_CENTER_JUSTIFIED = 2;
    
    public static final int MIN_FONT_SIZE_INCREMENT = -2;
    public static final int MAX_FONT_SIZE_INCREMENT = 5;
        
    /** Default constant for an empty string */
    public static final String EMPTY_STRING = new String();
    
    private DocumentTableCell[][] m_CellContents;
    private DocumentTableCell[]   m_HeaderContents;
    private String m_Text = EMPTY_STRING;    
    private URL m_IconURL = null;
    private int m_HorizontalAlignment = TEXT_RIGHT;
    private int m_Attributes = DocumentWrapper.PLAIN;
    private String m_Button;
    private String m_Link;
    private int[] m_ColumnWidths;
    private int m_CellAlignment = CELL_LEFT_JUSTIFIED;
    private String m_FontName = null;
    private int m_FontSizeIncrement = 0;
    
    /**
     * Instantiates a new <code>DocumentTableCell</code> with the string 
     * specified as its textual contents.
     * @param   text
     *          The text to be used in this cell's presentation. 
     */
    public DocumentTableCell(String text)
    {
        m_Text = text;
    }
    
    /**
     * Instantiates a new empty <code>DocumentTableCell</code>.
     */
    public DocumentTableCell()
    {
    }
    
    /**
     * Accessor for this cell's text contents.
     * 
     * @return  a string representing the contents of this cell.
     */
    public String getText()
    {
        return m_Text;
    }
    
    /**
     * Accessor for this cell's button (if any).
     * 
     * @return  a string representing the label of the button in this cell.
     */
    public String getButton()
    {
        return m_Button;
    }
    
    /**
     * Accessor for this cell's link (if any).
     * 
     * @return  a string representing the label of the link in this cell.
     */
    public String getLink()
    {
        return m_Link;
    }
    
    /**
     * Accessor for this cell's associated icon.
     * 
     * @return  a <code>URL</code> to the data representing the image to be
     *          displayed for this cell. This may be <code>null</code>.
     */
    public URL getIconURL()
    {
        return m_IconURL;
    }
    
    /**
     * Accessor for the target presentation alignment of this cell. The 
     * supported values are {@link #TEXT_LEFT} and {@link #TEXT_RIGHT}.
     *  
     * @return  the alignment of the cell's text vs. an associated icon.
     */
    public int getHorizontalAlignment()
    {
        return m_HorizontalAlignment;
    }
    
    /**
     * Accessor for the logical OR of the cell's associated text attributes
     * (built from the {@link DocumentWrapper#PLAIN}, {@link DocumentWrapper#BOLD}, ... static integers).
     * How these attributes are used depends on the presentation subclass.
     * 
     * @return  the logical OR of this cell's associated text attributes.
     */
    public int getAttributes()
    {
        return m_Attributes;
    }
    
    /**
     * Mutator for this cell's icon.
     * <p>
     * Note: it is possible to have a <code>null</code> icon.
     * 
     * @param   iconURL
     *          A <code>URL</code> to the binary data to use as the icon for
     *          this cell. 
     * @see     #getIconURL()
     */
    public void setIconURL(URL iconURL)
    {
        m_IconURL = iconURL;
    }
    
    /**
     * Mutator for the target presentation alignment of this cell. The 
     * supported values are {@link #TEXT_LEFT} and {@link #TEXT_RIGHT}.
     *  
     * @param   alignment
     *          The alignment between this cell's text and an associated icon
     *          (if one is set). 
     * @see     #getHorizontalAlignment()
     * @see     #TEXT_LEFT
     * @see     #TEXT_RIGHT
     */
    public void setHorizontalAlignment(int alignment)
    {
        m_HorizontalAlignment = alignment;
    }
    
    /**
     * Mutator for the attributes set on this text. How these attributes are
     * used depends on the presentation subclass.
     * 
     * @param   attributes
     *          The logical OR of a set of text display attributes
     *          (<code>PLAIN, BOLD, etc.</code>). 
     * @see     #getAttributes()
     */
    public void setAttributes(int attributes)
    {
        m_Attributes = attributes;
    }

    /**
     * Gets the contents of the rows of this table cell (if any).
     * @return The contents of the rows of this table cell (if any).
     */
    public DocumentTableCell[][] getCellContents()
    {
        return m_CellContents;
    }

    /**
     * Gets the  column widths for the contents (in order) of the 
     * rows of this table cell (if any).
     * 
     * @return The widths of the columns of the contents of this table cell (if any).
     */
    public int[] getColumnWidths()
    {
        return m_ColumnWidths;
    }

    /**
     * Gets the contents of the header of this table (if any).
     * @return The contents of the header of this cell (if any).
     */
    public DocumentTableCell[] getHeaderContents()
    {
        return m_HeaderContents;
    }
    
    /**
     * Sets the text of this cell
     */
    public void setText(String text)
    {
        m_Text = text;
    }
    
    /**
     * Sets the button of this cell.
     */
    public void setButton(String text)
    {
        m_Button = text;
    }
    
    /**
     * Sets the link of this cell.
     */
    public void setLink(String text)
    {
        m_Link = text;
    }

    /**
     * Sets the contents of the rows of this table cell (if any) and the
     * column widths of the contents (in order) of the rows of this table cell (if any).
     * 
     * @param tableRows       The 2D-array of cells in this table (if any).
     * @param columnWidths    The column widths of this table.
     */
    public void setCellContents(DocumentTableCell[][] tableRows, int[] columnWidths)
    {
        m_CellContents = tableRows;
        m_ColumnWidths = columnWidths;
    }
    
    /**
     * Sets the contents of the header of this table (if any).
     * 
     * @param tableColumns      The cells in the header of this table row (if any).
     */
    public void setHeaderContents(DocumentTableCell[] tableColumns)
    {
        m_HeaderContents = tableColumns;
        
    }

    /**
     * Gets the alignment of the cell contents of this table cell (if any).
     * See {@link #setCellAlignment(int) setCellAlignment}
     * for an explanation of the usage of this property
     */
    public int getCellAlignment()
    {
        return m_CellAlignment;
    }

    /**
     * Sets the alignment of the cell contents of this table cell (if any).
     * <p>
     * The supported values are {@link #CELL_LEFT_JUSTIFIED}, 
     * {@link #CELL_RIGHT_JUSTIFIED} and {@link #CELL_CENTER_JUSTIFIED}.
     * @param cellAlignment The alignment of the cell contents of this table cell (if any).
     * @see     #CELL_LEFT_JUSTIFIED
     * @see     #CELL_RIGHT_JUSTIFIED
     * @see     #CELL_CENTER_JUSTIFIED
     */
    public void setCellAlignment(int cellAlignment)
    {
        m_CellAlignment = cellAlignment;
    }
    
    /**
     * Gets the name of the font that applies to this text
     * @return the name of the font that applies to this text or <code>null</code> 
     *         if there is no explicitly assigned font.
     */
    public String getFontName()
    {
        return m_FontName;
    }
     
    /**
     * Sets the name of the font to be used when this text is rendered.
     * @param   fontName
     *          The name of the font, or <code>null</code> for no explicitly
     *          assigned font.
     */
    public void setFontName(String fontName)
    {
        m_FontName = fontName;
    }
    
    /**
     * Gets the font size increment of this cell.
     * 
     * @return  The font size increment to apply to text in this cell
     */
    public int getFontSizeIncrement()
    {
        return m_FontSizeIncrement;
    }

    /**
     * Sets the font size increment of this cell. Values outside the range
     * {@link #MIN_FONT_SIZE_INCREMENT} to {@link #MAX_FONT_SIZE_INCREMENT}
     * are clamped to that range.
     * 
     * @param   fontSizeIncrement
     *          The amount by which to alter the font size when this cell is
     *          rendered.
     */
    public void setFontSizeIncrement(int fontSizeIncrement)
    {
        if (fontSizeIncrement < MIN_FONT_SIZE_INCREMENT)
        {
            m_FontSizeIncrement = MIN_FONT_SIZE_INCREMENT;
        }
        else if (fontSizeIncrement > MAX_FONT_SIZE_INCREMENT)
        {
            m_FontSizeIncrement = MAX_FONT_SIZE_INCREMENT;
        }
        else
        {
            m_FontSizeIncrement = fontSizeIncrement;
        }
    }

}
