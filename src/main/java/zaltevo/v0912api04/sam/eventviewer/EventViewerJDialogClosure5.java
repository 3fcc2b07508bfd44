package zaltevo.v0912api04.sam.eventviewer;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;

/**
 * Sends command to storage array to reset the MEL
 */
class EventViewerJDialogClosure5 extends BackgroundTask {

  private final EventViewerJDialog.ClearAllConfirmListener listener;
  
  /**
   * Creates a new EventViewerJDialogClosure5 object
   * @param listener Confirmation listener for resetting the mel
   * @param bgc Action to take once task is complete
   */
  EventViewerJDialogClosure5(EventViewerJDialog.ClearAllConfirmListener listener, BackgroundTaskComplete bgc) {
    super(bgc);
    this.listener = listener;
  }

  @Override
  public void performOp() throws Exception {
    Trace.println(11, "Sending resetMEL command.");
    listener.dialog.m_Facade.resetMel();
    listener.dialog.m_EventCache.update(listener.dialog.m_NumEventsRequested);
    /*
      * Update CriticalEventCache as well, handing it EventCache's
      * MostRecentSeqNum instead of retrieving it again.
      */
    listener.dialog.m_CriticalEventCache.setAllEventsMostRecentSeqNum(listener.dialog.m_EventCache.getMostRecentSeqNum());
    listener.dialog.m_CriticalEventCache.update(listener.dialog.m_NumEventsRequested);
  }

  
}
