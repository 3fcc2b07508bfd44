/*
 * Listens for a MessageBox window closing and, on one particular response, opens a
 * ParityScanJDialog for the saved volume group.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.util.SelectionEvent;
import zaltevo.v0912api03.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class VolumeGroupMenuHandlerClosure8 extends WindowAdapter
{
    private final VolumeGroupMenuHandler handler;

    VolumeGroupMenuHandlerClosure8(VolumeGroupMenuHandler handler)
    {
        this.handler = handler;
    }

    public void windowClosed( final WindowEvent event)
    {
        final MessageBox messageBox = (MessageBox)event.getSource();
        // Only response 14 opens the dialog; any other response just lets the box close. The event
        // source is cast to MessageBox, so this listener must be registered on one.
        if (messageBox.getResponse() == 14)
        {
            // The dialog gets the handler's parent, facade and help broker along with the volume
            // group, and is shown at once.
            new ParityScanJDialog( handler.m_Parent,
                   handler.m_StorageArrayFacade,
                   ((SelectionEvent)handler.getSavedSelectionEvent()).getVolumeGroup(),
                   handler.m_HelpBroker).setVisible( true);
        }
    }
}
