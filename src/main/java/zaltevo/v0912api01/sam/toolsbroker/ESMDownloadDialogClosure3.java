package zaltevo.v0912api01.sam.toolsbroker;

import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;

class ESMDownloadDialogClosure3 extends BackgroundTask    {
    
    ESMDownloadDialogClosure3(ESMDownloadDialog.ConfirmDialogListener listener, BackgroundTaskComplete backgroundtaskcomplete) {
        
        super(backgroundtaskcomplete);
        this.listener = listener;
    }
    
    public void performOp() throws Exception {
        listener.dialog.performESMDownload();
    }
    
    private final ESMDownloadDialog.ConfirmDialogListener listener;
}
