package zaltevo.v0912api04.sam.eventviewer;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;

/**
 * Updates the event caches when the update button is set.
 */
class EventViewerJDialogClosure4 extends BackgroundTask {

  private final EventViewerJDialog dialog;

  /**
   * Creates a new EventViewerJDialogClosure4.
   * @param dialog Event view we'll update
   * @param bgc Action to take once task is complete.
   */
  EventViewerJDialogClosure4(EventViewerJDialog dialog, BackgroundTaskComplete bgc) {
    super(bgc);
    this.dialog = dialog;
  }

  @Override
  public void performOp() throws Exception {
    Trace.println(11, "In updateDisplay() method, updating EventCache.");
    if (dialog.m_UpdateButtonIsSet) {
      dialog.m_EventCache.update(dialog.m_NumEventsRequested);
      /*
       * Update CriticalEventCache as well, handing it EventCache's
       * MostRecentSeqNum instead of retrieving it again.
       */
      dialog.m_CriticalEventCache.setAllEventsMostRecentSeqNum(dialog.m_EventCache.getMostRecentSeqNum());
      dialog.m_CriticalEventCache.update(dialog.m_NumEventsRequested);
    }
  }
}
