/*
 * Carries one step of a controller reset as an EventObject. The source goes to EventObject and the
 * step is an int, one of the four constants, fixed at construction and read through getEventType.
 * toString maps that int back to its constant name for logging.
 */
package zaltevo.v1075api14.sam.jal;

import zaltevo.trace.Trace;

import java.util.EventObject;

/**
 * ResetCntrlEvent describes a step of a controller reset.
 */
public class ResetCntrlEvent extends EventObject
{
    /**
     * Steps are numbered 0 to 3 and matched one for one by the switch in toString, so a new step
     * needs both a constant here and a case there.
     */
    public final static int SENDING_RESET_TO_CONTROLLER = 0; 
    public final static int CONTROLLER_REBOOT_START = 1; 
    public final static int CONTROLLER_REBOOT_DONE = 2; 
    public final static int SENT_RESET_TO_CONTROLLER = 3;  
            
    private int m_EventType;

    
    public ResetCntrlEvent (Object source, int type)
    {
        super (source);
        // The type is not checked here; a value outside 0 to 3 is kept and only shows up as
        // UNKNOWN in toString.
        m_EventType = type;
    }

    
    public int getEventType ()
    {
        return m_EventType;
    }

    @Override
    public String toString ()
    {
        String eventTypeText;
        String startString = "Event Type : ";
        switch (m_EventType)
        {
        case SENDING_RESET_TO_CONTROLLER:
            eventTypeText = startString + "SENDING_RESET_TO_CONTROLLER";
            break;
        case CONTROLLER_REBOOT_START:
            eventTypeText = startString + "CONTROLLER_REBOOT_START";
            break;
        case CONTROLLER_REBOOT_DONE: 
            eventTypeText = startString + "CONTROLLER_REBOOT_DONE"; 
            break;
        case SENT_RESET_TO_CONTROLLER: 
            eventTypeText = startString + "SENT_RESET_TO_CONTROLLER"; 
            break;
        // An unmatched type is traced and reported as UNKNOWN instead of throwing, so logging
        // never fails on a bad value.
        default:
            //this should never happen
            Trace.println (79, "ResetCntrlEvent has unknown event type " 
                           + m_EventType);
            eventTypeText = startString + "UNKNOWN";
        }//end switch
        return eventTypeText;
    }//end toString()

}
