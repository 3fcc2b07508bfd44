/*
 * Turns a MelEntry into display values in three shapes: single table cells chosen by column index,
 * a labelled multi-line text block written to a PrintWriter, and a pair of parallel string arrays
 * holding headers and values. Nearly all field formatting is handed to EventUtil; this class only
 * converts the timestamp into an EventDate and fixes the order of the fields. Labels come from
 * Resource lookups. The same header keys, in the same order, are used by print, getHeader and
 * gatherEventData, so a field added to one should be added to all three.
 */
package zaltevo.v1015api00.sam.eventviewer;

import zaltevo.v1015api00.symbol.MelEntry;
import zaltevo.v1015api00.symbol.TraySlot;

import java.io.PrintWriter;

public class EventDecoder {
	/**
	 * Length of the arrays built by getHeader and gatherEventData, indexed 0 to 10; it is separate
	 * from the five table columns handled by getColumnObject.
	 */
	private static final int NUMBER_OF_COLUMNS = 11;
	/**
	 * Scales the entry's timestamp, which getDate treats as seconds, into the milliseconds that
	 * setTime expects.
	 */
	private static final int MILLISECOND_MULTIPLIER = 1000;
	
	//Used for printing
	static final String m_NewLine = System.getProperty("line.separator");

	// Table columns: date/time, priority, component type, component location, description
	public Object getColumnObject( MelEntry entry, int columnNumber ) {
		Object thisObject = null;

		// Column 0 yields an EventDate object rather than a string, so a table can handle it as a
		// date; columns 1 to 4 yield strings.
		switch( columnNumber ) {
			case 0:
				thisObject = (Object) getDate( entry );
				break;
			case 1:
				thisObject = getEventPriority( entry );
				break;
			case 2:
				thisObject = getComponentType( entry );
				break;
			case 3:
				thisObject = getComponentLocation( entry );
				break;
			case 4:
				thisObject = getDescription( entry );				
				break;
			default:
				// Any index outside 0 to 4 returns a localized error text as the cell value
				// instead of throwing, so a bad column index shows up in the table rather than
				// failing.
				thisObject = Resource.getString( "EV_ERROR_INVALID_COL_NUM" );
				break;
		}
		return thisObject;
	}

	public static EventDate getDate( MelEntry entry ) {
		EventDate dateObj = new EventDate();
		// The cast to long happens before the multiply, so the product is computed in 64-bit
		// arithmetic: a timestamp of 2,000,000,000 gives 2,000,000,000,000 ms, which would
		// overflow an int.
		dateObj.setTime( (long)entry.getTimeStamp() * MILLISECOND_MULTIPLIER );
		return dateObj;
	}

	public static String getEventPriority( MelEntry entry ) {
		return EventUtil.getEventPriority( entry );
	}

	public static String getComponentType( MelEntry entry ) {
		return EventUtil.getComponentType( entry );
	}

	public static String getDescription( MelEntry entry ) {
		return EventUtil.getDescription( entry );
	}
	
	public static String getTotalDescription( MelEntry entry ) {
		return EventUtil.getTotalDescription( entry );
	}

	public static String getUSASCIIDescription( MelEntry entry ) {
		return EventUtil.getUSASCIIDescription( entry );
	}

	public static String getAscAscq( MelEntry entry ) {
		return EventUtil.getAscAscq( entry );
	}

	public static String getRawData( MelEntry entry ) {
		return EventUtil.getRawData( entry );
	}

	public static String getComponentLocation( MelEntry entry ) {
		return EventUtil.getComponentLocation( entry );
	}
	
	public static String decodeTraySlot( TraySlot traySlot ) {
		return EventUtil.decodeTraySlot( traySlot );
	}
	
	public static String decodeTray( int tray ) {
		return EventUtil.decodeTray( tray );
	}
	
	public static String getSequenceNumber( MelEntry entry ) {
		return EventUtil.getSequenceNumber( entry );
	}
	
	public static String getEventType( MelEntry entry ) {
		return EventUtil.getEventType( entry );
	}
	
	public static String getEventCategory( MelEntry entry ) {
		return EventUtil.getEventCategory( entry );
	}	
	
	public static String getEventSourceController( MelEntry entry ) {
		return EventUtil.getEventSourceController( entry );
	}
	
