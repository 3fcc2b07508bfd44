package zaltevo.v0912api01.sam.eventviewer;

import zaltevo.v0912api01.sam.util.EventResource;
import zaltevo.v0912api01.sam.util.EventUtil;
import zaltevo.v0912api01.symbol.MelEntry;
import zaltevo.v0912api01.symbol.TraySlot;

import java.io.PrintWriter;

/**
 * This class contains methods for extracting and formatting the various fields
 * of an MelEntry.
 */
public class EventDecoder 
{
    /** Converts the entry's time stamp in seconds to milliseconds. Needed to compute Java Date. */
    private static final int MILLISECOND_MULTIPLIER = 1000;
    /** A new Line for this operating system. */
    static final String m_NewLine = System.getProperty("line.separator");
 
    /**
     * Uses the col number of the column to determine which method to use on
     * the Event.  Calling getColumnObject with 0 as parameter is like calling
     * getDate with the event passed in.
     * @param entry A MelEntry record
     * @param columnNumber The column number
     * @return Returns the object representing the MelEntry records column number
     */
    public Object getColumnObject (MelEntry entry, int columnNumber)
    {
        Object obj;
        switch (columnNumber) 
        {
           case 0:
                obj = getDate (entry);
                break;
           case 1:
                obj = getEventPriority (entry);
                break;
           case 2:
                obj = getComponentType (entry);
                break;
           case 3:
                obj = getComponentLocation (entry);
                break;
           case 4:
                obj = getDescription (entry);
                break;
            default:
                obj = EventResource.getString ("EV_ERROR_INVALID_COL_NUM");
        }
        return obj;
    }
    /**
     * Extracts the date/time from the MelEntry record.
     * @param entry The MelEntry record
     * @return an EventDate object that contains properly formatted date/time
     */
    public static EventDate getDate (MelEntry entry)
    {
        EventDate date = new EventDate ();
        date.setTime (((long)entry.getTimeStamp()) * MILLISECOND_MULTIPLIER);
        return date;
    }

    /**
     * Extracts the severity/event priority code and interprets it as a string. Severity and EEvent Priority are synonymous
     * @param entry The MelEntry record
     * @return a string that indicates the sevirity/event priority code
     */
    public static String getEventPriority (MelEntry entry)
    {
        return EventUtil.getEventPriority (entry);
    }

    /**
     * Determines what internal component best describes this event.
     * @param entry The MelEntry record
     * @return a string that indicates the internal component
     */
    public static String getComponentType (MelEntry entry)
    {
        return EventUtil.getComponentType( entry);
    }

    /**
     * Extracts the event description from an MelEntry record
     * @param entry The MelEntry record
     * @return the event description
     */
    public static String getDescription (MelEntry entry)
    {
         return EventUtil.getDescription( entry);
    }

    /**
     * Returns a description that best describes this event.
     * @param entry The MelEntry record
     * @return the event description
     */
    public static String getTotalDescription( MelEntry entry )
    {
        return EventUtil.getTotalDescription( entry);
    }

    /**
     * Returns the event description as a US-ASCII String.
     * @param entry The MelEntry record
     * @return an String.
     */
    public static String getUSASCIIDescription( MelEntry entry) 
    {
        return EventUtil.getUSASCIIDescription( entry);
    }

    /**
     * Creates a string object representing either the ASC/ASCQ value or the SenseKey value
     * @param entry The MelEntry record
     * @return A string that represents either the ASC/ASCQ value or the SenseKey value
     */
    public static String getAscAscq (MelEntry entry) 
    {
         return EventUtil.getAscAscq( entry);
    }

    /**
     * Creates a string representing the rawData member.
     * @param entry The MelEntry record
     * @return The raw data according to the MelEntry.EventCategory
     */
    public static String getRawData (MelEntry entry)
    {
         return EventUtil.getRawData( entry);
    }

    /**
     * @param entry The MelEntry record
     * @return a string representing the human-readable component location reported with the event
     */
     public static String getComponentLocation (MelEntry entry)
    {
        return EventUtil.getComponentLocation (entry);
    }

