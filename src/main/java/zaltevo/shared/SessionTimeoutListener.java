package zaltevo.shared;

public interface SessionTimeoutListener
{	
	/**
	 * Session event handler interface.  
	 * Subscribing clients are notified when the session state changes.
	 */
	public void sessionChangeEvent(SessionEvent event);
}
