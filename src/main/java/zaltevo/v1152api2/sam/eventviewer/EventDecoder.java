package zaltevo.v1152api2.sam.eventviewer;

import zaltevo.v1152api2.symbol.MelEntry;
import zaltevo.v1152api2.symbol.TraySlot;

import java.io.PrintWriter;
import java.util.TimeZone;

/**
 * Decodes MEL event entries into displayable strings.
 */
public class EventDecoder {

	static private final int NUMBER_OF_COLUMNS = 11;
	static private final int MILLISECOND_MULTIPLIER = 1000;
	static final String m_NewLine = System.getProperty("line.separator");

	public Object getColumnObject(MelEntry event, int col) {
		Object returnObject;
		switch (col) {
		case 0:
			EventDate date = getDate(event, null);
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
		}
		return returnObject;
	}

	/**
	 * return an EventDate built from the event's time stamp (in seconds)
	 * 
	 * @param event
	 * @param timeZone
	 * @return EventDate
	 */
	public static EventDate getDate(MelEntry event, TimeZone timeZone) {
		EventDate date = new EventDate(timeZone);
		long timeStamp = 0;
		timeStamp = event.getTimeStamp();
		date.setTime(timeStamp * MILLISECOND_MULTIPLIER);
		return date;
	}

	/**
	 * @return the priority String
	 */
	public static String getEventPriority(MelEntry event) {
		return EventUtil.getEventPriority(event);
	}

	/**
	 * @return the event component type
	 */
	public static String getComponentType(MelEntry event) {
		return EventUtil.getComponentType(event);
	}

	/**
	 * @return the event description
	 */
	public static String getDescription(MelEntry event) {
		return EventUtil.getDescription(event);
	}

	/**
	 * Get the event description
	 */
	public static String getTotalDescription(MelEntry event) {
		return EventUtil.getTotalDescription(event);
	}

	/**
	 * @return String
	 */
	public static String getUSASCIIDescription(MelEntry event) {
		return EventUtil.getUSASCIIDescription(event);
	}

	/**
	 * Get the ASC and ASCQ numbers
	 */
	public static String getAscAscq(MelEntry event) {
		return EventUtil.getAscAscq(event);
	}

	/**
	 * Get the raw data
	 */
	public static String getRawData(MelEntry event) {
		return EventUtil.getRawData(event);
	}

	/**
	 * Decode the enclosure and slot number info.
	 * 
	 */
	public static String getComponentLocation(MelEntry event) {
		return EventUtil.getComponentLocation(event);
	}

	/**
	 * Get the tray id and slot id decoded string
	 * 
	 * @param traySlot
	 *            A tray slot data structure.
	 * @return A string containing the tray id number and the slot number.
	 */
	public static String decodeTraySlot(TraySlot traySlot) {
		return EventUtil.decodeTraySlot(traySlot);
	}

	/**
	 * Decode the tray number.
	 * 
	 * @param tray
	 *            Tray ID number.
	 * @return the decoded tray value.
	 */
	public static String decodeTray(int tray) {
		return EventUtil.decodeTray(tray);
	}

	/**
	 * @return the sequence Number String of the event
	 */
	public static String getSequenceNumber(MelEntry event) {
		return EventUtil.getSequenceNumber(event);
	}

	/**
	 * Get the Event Type String.
	 */
	public static String getEventType(MelEntry event) {
		return EventUtil.getEventType(event);
	}

	/**
	 * Get the Event Category String.
	 */
	public static String getEventCategory(MelEntry event) {
		return EventUtil.getEventCategory(event);
	}

	/**
	 * Get the Event Source Controller String.
	 */
	public static String getEventSourceController(MelEntry event) {
		return EventUtil.getEventSourceController(event);
	}

	/**
	 * Get the DefaultVisibility String for the event.
	 * 
	 * @return String
	 * @param entry
	 *            zaltevo.v1152api2.symbol.MelEntry
	 */
	public static String getDefaultVisibility(MelEntry entry) {
		return EventUtil.getDefaultVisibility(entry);
	}

	/**
	 * @return String
	 * @param entry
	 *            zaltevo.v1152api2.symbol.MelEntry
	 */
	public static String getDefaultNeedsAttention(MelEntry entry) {
		return EventUtil.getDefaultNeedsAttention(entry);
	}

