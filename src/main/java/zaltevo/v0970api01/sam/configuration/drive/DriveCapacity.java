package zaltevo.v0970api01.sam.configuration.drive;

import zaltevo.v0970api01.sam.SamResource;

/**
 * This class is the Object for the Drive Capacity cell in the Drive Table.
 */
public class DriveCapacity implements Comparable
{
    private long m_Capacity = Long.MAX_VALUE;
    private String m_CapacityString = null;

    /**
     * Constructor for defined capacities.
     *
     * @param capacity Capacity of drive in bytes
     */
    DriveCapacity(long capacity)
    {
        m_Capacity = capacity;
    }

    /**
     * Constructor for undefined capacities.
     *
     * @param capacityUnknownString Capacity String for undefined data
     */
    DriveCapacity(String capacityUnknownString)
    {
        m_CapacityString = capacityUnknownString;
    }

    /**
     * Accessor method to retrieve the Capacity of the drive in bytes.
     *
     * @return Capacity of the drive in bytes
     */
    public long getCapacity()
    {
        return m_Capacity;
    }

    /**
     * Accessor method to retrieve the capacity of a drive set.
     *
     * @return Capacity string for drive set
     */
    public String getCapacityString()
    {
        return m_CapacityString;
    }

    /**
     * Java Interface method for determining the ordering between one DriveCapacity
     * and another.
     *
     * @param other Other DriveCapacity (object) to compare to
     */
    public int compareTo(Object other)
    {
        String m_OtherCapacityString = ((DriveCapacity)other).getCapacityString();
        long m_OtherCapacity = ((DriveCapacity)other).getCapacity();

        if ((m_OtherCapacityString != null) &&
            (m_CapacityString != null))
        {
            return this.m_CapacityString.compareTo(m_OtherCapacityString);
        }
        else
        {
            if (m_Capacity == m_OtherCapacity)
            {
                return 0;
            }

            if (m_Capacity < m_OtherCapacity)
            {
                return -1;
            }
        }

        return 1;
    }

    /**
     * Return the text that should be displayed for this Object.
     */
    public String toString()
    {
        if (m_CapacityString == null)
        {
            return SamResource.createCapacityString(m_Capacity);
        }
        else
        {
            return m_CapacityString;
        }
    }
}
