package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This ensures that the user actually wanted to perform this
 * highly destructive operation.
 */
class RemoveConfirmListener extends WindowAdapter
{
    private final ModifyHostTopologyContentPanel owner;
    
    RemoveConfirmListener(ModifyHostTopologyContentPanel owner)
    {
        this.owner = owner;
    }
    public void windowClosed(WindowEvent event)
    {
        // If the user said yes to the remove...
        if (((MessageBox)event.getSource()).getResponse() == MessageBox.ID_YES)
        {
            owner.performRemove();
            return;
        }
        // Otherwise, the remove was cancelled.
    }
}
