package zaltevo.v0912api02.sam.coupler;

import zaltevo.shared.AlertInfo;
import zaltevo.shared.IndicationEvent;
import zaltevo.shared.MonitorControl;

/**
 * This class extends IndicationEvent and uses it as an
 * interface. Some of the object fields are used differently.
 *
 * <p> Only a single event can be in this class
 */
public class SAIndicationEvent extends IndicationEvent
{
  protected AlertInfo m_AlertInfo = null;		    // information about new MELS
  protected String    m_DeviceName = null;	    // for Name changed events
  protected int       m_DeviceStatus = Integer.MIN_VALUE;	// for state changed events
  protected int       m_EventType = 5; // event type unknown
  protected String    m_ManagementClassName = "";

  /**
   * Call the IndicationEvent constructor.
   *
   * <p> This will include Critical mel information, a device name
   * change, and a status change.
   */
  public SAIndicationEvent(MonitorControl source, AlertInfo alertInfo, String deviceName, int deviceStatus, int eventType)
  {
    super(source);
    m_AlertInfo = alertInfo;
    m_EventType = eventType;
    m_DeviceName = deviceName;
    m_DeviceStatus = deviceStatus;
  }

  /**
   * Call the IndicationEvent constructor <p>
   * Generally used for MEL Alert events
   */
  public SAIndicationEvent(MonitorControl source, AlertInfo alertInfo, int eventType)
  {
    super(source);
    m_AlertInfo = alertInfo;
    m_EventType = eventType;
  }

  /**
   * Call the IndicationEvent constructor <p>
   * Generally used when the user changes the name of an SA
   */
  public SAIndicationEvent(MonitorControl source, String deviceName, int eventType)
  {
    super(source);
    m_EventType = eventType;
    m_DeviceName = deviceName;
  }

  /**
   * Call the IndicationEvent constructor <p>
   * Generally used when the state of a device changes
   */
  public SAIndicationEvent(MonitorControl source, int deviceStatus, int eventType)
  {
    super(source);
    m_EventType = eventType;
    m_DeviceStatus = deviceStatus;
  }

  /**
   * Call the IndicationEvent constructor
   */
  public SAIndicationEvent(MonitorControl source, int eventType)
  {
    super(source);
    m_EventType = eventType;
  }

  /**
   * Call the IndicationEvent constructor with a new management class name
   */
  public SAIndicationEvent(MonitorControl source, int eventType, String manageMentClassName)
  {
     super(source);
     m_EventType = eventType;
     m_ManagementClassName=manageMentClassName;
  }

  public AlertInfo getAlertInfo()
  {
    return m_AlertInfo;
  }

  /**
   * CAUTION: this method has been redefined to return
   * an SA Specific event type
   */
  public int getIndicationEventType()
  { // Class IndicationEvent has this same method, so the superclass'
    // version is obscured by this subclass _on purpose_.
    return (m_EventType);
  }

  public String getName()
  {
    return (m_DeviceName);
  }

  public String getNewManagementClassName()
  {
    return (m_ManagementClassName);
  }

  public int getStatus()
  {
    return (m_DeviceStatus);
  }

  /**
   * Provide a String that describes the event
   */
  public String toString()
  {
    StringBuffer buf = new StringBuffer("\n");
    buf.append(this.getClass().getName());

    buf.append("\nEvent Type:");

    switch (m_EventType)
    {
      case 1:
      {
        buf.append("INDICATIONEVENT_ALERT_EVENT");
        if (m_AlertInfo != null)
          buf.append("\n alertInfo:" + m_AlertInfo);
        else
          buf.append("Null AlertInfo");

        break;
      }

      case 2:
      {
        buf.append("INDICATIONEVENT_NODESTATE_EVENT");

        buf.append("\nDevice Status:");
        buf.append("\nDevice Status:");

        switch (m_DeviceStatus)
        {
          case 1:
          {
              buf.append("\t DEVICE_STATUS_FIXING \n");
              break;
          }

          case 2:
          {
              buf.append("\t DEVICE_STATUS_NEEDATTENTION \n");
              break;
          }

          case 3:
          {
              buf.append("\t DEVICE_STATUS_OPTIMAL \n");
              break;
          }

          case 4:
          {
              buf.append("\t DEVICE_STATUS_UNRESPONSIVE \n");
              break;
          }

          default:
          {
            buf.append("\t Unkown status -- value:" + m_DeviceStatus + "\n");
            break;
          }
        }
        break;
      }

      case 4:
      {
        buf.append("INDICATIONEVENT_FIRMWARE_VERSION_CHANGED_EVENT");
        break;
      }

      case 3:
      {
        buf.append("INDICATIONEVENT_NODE_NAME_CHANGED_EVENT");

        buf.append("\n\tNew Device Name:");
        if (m_DeviceName != null)
          buf.append(m_DeviceName + "\n");
        else
          buf.append("Null Device Name\n");

        break;
      }

      case 5:
      {
        buf.append("INDICATIONEVENT_EVENT_TYPE_UNKNOWN");
        break;
      }
      case 6:
      {
        buf.append("INDICATIONEVENT_STAGED_FW_CHANGED_EVENT");
        break;
      }
      default:
      {
        buf.append("No such type-- value ="+m_EventType );
      }
    }
    return (buf.toString());
  }
}
