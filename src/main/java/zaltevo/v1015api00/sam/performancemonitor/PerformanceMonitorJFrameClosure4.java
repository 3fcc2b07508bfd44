package zaltevo.v1015api00.sam.performancemonitor;

import zaltevo.v1015api00.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This class is a callback class used when asking the user whether s/he
 * really wants to end the monitoring being performed.  When the user finishes
 * interacting with the confirmation dialog, it gets disposed, and the window
 * closing callbacks get invoked and we close the Performance Monitor window
 * if the user confirmed, otherwise we just return.
 */
class PerformanceMonitorJFrameClosure4 extends WindowAdapter
{
    private final WindowEvent windowEvent;

    /** Private holder for the PerfMonWindowListener outer class.  We
     *  use this reference to access our outer-class' state in the
     *  event callback methods.
     */
    private final PerformanceMonitorJFrame.PerfMonWindowListener listener;

    /** Constructor.
     */
    PerformanceMonitorJFrameClosure4(final PerformanceMonitorJFrame.PerfMonWindowListener listener, final WindowEvent windowEvent)
    {
        this.listener = listener;
        this.windowEvent = windowEvent;
    }
    
    /**
     * This is called when a MessageBox is being closed.
     */
    public void windowClosed(WindowEvent ev)
    {
        // Only close the window when the user confirmed.
        if (((MessageBox)ev.getSource()).getResponse() == 14)
        {
            // If there's a monitoring thread, request it to stop and
            // clear the reference to it.
            if (listener.frame.m_MonitorThread != null)
            {
                listener.frame.m_MonitorThread.requestStop();
                listener.frame.m_MonitorThread = null;
            }
            
            // Discard the PerfMon window.
            listener.frame.closeWindow(windowEvent);
        }
    } // windowClosed()

}; // class PerformanceMonitorJFrameClosure4
