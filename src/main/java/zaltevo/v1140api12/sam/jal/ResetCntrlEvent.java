package zaltevo.v1140api12.sam.jal;

import zaltevo.trace.Trace;

import java.util.EventObject;

/**
 * ResetCntrlEvent is   custom event to monitor
 * reset event 
 * 
 *
 */
public class ResetCntrlEvent extends EventObject
{
    public static final int        SENDING_RESET_TO_CONTROLLER = 0;                    
    public static final int        CONTROLLER_REBOOT_START = 1; 
    public static final int        CONTROLLER_REBOOT_DONE = 2; 
    public static final int        SENT_RESET_TO_CONTROLLER = 3;

	private int	m_EventType;
/**
 * ResetCntrlEvent constructor.
 * @param source the Object that originated the event, the event data
 * @param eventType the type of event
 */
public ResetCntrlEvent( Object source, int eventType )
{
	super( source );
	m_EventType = eventType;
}
/**
 * Gets the event type.
 * @return int eventType. the type of event. 
 */
public int getEventType()
{
	return m_EventType;
}
/**
 * Return a string of the type of event this is.
 * @return a string that to be used for display purposes.
 * @see #getEventType
 */
public String toString()
{
	String retValue = "Event Type : ";

	switch ( m_EventType )
	{
        case SENDING_RESET_TO_CONTROLLER:
            retValue += "SENDING_RESET_TO_CONTROLLER";
            break;

        case CONTROLLER_REBOOT_START:
            retValue += "CONTROLLER_REBOOT_START";
            break;
            
        case CONTROLLER_REBOOT_DONE:
            retValue += "CONTROLLER_REBOOT_DONE";  
            break;

        case SENT_RESET_TO_CONTROLLER:
            retValue += "SENT_RESET_TO_CONTROLLER";          
            break;
            
		default:
			Trace.println( 79, "ResetCntrlEvent has unknown event type " + m_EventType );

			retValue += "UNKNOWN";
			break;
	}

	return retValue;
}
}
