/*
 * Background task that fetches the storage array's recovery failure list through the owner's
 * facade and passes it to the owner's buildFilteredList. The completion callback goes to
 * BackgroundTask. Any exception from either call propagates out of performOp, and the trace line
 * is written only after filtering succeeds.
 */
package zaltevo.v1153api1.sam.recoveryguru;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.symbol.FailureTypeEntry;

class RecGuruJFrameClosure2 extends BackgroundTask {

    private final RecGuruJFrame owner;

    RecGuruJFrameClosure2(RecGuruJFrame owner, BackgroundTaskComplete complete) throws ManagementOperationFailedException {
        super(complete);

        this.owner = owner;
    }

    public void performOp() throws Exception {
        FailureTypeEntry recoveryFailureList[] = this.owner.m_StorageArrayFacade.getRecoveryFailureList();
        this.owner.buildFilteredList(recoveryFailureList);
        Trace.println(14, "buildSummaryList: retrieving recovery failure list");
    }

}
