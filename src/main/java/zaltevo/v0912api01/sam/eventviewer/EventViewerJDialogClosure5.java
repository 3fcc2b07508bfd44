/*
 * Background task for the clear-all confirmation: it sends a reset command through the dialog's
 * facade, then refreshes the main and critical event caches so they show the state after the
 * reset. It reaches the dialog through the listener's dialog field.
 */
package zaltevo.v0912api01.sam.eventviewer;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;

class EventViewerJDialogClosure5 extends BackgroundTask
{
    private final EventViewerJDialog.ClearAllConfirmListener listener;
    /**
     * Constructor.
     * @param listener the clear all confirm listener.
     * @param bgtc the background task complete.
     */
    EventViewerJDialogClosure5(EventViewerJDialog.ClearAllConfirmListener listener, final BackgroundTaskComplete bgtc)
    {
        super( bgtc);
        this.listener = listener;
    }

    public void performOp()
    throws Exception
    {
        Trace.println (11, "Sending resetMEL command.");
        // If resetMel throws, the exception leaves performOp before either cache is updated.
        listener.dialog.m_Facade.resetMel ();

        // Update the MEL Caches:
        listener.dialog.m_EventCache.update(listener.dialog.m_NumEventsRequested);
        listener.dialog.m_CriticalEventCache.setAllEventsMostRecentSeqNum (
            listener.dialog.m_EventCache.getMostRecentSeqNum ());
        listener.dialog.m_CriticalEventCache.update (listener.dialog.m_NumEventsRequested);
    }
}
