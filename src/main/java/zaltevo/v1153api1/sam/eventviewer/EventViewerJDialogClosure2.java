/*
 * Background task that refreshes the dialog's event cache and then its critical event cache, both
 * using the dialog's requested event count. Before its own update, the critical cache is given the
 * main cache's most recent sequence number, so the main cache has to be refreshed first.
 */
package zaltevo.v1153api1.sam.eventviewer;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;

class EventViewerJDialogClosure2 extends BackgroundTask {
    private final EventViewerJDialog dialog;

    EventViewerJDialogClosure2(EventViewerJDialog eventviewerjdialog, BackgroundTaskComplete backgroundtaskcomplete)
     throws ManagementOperationFailedException {
        super(backgroundtaskcomplete);
        dialog = eventviewerjdialog;
    }

    public void performOp() throws Exception {
        Trace.println(11, "In show() method, updating EventCache.");
        dialog.m_EventCache.update(dialog.m_NumEventsRequested);
        dialog.m_CriticalEventCache.setAllEventsMostRecentSeqNum(dialog.m_EventCache.getMostRecentSeqNum());
        dialog.m_CriticalEventCache.update(dialog.m_NumEventsRequested);
    }
}
