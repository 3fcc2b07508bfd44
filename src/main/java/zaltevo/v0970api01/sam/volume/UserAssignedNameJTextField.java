package zaltevo.v0970api01.sam.volume;

import zaltevo.v0970api01.shared.FixedLengthDocument;

import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * <CODE>UserAssignedNameJTextField</CODE> extends <CODE>JTextField</CODE> to provide
 * a preferred size and 30 character limitation.
 *
 */

class UserAssignedNameJTextField extends JTextField
{
//------------------------------------------------------------------------------
//  PUBLIC MEMBER METHODS
//
//    UserAssignedNameJTextField( )
//------------------------------------------------------------------------------

    /**
     *  Constructs a UserAssignedNameJTextField, with the specified number of characters.
     */
    public UserAssignedNameJTextField(int numberOfChars)
    {
        super(numberOfChars);
    }

    /**
     * Constructs the default model with limited number of characters for a user assigned name.
     */
    protected Document createDefaultModel()
    {
        return new FixedLengthDocument(30);
    }
}
