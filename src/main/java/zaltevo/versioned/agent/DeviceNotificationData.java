package zaltevo.versioned.agent;

// ---------------------------------------------------------------------------------------------------------------------
// Class DeviceNotificationData
//
//
// ---------------------------------------------------------------------------------------------------------------------

/**
 * The Class DeviceNotificationData contains methods for Device Events.
 */
class DeviceNotificationData
{

  // -------------------------------------------------------------------------------------------------------------------
  // -- Constructors...
  // -------------------------------------------------------------------------------------------------------------------


  /**
   * The constructor with an integer & a String data type initializes the members respectively in the object.
   * @param eventType        The integer value representing the event occurred.
   * @param strDeviceName    The Device name in string/char* format.
   */
  DeviceNotificationData(int eventType,String strDeviceName)
  {
    m_DeviceName  =   strDeviceName;
    this.m_EventType = eventType;
  }
  
  /**
   * The copy constructor used to create a clone of its instance.
   */
  DeviceNotificationData(DeviceNotificationData notificationObj)
  {
    if(null != notificationObj.m_DeviceName)
    {
      this.m_DeviceName = new String(notificationObj.m_DeviceName);
    }   //end of if 
    this.m_EventType = notificationObj.m_EventType;    
  }   //end of copy constructor DeviceNotificationData
  
  /**
   * The toString() method Overriding the default method.
   */
  public String toString()
  {        
    String devNotData = "(EventType:"+this.m_EventType;
    if(null == this.m_DeviceName)
    {
      devNotData +=  ")";
    }   //end of if 
    else
    {
      devNotData += ", Device Name:"+this.m_DeviceName+")";
    }   //end of else    
    return devNotData;
  }   //end of toString() method

  // -------------------------------------------------------------------------------------------------------------------
  // Data members. 
  // -------------------------------------------------------------------------------------------------------------------
  int m_EventType; // The event type happened
  String m_DeviceName;  // The Device File name for the device which has the event Type.
} // End of DeviceNotificationData class.
