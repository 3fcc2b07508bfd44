package zaltevo.v0912api04.sam.util;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;

/**
 * this class is used to overcome a bug which results in the loss
 * of focus when using an editable JComboBox.
 */
public class WorkaroundEditableJComboBox extends JComboBox
{
    public void requestFocus()
    {
        ComboBoxEditor ed = this.getEditor();
        if(ed != null && ed.getEditorComponent() != null)
        {
            ed.getEditorComponent().requestFocus();
        }
    }
}
