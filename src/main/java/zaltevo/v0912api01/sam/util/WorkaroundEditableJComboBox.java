/*
 * Sends a focus request to the combo box's editor component when both exist, and otherwise does
 * nothing, so focus lands in the editor.
 */
package zaltevo.v0912api01.sam.util;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;

public class WorkaroundEditableJComboBox extends JComboBox
	{
	public void requestFocus()
		{
		ComboBoxEditor comboBoxEditor = getEditor();
		if ( comboBoxEditor != null && comboBoxEditor.getEditorComponent() != null )
			comboBoxEditor.getEditorComponent().requestFocus();

		} // requestFocus

	} // class WorkaroundEditableJComboBox
