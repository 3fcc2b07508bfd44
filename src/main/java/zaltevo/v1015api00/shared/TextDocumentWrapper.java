package zaltevo.v1015api00.shared;

import zaltevo.trace.Trace;

import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Locale;
import java.util.Stack;

/**
This is a plain text implementation of a DocumentWrapper.
*/
public class TextDocumentWrapper
  extends DocumentWrapper
{
  /**
  Creates a new instance of a TextDocumentWrapper
  */
  public TextDocumentWrapper()
  {
    m_Contents = new StringBuffer();
    m_ListStack = new Stack();
  }
  
  /**
  Returns the results after building the text.
  
  @return A StringBuffer containing the text.
  */
  public StringBuffer getContents()
  {
    return m_Contents;
  }
  
  /**
  Adds a table to the document.  The second dimension
  of the table must equal the number of column text items passed in.
  */
  public void addTable(DocumentTableCell[] in_SingleRowColNames,
    DocumentTableCell[][] in_TableCells, int[] in_MaxColumnReps) {
    internalAddTable(in_SingleRowColNames, in_TableCells, in_MaxColumnReps);
  }

  /** Adds a table with no column headings.*/
  public void addTable(DocumentTableCell[][] in_TableCells,
    int[] in_MaxColumnReps) {
    internalAddTable(null, in_TableCells, in_MaxColumnReps);
  }
  
  /**
  Increases the indentation level of any text printed from here on out.
  */
  public void indent()
  {
    if(!m_StartingNewLine)
    {
      addNewLine();
    }
    //Increase the indentation level.
    m_IndentationLevel++;
    m_StartingNewLine = true;
  }
  
  /**
  Decreases the indentation level of any text printed from here on out.
  */
  public void unindent()
  {
    if(m_IndentationLevel > 0)
    {
      if(!m_StartingNewLine)
      {
        addNewLine();
      }
      m_IndentationLevel--;
    }
  }
  
  /**
  This method is not meaningful for this implementation.
  */
  public void incrementFontSize()
  {
  }
  
  /**
  This method is not meaningful for this implementation.
  */
  public void decrementFontSize()
  {
  }
  
  /**
  Adds text to the current paragraph.
  
  @param in_Text The string to add.
  */
  public void addText(String in_Text)
  {
    if(m_StartingNewLine)
    {
      addIndent();
      m_StartingNewLine = false;
    }
    m_Contents.append(in_Text);
  }
  
  public void addText(String in_Text, int in_Designator, String in_URLView) {
    addText(in_Text, in_Designator);
  }

  /**
  Adds text to the paragraph; the text is upper-cased when bit 8 of the
  designator is set.

  @param in_Text The text.
  @param in_Designator The style flags for the text.
  */
  public void addText(String in_Text, int in_Designator)
  {
    if((in_Designator & 8) != 0) {
      addText(in_Text.toUpperCase(java.util.Locale.US));
    }
    else {
      addText(in_Text);
    }
  }
  
  /**
  Ends the current paragraph and starts a new one.
  */
  public void addNewLine()
  {
    m_Contents.append(NEWLINE);
    m_StartingNewLine = true;
  }
  
  /**
  This method is not meaningful for this implementation.
  */
  public void addIcon(URL in_IconLocation)
  {
  }
  
  /**
  This method is not meaningful for this implementation.
  */
  public void addButton(ActionListener in_ActionListener,
                          String in_ButtonText,
                          String in_ButtonAccessibleName) 
  {
  
  }
  
  /**
  This method is not meaningful for this implementation.
  */
  public void addButton(ActionListener in_ActionListener,
                          String in_ButtonText,
                          char in_Mnemonic,
                          String in_ButtonAccessibleName) 
  {
  
  }
  
 /**
  This method is not meaningful for this implementation.
 */
 public void appendDocument(DocumentWrapper in_toAppendDoc)
  {
  }
    
 /**
  This method is not meaningful for this implementation.
 */
  public void addButtonToTableCell(ActionListener in_ActionListener,
                          String in_ButtonText,
                          String in_ButtonAccessibleName,
                          DocumentTableCell in_Cell)
  {
  
  }
  
  /**
   * This method is not meaningful for this implementation.
   */
  public void addButtonToTableCell(ActionListener in_ActionListener,
                          String in_ButtonText,
                          char in_Mnemonic,
                          String in_ButtonAccessibleName,
                          DocumentTableCell in_Cell)
  {
  
  }
  
  /**
  This method is not meaningful for this implementation.
  */
  public void addCheckboxToTableCell(ActionListener in_ActionListener,
                          String in_ButtonText,
                          String in_ButtonAccessibleName,
                          String in_Command,
                          DocumentTableCell in_Cell)
  {
  
  }
  
  /**
  This method is not meaningful for this implementation.
  */
  public void addCheckboxToTableCell(ActionListener in_ActionListener,
                          String in_ButtonText,
                          String in_ButtonAccessibleName,
                          String in_Command,
                          char in_Mnemonic,
                          DocumentTableCell in_Cell)
  {
  
  }
  
  /**
  This method is not meaningful for this implementation.
  */
  public void setFontSizeToDefault()
  {
  }
  
  /**
  Sets the indentation level for any text printed from here on out.
  
  @param in_NumIndentations The new indentation level.
  */
  public void setIndentationLevel(int in_NumIndentations)
  {
    if(!m_StartingNewLine)
    {
      addNewLine();
    }
    m_IndentationLevel = in_NumIndentations;
  }
  
  /**
  Creates a new list with all settings from the passed list.
  */
  protected void beginList(DocumentList in_List)
  {
    m_ListStack.push(new TextListHelper(in_List.isOrdered(), in_List.getNumberingStyle()));
    addNewLine();
    if(m_ListStack.size() > 1)
    {
      indent();
    }
  }
  
  /**
  Ends an individual list.
  */
  protected void endList(DocumentList in_List)
  {
    if(m_ListStack.size() > 1)
    {
      unindent();
    }
    m_ListStack.pop();
  }
  
  /**
  Creates a new list item (aka paragraph).
  */
  protected void beginListItem()
  {
    String itemText = ((TextListHelper)m_ListStack.peek()).nextAnnotation();
    addText(itemText + " ");
  }
  
  /**
  Ends an individual list item (aka paragraph).
  */
  protected void endListItem()
  {
    if(!m_StartingNewLine)
    {
      addNewLine();
    }
  }
  
  /**
  Adds an appropriate number of starting indent blanks to the paragraph.
  */
  private void addIndent()
  {
    for(int i=0; i<(getIndentationLevel() * SPACES_PER_INDENT_INCREMENT); i++)
    {
      m_Contents.append(SPACE);
    }
  }

  /**
  Shared implementation of both addTable methods.
  */
  private void internalAddTable(DocumentTableCell[] in_SingleRowColNames,
    DocumentTableCell[][] in_TableCells, int[] in_MaxColumnReps)
  {
    TextTablePrinter table = null;
    String colNamesAsStringArray[] = null;
    int colNamesLen = 0;
    String tableData = "";
    int rInd = 0, mcInd = 0;
    DocumentTableCell docTableName = null;

    // Nothing to do for an empty table.
    if(in_TableCells != null && in_TableCells.length <= 0)
    {
      return;
    }

    if(m_StartingNewLine)
    {
      addNewLine();
    }

    // If no column headers and no data, just return.
    if((in_SingleRowColNames == null) && (in_TableCells == null))
    {
      return;
    }

    // Create the table with or without column headers.
    if(in_SingleRowColNames == null)
    {
      colNamesLen = in_TableCells[0].length;
      table = new TextTablePrinter(colNamesLen);
    }
    else
    {
      colNamesLen = in_SingleRowColNames.length;
      // Need to convert the DocumentTableCell array into a String array.
      colNamesAsStringArray = new String[colNamesLen];
      for(int i=0; i<colNamesLen; i++)
      {
        colNamesAsStringArray[i] = new String(in_SingleRowColNames[i].getText());
      }
      table = new TextTablePrinter(colNamesAsStringArray);
    }

    if (in_MaxColumnReps != null)
    {
      table.setMaxColWidths(in_MaxColumnReps);
    }

    if(in_TableCells != null)
    {
      try
      {
        for(rInd=0; rInd < in_TableCells.length; rInd++)
        {
          String[] row = new String[colNamesLen];

          for(mcInd = 0; mcInd < colNamesLen; mcInd++)
          {
            // Replace missing cells with empty ones.
            if (in_TableCells[rInd][mcInd] == null)
            {
                in_TableCells[rInd][mcInd] = new DocumentTableCell();
            }

            String cell = in_TableCells[rInd][mcInd].getText();
            if(cell == null)
            {
              // Treat missing text as empty.
              cell = "";
              if (Trace.isTracing(79))
              {
                  Trace.println(79,
                    "Null cell data in TextDocumentWrapper.\n"
                    + "Total number of rows: "
                    + in_TableCells.length + "\n"
                    + "Total number of columns: " + colNamesLen
                    + "\n" + "Current row: " + rInd
                    + "\n" + "Current column: " + mcInd);
              }
            }
            if((in_TableCells[rInd][mcInd].getAttributes() & 8) != 0) {
              cell = cell.toUpperCase(java.util.Locale.US);
            }
            row[mcInd] = cell;
          }
          table.addRowData(row);
        }
      }
      catch(IndexOutOfBoundsException iob)
      {
        Trace.println(79,
            "Failed to create text table: " + iob.toString());
      }
    }

    // Set up indent if table is nested.
    if (getIndentationLevel() > 0)
    {
        table.setIndentation(getIndentationLevel() * SPACES_PER_INDENT_INCREMENT);
    }

    // Don't print headers if there aren't any.
    if(in_SingleRowColNames != null)
    {
      m_Contents.append(table.getColHeader()
          .toUpperCase(java.util.Locale.US));
      addNewLine();
    }

    if(in_TableCells != null)
    {
      m_Contents.append(table.getTableData());
      m_StartingNewLine = true;
    }
  }
  
  /**
  Indicates how many spaces to indent for each indentation level.
  */
  private static final int SPACES_PER_INDENT_INCREMENT = 3;
  
  /**
  The string to print for a space.
  */
  private static final String SPACE = " ";
  
  /**
  A buffer to append the contents to after building.
  */
  private StringBuffer m_Contents;

  /**
  Indicates whether a paragraph is just started.
  */
  private boolean m_StartingNewLine = true;
  
  /**
  Indicates whether table column headers should be shown in the
  text files.
  */
  private boolean m_ShowTableColumnHeaders = true;

  /**
  Helper class to create list annotations.
  */
  private Stack m_ListStack;
}
