package zaltevo.v1080api06.sam.eventviewer;

import zaltevo.v1080api06.symbol.MelEntry;
import zaltevo.v1080api06.symbol.TraySlot;

import java.io.PrintWriter;

/** This class controls how each of the columns are filled */
public class EventDecoder
{
	private static final int MILLISECOND_MULTIPLIER = 1000;
	private static final int NUMBER_OF_COLUMNS = 11;
	
    static final String m_NewLine = System.getProperty("line.separator");

    public Object getColumnObject( MelEntry entry, int columnNumber )
    {
        Object retval = null;
        switch (columnNumber) 
        {
            case 0: 
				retval = getDate(entry);
				break;
			case 1:
                retval = getEventPriority(entry);
				break;
            case 2: 
				retval = getComponentType(entry);
				break;
            case 3: 
				retval = getComponentLocation(entry);
				break;
            case 4: 
				retval = getDescription(entry);
				break;
            default:
                retval = Resource.getString("EV_ERROR_INVALID_COL_NUM");
                break;
        }
        return retval;
    }
    /**
     * @param entry  MelEntry
     * @return An Event Date containing the timestamp and a String
     * representation of that MelEntry.
     */
    public static EventDate getDate(MelEntry entry)
    {
		EventDate retval = new EventDate();
        long timeStamp = 0;

        // Multiply by 1000 because convert seconds to milliseconds
        timeStamp = (entry.getTimeStamp() * MILLISECOND_MULTIPLIER);
        retval.setTime(timeStamp);
        return retval;
    }

    /**
     * @return A String describing the Priority of the Event
     */
    public static String getEventPriority( MelEntry entry)
    {
        String retval = EventUtil.getEventPriority(entry);
        return retval;
    }

    /**
     * @return A String containing the Event Component Type.
     */
    public static String getComponentType( MelEntry entry )
    {
        String retval = EventUtil.getComponentType(entry);
        return retval;
    }

    /**
     * @return A String describing the Event
     */
    public static String getDescription( MelEntry entry )
    {
        String retval = EventUtil.getDescription(entry);
        return retval;
    }

    public static String getTotalDescription( MelEntry entry )
    {
        String retval = EventUtil.getTotalDescription(entry);
        return retval;
    }

    public static String getUSASCIIDescription( MelEntry entry )
    {
        String retval = EventUtil.getUSASCIIDescription(entry);
        return retval;
    }


    /**
     * @return A String describing the ASC/ASCQ of the Event
    */
    public static String getAscAscq( MelEntry entry )
    {
        String retval = EventUtil.getAscAscq(entry);
        return retval;
    }
     /**
	 * @return A String containing the Extended Raw Event data
	 */
	public static String getRawData(MelEntry entry)
	{
		String retval = EventUtil.getRawData(entry);
		return retval;
	}

    /**
     * @return A String containing the Event location on the Component
     */
    public static String getComponentLocation( MelEntry entry )
    {
        String retval = EventUtil.getComponentLocation(entry);
        return retval;
    }



    public static String decodeTraySlot(TraySlot traySlot)
    {
        String retval = EventUtil.decodeTraySlot(traySlot);
        return retval;
    }

    /**
    *  Converts an integer tray value into a string that can be understood.
    *
    *  @param tray an integer containing the tray
    * @return A string that can be understood by a person.
    */
    public static String decodeTray(int tray)
    {
        String retval = EventUtil.decodeTray(tray);
        return retval;
    }

    /**
     * @return A String describing the sequence number of the event
     */
    public static String getSequenceNumber(MelEntry entry)
    {
        String retval = EventUtil.getSequenceNumber(entry);
        return retval;
    }
    /**
     * @return A String describing the event type of the event
     */
	public static String getEventType(MelEntry entry)
    {
        String retval = EventUtil.getEventType(entry);
        return retval;
    }

