package zaltevo.v1125api15.sam.eventviewer;

import zaltevo.v1125api15.symbol.MelEntry;
import zaltevo.v1125api15.symbol.TraySlot;

import java.io.PrintWriter;

/**
 * Decode the provided data
 */

public class EventDecoder {
   
    /**
     * REQUIREMENT: This is the multiplier used to convert between
     *              millis & seconds.
     */
    private static final int MILLISECOND_MULTIPLIER = 1000;
    
    /** 
     * REQUIREMENT:  This is the number of columns available for a MelEntry
     */
    private static final int NUMBER_OF_COLUMNS = 11;
    
    /**
     * REQUIREMENT: System specific new line value
     */
    final static String m_NewLine = System.getProperty("line.separator");
    
    /**
     * REQUIREMENT:  This is for displaying the columns in the Event Viewer.
     * 
     * @param event - a MelEntry
     * @param col   - the column number from the Event Table
     * @return      - an Object containing the actual data that was at row, col
     * 
     */
    public Object getColumnObject(MelEntry event, int col) {
        Object returnObject;
        
        // Provide the object based on column number
        switch (col) {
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
                break;
        }
        return returnObject;
    }    

    /**
     * Translate the timestamp for the specified event to a date format
     * that humans can understand.
     * 
     * @param event - a MelEntry
     * @return - the date built from the event timestamp (seconds)
     */
    public static EventDate getDate(MelEntry event) {
        EventDate date = new EventDate();
        long timeStamp = 0;
        
        timeStamp = event.getTimeStamp();   
        date.setTime(timeStamp * MILLISECOND_MULTIPLIER);                               
        return date;
    }
    
    /**
     * This returns the event priority that associated with the MEL event
     * 
     * @param event - a MelEntry
     * @return - the assigned priority for the event.
     */
    public static String getEventPriority(MelEntry event) {
        return EventUtil.getEventPriority(event);
    }
    
    /**
     * This returns the component type that initiated the MEL event
     * 
     * @param event - a MelEntry
     * @return - the value for the component type.
     */
    public static String getComponentType(MelEntry event) {
        return EventUtil.getComponentType(event);
    }
    
    /**
     * This returns the description that describes the MEL event
     * 
     * @param event - a MelEntry
     * @return - the description for the event.
     */
    public static String getDescription(MelEntry event) {
        return EventUtil.getDescription(event);
    }
    
    /**
     * This returns the full description that describes the MEL event
     * 
     * @param event - a MelEntry
     * @return - the full description for the event.
     */
    public static String getTotalDescription(MelEntry event) {
        return EventUtil.getTotalDescription(event);        
    }
    
    /**
     * This returns the ASCII Description that describes the MEL event for US.ASCII
     * 
     * @param event - a MelEntry
     * @return - the US.ASCII Description for the event
     */    
    public static String getUSASCIIDescription(MelEntry event) {
        return EventUtil.getUSASCIIDescription(event);
    }
    
    /**
     * This returns the ASC Code:ASCQ Code that describes the MEL event
     * 
     * @param event - a MelEntry
     * @return - the ASC Code:ASCQ Code for the event.
     */    
    public static String getAscAscq(MelEntry event) {
        return EventUtil.getAscAscq(event);
    }

    /**
     * This returns the raw data that describes the MEL event
     * 
     * @param event - a MelEntry
     * @return - the raw data for the event.
     */
    public static String getRawData(MelEntry event) {
        return EventUtil.getRawData(event);
    }
        
    /**    
     * This returns the component location that initiated the MEL event
     * 
     * @param event - a MelEntry
     * @return - the value for the component location.
     */
    public static String getComponentLocation(MelEntry event) {
        return EventUtil.getComponentLocation(event);
    }
    
    /**
     * This returns the tray and slot number as a string.
     * 
     * @param traySlot - traySlot object containing tray and slot
     * @return - the tray and slot as a string
     */
    public static String decodeTraySlot(TraySlot traySlot) {
        return EventUtil.decodeTraySlot(traySlot);
    }
    
    /**
     * This returns the tray number as a string.
     * 
     * @param tray - tray
     * @return - tray # as a string
     */
    public static String decodeTray(int tray) {
        return EventUtil.decodeTray(tray);
    }
    