    /**
     * Turns a TraySlot record into user friendly string.
     * @param traySlot The TraySlot record contain a tray number and slot number.
     * @return A string representing a tray/slot combination.
     */
     public static String decodeTraySlot( TraySlot traySlot)
    {
        return EventUtil.decodeTraySlot( traySlot);
    }
   
    /**
     * Returns a string which is representation of the tray portion of the tray/slot value
     * @param tray The tray number
     * @return The tray number in string format
     */
     public static String decodeTray( int tray)
    {
        return EventUtil.decodeTray( tray);
    }

    /**
     * Returns the sequence number of the event as a String.
     * @param entry The MelEntry record
     * @return A string representing the sequence number.
     */
    public static String getSequenceNumber (MelEntry entry) 
    {
        return EventUtil.getSequenceNumber (entry);
    }

    /**
     * Returns a string representation of an eventType value
     * @param entry The MelEntry record
     * @return the string representing the eventType value
     */
    public static String getEventType ( MelEntry entry)
    {
        return EventUtil.getEventType (entry);
    }

    /**
     * Returns the string which represents the event category.
     * @param entry The MelEntry record
     * @return The string which represents the event category.
     */
    public static String getEventCategory (MelEntry entry)
    {
        return EventUtil.getEventCategory (entry);
    }

    /**
     * Returns the value of the event source controller member.
     * @param entry A melEntry record
     * @return Returns the value of the event source controller member
     */
    public static String getEventSourceController( MelEntry entry)
    {
        return EventUtil.getEventSourceController( entry);
    }

    /**
     * This is a general routine to just get event details from object to output device.
     * @param entry A melEntry record
     * @param out The printwriter.
     */
    public static void print( MelEntry entry, PrintWriter out) 
    {
        EventDate date = getDate( entry);
        out.print( EventResource.getString( "EV_DETAIL_HEADER_DATE_TIME")); out.print( date);
        out.print( m_NewLine + EventResource.getString( "EV_DETAIL_HEADER_SEQ_NUM")); out.print( getSequenceNumber( entry));
        out.print( m_NewLine + EventResource.getString( "EV_DETAIL_HEADER_EVENT_TYPE")); out.print( getEventType( entry));
        out.print( m_NewLine + EventResource.getString( "EV_DETAIL_HEADER_CATEGORY")); out.print( getEventCategory( entry));
        out.print( m_NewLine + EventResource.getString( "EV_DETAIL_HEADER_PRIORITY")); out.print( getEventPriority( entry));
        out.print( m_NewLine + EventResource.getString( "EV_DETAIL_HEADER_DESCRIPTION")); out.print( getDescription( entry));
        out.print( m_NewLine + EventResource.getString( "EV_DETAIL_HEADER_ASC_ASCQ")); out.print( getAscAscq( entry));
        out.print( m_NewLine + EventResource.getString( "EV_DETAIL_HEADER_COMP_TYPE")); out.print( getComponentType( entry));
        out.print( m_NewLine + EventResource.getString( "EV_DETAIL_HEADER_COMP_LOCATION")); out.print( getComponentLocation( entry));
        out.print( m_NewLine + EventResource.getString( "EV_DETAIL_HEADER_CONTROLLER")); out.print( getEventSourceController( entry));
        out.print( m_NewLine + m_NewLine + EventResource.getString( "EV_DETAIL_HEADER_RAW_DATA") + m_NewLine);
        out.println( getRawData( entry) );
        out.println();
        out.println();
    }

