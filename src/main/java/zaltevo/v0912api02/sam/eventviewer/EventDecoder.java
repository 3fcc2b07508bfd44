/*
 * Turns a MelEntry into display text for an event viewer. Most getters hand the entry straight to
 * EventUtil, while getDate builds an EventDate from the entry's timestamp. getColumnObject maps a
 * table column to one of these getters. Three printers write to a PrintWriter: print writes a
 * labeled multi-line block, print_header writes one line of column titles, and PrintCommaDelimit
 * writes one delimited row per entry in the header's field order. All labels, quotes and
 * delimiters come from EventResource.
 */
package zaltevo.v0912api02.sam.eventviewer;

import zaltevo.v0912api02.sam.util.EventResource;
import zaltevo.v0912api02.sam.util.EventUtil;
import zaltevo.v0912api02.symbol.MelEntry;
import zaltevo.v0912api02.symbol.TraySlot;

import java.io.PrintWriter;

/**
 * <CODE>EventDecoder</CODE> contains static methods to decode the raw event
 * and return the various event fields as text.
 * @see MelEntry
 */

public class EventDecoder
{
// EventDecoder decodes the raw event into readable text.

	private static final int MILLISECOND_MULTIPLIER	=	1000;
	/**
	 * Read once when the class loads; print puts it between fields, so output uses the host's line
	 * ending, the same one println writes.
	 */
	static final String m_NewLine = System.getProperty("line.separator");
	
	/**
	 * Maps a column index to a cell value: 0 date, 1 priority, 2 component type, 3 component
	 * location, 4 description. Column 0 yields an EventDate and the others Strings, so a renderer
	 * gets mixed types. It is the only instance method here.
	 */
	public Object getColumnObject (MelEntry melData, int column)
	{
		Object returnObject;
		switch ( column ) {
			case 0: returnObject = getDate ( melData );
				break;

			case 1: returnObject = getEventPriority ( melData );
				break;

			case 2: returnObject = getComponentType ( melData  );
				break;

			case 3: returnObject = getComponentLocation ( melData  );
				break;

			case 4: returnObject = getDescription ( melData  );
				break;

			// Any other index, negative ones included, returns a localized error text instead of
			// throwing, so the cell shows that text.
			default: returnObject = EventResource.getString("EV_ERROR_INVALID_COL_NUM");
				break;
		}

		return returnObject;
	}

    /**
     * Builds a new EventDate on every call. For a timestamp of 1,700 seconds the date is set to
     * 1,700,000 milliseconds. Because time is a long, the product is computed in long arithmetic.
     */
    public static EventDate getDate ( MelEntry entry )
	{
		long time = 0;

		// Retrieve time from entry (in seconds)
		time = entry.getTimeStamp();

		EventDate date = new EventDate();
		// Convert seconds to milliseconds
		date.setTime( time * MILLISECOND_MULTIPLIER );

        return date;
	}

	public static String getEventPriority ( MelEntry entry )
	{
		return EventUtil.getEventPriority( entry );
	}

	public static String getComponentType ( MelEntry entry )
	{
		return EventUtil.getComponentType( entry );
	}

	public static String getDescription ( MelEntry entry )
	{
		return EventUtil.getDescription( entry );
	}

	public static String getTotalDescription ( MelEntry entry )
	{
		return EventUtil.getTotalDescription( entry );
	}

	public static String getUSASCIIDescription ( MelEntry entry )
	{
		return EventUtil.getUSASCIIDescription( entry );
	}

	public static String getAscAscq ( MelEntry entry )
	{
		return EventUtil.getAscAscq( entry );
	}

	public static String getRawData ( MelEntry entry )
	{
		return EventUtil.getRawData( entry );
	}

	public static String getComponentLocation ( MelEntry entry )
	{
		return EventUtil.getComponentLocation( entry );
	}

	/**
	 * Unlike the entry getters, this method and decodeTray take a tray-slot object or a bare tray
	 * number, and EventUtil does the decoding.
	 */
	public static String decodeTraySlot ( TraySlot traySlot )
	{
		return EventUtil.decodeTraySlot( traySlot );
	}

	public static String decodeTray ( int componentTray )
	{
		return EventUtil.decodeTray( componentTray );
	}

