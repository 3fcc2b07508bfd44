/*
 * A Runnable that, each time it runs, builds and shows a MessageBox over the worker thread's
 * dialog. The title comes from this package's Resource and the message is the global file-writing
 * error text.
 */
package zaltevo.v1153api1.sam.toolsbroker;

import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.shared.MessageBox;

class DownloadProgressDialogClosure3 implements Runnable
{
    private final DownloadProgressDialog.SaveStatusWorkerThread workerThread;
    
    DownloadProgressDialogClosure3(DownloadProgressDialog.SaveStatusWorkerThread workerThread)
    {
        this.workerThread = workerThread;
    }
    
	public void run()
	{                       
		MessageBox msgBox = new MessageBox(workerThread.dialog,
								    Resource.getString("PDFD_SAVE_LOG_ERROR_MSG_TITLE"), 
								    SamResource.getGlobalString("ERROR_WRITING_FILE"), 
       							    2, 
							        4,  
								    10);
		msgBox.setVisible(true);
	}
}