	/**
	 * A method to get the DefaultSendAlert String for the event.
	 */
	public static String getDefaultSendAlert(MelEntry entry) {
		return EventUtil.getDefaultSendAlert(entry);
	}

	/**
	 * @return String
	 * @param entry
	 *            zaltevo.v1152api2.symbol.MelEntry
	 */
	public static String getOemNeedsAttention(MelEntry entry) {
		return EventUtil.getOemNeedsAttention(entry);
	}

	/**
	 * A method to get the OemVisibility String for the event.
	 * 
	 * @return String
	 * @param entry
	 *            zaltevo.v1152api2.symbol.MelEntry
	 */
	public static String getOemVisibility(MelEntry entry) {
		return EventUtil.getOemVisibility(entry);
	}

	/**
	 * print an event to the supplied printwriter.
	 * 
	 * @param event
	 *            the mel event
	 * @param ps
	 *            print writer - what ever is used to print lines
	 * @param tz
	 *            time zone to display the time in
	 */
	public static void print(MelEntry event, java.io.PrintWriter ps,
			java.util.TimeZone tz) {

		EventDate date = getDate(event, tz);
		ps.print(Resource.getString("EV_DETAIL_HEADER_DATE_TIME"));
		ps.print(date);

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

		ps.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_SEND_ALERT"));
		ps.print(getDefaultSendAlert(event));

		ps.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_VISIBILITY"));
		ps.print(getDefaultVisibility(event));

		ps
				.print(m_NewLine
						+ Resource.getString("EV_DETAIL_HEADER_DESCRIPTION"));
		ps.print(getDescription(event));

		ps.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_ASC_ASCQ"));
		ps.print(getAscAscq(event));

		ps.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_COMP_TYPE"));
		ps.print(getComponentType(event));

		ps.print(m_NewLine
				+ Resource.getString("EV_DETAIL_HEADER_COMP_LOCATION"));
		ps.print(getComponentLocation(event));

		ps.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_CONTROLLER"));
		ps.print(getEventSourceController(event));

		ps.print(m_NewLine + m_NewLine
				+ Resource.getString("EV_DETAIL_HEADER_RAW_DATA") + m_NewLine);
		ps.println(getRawData(event));

		ps.println();
		ps.println();
	}

	/**
	 * get the header info (as strings) so we can make a table of them
	 * 
	 * @return String array of column header names (translated) when they are
	 *         translated to another language.
	 */
	public static String[] getHeader() {
		String headerString[] = new String[NUMBER_OF_COLUMNS];
		headerString[0] = Resource.getString("EV_DETAIL_HEADER_DATE_TIME");
		headerString[1] = Resource.getString("EV_DETAIL_HEADER_SEQ_NUM");
		headerString[2] = Resource.getString("EV_DETAIL_HEADER_EVENT_TYPE");
		headerString[3] = Resource.getString("EV_DETAIL_HEADER_CATEGORY");
		headerString[4] = Resource.getString("EV_DETAIL_HEADER_PRIORITY");
		headerString[5] = Resource.getString("EV_DETAIL_HEADER_DESCRIPTION");
		headerString[6] = Resource.getString("EV_DETAIL_HEADER_ASC_ASCQ");
		headerString[7] = Resource.getString("EV_DETAIL_HEADER_COMP_TYPE");
		headerString[8] = Resource
				.getString("EV_DETAIL_HEADER_COMP_LOCATION");
		headerString[9] = Resource.getString("EV_DETAIL_HEADER_CONTROLLER");
		headerString[10] = Resource.getString("EV_DETAIL_HEADER_RAW_DATA");
		return headerString;
	}

	/**
	 * Populate a String array with the data for the supplied mel-event in the
	 * same column order as the header.
	 * 
	 * @param event
	 *            zaltevo.v1152api2.symbol.MelEntry
	 * @param timeZone
	 *            TimeZone
	 */
	public static String[] gatherEventData(MelEntry event, TimeZone timeZone) {
		String[] reportLine = new String[NUMBER_OF_COLUMNS];

		EventDate date = getDate(event, timeZone);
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
