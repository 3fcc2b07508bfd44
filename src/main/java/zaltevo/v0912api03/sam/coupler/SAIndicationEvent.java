package zaltevo.v0912api03.sam.coupler;

import zaltevo.shared.AlertInfo;
import zaltevo.shared.IndicationEvent;
import zaltevo.shared.MonitorControl;

/**
 * SAIndicationEvent provides a way to know what the 
 * type of SAIndicationEvent is and extract its information.
 */
public class SAIndicationEvent extends IndicationEvent {
    protected AlertInfo m_AlertInfo = null;
    protected String m_DeviceName = null;
    protected int m_DeviceStatus = Integer.MIN_VALUE;
    protected int m_EventType = INDICATIONEVENT_EVENT_TYPE_UNKNOWN;
    protected String m_ManagementClassName = "";

/**
 * The constructor with AlertInfo, DeviceName, Device Status, and IndicationEventType parameters.
 *
 * @param statusMonitor   MonitorControl instance that is being used to get events
 * @param alertInfo       AlertInfo passed in from the event
 * @param newName         new device name 
 * @param status          new device status
 * @param indicationEventType     indication type
 */
    public SAIndicationEvent(MonitorControl statusMonitor, AlertInfo alertInfo, 
                                String newName, int status, int indicationEventType) {

        super(statusMonitor);
        m_AlertInfo = alertInfo;
        m_EventType = indicationEventType;
        m_DeviceName = newName;
        m_DeviceStatus = status;
    }

/**
 * The constructor with AlertInfo and IndicationEventType parameters.
 *
 * @param statusMonitor   MonitorControl instance that is being used to get events
 * @param alertInfo       AlertInfo passed in from the event
 * @param type            indication type
 */
    public SAIndicationEvent(MonitorControl statusMonitor, AlertInfo alertInfo, int type) {
        super(statusMonitor);
        m_AlertInfo = alertInfo;
        m_EventType = type;
    }

/**
 * The constructor with Device Name and IndicationEventType parameters.
 *
 * @param statusMonitor   MonitorControl instance that is being used to get events
 * @param newName         new device name 
 * @param indicationEventType     indication type
 */
    public SAIndicationEvent(MonitorControl statusMonitor, String newName, int indicationEventType) {
        super(statusMonitor);
        m_EventType = indicationEventType;
        m_DeviceName = newName;
    }

/**
 * The constructor with Device Status and IndicationEventType parameters.
 *
 * @param statusMonitor   MonitorControl instance that is being used to get events
 * @param status          new device status
 * @param indicationEventType     indication type
 */
    public SAIndicationEvent(MonitorControl statusMonitor, int status, int indicationEventType) {
        super(statusMonitor);
        m_EventType = indicationEventType;
        m_DeviceStatus = status;
    }

/**
 * The constructor with IndicationEventType parameter.
 *
 * @param statusMonitor   MonitorControl instance that is being used to get events
 * @param indicationEventType     indication type
 */
    public SAIndicationEvent(MonitorControl statusMonitor, int indicationEventType) {
        super(statusMonitor);
        m_EventType = indicationEventType;
    }

/**
 * The constructor with IndicationEventType and Management Class Name parameters.
 *
 * @param statusMonitor   MonitorControl instance that is being used to get events
 * @param indicationEventType     indication type
 * @param newMC           new management class name if there is one
 */
    public SAIndicationEvent(MonitorControl statusMonitor, int indicationEventType, String newMC) {
        super(statusMonitor);
        m_EventType = indicationEventType;
        m_ManagementClassName = newMC;
    }
    
/**
 * Gets the AlertInfo passed in from the event.
 *
 * @return AlertInfo if this event has one.
 */
    public AlertInfo getAlertInfo() {
       return(m_AlertInfo);
    }
    
/**
 * Gets the indication event type.
 *
 * @return IndicationEventType
 */
    public int getIndicationEventType() {
       return m_EventType;
    }
    
/**
 * Gets the device name that is passed in from the event.
 *
 * @return the name of the device
 */
    public String getName() {
       return(m_DeviceName);
    }

/**
 * Gets the management class name that is passed in from the event.
 *
 * @return the name of the management class
 */
    public String getNewManagementClassName() {
       return(m_ManagementClassName);
    }

/**
 * Gets the device status value.
 *
 * @return the status of the device
 */
    public int getStatus() {
       return(m_DeviceStatus);
    }
    
/**
 * Converts this object to a String which contains the values of this object.
 *
 * @return a String for display
 */    
public String toString() {
    StringBuffer stringBuff = new StringBuffer(getClass().getName());
    stringBuff.insert(0,"\n");
    stringBuff.append("\nEvent Type:");
    switch (m_EventType) {
        case INDICATIONEVENT_ALERT_EVENT:
            stringBuff.append("INDICATIONEVENT_ALERT_EVENT");
            if (m_AlertInfo != null)
                stringBuff.append("\n alertInfo:" + m_AlertInfo);
            else
                stringBuff.append("Null AlertInfo");
            break;
        case INDICATIONEVENT_NODESTATE_EVENT:
            stringBuff.append("INDICATIONEVENT_NODESTATE_EVENT");
            stringBuff.append("\nDevice Status:");
            stringBuff.append("\nDevice Status:");
            switch (m_DeviceStatus) {
                case DEVICE_STATUS_OPTIMAL:
                    stringBuff.append("\t DEVICE_STATUS_OPTIMAL \n");
                    break;
                case DEVICE_STATUS_UNRESPONSIVE:
                    stringBuff.append("\t DEVICE_STATUS_UNRESPONSIVE \n");
                    break;
                case DEVICE_STATUS_FIXING:
                    stringBuff.append("\t DEVICE_STATUS_FIXING \n");
                    break;
                case DEVICE_STATUS_NEEDATTENTION:
                    stringBuff.append("\t DEVICE_STATUS_NEEDATTENTION \n");
                    break;
                default:
                    stringBuff.append("\t Unkown status -- value:" + m_DeviceStatus+"\n");
                    break;
            }
            break;
        case INDICATIONEVENT_NODE_NAME_CHANGED_EVENT:
            stringBuff.append("INDICATIONEVENT_NODE_NAME_CHANGED_EVENT");
            stringBuff.append("\n\tNew Device Name:");
            if (m_DeviceName != null)
                stringBuff.append(m_DeviceName+"\n");
            else
                stringBuff.append("Null Device Name\n");
            break;
        case INDICATIONEVENT_FIRMWARE_VERSION_CHANGED_EVENT:
            stringBuff.append("INDICATIONEVENT_FIRMWARE_VERSION_CHANGED_EVENT");
            break;
        case INDICATIONEVENT_STAGED_FW_CHANGED_EVENT:
            stringBuff.append("INDICATIONEVENT_STAGED_FW_CHANGED_EVENT");
            break;
        case INDICATIONEVENT_EVENT_TYPE_UNKNOWN:
            stringBuff.append("INDICATIONEVENT_EVENT_TYPE_UNKNOWN");
            break;
        default:
            stringBuff.append("No such type-- value =" + m_EventType);
            break;
    }
    return(stringBuff.toString());
}

}
