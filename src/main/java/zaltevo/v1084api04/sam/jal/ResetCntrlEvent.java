package zaltevo.v1084api04.sam.jal;

import zaltevo.trace.Trace;

import java.util.EventObject;

/**
 * This class is used to inform listeners that a reset controller command
 * has either been or is being sent to a storage array controller.
 *
 */
public class ResetCntrlEvent extends EventObject
{
    public static final int SENDING_RESET_TO_CONTROLLER = 0;
    public static final int CONTROLLER_REBOOT_START = 1;
    public static final int CONTROLLER_REBOOT_DONE = 2;
    public static final int SENT_RESET_TO_CONTROLLER = 3;

    /**
     * Create an instance.
     *
     * @param source The object that originated this event.
     * @param eventType The type of ResetCntrlEvent to be created.
     */
    public ResetCntrlEvent(Object source, int eventType)
    {
        super(source);
        m_EventType = eventType;
    }


    /**
     * Return the event type.
     *
     * @return SENDING_RESET_TO_CONTROLLER, CONTROLLER_REBOOT_START, CONTROLLER_REBOOT_DONE, or SENT_RESET_TO_CONTROLLER.
     */
    public int getEventType()
        { return m_EventType; }

    /**
     * Return a string representation of this ResetCntrlEvent.
     */
    public String toString()
    {
        String rv = "Event Type : ";
        switch(m_EventType)
        {
            case(SENDING_RESET_TO_CONTROLLER):
            {
                rv += "SENDING_RESET_TO_CONTROLLER";
                break;
            }
            case(CONTROLLER_REBOOT_START):
            {
                rv += "CONTROLLER_REBOOT_START";
                break;
            }
            case(CONTROLLER_REBOOT_DONE):
            {
                rv += "CONTROLLER_REBOOT_DONE";
                break;
            }
            case(SENT_RESET_TO_CONTROLLER):
            {
                rv += "SENT_RESET_TO_CONTROLLER";
                break;
            }
            default:
            {
                Trace.println(79, "ResetCntrlEvent has unknown event type " + m_EventType);
                rv += "UNKNOWN";
            }
        }

        return rv;
    }

    // member variables
    private int m_EventType;
}
