package zaltevo.v0912api04.sam.jal;

import zaltevo.trace.Trace;

import java.util.EventObject;

public class ResetCntrlEvent extends EventObject 
{
	/* Event Type */
	public static final int SENDING_RESET_TO_CONTROLLER = 0;
	public static final int CONTROLLER_REBOOT_START    = 1;
	public static final int CONTROLLER_REBOOT_DONE     = 2;
	public static final int SENT_RESET_TO_CONTROLLER   = 3;
	
	/* Event type as per with above events */
	private int m_EventType;
	
	/**
	 * Creates an event showing the type of event generated for resetting controllers.
	 * 
	 * @param source - Source of the Reset Controller message. 
	 * @param aEventType - Type of the Reset Event. 
	 * 						Possible values include:
	 * 							SENDING_RESET_TO_CONTROLLER
	 * 							CONTROLLER_REBOOT_START
	 * 							CONTROLLER_REBOOT_DONE
	 * 							SENT_RESET_TO_CONTROLLER 
	 */
	public ResetCntrlEvent( Object source, int aEventType ) 
	{
		super (source);
		m_EventType = aEventType;
	}
	
	/**
	 * Returns the Reset Controller Event Type
	 * 
	 * @return - m_EventType
	 */
	public int getEventType( )  
	{
		return m_EventType;
	}
	
	/**
	 * Returns a description of the event type.
	 * 
	 * @return String contains type of event.
	 */
	public String toString ()
	{
		String str = "Event Type : ";
		
		switch (m_EventType)
		{
			case SENDING_RESET_TO_CONTROLLER: 
					str += "SENDING_RESET_TO_CONTROLLER";
					break;
			case CONTROLLER_REBOOT_START:
					str += "CONTROLLER_REBOOT_START";
					break;
			case CONTROLLER_REBOOT_DONE: 
					str += "CONTROLLER_REBOOT_DONE";
					break;
			case SENT_RESET_TO_CONTROLLER: 
					str += "SENT_RESET_TO_CONTROLLER";
					break;
			default:
					Trace.println( 79, 
							"ResetCntrlEvent has unknown event type " + m_EventType );
					str += "UNKNOWN";
		}
		
		return str;
	}
}
