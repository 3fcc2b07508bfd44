/*
 * Swing text document that caps its total length at the number given at construction, beeping
 * instead of inserting when a string would exceed the cap.
 */
package zaltevo.v0914api02.shared;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class FixedLengthDocument extends PlainDocument
{
    private int m_MaxLength;

    public FixedLengthDocument(int maxLength)
    {
        m_MaxLength = maxLength;
    }

    public void insertString(int offset, String str, AttributeSet set)
    {
        try
        {
            // A too-long insert is rejected whole, not cut: with a cap of 5 and 3 characters
            // present, inserting "abc" beeps and adds nothing.
            if (str != null && this.getLength() + str.length() > m_MaxLength)
            {
                Toolkit.getDefaultToolkit().beep();
            }
            else
            {
                super.insertString(offset, str, set);
            }
        }
        catch (BadLocationException e)
        {
            Toolkit.getDefaultToolkit().beep();
        }
    }
}
