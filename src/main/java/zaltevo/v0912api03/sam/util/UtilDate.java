package zaltevo.v0912api03.sam.util;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
   Utility class representing a device returned date data type.
   Encapsulates a <code>Date</code> with methods applicable to the device.
*/
public class UtilDate implements Comparable
{
    //--------------------------------------------------
    // constants

    /**
        Multiplier to convert seconds to milliseconds.
    */
    private static final int MILLISECOND_MULTIPLIER = 1000;


    //--------------------------------------------------
    // data

    /**
        Encapsulated date.
    */
    private Date m_Date = null;


    //--------------------------------------------------
    // methods

    /**
        Constructs a new device date that represents the current system date.
    */
    public UtilDate()
    {
        m_Date = new Date();
    }  /* end UtilDate() */

    /**
        Constructs a new device date from the provided seconds.

        @param seconds to convert to a <code>Date</code> (multiplied by 1000 to get milliseconds);
            a negative value leaves the date unset
    */
    public UtilDate(long seconds)
    {
        if(seconds >= 0)
            m_Date = new Date(seconds * MILLISECOND_MULTIPLIER);
    }  /* end UtilDate() */

    public String toString()
    {
    if (m_Date == null)
             return "";
    else {
        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT,
                                                   DateFormat.MEDIUM);
        df.setTimeZone(TimeZone.getDefault());
            return df.format(m_Date);
    }
    }

    //--------------------------------------------------
    // methods : getters and setters

    /**
        Use this to access the encapsulated date.

        @return The current value of property date.
    */
    public Date getDate()
    {
        return m_Date;
    }  /* end getDate() */


     public int compareTo(Object object)
	{
	 	    Date date = ((UtilDate)object).getDate();
			if(m_Date == null)
			{
				if(date == null)
					return 0;
				else
					return (-1);
			}
			else
			{
				if(date == null)
					return (1);
				else
					return (m_Date.compareTo(date));
			}
	}

}
