/*
 * Window listener that, after the change-mapping dialog closes, selects row 1 of the dialog's
 * owning tree.
 */
package zaltevo.v1153api1.sam.mapping;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ChangeMappingDialogClosure4 extends WindowAdapter {
    private final ChangeMappingDialog dialog;

    ChangeMappingDialogClosure4(final ChangeMappingDialog cmd) {
        this.dialog = cmd;
    }

    public void windowClosed(final WindowEvent e)
    {
			this.dialog.m_OwningTree.setSelectionRow(1);
    }
}
