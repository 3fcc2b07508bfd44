package zaltevo.v1015api00.sam.performancemonitor;

import zaltevo.v1015api00.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Inner class that we use to listen for when the user closes a MessageBox
 * shown by the monitor thread.
 */
class PerformanceMonitorJFrameClosure6 extends WindowAdapter
{
    private final PerformanceMonitorJFrame.MonitorThread thread;

    /** Constructor.
     */
    PerformanceMonitorJFrameClosure6(final PerformanceMonitorJFrame.MonitorThread thread)
    {
        this.thread = thread;
    }
    
    public void windowClosed(WindowEvent ev)
    {
        MessageBox messageBox = (MessageBox) ev.getSource();

        thread.frame.repaint();
        
        // If the user chose to stop, then stop the monitoring.
        if (messageBox.getResponse() == 16)
        {
            thread.frame.stopMonitoring();

            return;
        }
        else if (messageBox.getResponse() == 14)
        {
            thread.frame.m_BusyWaiting = false;
        }
        
    }

}
