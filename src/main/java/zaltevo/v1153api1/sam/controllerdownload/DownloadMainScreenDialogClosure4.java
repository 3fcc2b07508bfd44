/*
 * Makes the file text field's caret visible whenever a component this adapter listens to gains
 * focus, reaching the field through the select-file panel given at construction.
 */
package zaltevo.v1153api1.sam.controllerdownload;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DownloadMainScreenDialogClosure4 extends FocusAdapter
{
    private final DownloadMainScreenDialog.SelectFileInformationPanel m_SelectFileInformationJPanel;

    /*********************************
     * Constructor
     */
    DownloadMainScreenDialogClosure4( final DownloadMainScreenDialog.SelectFileInformationPanel selectFileInformationJPanel )
    {
        m_SelectFileInformationJPanel = selectFileInformationJPanel;
    }

    public void focusGained( final FocusEvent event )
    {
        m_SelectFileInformationJPanel.m_FileTextField.getCaret().setVisible( true );
    }
}
