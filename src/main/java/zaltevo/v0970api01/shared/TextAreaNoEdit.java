package zaltevo.v0970api01.shared;

import javax.accessibility.AccessibleContext;
import javax.swing.JTextArea;

/**
 * A class that implements the JTextArea with the ability to set editable off.
 * Requestfocus() will still allow the area to obtain focus, but the textarea
 * cannot be modified.
 */
public class TextAreaNoEdit extends JTextArea
{
	  public TextAreaNoEdit() {
	    super();
	    setEnabled(true);
	    setEditable(false);
	  }

	  public AccessibleContext getAccessibleContext() {
	    if (accessibleContext == null) {
	       accessibleContext = new AccessibleNoEditTextArea(this);
	    }
	    return accessibleContext;
	  }
	  
	  //-------------------------------------------------------------
	  class AccessibleNoEditTextArea extends AccessibleJTextArea {
        final private TextAreaNoEdit textArea;

        AccessibleNoEditTextArea(TextAreaNoEdit textArea) {
	      super();
	      this.textArea = textArea;
	    }

	    public String getAccessibleName() {
	      return textArea.getText();
	    }

	  }
	  //--------------------------------------------------------------
	}
