package zaltevo.v0912api02.sam.recoveryguru;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;
import zaltevo.v0912api02.symbol.FailureTypeEntry;

/** 
 *
 * RecGuruJFrameClosure2.java: Background task for RecoveryGuru that is
 * responsible for building the summary list.
 *
 */

class RecGuruJFrameClosure2 extends BackgroundTask 
{
    private final RecGuruJFrame frame;

    RecGuruJFrameClosure2(RecGuruJFrame parent, BackgroundTaskComplete handler) 
    {
        super(handler);

        frame = parent;
    }

    public void performOp() throws Exception 
    {
        // Gets the failure list from the designated array then build the list
        // to be displayed
        FailureTypeEntry[] canidate = frame.m_StorageArrayFacade.getRecoveryFailureList();

        // Build the list by calling the RecGuruJFrame.buildFilteredList method
        frame.buildFilteredList(canidate);
        
        Trace.println(14, "buildSummaryList: retrieving recovery failure list");
    }
}
