package zaltevo.v0912api02.sam.util;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
* Stores a valid UtilDate object.
*/
public class UtilDate implements Comparable {
    private static final int MILLISECOND_MULTIPLIER = 1000;
    private Date m_Date = null;

    /**
     * Instantiates a new UtilDate.
     */
    public UtilDate() {
        m_Date = new Date();
    }

    /**
     * Instantiates a new UtilDate.
     * @param seconds The UTC seconds to create this UtilDate from.
     */
    public UtilDate(long seconds) {
        if (seconds >= 0) {
            m_Date = new Date(seconds * MILLISECOND_MULTIPLIER);
        }
    }

    /**
     * Retrieves this UtilDate in String format.
     * @return A String representation of this Date format.
     */
    public String toString() {
        if (m_Date == null) return "";
        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
        df.setTimeZone(TimeZone.getDefault());
        return df.format(m_Date);
    }

    /**
     * Retrieves the Java Date this UtilDate represents.
     * @return The date this UtilDate represents.
     */
    public Date getDate() {
        return m_Date;
    }

    /**
     * Compare two UtilDate objects and returns an integer
     * indicatin which one is greater in value to the other.
     * @param o The object to be compared against.
     * @return 0 if both objects represent the same date, >0 if this UtilDate is greater, <0 if it is lesser.
     */
    public int compareTo(Object o) {
        UtilDate d2 = (UtilDate)o;
        Date date1  = getDate();
        Date date2  = d2.getDate();

        if( date1 == null ) {
            if( date2 == null )
                return 0;
            else
            return -1;
        }

        if( date2 == null )
            return 1;

        return date1.compareTo(date2);

    }
}
