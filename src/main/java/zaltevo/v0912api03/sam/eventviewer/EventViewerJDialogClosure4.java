/*
 * Background job behind the dialog's update action. It refreshes the full event cache, passes its
 * newest sequence number to the critical-event cache and refreshes that cache, but only when the
 * dialog's update flag is set.
 */
package zaltevo.v0912api03.sam.eventviewer;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;

/**
 * This class updates the event caches from the MEL when the update button is set.
 */
class EventViewerJDialogClosure4 extends BackgroundTask
{
	private final EventViewerJDialog dialog;
	
	EventViewerJDialogClosure4(EventViewerJDialog parent,
			BackgroundTaskComplete task)
	{
		super(task);
		dialog = parent;
	}
	
	@Override
	public void performOp() throws Exception
	{
        Trace.println(11, "In updateDisplay() method, updating EventCache.");
        // The flag is read when the task runs, so clearing it after the task is queued skips the
        // refresh entirely.
        if (dialog.m_UpdateButtonIsSet)
        {
        	dialog.m_EventCache.update(dialog.m_NumEventsRequested);
        	dialog.m_CriticalEventCache.setAllEventsMostRecentSeqNum(dialog.m_EventCache.getMostRecentSeqNum());
        	dialog.m_CriticalEventCache.update(dialog.m_NumEventsRequested);
        }
	}

}
