/*
 * Runs before a volume group's RAID level is changed. performOp loads that group's volumes into
 * handler.m_Volumes. success then shows a warning dialog, or goes straight to the handler's
 * doSetRaidLevel.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.sam.volume.VolumeGroupRaidLevelChangeWarningDialog;

import java.awt.Window;

class VolumeGroupMenuHandlerClosure3 extends BackgroundTaskAdapter
{
    private final VolumeGroupMenuHandler handler;

    public void performOp() throws Exception
    {
        // This overwrites the handler's shared m_Volumes array, which success reads next, so
        // success depends on this call having finished.
        handler.m_Volumes = handler.m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfosInVolGroup(handler.m_VolumeGroupInfo.getVolumeGroupRef());
    }

    public void success()
    {
        // Warn first if any volume in the group has pre-read redundancy checking enabled
        for(int i = 0; i < handler.m_Volumes.length; i++)
            if(handler.m_Volumes[i].getPreReadRedundancyCheckEnabled())
            {
                (new VolumeGroupRaidLevelChangeWarningDialog(handler.m_Parent, handler.m_StorageArrayFacade, handler.m_VolumeGroupInfo)).setVisible(true);
                // Leaving at the first match shows one dialog at most and skips doSetRaidLevel
                // here.
                return;
            }

        // Reached only when no volume has the check on, which includes an empty group.
        handler.doSetRaidLevel();
    }

    /**
     * Left empty, so this callback takes no action.
     */
    public void passwordCancel()
    {
    }

    VolumeGroupMenuHandlerClosure3(VolumeGroupMenuHandler handler, Window window)
    {
        super(window);
        this.handler = handler;
    }
}
