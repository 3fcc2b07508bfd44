package zaltevo.v1015api00.sam.performancemonitor;

/**
 * This inner class is used to disable the Start Monitoring button.
 */
class PerformanceMonitorJFrameClosure7 implements Runnable
{
    /** Our thread reference. */
    private final PerformanceMonitorJFrame.MonitorThread thread;

    /** Constructor.
     */
    PerformanceMonitorJFrameClosure7(final PerformanceMonitorJFrame.MonitorThread thread)
    {
        this.thread = thread;
    }
    
    public void run()
    {
        thread.frame.m_StartButton.setEnabled(false);
    }
} // class PerformanceMonitorJFrameClosure7
