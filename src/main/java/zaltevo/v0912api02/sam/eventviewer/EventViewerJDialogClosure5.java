package zaltevo.v0912api02.sam.eventviewer;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;

/**
 * Clears the logs in background thread.
 *
 * @see EventViewerJDialog
 */

class EventViewerJDialogClosure5 extends BackgroundTask
{
// Attempts to resetMEL. The operation should
// take place in a background thread, so this class can be used with
// <CODE>BackgroundExecutor</CODE>.

    private final EventViewerJDialog.ClearAllConfirmListener listener;

	/** Creates an instance of <CODE>EventViewerJDialogClosure5</CODE>.
	 * <p>
	 * @param listener Instantiator.
	 */
	EventViewerJDialogClosure5(EventViewerJDialog.ClearAllConfirmListener listener,
			BackgroundTaskComplete onFinish)
	{
		super(onFinish);
		this.listener = listener;
	}


	/** Clears the logs and refreshes the caches.
	 *
	 */
	public void performOp() throws Exception
    {
            Trace.println(11, "Sending resetMEL command.");
			listener.dialog.m_Facade.resetMel();
			listener.dialog.m_EventCache.update(listener.dialog.m_NumEventsRequested);
            listener.dialog.m_CriticalEventCache.setAllEventsMostRecentSeqNum(listener.dialog.m_EventCache.getMostRecentSeqNum());
            listener.dialog.m_CriticalEventCache.update(listener.dialog.m_NumEventsRequested);
    }

}
