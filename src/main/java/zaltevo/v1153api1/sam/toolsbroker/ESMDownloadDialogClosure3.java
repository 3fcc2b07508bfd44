/*
 * Background task whose work calls performESMDownload on the confirm listener's owner dialog. The
 * completion callback goes to the base task, and any exception propagates from performOp.
 */
package zaltevo.v1153api1.sam.toolsbroker;

import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;

class ESMDownloadDialogClosure3 extends BackgroundTask    {
    
    ESMDownloadDialogClosure3(ESMDownloadDialog.ConfirmDialogListener listener, BackgroundTaskComplete backgroundtaskcomplete) {
        
        super(backgroundtaskcomplete);
        this.listener = listener;
    }
    
    public void performOp() throws Exception {
        listener.owner.performESMDownload();
    }
    
    private final ESMDownloadDialog.ConfirmDialogListener listener;
}
