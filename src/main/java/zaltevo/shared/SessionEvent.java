/*
 * Wraps one session event type; the constructor overwrites the UNKNOWN default, so passing null
 * leaves the type null.
 */
package zaltevo.shared;

public class SessionEvent 
{
	public enum EventType
	{
		UNKNOWN,
		SESSION_TIMEOUT, 
		SESSION_STARTED, 
		SESSION_STOPPED;
	}
	
	private EventType m_EventType = EventType.UNKNOWN;
	
	public SessionEvent(EventType eventType)
	{
		super();
		
		m_EventType = eventType;
	}
	
	public EventType getEventType()
	{
		return m_EventType;
	}
}
