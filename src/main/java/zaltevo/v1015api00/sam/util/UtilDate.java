package zaltevo.v1015api00.sam.util;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

public class UtilDate implements Comparable
{
	private static final int MILLISECOND_MULTIPLIER = 1000;
	private Date m_Date = null;

	public UtilDate()
	{
		m_Date = new Date();
	}

	public UtilDate( long seconds )
	{
		if (seconds >= 0)
		{
			m_Date = new Date( seconds * MILLISECOND_MULTIPLIER ); 
		}
	}

	public String toString()
	{
		//	If null, return an empty string.

		if( m_Date == null )
		{
			return "";
		}

		DateFormat formatter = DateFormat.getDateTimeInstance( DateFormat.SHORT, DateFormat.MEDIUM );
		formatter.setTimeZone( TimeZone.getDefault() );
		return formatter.format( m_Date );
	}

	public Date getDate()
	{
		return m_Date;
	}

	/**
	 * Compares the date stored in this class to the date stored in another UtilDate object.
	 * Note that if either object does not contain a valid Date object (this object's date
	 * is null or if o's date is null) then that object is sorted first.  If both objects
	 * contain null dates, returns 0.
	 * @param o
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo( Object o )
	{
		UtilDate ud = (UtilDate) o;

		Date otherDate = ud.getDate();

		if( m_Date == null )
		{
			if( otherDate == null )
			{
				return 0;
			}
			else
			{
				return -1;
			}
		}
		else if( otherDate == null )
		{
			return 1;
		}
		else
		{
			return m_Date.compareTo( otherDate );
		}
	}
}
