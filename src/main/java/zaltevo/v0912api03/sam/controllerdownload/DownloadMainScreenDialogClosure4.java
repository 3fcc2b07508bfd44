/*
 * Makes the file text field's caret visible each time focus is gained, reading the field from the
 * panel at every event rather than keeping its own reference.
 */
package zaltevo.v0912api03.sam.controllerdownload;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DownloadMainScreenDialogClosure4 extends FocusAdapter
{

    DownloadMainScreenDialogClosure4(DownloadMainScreenDialog.SelectFileInformationJPanel sfijp)
    {
        m_SelectFileInformationJPanel = sfijp;
    }

    public void focusGained(FocusEvent e)
    {
        m_SelectFileInformationJPanel.m_FileTextField.getCaret().setVisible(true);
    }

    private final DownloadMainScreenDialog.SelectFileInformationJPanel m_SelectFileInformationJPanel;
}
