/*
 * Calls the owner's destroyRecGuruJFrame whenever a window it listens to has closed, without
 * checking the event source.
 */
package zaltevo.v1153api1.sam.recoveryguru;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class RecGuruJFrameClosure4 extends WindowAdapter {

    private final RecGuruJFrame owner;

    RecGuruJFrameClosure4(RecGuruJFrame owner)  {
        this.owner = owner;
    }

    public void windowClosed(WindowEvent windowEvent) {
        owner.destroyRecGuruJFrame();
    }
}
