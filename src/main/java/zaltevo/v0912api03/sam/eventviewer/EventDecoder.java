/*
 * Turns a MelEntry into display text for an event viewer. getColumnObject maps a table column
 * index to one field, getDate scales the entry's timestamp by 1000 into an EventDate, and the
 * other field getters return EventUtil's formatting unchanged. print writes one entry as a
 * labelled block of lines. print_header and PrintCommaDelimit together produce a comma-delimited
 * export: the header is written once, then one row per entry. Labels, delimiters and quote marks
 * are all looked up through EventResource, and no state is kept between calls.
 */
package zaltevo.v0912api03.sam.eventviewer;

import zaltevo.v0912api03.sam.util.EventResource;
import zaltevo.v0912api03.sam.util.EventUtil;
import zaltevo.v0912api03.symbol.MelEntry;
import zaltevo.v0912api03.symbol.TraySlot;

import java.io.PrintWriter;

public class EventDecoder
{
    /**
     * Scales values from getTimeStamp before they reach EventDate.setTime; for example, a stamp of
     * 5 becomes 5000.
     */
    private static final int MILLISECOND_MULTIPLIER = 1000;

	/**
	 * Platform line separator placed between the labelled lines in print, so output follows the
	 * host's line ending rather than a fixed one.
	 */
	static final String m_NewLine 					= System.getProperty("line.separator");

	public EventDecoder()
	{
	}
//---------------------------------------------------------------------

	public Object getColumnObject(
		MelEntry e,
		int col)
	{
		Object value;
		// Columns 0 to 4 are date, priority, component type, location and description, and callers
		// that index columns must use this order.
		switch(col)
		{
			case 0:		value = (Object) EventDecoder.getDate(e);			break;
			case 1:		value = (Object) EventDecoder.getEventPriority(e);	break;
			case 2:		value = (Object) EventDecoder.getComponentType(e);	break;
			case 3:		value = (Object) EventDecoder.getComponentLocation(e);			break;
			case 4:		value = (Object) EventDecoder.getDescription(e);	break;
			// Any other index, including a negative one, returns a localized error string instead
			// of throwing, so a bad column still shows something.
			default:	value = (Object) EventResource.getString("EV_ERROR_INVALID_COL_NUM");	break;
		}
		return value;
	}
	/**
	 * Returns a new EventDate on each call, so callers never share a date object between entries.
	 */
	public static EventDate getDate(
		MelEntry e)
	{
		EventDate ed = new EventDate();
		long mframe=0;
		// The cast makes the multiplication run in long arithmetic, so a large timestamp times
		// 1000 cannot wrap around; for example, 2,000,000,000 becomes 2,000,000,000,000.
		ed.setTime((long) MILLISECOND_MULTIPLIER * e.getTimeStamp());
		return ed;
	}

	/**
	 * This getter and the others down to getEventSourceController pass the entry straight to the
	 * EventUtil method of the same name, so formatting changes belong there.
	 */
	public static String getEventPriority(
		MelEntry e)
	{
		return EventUtil.getEventPriority(e);

	}

	public static String getComponentType(
		MelEntry e)
	{
		return EventUtil.getComponentType(e);
	}

	public static String getDescription(
		MelEntry me)
	{
		return EventUtil.getDescription(me);
	}

	public static String getTotalDescription(
		MelEntry me)
	{
		return EventUtil.getTotalDescription(me);
	}

	public static String getUSASCIIDescription(
		MelEntry me)
	{
		return EventUtil.getUSASCIIDescription(me);
	}

	public static String getAscAscq(
		MelEntry me)
    {
		return EventUtil.getAscAscq( me);
    }

	public static String getRawData(
		MelEntry me)
	{
		return EventUtil.getRawData(me);
	}

	public static String getComponentLocation(
		MelEntry me)
	{
		return EventUtil.getComponentLocation(me);
	}

	/**
	 * Unlike the entry-based getters, these two decode a TraySlot or a bare tray id, so they can
	 * be used without a MelEntry.
	 */
	public static String decodeTraySlot(
		TraySlot tv)
	{
		return EventUtil.decodeTraySlot(tv);
	}

	public static String decodeTray(
		int tray_id)
	{
		return EventUtil.decodeTray(tray_id);
	}

	public static String getSequenceNumber(
		MelEntry me)
	{
		return EventUtil.getSequenceNumber(me);
	}

	public static String getEventType(
		MelEntry me)
	{
		return EventUtil.getEventType(me);
	}

	public static String getEventCategory(
		MelEntry me)
	{
		return EventUtil.getEventCategory(me);
	}

	public static String getEventSourceController(
		MelEntry me)
	{
		return EventUtil.getEventSourceController(me);
	}

