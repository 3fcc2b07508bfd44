package zaltevo.v0912api04.sam.performancemonitor;

import zaltevo.v0912api04.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 *  This window adapter reacts to the button chosen in the MessageBox shown by the monitor
 *  thread: it either stops monitoring or ends the busy wait.
 */

class PerformanceMonitorJFrameClosure6
	extends WindowAdapter
{
	private final PerformanceMonitorJFrame.MonitorThread thread;


	PerformanceMonitorJFrameClosure6( PerformanceMonitorJFrame.MonitorThread thread)
	{
		this.thread = thread;
	}


	public void windowClosed(WindowEvent e)
	{
		MessageBox dialog = null;
		dialog = (MessageBox)e.getSource();
		thread.frame.repaint();
		if (dialog.getResponse() == 16)
		{
			thread.frame.stopMonitoring();
		}
		else if(dialog.getResponse() == 14)
		{
			thread.frame.m_BusyWaiting = false;
		}
	}
}
