package zaltevo.v0912api02.sam.recoveryguru;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** 
 *
 * RecGuruJFrameClosure4.java: Destroys the RecGuruJFrame once it is closed.
 *
 */

class RecGuruJFrameClosure4 extends WindowAdapter
{
    private final RecGuruJFrame frame;

    RecGuruJFrameClosure4(RecGuruJFrame parent)
    {
        frame = parent;
    }

    public void windowClosed(WindowEvent theEvent)
    {
        // Tells the RecoveryGuru app to remove its frame from memory
        frame.destroyRecGuruJFrame();
    }
}
