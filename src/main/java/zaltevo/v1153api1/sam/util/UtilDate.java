package zaltevo.v1153api1.sam.util;

import zaltevo.v1153api1.shared.BaseResource;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Simple wrapper for dates given in seconds.
 */
public class UtilDate implements Comparable
{
	private Date m_Date = null;
	private static final int MILLISECOND_MULTIPLIER = 1000;

	public UtilDate()
	{
		m_Date = new Date();
	}

	public UtilDate(long dateInSeconds)
	{
		if (dateInSeconds >= 0)
		{
			m_Date = new Date(dateInSeconds * MILLISECOND_MULTIPLIER);
		}
	}


	/**
	 *  * Get the date in a pretty format
	 *  *
	 *  * @return <code>String</code>
	 */
	public String toString()
	{
		if (m_Date == null)
		{
			return "";
		}
		else
		{
			DateFormat dateFormat =
				DateFormat.getDateTimeInstance(DateFormat.SHORT,
											   DateFormat.DEFAULT,
											   BaseResource.getLocale());
			dateFormat.setTimeZone(TimeZone.getDefault());

			return dateFormat.format(m_Date);
		}
	}


	/**
	 *  * Get the wrapped date, or null if none was set.
	 *  *
	 *  * @return <code>Date</code>
	 */
	public Date getDate()
	{
		return m_Date;
	}


	/**
	 *  * Compares two UtilDate objects by their Date objects. A missing date
	 *  * sorts before any other date.
	 *  *
	 *  * @return <code>int</code>
	 */
	public int compareTo(Object otherUtilDate)
	{
		Date otherDate = ((UtilDate) otherUtilDate).getDate();

		if (m_Date == null)
		{
			if (otherDate == null)
			{
				return 0;
			}
			else
			{
				return -1;
			}
		}
		else
		{
			if (otherDate == null)
			{
				return 1;
			}
			else
			{
				return m_Date.compareTo(otherDate);
			}
		}
	}
}
