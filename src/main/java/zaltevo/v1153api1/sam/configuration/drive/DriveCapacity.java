/*
 * Holds a drive capacity that is either a number or a fixed text, so one sortable table column can
 * hold both. A text instance stores Long.MAX_VALUE as its number. Two text values compare as
 * strings; in every other case the numbers are compared, so a text value sorts after any numeric
 * one. toString formats the number through DisplayCapacity, or returns the text.
 */
package zaltevo.v1153api1.sam.configuration.drive;

import zaltevo.v1153api1.sam.util.DisplayCapacity;

public class DriveCapacity implements Comparable
{
    private long m_Capacity;
    private String m_CapacityString = null;
    
    DriveCapacity(long capacity)
    {
        m_Capacity = capacity;
    }

    DriveCapacity(String capacityString)
    {
        // MAX_VALUE places a text entry after every numeric entry when they are compared.
        m_Capacity = Long.MAX_VALUE;
        m_CapacityString = capacityString;
    }
    
    public long getCapacity()
    {
        return m_Capacity;
    }
    
    public String getCapacityString()
    {
        return m_CapacityString;
    }
    
    /**
     * Uses explicit comparisons instead of subtraction, which would overflow against MAX_VALUE.
     * For example, text against 500 compares MAX_VALUE with 500 and returns 1. The argument must
     * be a non-null DriveCapacity.
     */
    public int compareTo(Object otherObject) {
        String otherCapacityString = ((DriveCapacity) otherObject).getCapacityString();
        long   other = ((DriveCapacity) otherObject).getCapacity();

        if (otherCapacityString != null && m_CapacityString != null)
        {
            return m_CapacityString.compareTo(otherCapacityString);
        }
        if (m_Capacity == other)
        {
            return 0;
        }
        if (m_Capacity < other)
        {
            return -1;
        }
        return 1;
    }

    public String toString()
    {
        if (m_CapacityString == null)
        {
            return DisplayCapacity.format(m_Capacity, true).toString();
        }
        else
        {
            return m_CapacityString;
        }
    }
}
