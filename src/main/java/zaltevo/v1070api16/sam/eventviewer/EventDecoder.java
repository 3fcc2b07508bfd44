package zaltevo.v1070api16.sam.eventviewer;

import zaltevo.v1070api16.symbol.MelEntry;
import zaltevo.v1070api16.symbol.TraySlot;

import java.io.PrintWriter;

/**
 *  Defines an object that provides support for display MEL events.
 *
 */
public class EventDecoder {

    static final String m_NewLine = System.getProperty("line.separator");

    // the number of columns of data, the summary of the event.
    private static final int NUMBER_OF_COLUMNS = 11;

    private static final int MILLISECOND_MULTIPLIER = 1000;

    /**
     * Return a String containing the value of the some aspect of this MelEvent. The column number
     * passed in determines which aspect of the MelEvent you want; Note that not all columns are
     * supported!
     *
     * @param col integer value indicating the column number for which you want to retrieve an object value
     *
     * @return Object an instance of Object
     */
    public Object getColumnObject(MelEntry mel, int col) {
        Object obj;

        switch (col) {
            case 0:  // date
                obj = getDate(mel);
                break;

            case 1: // event priority
                obj = getEventPriority(mel);
                break;

            case 2:  // component type
                obj = getComponentType(mel);
                break;

            case 3: // component location
                obj = getComponentLocation(mel);
                break;

            case 4:  // description
                obj = getDescription(mel);
                break;

            default:
                obj = Resource.getString("EV_ERROR_INVALID_COL_NUM");
        }

        return obj;
    }

    /** Returns an EventDate containing the timestamp for the MelEvent instance. */
    public static EventDate getDate(MelEntry mel) {
        EventDate date = new EventDate();

        long time = 0;
        time = mel.getTimeStamp() * (long) MILLISECOND_MULTIPLIER;

        date.setTime(time);

        return date;
    }

    /** Returns a String describing the priority of the event. */
    public static String getEventPriority(MelEntry mel) {
        return EventUtil.getEventPriority(mel);
    }

    /** Returns a String describing the type of the component affected by this MelEvent. */
    public static String getComponentType(MelEntry mel) {
        return EventUtil.getComponentType(mel);
    }

    /** Returns a String describing the nature of the event. */
    public static String getDescription(MelEntry mel) {
        return EventUtil.getDescription(mel);

    }

    /** Returns the overall description String for the MelEvent. */
    public static String getTotalDescription(MelEntry mel) {
        return EventUtil.getTotalDescription(mel);
    }

    /** Returns a String containing the ASCII description of the contents of the MelEvent. */
    public static String getUSASCIIDescription(MelEntry mel) {
        return EventUtil.getUSASCIIDescription(mel);
    }

    /** Returns the ASC and ASCQ codes of the MelEvent as a String. */
    public static String getAscAscq(MelEntry mel) {
        return EventUtil.getAscAscq(mel);
    }

    /**
     * Returns the raw data from the MelEvent as a String.
     * @return String - a String repesenting the raw data from the MelEvent
     */
    public static String getRawData(MelEntry mel) {
        return EventUtil.getRawData(mel);
    }

    /**
     * Returns the component location of the MelEvent.
     *
     * @param mel The MelEvent
     *
     * @return String representing the component location.
     */
    public static String getComponentLocation(MelEntry mel) {
        return EventUtil.getComponentLocation(mel);
    }


    /** Decodes the tray and slot number as a String. */
    public static String decodeTraySlot(TraySlot traySlot) {
        return EventUtil.decodeTraySlot(traySlot);
    }

    /** Decodes the tray number from an integer */
    public static String decodeTray(int tray) {
        return EventUtil.decodeTray(tray);
    }

    /** Returns the sequence number of the MelEvent */
    public static String getSequenceNumber(MelEntry mel) {
        return EventUtil.getSequenceNumber(mel);
    }

    /** Returns a String describing the type of event. */
    public static String getEventType(MelEntry mel) {
        return EventUtil.getEventType(mel);
    }

    /** Returns a String describing the category of event. */
    public static String getEventCategory(MelEntry mel) {
        return EventUtil.getEventCategory(mel);
    }

    public static String getEventSourceController(MelEntry mel) {
         return EventUtil.getEventSourceController(mel);
    }

    public static void print(
            MelEntry mel,
            PrintWriter pw
    ) {
        EventDate date = EventDecoder.getDate(mel);

        pw.print(Resource.getString("EV_DETAIL_HEADER_DATE_TIME")); pw.print(date);
        pw.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_SEQ_NUM")); pw.print(EventDecoder.getSequenceNumber(mel));
        pw.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_EVENT_TYPE")); pw.print(EventDecoder.getEventType(mel));
        pw.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_CATEGORY")); pw.print(EventDecoder.getEventCategory(mel));
        pw.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_PRIORITY")); pw.print(EventDecoder.getEventPriority(mel));

        pw.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_DESCRIPTION")); pw.print(EventDecoder.getDescription(mel));
        pw.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_ASC_ASCQ")); pw.print(EventDecoder.getAscAscq(mel));
        pw.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_COMP_TYPE")); pw.print(EventDecoder.getComponentType(mel));
        pw.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_COMP_LOCATION")); pw.print(EventDecoder.getComponentLocation(mel));
        pw.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_CONTROLLER")); pw.print(EventDecoder.getEventSourceController(mel));
        pw.print(m_NewLine + m_NewLine + Resource.getString("EV_DETAIL_HEADER_RAW_DATA") + m_NewLine); pw.println(EventDecoder.getRawData(mel));

        pw.println();
        pw.println();
    }

    public static String[] getHeader() {
        String [] headers = new String[NUMBER_OF_COLUMNS];

        headers[0] = Resource.getString("EV_DETAIL_HEADER_DATE_TIME");
        headers[1] = Resource.getString("EV_DETAIL_HEADER_SEQ_NUM");
        headers[2] = Resource.getString("EV_DETAIL_HEADER_EVENT_TYPE");
        headers[3] = Resource.getString("EV_DETAIL_HEADER_CATEGORY");
        headers[4] = Resource.getString("EV_DETAIL_HEADER_PRIORITY");
        headers[5] = Resource.getString("EV_DETAIL_HEADER_DESCRIPTION");
        headers[6] = Resource.getString("EV_DETAIL_HEADER_ASC_ASCQ");
        headers[7] = Resource.getString("EV_DETAIL_HEADER_COMP_TYPE");
        headers[8] = Resource.getString("EV_DETAIL_HEADER_COMP_LOCATION");
        headers[9] = Resource.getString("EV_DETAIL_HEADER_CONTROLLER");
        headers[10] = Resource.getString("EV_DETAIL_HEADER_RAW_DATA");

        return headers;
    }

    public static String[] gatherEventData(MelEntry mel) {
        String [] data = new String[NUMBER_OF_COLUMNS];

        data[0] = getDate(mel).toString();
        data[1] = getSequenceNumber(mel);
        data[2] = getEventType(mel);
        data[3] = getEventCategory(mel);
        data[4] = getEventPriority(mel);
        data[5] = getDescription(mel);
        data[6] = getAscAscq(mel);
        data[7] = getComponentType(mel);
        data[8] = getComponentLocation(mel);
        data[9] = getEventSourceController(mel);
        data[10] = EventUtil.getRawDataCommaDelimit( mel, 0 );

        return data;
    }
}
