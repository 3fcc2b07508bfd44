package zaltevo.v1153api1.shared.table;

import zaltevo.v1153api1.sam.util.DateTimeUtils;

import java.util.Date;

public class DateStamp implements Comparable<DateStamp> {
    private final Date m_Date;

    private String m_StringValue;


    /**
     * Constructs a date table object for the specified date
     * @param date the date to display
     */
    public DateStamp(Date date) {
        m_Date = date;
    }


    /**
     * Returns the date string.
     * @return the date string
     */
    @Override
    public String toString() {
        if (m_StringValue == null) {
            m_StringValue = DateTimeUtils.getDateString(m_Date);
        }
        return m_StringValue;
    }


    /**
     * Compares the date to another date
     * @param other the date table object to compare
     * @return a negative number, zero, or a positive number as this object is
     *    less than, equal to, or greater than the specified object.
     */
    public int compareTo(DateStamp other) {
        return m_Date.compareTo(other.m_Date);
    }

}
