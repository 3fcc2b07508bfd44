package zaltevo.v1120api13.sam.jal;

import zaltevo.trace.Trace;

import java.util.EventObject;

/**
 * <p>The event object that represents a step in the process of resetting
 * the controller.</p>
 */
public class ResetCntrlEvent extends EventObject
{

    public ResetCntrlEvent ( Object source, int eventType )
    {
        super( source );
        m_EventType = eventType;
    }

    /**
    * Tells the listener that the event sending a reset to the controller has started
    */
    public static final int SENDING_RESET_TO_CONTROLLER = 0;

    /**
    * Tells the listener that the event reboot of the controller has started
    */
    public static final int CONTROLLER_REBOOT_START = 1;

    /**
    * Tells the listener that the event reboot is done
    */
    public static final int CONTROLLER_REBOOT_DONE = 2;

     /**
    * Tells the listener that the event send reset to the controller is on its way to the JAL and beyond
    */
    public static final int SENT_RESET_TO_CONTROLLER = 3;


   /**
    * Gets the identifier for the type of status update event sent
    * so the recipient can handle it
    *
    * @return the identifier for the type of status update event
    */
    public int getEventType()
    {
        return m_EventType;
    }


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
                Trace.println( 79, "ResetCntrlEvent has unknown event type " +
                    m_EventType  );
                retValue += "UNKNOWN";
                break;
        }

        return retValue;
    } // end toString

    private int m_EventType = -1;

} // end ResetCntrlEvent
