package zaltevo.v1086api28.sam.eventviewer;

import zaltevo.v1086api28.symbol.MelEntry;
import zaltevo.v1086api28.symbol.TraySlot;

import java.io.PrintWriter;

//Decode event info (not gui) 

public class EventDecoder {

	private static final int NUMBER_OF_COLUMNS = 11; // Count of cols in event
														// table
	private static final int MILLISECOND_MULTIPLIER = 1000;

	static final String m_NewLine = System.getProperty("line.separator");

	public EventDecoder() {
	}

	/**
	 * Decode the data for a specific column number
	 * 
	 * @param columnNumber
	 *            The column within of the specific data item, starts at zero
	 * 
	 * @return Decoded data
	 */
	public Object getColumnObject(MelEntry event, int columnNumber) {
		Object returnObject;
		switch (columnNumber) {
		case 0:
			EventDate date = EventDecoder.getDate(event);
			returnObject = date;
			break;

		case 1:
			returnObject = getEventPriority(event);
			break;

		case 2:
			returnObject = getComponentType(event);
			break;

		case 3:
			returnObject = getComponentLocation(event);
			break;

		case 4:
			returnObject = getDescription(event);
			break;

		default:
			returnObject = Resource.getString("EV_ERROR_INVALID_COL_NUM");
			break;
		}

		return returnObject;
	}

	/**
	 * Decode the timestamp within the mel event
	 * 
	 * @return The corresponding EventDate
	 */
	public static EventDate getDate(MelEntry event) {
		EventDate date = new EventDate();
		long timeStamp = 0;

		timeStamp = event.getTimeStamp();

		// timestamp is in seconds
		date.setTime(timeStamp * MILLISECOND_MULTIPLIER);
		return date;
	}

	/**
	 * Return the event priority
	 * 
	 * @return The string representing the event attribute
	 */
	public static String getEventPriority(MelEntry event) {
		return EventUtil.getEventPriority(event);
	}

	/**
	 * Return the component type
	 * 
	 * @return The string representing the event attribute
	 */
	public static String getComponentType(MelEntry event) {
		return EventUtil.getComponentType(event);
	}

	public static String getDescription(MelEntry event) {
		return EventUtil.getDescription(event);
	}

	/**
	 * Return the decoded total description of the event.
	 */
	public static String getTotalDescription(MelEntry event) {
		return EventUtil.getTotalDescription(event);
	}

	/**
	 * Returns an ascii version of the description
	 */
	public static String getUSASCIIDescription(MelEntry event) {
		return EventUtil.getUSASCIIDescription(event);
	}

	/**
	 * Returns a string containing the ASC ASCQ decode
	 */

	public static String getAscAscq(MelEntry event) {
		return EventUtil.getAscAscq(event);
	}

	/**
	 * Return the raw data of the event
	 * 
	 * @return The string representing the raw data
	 */
	public static String getRawData(MelEntry event) {
		return EventUtil.getRawData(event);
	}

	public static String getComponentLocation(MelEntry event) {
		return EventUtil.getComponentLocation(event);
	}

	public static String decodeTraySlot(TraySlot trayTraySlot) {
		return EventUtil.decodeTraySlot(trayTraySlot);
	}

	/**
	 * @return The string representing the tray
	 */
	public static String decodeTray(int trayParam) {
		return EventUtil.decodeTray(trayParam);
	}

	/**
	 * @return The string representing the event number
	 */

	public static String getSequenceNumber(MelEntry event) {
		return EventUtil.getSequenceNumber(event);
	}

	/**
	 * Return the event type
	 * 
	 * @return The string representing the event
	 */
	public static String getEventType(MelEntry event) {
		return EventUtil.getEventType(event);
	}

	/**
	 * Return the event category
	 * 
	 * @return The string representing the event
	 */
	public static String getEventCategory(MelEntry event) {
		return EventUtil.getEventCategory(event);
	}

	public static String getEventSourceController(MelEntry event) {
		return EventUtil.getEventSourceController(event);
	}

	/**
	 * Return the default visibility of the event
	 * 
	 * @return The string representing the event attribute
	 */
	public static String getDefaultVisibility(MelEntry entry) {
		return EventUtil.getDefaultVisibility(entry);
	}

	/**
	 * Return the default "Needs Attention" attribute
	 * 
	 * @return The string representing the event
	 */
	public static String getDefaultNeedsAttention(MelEntry entry) {
		return EventUtil.getDefaultNeedsAttention(entry);
	}

	/**
	 * Return the default "Send Alert" attribute
	 * 
	 * @return The string representing the event
	 */
	public static String getDefaultSendAlert(MelEntry entry) {
		return EventUtil.getDefaultSendAlert(entry);
	}

