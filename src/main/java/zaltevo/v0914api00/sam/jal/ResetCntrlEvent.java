package zaltevo.v0914api00.sam.jal;

import zaltevo.trace.Trace;

import java.util.EventObject;

/*******************************************************************************
 * The ResetCntrlEvent extends EventObject.
 *
 * The event is used to pass action and state information to the potential
 * listeners that are waiting for the event.
 *
 */
public class ResetCntrlEvent extends EventObject
{
  // event types
  public static final int SENDING_RESET_TO_CONTROLLER = 0;
  public static final int CONTROLLER_REBOOT_START     = 1;
  public static final int CONTROLLER_REBOOT_DONE      = 2;
  public static final int SENT_RESET_TO_CONTROLLER    = 3;

  private int m_EventType;

  /****************************************************************************
   * The constructor creates an event with the indicated event type.
   */
  public ResetCntrlEvent( Object src, int eventType)
  {
    super( src);
    m_EventType = eventType;
  }

  /****************************************************************************
   * The getEventType method returns the event type for this event.
   *
   * @return        The event type.
   */
  public int getEventType()
  {
    return m_EventType;
  }

  /****************************************************************************
   * The toString method returns the name of this event's type.
   */
  public String toString()
  {
    StringBuffer buffy = new StringBuffer( "Event Type : ");
    switch( m_EventType)
    {
      case SENDING_RESET_TO_CONTROLLER:
      {
        buffy.append( "SENDING_RESET_TO_CONTROLLER");
        break;
      }
      case CONTROLLER_REBOOT_START:
      {
        buffy.append( "CONTROLLER_REBOOT_START");
        break;
      }
      case CONTROLLER_REBOOT_DONE:
      {
        buffy.append( "CONTROLLER_REBOOT_DONE");
        break;
      }
      case SENT_RESET_TO_CONTROLLER:
      {
        buffy.append( "SENT_RESET_TO_CONTROLLER");
        break;
      }
      default:
      {
        Trace.println( 79,
          "ResetCntrlEvent has unknown event type " + m_EventType);
        buffy.append( "UNKNOWN");
        break;
      }
    }
    return buffy.toString();
  }
} // end ResetCntrlEvent class
