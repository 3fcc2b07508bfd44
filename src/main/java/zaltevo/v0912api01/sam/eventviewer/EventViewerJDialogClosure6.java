package zaltevo.v0912api01.sam.eventviewer;

import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.util.EventResource;
import zaltevo.v0912api01.shared.MessageBox;

/**
 * <p>Creates a message box indicating there was a 
 * problem saving the MEL dump to disk.
 *
 * <p>Used by the SaveMELWorkerThread class.
 */
class EventViewerJDialogClosure6 implements Runnable
{
    private final EventViewerJDialog.SaveMELWorkerThread thread;

    /**
     * Constructor.
     * @param thread The save worker thread.
     */
    EventViewerJDialogClosure6(EventViewerJDialog.SaveMELWorkerThread thread)
    {
        this.thread = thread;
    }

    /**
     * Run method.
     */
    public void run()
    {
        MessageBox m = new MessageBox (
            thread.dialog,
            EventResource.getString ("EV_DEFAULT_WINDOW_TITLE"),
            SamResource.getGlobalString ("ERROR_WRITING_FILE"),
            2,
            4, 
            10);
        m.setVisible (true);
    }
}
