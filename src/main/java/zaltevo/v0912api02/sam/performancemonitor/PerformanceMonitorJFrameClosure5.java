package zaltevo.v0912api02.sam.performancemonitor;

class PerformanceMonitorJFrameClosure5 implements Runnable
{
    
    /**
     * The monitor thread.
     */
    private final PerformanceMonitorJFrame.MonitorThread monitorThread;
    
    /**
     * Constructor
     **/    
    PerformanceMonitorJFrameClosure5 (PerformanceMonitorJFrame.MonitorThread thread)
    {
        monitorThread = thread;
    }    
    
    
    /**
     * Fires a data changed signal to the table model.
     */
    public void run()
    {            
        monitorThread.frame.m_DataTableModel.fireTableDataChanged();
    }
    
    
}
