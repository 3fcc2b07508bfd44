/*
 * Repaints the controller-time label of the closure's ControllerProperties when run, for example
 * on the Swing event thread.
 */
package zaltevo.v0912api02.sam.configuration;

class ControllerTimeRepaint 
	implements Runnable
{
	private final ControllerPropertiesClosure updater;
	
	ControllerTimeRepaint(ControllerPropertiesClosure updater)
	{
		this.updater = updater;
	}
	
	public void run()
	{
		updater.properties.m_WorkaroundJLabel.repaint();
	}
}
