/*
 * Provides a read-only text area whose accessibility context reports the area's current text as
 * its accessible name, so assistive tools read the content itself. The context is created on the
 * first getAccessibleContext call and the same one is returned after that.
 */
package zaltevo.v0914api02.shared;

import javax.accessibility.AccessibleContext;
import javax.swing.JTextArea;

public class TextAreaNoEdit extends JTextArea
{
    public TextAreaNoEdit()
    {
        this.setEnabled(true);
        this.setEditable(false);
    }

    @Override
    public AccessibleContext getAccessibleContext()
    {
        if (accessibleContext == null)
        {
            accessibleContext = new AccessibleNoEditTextArea(this);
        }
        return accessibleContext;
    }

    static class AccessibleNoEditTextArea extends AccessibleJTextArea
    {
        private final TextAreaNoEdit textArea;

        AccessibleNoEditTextArea(TextAreaNoEdit textArea)
        {
            // The qualified superclass call supplies the text area as the outer instance that the
            // inner AccessibleJTextArea needs, since this nested class is static.
            textArea.super();
            this.textArea = textArea;
        }

        @Override
        public String getAccessibleName()
        {
            // Reads the text on every call, so the name follows later setText calls.
            return textArea.getText();
        }
    }
}
