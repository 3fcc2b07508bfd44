package zaltevo.v0912api04.sam.eventviewer;

import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.util.EventResource;
import zaltevo.v0912api04.shared.MessageBox;

/*
 Class: EventViewerJDialogClosure6
 Shows a file writing error message box; meant to be run
 on the event dispatch thread.
 ============================================================
*/
class EventViewerJDialogClosure6 implements Runnable{
	
	private final EventViewerJDialog.SaveMELWorkerThread thread;

        EventViewerJDialogClosure6(EventViewerJDialog.SaveMELWorkerThread thread) {
            this.thread = thread;
        }
	
	public void run(){
		MessageBox mbox = new MessageBox( thread.dialog, 
										  EventResource.getString("EV_DEFAULT_WINDOW_TITLE"),
										  SamResource.getGlobalString("ERROR_WRITING_FILE"), 
										  2, 
										  4, 
										  10);

                mbox.setVisible(true);
		
	} // run
} // EventViewerJDialogClosure6
