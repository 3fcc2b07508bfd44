package zaltevo.v1153api1.sam.util;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;

// Passes focus requests on to the editor component.
public class WorkaroundEditableJComboBox extends JComboBox
{
	public void requestFocus()
	{
		ComboBoxEditor comboBoxEditor = getEditor();

		if (comboBoxEditor != null && comboBoxEditor.getEditorComponent() != null)
		{
			comboBoxEditor.getEditorComponent().requestFocus();
		}
	}
}