    /**
     * For Saving and Copying Events.  Formats header row of a comma delimited output.
     * @param out The PrintWriter
     */
    public static void print_header( PrintWriter out) 
    {
        out.print( EventResource.getString( "EV_DETAIL_HEADER_DATE_TIME"));
        out.print( EventResource.getString( "EV_COMMA_FIELD_DELIMITER") + EventResource.getString( "EV_DETAIL_HEADER_SEQ_NUM"));
        out.print( EventResource.getString( "EV_COMMA_FIELD_DELIMITER") + EventResource.getString( "EV_DETAIL_HEADER_EVENT_TYPE"));
        out.print( EventResource.getString( "EV_COMMA_FIELD_DELIMITER") + EventResource.getString( "EV_DETAIL_HEADER_CATEGORY"));
        out.print( EventResource.getString( "EV_COMMA_FIELD_DELIMITER") + EventResource.getString( "EV_DETAIL_HEADER_PRIORITY"));
        out.print( EventResource.getString( "EV_COMMA_FIELD_DELIMITER") + EventResource.getString( "EV_DETAIL_HEADER_DESCRIPTION"));
        out.print( EventResource.getString( "EV_COMMA_FIELD_DELIMITER") + EventResource.getString( "EV_DETAIL_HEADER_ASC_ASCQ"));
        out.print( EventResource.getString( "EV_COMMA_FIELD_DELIMITER") + EventResource.getString( "EV_DETAIL_HEADER_COMP_TYPE"));
        out.print( EventResource.getString( "EV_COMMA_FIELD_DELIMITER") + EventResource.getString( "EV_DETAIL_HEADER_COMP_LOCATION"));
        out.print( EventResource.getString( "EV_COMMA_FIELD_DELIMITER") + EventResource.getString( "EV_DETAIL_HEADER_CONTROLLER"));
        out.print( EventResource.getString( "EV_COMMA_FIELD_DELIMITER") + EventResource.getString( "EV_DETAIL_HEADER_RAW_DATA"));
        out.println();
    }

    /** Save the event as a comma delimited event.  For saving to a file ventual CSV file.
     * @param entry A melEntry record
     * @param out The PrintWriter
     */
    public static void PrintCommaDelimit( MelEntry entry, PrintWriter out) 
    {
        out.print( getDate( entry) );
        out.print( EventResource.getString( "EV_COMMA_FIELD_DELIMITER") + EventResource.getString( "EV_QUOTE") 
                                + getSequenceNumber( entry) + EventResource.getString( "EV_QUOTE") );
        out.print( EventResource.getString( "EV_COMMA_FIELD_DELIMITER") + EventResource.getString( "EV_QUOTE") 
                                + getEventType( entry)+ EventResource.getString( "EV_QUOTE") );
        out.print( EventResource.getString( "EV_COMMA_FIELD_DELIMITER") + EventResource.getString( "EV_QUOTE") 
                                + getEventCategory( entry)+ EventResource.getString( "EV_QUOTE") );
        out.print( EventResource.getString( "EV_COMMA_FIELD_DELIMITER") + getEventPriority( entry) );
        out.print( EventResource.getString( "EV_COMMA_FIELD_DELIMITER") + EventResource.getString( "EV_QUOTE") 
                                + getDescription( entry)+ EventResource.getString( "EV_QUOTE") );
        out.print( EventResource.getString( "EV_COMMA_FIELD_DELIMITER") + EventResource.getString( "EV_QUOTE") 
                                + getAscAscq( entry)+ EventResource.getString( "EV_QUOTE") );
        out.print( EventResource.getString( "EV_COMMA_FIELD_DELIMITER") + EventResource.getString( "EV_QUOTE") 
                                + getComponentType( entry)+ EventResource.getString( "EV_QUOTE") );
        out.print( EventResource.getString( "EV_COMMA_FIELD_DELIMITER") + EventResource.getString( "EV_QUOTE") 
                                + getComponentLocation( entry)+ EventResource.getString( "EV_QUOTE") );
        out.print( EventResource.getString( "EV_COMMA_FIELD_DELIMITER") + getEventSourceController( entry) );
        out.print( EventResource.getString( "EV_COMMA_FIELD_DELIMITER") + EventUtil.getRawDataCommaDelimit( entry, 0) );
        out.print( EventResource.getString( "EV_COMMA_FIELD_DELIMITER") );
        out.println();
    }

}
