/*
 * Window listener on the warning message box that acts only when the box closes with response
 * value 14. It then stops the progress polling thread, starts a background stop-download task on
 * the dialog's facade, and marks the wizard as stopped.
 */
package zaltevo.v0912api03.sam.toolsbroker;

import zaltevo.v0912api03.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DownloadProgressDialogClosure2 extends WindowAdapter { 
    
    private final MessageBox warningMsgBox;
    private final DownloadProgressDialog dialog;
        
        DownloadProgressDialogClosure2(DownloadProgressDialog dialog, MessageBox warningMsgBox) { 
            this.dialog = dialog;
            this.warningMsgBox = warningMsgBox;
        } 
    
        public void windowClosed(WindowEvent e) { 
            // Any other response leaves the polling and the download running.
            if (warningMsgBox.getResponse() == 14) {
                dialog.m_GetProgressThread.stopLoop();
                dialog.m_StopTask = new StopDriveDownloadTaskAdapter(dialog, dialog.m_Facade);
                dialog.m_StopTask.start();
                dialog.m_Parent.setWasStopped(true);
            }
        } 
    }
