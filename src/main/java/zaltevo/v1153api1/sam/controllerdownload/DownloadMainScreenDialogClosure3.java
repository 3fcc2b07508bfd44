/*
 * Forwards each window-closing event it receives to the download main screen dialog by dispatching
 * it there, so that dialog's own close handling runs.
 */
package zaltevo.v1153api1.sam.controllerdownload;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DownloadMainScreenDialogClosure3 extends WindowAdapter
{
    private final DownloadMainScreenDialog m_DownloadMainScreenDialog;

    /*************************
     * Constructor
     */
    DownloadMainScreenDialogClosure3( final DownloadMainScreenDialog downloadMainScreenDialog )
    {
        m_DownloadMainScreenDialog = downloadMainScreenDialog;
    }

    public void windowClosing( final WindowEvent event )
    {
        m_DownloadMainScreenDialog.dispatchEvent( event );
    }
}
