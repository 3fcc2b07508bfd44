/*
 * Turns a MelEntry event record into readable text for the event viewer. Most field values come
 * from EventUtil and labels come from Resource; the date is built here by converting the entry's
 * seconds time stamp into milliseconds inside an EventDate. getColumnObject serves a five-column
 * table, and print writes a labelled multi-line detail block to a PrintWriter. getHeader and
 * gatherEventData produce matching eleven-element arrays for a report, where index i of the header
 * labels index i of every row. The class keeps no per-instance state, so every method can be
 * called in any order.
 */
package zaltevo.v1153api1.sam.eventviewer;

import zaltevo.v1153api1.symbol.MelEntry;
import zaltevo.v1153api1.symbol.TraySlot;

import java.io.PrintWriter;
import java.util.TimeZone;

/**
 * This class handles the decoding of MEL/event strings into readable text
 */

public class EventDecoder
{
    /**
     * Seconds-to-milliseconds factor used by getDate.
     */
    private static final int MILLISECOND_MULTIPLIER=1000;
    /**
     * Length of both the header array and the report row; getHeader and gatherEventData each fill
     * indexes 0 through 10, so adding or removing a column means changing this count and both
     * methods together.
     */
    private static final int NUMBER_OF_COLUMNS=11;

    /**
     * Platform line separator, read once at class load; print puts it before each label after the
     * first, so the detail text uses the host system's line endings.
     */
    static final String m_NewLine = System.getProperty("line.separator");

    // Returns the value shown in the given column of the event table.
    public Object getColumnObject(MelEntry event, int col)
    {
        Object returnObject;
        // Column 0 yields an EventDate object rather than a string, so a table renderer can treat
        // it as a date, while columns 1 to 4 yield text; any other index, negative ones included,
        // returns the localized invalid-column message instead of throwing.
        switch(col)
        {
            case 0:
                // No time zone is passed here, so zone handling is left to EventDate.
                EventDate date = getDate(event,null);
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
                returnObject = Resource.getString ("EV_ERROR_INVALID_COL_NUM");
                break;
        }

        return returnObject;
    }

    /*------------------------------------------------------------------------------
    Method getDate
    ------------------------------------------------------------------------------*/
    public static EventDate getDate (MelEntry event, TimeZone timeZone)
    {
        EventDate date = new EventDate (timeZone);
        long timeStamp = 0;
        // The event time stamp is in seconds; the date needs milliseconds.
        timeStamp = (event.getTimeStamp());
        // timeStamp is a long, so the multiply runs in 64-bit arithmetic: for example 1,700
        // seconds becomes 1,700,000 ms, and large stamps do not wrap as they could in int
        // arithmetic.
        date.setTime (timeStamp * MILLISECOND_MULTIPLIER);
        return date;
    }

    public static String getEventPriority (MelEntry event)
    {
        return EventUtil.getEventPriority (event);
    }

    public static String getComponentType (MelEntry event)
    {
        return EventUtil.getComponentType (event);
    }

    public static String getDescription (MelEntry event)
    {
        return EventUtil.getDescription (event);
    }

    public static String getTotalDescription (MelEntry event)
    {
        return EventUtil.getTotalDescription (event);
    }

    public static String getUSASCIIDescription (MelEntry event)
    {
        return EventUtil.getUSASCIIDescription (event);
    }

    public static String getAscAscq (MelEntry event)
    {
        return EventUtil.getAscAscq (event);
    }

    public static String getRawData (MelEntry event)
    {
        return EventUtil.getRawData (event);
    }

    public static String getComponentLocation (MelEntry event)
    {
        return EventUtil.getComponentLocation (event);
    }

    public static String decodeTraySlot (TraySlot traySlot)
    {
        return EventUtil.decodeTraySlot(traySlot);
    }

    public static String decodeTray (int tray)
    {
        return EventUtil.decodeTray(tray);
    }

    public static String getSequenceNumber (MelEntry event)
    {
        return EventUtil.getSequenceNumber (event);
    }

    public static String getEventType (MelEntry event)
    {
        return EventUtil.getEventType (event);
    }

    public static String getEventCategory (MelEntry event)
    {
        return EventUtil.getEventCategory (event);
    }

    public static String getEventSourceController (MelEntry event)
    {
        return EventUtil.getEventSourceController (event);
    }

    public static String getDefaultVisibility (MelEntry entry)
    {
        return EventUtil.getDefaultVisibility (entry);
    }

    public static String getDefaultNeedsAttention (MelEntry entry)
    {
        return EventUtil.getDefaultNeedsAttention (entry);
    }

    public static String getDefaultSendAlert (MelEntry entry)
    {
        return EventUtil.getDefaultSendAlert (entry);
    }

    /* Method getOemNeedsAttention
     ------------------------------------------------------------------------------*/
    public static String getOemNeedsAttention (MelEntry entry)
    {
        return EventUtil.getOemNeedsAttention (entry);
    }

    public static String getOemVisibility (MelEntry entry)
    {
        return EventUtil.getOemVisibility (entry);
    }

