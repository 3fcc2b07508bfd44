/*
 * Runs the event viewer's clear-all step as a BackgroundTask. performOp sends resetMel through the
 * facade of the dialog reached as listener.this$0, then refreshes that dialog's event cache and
 * critical event cache using the same requested event count. All state it touches belongs to that
 * enclosing dialog.
 */
package zaltevo.v1015api00.sam.eventviewer;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.shared.BackgroundTask;
import zaltevo.v1015api00.shared.BackgroundTaskComplete;

class EventViewerJDialogClosure5 extends BackgroundTask {
    private final EventViewerJDialog.ClearAllConfirmListener listener;

    EventViewerJDialogClosure5(EventViewerJDialog.ClearAllConfirmListener clearallconfirmlistener, BackgroundTaskComplete backgroundtaskcomplete)
     throws ManagementOperationFailedException {
        super(backgroundtaskcomplete);
        listener = clearallconfirmlistener;
    }

    public void performOp() throws Exception {
        Trace.println(11, "Sending resetMEL command.");
        listener.this$0.m_Facade.resetMel();
        listener.this$0.m_EventCache.update(listener.this$0.m_NumEventsRequested);
        // The critical cache is handed the main cache's most recent sequence number before its own
        // update, so the main cache must be updated first; swapping these lines would pass it the
        // number from before the refresh.
        listener.this$0.m_CriticalEventCache.setAllEventsMostRecentSeqNum(listener.this$0.m_EventCache.getMostRecentSeqNum());
        listener.this$0.m_CriticalEventCache.update(listener.this$0.m_NumEventsRequested);
    }
}
