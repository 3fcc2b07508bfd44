package zaltevo.v1084api04.shared;

import zaltevo.v1084api04.symbol.AbstractVolRef;

import java.awt.Font;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

/**
 * The base class for the document wrapper hierarchy. It provides the policies
 * for a document wrapper consistent with the text, icon, button, checkbox,
 * link, table, and progress bar components of the ISM Document Viewers.
 * 
 */
public abstract class DocumentWrapper {

    private static final String COLUMN_SPACE = "   ";
    private static final int HEADER_ROW_INDEX = 1;
    protected static final String NEWLINE = System.getProperty("line.separator");
    
    
    //The supported font attributes.
    public static final int PLAIN = 0;
    public static final int BOLD = Font.BOLD;
    public static final int ITALIC = Font.ITALIC;
    public static final int UNDERLINE = 1 << 2;
    public static final int STRONG = 1 << 3;
    
    //The supported list numbering styles
    public static final int NUMBERING_STYLE_ARABIC_NUMBERS = 0;
    public static final int NUMBERING_STYLE_LOWER_ALPHA = 1;
    public static final int NUMBERING_STYLE_UPPER_ALPHA = 2;
    public static final int NUMBERING_STYLE_LOWER_ROMAN = 3;
    public static final int NUMBERING_STYLE_UPPER_ROMAN = 4;
    public static final int MAX_NUMBERING_STYLE_VALUE = NUMBERING_STYLE_UPPER_ROMAN;
    
    /**
     * The current indentation level of the document writer.
     */
    protected int m_IndentationLevel = 0;
    
    /**
     * The current font size increment of the document writer to add to or 
     * decrement from the base font size.
     */
    protected int m_FontSizeIncrement = 0;

    /**
     * Appends the list contents as an HTML list to the contents of the document
     * writer.
     * 
     * @param list
     *            The DocumentList object to be added.
     */
    public void addList(DocumentList list) {
        new DocumentWrapperBuilder().buildList(list);
    }
    /**
     * Appends plain text to the document writer, using XHTML formatting that is
     * appropriate for the supported language.
     * 
     * @param text
     *            The text to be added.
     */
    public abstract void addText(String text);

    /**
     * Appends the text to the document writer with the specified attributes,
     * using XHTML formatting that is appropriate for the supported language.
     * 
     * @param text
     *            The text to be added.
     * @param attributes
     *            The style attributes for the text
     */
    public abstract void addText(String text, int attributes);

    /**
     * Appends the text to the document writer with the specified attributes and
     * font name, using XHTML formatting that is appropriate for the supported 
     * language.
     * 
     * @param text
     *            The text to be added.
     * @param attributes
     *            The style attributes for the text
     * @param fontName
     * 		  The name of the font to use.
     */
    public abstract void addText(String text, int attributes, String fontName);

    /**
     * Appends a newline to the document writer, using XHTML formatting that is
     * appropriate for the supported language.
     */
    public abstract void addNewLine();

    /**
     * Appends plain text and a newline to the document writer, using XHTML
     * formatting that is appropriate for the supported language.
     * 
     * @param text
     *            The text to be added.
     */
    public void addTextLine(String text) {
        addText(text);
        addNewLine();
    }

    /**
     * Appends text and a newline to the document writer with the specified
     * attributes, using XHTML formatting that is appropriate for the supported
     * language.
     * 
     * @param text
     *            The text to be added.
     * @param attributes
     *            The style attributes for the text
     */
    public void addTextLine(String text, int attributes) {
        addText(text, attributes);
        addNewLine();
    }

    /**
     * Appends the icon indicated by the URL to the document writer using XHTML 
     * formatting that is appropriate for the supported language.
     * 
     * @param iconURL
     *            The URL to the icon that will be displayed.
     */
    public abstract void addIcon(URL iconURL);

    /**
     * Returns the current indentation level of the document writer.
     * 
     * @return The current indentation level.
     */
    public int getIndentationLevel() {
        return m_IndentationLevel;
    }

    /**
     * Sets the indentation level all further text output.
     * 
     * @param indentLevel
     *            The indentation level to be used.
     */
    public abstract void setIndentationLevel(int indentLevel);

    /**
     * Increases the indentation level to be applied to all further text output.
     */
    public abstract void indent();

    /**
     * Decreases the indentation level to be applied to all further text output.
     */
    public abstract void unindent();
    
