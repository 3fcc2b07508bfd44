package zaltevo.v1084api04.shared;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * FixedLengthDocument that prevents copy/paste/keypress
 * actions that would result in documents with more characters
 * than specified.
 */
public class FixedLengthDocument extends PlainDocument
{

	private int m_MaxLength;

	public FixedLengthDocument(int maxSize)
	{
		m_MaxLength = maxSize;
	}

	/**
	 * inserts the desired String into the document model if only such insertion will be allowed
	 */
	public void insertString(int offset, String str, AttributeSet attr)
	{
		try
		{
			if ((str != null) && (this.getLength() + str.length() > m_MaxLength))
				Toolkit.getDefaultToolkit().beep();
			else
				super.insertString(offset, str, attr);
		}
		catch (BadLocationException BadLocExc)
		{
			Toolkit.getDefaultToolkit().beep();
		}
	}
}
