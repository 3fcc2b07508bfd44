package zaltevo.v1153api1.sam.performancemonitor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Inner class for listening to window closing events.
 */
class PerformanceMonitorJFrameClosure3 extends WindowAdapter
{
    /** Private holder for the top-level frame that we manipulate in our
     *  event handling callbacks. */
    private final PerformanceMonitorJFrame frame;

    /** Constructor.
     */
    PerformanceMonitorJFrameClosure3(final PerformanceMonitorJFrame frame)
    {
        this.frame = frame;
    }

    /** The window is about to close so repaint the frame. */
    public void windowClosing(WindowEvent windowEvent)
    {
        frame.repaint();
    }
}
