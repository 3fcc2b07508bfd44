/*
 * Runnable for the event thread that repaints the time stamp label of the given thread's
 * properties object.
 */
package zaltevo.v1153api1.sam.configuration;

class ControllerTimeRepaint
implements Runnable
{
	private final ControllerPropertiesClosure timeThread;

	ControllerTimeRepaint(final ControllerPropertiesClosure o) { timeThread = o; }

	public void run()
	{
		timeThread.properties.m_TimeStampLabel.repaint();
	}
}
