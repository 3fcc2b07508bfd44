package zaltevo.v1153api1.shared;

import zaltevo.v1153api1.symbol.AbstractVolRef;

import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

/**
 * The <code>DocumentWrapper</code> represents a storage structure where
 * data can be added without knowing its destination format, but it can then
 * be rendered in that desired format without requiring any more effort beyond
 * what is needed to add the data in the first place.
 * <p>
 * Table width is expressed in character units.
 */
public abstract class DocumentWrapper
{
    private final static String COLUMN_SPACE = "   ";
    private final static int HEADER_ROW_INDEX = 1; 

    /**
     * Constant representing the platform specific separation string.
     */
    protected final static String NEWLINE;
    static
    {
        NEWLINE = System.getProperty("line.separator");
    }
    
    /** Text attribute constants */
    public final static int PLAIN = 0;
    public final static int BOLD = 1;
    public final static int ITALIC = 2;
    public final static int UNDERLINE = 4;
    public final static int STRONG = 8;
    
    /** List numbering style constants */
    public final static int NUMBERING_STYLE_ARABIC_NUMBERS = 0;
    public final static int NUMBERING_STYLE_LOWER_ALPHA = 1;
    public final static int NUMBERING_STYLE_UPPER_ALPHA = 2;
    public final static int NUMBERING_STYLE_LOWER_ROMAN = 3;
    public final static int NUMBERING_STYLE_UPPER_ROMAN = 4;

    public static final int MAX_NUMBERING_STYLE_VALUE = NUMBERING_STYLE_UPPER_ROMAN;
 
    /** The current indentation level */
    protected int m_IndentationLevel = 0;
    
    /** The current font size increment */
    protected int m_FontSizeIncrement = 0;

    /**
     * Adds the contents of the table specified to this document.
     * 
     * @param   header
     *          The table column headers
     * @param   data
     *          The rows of this table (each row in this array should have as
     *          many cells as there are headers given in the <CODE>header</CODE> 
     *          parameter and each cell should have roughly the same contents 
     *          type with which the header is labeled.
     * @param   columnWidth
     *          The number of unicode text chars which is the ideal width of the
     *          column contents.
     *         
     */
    public abstract void addTable(DocumentTableCell[] header, DocumentTableCell[][] data, int[] columnWidth);

    /**
     * Adds the contents of the table specified to this document. 
     * <p>
     * <b> Note:</b> Table width is expressed in unicode text char width.
     * 
     * @param   header
     *          The table column headers
     * @param   data
     *          The rows of this table (each row in this array should have as
     *          many cells as there are headers given in the <CODE>header</CODE> 
     *          parameter and each cell should have roughly the same contents 
     *          type with which the header is labeled.
     * @param   columnWidth
     *          The number of unicode text chars which is the ideal width of the
     *          column contents.
     * @param   zebraStripe
     *          If <code>true</code> each row's background color will alternate
     *          to make reading across rows easier (zebra striping). 
     */
    public abstract void addTable(DocumentTableCell[] header, DocumentTableCell[][] data, int[] columnWidth, boolean zebraStripe);
    
    /**
     * Adds the contents of a table specified in <CODE>cellContents</CODE> to 
     * this document, without a table header.
     * 
     * @param   cellContents
     *          The rows of this table
     * @param   columnWidth
     *          The number of unicode text chars which is the ideal width of the
     *          column contents.
     *         
     */
    public abstract void addTable(DocumentTableCell[][] cellContents, int[] columnWidth);
    
    /**
     * Adds the contents of a table specificed in <CODE>cellContents</CODE> to 
     * this document, without a table header.
     * <p><b>Note:</b> Table width is expressed in unicode text char width.
     * 
     * @param   cellContents
     *          The rows of this table
     * @param   columnWidth
     *          The number of unicode text chars which is the ideal width of the
     *          column contents.
     * @param   zebraStripe
     *          If <code>true</code> each row's background color will alternate
     *          to make reading across rows easier (zebra striping).
     */
    public abstract void addTable(DocumentTableCell[][] cellContents, int[] columnWidth, 
                                  boolean zebraStripe);

