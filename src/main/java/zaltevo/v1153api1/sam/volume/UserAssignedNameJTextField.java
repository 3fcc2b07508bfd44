package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.shared.FixedLengthDocument;

import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * A JTextField that cannot accept more than 30 characters.
 *
 */
@SuppressWarnings("serial")
class UserAssignedNameJTextField extends JTextField
{
    public UserAssignedNameJTextField(int numColumns)
    {
        super(numColumns);
    }

    @Override
    protected Document createDefaultModel()
    {
        // Maximum length of user-assigned names
        return new FixedLengthDocument(30);
    }
}