    public static void print (MelEntry event, PrintWriter ps, TimeZone timeZone)
    {
        // Fields are written in a fixed order, and each label after the first is preceded by a
        // line separator so a label and its value share one line. Unlike the report arrays, this
        // block also includes needs-attention, send-alert and visibility, and it uses the default
        // values rather than the OEM ones.
        EventDate date = getDate (event, timeZone);
        ps.print (Resource.getString ("EV_DETAIL_HEADER_DATE_TIME"));
        ps.print (date);
        ps.print (m_NewLine + Resource.getString ("EV_DETAIL_HEADER_SEQ_NUM"));
        ps.print (getSequenceNumber (event));
        ps.print (m_NewLine + Resource.getString ("EV_DETAIL_HEADER_EVENT_TYPE"));
        ps.print (getEventType (event));
        ps.print (m_NewLine + Resource.getString ("EV_DETAIL_HEADER_CATEGORY"));
        ps.print (getEventCategory (event));
        ps.print (m_NewLine + Resource.getString ("EV_DETAIL_HEADER_PRIORITY"));
        ps.print (getEventPriority (event));
        ps.print (m_NewLine + Resource.getString ("EV_DETAIL_HEADER_NEEDS_ATTENTION"));
        ps.print (getDefaultNeedsAttention (event));
        ps.print (m_NewLine + Resource.getString ("EV_DETAIL_HEADER_SEND_ALERT"));
        ps.print (getDefaultSendAlert (event));
        ps.print (m_NewLine + Resource.getString ("EV_DETAIL_HEADER_VISIBILITY"));
        ps.print (getDefaultVisibility (event));
        ps.print (m_NewLine + Resource.getString ("EV_DETAIL_HEADER_DESCRIPTION"));
        ps.print (getDescription (event));
        ps.print (m_NewLine + Resource.getString ("EV_DETAIL_HEADER_ASC_ASCQ"));
        ps.print (getAscAscq (event));
        ps.print (m_NewLine + Resource.getString ("EV_DETAIL_HEADER_COMP_TYPE"));
        ps.print (getComponentType (event));
        ps.print (m_NewLine + Resource.getString ("EV_DETAIL_HEADER_COMP_LOCATION"));
        ps.print (getComponentLocation (event));
        ps.print (m_NewLine + Resource.getString ("EV_DETAIL_HEADER_CONTROLLER"));
        ps.print (getEventSourceController (event));

        // Raw data gets a blank line and its own header line, then its value on the next line; the
        // two trailing println calls leave blank lines so consecutive events printed to the same
        // writer stay visually separated.
        ps.print (m_NewLine + m_NewLine + Resource.getString ("EV_DETAIL_HEADER_RAW_DATA") + m_NewLine);
        ps.println (getRawData (event));
        
        ps.println ();
        ps.println ();
    }

    public static String[] getHeader () {
        // Label order must stay in step with the index order used in gatherEventData.
        String[] headerString = new String[NUMBER_OF_COLUMNS] ;
        headerString[0] = Resource.getString ("EV_DETAIL_HEADER_DATE_TIME");
        headerString[1] = Resource.getString ("EV_DETAIL_HEADER_SEQ_NUM");
        headerString[2] = Resource.getString ("EV_DETAIL_HEADER_EVENT_TYPE");
        headerString[3] = Resource.getString ("EV_DETAIL_HEADER_CATEGORY");
        headerString[4] = Resource.getString ("EV_DETAIL_HEADER_PRIORITY");
        headerString[5] = Resource.getString ("EV_DETAIL_HEADER_DESCRIPTION");
        headerString[6] = Resource.getString ("EV_DETAIL_HEADER_ASC_ASCQ");
        headerString[7] = Resource.getString ("EV_DETAIL_HEADER_COMP_TYPE");
        headerString[8] = Resource.getString ("EV_DETAIL_HEADER_COMP_LOCATION");
        headerString[9] = Resource.getString ("EV_DETAIL_HEADER_CONTROLLER");
        headerString[10] = Resource.getString ("EV_DETAIL_HEADER_RAW_DATA");
        return headerString;
    }
    public static String[] gatherEventData (MelEntry event, TimeZone timeZone)
    {        
        String[] reportLine = new String[NUMBER_OF_COLUMNS] ;
        EventDate date = getDate (event, timeZone);
        // The date is rendered through EventDate's toString, the same text print writes for it.
        reportLine[0] = date.toString();
        reportLine[1] = getSequenceNumber (event);
        reportLine[2] = getEventType (event);
        reportLine[3] = getEventCategory (event);
        reportLine[4] = getEventPriority (event);
        reportLine[5] = getDescription (event);
        reportLine[6] = getAscAscq (event);
        reportLine[7] = getComponentType (event);
        reportLine[8] = getComponentLocation (event);
        reportLine[9] = getEventSourceController (event);
        // Raw data uses EventUtil's comma-delimited form with argument 0 instead of getRawData, so
        // the report cell differs from the raw data text that print writes.
        reportLine[10] = EventUtil.getRawDataCommaDelimit (event, 0);
        return reportLine;
    }
}
