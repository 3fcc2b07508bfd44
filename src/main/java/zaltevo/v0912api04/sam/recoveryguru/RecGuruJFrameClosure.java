/*
 * Handles a close request on a recovery guru frame. Only events from that frame are acted on: the
 * frame stops listening for storage array changes, and is then hidden and disposed.
 */
package zaltevo.v0912api04.sam.recoveryguru;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class RecGuruJFrameClosure extends WindowAdapter
{
    private final RecGuruJFrame frame;

    RecGuruJFrameClosure(RecGuruJFrame recGuruJFrame)
    {
        this.frame = recGuruJFrame;
    }

    public void windowClosing(WindowEvent windowevent)
    {
        if(windowevent.getSource() == frame)
        {
            // someone hit the close icon in the frame
            frame.m_StorageArrayFacade.removeStorageArrayListener(frame);
            frame.setVisible(false);
            // Disposing a displayable window makes AWT deliver windowClosed to the frame's window
            // listeners.
            frame.dispose();
        }
    }
}