    /**
     * Adds the contents of the table model specified to this document. The
     * column names are added as the first row of the table, in bold text.
     * <p>
     * <b> Note:</b> Table <strong>width</strong> is expressed in unicode text char 
     * <strong>width</strong>.
     * 
     * @param   tableModel
     *          The model whose column names and values are added. If it
     *          implements {@link ColumnOrder}, its column order is used.
     * @param   columnWidth
     *          The number of unicode text chars which is the ideal width of the
     *          column contents.
     * @param   zebraStripe
     *          If <code>true</code> each row's background color will alternate
     *          to make reading across rows easier (zebra striping). 
     */
    public void addTable(TableModel tableModel, int[] columnWidth, boolean zebraStripe)
    {
        List columnOrder = null;
        int numberOfColumns = tableModel.getColumnCount();
        if (tableModel instanceof ColumnOrder)
        {
            columnOrder = ((ColumnOrder)tableModel).getColumnOrder();
            if (columnOrder != null)
            {
                numberOfColumns = columnOrder.size();
            }
        }
        
        List columnNames = new ArrayList();
        for (int colIndex = 0; colIndex < numberOfColumns; colIndex++)
        {
            if (columnOrder != null)
            {
                columnNames.add(tableModel.getColumnName(((Integer)columnOrder.get(colIndex)).intValue()));
            }
            else
            {
                columnNames.add(tableModel.getColumnName(colIndex));
            }
        }
        
        // Note that the table's header is empty--this is so we can include table
        // columns headers inline as part of the data. This code also assumes that
        // the column headers will be displayed as bold text.
        DocumentTableCell[][] cellContents = new DocumentTableCell[tableModel.getRowCount() + 1][columnNames.size()];
        if (columnNames.size() > 0)
        {
            int rowIndex = 0;
            for (int i = 0; i < columnNames.size(); i++)
            {
                cellContents[rowIndex][i] = new DocumentTableCell((String)columnNames.get(i) + COLUMN_SPACE);
                cellContents[rowIndex][i].setAttributes(BOLD);
            }
            
            for (rowIndex = 0; rowIndex < tableModel.getRowCount(); rowIndex++)
            {
                for (int i = 0; i < numberOfColumns; i++)
                {
                    Object value;
                    if (columnOrder != null)
                    {
                        value = tableModel.getValueAt(rowIndex, ((Integer)columnOrder.get(i)).intValue());
                    }
                    else
                    {
                        value = tableModel.getValueAt(rowIndex, i);
                    }                        
                    if (value == null)
                    {
                        cellContents[rowIndex + HEADER_ROW_INDEX][i] = new DocumentTableCell();
                    }
                    else
                    {
                        cellContents[rowIndex + HEADER_ROW_INDEX][i] = new DocumentTableCell(value.toString());
                    }
                }
            }
        }

        addTable(cellContents, columnWidth, zebraStripe);
    }

    /**
     * Increases the level of indentation for lines added to this document. The 
     * indentation for subsequent lines will be increased until {@link #unindent}
     * is called.
     */
    public abstract void indent();

    /**
     * Reduces the level of indentation for lines added to this document. The 
     * indentation for subsequent lines will be reduced until {@link #indent}
     * is called again.
     */
    public abstract void unindent();

    /**
     * Sets the indentation level to the depth specified (0 is un-indented). The 
     * indentation for subsequent lines will be so set until future calls are made 
     * to {@link #indent()} or {@link #unindent()}
     * 
     * @param   indentationLevel
     *          The new indentation level (must be non-negative)
     */
    public abstract void setIndentationLevel(int indentationLevel);

    /**
     * Increases the font size for all content added to this document.
     */
    public abstract void incrementFontSize();

    /**
     * Decreases the font size for all content added to this document.
     */
    public abstract void decrementFontSize();

    /**
     * Sets the font size for all content added to this document to the default
     * font size.
     */
    public abstract void setFontSizeToDefault();   

    /**
     * Adds the string specified to this document at the current indentation level.
     * No attributes are applied to the text.
     * 
     * @param   s
     *          the string to add 
     */
    public abstract void addText(String s);
    
    /**
     * Adds the string specified to this document at the current indentation level.
     * The string is displayed with the attributes specified.
     * 
     * @param   s
     *          the string to add 
     * @param   attributes
     *          the logical OR of a set of text display attributes
     *          (<code>PLAIN, BOLD, etc.</code>)
     */
    public abstract void addText(String s, int attributes);
    
    /**
     * Adds the string specified to this document at the current indentation level.
     * The string is displayed with the attributes and font name specified.
     * 
     * @param   s
     *          the string to add 
     * @param   attributes
     *          the logical OR of a set of text display attributes
     *          (<code>PLAIN, BOLD, etc.</code>)
     * @param   fontName
     *          The name of the font this text should be rendered in, or
     *          <code>null</code> for the default font.
     */
    public abstract void addText(String s, int attributes, String fontName);
       
    /**
     * Adds a new line to the document at the current indentation level.
     */
    public abstract void addNewLine();
    
    /**
     * Adds an icon to the document at the current indentation level. The
     * size of the icon and its rendered appearance will be implementation
     * dependent.
     * 
     * @param   iconURL
     *          The location of the data from which the icon should be 
     *          instantiated.
     */
    public abstract void addIcon(URL iconURL); 

