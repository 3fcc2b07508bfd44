package zaltevo.v1084api04.shared;

import java.net.URL;

/**
 * Represents a single cell in a table in the DocumentViewer.  Contains details
 * of the contents of the cell.
 *
 */
public class DocumentTableCell {
	public static final int TEXT_LEFT = 0;
	public static final int TEXT_RIGHT = 1;
	
	public static final int CELL_LEFT_JUSTIFIED = 0;
	public static final int CELL_RIGHT_JUSTIFIED = 1;
	public static final int CELL_CENTER_JUSTIFIED = 2;
	public static final int MIN_FONT_SIZE_INCREMENT = -2;
	public static final int MAX_FONT_SIZE_INCREMENT = 5;
	
	public static final String EMPTY_STRING = new String();
	private String m_Text;
	private String m_Button;
	private String m_Link;
	private URL m_IconURL;
	private int m_HorizontalAlignment;
	private int m_Attributes;
	private DocumentTableCell[][] m_CellContents;
	private DocumentTableCell[] m_HeaderContents;
	private int[] m_ColumnWidths;
	private int m_CellAlignment;
	private String m_FontName;
	private int m_FontSizeIncrement;
	
	/**
	 * Creates a new instance of DocumentTableCell.
	 */
	public DocumentTableCell(String text) {
		m_Text = EMPTY_STRING;
		m_IconURL = null;
		m_HorizontalAlignment = TEXT_RIGHT;
		m_Attributes = DocumentWrapper.PLAIN;
		m_CellAlignment = CELL_LEFT_JUSTIFIED;
		m_FontName = null;
		m_FontSizeIncrement = 0;
		m_Text = text;
	}
	
	public DocumentTableCell() {
		m_Text = EMPTY_STRING;
		m_IconURL = null;
		m_HorizontalAlignment = TEXT_RIGHT;
		m_Attributes = DocumentWrapper.PLAIN;
		m_CellAlignment = CELL_LEFT_JUSTIFIED;
		m_FontName = null;
		m_FontSizeIncrement = 0;
	}
	
	/**
	 * Returns the text contained by the cell.
	 * 
	 * @return The text contained by the cell.
	 */
	public String getText() {
		return m_Text;
	}
	
	/**
	 * Returns the text for the button in the cell.
	 * 
	 * @return	The button text.
	 */
	public String getButton() {
		return m_Button;
	}
	
	/**
	 * Returns the text for the link in the cell.
	 * 
	 * @return	The link text.
	 */
	public String getLink() {
		return m_Link;
	}
	
	/**
	 * Returns the URL of the icon that is displayed in the cell.
	 * 
	 * @return The URL of the icon.
	 */
	public URL getIconURL() {
		return m_IconURL;
	}
	
	/**
	 * Returns the alignment of the items in this cell.
	 * 
	 * @return The alignment of the cell items.
	 */
	public int getHorizontalAlignment() {
		return m_HorizontalAlignment;
	}
	
	/**
	 * Returns the attributes of the text.
	 * 
	 * @return The attributes of the text.
	 */
	public int getAttributes() {
		return m_Attributes;
	}
	
	/**
	 * Sets an icon for the cell.
	 * 
	 * @param iconURL The URL of the icon that will be displayed in this cell.
	 */
	public void setIconURL(URL iconURL) {
		m_IconURL = iconURL;
	}
	
	/**
	 * Sets the alignment of the items contained by this cell.
	 * 
	 * @param horizontalAlignment The alignment of the cell items.
	 */
	public void setHorizontalAlignment(int horizontalAlignment) {
		m_HorizontalAlignment = horizontalAlignment;
	}
	
	/**
	 * Sets the attributes of the text.
	 * 
	 * @param attributes The attributes of the text.
	 */
	public void setAttributes(int attributes) {
		m_Attributes = attributes;
	}
	
	/**
	 * Returns the contents of the cell as a 2 dimensional array.
	 * 
	 * @return The cell contents as a 2 dimensional array.
	 */
	public DocumentTableCell[][] getCellContents() {
		return m_CellContents;
	}
	
	/**
	 * Returns the column widths for all of the table columns.
	 * 
	 * @return The widths of the columns.
	 */
	public int[] getColumnWidths() {
		return m_ColumnWidths;
	}
	
	/**
	 * Returns an array of DocumentTableCell objects contained by this cell that
	 * represent the column headers. Null, if a table is not contained by this 
	 * cell.
	 * 
	 * @return The contents of the header row.
	 */
	public DocumentTableCell[] getHeaderContents() {
		return m_HeaderContents;
	}
	
	/**
	 * Sets the text for the button to be displayed in this cell.
	 * 
	 * @param button The text for the button.
	 */
	public void setButton(String button) {
		m_Button = button;
	}
	
	/**
	 * Sets the text for the link to be displayed in this cell.
	 * 
	 * @param link The text for the link.
	 */
	public void setLink(String link) {
		m_Link = link;
	}
	
	/**
	 * Sets the text for the cell.
	 * 
	 * @param text The text of the cell.
	 */
	public void setText(String text) {
		m_Text = text;
	}
	
	/**
	 * Sets the contents of this cell to be the table represented by the two 
	 * dimensional array.  The first predefined row of data are the header
	 * contents.
	 * 
	 * @param cellContents The two dimensional array of the table data.
	 * @param columnWidths The maximum width of the columns, in characters.
	 */
	public void setCellContents(DocumentTableCell[][] cellContents, int[] columnWidths) {
		m_CellContents = cellContents;
		m_ColumnWidths = columnWidths;
	}
	
	/**
	 * Sets the header contents of the table represented by this cell.
	 * 
	 * @param headerContents An array of DocumentTableCells to be used as
	 * column headers.
	 */
	public void setHeaderContents(DocumentTableCell[] headerContents) {
		m_HeaderContents = headerContents;
	}
	
	/**
	 * Returns the integer value representing the horizontal justification of
	 * this cell.
	 * 
	 * @return The desired justification of this cell.
	 */
	public int getCellAlignment() {
		return m_CellAlignment;
	}
	
	/**
	 * Sets the use of left, right or center justification for this cell.
	 * 
	 * @param cellAlignment The desired justification of this cell.
	 */
	public void setCellAlignment(int cellAlignment) {
		m_CellAlignment = cellAlignment;
	}
	
	/**
	 * Returns the name of the font to use for this cell.
	 * 
	 * @return The name of the font.
	 */
	public String getFontName() {
		return m_FontName;
	}
	
	/**
	 * Sets the name of the font to use for this cell.
	 * 
	 * @param fontName The name of the font.
	 */
	public void setFontName(String fontName) {
		m_FontName = fontName;
	}
	
	/**
	 * Returns the size to add to or decrement from the current font size.
	 * 
	 * @return The size to add or decrement from the current font size.
	 */
	public int getFontSizeIncrement() {
		return m_FontSizeIncrement;
	}
	
	/**
	 * Sets the size to add to or decrement from the current font size.
	 * 
	 * @param fontSizeIncrement The size to add or decrement from the current
	 * font size.
	 */
	public void setFontSizeIncrement(int fontSizeIncrement) {
		if (fontSizeIncrement < MIN_FONT_SIZE_INCREMENT) {
			m_FontSizeIncrement = MIN_FONT_SIZE_INCREMENT;
		}
		else if (fontSizeIncrement > MAX_FONT_SIZE_INCREMENT) {
			m_FontSizeIncrement = MAX_FONT_SIZE_INCREMENT;
		}
		else {
			m_FontSizeIncrement = fontSizeIncrement;
		}
	}
}
