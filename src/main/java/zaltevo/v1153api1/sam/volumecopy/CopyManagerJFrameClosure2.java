package zaltevo.v1153api1.sam.volumecopy;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The close window handler for the copy manager frame.
 */
class CopyManagerJFrameClosure2 extends WindowAdapter
{
    // The copy manager frame to dispose when the window is closing.
    private final CopyManagerJFrame frame;

    /**
     * The constructor.
     * @param copyManagerFrame The copy manager frame to dispose.
     */
    CopyManagerJFrameClosure2(CopyManagerJFrame copyManagerFrame)
    {
        frame = copyManagerFrame;
    }

    /**
     * Disposes the frame when the window is closing.
     * @param e Not used.
     */
    public void windowClosing(WindowEvent e)
    {
        frame.dispose();
    }
}