    /**
     * @return A String describing the event category of the event
     */
    public static String getEventCategory(MelEntry entry)
    {
        String retval = EventUtil.getEventCategory(entry);
        return retval;
    }

    /**
     * @return A String describing the source controller of the event
     */
    public static String getEventSourceController(MelEntry entry)
    {
        String retval = EventUtil.getEventSourceController(entry);
        return retval;
    }

    /**
     * @return A String describing whether the event is visible by default
     */
    public static String getDefaultVisibility(MelEntry entry)
    {
        String retval = EventUtil.getDefaultVisibility(entry);
        return retval;
    }

    /**
     * @return A String describing whether the event needs attention by default
     */
    public static String getDefaultNeedsAttention(MelEntry entry)
    {
        String retval = EventUtil.getDefaultNeedsAttention(entry);
        return retval;
    }

    /**
     * @return A String describing whether the event triggers an alert by default
     */
    public static String getDefaultSendAlert(MelEntry entry)
    {
        String retval = EventUtil.getDefaultSendAlert(entry);
        return retval;
    }

    /**
     * @return A String describing whether the event currently needs attention
     */
    public static String getOemNeedsAttention(MelEntry entry)
    {
        String retval = EventUtil.getOemNeedsAttention(entry);
        return retval;
    }

    /**
     * @return A String describing whether the event is currently visible
     */
    public static String getOemVisibility(MelEntry entry)
    {
        String retval = EventUtil.getOemVisibility(entry);
        return retval;
    }

    public static void print (MelEntry entry, PrintWriter out)
	{
		EventDate ed = getDate(entry);

		out.print(Resource.getString("EV_DETAIL_HEADER_DATE_TIME"));
		out.print(ed);
		out.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_SEQ_NUM"));
        out.print(getSequenceNumber(entry));
        out.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_EVENT_TYPE"));
        out.print(getEventType(entry));
        out.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_CATEGORY"));
        out.print(getEventCategory(entry));
		out.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_PRIORITY"));
        out.print(getEventPriority(entry));
        out.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_NEEDS_ATTENTION"));
        out.print(getDefaultNeedsAttention(entry));
        out.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_SEND_ALERT"));
        out.print(getDefaultSendAlert(entry));
        out.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_VISIBILITY"));
        out.print(getDefaultVisibility(entry));
        out.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_DESCRIPTION"));
        out.print(getDescription(entry));
		out.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_ASC_ASCQ"));
        out.print(getAscAscq(entry));
        out.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_COMP_TYPE"));
		out.print(getComponentType(entry));
		out.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_COMP_LOCATION"));
		out.print(getComponentLocation(entry));
		out.print(m_NewLine + Resource.getString("EV_DETAIL_HEADER_CONTROLLER"));
		out.print(getEventSourceController(entry));
		out.print(m_NewLine + m_NewLine + Resource.getString("EV_DETAIL_HEADER_RAW_DATA") + m_NewLine);
        out.println(getRawData(entry));
		out.println();
		out.println();
   }

 	/**
	 * @return An array of column headers
	 */
	public static String[] getHeader ()
	{
		String[] header = new String[NUMBER_OF_COLUMNS];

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
     * Gather an array of Event data.
     *
     * @param entry the event entry to read.
     * @return an entire array row of Event data.
     */
	public static String[] gatherEventData( MelEntry entry )
	{
		String[] evt = new String[NUMBER_OF_COLUMNS];
		EventDate ed = getDate(entry);
		evt[0] = ed.toString();
        evt[1] = getSequenceNumber(entry);
        evt[2] = getEventType(entry);
        evt[3] = getEventCategory(entry);
        evt[4] = getEventPriority(entry);
        evt[5] = getDescription(entry);
        evt[6] = getAscAscq(entry);
		evt[7] = getComponentType(entry);
		evt[8] = getComponentLocation(entry);
		evt[9] = getEventSourceController(entry);
		evt[10] = EventUtil.getRawDataCommaDelimit(entry, 0);
		return evt;
	}

}
