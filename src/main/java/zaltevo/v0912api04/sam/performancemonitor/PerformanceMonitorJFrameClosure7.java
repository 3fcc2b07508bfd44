package zaltevo.v0912api04.sam.performancemonitor;

/**
 *  This class disables the Start button on the main performance monitor
 *  screen.
 */

class PerformanceMonitorJFrameClosure7
	implements Runnable
{
	private final PerformanceMonitorJFrame.MonitorThread thread;


	PerformanceMonitorJFrameClosure7( PerformanceMonitorJFrame.MonitorThread thread)
	{
		this.thread = thread;
	}


	public void run()
	{
		thread.frame.m_StartButton.setEnabled( false);
	}
}