	public static String getSequenceNumber ( MelEntry entry )
	{
		return EventUtil.getSequenceNumber( entry );
	}

	public static String getEventType ( MelEntry entry )
	{
		return EventUtil.getEventType( entry );
	}

	public static String getEventCategory ( MelEntry entry )
	{
		return EventUtil.getEventCategory( entry );
	}

	public static String getEventSourceController ( MelEntry entry )
	{
		return EventUtil.getEventSourceController( entry );
	}

	/**
	 * Each header text is followed directly by its value, and every field after the first starts
	 * on a new line. The values come from the same getters that the table and PrintCommaDelimit
	 * use, so a change to a getter shows in all three outputs.
	 */
	public static void print ( MelEntry entry, PrintWriter out )
	{
		EventDate dateTime = EventDecoder.getDate ( entry );
		out.print ( EventResource.getString("EV_DETAIL_HEADER_DATE_TIME"));
		out.print ( dateTime );
		
		out.print ( m_NewLine + EventResource.getString("EV_DETAIL_HEADER_SEQ_NUM"));
		out.print(EventDecoder.getSequenceNumber ( entry ));

		out.print ( m_NewLine + EventResource.getString("EV_DETAIL_HEADER_EVENT_TYPE"));
		out.print ( EventDecoder.getEventType ( entry ));

		out.print ( m_NewLine + EventResource.getString("EV_DETAIL_HEADER_CATEGORY"));
		out.print ( EventDecoder.getEventCategory ( entry ));

		out.print ( m_NewLine + EventResource.getString("EV_DETAIL_HEADER_PRIORITY"));
		out.print ( EventDecoder.getEventPriority ( entry ));

		out.print ( m_NewLine + EventResource.getString("EV_DETAIL_HEADER_DESCRIPTION"));
		out.print ( EventDecoder.getDescription ( entry ));

		out.print ( m_NewLine + EventResource.getString("EV_DETAIL_HEADER_ASC_ASCQ"));
		out.print ( EventDecoder.getAscAscq ( entry ));

		out.print ( m_NewLine + EventResource.getString("EV_DETAIL_HEADER_COMP_TYPE"));
		out.print ( EventDecoder.getComponentType ( entry ));

		out.print ( m_NewLine + EventResource.getString("EV_DETAIL_HEADER_COMP_LOCATION"));
		out.print ( EventDecoder.getComponentLocation ( entry ));

		out.print ( m_NewLine + EventResource.getString("EV_DETAIL_HEADER_CONTROLLER"));
		out.print ( EventDecoder.getEventSourceController(entry));

		// Two separators leave a blank line before the raw-data heading. The heading then gets its
		// own line, and the raw data goes below it.
		out.print ( m_NewLine + m_NewLine + EventResource.getString("EV_DETAIL_HEADER_RAW_DATA") + m_NewLine);
		out.println ( EventDecoder.getRawData ( entry ));
		// These empty println calls add blank lines after each entry, which keeps consecutive
		// entries written to one writer apart.
		out.println();
		out.println();
	}
	
	/**
	 * Uses the same labels as print. Its eleven titles follow the order in which PrintCommaDelimit
	 * writes fields, so it belongs before the first row.
	 */
	public static void print_header ( PrintWriter out )
	{
		out.print ( EventResource.getString("EV_DETAIL_HEADER_DATE_TIME"));
		out.print ( EventResource.getString("EV_COMMA_FIELD_DELIMITER"));

		out.print (EventResource.getString("EV_DETAIL_HEADER_SEQ_NUM"));
		out.print ( EventResource.getString("EV_COMMA_FIELD_DELIMITER"));

		out.print (EventResource.getString("EV_DETAIL_HEADER_EVENT_TYPE"));
		out.print ( EventResource.getString("EV_COMMA_FIELD_DELIMITER"));

		out.print (EventResource.getString("EV_DETAIL_HEADER_CATEGORY"));
		out.print ( EventResource.getString("EV_COMMA_FIELD_DELIMITER"));
		
		out.print (EventResource.getString("EV_DETAIL_HEADER_PRIORITY"));
		out.print ( EventResource.getString("EV_COMMA_FIELD_DELIMITER"));

		out.print (EventResource.getString("EV_DETAIL_HEADER_DESCRIPTION"));
		out.print ( EventResource.getString("EV_COMMA_FIELD_DELIMITER"));

		out.print (EventResource.getString("EV_DETAIL_HEADER_ASC_ASCQ"));
		out.print ( EventResource.getString("EV_COMMA_FIELD_DELIMITER"));

		out.print (EventResource.getString("EV_DETAIL_HEADER_COMP_TYPE"));
		out.print ( EventResource.getString("EV_COMMA_FIELD_DELIMITER"));

		out.print (EventResource.getString("EV_DETAIL_HEADER_COMP_LOCATION"));
		out.print ( EventResource.getString("EV_COMMA_FIELD_DELIMITER"));

		out.print (EventResource.getString("EV_DETAIL_HEADER_CONTROLLER"));
		out.print ( EventResource.getString("EV_COMMA_FIELD_DELIMITER"));

		// The last title ends the line with println instead of a delimiter.
		out.println (EventResource.getString("EV_DETAIL_HEADER_RAW_DATA"));
	}

