/*
 * Wraps a Date built from a Unix timestamp in whole seconds, prints it in the default time zone
 * with a short date and a medium time, and sorts instances that have no date first. A negative
 * timestamp leaves the date null, which prints as an empty string and compares below any real
 * date.
 */
package zaltevo.v0914api02.sam.util;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

public class UtilDate implements Comparable {
    private static final int MILLISECOND_MULTIPLIER = 1000;

    private Date m_Date = null;

    /**
     * Default constructor.
     */
    public UtilDate() {
        m_Date = new Date();
    }

    /**
     * @param secondsSinceEpoch Number of seconds since January 1, 1970.
     */
    public UtilDate(long secondsSinceEpoch) {
        if (secondsSinceEpoch >= 0L) {
            // Seconds are scaled to milliseconds, so 1,000,000 s becomes 1,000,000,000 ms. Zero
            // gives the epoch itself.
            m_Date = new Date(secondsSinceEpoch * MILLISECOND_MULTIPLIER);
        }
    }

    public String toString() {
        if (m_Date == null) {
            return "";
        } else {
            DateFormat formatter;
            formatter = DateFormat.getDateTimeInstance(DateFormat.SHORT,
                    DateFormat.MEDIUM);
            formatter.setTimeZone(TimeZone.getDefault());
            return formatter.format(m_Date);
        }
    }

    public Date getDate() {
        return m_Date;
    }

    public int compareTo(Object utilDateObj) {
        Date d = ((UtilDate) utilDateObj).getDate();
        if (m_Date == null) {
            if (d == null) {
                return 0;
            }
            return -1;
        } else if (d == null) {
            return 1;
        } else {
            return m_Date.compareTo(d);
        }
    }
}
