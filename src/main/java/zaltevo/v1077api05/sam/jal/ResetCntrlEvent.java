/*
 * Event object carrying one of four integer codes for stages of a controller reset, for delivery
 * to ResetCntrlEventListener implementations. The constructor does not check the code. toString
 * names the known constants, and any other value is traced at level 79 and printed as UNKNOWN.
 */
package zaltevo.v1077api05.sam.jal;

import zaltevo.trace.Trace;

import java.util.EventObject;

public class ResetCntrlEvent extends EventObject
{
    // Describes the event type, it should be one of the below

    public static final int SENDING_RESET_TO_CONTROLLER  = 0;
    public static final int CONTROLLER_REBOOT_START      = 1;
    public static final int CONTROLLER_REBOOT_DONE       = 2;
    public static final int SENT_RESET_TO_CONTROLLER     = 3;

    private int m_EventType;


    public ResetCntrlEvent(Object source, int eventType)
    {
        super(source);
        this.m_EventType = eventType;
    }

    public int getEventType()
    {
        return m_EventType;
    }

    public String toString()
    {
        // The output is this prefix followed by the constant's name; for example, code 2 gives
        // "Event Type : CONTROLLER_REBOOT_DONE".
        String description = "Event Type : ";

        switch(m_EventType)
        {
            case SENDING_RESET_TO_CONTROLLER:
                description += "SENDING_RESET_TO_CONTROLLER";
                break;
            case CONTROLLER_REBOOT_START:
                description += "CONTROLLER_REBOOT_START";
                break;
            case CONTROLLER_REBOOT_DONE:
                description += "CONTROLLER_REBOOT_DONE";
                break;
            case SENT_RESET_TO_CONTROLLER:
                description += "SENT_RESET_TO_CONTROLLER";
                break;
            default:
                Trace.println(79, "ResetCntrlEvent has unknown event type " + m_EventType);
                description += "UNKNOWN";
        }

        return description;
    }
}