    /**
     * Returns the font size increment of the document writer to add to or 
     * decrement from the current font size.
     * 
     * @return The current font size increment.
     */
    public int getFontSizeIncrement() {
        return m_FontSizeIncrement;
    }

    /**
     * Increments the font size of all further output, by 1, as long as the  
     * current total font size increment is less than 
     * DocumentTableCell.MAX_FONT_SIZE_INCREMENT.
     */
    public abstract void incrementFontSize();
    
    /**
     * Decrements the font size of all further output, by 1, as long as the  
     * current total font size increment is greater than 
     * DocumentTableCell.MIN_FONT_SIZE_INCREMENT.
     */
    public abstract void decrementFontSize();
    
    /**
     * Sets the font size to the default font size, where the font size
     * increment equals zero.
     */
    public abstract void setFontSizeToDefault();
    
    /**
     * Appends a button containing the specified text to the document writer,
     * using XHTML formatting that is appropriate for the supported language.
     * 
     * @param listener
     *            The ActionListener for the button press action.
     * @param text
     *            The text that will be displayed by the button.
     * @param command
     *            The optional command that will be fired when the button is
     *            pressed. If null, the button press text will be fired.
     */
    public abstract void addButton(ActionListener listener, String text, String command);
    
    /**
     * Appends a button containing the specified text to the document writer.
     * The associated mnemonic is used to determine the button's keyboard
     * shortcut, provided the shortcut does not already exist. The button will
     * be appended using XHTML formatting that is appropriate for the supported
     * language.
     * 
     * @param listener
     *            The ActionListener for the button press action.
     * @param text
     *            The text that will be displayed by the button.
     * @param mnemonic
     *            The associated mnemonic for the button keyboard shortcut.
     * @param command
     *            The optional command that will be fired when the button is
     *            pressed. If null, the button press text will be fired.
     */
    public abstract void addButton(ActionListener listener, String text, char mnemonic, String command);

    /**
     * Appends a link containing the specified text to the document writer,
     * using XHTML formatting that is appropriate for the supported language.
     * Default tooltip is provided in the implementing class.
     * 
     * @param listener
     *            The ActionListener for the link activation action.
     * @param text
     *            The text that will be displayed by the link.
     */
    public abstract void addLink(ActionListener listener, String text);

    /**
     * Appends a link containing the specified text and tooltip to the document writer,
     * using XHTML formatting that is appropriate for the supported language.
     * 
     * @param listener
     *            The ActionListener for the link activation action.
     * @param text
     *            The text that will be displayed by the link.
     * @param tooltip
     *			  The tooltip text for the link.
     */
    public abstract void addLink(ActionListener listener, String text, String tooltip);
    
    /**
     * Appends a progress bar containing the current progress of the verify and
     * verify and parity repair operations on the supplied volume, using XHTML 
     * dynamic formatting that is appropriate for the supported language.
     * 
     * @param volume
     * 			  The volume that is being verified.
     */
    public abstract void addProgressBar(AbstractVolRef volume);
    
    /**
     * Appends the contents of another DocumentWrapper to this object.
     * 
     * @param document
     * 		  The document to be appended.
     */
    public abstract void appendDocument(DocumentWrapper document);
    
    /**
     * Appends a button  into the supplied table template cell, using XHTML 
     * dynamic formatting, specific to the supported language. Default tooltip is
     * provided in the implementing class.
     * 
     * @param listener
     *            The ActionListener for the button press action.
     * @param text
     *            The text that will be displayed by the link.
     * @param command
     *            The optional command that will be fired when the button is
     *            pressed. If null, the button press text will be fired.
     * @param cell
     * 			  The DocumentViewerTableCell that will contain the button.
     */
    public abstract void addButtonToTableCell(ActionListener listener, String text, String command,
    															DocumentTableCell cell);
    
    /**
     * Appends a button  into the supplied table template cell, using XHTML 
     * dynamic formatting, specific to the supported language.
     * 
     * @param listener
     *            The ActionListener for the button press action.
     * @param text
     *            The text that will be displayed by the link.
     * @param mnemonic
     *            The associated mnemonic for the button keyboard shortcut.
     * @param command
     *            The optional command that will be fired when the button is
     *            pressed. If null, the button press text will be fired.
     * @param cell
     * 			  The DocumentViewerTableCell that will contain the button.
     */
    public abstract void addButtonToTableCell(ActionListener listener, String text, char mnemonic, 
    														String command, DocumentTableCell cell);
    /**
     * Appends a link into the supplied table cell, using XHTML dynamic
     * formatting, specific to the supported language.
     * 
     * @param listener
     *            The ActionListener for the link activation action.
     * @param text
     *            The text that will be displayed by the link.
     * @param tooltip
     *            The optional tool tip for the link.
     * @param cell
     *          The DocumentViewerTableCell that will contain the link.
     */
    public abstract void addLinkToTableCell(ActionListener listener, String text, String tooltip,
    														DocumentTableCell cell);
    
