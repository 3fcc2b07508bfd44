package zaltevo.v0912api03.sam.jal;

import zaltevo.trace.Trace;

import java.util.EventObject;

//----------------------------------------------------------------------------
public class ResetCntrlEvent extends EventObject
{
    /**
     * This event can be fired when reset signal is sent to controller.
     */
    public static final int SENDING_RESET_TO_CONTROLLER = 0;
    
    /**
     * This event can be fired when controller is booting.
     */
    public static final int CONTROLLER_REBOOT_START     = 1;

    /**
     * This event can be fired when controller has finished booting.
     */
    public static final int CONTROLLER_REBOOT_DONE      = 2;

    /**
     * This event can be fired after reset signal is sent to controller.
     */
    public static final int SENT_RESET_TO_CONTROLLER    = 3;

    private int  m_EventType;
    
    //--------------------------------------------------------------------
    // CONSTRUCTOR
    //--------------------------------------------------------------------
    /**
     * ResetCntrlEvent constructor
     * Any object that is interested in controller reset state can create
     * this event and pass appropriate value for EventType.
     */
    public ResetCntrlEvent(Object source, int eventType)
    {
        super(source);
        m_EventType = eventType;
    }

    //--------------------------------------------------------------------
    // Public Methods
    //--------------------------------------------------------------------
    /**
     * Gets the type of event.
     */
    public int getEventType()
    {
        return m_EventType;
    }

    //--------------------------------------------------------------------
    // Overridden Methods
    //--------------------------------------------------------------------
    /**
     * Returns a string representation of this object.
     */
    public String toString()
    {
        String s = "Event Type : ";

        switch (m_EventType)
        {
            case SENDING_RESET_TO_CONTROLLER :
            {
                s = s + "SENDING_RESET_TO_CONTROLLER";
                break;
            }
            case CONTROLLER_REBOOT_START     :
            {
                s = s + "CONTROLLER_REBOOT_START"    ;
                break;
            }
            case CONTROLLER_REBOOT_DONE      :
            {
                s = s + "CONTROLLER_REBOOT_DONE"     ;
                break;
            }
            case SENT_RESET_TO_CONTROLLER    :
            {
                s = s + "SENT_RESET_TO_CONTROLLER"   ;
                break;
            }
            default                          :
            {
                Trace.println(79, "ResetCntrlEvent has unknown event type "
                        + m_EventType);
                s = s + "UNKNOWN"                    ;
                break;
            }
       }

       return s;
    }
}
