/*
 * Holds an epoch-millisecond time for a table cell. It formats the time lazily, once, with an
 * optional time zone. A sentinel value displays as "not applicable". Sorting uses the raw number.
 */
package zaltevo.v1153api1.shared.table;

import zaltevo.v1153api1.sam.util.DateTimeUtils;

import java.util.Date;
import java.util.TimeZone;

public class Timestamp implements Comparable< Timestamp >
{
    /**
     * With this sentinel, not-applicable rows sort before any non-negative time in compareTo.
     */
    public static final long TIME_STAMP_NOT_APPLICABLE = -1;
    
    private final Long m_Timestamp;
    private TimeZone m_TimeZone = null;

    /**
     * Cached text built on the first toString call. The fields it depends on are set only in the
     * constructors, so the cache never needs clearing.
     */
    private String m_StringValue;
    
    public Timestamp( long timestamp )
    {
        m_Timestamp = timestamp;
    }
    
    public Timestamp( long timestamp, TimeZone timezone )
    {
        m_Timestamp = timestamp;
        m_TimeZone = timezone;
    }
    


    public long getTime()
    {
        return m_Timestamp;
    }

    public String toString()
    {
        if( m_StringValue == null ) 
        {
            // The Long is unboxed here, so the test compares numbers, not object identity.
            if (m_Timestamp == TIME_STAMP_NOT_APPLICABLE)
            { 
                m_StringValue = Resource.getString( "NOT_APPLICABLE");
            }
            else if( m_TimeZone != null )
            { 
                m_StringValue = DateTimeUtils.getDateString(new Date(m_Timestamp), m_TimeZone);
            } 
            else 
            {
                m_StringValue = DateTimeUtils.getDateTimeString( m_Timestamp );
            }
        }
        return m_StringValue;
    }

    @Override
    public int compareTo( Timestamp other )
    {
        return m_Timestamp.compareTo( other.m_Timestamp );
    } 
    
}
