/*
 * Focus listener for the select-file panel: each time focus is gained, it makes the caret of the
 * panel's file text field visible, so the user can see where typed text will go.
 */
package zaltevo.v0912api02.sam.controllerdownload;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DownloadMainScreenDialogClosure4 extends FocusAdapter {
    private final DownloadMainScreenDialog.SelectFileInformationJPanel panel;

    DownloadMainScreenDialogClosure4(DownloadMainScreenDialog.SelectFileInformationJPanel panel) {
        this.panel = panel;
    }

    @Override
    public void focusGained(FocusEvent evt) {
        this.panel.m_FileTextField.getCaret().setVisible(true);
    }
}
