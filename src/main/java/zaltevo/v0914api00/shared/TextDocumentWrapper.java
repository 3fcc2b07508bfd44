/*
 * Renders document content as plain text into a StringBuffer, which callers read back through
 * getContents. m_StartingNewLine records that the next text begins a line, so addText first writes
 * spaces for the current indentation level. indent, unindent and setIndentationLevel end any
 * partly written line before changing the level, so a change affects only lines begun afterwards.
 * Tables are laid out by TextTablePrinter. The font, icon, button and appendDocument methods leave
 * the contents unchanged.
 */
package zaltevo.v0914api00.shared;

import zaltevo.trace.Trace;

import java.awt.event.ActionListener;
import java.net.URL;

/**
 * Text Document Wrapper
 * Concrete implementation of the DocumentWrapper base class.
 * Wraps the StringBuffer content of a text document. 
 * 
 */
public class TextDocumentWrapper extends DocumentWrapper
{
    /**
     * Example: level 2 gives 6 leading spaces.
     */
    private static final int SPACES_PER_INDENT_INCREMENT = 3;
    /**
     * Platform line separator, so the output uses the host system's line endings.
     */
    private static final String NEWLINE = System.getProperty("line.separator");
    private static final String SPACE = " ";
    
    //Instance Variables
    private StringBuffer m_Contents;
    /**
     * True at the start and after each line break; addText clears it once the indent is written.
     */
    private boolean m_StartingNewLine = true;
    private boolean m_ShowTableColumnHeaders = true;
    
    
    public TextDocumentWrapper()
    {
        m_Contents = new StringBuffer();
    }
    
    public StringBuffer getContents()
    {
        return m_Contents;
    }
    
    public void addTable(DocumentTableCell[] columnHeaders, 
					     DocumentTableCell[][] rowData, 
     	                 int[] columnWidthLimits)
    {
        internalAddTable(columnHeaders, rowData, columnWidthLimits);
    }

    public void addTable(DocumentTableCell[][] rowData, int[] columnWidthLimits)
    {
        // Without headers, the column count comes from the first row.
        internalAddTable(null, rowData, columnWidthLimits);
    }

    public void indent()
    {
        if(!m_StartingNewLine)
        {
            // Ends a partly written line so the new level applies from the next line on.
            addNewLine();
        }
        
        m_IndentationLevel++;
        m_StartingNewLine = true;
    }

    public void unindent()
    {
        // Keeps the level at zero or above; at level 0 the call does nothing, not even end the
        // current line.
        if(m_IndentationLevel > 0)
        {
            if(!m_StartingNewLine)
            {
                addNewLine();
            }
            
            m_IndentationLevel--;
        }
    }
    
    public void incrementFontSize()
    {
    }
   
    public void decrementFontSize()
    {
    }
     
    public void addText(String text)
    {
        if (m_StartingNewLine)
        {
            // The indent uses the level at the moment the line's first text arrives, not the level
            // when the line break was written.
            addIndent();
            m_StartingNewLine = false;
        }
        
        // StringBuffer.append writes the word null for a null string.
        m_Contents.append(text);
    }
    
    public void addText(String text, int attributes)
    {
        // Bit 8 requests upper case text.
        if ((attributes & 8) != 0)
        {
            // Example: attributes 9 has the 8 bit set, so "abc" is written as "ABC".
            addText(text.toUpperCase());
        }
        else
        {
            addText(text);
        }
    }

    public void addNewLine()
    {
        m_Contents.append(NEWLINE);
        // The next line's indent is written later, by addText.
        m_StartingNewLine = true;
    }

    public void addIcon(URL url)
    {
    }
    
    public void addButton(java.awt.event.ActionListener listener, 
                          String altText, 
                          String iconFileName)
    {
    }
    
    public void addButton(java.awt.event.ActionListener listener, 
                          String text, 
                          char mnemonic, 
                          String iconFileName)
    {
    }
    
    public void appendDocument(DocumentWrapper document)
    {
    }
    
    public void addButtonToTableCell(java.awt.event.ActionListener listener, 
                                     String altText, 
                                     String iconFileName,
                                     DocumentTableCell tableCell)
    {
    }
    
    public void addButtonToTableCell(java.awt.event.ActionListener listener, 
                                     String text, 
                                     char mnemonic, 
                                     String iconFileName,
                                     DocumentTableCell tableCell)
    {
    }
    
    
    public void setFontSizeToDefault()
    {
    }


