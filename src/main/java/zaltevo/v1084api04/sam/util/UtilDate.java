package zaltevo.v1084api04.sam.util;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Provides a simple wrapper around the Java.util.Date class that
 * implements Comparable so that the Date based components can order
 * themselves.
 */
public class UtilDate
    implements Comparable
{
    private final static int MILLISECOND_MULTIPLIER = 1000;

    private Date m_Date = null;



    /**
     * Constructor with no argument creates an object with a Date
     * value representing the current time.
     */
    public UtilDate()
    {
        m_Date = new Date();
    }

    /**
     * Constructor with argument creates an object from a LONG value
     * representing the number of seconds since jan 1, 1970.  If the time
     * stamp is negative then no date is created.
     */
    public UtilDate(
        long time)
    {
        if (time >= 0)

            m_Date = new Date(time * MILLISECOND_MULTIPLIER);
    }


    /**
     * {@inheritDoc}
     */
    public String toString()
    {
        String string;

        if (m_Date == null)

            string = "";

        else
        {
            DateFormat format = DateFormat.getDateTimeInstance(
                DateFormat.SHORT,
            DateFormat.MEDIUM);

            format.setTimeZone(TimeZone.getDefault());

            string = format.format(m_Date);
        }

        return string;
    }


    public Date getDate()
    {
        return m_Date;
    }


    /**
     * Implements Comparable so default tables can sort on the date.
     */
    public int compareTo(Object obj)
    {
        int compareResult;

        Date date = ((UtilDate)obj).getDate();

        if (m_Date == null)

            if (date == null)

                compareResult = 0;

            else
                compareResult = -1;

        else if (date == null)

            compareResult = 1;

        else
            compareResult = m_Date.compareTo(date);

        return compareResult;
    }
}