    /**
     * Appends a checkbox into the supplied table cell, using XHTML 
     * dynamic formatting, specific to the supported language.
     * 
     * @param listener
     *            The ActionListener for the checkbox press action.
     * @param text
     *            The text that will be displayed by the checkbox.
     * @param command
     *            The optional command that will be fired when the checkbox is
     *            pressed. If null, the checkbox press text will be fired.
     * @param tooltip
     *            The optional tool tip for the checkbox.
     * @param state
     * 			  The initial checkbox state.
     * @param cell
     * 			  The DocumentViewerTableCell that will contain the checkbox.
     */
    public abstract void addCheckboxToTableCell(ActionListener listener, String text, String command,
            String tooltip, int state, DocumentTableCell cell);
    
    /**
     * Appends a checkbox into the supplied table cell, using XHTML 
     * dynamic formatting, specific to the supported language. 
     * 
     * @param listener
     *            The ActionListener for the checkbox press action.
     * @param text
     *            The text that will be displayed by the checkbox.
     * @param command
     *            The optional command that will be fired when the checkbox is
     *            pressed. If null, the checkbox press text will be fired.
     * @param tooltip
     *            The optional tool tip for the checkbox.
     * @param mnemonic
     *            The associated mnemonic for the checkbox keyboard shortcut.
     * @param state
     * 			  The initial checkbox state.
     * @param cell
     * 			  The DocumentViewerTableCell that will contain the checkbox.
     */
    public abstract void addCheckboxToTableCell(ActionListener listener, String text, String command,
            String tooltip, char mnemonic, int state, DocumentTableCell cell);

    /**
     * Appends a table with the supplied header names and contents to the
     * document writer, using XHTML dynamic formatting, specific to the
     * supported language.
     * 
     * @param headerNames
     *            An array of the header names.
     * @param contents
     *            A two dimensional array of the table contents, by row and
     *            column.
     * @param columnWidths
     *            An array of the maximum column widths, in characters.
     */

    public abstract void addTable(DocumentTableCell[] headerNames, 
    		DocumentTableCell[][] contents, int[] columnWidths);
    
    /**
     * Appends a table with the supplied header names and contents to the
     * document writer, using XHTML dynamic formatting, specific to the
     * supported language.
     * 
     * @param headerNames
     *            An array of the header names.
     * @param contents
     *            A two dimensional array of the table contents, by row and
     *            column.
     * @param columnWidths
     *            An array of the maximum column widths, in characters.
     * @param rightJustify
     *            If true, right justify all of the table numeric contents in
     *            the table cell.
     */
    public abstract void addTable(DocumentTableCell[] headerNames, 
    		DocumentTableCell[][] contents, int[] columnWidths, boolean rightJustify);
    
    /**
     * Appends a table with the supplied contents to the document writer,
     * using XHTML dynamic formatting, specific to the supported language.
     * 
     * @param contents
     *            A two dimensional table of the contents of the table. The 
     *            first row are the headers.
     * @param columnWidths
     *            An array of the maximum column widths, in characters.
     */
    public abstract void addTable(DocumentTableCell[][] contents, int[] columnWidths);
    
    /**
     * Appends a table with the supplied contents to the document writer,
     * using XHTML dynamic formatting, specific to the supported language.
     * 
     * @param contents
     *            A two dimensional table of the contents of the table. The 
     *            first row are the headers.
     * @param columnWidths
     *            An array of the maximum column widths, in characters.
     * @param rightJustify
     *            If true, right justify all of the table numeric contents in
     *            the table cell.
     */
    public abstract void addTable(DocumentTableCell[][] contents, int[] columnWidths, boolean rightJustify);
    
