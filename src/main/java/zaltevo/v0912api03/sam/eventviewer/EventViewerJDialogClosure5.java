/*
 * Background job for clearing all events. It sends resetMel through the dialog's facade, then
 * refreshes the full cache and the critical cache from the log that remains.
 */
package zaltevo.v0912api03.sam.eventviewer;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;

/**
 * This class resets the MEL and then performs an update of the event caches.
 */
class EventViewerJDialogClosure5 extends BackgroundTask
{
	/**
	 * The dialog is reached through the confirm listener's dialog field.
	 */
	private final EventViewerJDialog.ClearAllConfirmListener listener;
	
	EventViewerJDialogClosure5(EventViewerJDialog.ClearAllConfirmListener parent, BackgroundTaskComplete task)
	{
		super(task);
		listener = parent;
	}
	
    @Override
	public void performOp() throws Exception
    {
		Trace.println(11, "Sending resetMEL command.");
	    // The reset comes first so the refresh reads the cleared log; if resetMel throws,
	    // performOp exits before either cache is updated.
	    listener.dialog.m_Facade.resetMel();
	
	    listener.dialog.m_EventCache.update(listener.dialog.m_NumEventsRequested);
	    listener.dialog.m_CriticalEventCache.setAllEventsMostRecentSeqNum(listener.dialog.m_EventCache.getMostRecentSeqNum());
	    listener.dialog.m_CriticalEventCache.update(listener.dialog.m_NumEventsRequested);
    }

}
