package zaltevo.v1084api04.sam.util;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;

/**
  * A JComboBox whose "requestFocus" passes the focus straight to the
  * editor component, if there is one.
  */
public class WorkaroundEditableJComboBox extends JComboBox
{
    public void requestFocus()
    {
        ComboBoxEditor editor = getEditor();
        if ( editor != null )
        {
            if ( editor.getEditorComponent() != null )
                editor.getEditorComponent().requestFocus();
        }
    }
}
