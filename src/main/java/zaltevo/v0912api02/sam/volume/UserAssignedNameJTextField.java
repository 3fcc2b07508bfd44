package zaltevo.v0912api02.sam.volume;

import zaltevo.v0912api02.shared.FixedLengthDocument;

import javax.swing.JTextField;
import javax.swing.text.Document;

class UserAssignedNameJTextField
				extends JTextField
{
				/**
				 * Constructs a new TextField with the specified
				 * number of columns.  Its document limits the
				 * text to 30 characters.
				 *
				 * @param i_Columns the number of columns to use to 
				 *  calculate the preferred width; if columns is set 
				 *  to zero, the preferred width will be whatever 
				 *  naturally results from the component implementation
				 */
				public UserAssignedNameJTextField ( int i_Columns )
				{
								// Pass to superclass
								super( i_Columns );
				} // END of UserAssignedNameJTextField CONSTRUCTOR

				//--------------------------------------------------------------

				/*
				 * Utility method to create the default model,
				 * which will be a fixed-length document to
				 * accept only valid UserAssignedName.
				 *
				 * @return the model
				 */
				protected Document createDefaultModel()
				{
								return new FixedLengthDocument( 30 );

				} //	END of createDefaultModel

} //	END of UserAssignedNameJTextField CLASS
