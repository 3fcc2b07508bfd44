/*
 * Turns a MelEntry event into values for an event viewer: a table cell chosen by column number, a
 * multi-line detail report written to a PrintWriter, and a header row with a matching data row of
 * eleven strings. Nearly every value comes from forwarding to EventUtil. Only the date is built
 * here, by scaling the entry's time stamp to milliseconds inside an EventDate. Labels are looked
 * up by key through Resource. All methods but getColumnObject are static, and none keeps state
 * between calls, so they may be called in any order.
 */
package zaltevo.v1084api04.sam.eventviewer;

import zaltevo.v1084api04.symbol.MelEntry;
import zaltevo.v1084api04.symbol.TraySlot;

import java.io.PrintWriter;

public class EventDecoder
{

    /**
     * Sizes the arrays from both getHeader and gatherEventData; index n in one must label index n
     * in the other, so changing this means editing both methods together.
     */
    private static final int NUMBER_OF_COLUMNS = 11;
    /**
     * Platform line separator that print puts before each label after the first; it is
     * package-private, so other classes in this package can use it too.
     */
    static final String m_NewLine = System.getProperty("line.separator");
    /**
     * Factor that turns the entry's time stamp into the milliseconds that EventDate.setTime takes,
     * treating the stamp as seconds.
     */
    private static final int MILLISECOND_MULTIPLIER = 1000;

    public EventDecoder()
    {
    }

    /**
     * Only columns 0 to 4 are known, and their order (date, priority, component type, location,
     * description) is not the order of getHeader. Any other number, negative ones included, yields
     * the localized error text as the cell value instead of throwing.
     */
    public Object getColumnObject(MelEntry event, int column)
    {
        Object obj;
        switch(column)
        {
        default:
            obj = Resource.getString("EV_ERROR_INVALID_COL_NUM");
            break;

        case 0:
            obj = getDate(event);
            break;

        case 1:
            obj = getEventPriority(event);
            break;

        case 2:
            obj = getComponentType(event);
            break;

        case 3:
            obj = getComponentLocation(event);
            break;

        case 4:
            obj = getDescription(event);
            break;
        }
        return obj;
    }

    /**
     * Builds a new EventDate on each call, so a caller may keep or change the result without
     * affecting any other caller.
     */
    public static EventDate getDate(MelEntry event)
    {
        EventDate objDate = new EventDate();
        long timeMs = 0;

        // Need to convert the event to milliseconds.
        // Bit wise long requires a long.
        timeMs = (long)event.getTimeStamp() * MILLISECOND_MULTIPLIER; 

        // The cast applies before the multiply, so the product is formed in long arithmetic: a
        // stamp of 3,000,000 gives 3,000,000,000 ms, which is past the int limit of 2,147,483,647.
        objDate.setTime(timeMs);
        return objDate;
    }

    /**
     * This getter and those below it forward the same argument to EventUtil, so their results, and
     * what they do on null or odd input, are whatever EventUtil does.
     */
    public static String getEventPriority(MelEntry event)
    {
        return EventUtil.getEventPriority(event);
    }

    public static String getComponentType(MelEntry event)
    {
        return EventUtil.getComponentType(event);
    }

    public static String getDescription(MelEntry event)
    {
        return EventUtil.getDescription(event);
    }

    public static String getTotalDescription(MelEntry event)
    {
        return EventUtil.getTotalDescription(event);
    }

    public static String getUSASCIIDescription(MelEntry event)
    {
        return EventUtil.getUSASCIIDescription(event);
    }

    public static String getAscAscq(MelEntry event)
    {
        return EventUtil.getAscAscq(event);
    }

    public static String getRawData(MelEntry event)
    {
        return EventUtil.getRawData(event);
    }

    public static String getComponentLocation(MelEntry event)
    {
        return EventUtil.getComponentLocation(event);
    }

    public static String decodeTraySlot(TraySlot traySlot)
    {
        return EventUtil.decodeTraySlot(traySlot);
    }

    public static String decodeTray(int trayNumber)
    {
        return EventUtil.decodeTray(trayNumber);
    }

    public static String getSequenceNumber(MelEntry event)
    {
        return EventUtil.getSequenceNumber(event);
    }

    public static String getEventType(MelEntry event)
    {
        return EventUtil.getEventType(event);
    }

    public static String getEventCategory(MelEntry event)
    {
        return EventUtil.getEventCategory(event);
    }

    public static String getEventSourceController(MelEntry event)
    {
        return EventUtil.getEventSourceController(event);
    }

    public static String getDefaultVisibility(MelEntry event)
    {
        return EventUtil.getDefaultVisibility(event);
    }

    public static String getDefaultNeedsAttention(MelEntry event)
    {
        return EventUtil.getDefaultNeedsAttention(event);
    }

