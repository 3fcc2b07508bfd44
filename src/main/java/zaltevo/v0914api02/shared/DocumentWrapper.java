/*
 * Declares the contract for building a formatted document out of text runs, tables, icons and
 * buttons, and leaves the rendering to subclasses. Subclasses implement the abstract add and
 * formatting methods and hold the indentation level and font size increment in the two protected
 * fields, which the getters report back. The addTextLine helpers build on that contract by writing
 * text and then a line break, so they work with any subclass unchanged. Text attributes are passed
 * as bit flags taken from the constants declared here.
 */
package zaltevo.v0914api02.shared;

import java.awt.event.ActionListener;
import java.net.URL;

/**
* defines basic functionality for building a document of text, tables,
* icons and buttons
*/
public abstract class DocumentWrapper // base doc wrapper...NOT intended to be instantiated
{
    /**
     * Each style is a distinct bit, so styles combine with bitwise OR; for example BOLD |
     * UNDERLINE gives 0x05, and PLAIN (0) sets no bits.
     */
    public static final int PLAIN = 0x00;
    public static final int BOLD = 0x01;
    public static final int ITALIC = 0x02;
    public static final int UNDERLINE = 0x04;
    public static final int STRONG = 0x08;

    /**
     * Starts at zero and is reported by getIndentationLevel; the indent, unindent and
     * setIndentationLevel methods are the ones that act on indentation.
     */
    protected int m_IndentationLevel = 0;
    /**
     * Offset from the default font size, reported by getFontSizeIncrement; zero means the default
     * size.
     */
    protected int m_FontSizeIncrement = 0;

    public abstract void addTable(DocumentTableCell[] headerData, DocumentTableCell[][] cellData, int[] rows);

    public abstract void addTable(DocumentTableCell[][] cellData, int[] rows);

    public abstract void indent();

    public abstract void unindent();

    public abstract void setIndentationLevel(int level);

    public abstract void incrementFontSize();

    public abstract void decrementFontSize();

    public abstract void setFontSizeToDefault();

    public abstract void addText(String text);

    public abstract void addText(String text, int attributes);

    public abstract void addNewLine();

    public abstract void addIcon(URL iconURL);

    public abstract void addButton(ActionListener listener, String buttonLabel, String actionCommand);

    public abstract void addButton(ActionListener listener, String buttonLabel, char mnemonic, String actionCommand);

    public abstract void appendDocument(DocumentWrapper appendedDocument);

    /**
    * adds a button to a DocumentTableCell
    */
    public abstract void addButtonToTableCell(ActionListener listener, String buttonLabel, String actionCommand, DocumentTableCell tableCell);

    /**
    * adds a button to a DocumentTableCell
    */
    public abstract void addButtonToTableCell(ActionListener listener, String buttonLabel, char mnemonic, String actionCommand, DocumentTableCell tableCell);

    /**
     * Text is added before the line break so the break follows it; with the calls swapped, the
     * text would begin the next line instead.
     */
    public void addTextLine(String text)
    {
        addText(text);
        addNewLine();
    }

    public void addTextLine(String text, int attributes)
    {
        addText(text, attributes);
        addNewLine();
    }

    public int getIndentationLevel() { return m_IndentationLevel; }

    public int getFontSizeIncrement() { return m_FontSizeIncrement; }
}
