/*
 * An immutable-after-construction event that a monitor sends to its listeners, carrying a numeric
 * event type and whichever payload that type needs: alert details, a device status code, a device
 * name or a new-name string. Each constructor fills only the fields for its kind of event. Fields
 * it does not set keep their defaults: null alert and name, Integer.MIN_VALUE status, an empty
 * name string and type 5. toString switches on the type code, and for node-state events on the
 * status code, to build a readable dump for tracing.
 */
package zaltevo.v0912api04.sam.coupler;

import zaltevo.shared.AlertInfo;
import zaltevo.shared.IndicationEvent;
import zaltevo.shared.MonitorControl;

public class SAIndicationEvent extends IndicationEvent {

    public AlertInfo getAlertInfo(){
        return m_AlertInfo;
        
    }
   /**
    * Type codes, as toString labels them: 1 alert, 2 node state, 3 node name changed, 4 firmware
    * version changed, 5 unknown, 6 staged firmware changed.
    */
   public int getIndicationEventType(){
       return m_EventType;
   }

   public String getName(){
       return m_DeviceName;
   }

    /**
     * Only the (source, type, newName) constructor sets this. SAStatusMonitor passes the firmware
     * version info string through it for type 4 events. Every other event returns the empty
     * string.
     */
    public String getNewManagementClassName() {
        return m_ManagementClassName;
    }
    
    /**
     * Status codes: 1 fixing, 2 needs attention, 3 optimal, 4 unresponsive. Events built without a
     * status return Integer.MIN_VALUE.
     */
    public int getStatus(){
        return m_DeviceStatus;
    }

    public String toString(){
        StringBuffer outString = new StringBuffer("\n"+getClass().getName());
    
        outString.append("\nEvent Type:");
        switch(m_EventType){
        case 1 :
            outString.append("INDICATIONEVENT_ALERT_EVENT");
            // Alert events are built from MEL entries, but a null AlertInfo is still accepted and
            // printed as a marker rather than failing.
            if (m_AlertInfo != null){
                outString.append("\n alertInfo:"+m_AlertInfo);
            }
            else{
                outString.append("Null AlertInfo");
            }
            break;
            
            
        case 2 :
            outString.append("INDICATIONEVENT_NODESTATE_EVENT");
            outString.append("\nDevice Status:");
            
            outString.append("\nDevice Status:");
            switch(m_DeviceStatus){
            case 1:
                outString.append("\t DEVICE_STATUS_FIXING \n");
                break;
            case 2:
                outString.append("\t DEVICE_STATUS_NEEDATTENTION \n");
                break;
            case 3:
                outString.append("\t DEVICE_STATUS_OPTIMAL \n");
                break;
            case 4:
                outString.append("\t DEVICE_STATUS_UNRESPONSIVE \n");
                break;
            default:
                outString.append("\t Unkown status -- value:"+m_DeviceStatus +"\n");
                break;
            }
            break;
            
        case 3 :
            outString.append("INDICATIONEVENT_NODE_NAME_CHANGED_EVENT");
            outString.append("\n\tNew Device Name:");
            if (m_DeviceName != null){
                outString.append(m_DeviceName+"\n");
            }
            else{
                outString.append("Null Device Name\n");
            }
            break;
            
            
        // Only the label is printed for type 4; the new-name string carried by
        // getNewManagementClassName is not part of the text.
        case 4 :
            outString.append("INDICATIONEVENT_FIRMWARE_VERSION_CHANGED_EVENT");
            break;
            
        case 5 :
            outString.append("INDICATIONEVENT_EVENT_TYPE_UNKNOWN");
            break;
        case 6: 
        	outString.append("INDICATIONEVENT_STAGED_FW_CHANGED_EVENT");
        	break;
        // Any code outside 1 to 6 ends up here with its raw value, for example "No such type--
        // value =9".
        default:
            outString.append("No such type-- value ="+m_EventType);
            break;
        }
        
        return (outString.toString());
    }

    protected AlertInfo m_AlertInfo = null;
    protected String m_DeviceName = null;
    /**
     * Integer.MIN_VALUE marks "no status supplied"; if such an event has type 2, toString prints
     * it through the unknown-status branch.
     */
    protected int m_DeviceStatus=Integer.MIN_VALUE;
    // 5 = unknown event type
    protected int m_EventType = 5;
    protected String m_ManagementClassName = "";
    /**
     * Constructor
     */
    public SAIndicationEvent(MonitorControl source, AlertInfo alertInfo, String name, int status, int type){
        super(source);
        m_AlertInfo = alertInfo;
        m_EventType = type;
        m_DeviceName = name;
        m_DeviceStatus = status;
    }
    public SAIndicationEvent(MonitorControl source, AlertInfo alertInfo, int type){
        super(source);
        m_AlertInfo = alertInfo;
        m_EventType = type;
    }
    public SAIndicationEvent(MonitorControl source, String name, int type){
        super(source);
        m_EventType = type;
        m_DeviceName = name;
    }
    public SAIndicationEvent(MonitorControl source, int status, int type){
        super(source);
        m_EventType = type;
        m_DeviceStatus = status;
    }
    /**
     * The type-only form carries no payload; SAStatusMonitor uses it for staged firmware change
     * events (type 6).
     */
    public SAIndicationEvent(MonitorControl source, int type){
        super(source);
        m_EventType = type;
    }
    /**
     * The argument order (int, String) sets this overload apart from the (String, int) name
     * constructor, and it stores the string as the new-name value rather than the device name.
     */
    public SAIndicationEvent(MonitorControl source, int type, String newName){
        super(source);
        m_EventType = type;
        m_ManagementClassName = newName;
    }

}
