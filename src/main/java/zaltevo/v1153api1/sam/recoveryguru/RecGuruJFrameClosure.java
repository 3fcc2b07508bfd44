/*
 * When the owning frame's window is closing, removes that frame from its facade's storage array
 * listeners, then hides and disposes it; closing events from any other source are ignored.
 */
package zaltevo.v1153api1.sam.recoveryguru;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class RecGuruJFrameClosure extends WindowAdapter {

    private final RecGuruJFrame owner;

    RecGuruJFrameClosure(RecGuruJFrame owner) {
        this.owner = owner;
    }

    public void windowClosing(WindowEvent windowEvent) {
        if (windowEvent.getSource() == this.owner) {
            this.owner.m_StorageArrayFacade.removeStorageArrayListener(this.owner);
            this.owner.setVisible(false);
            this.owner.dispose();
        }
    }

}