    public static String getDefaultSendAlert(MelEntry event)
    {
        return EventUtil.getDefaultSendAlert(event);
    }

    public static String getOemNeedsAttention(MelEntry event)
    {
        return EventUtil.getOemNeedsAttention(event);
    }

    public static String getOemVisibility(MelEntry event)
    {
        return EventUtil.getOemVisibility(event);
    }

    /**
     * Writes one event as pairs of label and value. Each label after the first starts with a
     * newline, so no value ends its own line until the raw data. The raw data label has a blank
     * line before it, and the raw data sits on its own line after it. The two println calls at the
     * end then leave two empty lines, which part this event from the next one written to the same
     * writer. Unlike gatherEventData, this adds needs-attention, send-alert and visibility, and it
     * takes raw data from getRawData.
     */
    public static void print(MelEntry event, PrintWriter destinationFile)
    {
        EventDate eventDate = getDate(event);
        destinationFile.print(Resource.getString("EV_DETAIL_HEADER_DATE_TIME"));
        destinationFile.print(eventDate);
        destinationFile.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_SEQ_NUM"));
        destinationFile.print(getSequenceNumber(event));
        destinationFile.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_EVENT_TYPE"));
        destinationFile.print(getEventType(event));
        destinationFile.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_CATEGORY"));
        destinationFile.print(getEventCategory(event));
        destinationFile.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_PRIORITY"));
        destinationFile.print(getEventPriority(event));
        destinationFile.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_NEEDS_ATTENTION"));
        destinationFile.print(getDefaultNeedsAttention(event));
        destinationFile.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_SEND_ALERT"));
        destinationFile.print(getDefaultSendAlert(event));
        destinationFile.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_VISIBILITY"));
        destinationFile.print(getDefaultVisibility(event));
        destinationFile.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_DESCRIPTION"));
        destinationFile.print(getDescription(event));
        destinationFile.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_ASC_ASCQ"));
        destinationFile.print(getAscAscq(event));
        destinationFile.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_COMP_TYPE"));
        destinationFile.print(getComponentType(event));
        destinationFile.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_COMP_LOCATION"));
        destinationFile.print(getComponentLocation(event));
        destinationFile.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_CONTROLLER"));
        destinationFile.print(getEventSourceController(event));
        destinationFile.print(m_NewLine + m_NewLine + Resource.getString("EV_DETAIL_HEADER_RAW_DATA") + m_NewLine);
        destinationFile.println(getRawData(event));
        destinationFile.println();
        destinationFile.println();
    }

    /**
     * Uses the same label keys as print, in the order that gatherEventData fills its slots, so the
     * header and a data row line up index by index.
     */
    public static String[] getHeader()
    {
        String header[] = new String[NUMBER_OF_COLUMNS];
        header[0] = Resource.getString("EV_DETAIL_HEADER_DATE_TIME");
        header[1] = Resource.getString("EV_DETAIL_HEADER_SEQ_NUM");
        header[2] = Resource.getString("EV_DETAIL_HEADER_EVENT_TYPE");
        header[3] = Resource.getString("EV_DETAIL_HEADER_CATEGORY");
        header[4] = Resource.getString("EV_DETAIL_HEADER_PRIORITY");
        header[5] = Resource.getString("EV_DETAIL_HEADER_DESCRIPTION");
        header[6] = Resource.getString("EV_DETAIL_HEADER_ASC_ASCQ");
        header[7] = Resource.getString("EV_DETAIL_HEADER_COMP_TYPE");
        header[8] = Resource.getString("EV_DETAIL_HEADER_COMP_LOCATION");
        header[9] = Resource.getString("EV_DETAIL_HEADER_CONTROLLER");
        header[10] = Resource.getString("EV_DETAIL_HEADER_RAW_DATA");
        return header;
    }

    /**
     * Each slot matches the same index in getHeader. The date goes in as EventDate.toString(), and
     * the raw data uses EventUtil's comma-delimited form with 0 as the second argument, not
     * getRawData.
     */
    public static String[] gatherEventData(MelEntry event)
    {
        String eventData[] = new String[NUMBER_OF_COLUMNS];
        eventData[0] = getDate(event).toString();
        eventData[1] = getSequenceNumber(event);
        eventData[2] = getEventType(event);
        eventData[3] = getEventCategory(event);
        eventData[4] = getEventPriority(event);
        eventData[5] = getDescription(event);
        eventData[6] = getAscAscq(event);
        eventData[7] = getComponentType(event);
        eventData[8] = getComponentLocation(event);
        eventData[9] = getEventSourceController(event);
        eventData[10] = EventUtil.getRawDataCommaDelimit(event, 0);
        return eventData;
    }

}
