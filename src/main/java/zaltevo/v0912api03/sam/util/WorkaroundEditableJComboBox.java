package zaltevo.v0912api03.sam.util;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;

/**
 * A workaround for editable combo boxes that will focus the cursor on a combo 
 * box requesting focus.
 */

public class WorkaroundEditableJComboBox extends JComboBox
{
   /**
    * Workaround for getting focus on an editable combo box.
    */

   public void requestFocus() {   
      ComboBoxEditor e = this.getEditor();

      if (e != null && e.getEditorComponent() != null) {
         e.getEditorComponent().requestFocus();
      }
   }   
}
