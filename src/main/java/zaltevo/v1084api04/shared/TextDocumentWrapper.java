package zaltevo.v1084api04.shared;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.symbol.AbstractVolRef;

import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Locale;
import java.util.Stack;

/*****************************************************************************
* TextDocumentWrapper renders the documents built by the DocumentBuilder class
* as plain text.
*
* @see DocumentBuilder
*/
public class TextDocumentWrapper extends DocumentWrapper
{
   private static final int SPACES_PER_INDENT_INCREMENT = 3;
   private static final String SPACE = " ";
   
   private StringBuffer m_Contents;
   private boolean m_StartingNewLine = true;
   private boolean m_ShowTableColumnHeaders = true;
   private Stack m_ListStack;
   
   /**************************************************************************
    *
    */
   public TextDocumentWrapper()
   {
      super();
      m_Contents = new StringBuffer();
      m_ListStack = new Stack();
   }
   
   /**************************************************************************
    * Returns the plain text contents of a document
    *
    * @return the plain text contents of a document
    */
   public StringBuffer getContents()
   {
      return m_Contents;
   }
   
   /**************************************************************************
    * Adds a formatted table to the document
    *
    * @param headerCells DocumentTableCell[] array, one for each title in the table
    * @param rows DocumentTableCell[][] array, one for each value in the table [row][col] || [tableCell]
    * @param maxColWidths the maximum width of each column
    */
   public void addTable(DocumentTableCell[] headerCells,
                        DocumentTableCell[][] rows,
                        int[] maxColWidths)
   {
      internalAddTable(headerCells, rows, maxColWidths);
   }
   
   /**************************************************************************
    * Adds a formatted table to the document
    *
    * @param headerCells DocumentTableCell[] array, one for each title in the table
    * @param rows DocumentTableCell[][] array, one for each value in the table [row][col] || [tableCell]
    * @param maxColWidths the maximum width of each column
    * @param showBorder not used for plain text
    */
   public void addTable(DocumentTableCell[] headerCells,
                        DocumentTableCell[][] rows,
                        int[] maxColWidths,
                        boolean showBorder)
   {
      internalAddTable(headerCells, rows, maxColWidths);
   }
   
   /**************************************************************************
    * Adds a formatted table without column titles to the document
    *
    * @param rows DocumentTableCell[][] array, one for each value in the table [row][col] || [tableCell]
    * @param maxColWidths the maximum width of each column
    */
   public void addTable(DocumentTableCell[][] rows,
                        int[] maxColWidths)
   {
      internalAddTable(null, rows, maxColWidths);
   }
   
   /**************************************************************************
    * Adds a formatted table without column titles to the document
    *
    * @param rows DocumentTableCell[][] array, one for each value in the table [row][col] || [tableCell]
    * @param maxColWidths the maximum width of each column
    * @param showBorder not used for plain text
    */
   public void addTable(DocumentTableCell[][] rows,
                        int[] maxColWidths,
                        boolean showBorder)
   {
      internalAddTable(null, rows, maxColWidths);
   } 

   /**************************************************************************
    * Indents the current insertion position
    */
   public void indent()
   {
      if (!m_StartingNewLine)
        addNewLine();
      m_IndentationLevel++;
      m_StartingNewLine = true;
   }
   
   /**************************************************************************
    * Unindents the current insertion position
    */
   public void unindent()
   {
      if (m_IndentationLevel > 0)
      {
         if (!m_StartingNewLine)
           addNewLine();
         m_IndentationLevel--;
      }
   }
   
   /**************************************************************************
    * Not Implemented
    */
   public void incrementFontSize()
   {
   }
   
   /**************************************************************************
    * Not Implemented
    */
   public void decrementFontSize()
   {
   }
   
   /**************************************************************************
    * Adds text to document in default style
    *
    * @param text String text to be added to the document
    */
   public void addText(String text)
   {
      if (m_StartingNewLine)
      {
         addIndent();
         m_StartingNewLine = false;
      }
      m_Contents.append(text);
   }
   
   /**************************************************************************
    * Adds text to document
    *
    * @param text String text to be added to the document
    * @param textAttributes an int with desired attributes of text
    * @param url a String with a URL to be associated with the text
    */
   public void addText(String text,
                       int textAttributes,
                       String url)
   {
      addText(text, textAttributes);
   }
   
   /**************************************************************************
    * Adds text to document
    *
    * @param text String text to be added to the document
    * @param textAttributes an int with desired attributes of text
    */
   public void addText(String text,
                       int textAttributes)
   {
      // attribute bit 8 renders the text upper cased
      if ((textAttributes & 8) != 0)
        addText(localeUpperCasing(text));
      else addText(text);
   }

