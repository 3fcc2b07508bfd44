package zaltevo.shared;

public interface SessionMonitorControl 
{		
	/**
	 * Starts or resumes the session monitor.
	 */
	public void start();
	
	/**
	 * Stops the session monitor.
	 */
	public void stop();
	
	/**
	 * Restarts the session monitor.
	 */
	public void restart();
}
