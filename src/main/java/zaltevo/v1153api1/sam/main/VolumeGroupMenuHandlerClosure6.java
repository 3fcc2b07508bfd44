/*
 * Window listener for a MessageBox. When the box closes with Yes, it opens a ParityScanJDialog for
 * the saved selection's volume group, parented to the handler's m_Parent.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.v1153api1.sam.volume.ParityScanJDialog;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class VolumeGroupMenuHandlerClosure6 extends WindowAdapter
{
    private final VolumeGroupMenuHandler handler;

    public void windowClosed(WindowEvent event)
    {
        // The event source must be the MessageBox this listener was added to, or the cast throws.
        int response = ((MessageBox)event.getSource()).getResponse();
        if(response == MessageBox.ID_YES)
            (new ParityScanJDialog(handler.m_Parent, handler.m_StorageArrayFacade, ((SelectionEvent)handler.getSavedSelectionEvent()).getVolumeGroup(), handler.m_HelpBroker)).showDialog(handler.m_Parent, true);
    }

    VolumeGroupMenuHandlerClosure6(VolumeGroupMenuHandler handler)
    {
        this.handler = handler;
    }
}
