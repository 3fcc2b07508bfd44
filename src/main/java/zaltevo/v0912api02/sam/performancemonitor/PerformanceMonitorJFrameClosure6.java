package zaltevo.v0912api02.sam.performancemonitor;

import zaltevo.v0912api02.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Defines an internal listener for the completion of the error message MessageBox.
 */
class PerformanceMonitorJFrameClosure6 extends WindowAdapter
{  
    /**
     * The owning MonitorThread.
     **/
    private final PerformanceMonitorJFrame.MonitorThread monitorThread;

    PerformanceMonitorJFrameClosure6(PerformanceMonitorJFrame.MonitorThread thread)
    {        
        monitorThread = thread;
    }          


    /**
     * Handler for the WindowEvent.WINDOW_CLOSED.
     * @param WindowEvent event.
     */
    public void windowClosed(WindowEvent event)
    {
       MessageBox messageBox = (MessageBox)event.getSource();
                
        monitorThread.frame.repaint();
  
        //Stop monitoring on one response.
        if (messageBox.getResponse() == 16)
        	monitorThread.frame.stopMonitoring();
                
        //Stop busy waiting on the other response so monitoring goes on.
        else if (messageBox.getResponse() == 14) 
        	monitorThread.frame.m_BusyWaiting = false;
        
    } //windowClosed the WindowEvent.WINDOW_CLOSED.

} //PerformanceMonitorJFrameClosure6 class