    public void setIndentationLevel(int indentationLevel)
    {
        //If starting a new line, doing a new line here would be redundant.
        if(!m_StartingNewLine)
        {
            addNewLine();
        }
        // Any value is taken as given; a negative level writes no indent, because the loop in
        // addIndent then runs zero times.
        m_IndentationLevel = indentationLevel;
    }

    //Indentation is determined only when the next line starts.
    private void addIndent()
    {
        int spaces = getIndentationLevel() * SPACES_PER_INDENT_INCREMENT;

        for(int i = 0; i < spaces; i++)
        {
            m_Contents.append(SPACE);
        }
    }

    private void internalAddTable(DocumentTableCell[] columns, 
                                  DocumentTableCell[][] rowData, 
                                  int[] columnWidthLimits)
    {        
	    String textValue = "";
        int attributes = 0;
        int numCols;
        TextTablePrinter tablePrinter;

        // An empty row array returns before anything is written; a null one goes on, so headers
        // alone can still be printed.
        if(rowData != null && rowData.length  <= 0)
        {
            //No rows? Don't add the table.
            return;
        }
        
        // Every table that goes on to be printed starts on a fresh line.
        if(!m_StartingNewLine)
        {
            addNewLine();
        }

        // With neither headers nor rows, only the line break above has been written.
        if(columns == null && rowData == null)
        {
            return;
        }

        //Create the column headers.
        if(columns != null)
        {
            numCols = columns.length;
            String[] temp = new String[columns.length];

            for(int i = 0; i < temp.length; i++)
            {
                temp[i] = new String(columns[i].getText());
            }

            tablePrinter = new TextTablePrinter(temp);
        }
        else
        {
            // Later rows may be wider or narrower than the first; the loop below handles both
            // cases.
            numCols = rowData[0].length;
            tablePrinter = new TextTablePrinter(numCols);
        }

        //Populate the column limits.
        if(columnWidthLimits != null)
        {
            tablePrinter.setMaxColWidths(columnWidthLimits);
        }
       
        //Populate the row data. Must convert to a String array. The String array will constitute the row data.
        if(rowData != null)
        {
            try
            {
                for (int counter = 0; counter < rowData.length; counter++)
                {        
                    String[] rowTexts = new String[numCols];
                
                    // Only the first numCols cells of each row are read, so any extra cells are
                    // ignored.
                    for(int index = 0; index < numCols; index++)
                    {
                        // Null cells are replaced in the caller's own array, so after the call the
                        // array has no null cells up to numCols.
                        if(rowData[counter][index] == null)
                        {
                            //If the table cell is null, then insert a valid cell.
                            rowData[counter][index] = new DocumentTableCell();
                        }

                        textValue = rowData[counter][index].getText();          
                        
                        //Handle upper case here.
                        attributes = rowData[counter][index].getAttributes();
  
				        // Upper-cases each cell by the same 8 bit that addText uses.
				        if((attributes & 8) != 0)
				        {
                            rowTexts[index] = textValue.toUpperCase();
                        }
				        else
				        {
                            rowTexts[index] = textValue;
                        }
                     }
                    // A row is handed over only after all its cells are read, so a row that is too
                    // short is dropped whole.
                    tablePrinter.addRowData(rowTexts);
                }
            } //If a row does not match the table's column count. 
            catch(IndexOutOfBoundsException exception)
            {
                // Rows added before the short one stay, while the short row and every row after it
                // are left out, and the table is still written.
                Trace.println(79, 
                        "Failed to create text table: " + exception.toString());
            }
        } //If row data != null.
        

        if(getIndentationLevel() > 0)
        {
            // Uses the same 3 spaces per level as addIndent, so the table lines up with the
            // surrounding text.
            tablePrinter.setIndentation(getIndentationLevel() * 3);
        }

        //Add the table column header.
        if(columns != null)
        {
            // Headers are always upper-cased, whatever the cells' attributes.
            m_Contents.append(tablePrinter.getColHeader().toUpperCase());
            addNewLine();
        }
        
        //Add the table data.
        if(rowData != null)
        {
            m_Contents.append(tablePrinter.getTableData());
            // Marks that the next text needs a fresh indent; no line separator is appended here.
            m_StartingNewLine = true;
        }
    } 
}
