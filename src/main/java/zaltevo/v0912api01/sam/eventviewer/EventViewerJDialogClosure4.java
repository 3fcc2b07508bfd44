/*
 * Background task that refreshes the main event cache and then the critical event cache with the
 * requested event count, but only while the dialog's update flag is set; otherwise it only writes
 * the trace line.
 */
package zaltevo.v0912api01.sam.eventviewer;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;

class EventViewerJDialogClosure4 extends BackgroundTask
{
    private final EventViewerJDialog dialog;

    /**
     * Constructor.
     * @param dialog the event viewer dialog.
     * @param bgtc the background task complete.
     */
    EventViewerJDialogClosure4(EventViewerJDialog dialog, final BackgroundTaskComplete bgtc)
    {
        super( bgtc);
        this.dialog = dialog;
    }

    public void performOp()
    throws Exception
    {
        Trace.println (11, "In updateDisplay() method, updating EventCache.");
        // When the flag is false, neither cache is touched and both keep their previous contents.
        if (dialog.m_UpdateButtonIsSet == true) 
        {
            dialog.m_EventCache.update(dialog.m_NumEventsRequested);
            // Read after the main cache update, so the critical cache gets the fresh sequence
            // number.
            dialog.m_CriticalEventCache.setAllEventsMostRecentSeqNum (
                dialog.m_EventCache.getMostRecentSeqNum ());
            dialog.m_CriticalEventCache.update (dialog.m_NumEventsRequested);
        }


    }
}
