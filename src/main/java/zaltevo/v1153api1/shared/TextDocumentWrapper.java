package zaltevo.v1153api1.shared;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.symbol.AbstractVolRef;

import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Stack;

/**
 * Provides mechanism for outputting primitive data to a 
 * text document. Formatting is limited to text values, indentation,
 * lists and inserting tables.
 */
public class TextDocumentWrapper extends DocumentWrapper
    {
    
        /**
         * The number of spaces to add or subtract to the current indentation
         * level when the indentation level is incremented or decremented.
         */
        private static final int SPACES_PER_INDENT_INCREMENT = 3;
    
        private static final String SPACE = " ";

        private StringBuffer m_Contents;
        private boolean      m_StartingNewLine = true;
        private boolean      m_ShowTableColumnHeaders = true;
        private Stack        m_ListStack;
 
 
        /**
         * Constructor for this class.
         */
        public TextDocumentWrapper()
            {
            m_Contents = new StringBuffer();
            
            m_ListStack = new Stack();
            }


        /**
         * Method to return the current contents of this document.
         */
        public StringBuffer getContents()
            {
            return m_Contents;
            }


        /**
         * Method to add a table, with headers, of data to the document.
         * 
         * @param tableHeaders     the column headers
         * @param cellContents     the contents of the table cells
         * @param columnWidths     the maximum character widths of each column
         */
        public void addTable(DocumentTableCell[] tableHeaders, DocumentTableCell[][] cellContents, 
                             int[] columnWidths)
            {
            internalAddTable(tableHeaders, cellContents, columnWidths);            
            }


        /**
         * Method to add a table, with headers, of data to the document.
         * 
         * @param tableHeaders     the column headers
         * @param cellContents     the contents of the table cells
         * @param columnWidths     the maximum character widths of each column
         * @param zebraStripe      true to zebra stripe alternate table rows
         */
        public void addTable(DocumentTableCell[] tableHeaders, DocumentTableCell[][] cellContents, 
                              int[] columnWidths, boolean zebraStripe)
            {
            internalAddTable(tableHeaders, cellContents, columnWidths);            
            }


        /**
         * Method to add a table of data to the document.
         *
         * @param cellContents     the contents of the table cells
         * @param columnWidths     the maximum character widths of each column
         */
        public void addTable(DocumentTableCell[][] cellContents, int[] columnWidths)
            {
            internalAddTable(null, cellContents, columnWidths);            
            }


        /**
         * Method to add a table of data to the document.
         * 
         * @param cellContents     the contents of the table cells
         * @param columnWidths     the maximum character widths of each column
         * @param zebraStripe      true to zebra stripe alternate table rows
         */
        public void addTable(DocumentTableCell[][] cellContents, int[] columnWidths,
                             boolean zebraStripe)
            {
            internalAddTable(null, cellContents, columnWidths);
            }


        /**
         * Increase indentation of successive elements in the document.
         */
        public void indent()
            {
            if(!m_StartingNewLine)
                addNewLine();
            
            m_IndentationLevel++;
            m_StartingNewLine = true;
            }


        /**
         * Decrease indentation of successive elements in the document.
         */
        public void unindent()
            {
            if(m_IndentationLevel > 0)
                {
                if(!m_StartingNewLine)
                    addNewLine();
                
                m_IndentationLevel--;               
                }
            }

            
        /**
         * Method to increase the font size of successive document elements.
         */
        public void incrementFontSize()
            {
            }


        /**
         * Method to decrease the font size of successive document elements.
         */
        public void decrementFontSize()
            {
            }


        /**
         * Method to set the next piece of text appended to the document
         * with default font attributes.
         * 
         * @param text        the document text
         */
        public void addText(String text)
            {
            if(m_StartingNewLine)
                {
                addIndent();
                m_StartingNewLine = false;
                }
            
            m_Contents.append(text);
            }               


        /**
         * Method to append text to the document.
         * 
         * @param text        the text to append
         * @param attributes  bit mask of this objects TEXT_ATTRIBUTE_XXX constants
         * @param fontName    the name of the font if other than the current font
         */
        public void addText(String text, int attributes, String fontName)
            {
            addText(text, attributes);
            }
        
        
        /**
         * Method to append text to the document.
         * 
         * @param text        the text to append
         * @param attributes  bit mask of DocumentWrapper.TEXT_ATTRIBUTE_XXX constants
         */
        public void addText(String text, int attributes)
            {
            // Bit 8 requests all-caps text.
            if((attributes & 8) == 0)
                {
                addText(text);
                }
            else
                {
                addText(localeUpperCasing(text));
                }
            }


        /**
         * Method to add a new line to the document.
         */
        public void addNewLine()
            {
            m_Contents.append(NEWLINE);
            m_StartingNewLine = true;
            }


        /**
         * Add a Java icon to the document element.
         *
         * @param iconURL the URL of the icon to add to the document
         */
        public void addIcon(URL iconURL)
            {
            }


        /**
         * Method to add a button to the document.
         * 
         * @param action      the action listener to be called when the button gets clicked
         * @param buttonText  the button's text
         * @param actionCommand the button's action command
         */
        public void addButton(ActionListener action, String buttonText, String actionCommand)
            {
            }


        /**
         * Method to add a button to the document.
         * 
         * @param action  the action listener to be called when the button gets clicked
         * @param buttonText  the button's text
         * @param mnemonic  the button's mnemonic
         * @param actionCommand the button's action command         
         */
        public void addButton(ActionListener action, String buttonText, char mnemonic, String actionCommand) 
            {
            }


        /**
         * Method to add a hyperlink to the document.
         * 
         * @param action      the action listener to be called when the link gets clicked
         * @param linkText    the link text
         */
        public void addLink(ActionListener action, String linkText)
            {
            }


        /**
         * Method to add a hyperlink to the document.
         *
         * @param action      the action listener to be called when the link gets clicked
         * @param linkText    the link text
         * @param actionCommand the link's action command
         */
        public void addLink(ActionListener action, String linkText, String actionCommand)
            {
            }


        /**
         * This method adds a progress bar to the document that indicates the progress
         * of a scan, build, etc. for the specified volume reference.  
         * 
         * @param drive The volume reference whose scan/build progress we wish to display.
         *              This can be a drive (used for a drive scan) or a volume (used 
         *              for a volume copy or build).
         */
        public void addProgressBar(AbstractVolRef drive)
            {     
            }


        /**
         * Add the contents of another DocumentWrapper to this document.
         * 
         * @param docToAdd  the DocumentWrapper to add to this document
         */
        public void appendDocument(DocumentWrapper docToAdd)
            {
            }


        /**
         * Method to add a button to a table cell in the document.
         * 
         * @param action      the action listener to be called when the button gets clicked
         * @param buttonText  the button's text
         * @param actionCommand the button's action command
         * @param cellData    the table cell to be modified
         */
        public void addButtonToTableCell(ActionListener action, String buttonText,
                                         String actionCommand, DocumentTableCell cellData)
            {
            }
                                         
        
        /**
         * Method to add a button to a table cell in the document.
         * 
         * @param action      the action listener to be called when the button gets clicked
         * @param buttonText  the button's text
         * @param mnemonic    the button's mnemonic
         * @param actionCommand the button's action command
         * @param cellData    the table cell to be modified
         */
        public void addButtonToTableCell(ActionListener action, String buttonText, char mnemonic,
                                         String actionCommand, DocumentTableCell cellData)
            {
            }                                         
        
        
        /**
         * Method to add a hyperlink to a table cell in the document.
         * 
         * @param action        the action listener to be called when the link gets clicked
         * @param linkText      the link text
         * @param actionCommand the link's action command
         * @param cellData      the table cell to be modified
         */
        public void addLinkToTableCell(ActionListener action, String linkText,
                                       String actionCommand, DocumentTableCell cellData)
            {
            }


        /**
         * Method to add a checkbox to a table cell in the document.
         * 
         * @param action      the action listener to be called when the checkbox gets clicked
         * @param checkboxText  the checkbox's text
         * @param checkboxName  the checkbox's name
         * @param actionCommand the checkbox's action command
         * @param verticalTextPosition the vertical position of the checkbox's text
         * @param cellData    the table cell to be modified
         */
        public void addCheckboxToTableCell(ActionListener action, String checkboxText, 
                                           String checkboxName, String actionCommand, 
                                           int verticalTextPosition, DocumentTableCell cellData)
            {
            }


        /**
         * Method to add a checkbox to a table cell in the document.
         * 
         * @param action      the action listener to be called when the checkbox gets clicked
         * @param checkboxText  the checkbox's text
         * @param checkboxName  the checkbox's name
         * @param actionCommand the checkbox's action command
         * @param mnemonic    the checkbox's mnemonic
         * @param verticalTextPosition the vertical position of the checkbox's text
         * @param cellData    the table cell to be modified
         */
        public void addCheckboxToTableCell(ActionListener action, String checkboxText, 
                                           String checkboxName, String actionCommand,
                                           char mnemonic, int verticalTextPosition, 
                                           DocumentTableCell cellData)
            {
            }


        /**
         * Method to return the font size to the default font size IFF the 
         * font size has been changed.
         */
        public void setFontSizeToDefault()
            {
            }


        /**
         * Method to set whether the next text added to the document is treated
         * as the beginning of a new line.
         */
        public void setStartWithNewLine(boolean isNewLine)
            {
            m_StartingNewLine = isNewLine;
            }


        /** 
         * Method which sets the indentation level to specific value.
         * 
         * @param level The indentation level to which to change.
         */
        public void setIndentationLevel(int level)
            {
            if (!m_StartingNewLine)
                addNewLine();

            m_IndentationLevel = level;
            }


        protected void beginList(DocumentList list)
            {            
            m_ListStack.push(new TextListHelper(list.isOrdered(), list.getNumberingStyle()));

            addNewLine();
            
            // If we're starting a nested list, we must indent it one level.
            if(m_ListStack.size() > 1)
                {
                indent();
                }
            }
            
        
        protected void endList(DocumentList list)
            {
            // If we ended a nested list, we must unindent one level.
            if(m_ListStack.size() > 1)
                {
                unindent();
                }
            
            m_ListStack.pop();
            }
    
        
        protected void beginListItem()
            {
            String value = ((TextListHelper)m_ListStack.peek()).nextAnnotation();
            addText(value + SPACE);
            }
            
        
        protected void endListItem() 
            {
            if(!m_StartingNewLine)
                addNewLine();
            }

        
        private void addIndent()
            {
            for (int index = 0; index < getIndentationLevel() * SPACES_PER_INDENT_INCREMENT; index++)
                {
                m_Contents.append(SPACE);
                }
            }

        
        private void internalAddTable(DocumentTableCell[] tableHeaders,
                                      DocumentTableCell[][] cellContents, 
                                      int[] columnWidths)
            {
            String[] rowData     = null;
            String   cell        = "";            
            int      columns     = 0;
            TextTablePrinter textTable = null;

            if ((cellContents != null && cellContents.length <= 0))
                return;  // if no cell data, then do nothing.

            if (!m_StartingNewLine)
                addNewLine();
            
            if (tableHeaders == null && cellContents == null)
                return;  // if still no data, then do nothing.
            
            else if (tableHeaders == null)
                {
                columns   = cellContents[0].length;
                textTable = new TextTablePrinter(columns);
                }
            
            else        
                {
                columns = tableHeaders.length;
                rowData = new String[columns];
                for (int index = 0; index < columns; index++)
                    rowData[index] = new String(tableHeaders[index].getText());
                    
                textTable = new TextTablePrinter(rowData);
                }

            if (columnWidths != null)
                textTable.setMaxColWidths(columnWidths);

            if (cellContents != null)
                {
                try
                    {
                    for (int row = 0; row < cellContents.length; row++)
                        {
                        rowData = new String[columns];
                        for (int column = 0; column < columns; column++)
                            {
                            // Replace missing cells with empty ones.
                            if (cellContents[row][column] == null )
                                cellContents[row][column] = new DocumentTableCell();

                            cell = cellContents[row][column].getText();
                            if (cell == null)
                                {
                                cell = "";
                                if (Trace.isTracing(79))
                                    {
                                    Trace.println(79,
                                                  "Null cell data in TextDocumentWrapper.\n" + 
                                                  "Total number of rows: " + cellContents.length + "\n" + 
                                                  "Total number of columns: " + columns + "\n" + 
                                                  "Current row: " + row + "\n" + 
                                                  "Current column: " + column);
                                    }
                                }
                
                            if ((cellContents[row][column].getAttributes() & 8) != 0)
                                rowData[column] = localeUpperCasing(cell);
                            else
                                rowData[column] = cell;
                            }
                            
                        textTable.addRowData(rowData);
                        }
                    }
                
                catch (IndexOutOfBoundsException error)
                    {
                    Trace.println(79,
                                  "Failed to create text table: " + error.toString());
                    }
                }

            // If we're indented, offset our output.
            if (getIndentationLevel() > 0)
                textTable.setIndentation(getIndentationLevel() * SPACES_PER_INDENT_INCREMENT);

            if (tableHeaders != null)
                {
                m_Contents.append(localeUpperCasing(textTable.getColHeader()));
                addNewLine();
                }
            
            if (cellContents != null)
                {
                m_Contents.append(textTable.getTableData());
                m_StartingNewLine = true;
                }
            }
        

        private String localeUpperCasing(String text)
            {
            return text.toUpperCase(BaseResource.getLocale());
            }

    }
