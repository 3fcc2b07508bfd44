/*
 * Text field whose document is built by JTextField's default-model hook as a FixedLengthDocument
 * constructed with 30.
 */
package zaltevo.v0912api04.sam.volume;

import zaltevo.v0912api04.shared.FixedLengthDocument;

import javax.swing.JTextField;
import javax.swing.text.Document;

class UserAssignedNameJTextField extends JTextField {

	public UserAssignedNameJTextField (final int columns) {
		super (columns);
	}

	protected Document createDefaultModel () {
		return new FixedLengthDocument (30);
	}
}