    /**
     * Adds a button to the document at the current indentation level. The
     * size of the button and its rendered appearance will be implementation
     * and device dependent.
     * 
     * @param   actionListener
     *          The <code>ActionListener</code> object to be notified when the 
     *          button is selected.
     * @param   buttonLabel
     *          The text to display as the button's label
     * @param   actionCommand
     *          The action command text for the button. 
     */
    public abstract void addButton(ActionListener actionListener, String buttonLabel, 
                          String actionCommand);

    /**
     * Adds a button to the document at the current indentation level. The
     * size of the button and its rendered appearance will be implementation
     * and device dependent.
     * 
     * @param   actionListener
     *          The <code>ActionListener</code> object to be notified when the 
     *          button is selected.
     * @param   buttonLabel
     *          The text to display as the button's label.
     * @param   mnemonic
     *          The keyboard mnemonic shortcut for the button in character form.
     * @param   actionCommand
     *          The action command text for the button.
     */
    public abstract void addButton(ActionListener actionListener, String buttonLabel, 
                          char mnemonic, String actionCommand);

    /**
     * Adds a link to the document at the current indentation level. The
     * size of the link and its rendered appearance will be implementation
     * and device dependent.
     * 
     * @param   actionListener
     *          The <code>ActionListener</code> object to be notified when the 
     *          link is selected.
     * @param   linkLabel
     *          The text to display as the link's label
     */
    public abstract void addLink(ActionListener actionListener, String linkLabel);

    /**
     * Adds a link to the document at the current indentation level. The
     * size of the link and its rendered appearance will be implementation
     * and device dependent.
     * @param   actionListener The <code>ActionListener</code> object to be 
     *           notified when the link is selected.
     * @param   href The address (link) of the target location.
     * @param   alternateText The alternate text for the link.
     */
    public abstract void addLink(ActionListener actionListener, String href, String alternateText); 

    /**
     * Adds a progress bar to the document at the current indentation level.
     * 
     * @param   aVolRef 
     *          The AbstractVolRef to use to query for the progress.
     * 
     */
    public abstract void addProgressBar(AbstractVolRef aVolRef);
    
    /**
     * Adds the contents of the <CODE>DocumentWrapper</CODE> instance specified to this document.
     * 
     * @param   document
     *          The <CODE>DocumentWrapper</CODE> whose contents are to be added to this document.
     */
    public abstract void appendDocument(DocumentWrapper document);
    
    /**
     * Adds a button to a table cell.  The size of the button and its rendered 
     * appearance will be implementation and device dependent.
     * 
     * @param   actionListener
     *          The <code>ActionListener</code> object to be notified when the 
     *          button is selected.
     * @param   buttonLabel
     *          The text to display as the button's label
     * @param   actionCommand
     *          The action command text for the button. 
     * @param   cell
     *          The cell in which the button is to be added
     */
    public abstract void addButtonToTableCell(ActionListener actionListener, String buttonLabel, 
                          String actionCommand, DocumentTableCell cell);

    /**
     * Adds a button to a table cell.  The size of the button and its rendered 
     * appearance will be implementation and device dependent.  Also adds a
     * keyboard mnemonic to the button.
     * 
     * @param   actionListener
     *          The <code>ActionListener</code> object to be notified when the 
     *          button is selected.
     * @param   buttonLabel
     *          The text to display as the label of the button.
     * @param   mnemonic
     *          The keyboard mnemonic shortcut for the button.
     * @param   actionCommand
     *          The action command text for the button. 
     * @param   cell
     *          The cell in which the button is to be added
     */
    public abstract void addButtonToTableCell(ActionListener actionListener, 
                          String buttonLabel, char mnemonic, 
                          String actionCommand, DocumentTableCell cell);

    /**
     * Adds a link to a table cell. The size of the link and its rendered
     * appearance will be implementation and device dependent.
     * @param   actionListener The <code>ActionListener</code> object to be 
     *          notified when the link is selected.
     * @param   link The address (link) of the target location.
     * @param   altLinkText The alternate text for the link.
     * @param   cell
     *          The cell in which the link is to be added
     */
    public abstract void addLinkToTableCell(ActionListener actionListener, String link,
                                             String altLinkText, DocumentTableCell cell);
    
    /**
     * Adds a checkbox to a table cell.
     * 
     * @param   listener
     *          The <code>ActionListener</code> object to be notified when the 
     *          checkbox is selected.
     * @param   checkBoxLabel
     *          The text to display in the cell as the label of the checkBox.
     * @param   actionCommand
     *          The action command text for the check box.
     * @param   toolTipText
     *          The tool tip for the checkbox
     * @param   initialState 
     *          The initial state of the check box
     * @param   cell
     *          The cell in which the checkbox is to be added
     */
    public abstract void addCheckboxToTableCell(ActionListener listener, String checkBoxLabel, 
                                                String actionCommand, String toolTipText, 
                                                int initialState, DocumentTableCell cell);
  
