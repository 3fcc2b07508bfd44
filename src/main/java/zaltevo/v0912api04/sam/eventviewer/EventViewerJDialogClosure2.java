package zaltevo.v0912api04.sam.eventviewer;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;

/**
 * Retrieves the most recent events from the storage array
 */
class EventViewerJDialogClosure2 extends BackgroundTask {

  private final EventViewerJDialog dialog;
  
  /**
   * Creates a new EventViewerJDialogClosure2 object
   * @param dialog Event viewer to populate with results
   * @param bgc Action to take when task is complete
   */
  EventViewerJDialogClosure2(EventViewerJDialog dialog, BackgroundTaskComplete bgc) {
    super(bgc);
    this.dialog = dialog;
  }

  @Override
  public void performOp() throws Exception {
    Trace.println(11, "In show() method, updating EventCache.");
    dialog.m_EventCache.update(dialog.m_NumEventsRequested);
    /*
      * Update CriticalEventCache as well, handing it EventCache's
      * MostRecentSeqNum instead of retrieving it again.
      */
    dialog.m_CriticalEventCache.setAllEventsMostRecentSeqNum(dialog.m_EventCache.getMostRecentSeqNum());
    dialog.m_CriticalEventCache.update(dialog.m_NumEventsRequested);
  }
}
