/*
 * Window listener that selects row 1 of the dialog's owning tree once the dialog has closed.
 */
package zaltevo.v0912api04.sam.mapping;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ChangeMappingDialogClosure4 extends WindowAdapter {
    private final ChangeMappingDialog dialog;

    ChangeMappingDialogClosure4(ChangeMappingDialog dialog) {
        this.dialog = dialog;
    }

    public void windowClosed(WindowEvent e) {
        this.dialog.m_OwningTree.setSelectionRow(1);
    }
}
