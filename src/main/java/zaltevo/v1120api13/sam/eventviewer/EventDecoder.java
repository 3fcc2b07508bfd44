package zaltevo.v1120api13.sam.eventviewer;

import zaltevo.v1120api13.symbol.MelEntry;
import zaltevo.v1120api13.symbol.TraySlot;

import java.io.PrintWriter;

/**
 *
 * This class contains the methods to translate events in MelEntry form to
 * a human readable form.
 */

public class EventDecoder
{
    // The default number of columns in a log file for each entry.
    private static final int NUMBER_OF_COLUMNS = 11;


    static final String m_NewLine = System.getProperty ("line.separator") ;
    private static final int MILLISECOND_MULTIPLIER = 1000;
    
    /**
     * This method will determine the column number to be decoded (col) and
     * return the corresponding field from the MelEntry.  This allows you
     * use getColumnObject for all fields required from the EventDecoder without
     * having to keep track of the object types.
     * @param event  The MelEntry to be decoded.
     * @param col The column index of the MelEntry to be decoded.
     * @return The Object of the field to be decoded.
     */
    public Object getColumnObject (MelEntry event, int col)
    {
        Object returnObject = null;

        switch (col) {
        case 0: {
            EventDate date = getDate(event);
            returnObject = date;
            break;
        }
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
     * Decode the time and date from the argument entry.
     * @param event The MEL entry to decode.
     * @return An EventDate giving the date and time.
     */
    public static EventDate getDate (MelEntry event)
    {
        EventDate date = new EventDate();

        long timeStamp = 0;
        timeStamp = event.getTimeStamp();

        // The time stamp is in seconds
        date.setTime(timeStamp * MILLISECOND_MULTIPLIER);
        return date;
    }


    /**
     * Get description of event priority.
     * @param event The MelEntry to get the priority from.
     * @return The priority in Strings
     */
    public static String getEventPriority(MelEntry event)
    {
        return EventUtil.getEventPriority(event);
    }


    /**
     * This method takes the component type field of an entry and decodes it.
     * @param   event The MelEntry to get the component type from.
     * @return  The decoded component type field.
     */
    public static String getComponentType(MelEntry event)
    {
        return EventUtil.getComponentType(event);
    }


    /**
     * Get the short description given for this component.
     * @param event The MelEntry to get the description from.
     * @return The Description of this event
     */
    public static String getDescription(MelEntry event)
    {
        return EventUtil.getDescription(event);
    }


    /**
     * This method converts the event code of the entry to the associated text.
     * @param event The MelEntry to get the total description from.
     * @return The total description of the event code.
     */
    public static String getTotalDescription(MelEntry  event)
    {
        return EventUtil.getTotalDescription(event);
    }


    /**
     * Get the US-ASCII description of this entry.
     * @param event The MelEntry to get the ASCII description from.
     * @return The US-ASCII description of the entry.
     */
    public static String getUSASCIIDescription(MelEntry event)
    {
        return EventUtil.getUSASCIIDescription(event);
    }

    /**
     * Get the ASC/ASCQ field of this entry
     * @param event The MelEntry to get the data from.
     * @return The decoded ASC/ASCQ field.
     */
    public static String getAscAscq(MelEntry event)
    {
        return EventUtil.getAscAscq(event);
    }


    /**
     * @param event the MelEntry to decode.
     * @return Creates a string showing the Sense Data dumped
     * from the event packet.
     */
    public static String getRawData(MelEntry event)
    {
        return EventUtil.getRawData(event);
    }


    /**
     * This method gathers the component Location from the entry.
     * @param event the MelEntry to decode.
     * @return The String for displaying the component location to the GUI.
     */
    public static String getComponentLocation(MelEntry event)
    {
        return EventUtil.getComponentLocation(event);
    }


    /**
     * This method takes the traySlot data and returns the slots of trays associated with them
     * in the numbering scheme for the GUI.
     * @param traySlot the tray slot data to decode.
     * @return A string indicating the slots that have a tray.
     */
    public static String decodeTraySlot (TraySlot traySlot)
    {
        return EventUtil.decodeTraySlot(traySlot);
    }


    public static String decodeTray(int tray)
    {
        return EventUtil.decodeTray(tray);
    }


    /**
     * Get the sequence number of this entry.
     * @param event The MelEntry to get the sequence number from.
     * @return The sequence number of this entry.
     */
    public static String getSequenceNumber(MelEntry event)
    {
        return EventUtil.getSequenceNumber(event);
    }


    /**
     * Get the event type of this entry.
     * @param event The MelEntry to get the event type from.
     * @return The string list of the event type
     */
    public static String getEventType(MelEntry event)
    {
        return EventUtil.getEventType(event);
    }

    /**
     * Get the category of this entry.
     * @param event The MelEntry to get the category from.
     * @return The category string (for example, communications) of the entry.
     */
    public static String getEventCategory(MelEntry event)
    {
        return EventUtil.getEventCategory(event);
    }



    /**
     * Get the event source of this entry.
     * @param event The MelEntry to get the source controller from.
     * @return The string of the controller event source.
     */
    public static String getEventSourceController(MelEntry event)
    {
        return EventUtil.getEventSourceController(event);
    }
    
    
    /**
     * Get the default visibility flag for this entry.
     * @param entry The MelEntry to get the visibility from.
     * @return The default visibility.
     */
    public static String getDefaultVisibility (MelEntry entry)
    {
        return EventUtil.getDefaultVisibility(entry);
    }
    
    
    /**
     * Get the default needs attention flag for this entry.
     * @param entry The MelEntry to get the needs attention from.
     * @return The default needs attention.
     */
    public static String getDefaultNeedsAttention (MelEntry entry)
    {
        return EventUtil.getDefaultNeedsAttention (entry);
    }
    
    
    /**
     * Get the default send alert flag for this entry.
     * @param entry The MelEntry to get the send alert from.
     * @return The default send alert.
     */
    public static String getDefaultSendAlert (MelEntry entry)
    {
        return EventUtil.getDefaultSendAlert (entry);
    }
    
    
    /**
     * Get the OEM needs attention flag for this entry.
     * @param entry The MelEntry to get the needs attention from.
     * @return The OEM needs attention.
     */
    public static String getOemNeedsAttention(MelEntry entry)
    {
        return EventUtil.getOemNeedsAttention(entry);
    }

    
    /**
     * Get the OEM visibility flag for this entry.
     * @param entry The MelEntry to get the visibility from.
     * @return The OEM visibility.
     */
    public static String getOemVisibility(MelEntry entry)
    {
        return EventUtil.getOemVisibility(entry);
    }

    

    /**
     * This method prints a formated log entry to the given print writer.
     * @param event The MEL log entry to print.
     * @param ps the PrintWriter to use.
     */
    public static void print (MelEntry event, PrintWriter ps)
    {
        EventDate date = getDate(event);
        ps.print(Resource.getString("EV_DETAIL_HEADER_DATE_TIME"));
        ps.print(date);

        ps.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_SEQ_NUM"));
        ps.print(getSequenceNumber(event));

        ps.print(m_NewLine + Resource.getString(
                                    "EV_DETAIL_HEADER_EVENT_TYPE"));
        ps.print(getEventType(event));

        ps.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_CATEGORY"));
        ps.print(getEventCategory(event));


        ps.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_PRIORITY"));
        ps.print(getEventPriority(event));

        ps.print(m_NewLine + Resource.getString(
                                "EV_DETAIL_HEADER_NEEDS_ATTENTION"));
        ps.print(getDefaultNeedsAttention(event));

        ps.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_SEND_ALERT"));
        ps.print(getDefaultSendAlert(event));

        ps.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_VISIBILITY"));
        ps.print(getDefaultVisibility(event));

        ps.print(m_NewLine + Resource.getString(
                                    "EV_DETAIL_HEADER_DESCRIPTION"));
        ps.print(getDescription(event));

        ps.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_ASC_ASCQ"));
        ps.print(getAscAscq(event));

        ps.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_COMP_TYPE"));
        ps.print(getComponentType(event));

        ps.print(m_NewLine + Resource.getString(
                                    "EV_DETAIL_HEADER_COMP_LOCATION"));
        ps.print(getComponentLocation(event));

        ps.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_CONTROLLER"));
        ps.print(getEventSourceController(event));

        ps.print(m_NewLine + m_NewLine +
                            Resource.getString("EV_DETAIL_HEADER_RAW_DATA")
                            + m_NewLine);
        ps.println(getRawData(event));

        ps.println();
        ps.println();
    }
    
    
    /**
     * Create a String Array for the title headers for the GUI table.  This method should
     * be used in conjunction with {@link #gatherEventData}.
     * @return An Array of NUMBER_OF_COLUMNS strings to be used for the headers. These string are
     * pulled from the resource bundles.
     */
    public static String[] getHeader ()
    {
        String[] headerString = new String[NUMBER_OF_COLUMNS];
        
        /* Order of columns must match order of entries in gatherEventData. */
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
     * Given an MEL Entry, break it into its parts. Create a String Array consisting
     * of the contents of using Strings obtained from this entry.  This method
     * is intended to be used with {@link #getHeader} header method.
     * @param event The MelEntry to use.
     * @return A String Array containing the date/time, sequence number, event type,
     * category, priority, description, ASC/ASCQ, component type, component location,
     * controller and sense data from the MEL Entry, in the order of {@link #getHeader}.
     */
    public static String[] gatherEventData (MelEntry event)
    {
        String[] reportLine = new String[NUMBER_OF_COLUMNS];
        EventDate date = getDate(event);

        /* Order of columns must match the order of headers in getHeader */
        reportLine[0] = date.toString();        // Date/Time
        reportLine[1] = getSequenceNumber(event);     //Seq#
        reportLine[2] = getEventType(event);    //Event Type
        reportLine[3] = getEventCategory(event);  //Category
        reportLine[4] = getEventPriority(event);      //Priority
        reportLine[5] = getDescription(event);  //Description
        reportLine[6] = getAscAscq(event);  //ASC/ASCQ
        reportLine[7] = getComponentType(event);    //Component Type
        reportLine[8] = getComponentLocation(event);    //Component Location
        reportLine[9] = getEventSourceController(event);    //Controller
        /* Sense Data */
        reportLine[10] = EventUtil.getRawDataCommaDelimit(event, 0);
        return reportLine;
    }

    
}
