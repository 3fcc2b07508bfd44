/*
 * Reacts to a confirmation message box closing. When the user answered yes, it moves the download
 * dialog to its next step: a controller-not-optimal dialog if any controller is not optimal,
 * otherwise the progress and completion status dialog.
 */
package zaltevo.v1153api1.sam.controllerdownload;

import zaltevo.v1153api1.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DownloadMainScreenDialogClosure2 extends WindowAdapter
{
    private final MessageBox m_MessageBox;
    private final DownloadMainScreenDialog m_DownloadMainScreenDialog;

    /*************************
     * Constructor
     */
    DownloadMainScreenDialogClosure2( final DownloadMainScreenDialog downloadMainScreenDialog, final MessageBox messageBox )
    {
        m_DownloadMainScreenDialog = downloadMainScreenDialog;
        m_MessageBox = messageBox;
    }

    public void windowClosed( WindowEvent event )
    {
        // Any response other than ID_YES ends here, so nothing further is started.
        if( m_MessageBox.getResponse() == MessageBox.ID_YES )
        {
            if( !m_DownloadMainScreenDialog.areAllControllersOptimal() )
            {
                m_DownloadMainScreenDialog.createControllerNotOptimalDialog( 1 );
            }
            else
            {
                m_DownloadMainScreenDialog.createProgressAndCompletionStatusDialog();
            }
        }
    }
}
