package zaltevo.v0912api04.sam.performancemonitor;

/**
 *  This runnable is put into the Swing thread that updates the table of performance data.
 */

class PerformanceMonitorJFrameClosure5
	implements Runnable
{
	private final PerformanceMonitorJFrame.MonitorThread	thread;


	PerformanceMonitorJFrameClosure5( PerformanceMonitorJFrame.MonitorThread thread)
	{
		this.thread = thread;
	}


	public void run()
	{
		thread.frame.m_DataTableModel.fireTableDataChanged();
	}
}
