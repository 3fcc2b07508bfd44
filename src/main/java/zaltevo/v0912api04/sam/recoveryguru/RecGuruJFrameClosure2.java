package zaltevo.v0912api04.sam.recoveryguru;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;
import zaltevo.v0912api04.symbol.FailureTypeEntry;

/**
 * The class <code>RecGuruJFrameClosure2</code> is the object to do the
 * loading of the Recovery Guru Data.
 *
 *
 * @see     BackgroundTask
 *
 */
class RecGuruJFrameClosure2 extends BackgroundTask
{
    /**
     * The reference to the parent <code>RecGuruJFrame</code> associated
     * with this <code>RecGuruJFrameClosure2</code>.
     *
     */
    private final RecGuruJFrame frame;

    /**
     * Creates a new <code>RecGuruJFrameClosure2</code> object.
     *
     * @param   RecGuruJFrame   frame           The parent
     *                                          <code>RecGuruJFrame</code>.
     * @param   BackgroundTaskComplete complete The
     *                                          <code>BackgroundTaskComplete</code>
     *                                          to notify when the task is
     *                                          done.
     *
     */
    RecGuruJFrameClosure2(RecGuruJFrame recGuruJFrame, BackgroundTaskComplete complete)
    {
        super(complete);
        this.frame = recGuruJFrame;
    }

    /**
     * The task to get the Recovery Guru Data.
     * <p>
     * Note: This method is in another thread and should not manipulate
     *       swing components.
     *       All the Swing component updates should be performed in the
     *       taskCompleted method.
     *
     * @exception       Exception    If there is a failure to complete the task.
     */
    public void performOp() throws Exception
    {
        FailureTypeEntry[] failureList = frame.m_StorageArrayFacade.getRecoveryFailureList();
        frame.buildFilteredList(failureList);
        Trace.println(14,"buildSummaryList: retrieving recovery failure list");
    }
}
