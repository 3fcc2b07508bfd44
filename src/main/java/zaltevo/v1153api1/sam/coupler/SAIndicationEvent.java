/*
 * Carries one storage-array monitoring event: an event-type code plus whichever payload that type
 * uses, namely alert details, a device status code, a device name, a management class name or a
 * lock-down flag. Each constructor sets the type and only the fields for one kind of event,
 * leaving the rest at their field defaults, which the getters return unchanged. toString turns the
 * type code and, for node-state events, the status code into readable labels.
 */
package zaltevo.v1153api1.sam.coupler;

import zaltevo.shared.AlertInfo;
import zaltevo.shared.IndicationEvent;
import zaltevo.shared.MonitorControl;

public class SAIndicationEvent extends IndicationEvent {
    /** Instance variables */
    protected AlertInfo m_AlertInfo = null;
    protected String m_DeviceName = null;
    /**
     * Sentinel for "no status given"; for a type-2 event toString prints it through its default
     * branch as "Unkown status -- value:-2147483648".
     */
    protected int m_DeviceStatus = Integer.MIN_VALUE;
    /**
     * Every constructor overwrites this; 5 is the code toString labels as the unknown event type.
     */
    protected int m_EventType = 5;
    /**
     * Defaults to an empty string rather than null, so getNewManagementClassName returns "" unless
     * the management-name constructor was used.
     */
    protected String m_ManagementClassName = "";
    /**
     * Private and set only by the four-argument status constructor, so it is false for events
     * built any other way.
     */
    private boolean m_IsLockedDown = false;

    /** Constructors */
    public SAIndicationEvent(MonitorControl control, AlertInfo alertInfo, String deviceName, int deviceStatus, 
    							int eventType) {
        super(control);
        this.m_AlertInfo = alertInfo;
        this.m_EventType = eventType;
        this.m_DeviceName = deviceName;
        this.m_DeviceStatus = deviceStatus;
    }

    public SAIndicationEvent(MonitorControl control, AlertInfo alertInfo, int eventType) {
        super(control);
        this.m_AlertInfo = alertInfo;
        this.m_EventType = eventType;
    }

    public SAIndicationEvent(MonitorControl control, String deviceName, int eventType) {
        super(control);
        this.m_EventType = eventType;
        this.m_DeviceName = deviceName; 
    }

    public SAIndicationEvent(MonitorControl control, int deviceStatus, int eventType, boolean isLockedDown) {
        super(control);
        this.m_EventType = eventType;
        this.m_DeviceStatus = deviceStatus;
        this.m_IsLockedDown = isLockedDown;
    }

    public SAIndicationEvent(MonitorControl control, int eventType) {
        super(control);
        this.m_EventType = eventType;
    }

    public SAIndicationEvent(MonitorControl control, int eventType, String managementName) {
        super(control);
        this.m_EventType = eventType;
        this.m_ManagementClassName = managementName;
    }

    /** Getters */
    public AlertInfo getAlertInfo() {
        return m_AlertInfo;
    }

    public int getIndicationEventType() {
        return m_EventType;
    }

    /**
     * Returns null unless a constructor that takes a device name was used.
     */
    public String getName() {
        return m_DeviceName;
    }

    public String getNewManagementClassName() {
        return m_ManagementClassName;
    }

    public int getStatus() {
        return m_DeviceStatus;
    }

    /** Public functions */
    public String toString() {
        // getClass() yields the runtime class, so a subclass prints its own name; the text starts
        // with a newline.
        StringBuffer retValue = new StringBuffer("\n" + this.getClass().getName());
        retValue.append("\nEvent Type:");

        // Only types 1, 2 and 3 append payload details; 4, 5 and 6 print just their label, and any
        // other code prints its raw value, e.g. 9 gives "No such type-- value =9".
        switch (m_EventType) {
            case 1:
                retValue.append("INDICATIONEVENT_ALERT_EVENT");
                if (null != m_AlertInfo) {
                    retValue.append("\n alertInfo:" + m_AlertInfo);
                } else {
                    // No separator precedes this text, so it runs straight on after the type
                    // label.
                    retValue.append("Null AlertInfo");
                }
                break;

            case 2:
                retValue.append("INDICATIONEVENT_NODESTATE_EVENT");
                retValue.append("\nDevice Status:");
                // Example: status 3 appends a tab, DEVICE_STATUS_OPTIMAL and a newline; a status
                // never set falls to the default branch.
                switch (m_DeviceStatus){
                    case 1:
                        retValue.append("\t DEVICE_STATUS_FIXING \n");
                        break;
                    case 2:
                        retValue.append("\t DEVICE_STATUS_NEEDATTENTION \n");
                        break;
                    case 3:
                        retValue.append("\t DEVICE_STATUS_OPTIMAL \n");
                        break;
                    case 4:
                        retValue.append("\t DEVICE_STATUS_UNRESPONSIVE \n");
                        break;
                    default:
                        retValue.append("\t Unkown status -- value:" + m_DeviceStatus + "\n" );
                 }
                break;

            case 3:
                retValue.append("INDICATIONEVENT_NODE_NAME_CHANGED_EVENT");
                retValue.append("\n\tNew Device Name:");
                if (null != m_DeviceName) {
                    retValue.append(m_DeviceName + "\n");
                } else {
                    retValue.append("Null Device Name\n");
                }
                break;

            case 4:
                retValue.append("INDICATIONEVENT_FIRMWARE_VERSION_CHANGED_EVENT");
                break;

            case 5:
                retValue.append("INDICATIONEVENT_EVENT_TYPE_UNKNOWN");
                break;

            case 6:
                retValue.append("INDICATIONEVENT_STAGED_FW_CHANGED_EVENT");
                break;

            default:
                retValue.append("No such type-- value =" + m_EventType);
                break;
        }

        return retValue.toString();
    }

    public boolean isLockedDown() {
        return m_IsLockedDown;
    }
}
