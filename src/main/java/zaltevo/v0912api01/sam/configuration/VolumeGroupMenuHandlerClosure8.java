/*
 * Listens for a MessageBox window to close and, depending on the response the box recorded, opens
 * a ParityScanJDialog for the volume group in the handler's saved selection event.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.v0912api01.sam.util.SelectionEvent;
import zaltevo.v0912api01.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class VolumeGroupMenuHandlerClosure8 extends WindowAdapter {
    VolumeGroupMenuHandlerClosure8(VolumeGroupMenuHandler handler) {
        this.handler = handler;
    }

    public void windowClosed(WindowEvent e) {
        // The event source is cast to MessageBox, so this listener must only be registered on a
        // MessageBox window.
        MessageBox src = (MessageBox) e.getSource();
        // Open the parity scan dialog only for response code 14
        if (src.getResponse() == 14) {
            // The dialog gets the handler's parent, storage array facade and help broker, so it
            // works against the same array as the handler.
            ParityScanJDialog pc = new ParityScanJDialog(this.handler.m_Parent, this.handler.m_StorageArrayFacade, ((SelectionEvent) ((AbstractActionMenuHandler) this.handler).getSavedSelectionEvent()).getVolumeGroup(), this.handler.m_HelpBroker);
            pc.setVisible(true);
        }
    }

    private final VolumeGroupMenuHandler handler;
}
