/*
 * Runnable that shows an error box, parented on the save worker's dialog, with the event viewer's
 * default title and the global file-writing error text.
 */
package zaltevo.v0912api03.sam.eventviewer;

import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.util.EventResource;
import zaltevo.v0912api03.shared.MessageBox;

class EventViewerJDialogClosure6 implements Runnable 
{
	private final EventViewerJDialog.SaveMELWorkerThread thread;
	
	EventViewerJDialogClosure6(EventViewerJDialog.SaveMELWorkerThread parent)
	{
		thread = parent;
	}
	
    public void run() 
    {
        MessageBox msgbox = new MessageBox(thread.dialog, EventResource.getString("EV_DEFAULT_WINDOW_TITLE"),
            SamResource.getGlobalString("ERROR_WRITING_FILE"),
            2, 4, 10);
        // Showing the box is the whole task; nothing else happens afterwards.
        msgbox.setVisible(true);
    }

}
