/*
 * Wraps a java.util.Date built from a count of seconds, formats it with the default locale and
 * time zone, and orders null dates before set ones.
 */
package zaltevo.v1080api06.sam.util;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

public class UtilDate implements Comparable
{
	private final static int MILLISECOND_MULTIPLIER = 1000;

	private Date m_Date = null;

	public UtilDate()
	{
		m_Date = new Date();
	}

	/**
	 * Seconds are scaled to milliseconds, so 90 becomes 90000. A negative value leaves the date
	 * null, and toString then returns an empty string.
	 */
	public UtilDate(long systemTime)
	{
		if(systemTime >= 0)
			m_Date = new Date(((long)systemTime) * MILLISECOND_MULTIPLIER);
	}

	public String toString()
	{
		DateFormat dateFormat = null;

		if(m_Date == null)
			return "";

		dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
		dateFormat.setTimeZone(TimeZone.getDefault());
		return dateFormat.format(m_Date);
	}

	public Date getDate()
	{
		return m_Date;
	}

	public int compareTo(Object obj)
	{
		Date compareDate = ((UtilDate)obj).getDate();

		// A null date sorts before any set date and equals another null one.
		if(m_Date == null)
		{
			if(compareDate == null)
				return 0;
			return -1;
		}
		else if(compareDate == null)
			return 1;

		return m_Date.compareTo(compareDate);
	}
}
