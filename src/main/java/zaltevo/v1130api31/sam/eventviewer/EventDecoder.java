package zaltevo.v1130api31.sam.eventviewer;

import zaltevo.v1130api31.symbol.MelEntry;
import zaltevo.v1130api31.symbol.TraySlot;

import java.io.PrintWriter;

/**
 * This class is for decoding the fields in a storage array event.
 */

public class EventDecoder
{
    private static final int NUMBER_OF_COLUMNS = 11;
    private static final int MILLISECOND_MULTIPLIER = 1000;
    static final String m_NewLine = System.getProperty("line.separator");

    public EventDecoder()
    {
    }

    /**
     * Given a specific column, a specific event object will be decoded based off that column and returned back as the
     * column object.
     * 
     * @param event
     *            The event that will be decoded.
     * @param col
     *            The column identifier.
     * @return Object. Decoded column object.
     */
    public Object getColumnObject(MelEntry event, int col)
    {
        Object returnObject;

        switch (col)
        {
            case 0:
                EventDate date = getDate(event);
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
     * @return EventDate. The event time and date formatted as an EventDate object.
     * @param event
     *            The event entry
     */
    public static EventDate getDate(MelEntry event)
    {
        EventDate date = new EventDate();
        long timeStamp = 0;
        timeStamp = event.getTimeStamp();
        date.setTime(timeStamp * MILLISECOND_MULTIPLIER);
        return date;
    }

    /**
     * @return String. The event's priority.
     * @param event
     *            The event entry
     */
    public static String getEventPriority(MelEntry event)
    {
        return EventUtil.getEventPriority(event);
    }

    /**
     * @return String. The event's component type.
     * @param event
     *            The event entry
     */
    public static String getComponentType(MelEntry event)
    {
        return EventUtil.getComponentType(event);
    }

    /**
     * @return String. The event description.
     * @param event
     *            The event entry
     */
    public static String getDescription(MelEntry event)
    {
        return EventUtil.getDescription(event);
    }

    /**
     * @return String. The event total description.
     * @param event
     *            The event entry
     */
    public static String getTotalDescription(MelEntry event)
    {
        return EventUtil.getTotalDescription(event);
    }

    /**
     * @return String. The event USASCII formatted description.
     * @param event
     *            The event entry
     */
    public static String getUSASCIIDescription(MelEntry event)
    {
        return EventUtil.getUSASCIIDescription(event);
    }

    /**
     * @return String. The event's ASC and ASCQ.
     * @param event
     *            The event entry
     */
    public static String getAscAscq(MelEntry event)
    {
        return EventUtil.getAscAscq(event);
    }

    /**
     * @return String. The event's raw data section formatted as hex.
     * @param event
     *            The event entry
     */
    public static String getRawData(MelEntry event)
    {
        return EventUtil.getRawData(event);
    }

    /**
     * @return String. The event's component location.
     * @param event
     *            The event entry
     */
    public static String getComponentLocation(MelEntry event)
    {
        return EventUtil.getComponentLocation(event);
    }

    /**
     * @return String. The event tray slot decoded into a human friendly string.
     * @param traySlot
     *            The tray slot object.
     */
    public static String decodeTraySlot(TraySlot traySlot)
    {
        return EventUtil.decodeTraySlot(traySlot);
    }

    /**
     * @return String. The tray information from the event.
     * @param tray
     *            The tray value decoded from the raw bytes.
     */
    public static String decodeTray(int tray)
    {
        return EventUtil.decodeTray(tray);
    }

    /**
     * @return String. The event's sequence number.
     * @param event
     *            The event entry
     */
    public static String getSequenceNumber(MelEntry event)
    {
        return EventUtil.getSequenceNumber(event);
    }

    /**
     * @return String. The event type.
     * @param event
     *            The event entry
     */
    public static String getEventType(MelEntry event)
    {
        return EventUtil.getEventType(event);
    }

    /**
     * @return String. The event's category type.
     * @param event
     *            The event entry
     */
    public static String getEventCategory(MelEntry event)
    {
        return EventUtil.getEventCategory(event);
    }

    /**
     * @return String. The event's source controller.
     * @param event
     *            The event entry
     */
    public static String getEventSourceController(MelEntry event)
    {
        return EventUtil.getEventSourceController(event);
    }

    /**
     * @return String. The event's default visibility.
     * @param entry
     *            The event entry
     */
    public static String getDefaultVisibility(MelEntry entry)
    {
        return EventUtil.getDefaultVisibility(entry);
    }

    /**
     * @return String. The event's default needs attention value.
     * @param entry
     *            The event entry
     */
    public static String getDefaultNeedsAttention(MelEntry entry)
    {
        return EventUtil.getDefaultNeedsAttention(entry);
    }

    /**
     * @return String. The event's default send to alert value.
     * @param entry
     *            The event entry
     */
    public static String getDefaultSendAlert(MelEntry entry)
    {
        return EventUtil.getDefaultSendAlert(entry);
    }

    /**
     * @return String. The event's OEM needs attention value.
     * @param entry
     *            The event entry
     */
    public static String getOemNeedsAttention(MelEntry entry)
    {
        return EventUtil.getOemNeedsAttention(entry);
    }

    /**
     * @return String. The event's OEM visibility.
     * @param entry
     *            The event entry
     */
    public static String getOemVisibility(MelEntry entry)
    {
        return EventUtil.getOemVisibility(entry);
    }

    /**
     * Write the event detail to a print writer.
     * @param event
     *            The event entry
     * @param ps
     *            A print writer object. Used to write the output stream.
     */
    public static void print(MelEntry event, PrintWriter ps)
    {
        EventDate date = getDate(event);
        ps.print(Resource.getString("EV_DETAIL_HEADER_DATE_TIME"));
        ps.print(date);
        ps.print(EventDecoder.m_NewLine + Resource.getString("EV_DETAIL_HEADER_SEQ_NUM"));
        ps.print(getSequenceNumber(event));
        ps.print(EventDecoder.m_NewLine + Resource.getString("EV_DETAIL_HEADER_EVENT_TYPE"));
        ps.print(getEventType(event));
        ps.print(EventDecoder.m_NewLine + Resource.getString("EV_DETAIL_HEADER_CATEGORY"));
        ps.print(getEventCategory(event));
        ps.print(EventDecoder.m_NewLine + Resource.getString("EV_DETAIL_HEADER_PRIORITY"));
        ps.print(getEventPriority(event));
        ps.print(EventDecoder.m_NewLine + Resource.getString("EV_DETAIL_HEADER_NEEDS_ATTENTION"));
        ps.print(getDefaultNeedsAttention(event));
        ps.print(EventDecoder.m_NewLine + Resource.getString("EV_DETAIL_HEADER_SEND_ALERT"));
        ps.print(getDefaultSendAlert(event));
        ps.print(EventDecoder.m_NewLine + Resource.getString("EV_DETAIL_HEADER_VISIBILITY"));
        ps.print(getDefaultVisibility(event));
        ps.print(EventDecoder.m_NewLine + Resource.getString("EV_DETAIL_HEADER_DESCRIPTION"));
        ps.print(getDescription(event));
        ps.print(EventDecoder.m_NewLine + Resource.getString("EV_DETAIL_HEADER_ASC_ASCQ"));
        ps.print(getAscAscq(event));
        ps.print(EventDecoder.m_NewLine + Resource.getString("EV_DETAIL_HEADER_COMP_TYPE"));
        ps.print(getComponentType(event));
        ps.print(EventDecoder.m_NewLine + Resource.getString("EV_DETAIL_HEADER_COMP_LOCATION"));
        ps.print(getComponentLocation(event));
        ps.print(EventDecoder.m_NewLine + Resource.getString("EV_DETAIL_HEADER_CONTROLLER"));
        ps.print(getEventSourceController(event));
        ps.print(EventDecoder.m_NewLine + EventDecoder.m_NewLine
                + Resource.getString("EV_DETAIL_HEADER_RAW_DATA") + EventDecoder.m_NewLine);
        ps.println(getRawData(event));
        ps.println();
        ps.println();
    }

    /**
     * @return String[]. The column header strings of an event report line.
     */
    public static String[] getHeader()
    {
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

    /**
     * @return String[]. The event entry written as the fields of a report line.
     * @param event
     *            The event entry
     */
    public static String[] gatherEventData(MelEntry event)
    {
        String[] reportLine = new String[NUMBER_OF_COLUMNS];
        EventDate date = getDate(event);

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
