package zaltevo.v0970api01.sam.samworks.locate;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * This class will be attached to the component list to listen for the focus events.
 * 
 */
class LocateStorageArrayDialogPanelClosure extends FocusAdapter
{
    private final LocateStorageArrayDialogPanel owner;

    LocateStorageArrayDialogPanelClosure(LocateStorageArrayDialogPanel panel)
    {
        owner = panel;
    }

    public void focusGained(FocusEvent e)
    {   
        if (owner.m_ComponentList.getSelectedIndex() == -1 && owner.m_ComponentList.getComponentCount() > 0)
        {
            owner.m_ComponentList.setSelectedIndex(0);   
        }   
    }
}
