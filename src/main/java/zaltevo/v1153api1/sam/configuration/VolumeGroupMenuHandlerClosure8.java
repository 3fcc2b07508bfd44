/*
 * Listens for a message box closing and, if its response equals 14, opens a parity scan dialog for
 * the volume group in the handler's saved selection.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class VolumeGroupMenuHandlerClosure8 extends WindowAdapter {

    VolumeGroupMenuHandlerClosure8(VolumeGroupMenuHandler volumegroupmenuhandler) {
        handler = volumegroupmenuhandler;
    }

    public void windowClosed(WindowEvent windowevent) {
        // The event source must be a MessageBox; any other response closes with no further action.
        int i = ((MessageBox)windowevent.getSource()).getResponse();
        if(i == 14)
        {
			// The dialog gets the handler's parent, storage array facade and help broker, and is
			// shown right away.
			ParityScanJDialog parityscanjdialog = new ParityScanJDialog(handler.m_Parent, handler.m_StorageArrayFacade, ((SelectionEvent) handler.getSavedSelectionEvent()).getVolumeGroup(), handler.m_HelpBroker);
			parityscanjdialog.setVisible(true);
        }
    }

    private final VolumeGroupMenuHandler handler;
}
