package zaltevo.v0970api01.sam.samworks.locate;

import java.awt.Window;

/**
 * Runnable task used to stop a volume group locate task.
 * 
 */
class LocateVolumeGroupDialogPanelClosure extends LocateVolumeGroupDialogPanel.VolumeGroupStopTask
{
    private final LocateVolumeGroupDialogPanel owner;

    LocateVolumeGroupDialogPanelClosure(LocateVolumeGroupDialogPanel panel, Window parent)
    {
        panel.super(parent);
        owner = panel;
    }
    
    /**
     * Runs the panel's cleanup once the stop task is done.
     */
    public void cleanup()
    {
        LocateVolumeGroupDialogPanel.access$001(owner);
    }
}
