/*
 * Carries one device-monitoring indication event: an event type code plus whichever payload fits
 * that kind, namely alert info, device name, device status, a management class name or a lockdown
 * flag. Each constructor hands the MonitorControl to IndicationEvent and fills only its own
 * payload fields, so the others keep their defaults. The getters expose those fields, and toString
 * builds a readable dump whose layout depends on the event type.
 */
package zaltevo.v1084api04.sam.coupler;

import zaltevo.shared.AlertInfo;
import zaltevo.shared.IndicationEvent;
import zaltevo.shared.MonitorControl;

public class SAIndicationEvent extends IndicationEvent
{
	protected AlertInfo							m_AlertInfo = null;
	protected String 							m_DeviceName = null;
	/**
	 * Integer.MIN_VALUE marks the status as unset; for a type 2 event it falls into the
	 * unknown-status branch of toString.
	 */
	protected int 								m_DeviceStatus = Integer.MIN_VALUE;
	// 5 is the "event type unknown" value
	protected int 								m_EventType = 5;
	/**
	 * Defaults to an empty string rather than null, so getNewManagementClassName never returns
	 * null unless null is passed to the constructor below.
	 */
	protected String 							m_ManagementClassName = "";
	private boolean 							m_IsLockedDown = false;
	
	public SAIndicationEvent( MonitorControl monitorControl, AlertInfo alertInfo, String deviceName, int deviceStatus, int eventType )
	{
		super(monitorControl);
		m_AlertInfo = alertInfo;
		m_EventType = eventType;
		m_DeviceName = deviceName;
		m_DeviceStatus = deviceStatus;
	}
	
	public SAIndicationEvent( MonitorControl monitorControl, AlertInfo alertInfo, int eventType )
	{
		super(monitorControl);
		m_AlertInfo = alertInfo;
		m_EventType = eventType;
	}
	
	public SAIndicationEvent( MonitorControl monitorControl, String deviceName, int eventType )
	{
		super(monitorControl);
		m_EventType = eventType;
		m_DeviceName = deviceName;
	}
	
	/**
	 * This is the only constructor that sets the lockdown flag; every other one leaves it false.
	 */
	public SAIndicationEvent( MonitorControl monitorControl, int deviceStatus, int eventType, boolean isLockedDown )
	{
		super(monitorControl);
		m_EventType = eventType;
		m_DeviceStatus = deviceStatus;
		m_IsLockedDown = isLockedDown;
	}
	
	public SAIndicationEvent( MonitorControl monitorControl, int eventType )
	{
		super(monitorControl);
		m_EventType = eventType;
	}
	
	public SAIndicationEvent(MonitorControl monitorControl, int eventType, String managementClassName)
	{
		super(monitorControl);
		m_EventType = eventType;
		m_ManagementClassName = managementClassName;
	}	
		
	public AlertInfo getAlertInfo()
	{
		return( m_AlertInfo );
	}	
	
	@Override
	public int getIndicationEventType( )
	{
		return( m_EventType );
	}
	
	public String getName( )
	{
		return( m_DeviceName );
	}
	
	public String getNewManagementClassName( )
	{
		return( m_ManagementClassName );
	}

	public int getStatus( )
	{
		return( m_DeviceStatus );
	}
	
	@Override
	public String toString( )
	{
		// The leading newline and the class name start each dump on its own line.
		StringBuffer buffer = new StringBuffer( "\n" + getClass( ).getName( ) );
			
		buffer.append( "\nEvent Type:" );		
		// Type 1 adds the alert info, type 2 the device status and type 3 the new device name;
		// types 4, 5 and 6 print only their label, and any other code prints its raw value, so
		// type 9 gives "No such type-- value =9".
		switch( m_EventType )
		{
		case 1:
			buffer.append( "INDICATIONEVENT_ALERT_EVENT" );
			
			if(  null !=  m_AlertInfo )
			{
				buffer.append( "\n alertInfo:" + m_AlertInfo );
			}
			else
			{
				buffer.append( "Null AlertInfo" );
			}
		break;
		case 5:
			buffer.append( "INDICATIONEVENT_EVENT_TYPE_UNKNOWN" );
		break;
		case 2:
			buffer.append( "INDICATIONEVENT_NODESTATE_EVENT" );
			buffer.append( "\nDevice Status:" );
			
			buffer.append( "\nDevice Status:" );
			
			// Codes 1 to 4 map to names; for example, status 3 appends "DEVICE_STATUS_OPTIMAL",
			// while any other value, including the unset Integer.MIN_VALUE, is printed as a
			// number.
			switch( m_DeviceStatus )
			{
				case 1:
					buffer.append( "\t DEVICE_STATUS_FIXING \n" );
				break;
				case 2:
					buffer.append( "\t DEVICE_STATUS_NEEDATTENTION \n" );
				break;
				case 3:
					buffer.append( "\t DEVICE_STATUS_OPTIMAL \n" );
				break;
				case 4:
					buffer.append( "\t DEVICE_STATUS_UNRESPONSIVE \n" );
				break;		
				default:
					buffer.append( "\t Unkown status -- value:" + m_DeviceStatus + "\n");
			}
		break;
		case 3:
			buffer.append( "INDICATIONEVENT_NODE_NAME_CHANGED_EVENT" );
			buffer.append( "\n\tNew Device Name:" );
			// A null name prints a placeholder instead of the text "null".
			if( null != m_DeviceName )
			{
				buffer.append( m_DeviceName + "\n" );
			}
			else
			{
				buffer.append( "Null Device Name\n" );
			}
		break;
		case 4:
			buffer.append( "INDICATIONEVENT_FIRMWARE_VERSION_CHANGED_EVENT" );
		break;
		case 6:
			buffer.append( "INDICATIONEVENT_STAGED_FW_CHANGED_EVENT" );
		break;
		default:
			buffer.append( "No such type-- value =" + m_EventType );
		break;
		}

		return( buffer.toString( ) );
	}
	
	public boolean isLockedDown()
	{
		return m_IsLockedDown;
	}

}
