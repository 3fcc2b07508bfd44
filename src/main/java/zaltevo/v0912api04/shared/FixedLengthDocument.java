package zaltevo.v0912api04.shared;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * This class will limit the length of text entered into a text field or text area.
 */
public class FixedLengthDocument extends PlainDocument {

	private int m_MaxLength;

	public FixedLengthDocument(int maxLength) {
		super();
		m_MaxLength = maxLength;
	}

	/**
	 * Process the given string to insert and beep if the total length is greater than the maximum length allowed.
	 * @param offs the starting offset >= 0.
	 * @param str the string to insert; does nothing with null/empty strings.
	 * @param a the attributes to associate with the inserted content.  This argument can be null if no
	 *  attributes are required.
	 */
	public void insertString(int offs, String str, AttributeSet a) {
		try {
			if ((str != null) && ((getLength() + str.length()) > m_MaxLength)) {
					Toolkit.getDefaultToolkit().beep();
			} else {
				super.insertString(offs, str, a);
			}
		} catch (BadLocationException e) {
			Toolkit.getDefaultToolkit().beep();
		}
	}

}