	/**
	 * Get the "Needs Attention" flag for oem
	 * 
	 * @param entry
	 *            The mel event
	 * @return A string for OemNeedsAttention
	 */
	public static String getOemNeedsAttention(MelEntry entry) {
		return EventUtil.getOemNeedsAttention(entry);
	}

	/**
	 * Get the "Visibility" flag for oem.
	 * 
	 * @param entry
	 *            The mel event
	 * @return A string for OemVisibility
	 */
	public static String getOemVisibility(MelEntry entry) {
		return EventUtil.getOemVisibility(entry);
	}

	public static void print(MelEntry event, PrintWriter ps) {
		EventDate date = EventDecoder.getDate(event);

		ps.print(Resource.getString("EV_DETAIL_HEADER_DATE_TIME"));
		ps.print((date));
		ps.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_SEQ_NUM"));
		ps.print(getSequenceNumber(event));
		ps.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_EVENT_TYPE"));
		ps.print(getEventType(event));
		ps.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_CATEGORY"));
		ps.print(getEventCategory(event));
		ps.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_PRIORITY"));
		ps.print(getEventPriority(event));
		ps.print(m_NewLine
				+ Resource.getString("EV_DETAIL_HEADER_NEEDS_ATTENTION"));
		ps.print(getDefaultNeedsAttention(event));
		ps
				.print(m_NewLine
						+ Resource.getString("EV_DETAIL_HEADER_SEND_ALERT"));
		ps.print(getDefaultSendAlert(event));
		ps.print(m_NewLine
				+ Resource.getString("EV_DETAIL_HEADER_VISIBILITY"));
		ps.print(getDefaultVisibility(event));
		ps.print(m_NewLine
				+ Resource.getString("EV_DETAIL_HEADER_DESCRIPTION"));
		ps.print(getDescription(event));
		ps.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_ASC_ASCQ"));
		ps.print(getAscAscq(event));
		ps
				.print(m_NewLine
						+ Resource.getString("EV_DETAIL_HEADER_COMP_TYPE"));
		ps.print(getComponentType(event));
		ps.print(m_NewLine
				+ Resource.getString("EV_DETAIL_HEADER_COMP_LOCATION"));
		ps.print(getComponentLocation(event));
		ps.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_CONTROLLER"));
		ps.print(getEventSourceController(event));
		ps.print(m_NewLine
				+ m_NewLine
				+ Resource.getString("EV_DETAIL_HEADER_RAW_DATA")
				+ m_NewLine);
		ps.println(getRawData(event));
		ps.println();
		ps.println();
	}

	public static String[] getHeader() {
		// These are the localized strings for the columns
		String[] headerString = new String[NUMBER_OF_COLUMNS];

		headerString[0] = Resource.getString("EV_DETAIL_HEADER_DATE_TIME");
		headerString[1] = Resource.getString("EV_DETAIL_HEADER_SEQ_NUM");
		headerString[2] = Resource.getString("EV_DETAIL_HEADER_EVENT_TYPE");
		headerString[3] = Resource.getString("EV_DETAIL_HEADER_CATEGORY");
		headerString[4] = Resource.getString("EV_DETAIL_HEADER_PRIORITY");
		headerString[5] = Resource.getString("EV_DETAIL_HEADER_DESCRIPTION");
		headerString[6] = Resource.getString("EV_DETAIL_HEADER_ASC_ASCQ");
		headerString[7] = Resource.getString("EV_DETAIL_HEADER_COMP_TYPE");
		headerString[8] = Resource.getString("EV_DETAIL_HEADER_COMP_LOCATION");
		headerString[9] = Resource.getString("EV_DETAIL_HEADER_CONTROLLER");
		headerString[10] = Resource.getString("EV_DETAIL_HEADER_RAW_DATA");

		return headerString;
	}

	public static String[] gatherEventData(MelEntry event) {
		// One value per column, in the same order as getHeader()
		String[] reportLine = new String[NUMBER_OF_COLUMNS];
		EventDate date = EventDecoder.getDate(event);

		reportLine[0] = date.toString();
		reportLine[1] = getSequenceNumber(event);
		reportLine[2] = getEventType(event);
		reportLine[3] = getEventCategory(event);
		reportLine[4] = getEventPriority(event);
		reportLine[5] = getDescription(event);
		reportLine[6] = getAscAscq(event);
		reportLine[7] = getComponentType(event);
		reportLine[8] = getComponentLocation(event);
		reportLine[9] = getEventSourceController(event);
		reportLine[10] = EventUtil.getRawDataCommaDelimit(event, 0);

		return reportLine;
	}

}
