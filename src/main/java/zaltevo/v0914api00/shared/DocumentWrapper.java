/*
 * An abstract builder for formatted documents. It covers styled text, line breaks, tables of
 * DocumentTableCell, icons, buttons wired to listeners, indentation steps and font-size steps.
 * Subclasses produce the actual output, while this base class keeps the indentation level and
 * font-size increment as protected fields that subclasses update. It also supplies addTextLine in
 * terms of the abstract addText and addNewLine.
 */
package zaltevo.v0914api00.shared;

import java.awt.event.ActionListener;
import java.net.URL;

public abstract class DocumentWrapper
{
    protected int m_IndentationLevel = 0;
    protected int m_FontSizeIncrement = 0;

    public static final int PLAIN = 0;
    /**
     * The style constants are single bits that combine with OR. For example, BOLD | ITALIC is 3
     * (binary 11), and PLAIN, which is 0, sets no bits.
     */
    public static final int BOLD =  1 << 0; /* 01 */
    public static final int ITALIC = 1 << 1; /* 10 */
    public static final int UNDERLINE = 1 << 2; /* 100 */
    public static final int STRONG = 1 << 3; /* 1000 */

    public abstract void addTable(DocumentTableCell[] headerContents, DocumentTableCell[][] tableContents, int[] columnWidths);
    public abstract void addTable(DocumentTableCell[][] tableContents, int[] columnWidths);
    /**
     * Writes the text first and then ends the line, so the break always follows the text, even
     * when the text is empty.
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

    public abstract void addText(String text);
    public abstract void addText(String text, int attributes);

    public abstract void addNewLine();

    /**
     * Returns whatever the subclass last stored in the field, which starts at 0.
     */
    public int getIndentationLevel()
    {
        return m_IndentationLevel;
    }

    public abstract void indent();
    public abstract void unindent();

    public abstract void setIndentationLevel(int level);

    /**
     * The value starts at 0 and changes only through subclass code.
     */
    public int getFontSizeIncrement()
    {
        return m_FontSizeIncrement;
    }

    public abstract void incrementFontSize();
    public abstract void decrementFontSize();
    public abstract void setFontSizeToDefault();

    public abstract void addIcon(URL icon);
    public abstract void addButton(ActionListener actionListener, String label, String command);
    public abstract void addButton(ActionListener actionListener, String label, char mnemonic, String command);

    public abstract void appendDocument(DocumentWrapper doc);

    public abstract void addButtonToTableCell(ActionListener actionListener, String label, String command, DocumentTableCell cell);
    public abstract void addButtonToTableCell(ActionListener actionListener, String label, char mnemonic, String command, DocumentTableCell cell);
}
