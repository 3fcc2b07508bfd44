package zaltevo.v1010api33.sam.eventviewer;

import zaltevo.trace.Trace;
import zaltevo.v1010api33.sam.jal.ManagementOperationFailedException;
import zaltevo.v1010api33.shared.BackgroundTask;
import zaltevo.v1010api33.shared.BackgroundTaskComplete;

/**This class will perform the work to reset the contents of the MEL as a 
 * background task and then refresh the event caches.
 */
class EventViewerJDialogClosure5 extends BackgroundTask {
    
    private final EventViewerJDialog.ClearAllConfirmListener listener;
    
    /**Creates an <code>EventViewerJDialogClosure5</code> object.  
     * Notifications that this task is complete will be sent using the 
     * handler.
     * @param listener the class that sent the request to reset the MEL.  This 
     *  is used to access the event cache information
     * @param completeHandler the object that will be notified when this task is
     *  complete
     * @throws ManagementOperationFailedException if the base task cannot be 
     *  created
     */
    EventViewerJDialogClosure5(EventViewerJDialog.ClearAllConfirmListener listener,
    BackgroundTaskComplete completeHandler)
    throws ManagementOperationFailedException {
        super(completeHandler);
        this.listener = listener;
    }
    
    /**Sends the resetMEL command and updates the event caches.
     * @throws Exception indicates that there was a problem running the 
     *  command(s) for this task
     */
    public void performOp() throws Exception {
        Trace.println(11, "Sending resetMEL command.");
        listener.dialog.m_Facade.resetMel();
        listener.dialog.m_EventCache.update(
            listener.dialog.m_NumEventsRequested);
        listener.dialog.m_CriticalEventCache.setAllEventsMostRecentSeqNum(
            listener.dialog.m_EventCache.getMostRecentSeqNum());
        listener.dialog.m_CriticalEventCache.update(
            listener.dialog.m_NumEventsRequested);
    }
}
