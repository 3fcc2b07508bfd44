/*
 * Carries one of four reset-controller event codes from a source object, using the standard
 * EventObject base to hold that source. The code is stored exactly as passed, with no range check,
 * and toString turns it into the matching constant name.
 */
package zaltevo.v0912api02.sam.jal;

import zaltevo.trace.Trace;

import java.util.EventObject;

/**
 * ResetCntrlEvent is sent for events which reference the 
 * Reset Controller feature. 
 *
 **/

public class ResetCntrlEvent extends EventObject {
	
	/**
	 * toString names only codes 0 through 3, and any other value is reported as unknown.
	 */
	public static final int SENDING_RESET_TO_CONTROLLER = 0;
	public static final int CONTROLLER_REBOOT_START = 1;
	public static final int CONTROLLER_REBOOT_DONE = 2;
	public static final int SENT_RESET_TO_CONTROLLER = 3;
	
	private int m_EventType;

	public ResetCntrlEvent(Object source, int eventType) {
		super(source);
		m_EventType = eventType;
	}

	public int getEventType() {
		return m_EventType;
	}


	public String toString() {
		StringBuffer str = new StringBuffer("Event Type : ");
		
		switch (m_EventType) {
		    case SENDING_RESET_TO_CONTROLLER :
			   	str.append("SENDING_RESET_TO_CONTROLLER");
			   	break;
		    case CONTROLLER_REBOOT_START : 
			   	str.append("CONTROLLER_REBOOT_START");
			   	break;
		  	case CONTROLLER_REBOOT_DONE : 
			   	str.append("CONTROLLER_REBOOT_DONE");
			  	break;
		  	case SENT_RESET_TO_CONTROLLER :
			   	str.append("SENT_RESET_TO_CONTROLLER");
			   	break;
		  	// Any other code, such as 7, writes a trace line and gives "Event Type : UNKNOWN", so
		  	// calling toString on such an event has a tracing side effect.
		  	default :
			  	Trace.println(79, 
			  	   "ResetCntrlEvent has unknown event type " + m_EventType);
			  	str.append("UNKNOWN");
		}

		return str.toString();
	}

}
