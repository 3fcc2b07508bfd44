/*
 * Wraps a Date built from seconds since the epoch; a negative value leaves no date. toString gives
 * an empty string for no date, otherwise short date and medium time in the default time zone.
 * compareTo puts a missing date before any set date.
 */
package zaltevo.v0912api01.sam.util;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

public class UtilDate implements Comparable {
	private static final int MILLISECOND_MULTIPLIER = 1000;

	private Date m_Date = null;

	//
	// constructors
	//
	public UtilDate() {
		m_Date = new Date();
	}

	public UtilDate(long dateTime) {
		if (dateTime >= 0)
			m_Date = new Date(dateTime * MILLISECOND_MULTIPLIER);
	}

	public String toString() {
		if (m_Date == null)
			return "";

		DateFormat format = DateFormat.getDateTimeInstance(DateFormat.SHORT,
				DateFormat.MEDIUM);
		format.setTimeZone(TimeZone.getDefault());
		return format.format(m_Date);
	}

	public Date getDate() {
		return m_Date;
	}

	public int compareTo(Object modDate) {
		// The cast throws ClassCastException if the argument is not a UtilDate.
		Date date = ((UtilDate) modDate).getDate();

		if (m_Date == null) {
			if (date == null)
				return 0;
			else
				return -1;
		} else if (date == null) {
			return 1;
		}

		return m_Date.compareTo(date);
	}
}