	/**
	 * Writes the fields in a fixed order: date, sequence number, type, category, priority,
	 * description, ASC/ASCQ, component type, location and controller, each after its resource
	 * label. Every label after the first is preceded by a line separator, so the block starts
	 * without a blank line.
	 */
	public static void print(
		MelEntry me,
		PrintWriter pw)
	{
        EventDate eventDate = getDate(me);
    	pw.print(EventResource.getString("EV_DETAIL_HEADER_DATE_TIME"));
    	pw.print(eventDate);

        pw.print(m_NewLine+EventResource.getString("EV_DETAIL_HEADER_SEQ_NUM"));
        pw.print(getSequenceNumber(me));
        pw.print(m_NewLine+EventResource.getString("EV_DETAIL_HEADER_EVENT_TYPE"));
        pw.print(getEventType(me));
        pw.print(m_NewLine+EventResource.getString("EV_DETAIL_HEADER_CATEGORY"));
        pw.print(getEventCategory(me));
        pw.print(m_NewLine+EventResource.getString("EV_DETAIL_HEADER_PRIORITY"));
		pw.print(getEventPriority(me));
        pw.print(m_NewLine+EventResource.getString("EV_DETAIL_HEADER_DESCRIPTION"));
		pw.print(getDescription(me));
        pw.print(m_NewLine+EventResource.getString("EV_DETAIL_HEADER_ASC_ASCQ"));
		pw.print(getAscAscq(me));
        pw.print(m_NewLine+EventResource.getString("EV_DETAIL_HEADER_COMP_TYPE"));
		pw.print(getComponentType(me));
        pw.print(m_NewLine+EventResource.getString("EV_DETAIL_HEADER_COMP_LOCATION"));
		pw.print(getComponentLocation(me));
        pw.print(m_NewLine+EventResource.getString("EV_DETAIL_HEADER_CONTROLLER"));
		pw.print(getEventSourceController(me));
        // The doubled separator leaves a blank line before the raw data label, and the trailing
        // one puts the raw data on the lines under it.
        pw.print(m_NewLine+m_NewLine+EventResource.getString("EV_DETAIL_HEADER_RAW_DATA")+m_NewLine);
		pw.println(getRawData(me));
        // These two empty lines separate this entry's block from the next one written to the same
        // writer.
        pw.println();
        pw.println();
	}

	/**
	 * Column titles come in the same order as the fields written by PrintCommaDelimit, and the two
	 * must change together or values land under the wrong titles. The final println ends the
	 * header line, so the first row starts on its own line.
	 */
	public static void print_header(
		PrintWriter pw)
	{
    	pw.print(EventResource.getString("EV_DETAIL_HEADER_DATE_TIME"));
    	pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));
        pw.print(EventResource.getString("EV_DETAIL_HEADER_SEQ_NUM"));
    	pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));
        pw.print(EventResource.getString("EV_DETAIL_HEADER_EVENT_TYPE"));
    	pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));
        pw.print(EventResource.getString("EV_DETAIL_HEADER_CATEGORY"));
    	pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));
        pw.print(EventResource.getString("EV_DETAIL_HEADER_PRIORITY"));
    	pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));
        pw.print(EventResource.getString("EV_DETAIL_HEADER_DESCRIPTION"));
    	pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));
        pw.print(EventResource.getString("EV_DETAIL_HEADER_ASC_ASCQ"));
    	pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));
        pw.print(EventResource.getString("EV_DETAIL_HEADER_COMP_TYPE"));
    	pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));
        pw.print(EventResource.getString("EV_DETAIL_HEADER_COMP_LOCATION"));
    	pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));
        pw.print(EventResource.getString("EV_DETAIL_HEADER_CONTROLLER"));
    	pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));
    	pw.println(EventResource.getString("EV_DETAIL_HEADER_RAW_DATA"));
	}

	/**
	 * Writes one export row. Sequence number, type, category, description, ASC/ASCQ, component
	 * type and location are wrapped in the EV_QUOTE string. Date, priority, controller and raw
	 * data are written unquoted.
	 */
	public static void PrintCommaDelimit(
			MelEntry me,
			PrintWriter pw)
	{
	    	pw.print(getDate(me));
	    	pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));
	    	pw.print(EventResource.getString("EV_QUOTE"));
	        pw.print(getSequenceNumber(me));
	    	pw.print(EventResource.getString("EV_QUOTE"));
	    	pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));

	    	pw.print(EventResource.getString("EV_QUOTE"));
	        pw.print(getEventType(me));
	    	pw.print(EventResource.getString("EV_QUOTE"));
	    	pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));

	    	pw.print(EventResource.getString("EV_QUOTE"));
	        pw.print(getEventCategory(me));
	    	pw.print(EventResource.getString("EV_QUOTE"));
	    	pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));
	        pw.print(getEventPriority(me));
	    	pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));

	    	pw.print(EventResource.getString("EV_QUOTE"));
	        pw.print(getDescription(me));
	    	pw.print(EventResource.getString("EV_QUOTE"));
	    	pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));

	    	pw.print(EventResource.getString("EV_QUOTE"));
	        pw.print(getAscAscq(me));
	    	pw.print(EventResource.getString("EV_QUOTE"));
	    	pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));

	    	pw.print(EventResource.getString("EV_QUOTE"));
	        pw.print(getComponentType(me));
	    	pw.print(EventResource.getString("EV_QUOTE"));
	    	pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));

	    	pw.print(EventResource.getString("EV_QUOTE"));
	        pw.print(getComponentLocation(me));
	    	pw.print(EventResource.getString("EV_QUOTE"));
	    	pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));

	        pw.print(getEventSourceController(me));
	    	pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));
			// Raw data comes from EventUtil's comma-delimited form rather than from getRawData,
			// which print uses.
			pw.print(EventUtil.getRawDataCommaDelimit(me, 0));
	    	pw.print(EventResource.getString("EV_COMMA_FIELD_DELIMITER"));
	        // The row ends with a delimiter after the raw data and then a line break.
	        pw.println();

	}

}