    /**
     * Adds a checkbox to a table cell.  Also adds a keyboard mnemonic 
     * to the checkbox.
     * 
     * @param   listener
     *          The <code>ActionListener</code> object to be notified when the 
     *          checkbox is selected.
     * @param   checkBoxLabel
     *          The text to display in the cell as the label of the checkBox.
     * @param   actionCommand
     *          The action command text for the check box.
     * @param   toolTipText
     *          The tool tip for the checkbox
     * @param   mnemonic
     *          The keyboard mnemonic shortcut for the checkbox.
     * @param   initialState 
     *          The initial state of the check box
     * @param   cell
     *          The cell in which the checkbox is to be added
     */
    public abstract void addCheckboxToTableCell(ActionListener listener, String checkBoxLabel, 
                                                String actionCommand, String toolTipText, 
                                                char mnemonic, int initialState, DocumentTableCell cell);

    /**
     * Convenience method to add text and a new line to the document at the 
     * current indentation level. No attributes are applied to the text.
     * 
     * @param   s
     *          the string to add 
     */
    public void addTextLine(String s)
    {
        addText(s);
        addNewLine();
    }

    /**
     * Convenience method to add text and a new line to the document at the 
     * current indentation level. The string is displayed with the attributes 
     * specified.
     * 
     * @param   s
     *          the string to add 
     * @param   attributes
     *          the logical OR of a set of text display attributes
     *          (<code>PLAIN, BOLD, etc.</code>)
     */
    public void addTextLine(String s, int attributes)
    {
        addText(s, attributes);
        addNewLine();
    }

    /**
     * Adds the formatted list specified as an ordered or unordered list in the
     * document. The format of ordered lists is set using the list passed
     * as well.
     * 
     * @param   list
     *          The list of items to be added to the presented document 
     */
    public void addList(DocumentList list)
    {
        new DocumentWrapperBuilder().buildList(list);
    }

    /**
     * Returns the current indentation level (a non-negative integer).
     * 
     * @return  the current indentation level (a non-negative integer).
     */
    public int getIndentationLevel()
    {
        return m_IndentationLevel;
    }

    /**
     * Returns the increment that will be used to create the font size for
     * this document.
     * 
     * @return  the font size increment to use from the default.
     */
    public int getFontSizeIncrement()
    {
        return m_FontSizeIncrement;
    }

    /**
     * Marks the beginning of the a markup sequence for a list.
     * 
     * @param  list the list to be represented.
     */
    protected abstract void beginList(DocumentList list);
    
    /**
     * Marks the end of the a markup sequence for a list.
     * 
     * @param  list the list to be represented.
     */
    protected abstract void endList(DocumentList list);

    /**
     * Marks the beginning of the a markup sequence for a list item.
     */
    protected abstract void beginListItem();
    
    /**
     * Marks the end of the a markup sequence for a list item.
     */
    protected abstract void endListItem();
    
    /**
     * The <code>DocumentWrapperBuilder</code> is a simple visitor builder
     * pattern utility to construct a <code>DocumentWrapper</code> from a
     * complex <code>ListItem</code> (one which contains multiple part types).
     *
     */
    private class DocumentWrapperBuilder implements ListItemPartVisitor
    {

        /**
         * Starts the traversal of a list to build the representation in this
         * document.
         * 
         * @param   list
         *          The list to be represented
         */
        private void buildList(DocumentList list)
        {
            beginList(list);
            ListItem[] items = list.getItems();
            for (int i = 0; i < items.length; i++)
            {
                ListItem item = items[i];
                
                beginListItem();
                ListItemPart[] parts = item.getParts();
                for (int j = 0; j < parts.length; j++)
                {
                    parts[j].accept(this);
                }

                if (item.getSubList() != null)
                {
                    addList(item.getSubList());
                }
                
                endListItem();
            }
            endList(list);
        }
        
        /**
         * Adds the text part to the document.
         */
        public void visit(ListItemTextPart textPart)
        {
            addText(textPart.getText(), textPart.getFontAttributes(), textPart.getFontName());
        }

        /**
         * Adds the icon part to the document.
         */
        public void visit(ListItemIconPart iconPart)
        {
            addIcon(iconPart.getIconURL());
        }

        /**
         * Adds the table part to the document.
         */
        public void visit(ListItemTablePart tablePart)
        {
            addTable(tablePart.getTableHeaders(), tablePart.getTableContents(), tablePart.getMaxColumnWidths());
        }
    }

}
