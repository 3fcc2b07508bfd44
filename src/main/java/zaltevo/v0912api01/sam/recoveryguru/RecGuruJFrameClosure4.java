package zaltevo.v0912api01.sam.recoveryguru;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Instances of this class will get the window closed events for the specified
 * {@link RecGuruJFrame}.
 *
 */
class RecGuruJFrameClosure4 extends WindowAdapter {

    private final RecGuruJFrame frame;

    /**
     * Construct an instance of this adapter.
     * 
     * @param recGuruFrame object that will be manipulated.
     */
    RecGuruJFrameClosure4(RecGuruJFrame recGuruFrame) {
        this.frame = recGuruFrame;
    } // RecGuruJFrameClosure4(RecGuruJFrame)

    /**
     * Destroy the recovery guru dialog if the window closed event was received.
     */
    public void windowClosed(WindowEvent winEvent) {
        frame.destroyRecGuruJFrame();
    } // windowClosed(WindowEvent)

 
} // RecGuruJFrameClosure4
