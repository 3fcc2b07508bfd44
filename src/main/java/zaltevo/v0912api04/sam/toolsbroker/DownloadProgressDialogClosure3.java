package zaltevo.v0912api04.sam.toolsbroker;

import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.shared.MessageBox;

class DownloadProgressDialogClosure3 implements Runnable
{
    private final DownloadProgressDialog.SaveStatusWorkerThread workerThread;
    
    DownloadProgressDialogClosure3(DownloadProgressDialog.SaveStatusWorkerThread workerThread)
    {
        this.workerThread = workerThread;
    }
    
	public void run()
	{                       
		MessageBox msgBox = new MessageBox(workerThread.this$0,
								    Resource.getString("PDFD_SAVE_LOG_ERROR_MSG_TITLE"), 
								    SamResource.getGlobalString("ERROR_WRITING_FILE"), 
       							    2, 
							        4,  
								    10);
		msgBox.setVisible(true);
	}
}
