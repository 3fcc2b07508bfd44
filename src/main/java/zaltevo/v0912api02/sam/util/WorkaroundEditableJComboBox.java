package zaltevo.v0912api02.sam.util;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;

/**
 * A combo box that forwards focus requests to its editor component, so the
 * focus goes to the edit cell where the user wants it to be.
 */
public class WorkaroundEditableJComboBox extends JComboBox {
    public void requestFocus() {
        ComboBoxEditor editor = getEditor();
        if(editor != null && editor.getEditorComponent() != null) {
            editor.getEditorComponent().requestFocus();
        }
    }
}
