/*
 * Makes a non-editable text area and gives it a lazily created accessible context that reads the
 * area's current text each time a name is requested.
 */
package zaltevo.v0914api00.shared;

import javax.accessibility.AccessibleContext;
import javax.swing.JTextArea;

/**
 * Read-only text area whose accessible name is its text.
 */
public class TextAreaNoEdit extends JTextArea
{
	public TextAreaNoEdit()
	{
		super();
		setEnabled(true);
		setEditable(false);
	}
	
    public AccessibleContext getAccessibleContext()
    {
        // Built on first request and then reused; because the name is read from the text on every
        // call, it follows text changes without rebuilding.
        if (accessibleContext == null)
        {
            accessibleContext = new AccessibleNoEditTextArea(this);
        }        
        return accessibleContext;
    }
    
    static class AccessibleNoEditTextArea extends AccessibleJTextArea
    {
        private final TextAreaNoEdit textArea;
        
        AccessibleNoEditTextArea(TextAreaNoEdit area)
        {
            // AccessibleJTextArea is an inner class of JTextArea, so this static nested class must
            // name the enclosing area for its superclass constructor.
            area.super();
            textArea = area;
        }
        
        public String getAccessibleName()
        {
            return textArea.getText();
        }
    }
}
