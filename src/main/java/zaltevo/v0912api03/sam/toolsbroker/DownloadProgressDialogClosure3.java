/*
 * Runnable that shows an error message box, with the dialog of the given save-status worker thread
 * as its parent, reporting that writing the file failed while saving the log.
 */
package zaltevo.v0912api03.sam.toolsbroker;

import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.shared.MessageBox;

class DownloadProgressDialogClosure3 implements java.lang.Runnable { 
    
    private final DownloadProgressDialog.SaveStatusWorkerThread thread;
        
        DownloadProgressDialogClosure3(DownloadProgressDialog.SaveStatusWorkerThread thread) { 
            this.thread = thread;
        } 
    
        public void run() { 
            //Put up an error message
            MessageBox errorMessage = new MessageBox(thread.dialog, Resource.getString("PDFD_SAVE_LOG_ERROR_MSG_TITLE"), 
                SamResource.getGlobalString("ERROR_WRITING_FILE"), 2, 4, 10);
            errorMessage.setVisible(true);
		}
    }
