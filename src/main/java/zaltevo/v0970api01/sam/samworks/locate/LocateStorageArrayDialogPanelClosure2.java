package zaltevo.v0970api01.sam.samworks.locate;

import java.awt.Window;

/**
 * Runnable task used to cancel the current storage array locate task.
 * 
 */
class LocateStorageArrayDialogPanelClosure2 extends LocateStorageArrayDialogPanel.StorageArrayStopTask
{
    private final LocateStorageArrayDialogPanel owner;
    
    LocateStorageArrayDialogPanelClosure2(LocateStorageArrayDialogPanel panel, Window parent)
    {
        panel.super(parent);
        owner = panel;
    }
    
    /**
     * Runs the panel's cleanup once the stop task is done.
     */ 
    public void cleanup()
    {
        LocateStorageArrayDialogPanel.access$101(owner);
    }
}
