/*
 * Event that carries a source object and one of four controller reset stage codes, 0 to 3, defined
 * as constants below. toString prefixes the stage name with "Event Type : ". Any code outside 0 to
 * 3 prints UNKNOWN and writes a trace line at level 79.
 */
package zaltevo.v0912api01.sam.jal;

import zaltevo.trace.Trace;

import java.util.EventObject;

public class ResetCntrlEvent extends EventObject
{

    public ResetCntrlEvent(Object obj, int eventType)
    {
        super(obj);
        // Any int is accepted. An unknown code only shows up later, in toString.
        m_EventType = eventType;
    }

    public int getEventType()
    {
        return m_EventType;
    }

    public String toString()
    {
        String s = "Event Type : ";
        switch(m_EventType)
        {
        case 0:
            s = new StringBuffer().append(s).append("SENDING_RESET_TO_CONTROLLER").toString();
            break;

        case 1:
            s = new StringBuffer().append(s).append("CONTROLLER_REBOOT_START").toString();
            break;

        case 2:
            s = new StringBuffer().append(s).append("CONTROLLER_REBOOT_DONE").toString();
            break;

        case 3:
            s = new StringBuffer().append(s).append("SENT_RESET_TO_CONTROLLER").toString();
            break;

        default:
            // For example, type 7 writes this trace line and returns "Event Type : UNKNOWN".
            Trace.println(79, new StringBuffer().append("ResetCntrlEvent has unknown event type ").append(m_EventType).toString());
            s = new StringBuffer().append(s).append("UNKNOWN").toString();
            break;
        }
        return s;
    }

    private int m_EventType;
    public static final int SENDING_RESET_TO_CONTROLLER = 0;
    public static final int CONTROLLER_REBOOT_START = 1;
    public static final int CONTROLLER_REBOOT_DONE = 2;
    public static final int SENT_RESET_TO_CONTROLLER = 3;
}
