package zaltevo.v1010api33.sam.eventviewer;

import zaltevo.trace.Trace;
import zaltevo.v1010api33.sam.jal.ManagementOperationFailedException;
import zaltevo.v1010api33.shared.BackgroundTask;
import zaltevo.v1010api33.shared.BackgroundTaskComplete;

/**Implements the BackgroundTask class to update the event cacches when the 
 * dialog's update flag is set.
 */
class EventViewerJDialogClosure4 extends BackgroundTask {
    
    private final EventViewerJDialog dialog;
    
    /**Creates an <code>EventViewerJDialogClosure4</code> object.  
     * Notifications that this task is complete will be sent using the 
     * handler.
     * @param detailsWindow the dialog performing the update operation
     * @param completeHandler the object that will be notified when this task 
     *  is complete
     * @throws ManagementOperationFailedException if the base task cannot be 
     *  created
     */
    EventViewerJDialogClosure4(EventViewerJDialog detailsWindow,
    BackgroundTaskComplete completeHandler) 
    throws ManagementOperationFailedException {
        super(completeHandler);
        this.dialog = detailsWindow;
    }
    
    /**Implements the performOp method for running this background task.
     * @throws Exception indicates that there was a problem running the 
     *  command(s) for this task
     */
    public void performOp() throws Exception {
        Trace.println(11, "In updateDisplay() method, updating EventCache.");
        if (dialog.m_UpdateButtonIsSet) {
            dialog.m_EventCache.update(dialog.m_NumEventsRequested);
            dialog.m_CriticalEventCache.setAllEventsMostRecentSeqNum(
                dialog.m_EventCache.getMostRecentSeqNum());
            dialog.m_CriticalEventCache.update(dialog.m_NumEventsRequested);
        }
    }
}
