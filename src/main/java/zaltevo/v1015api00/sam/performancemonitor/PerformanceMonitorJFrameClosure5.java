package zaltevo.v1015api00.sam.performancemonitor;

/**
 * Inner class that we use to notify our data table that its data has
 * changed (we call fireTableDataChanged() for the data model).
 */
class PerformanceMonitorJFrameClosure5 implements Runnable
{
    private final PerformanceMonitorJFrame.MonitorThread thread;

    /** Constructor.
     */
    PerformanceMonitorJFrameClosure5(final PerformanceMonitorJFrame.MonitorThread thread)
    {
        this.thread = thread;
    }
    
    public void run()
    {
        thread.frame.m_DataTableModel.fireTableDataChanged();
    }
    
}