	/**
	 * Sequence number, type, category, description, ASC/ASCQ, component type and location are
	 * wrapped in EV_QUOTE. Date, priority, controller and raw data are written bare.
	 */
	public static void PrintCommaDelimit ( MelEntry entry, PrintWriter out )
	{
		EventDate dateTime = EventDecoder.getDate ( entry );
		out.print ( dateTime );
		out.print ( EventResource.getString("EV_COMMA_FIELD_DELIMITER"));

		out.print ( EventResource.getString("EV_QUOTE"));
		out.print(EventDecoder.getSequenceNumber ( entry ));
		out.print ( EventResource.getString("EV_QUOTE"));
		out.print ( EventResource.getString("EV_COMMA_FIELD_DELIMITER"));

		out.print ( EventResource.getString("EV_QUOTE"));
		out.print ( EventDecoder.getEventType ( entry ));
		out.print ( EventResource.getString("EV_QUOTE"));
		out.print ( EventResource.getString("EV_COMMA_FIELD_DELIMITER"));

		out.print ( EventResource.getString("EV_QUOTE"));
		out.print ( EventDecoder.getEventCategory ( entry ));
		out.print ( EventResource.getString("EV_QUOTE"));
		out.print ( EventResource.getString("EV_COMMA_FIELD_DELIMITER"));

		out.print ( EventDecoder.getEventPriority ( entry ));
		out.print ( EventResource.getString("EV_COMMA_FIELD_DELIMITER"));

		out.print ( EventResource.getString("EV_QUOTE"));
		out.print ( EventDecoder.getDescription ( entry ));
		out.print ( EventResource.getString("EV_QUOTE"));
		out.print ( EventResource.getString("EV_COMMA_FIELD_DELIMITER"));

		out.print ( EventResource.getString("EV_QUOTE"));
		out.print ( EventDecoder.getAscAscq ( entry ));
		out.print ( EventResource.getString("EV_QUOTE"));
		out.print ( EventResource.getString("EV_COMMA_FIELD_DELIMITER"));

		out.print ( EventResource.getString("EV_QUOTE"));
		out.print ( EventDecoder.getComponentType ( entry ));
		out.print ( EventResource.getString("EV_QUOTE"));
		out.print ( EventResource.getString("EV_COMMA_FIELD_DELIMITER"));

		out.print ( EventResource.getString("EV_QUOTE"));
		out.print ( EventDecoder.getComponentLocation ( entry ));
		out.print ( EventResource.getString("EV_QUOTE"));
		out.print ( EventResource.getString("EV_COMMA_FIELD_DELIMITER"));

		out.print ( EventDecoder.getEventSourceController(entry));
		out.print ( EventResource.getString("EV_COMMA_FIELD_DELIMITER"));

		// Raw data comes from EventUtil's delimited variant rather than from getRawData, which
		// print uses.
		out.print ( EventUtil.getRawDataCommaDelimit ( entry, 0 ));
		out.print ( EventResource.getString("EV_COMMA_FIELD_DELIMITER"));

		// Ends the row with the platform line separator, giving one line per entry.
		out.println();
	}

}
