package zaltevo.v0960api00.sam.util;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

public class UtilDate
    implements Comparable
{
    /** Converts a value in seconds to milliseconds. */
    private static final int MILLISECOND_MULTIPLIER = 1000;

    /** Date object we're storing to compare and render. */
    private Date m_Date = null;

    /**
     * Constructor for creating a UtilDate object set to the current time.
     */
    public UtilDate()
    {
        m_Date = new Date();
    }
    
    /**
     * Construtor for creating a UtilDate object when we have a value passed to us.
     * @param date Time in seconds; a negative value leaves the date unset
     */
    public UtilDate(long date)
    {
        if(date >=0)
            m_Date = new Date((date * MILLISECOND_MULTIPLIER));
    }
    
    /**
     * Creates a standardized date string for display on the GUI for whom ever is
     * calling this method.
     * @return Date value as a string
     */
    public String toString()
    {
        if(m_Date == null)
            return("");
        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
        df.setTimeZone(TimeZone.getDefault());
        return(df.format(m_Date));
    }
    
    /**
     * Returns the Date stored in this object. It may be null!
     * @return m_Date The date stored in the object
     */
    public Date getDate()
    {
        return m_Date;
    }

    public int compareTo(Object obj)
    {
        Date other = ((UtilDate)obj).getDate();
        
        if(m_Date == null)
        {
            if(other == null)
                return 0;
            return -1;
        }
        
        if(other == null)
            return 1;
        return m_Date.compareTo(other);
    }

}