   /**************************************************************************
    * Adds a newline
    */
   public void addNewLine()
   {
      m_Contents.append(NEWLINE);
      m_StartingNewLine = true;
   }
   
   /**************************************************************************
    * Not Implemented
    */
   public void addIcon(URL imageURL)
   {
   }
   
   /**************************************************************************
    * Not Implemented
    */
   public void addButton(ActionListener al,
                         String cmd,
                         String name)
   {
   }
   
   /**************************************************************************
    * Not Implemented
    */
   public void addButton(ActionListener al,
                         String cmd,
                         char mnemonic,
                         String tooltip)
   {
   }

   /**************************************************************************
    * Not Implemented
    */
   public void addLink(ActionListener al,
                       String cmd)
   {
   }
   
   /**************************************************************************
    * Not Implemented
    */
   public void addLink(ActionListener al,
                       String cmd,
                       String name)
   {
   }
   
   /**************************************************************************
    * Not Implemented
    */
   public void addProgressBar(AbstractVolRef volRef)
   {   
   }
  
   /**************************************************************************
    * Not Implemented
    */
   public void appendDocument(DocumentWrapper wrapper)
   {
   }
   
   /**************************************************************************
    * Not Implemented
    */
   public void addButtonToTableCell(ActionListener al,
                                    String cmd,
                                    String name,
                                    DocumentTableCell tableCell)
   {
   }
   
   /**************************************************************************
    * Not Implemented
    */
   public void addButtonToTableCell(ActionListener al,
                                    String cmd,
                                    char mnemonic,
                                    String tooltip,
                                    DocumentTableCell tableCell)
   {
   }

   /**************************************************************************
    * Not Implemented
    */
   public void addLinkToTableCell(ActionListener al,
                                  String cmd,
                                  String name,
                                  DocumentTableCell tableCell)
   {
   }
   
   /**************************************************************************
    * Not Implemented
    */
   public void addCheckboxToTableCell(ActionListener al,
                                      String cmd,
                                      String text,
                                      String tooltip,
                                      int ocfCallback,
                                      DocumentTableCell tableCell)
   {
   }
   
   /**************************************************************************
    * Not Implemented
    */
   public void addCheckboxToTableCell(ActionListener al,
                                      String cmd,
                                      String text,
                                      String tooltip,
                                      char mnemonic,
                                      int ocfCallback,
                                      DocumentTableCell tableCell)
   {
   }

   /**************************************************************************
    *Not implemented
    */
   public void setFontSizeToDefault()
   {
   }
   
   /**************************************************************************
    * Sets whether the next line started will consist of a new line or not. 
    * Used mainly by DocumentBuilder class objects.
    *
    * @param value A boolean, true if to start the next line as a new line,
    * false to stay on current line.
    */
   public void setStartWithNewLine(boolean value)
   {
      m_StartingNewLine = value;
   }
   
   /**************************************************************************
    * Sets the indentation level of the current insertion point.
    *
    * @param indent an int number with the desired indentation level
    */
   public void setIndentationLevel(int indent)
   {   
      if (!m_StartingNewLine)
        addNewLine();
      m_IndentationLevel = indent;
   } 
   /**************************************************************************
    * Starts a list: pushes a helper for the list's leaders on the list stack,
    * starts a new line and indents nested lists.
    * @param l DocumentList to be rendered, used to build the correct leader
    *  for the list items.
    */  
   protected void beginList(DocumentList l)
   {
      m_ListStack.push(new TextListHelper(l.isOrdered(), l.getNumberingStyle()));
      addNewLine();
      if (m_ListStack.size() > 1)
      {
         indent();
      }
   }
   
   /***************************************************************************
    * Ends a list: unindents nested lists and removes the current helper
    * object from the list stack.
    * @param l DocumentList to be rendered, is not used here.
    */
   protected void endList(DocumentList l)
   {
      if (m_ListStack.size() > 1)
      {
         unindent();
      }
      m_ListStack.pop();
   }

   /**************************************************************************
    * Prints the leader for the next list item.
    */
   protected void beginListItem()
   {
      TextListHelper helper = null;
      String leader = null;
   
      helper = (TextListHelper)m_ListStack.peek();
      leader = helper.nextAnnotation();
      addText(leader + SPACE);
   }
   
   /**************************************************************************
    * Adds a new line if we are not already on a new line.
    */
   protected void endListItem()
   {
     if (!m_StartingNewLine)
     {
        addNewLine();
     }
   }

