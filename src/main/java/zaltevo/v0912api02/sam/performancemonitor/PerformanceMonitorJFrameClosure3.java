package zaltevo.v0912api02.sam.performancemonitor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Listener that repaints the Performance Monitor frame when the observed window is closing.
 */
class PerformanceMonitorJFrameClosure3 extends WindowAdapter
{
    //Fields.
    private final PerformanceMonitorJFrame frame;

    /**
     * Constructor.
     * @param frameInstance The PerformanceMonitorJFrame instance.
     */
    PerformanceMonitorJFrameClosure3(PerformanceMonitorJFrame frameInstance)
    {
        frame = frameInstance;
        
    } //PerformanceMonitorJFrameClosure3


    /**
     * Handler for the WindowEvent.WINDOW_CLOSING.
     * @param WindowEvent event.
     */
    public void windowClosing(WindowEvent event)
    {
        frame.repaint();

    } //windowClosing

} //PerformanceMonitorJFrameClosure3 class
