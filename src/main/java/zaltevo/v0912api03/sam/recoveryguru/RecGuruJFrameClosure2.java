/*
 * Runs as a background task that fetches the storage array's recovery failure list through the
 * frame's facade and passes it to the frame's buildFilteredList; the completion callback given at
 * construction goes to BackgroundTask.
 */
package zaltevo.v0912api03.sam.recoveryguru;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;
import zaltevo.v0912api03.symbol.FailureTypeEntry;

class RecGuruJFrameClosure2
  extends BackgroundTask
{
  private final RecGuruJFrame m_Frame;
  
  RecGuruJFrameClosure2(RecGuruJFrame frame, BackgroundTaskComplete complete)
  {
    super(complete);
    this.m_Frame = frame;
  }
  
  public void performOp()
    throws Exception
  {
    FailureTypeEntry[] failureList = this.m_Frame.m_StorageArrayFacade.getRecoveryFailureList();
    this.m_Frame.buildFilteredList(failureList);
    Trace.println(14, "buildSummaryList: retrieving recovery failure list");
  }
}
