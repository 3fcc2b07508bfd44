/*
 * Once the recovery guru frame's window has closed, for example after dispose, this adapter hands
 * off to the frame's own destroyRecGuruJFrame teardown.
 */
package zaltevo.v0912api04.sam.recoveryguru;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class RecGuruJFrameClosure4 extends WindowAdapter
{
    private final RecGuruJFrame frame;

    RecGuruJFrameClosure4(RecGuruJFrame recGuruJFrame)
    {
        this.frame = recGuruJFrame;
    }

    public void windowClosed(WindowEvent windowevent)
    {
        frame.destroyRecGuruJFrame();
    }
}
