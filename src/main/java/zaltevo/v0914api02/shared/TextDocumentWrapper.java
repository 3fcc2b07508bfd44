/*
 * Renders a document as plain text in a StringBuffer, indenting each line with three spaces per
 * level when its first text arrives. m_StartingNewLine records whether the buffer sits at a line
 * start; indent, unindent, setIndentationLevel and tables first end any unfinished line so a new
 * level applies only from the next line. Tables are laid out by TextTablePrinter and appended
 * whole. Icon, button, font-size and appendDocument calls write nothing in this form.
 */
package zaltevo.v0914api02.shared;

import zaltevo.trace.Trace;

import java.awt.event.ActionListener;
import java.net.URL;

public class TextDocumentWrapper extends DocumentWrapper
{
    private static final int SPACES_PER_INDENT_INCREMENT = 3;
    /**
     * Uses the platform separator, so line endings in the output differ by operating system.
     */
    private static final String NEWLINE = System.getProperty("line.separator");
    private static final String SPACE = " ";

    private StringBuffer m_Contents;
    private boolean m_StartingNewLine = true;
    private boolean m_ShowTableColumnHeaders = true;

    public TextDocumentWrapper()
    {
        super();
        m_Contents = new StringBuffer();
    }

    @Override
    public StringBuffer getContents()
    {
        return m_Contents;
    }

    @Override
    public void addTable(DocumentTableCell tableHeadings[], DocumentTableCell[][] tableRows, int[] maxColWidths)
    {
        internalAddTable(tableHeadings, tableRows, maxColWidths);
    }

    @Override
    public void addTable(DocumentTableCell tableRows[][], int[] maxColWidths)
    {
        internalAddTable(null, tableRows, maxColWidths);
    }

    @Override
    public void indent()
    {
        if (!m_StartingNewLine)
        {
            addNewLine();
        }
        m_IndentationLevel++;
        m_StartingNewLine = true;
    }

    @Override
    public void unindent()
    {
        // The level never drops below zero; at zero, unindent does nothing, not even end the
        // current line.
        if (m_IndentationLevel > 0)
        {
            if (!m_StartingNewLine)
            {
                addNewLine();
            }
            m_IndentationLevel--;
        }
    }

    @Override
    public void incrementFontSize()
    {
		// stub
    }

    @Override
    public void decrementFontSize()
    {
        // stub
    }

    @Override
    public void addText(String text)
    {
        if (m_StartingNewLine)
        {
            // The indent is written only at a line start, so with level 2 a line begins with 6
            // spaces, and a level change in mid-line applies from the next line.
            addIndent();
            m_StartingNewLine = false;
        }
        m_Contents.append(text);
    }

    @Override
    public void addText(String text, int attributes)
    {
        // bit 8 marks upper case text
        if ((attributes & 8) != 0)
        {
            addText(text.toUpperCase());
        }
        else
        {
            addText(text);
        }
    }

    @Override
    public void addNewLine()
    {
        m_Contents.append(NEWLINE);
        m_StartingNewLine = true;
    }

    @Override
    public void addIcon(URL url)
    {
        // stub
    }

    @Override
    public void addButton(ActionListener listener, String text, String tooltip)
    {
        // stub
    }

    @Override
    public void addButton(ActionListener listener, String text, char mnemonic, String tooltip)
    {
        // stub
    }

    @Override
    public void appendDocument(DocumentWrapper doc)
    {
        // stub
    }

    @Override
    public void addButtonToTableCell(ActionListener listener, String text, String tooltip, DocumentTableCell tableCell)
    {
        // stub
    }

    @Override
    public void addButtonToTableCell(ActionListener listener, String text, char mnemonic, String tooltip, DocumentTableCell tableCell)
    {
        // stub
    }

    @Override
    public void setFontSizeToDefault()
    {
        // stub
    }

    @Override
    public void setIndentationLevel(int level)
    {
        if (!m_StartingNewLine)
        {
            addNewLine();
        }
        // No range check: a negative level makes addIndent's loop run zero times, so lines get no
        // indent.
        m_IndentationLevel = level;
    }

    private void addIndent()
    {
        // At level 0 the bound is 0 and nothing is appended.
        for (int i = 0; i < getIndentationLevel() * SPACES_PER_INDENT_INCREMENT; i ++)
        {
            m_Contents.append(SPACE);
        }
    }

    private void internalAddTable(DocumentTableCell tableHeadings[], DocumentTableCell[][] tableRows, int[] maxColWidths)
    {
        TextTablePrinter tp = null;
        int numColumns = 0;
        String[] rowData = null;
        // Null or empty rows write nothing at all, not even the headings or a line break.
        if (tableRows == null || tableRows.length <= 0) return;

        // Add a newline if we aren't at the beginning of a blank line
        if (!m_StartingNewLine)
        {
            addNewLine();
        }

        if (tableHeadings != null || tableRows != null)
        {
            if (tableHeadings != null)
            {
                numColumns = tableHeadings.length;
                String[] collHeads = new String[numColumns];
                for (int i = 0; i < numColumns; i++)
                {
                    collHeads[i] = new String(tableHeadings[i].getText());
                }
                tp = new TextTablePrinter(collHeads);
            }
            else
            {
                // Without headings the first row sets the column count; cells past it in longer
                // rows are ignored, and a shorter row throws the IndexOutOfBoundsException caught
                // below.
                numColumns = tableRows[0].length;
                tp = new TextTablePrinter(numColumns);
            }

            // maxColWidths may be null
            if (maxColWidths != null)
            {
                tp.setMaxColWidths(maxColWidths);
            }

            if (tableRows != null)
            {
                try
                {
                    for (int rowNum = 0; rowNum < tableRows.length; rowNum++)
                    {
                        rowData = new String[numColumns];

                        for (int colNum = 0; colNum < numColumns; colNum++)
                        {
                            if (tableRows[rowNum][colNum] == null)
                            {
                                // Null cells are replaced in the caller's array with a new
                                // DocumentTableCell, so the input is changed.
                                tableRows[rowNum][colNum] = new DocumentTableCell();
                            }
                            String text = tableRows[rowNum][colNum].getText();
                            // Same upper-case attribute bit that addText(String, int) tests.
                            if ((tableRows[rowNum][colNum].getAttributes() & 8) != 0)
                            {
                                rowData[colNum] = text.toUpperCase();
                            }
                            else
                            {
                                rowData[colNum] = text;
                            }
                        }
                        tp.addRowData(rowData);
                    }

                }
                catch (IndexOutOfBoundsException e)
                {
                    // Rows added before a short row are kept and still printed; that row and the
                    // rest are dropped.
                    Trace.println(79,"Failed to create text table: "+e.toString());
                }
            }

            if (getIndentationLevel() > 0)
            {
                // Level 2 gives the printer an indentation of 6, matching addIndent for ordinary
                // text.
                tp.setIndentation(getIndentationLevel() * SPACES_PER_INDENT_INCREMENT);
            }

            if (tableHeadings != null)
            {
                // Headings are upper-cased regardless of their cell attributes and are followed by
                // a line break.
                m_Contents.append(tp.getColHeader().toUpperCase());
                addNewLine();
            }

            if (tableRows != null)
            {
                m_Contents.append(tp.getTableData());
                // No line break is added after the table data; the flag alone makes the next
                // addText indent.
                m_StartingNewLine = true;
            }
        }
    }
}
