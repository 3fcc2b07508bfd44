package zaltevo.v0912api01.sam.recoveryguru;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Instances will receive the "Closing" events for the specified
 * {@link RecGuruJFrame}. On closing, the frame stops listening to the storage
 * array, is hidden and disposed.
 *
 */
class RecGuruJFrameClosure extends WindowAdapter {

    private final RecGuruJFrame frame;

    /**
     * Construct an instance of this adapter.
     * 
     * @param recGuruJFrame object to manipulate on a close event.
     */
    RecGuruJFrameClosure(RecGuruJFrame recGuruJFrame) {
        this.frame = recGuruJFrame;
    } // RecGuruJFrameClosure(RecGuruJFrame)

    /**
     * Will hide and dispose the Recovery Guru frame only when the window
     * closing event comes from that frame.
     */
    public void windowClosing(WindowEvent winEvent) {
        if (winEvent.getSource() == frame) {
            // /////////////////////////////////////////////////////////////
            // the window closing event on the frame was received
            // hide the dialog
            frame.m_StorageArrayFacade.removeStorageArrayListener(frame);

            frame.setVisible(false);
            frame.dispose();
        }
    } // windowClosing(WindowEvent)

} // RecGuruJFrameClosure