    /**
     * Creates and appends a table from the supplied TableModel instance
     * to the document writer, using XHTML dynamic formatting,
     * specific to the supported language.
     * 
     * @param model
     * 			  The TableModel that contains the data for the table.
     * @param columnWidths
     *            An array of the maximum column widths, in characters.
     * @param rightJustify
     *            If true, right justify all of the table numeric contents in
     *            the table cell.
     */
    public void addTable(TableModel model, int[] columnWidths, boolean rightJustify) {
        List columnOrder = null;
        int numColumns = model.getColumnCount();

        if (model instanceof ColumnOrder) {

            columnOrder = ((ColumnOrder) model).getColumnOrder();
          
            if (columnOrder != null) {
                numColumns = columnOrder.size();
            }
  
        }
        
        List columnNames = new ArrayList();

        //Get the column names
        for (int columnIndex = 0; columnIndex < numColumns; columnIndex++) {

            if (columnOrder != null) {
                columnNames.add(model.getColumnName(((Integer) columnOrder.get(columnIndex)).intValue()));
            }
            else {
                columnNames.add(model.getColumnName(columnIndex));
            }
        }

        DocumentTableCell[][] contents = new DocumentTableCell[model.getRowCount() + HEADER_ROW_INDEX][columnNames.size()];
        
        int cellRowIndex = 0;
        int cellColumnIndex = 0;
       
        //Only configure the widget if there is data to display
        if (columnNames.size() > 0) {
               
            //Add the header row
            for (cellColumnIndex = 0; cellColumnIndex < (columnNames.size()); cellColumnIndex++) {
                contents[cellRowIndex][cellColumnIndex] = new DocumentTableCell((String) columnNames.get(cellColumnIndex) 
                																+ COLUMN_SPACE);
                contents[cellRowIndex][cellColumnIndex].setAttributes(BOLD);
            }
       
            //Add a row at a time
            for (int rowIndex = 0; rowIndex < model.getRowCount(); rowIndex++) {
                for (int columnIndex = 0; columnIndex < numColumns; columnIndex++) {
                    Object item;

                    if (columnOrder != null) {
                        item = model.getValueAt(rowIndex, ((Integer) columnOrder.get(columnIndex)).intValue());
                    }
                    else {
                        item = model.getValueAt(rowIndex, columnIndex);
                    }
                    
                    if (item == null) {
                        contents[rowIndex + HEADER_ROW_INDEX][columnIndex] = new DocumentTableCell();
                    }
                    else {
                        contents[rowIndex + HEADER_ROW_INDEX][columnIndex] = new DocumentTableCell(item.toString());
                    }
                   
                }
            }
        }
        
        addTable(contents, columnWidths, rightJustify);
    }
    
    /**
     * An inner class which appends the contents of a DocumentList to the
     * enclosing DocumentWrapper. It implements the ListItemPartVisitor
     * interface in order to append the list item parts, which can be text,
     * icons, or tables, through the DocumentWrapper methods implemented by
     * the subclasses.
     *  
     */
    private class DocumentWrapperBuilder implements ListItemPartVisitor {

        /**
         * Appends the supplied list, its items and their sub lists.
         */
        private void buildList(DocumentList list) {
            beginList(list);
            
            ListItem[] items = list.getItems();
    
            for (int i = 0; i < items.length; i++) {
                ListItem item = items[i];
                
                beginListItem();
                

                ListItemPart[] parts = item.getParts();
                for (int j = 0; j < parts.length; j++) {
                    parts[j].accept(this);
                }

                if (item.getSubList() != null) {
                    addList(item.getSubList());
                }
                
                endListItem();
            }
            
            endList(list);
        }
        
        @Override
        public void visit(ListItemTextPart part) {
            addText(part.getText(), part.getFontAttributes(), part.getFontName());
        }

        @Override
        public void visit(ListItemIconPart part) {
            addIcon(part.getIconURL());
        }
        
        @Override
        public void visit(ListItemTablePart part) {
            addTable(part.getTableHeaders(), part.getTableContents(), part.getMaxColumnWidths());
        }

    }
    
    /**
     * Appends the beginning tag for a list to the document writer, using XHTML
     * formatting that is appropriate for the supported language.
     */
    protected abstract void beginList(DocumentList list);

    /**
     * Appends the ending tag for a list to the document writer, using XHTML
     * formatting that is appropriate for the supported language.
     */
    protected abstract void endList(DocumentList list);
    
    /**
     * Appends the beginning tag for a list item to the document writer, using 
     * XHTML formatting that is appropriate for the supported language.
     */
    protected abstract void beginListItem();
    
    /**
     * Appends the ending tag for a list item to the document writer, using XHTML
     * formatting that is appropriate for the supported language.
     */
    protected abstract void endListItem();
}
