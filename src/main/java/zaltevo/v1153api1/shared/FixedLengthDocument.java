package zaltevo.v1153api1.shared;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Creates a constraining PlainDocument.
 */
public class FixedLengthDocument extends PlainDocument
{
    private int m_MaxLength;

    /**
     * @param maxLength Maximum number of characters allowed in the document.
     */
    public FixedLengthDocument(int maxLength)
    {
        super();
        m_MaxLength = maxLength;
    }

    /**
     * Inserts the <code>String</code> supplied if the total length will not exceed the predetermined limit.
     * Otherwise, beeps. This method extends the <code>insertString</code> method in the parent class.
     */
    public void insertString(int off, String text, AttributeSet attributes)
    {
        try
        {
            if (text != null && getLength() + text.length() > m_MaxLength)
            {
                Toolkit.getDefaultToolkit().beep();
            }
            else
            {
                super.insertString(off, text, attributes);
            }
        }
        catch (BadLocationException exception)
        {
            Toolkit.getDefaultToolkit().beep();
        }
    }
}
