package zaltevo.v0912api03.sam.configuration;

class ControllerTimeRepaint
implements Runnable
{
	private final ControllerPropertiesClosure timeThread;

	ControllerTimeRepaint(final ControllerPropertiesClosure o) { timeThread = o; }

	public void run()
	{
		timeThread.controllerProperties.m_WorkaroundJLabel.repaint();
	}
}