	/**
	 * Print this event to a PrintWriter
	 */
	public static void print( MelEntry entry, PrintWriter outFileWriter) {
		
		EventDate date = getDate(entry);
		
		// Fields are printed in the same order as getHeader and gatherEventData. Each label is
		// printed directly before its value with no separator added, so any spacing must come from
		// the resource text.
		outFileWriter.print( Resource.getString("EV_DETAIL_HEADER_DATE_TIME") );
		outFileWriter.print( date );

		outFileWriter.print( m_NewLine + Resource.getString("EV_DETAIL_HEADER_SEQ_NUM") );
		outFileWriter.print( getSequenceNumber(entry) );
		
		outFileWriter.print( m_NewLine + Resource.getString("EV_DETAIL_HEADER_EVENT_TYPE") );
		outFileWriter.print( getEventType(entry) );
		
		outFileWriter.print( m_NewLine + Resource.getString("EV_DETAIL_HEADER_CATEGORY") );
		outFileWriter.print( getEventCategory(entry) );
		
		outFileWriter.print( m_NewLine + Resource.getString("EV_DETAIL_HEADER_PRIORITY") );
		outFileWriter.print( getEventPriority( entry) );
		
		outFileWriter.print( m_NewLine + Resource.getString("EV_DETAIL_HEADER_DESCRIPTION") );
		outFileWriter.print( getDescription( entry) );
		
		outFileWriter.print( m_NewLine + Resource.getString("EV_DETAIL_HEADER_ASC_ASCQ") );
		outFileWriter.print( getAscAscq(entry) );
		
		outFileWriter.print( m_NewLine + Resource.getString("EV_DETAIL_HEADER_COMP_TYPE") );
		outFileWriter.print( getComponentType(entry) );
		
		outFileWriter.print( m_NewLine + Resource.getString("EV_DETAIL_HEADER_COMP_LOCATION") );
		outFileWriter.print( getComponentLocation(entry) );
		
		outFileWriter.print( m_NewLine + Resource.getString("EV_DETAIL_HEADER_CONTROLLER") );
		outFileWriter.print( getEventSourceController(entry) );

		// Raw data is set apart by a blank line and begins on its own line after its label. It
		// uses getRawData, not the comma-delimited form that gatherEventData uses.
		outFileWriter.print( m_NewLine + m_NewLine + Resource.getString("EV_DETAIL_HEADER_RAW_DATA") + m_NewLine);
		outFileWriter.println( getRawData(entry) );
		// The two empty lines after each event keep consecutive events apart when several are
		// printed to the same writer.
		outFileWriter.println();
		outFileWriter.println();
	}
	
	/**
	 * Return the column headers for event data.
	 * @return the headers in string form.
	 */
	public static String[] getHeader() {
		// Index i of this array labels index i of the array from gatherEventData; both have
		// NUMBER_OF_COLUMNS entries.
		String[] thisEvent = new String[NUMBER_OF_COLUMNS];

		thisEvent[0] = Resource.getString("EV_DETAIL_HEADER_DATE_TIME");
		thisEvent[1] = Resource.getString("EV_DETAIL_HEADER_SEQ_NUM");
		thisEvent[2] = Resource.getString("EV_DETAIL_HEADER_EVENT_TYPE");
		thisEvent[3] = Resource.getString("EV_DETAIL_HEADER_CATEGORY");
		thisEvent[4] = Resource.getString("EV_DETAIL_HEADER_PRIORITY");
		thisEvent[5] = Resource.getString("EV_DETAIL_HEADER_DESCRIPTION");
		thisEvent[6] = Resource.getString("EV_DETAIL_HEADER_ASC_ASCQ");
		thisEvent[7] = Resource.getString("EV_DETAIL_HEADER_COMP_TYPE");
		thisEvent[8] = Resource.getString("EV_DETAIL_HEADER_COMP_LOCATION");
		thisEvent[9] = Resource.getString("EV_DETAIL_HEADER_CONTROLLER");
		thisEvent[10] = Resource.getString("EV_DETAIL_HEADER_RAW_DATA");
		
		return thisEvent;
	}
	
	/**
	 * Return a string array representing this event.
	 * @return an Event in string form.
	 */
	public static String[] gatherEventData( MelEntry entry ) {
		String[] thisEvent = new String[NUMBER_OF_COLUMNS];

		// The date is flattened to text through EventDate.toString, so this array holds only
		// strings.
		thisEvent[0]  = getDate( entry ).toString();
		thisEvent[1]  = getSequenceNumber(entry);
		thisEvent[2]  = getEventType(entry);
		thisEvent[3]  = getEventCategory(entry);
		thisEvent[4]  = getEventPriority( entry );
		thisEvent[5]  = getDescription( entry );
		thisEvent[6]  = getAscAscq(entry);
		thisEvent[7]  = getComponentType(entry);
		thisEvent[8]  = getComponentLocation(entry);
		thisEvent[9]  = getEventSourceController(entry);
		// Raw data here comes from getRawDataCommaDelimit with 0 as its second argument, not from
		// getRawData as in print, so exported and printed raw data can differ in format.
		thisEvent[10] = EventUtil.getRawDataCommaDelimit( entry, 0 );
		
		return thisEvent;
	}

}
