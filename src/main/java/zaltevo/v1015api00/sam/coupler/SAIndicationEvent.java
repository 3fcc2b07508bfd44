package zaltevo.v1015api00.sam.coupler;

import zaltevo.shared.AlertInfo;
import zaltevo.shared.IndicationEvent;
import zaltevo.shared.MonitorControl;

/**
 * SAIndicationEvent contains all the the information related to the events 
 * reported from the Storage Arrays.
 * 
 * 	One of the following values denotes the event type
 * INDICATIONEVENT_ALERT_EVENT = 1;
 * INDICATIONEVENT_NODESTATE_EVENT = 2;
 * INDICATIONEVENT_NODE_NAME_CHANGED_EVENT = 3;
 * INDICATIONEVENT_FIRMWARE_VERSION_CHANGED_EVENT = 4;
 * INDICATIONEVENT_EVENT_TYPE_UNKNOWN = 5;
 * INDICATIONEVENT_STAGED_FW_CHANGED_EVENT = 6;
 * It will have the other indication information.
 * INDICATIONEVENT_NODESTATE_EVENT contains the device status.
 * INDICATIONEVENT_NODE_NAME_CHANGED_EVENT contains the new device name.
 * INDICATIONEVENT_ALERT_EVENT contains AlertInfo.
 * 
 * Note :
 * In future if new events are defined a new constructor can be added and a event type need to be added in the 
 * event table above.
 */
public class SAIndicationEvent extends IndicationEvent {

	public SAIndicationEvent(MonitorControl source, AlertInfo alertInfo,
			int eventtype) {
		super(source);
		m_AlertInfo = alertInfo;
		m_EventType = eventtype;
	}

	public SAIndicationEvent(MonitorControl source, String deviceName,
			int eventtype) {
		super(source);
		m_EventType = eventtype;
		m_DeviceName = deviceName;
	}

	public SAIndicationEvent(MonitorControl source, int devicestatus,
			int eventtype) {
		super(source);
		m_EventType = eventtype;
		m_DeviceStatus = devicestatus;
	}

	public SAIndicationEvent(MonitorControl source, int eventtype) {
		super(source);
		m_EventType = eventtype;
	}

	public SAIndicationEvent(MonitorControl source, int eventtype,
			String managementClassName) {
		super(source);
		m_EventType = eventtype;
		m_ManagementClassName = managementClassName;	
	}
	
	public SAIndicationEvent(MonitorControl source, AlertInfo alertInfo,
			String deviceName, int devicestatus, int eventtype) {
		super(source);
		m_AlertInfo = alertInfo;
		m_EventType = eventtype;
		m_DeviceName = deviceName;
		m_DeviceStatus = devicestatus;
	}

	// gets the Alert Info object
	public AlertInfo getAlertInfo() {
		return m_AlertInfo;
	}

	// get indicationEVent
	public int getIndicationEventType() {
		return m_EventType;
	}

	// get Device Name
	public String getName() {
		return m_DeviceName;
	}
	
	// get the ManagementClassName
	public String getNewManagementClassName() {
		return m_ManagementClassName;
	}

	// gets the status of the node.
	public int getStatus() {
		return m_DeviceStatus;
	}
	
	@Override
	public String toString() {
		StringBuffer str = new StringBuffer( "\n" + this.getClass().getName()) ;
		str.append("\nEvent Type:");
		switch (m_EventType) {
		
		case IndicationEvent.INDICATIONEVENT_ALERT_EVENT: {
			str.append("INDICATIONEVENT_ALERT_EVENT");
			if (null != m_AlertInfo) {
				str.append( "\n alertInfo:" ).append(m_AlertInfo);
			} else {
				str.append("Null AlertInfo");
			}
		}
			;
			break;

		case IndicationEvent.INDICATIONEVENT_STAGED_FW_CHANGED_EVENT:
			str.append( "INDICATIONEVENT_STAGED_FW_CHANGED_EVENT" ) ;
			break; 

		case IndicationEvent.INDICATIONEVENT_NODESTATE_EVENT: {
			str.append("INDICATIONEVENT_NODESTATE_EVENT");
			str.append("\nDevice Status:");
							
			str.append("\nDevice Status:");
			switch (m_DeviceStatus) {
			case 1:
				str.append ("\t DEVICE_STATUS_FIXING \n");
				break;

			case 2:
				str.append ("\t DEVICE_STATUS_NEEDATTENTION \n");
				break;

			case 3:
				str.append ("\t DEVICE_STATUS_OPTIMAL \n");
				break;

			case 4:
				str.append ("\t DEVICE_STATUS_UNRESPONSIVE \n");
				break;

			default:
				str.append ("\t Unkown status -- value:" + m_DeviceStatus + "\n");
				
			}
		}
			break;

		case IndicationEvent.INDICATIONEVENT_NODE_NAME_CHANGED_EVENT: {
			str.append("INDICATIONEVENT_NODE_NAME_CHANGED_EVENT");
			str.append("\n\tNew Device Name:")				;
			if (null != m_DeviceName) {
				str.append( m_DeviceName + "\n" ) ;
			} else {
				str.append("Null Device Name\n");
			}
		}
			break;
			
			case IndicationEvent.INDICATIONEVENT_FIRMWARE_VERSION_CHANGED_EVENT: {
				str.append("INDICATIONEVENT_FIRMWARE_VERSION_CHANGED_EVENT");
			}
			break;

		case IndicationEvent.INDICATIONEVENT_EVENT_TYPE_UNKNOWN: {
			str.append("INDICATIONEVENT_EVENT_TYPE_UNKNOWN");
		}
			break;

		default:
			str.append("No such type-- value =" + m_EventType);
		}

		return str.toString();

	}

	protected AlertInfo m_AlertInfo = null;
	protected String m_DeviceName = null;
	protected int m_DeviceStatus = Integer.MIN_VALUE;
	protected int m_EventType = IndicationEvent.INDICATIONEVENT_EVENT_TYPE_UNKNOWN;
	protected String m_ManagementClassName = "";
}
