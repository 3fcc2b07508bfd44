package zaltevo.v0912api04.sam.performancemonitor;

import zaltevo.v0912api04.shared.MessageBox;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 *  This class checks to see if the use has chosen to stop the monitor thread if we wish
 *  to close the monitor window.
 */

class PerformanceMonitorJFrameClosure4
	extends WindowAdapter
{
	private final WindowEvent windowEvent;
	private final PerformanceMonitorJFrame.PerfMonWindowListener listener;


	PerformanceMonitorJFrameClosure4(PerformanceMonitorJFrame.PerfMonWindowListener listener, WindowEvent e)
	{
		this.listener = listener;
		this.windowEvent = e;
	}


	public void windowClosed(WindowEvent e)
	{
		MessageBox modalDialog = null;

		modalDialog = (MessageBox)e.getSource();
		if (modalDialog.getResponse() == 14)
		{
			if(listener.frame.m_MonitorThread != null)
			{
				listener.frame.m_MonitorThread.requestStop();
				listener.frame.m_MonitorThread = null;
			}
			listener.frame.closeWindow(windowEvent);
		}
	}
}
