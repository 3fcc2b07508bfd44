package zaltevo.v0912api02.sam.eventviewer;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;

/** Refresh the cache in a background thread.
 *
 * @see EventViewerJDialog
 */

class EventViewerJDialogClosure4 extends BackgroundTask
{
// Updates the dialog's event caches when updating is enabled. The operation
// should take place in a background thread, so this class can be used with
// <CODE>BackgroundExecutor</CODE>.

    private final EventViewerJDialog dialog;

	/** Creates an instance of <CODE>EventViewerJDialogClosure4</CODE>.
	 * <p>
	 * @param dialog Instantiator.
	 */
	EventViewerJDialogClosure4(EventViewerJDialog dialog,
			BackgroundTaskComplete onFinish)
	{
		super(onFinish);
        this.dialog = dialog;
    }


	/** Refresh the cache.
	 *
	 */
	public void performOp() throws Exception
    {
        Trace.println(11, "In updateDisplay() method, updating EventCache.");

        if ( dialog.m_UpdateButtonIsSet )
        {
            dialog.m_EventCache.update(dialog.m_NumEventsRequested);
            dialog.m_CriticalEventCache.setAllEventsMostRecentSeqNum(dialog.m_EventCache.getMostRecentSeqNum());
            dialog.m_CriticalEventCache.update(dialog.m_NumEventsRequested);
        }
    }

}
