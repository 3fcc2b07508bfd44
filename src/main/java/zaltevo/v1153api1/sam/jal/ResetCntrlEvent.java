/*
 * Carries a reset-and-reboot progress code from a source object to listeners as a standard Java
 * event. The code is fixed at construction, read back through getEventType, and turned into a
 * readable label by toString for logging.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;

import java.util.EventObject;

/**
 * ResetCntrlEvent
 */

public class ResetCntrlEvent extends EventObject
{

	/**
	 * Creates a new instance of ResetCntrlEvent.
	 *
	 * @param anEventSource
	 * @param eventType
	 */
    public ResetCntrlEvent(Object anEventSource, int eventType)
    {
        super(anEventSource);
        m_EventType = eventType;        
    }
    
    public int getEventType()
    {
        return m_EventType;
    }
    
    public String toString()
    {
        String retValue = "Event Type : ";
        
        // Each of the four constants maps to its own name; any other value, such as 7, is reported
        // through Trace and rendered as "Event Type : UNKNOWN".
        switch(m_EventType)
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
                Trace.println(79, "ResetCntrlEvent has unknown event type " + m_EventType);
                retValue += "UNKNOWN";
                break;
        }
        return retValue;
    }
    
    
    private int m_EventType;
	/**
	 * Codes 0 to 3 are the only values toString recognises, although the constructor accepts any
	 * int unchecked.
	 */
	static public final int SENDING_RESET_TO_CONTROLLER = 0;
	static public final int CONTROLLER_REBOOT_START = 1;
	static public final int CONTROLLER_REBOOT_DONE  = 2;
	static public final int SENT_RESET_TO_CONTROLLER = 3;
	
}
