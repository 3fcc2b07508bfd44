package zaltevo.v0912api01.sam.recoveryguru;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;
import zaltevo.v0912api01.symbol.FailureTypeEntry;

/**
 * This class has an implementation of the call to the JAL (and SYMbol)
 * libraries necessary to build the recovery failure list.
 *
 */
class RecGuruJFrameClosure2 extends BackgroundTask {
    
    private final RecGuruJFrame frame;

    /**
     * Construct an instance of this task.
     * 
     * @param recGuruFrame recovery guru dialog that is running this task.
     * @param taskComplete specification for a background task complete
     *            callback.
     */
    RecGuruJFrameClosure2(RecGuruJFrame recGuruFrame,
            BackgroundTaskComplete taskComplete) {
        super(taskComplete);

        this.frame = recGuruFrame;
    } // RecGuruJFrameClosure2(RecGuruJFrame, BackgroundTaskComplete)

    /**
     * Get the recovery failure list, then build the filtered list from it.
     * 
     * @throws Exception if retrieving or filtering the list fails.
     */
    public void performOp() throws Exception {

        // delegate method to JAL
        FailureTypeEntry[] failures = frame.m_StorageArrayFacade.getRecoveryFailureList();

        // fill in the filtered list
        frame.buildFilteredList(failures);

        Trace.println(14, "buildSummaryList: retrieving recovery failure list");
    } // performOp()

} // RecGuruJFrameClosure2
