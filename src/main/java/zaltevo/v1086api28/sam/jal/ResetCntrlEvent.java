package zaltevo.v1086api28.sam.jal;

import zaltevo.trace.Trace;

import java.util.EventObject;

/** 
* ResetCntrlEvent is an EventObject that is used for notifying 
* listeners about the progress of a controller reset.
*/ 
public class ResetCntrlEvent extends EventObject
{
	/**Sending reset to controller.*/
	public static final int SENDING_RESET_TO_CONTROLLER = 0;
	/**The controller is rebooting.*/
	public static final int CONTROLLER_REBOOT_START = 1;
	/**The controller has completed the reboot.*/
	public static final int CONTROLLER_REBOOT_DONE = 2;
	/**The reset has been sent to the controller.*/
	public static final int SENT_RESET_TO_CONTROLLER = 3;
	
	private int m_EventType = 0;
	
	/**
	* Constructor
	* @param source the source of the ResetCntrlEvent.
	* @param theState the state of the ResetCntrlEvent.
	* @see #getEventType
	*/
	public ResetCntrlEvent(Object source, int theState)
	{
		super(source);

		m_EventType=theState;
	}

	/**
	* Gets the state of this ResetCntrlEvent 
	*/
	public int getEventType()
	{
		return m_EventType;
	}

	/**
	* Generates a String representation of this ResetCntrlEvent.
	*/
	public String toString()
	{
		String retValue = "Event Type : ";
		switch (m_EventType)
		{
		case ResetCntrlEvent.SENDING_RESET_TO_CONTROLLER : 
			retValue+="SENDING_RESET_TO_CONTROLLER";
			break;
		case ResetCntrlEvent.CONTROLLER_REBOOT_START : 
			retValue+="CONTROLLER_REBOOT_START";
			break;
		case ResetCntrlEvent.CONTROLLER_REBOOT_DONE : 
			retValue+="CONTROLLER_REBOOT_DONE";
			break;
		case ResetCntrlEvent.SENT_RESET_TO_CONTROLLER : 
			retValue+="SENT_RESET_TO_CONTROLLER";
			break;
		default:
			Trace.println(79,"ResetCntrlEvent has unknown event "+
				"type "+m_EventType);
			retValue += "UNKNOWN";
			break;
		}
	
		return retValue;
	}
}
