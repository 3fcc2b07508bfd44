/*
 * Wraps a save worker thread in a Runnable whose run opens a message box owned by that thread's
 * dialog, with a title and error text taken from the resource bundles.
 */
package zaltevo.v0912api02.sam.eventviewer;

import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.util.EventResource;
import zaltevo.v0912api02.shared.MessageBox;

/**
 * Shows an error message box when writing the event log file fails.
 */
class EventViewerJDialogClosure6
	implements Runnable {
    
    /**
     * Kept only so that run can reach the worker's dialog as the box owner.
     */
    private final EventViewerJDialog.SaveMELWorkerThread thread;
    
    EventViewerJDialogClosure6 ( EventViewerJDialog.SaveMELWorkerThread thread )
    
    {
        this.thread = thread;
    }
    
    public void run()
	{
            new MessageBox(thread.dialog,
                           EventResource.getString("EV_DEFAULT_WINDOW_TITLE"),
                           SamResource.getGlobalString("ERROR_WRITING_FILE"),  
                           2,
                           4, 
                           10).setVisible ( true );
	}
}
