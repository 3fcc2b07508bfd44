/*
 * Text field for user-assigned names whose document is a FixedLengthDocument built with length 30.
 */
package zaltevo.v1015api00.sam.volume;

import zaltevo.v1015api00.shared.FixedLengthDocument;

import javax.swing.JTextField;
import javax.swing.text.Document;

class UserAssignedNameJTextField extends JTextField {

    public UserAssignedNameJTextField(int columns) {
        super(columns);
    }

    /**
     * JTextField's constructor calls this when no document is passed, so each instance starts with
     * this document.
     */
    protected Document createDefaultModel() {
        return new FixedLengthDocument(30);
    }
}