   /**************************************************************************
    * Used by several methods of this class to add indentation spaces to the 
    * document
    */
   private void addIndent()
   {
      for (int i=0; i < getIndentationLevel()*SPACES_PER_INDENT_INCREMENT; i++)
      {
         m_Contents.append(SPACE);
      }
   }
   
   /**************************************************************************
    * Adds formatted table to document.
    * 
    * This method does nothing if the rows are NULL or empty.  If the header
    * is NULL, then the row length is used to determine the number of columns.
    * Else header length is used to determine the number of columns.
    *
    * @param headerCells DocumentTableCell[] array, one for each title in the table
    * @param rows DocumentTableCell[][] array, one for each value in the table [row][col] || [tableCell]
    * @param maxColWidths the maximum width of each column
    */
   private void internalAddTable(DocumentTableCell[] headerCells,
                                 DocumentTableCell[][] rows,
                                 int[] maxColWidths)
   {
      int totalCols;
      TextTablePrinter headerPrinter = null;
      String headerArray[] = null;
      String rowsArray[] = null;
      int textAttribute = 0;
      
      // Don't do this if there are no rows.
      if (rows == null || rows.length <= 0)
         return;

      if (!m_StartingNewLine)
         addNewLine();

      if (headerCells == null &&
          rows == null)
      {
         return;
      }
      
      // If the header is there, it gives the number of columns, else the first row does.
      if (headerCells == null)
      {
         totalCols = rows[0].length;
         headerPrinter = new TextTablePrinter(totalCols);
      }
      else
      {
         totalCols = headerCells.length;
         // Process the header cells.
         headerArray = new String[totalCols];

         // Create a String[] array out of the DocumentTableCell[] for the header.
         for (int i=0; i < totalCols; i++)
         {
            headerArray[i] = new String(headerCells[i].getText());
         }
         
         headerPrinter = new TextTablePrinter (headerArray);
      }
      
      if (maxColWidths != null)
      {
         // Set up the max column widths.
         headerPrinter.setMaxColWidths(maxColWidths);
      }
      
      // Now do the rows.
      if (rows != null)
      {
         try
         {
            for (int row=0; row < rows.length; row++)
            {
               rowsArray = new String[totalCols];    // Reset the array for each row.
               for (int col=0; col < totalCols; col++)
               {
                  // If the document table cell is NULL, just create a blank cell
                  // for the text table.
                  if (rows[row][col] == null)
                  {
                     rows[row][col] = new DocumentTableCell();
                  }
                  // If the document table cell is not NULL, but the text is, use an empty String for the text.
                  String textValue = rows[row][col].getText();
                  String tmpString = null;
                  if (textValue != null)
                  {
                    tmpString = new String(textValue);
                  }
                  else if (textValue == null)
                  {
                    tmpString = new String("");
                    if (Trace.isTracing(79))
                    {
                      Trace.println(79,
                                    "Null cell data in TextDocumentWrapper.\nTotal number of rows: " + rows.length +
                                    "\nTotal number of columns: " + totalCols + "\nCurrent row: " + row + 
                                    "\nCurrent column: " + col);
                    }
                  }
                  
                  textAttribute = rows[row][col].getAttributes();
                  // attribute bit 8 renders the text upper cased
                  if ((textAttribute & 8) != 0)
                  {
                     rowsArray[col] = localeUpperCasing(tmpString);
                  }
                  else
                  {
                     rowsArray[col] = tmpString;
                  }
               }
               // Once the row is processed, add it to the printer.
               headerPrinter.addRowData(rowsArray);
            }
         }
         catch (IndexOutOfBoundsException e)
         {
            Trace.println(79,
                          "Failed to create text table: " + e.toString());
         }
      }
      
      if (getIndentationLevel() > 0)
      {
         // Set the indentation level.
         headerPrinter.setIndentation(getIndentationLevel()*SPACES_PER_INDENT_INCREMENT);
      }

      if (headerCells != null)
      {
         m_Contents.append(localeUpperCasing(headerPrinter.getColHeader()));
         addNewLine();
      }
      
      
      if (rows != null)
      {
         m_Contents.append(headerPrinter.getTableData());
         m_StartingNewLine = true;
      }
   }
      
   private String localeUpperCasing(String text)
   {
      if (BaseResource.isForcingLocale(Locale.ENGLISH))
      {
         return text.toUpperCase(Locale.ENGLISH);
      }
      else if (!BaseResource.isLocaleLanguageSupported())
      {
         return text.toUpperCase(Locale.ENGLISH);
      }
      
      return text.toUpperCase();
   }

   
}// end TextDocumentWrapper class
