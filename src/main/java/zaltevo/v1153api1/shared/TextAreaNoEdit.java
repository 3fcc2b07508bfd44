package zaltevo.v1153api1.shared;

import javax.accessibility.AccessibleContext;
import javax.swing.JTextArea;

/**
 * A non-editable JTextArea whose accessible name is its text.
 */

public class TextAreaNoEdit extends JTextArea
{
	public TextAreaNoEdit()
	{
    	super();
		setEnabled(true);
    	setEditable(false);

    }

    public AccessibleContext getAccessibleContext() {
        if (accessibleContext == null) {
            accessibleContext = new AccessibleNoEditTextArea();
        }
        return accessibleContext;
    }

  	/**
  	 * Inner class that is required by the overwritten getAccessibleConext()
  	 *
     */
    class AccessibleNoEditTextArea extends JTextArea.AccessibleJTextArea{

        AccessibleNoEditTextArea() {
        	super();
        }

        public String getAccessibleName() {
	        return TextAreaNoEdit.this.getText();
        }
     }
}
