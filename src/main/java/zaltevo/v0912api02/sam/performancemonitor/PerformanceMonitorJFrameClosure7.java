/*
 * Disables the monitor frame's start button when run, reaching the frame through the monitor
 * thread given at construction.
 */
package zaltevo.v0912api02.sam.performancemonitor;

class PerformanceMonitorJFrameClosure7 implements Runnable
{
    /**
     * The owning MonitorThread.
     **/
    private final PerformanceMonitorJFrame.MonitorThread monitorThread;
    
    /**
     * Constructor
     **/    
    PerformanceMonitorJFrameClosure7 (PerformanceMonitorJFrame.MonitorThread thread)
    {
        monitorThread = thread;
    }    
    
    public void run()
    {
        // The thread's frame and its start button must already be set, or this line throws
        // NullPointerException.
        monitorThread.frame.m_StartButton.setEnabled(false);
    }
    
}
