/*
 * Wraps a java.util.Date built from a count of seconds and formats it as a short date with medium
 * time in the default time zone; the wrapped date may be null, which sorts before any set date.
 */
package zaltevo.v0912api04.sam.util;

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

	/**
	 * @param seconds is the number of seconds since 1 January 1970 GMT.
	 */
	public UtilDate( long seconds )
	{
		// A negative count leaves m_Date null, so toString returns an empty string; 5 seconds
		// becomes 5000 milliseconds.
		if ( seconds >= 0 ) {
			m_Date = new Date( seconds * MILLISECOND_MULTIPLIER );
		}
	}

	public String toString()
	{
		String str = "";
		if ( m_Date != null ) {
			DateFormat df = DateFormat.getDateTimeInstance( DateFormat.SHORT, DateFormat.MEDIUM );
			df.setTimeZone(TimeZone.getDefault());
			str = df.format( m_Date );
		}
		return str;
	}

	public Date getDate()
	{
		return m_Date;
	}

	public int compareTo( Object obj )
	{
		Date comparisonDate;

		// A non-UtilDate argument throws ClassCastException; two null dates compare equal.
		comparisonDate = ((UtilDate)obj).getDate();
		if ( m_Date == null ) {
			if ( comparisonDate == null ) {
				return 0;
			}
			return -1;
		}
		if ( comparisonDate == null ) {
			return 1;
		}
		return m_Date.compareTo( comparisonDate );
	}	
}
