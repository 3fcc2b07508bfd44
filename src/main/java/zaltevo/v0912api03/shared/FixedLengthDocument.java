package zaltevo.v0912api03.shared;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * This class will limit the length of the text in the document that uses this class
 */
public class FixedLengthDocument extends PlainDocument
{
    private int m_MaxLength;


    /**
     * Constructor
     *
     * @param maxLength The maximum number of characters to allow in the document
     */
    public FixedLengthDocument(int maxLength)
    {
        super();

        m_MaxLength = maxLength;
    }


    /**
     * Calls PlainDocument.insertString(int offs, String str, AttributeSet a) throws BadLocationException
     * if str will not cause Document.getLength() > m_MaxLength.  The call to Document.insertString may
     * throw a BadLocationException, but that is caught/handled in this class.
     *
     * @param offs The offset into the document at which to insert the new string str
     * @param str The string to be added
     * @param a The AttributeSet for styling the text
     */
    public void insertString(int offs, String str, AttributeSet a)
    {
        // Only append str if getLength() + str.length() <= m_MaxLength
        try
        {
            if (str != null && ((getLength() + str.length()) > m_MaxLength))
            {
                Toolkit.getDefaultToolkit().beep();
            }
            else
            {
                super.insertString(offs, str, a);
            }
        }
        catch (BadLocationException ble)
        {
            Toolkit.getDefaultToolkit().beep();
        }
    }
}
