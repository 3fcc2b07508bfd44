package zaltevo.v0912api01.shared;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * This class implements a TextField with a fixed number of allowed characters.
 * The number of characters is set when the object is created.  Once that number
 * of characters has been reached, no more will be allowed in the field.
 *
 * <b>Example:</b>
 * <pre>
 *
 * 	FixedLengthDocument fixedLengthDocument = new FixedLengthDocument( 5 );
 * 	JTextField myField = new JTextField( 5 );
 * 	myField.setDocument( fixedLengthDocument );
 * </pre>
 *
 * This technique assures that the user may not enter more than 5 characters in this field. <br>
 *
 * This is implemented as a Document object and Swing documentation should be referred to for
 * details on the use of such objects.
 *
 * @see Document
 */
public class FixedLengthDocument extends PlainDocument {

/*----------------------------------------------------------------------------*/

	/* The maximum length allowed for the document. */
	private int m_MaxLength;

/*----------------------------------------------------------------------------*/

	/**
	* The constructor for FixedLengthDocument.
	*/
	public FixedLengthDocument( int maxLength ) {

		m_MaxLength = maxLength;
	}


	/**
	 * This method is called to insert a String into the document that this FixedLengthDocument
	 * belongs to.
	 *
	 * @param offs The offset at which to insert the text.
	 * @param str A String object that represents the text to be inserted.
	 * @param attr An AttributeSet describring the sytles of the text.
	 */
	public void insertString( int offs, String str, AttributeSet attr ) {

		try {
			if ( ( str != null ) && ( ( getLength() + str.length() ) > m_MaxLength ) ) {
				Toolkit.getDefaultToolkit().beep();
			}
			else {
				super.insertString( offs, str, attr );
			}
		}
		catch ( BadLocationException ble ) {
			Toolkit.getDefaultToolkit().beep();
		}
	}
}
