package zaltevo.v0912api04.sam.performancemonitor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 *  This window listener repaints the performance monitor frame when a window is closing.
 */

class PerformanceMonitorJFrameClosure3
	extends WindowAdapter
{
	private final PerformanceMonitorJFrame frame;


	PerformanceMonitorJFrameClosure3( PerformanceMonitorJFrame frame)
	{
		this.frame = frame;
	}


	public void windowClosing(WindowEvent e)
	{
		frame.repaint();
	}
}
