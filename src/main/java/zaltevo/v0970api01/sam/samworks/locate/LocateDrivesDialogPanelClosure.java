package zaltevo.v0970api01.sam.samworks.locate;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * This class will be attached to the drive table to listen for the focus events.
 * 
 */
class LocateDrivesDialogPanelClosure extends FocusAdapter
{
    private final LocateDrivesDialogPanel owner;

    LocateDrivesDialogPanelClosure(LocateDrivesDialogPanel panel)
    {
        owner = panel;
    }
    
    public void focusGained(FocusEvent e)
    {
        if (owner.m_DriveTable.getSelectedRow() == -1 && owner.m_DriveTable.getRowCount() > 0)
        {
            owner.m_DriveTable.setRowSelectionInterval(0, 0);
        }   
    }
}
