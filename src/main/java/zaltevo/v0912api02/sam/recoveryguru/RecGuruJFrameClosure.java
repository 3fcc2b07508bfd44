package zaltevo.v0912api02.sam.recoveryguru;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** 
 *
 * RecGuruJFrameClosure.java: Stops listening to the storage array and disposes
 * the frame when it is closing.
 *
 */

class RecGuruJFrameClosure extends WindowAdapter
{
    private final RecGuruJFrame frame;

    RecGuruJFrameClosure(RecGuruJFrame parent)
    {
        frame = parent;
    }

    public void windowClosing(WindowEvent theEvent)
    {
        if (theEvent.getSource() == frame)
        {
            // Remove listener from StorageArrayFacade
            frame.m_StorageArrayFacade.removeStorageArrayListener(frame);

            frame.setVisible(false);
            
            // Destroys this RecGuruJFrame
            frame.dispose();
        }
    }
}
