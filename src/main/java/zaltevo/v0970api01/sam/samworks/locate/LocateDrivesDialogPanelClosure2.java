package zaltevo.v0970api01.sam.samworks.locate;

import java.awt.Window;

/**
 * Runnable task used to cancel the current drive locate task.
 * 
 */
class LocateDrivesDialogPanelClosure2 extends LocateDrivesDialogPanel.DrivesStopTask
{
    private final LocateDrivesDialogPanel owner;

    LocateDrivesDialogPanelClosure2(LocateDrivesDialogPanel panel, Window parent)
    {
        panel.super(parent);
        owner = panel; 
    }
    
    /**
     * Runs the panel's cleanup once the stop task is done.
     */
    public void cleanup()
    {
        LocateDrivesDialogPanel.access$101(owner);
    }
}
