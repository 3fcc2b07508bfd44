package zaltevo.v0912api03.sam.performancemonitor;

class PerformanceMonitorJFrameClosure5 implements Runnable
{
    // always get a reference to the outer class
    private final PerformanceMonitorJFrame.MonitorThread thread;
    PerformanceMonitorJFrameClosure5(PerformanceMonitorJFrame.MonitorThread thread)
    {
        this.thread = thread;
    }
  public void run()
  {
      thread.frame.m_DataTableModel.fireTableDataChanged();
  }
};
