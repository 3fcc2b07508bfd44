/*
 * Event object carrying one of four integer codes for the stages of a controller reset; it is the
 * type ResetCntrlEventListener.resetUpdated receives, and toString turns the code into its
 * constant name.
 */
package zaltevo.v1015api00.sam.jal;

import zaltevo.trace.Trace;

public class ResetCntrlEvent extends java.util.EventObject
{
	public static final int SENDING_RESET_TO_CONTROLLER = 0;
	public static final int CONTROLLER_REBOOT_START     = 1;
	public static final int CONTROLLER_REBOOT_DONE      = 2;
	public static final int SENT_RESET_TO_CONTROLLER    = 3;

	private int m_EventType;

	public ResetCntrlEvent(Object source, int eventType)
	{
		super(source);
		// The type is stored as given and not checked against the four constants; an out-of-range
		// value survives until toString, which logs it at trace level 79 and prints UNKNOWN.
		m_EventType = eventType;
	}// end of constructor(Object source, int eventType)

	public int getEventType() { return m_EventType; }

	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("Event Type : ");

		switch (m_EventType)
		{
			case SENDING_RESET_TO_CONTROLLER:
				sb.append("SENDING_RESET_TO_CONTROLLER");
				break;
			case CONTROLLER_REBOOT_START:
				sb.append("CONTROLLER_REBOOT_START");
				break;
			case CONTROLLER_REBOOT_DONE:
				sb.append("CONTROLLER_REBOOT_DONE");
				break;
			case SENT_RESET_TO_CONTROLLER:
		 		sb.append("SENT_RESET_TO_CONTROLLER");
				break;
			default:
				Trace.println(79, "ResetCntrlEvent has unknown event type " + m_EventType);
				sb.append("UNKNOWN");
		}// end of switch (m_EventType)

		return sb.toString();

	}// end of toString()

}// end of class ResetCntrlEvent extends java.util.EventObject
