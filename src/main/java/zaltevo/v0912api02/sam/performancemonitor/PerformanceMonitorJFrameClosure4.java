package zaltevo.v0912api02.sam.performancemonitor;

import zaltevo.v0912api02.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Defines an internal listener for the completion of the confirm close MessageBox pop up.  On a
 * confirming response, it stops monitoring and closes the Performance Monitor.
 */
class PerformanceMonitorJFrameClosure4 extends WindowAdapter
{
    //Fields.
    private final PerformanceMonitorJFrame.PerfMonWindowListener listener;
    private final WindowEvent windowEvent;

    /**
     * Constructor.
     * @param perfMonWindowListener The window listener of the PerformanceMonitorJFrame.
     * @param event The window closing windowEvent.
     */
    PerformanceMonitorJFrameClosure4(PerformanceMonitorJFrame.PerfMonWindowListener perfMonWindowListener, WindowEvent event)
    {
        listener = perfMonWindowListener;
        windowEvent = event;
        
        
    } //PerformanceMonitorJFrameClosure4


    /**
     * Handler for the WindowEvent.WINDOW_CLOSED.
     * @param WindowEvent event.
     */
    public void windowClosed(WindowEvent event)
    {
        //Get the response from the window that just closed.  If the user confirmed, stop the
        //monitor thread.
        if (((MessageBox)event.getSource()).getResponse() == 14)
        {
            if (listener.frame.m_MonitorThread != null)
            {
                listener.frame.m_MonitorThread.requestStop();
                listener.frame.m_MonitorThread = null;
            }

            //Actually close the Performance Monitor window.
            listener.frame.closeWindow(windowEvent);
        } 

    } //windowClosed

} //PerformanceMonitorJFrameClosure4 class
