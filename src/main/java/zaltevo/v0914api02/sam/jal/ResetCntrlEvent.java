package zaltevo.v0914api02.sam.jal;

import zaltevo.trace.Trace;

import java.util.EventObject;

/**
 * This class describes a controller reset event.
 */
public class ResetCntrlEvent extends EventObject
{
	// Reset is about to be sent to the controller.
	public static final	int SENDING_RESET_TO_CONTROLLER = 0;
	
	// Controller has started reboot.
	public static final	int CONTROLLER_REBOOT_START = 1;
	
	// Controller reboot is complete.
	public static final	int CONTROLLER_REBOOT_DONE = 2;

	// Reset has been sent to the controller.
	public static final	int SENT_RESET_TO_CONTROLLER = 3;
	
	private	int	m_EventType;

	/**
	 * Creates a new event for a change in the controller reboot status.
	 *
	 * @param source the object that is firing the event.
	 * @param eventType the type of the event.
	 */
	public ResetCntrlEvent(Object source, int eventType)
	{
		super(source);
		
		m_EventType = eventType;
	}
	
	/**
	 * Returns the event type.
	 */
	public int getEventType()
	{
		return m_EventType;
	}
	
	/**
	 * Returns a string representation of this class.  This method should
	 * not be translated as it is for debugging only.
	 */
	public String toString()
	{
		String description;
	
		String prefix = "Event Type : ";
		
		switch(m_EventType)
		{
			case SENDING_RESET_TO_CONTROLLER:
				description = prefix + "SENDING_RESET_TO_CONTROLLER";
				break;
			case SENT_RESET_TO_CONTROLLER:
				description = prefix + "SENT_RESET_TO_CONTROLLER";
				break;
			case CONTROLLER_REBOOT_START:
				description = prefix + "CONTROLLER_REBOOT_START";
				break;
			case CONTROLLER_REBOOT_DONE:
				description = prefix + "CONTROLLER_REBOOT_DONE";
				break;
			default:
				Trace.println(79, "ResetCntrlEvent has unknown event type " + m_EventType);
				description = prefix + "UNKNOWN";
		}
		
		return description;
	}
	
}
