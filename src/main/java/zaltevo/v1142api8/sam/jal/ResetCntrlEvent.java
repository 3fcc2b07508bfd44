package zaltevo.v1142api8.sam.jal;

import zaltevo.trace.Trace;

import java.util.EventObject;

/**
    The event generated when the storage controller is reset.
 */

public class ResetCntrlEvent extends EventObject
{
	// sending reset command to the controller
    public static final int SENDING_RESET_TO_CONTROLLER = 0;

	// This event indicates that the controller has started rebooting
    public static final int CONTROLLER_REBOOT_START = 1;

	// This event indicates that the controller has finished rebooting
    public static final int CONTROLLER_REBOOT_DONE = 2;

	// This event indicates that the reset command was successfully sent to the controller
    public static final int SENT_RESET_TO_CONTROLLER = 3;

    private int m_EventType;

	/** Constructor */
    public ResetCntrlEvent(Object source, int eventType)
    {
        super(source);
        m_EventType = eventType;
    }

	/** Returns the type of event defined by the ResetCntrlEvent class value list */
    public int getEventType()
    {
        return m_EventType;
    }

	/** Returns the event type name */
    public String toString()
    {
		String retValue = "Event Type : ";
		switch (m_EventType) {
			case SENDING_RESET_TO_CONTROLLER :
				retValue += "SENDING_RESET_TO_CONTROLLER";
				break;
			case SENT_RESET_TO_CONTROLLER :
				retValue += "SENT_RESET_TO_CONTROLLER";
				break;
			case CONTROLLER_REBOOT_DONE :
				retValue += "CONTROLLER_REBOOT_DONE";
				break;
			case CONTROLLER_REBOOT_START :
				retValue += "CONTROLLER_REBOOT_START";
				break;
			default:
				Trace.println(79,
					"ResetCntrlEvent has unknown event type " + m_EventType);
				retValue += "UNKNOWN";
		}
		return retValue;
    }
}
