/*
 * Asks the panel's facade for free-extent volume candidates, using the storage array info that the
 * same facade returns, and writes the result straight into the panel's field. The completion
 * handler is handed to the superclass.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.symbol.RAIDLevel;

// Background task that loads the free extent volume candidates into the panel
class SelectFreeSpacePanelClosure
        extends BackgroundTask
{
    private final SelectFreeSpacePanel panel;

    SelectFreeSpacePanelClosure(SelectFreeSpacePanel panel, BackgroundTaskComplete complete)
    {
        super( complete );
        this.panel = panel;
    }

    public void performOp()
            throws ManagementOperationFailedException
    {
                // Replaces the panel's candidate list outright rather than merging into it.
                panel.m_FreeExtentVolumeCandidateInfos =
                    panel.m_Facade.getFreeExtentVolumeCandidates(new RAIDLevel(-1),
                            panel.m_Facade.getStorageArrayInfo());
    }
}