    /**
     * This returns the sequence number
     * 
     * @param event - a MelEntry
     * @return - the event sequence number
     */
    public static String getSequenceNumber(MelEntry event) {
        return EventUtil.getSequenceNumber(event);
    }
    
    /**
     * This returns the type of event (unique per event type)
     * 
     * @param event - a MelEntry
     * @return - the type of event
     */
    public static String getEventType(MelEntry event) {
        return EventUtil.getEventType(event);
    }
    
    /**
     * This returns the category that the event belongs to
     * 
     * @param event - a MelEntry
     * @return - the category that the event belongs to
     */
    public static String getEventCategory(MelEntry event) {
        return EventUtil.getEventCategory(event);
    }

    /**
     * This returns the source controller that the event originated from
     * 
     * @param event - a MelEntry
     * @return - the source controller that the event originated from
     */
    public static String getEventSourceController(MelEntry event) {
        return EventUtil.getEventSourceController(event);
    }
    
    /**
     * This returns the visibility level for this event
     * 
     * @param entry - a MelEntry
     * @return - the visibility level
     */
    public static String getDefaultVisibility(MelEntry entry) {
        return EventUtil.getDefaultVisibility(entry);
    }
    
    /**
     * This returns the needs attention level for this event
     * 
     * @param entry - a MelEntry
     * @return - the needs attention level
     */
    public static String getDefaultNeedsAttention(MelEntry entry) {
        return EventUtil.getDefaultNeedsAttention(entry);
    }
    
    /**
     * This returns the send alert level for this event
     * 
     * @param entry - a MelEntry
     * @return - the send alert level
     */
    public static String getDefaultSendAlert(MelEntry entry) {
        return EventUtil.getDefaultSendAlert(entry);
    }
   
    
    /**
     * This returns the OEM Needs Attention level for this event
     * 
     * @param entry - a MelEntry
     * @return - the needs attention level
     */
    public static String getOemNeedsAttention(MelEntry entry) {
        return EventUtil.getOemNeedsAttention(entry);
    }
    
    /**
     * This returns the OEM visibility level for this event
     * 
     * @param entry - a MelEntry
     * @return - the visibility level
     */
    public static String getOemVisibility(MelEntry entry) {
        return EventUtil.getOemVisibility(entry);
    }
    
    /**
     * This prints the Event that was passed in
     * 
     * @param event - a MelEntry
     * @param ps - print writer
     * 
     */
    public static void print(MelEntry event, PrintWriter ps) {
        EventDate date = getDate(event);
        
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
        ps.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_NEEDS_ATTENTION")); 
        ps.print(getDefaultNeedsAttention(event)); 
        ps.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_SEND_ALERT")); 
        ps.print(getDefaultSendAlert(event)); 
        ps.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_VISIBILITY")); 
        ps.print(getDefaultVisibility(event)); 
        
        ps.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_DESCRIPTION")); 
        ps.print(getDescription(event));    
        ps.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_ASC_ASCQ"));
        ps.print(getAscAscq(event));
        
        ps.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_COMP_TYPE")); 
        ps.print(getComponentType(event));    
        ps.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_COMP_LOCATION")); 
        ps.print(getComponentLocation(event));
        
        ps.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_CONTROLLER")); 
        ps.print(getEventSourceController(event));
        
        ps.print(m_NewLine + m_NewLine + Resource.getString("EV_DETAIL_HEADER_RAW_DATA") 
                + m_NewLine); 
        ps.println(getRawData(event));    
        ps.println();
        ps.println();
    }
    
    /** 
     * This returns the header text for comma delimited output or printout for the Table view.
     * 
     * @return  String array of header titles
     */
    public static String[] getHeader() {
        String [] headerString = new String[NUMBER_OF_COLUMNS];
        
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
     * Gather all of the event data and place it into an array of
     * column values, with the raw data comma delimited.
     * 
     * @param event - a MelEntry
     * @return String array containing all of the data for the event
     */
    public static String [] gatherEventData(MelEntry event) {
        String [] reportLine = new String[NUMBER_OF_COLUMNS];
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
