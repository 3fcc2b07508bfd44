package zaltevo.v0912api03.sam;

import zaltevo.v0912api03.symbol.AbstractVolRef;
import zaltevo.v0912api03.symbol.RAIDLevel;

/**
 * <code>FindCriteria</code> is a class that holds search criteria.
 * <p>
 * This class is initialized to an invalid state.  One needs to explicitly call the set() methods
 * for the desired field you want to search.
 */

public class FindCriteria
{
    /**
     * Less than finding runs
     */
    public static final int LESS_THAN = 0;

    /**
     * Greater than finding runs
     */
    public static final int GREATER_THAN = 1;

    private static final int INIT_VALUE = -1;

    private int m_CapacityOperator = INIT_VALUE;
    private long m_FreeExtentCapacity = INIT_VALUE;
    private long m_VolumeCapacity = INIT_VALUE;

    private RAIDLevel m_RaidLevel = null;
    private String m_UserLabel = null;

    private AbstractVolRef m_VolRef = null;

    /**
     * set the volume user label to search
     *
     * @param label [in] the volume label
     */
    public void setUserLabel(String label)
    {
        m_UserLabel = label;
    }

    /**
     * set the RAID level to search
     *
     * @param raid_level [in] the RAID level
     */
    public void setRaidLevel(RAIDLevel raid_level)
    {
        m_RaidLevel = raid_level;
    }

    /**
     * set the volume capacity to search
     *
     * @param volume_capacity volume capacity
     */
    public void setVolumeCapacity(long volume_capacity)
    {
        m_VolumeCapacity = volume_capacity;
    }

    /**
     * set the free extent capacity to search
     *
     * @param free_extent_capacity free extent capacity
     */
    public void setFreeExtentCapacity(long free_extent_capacity)
    {
        m_FreeExtentCapacity = free_extent_capacity;
    }

    /**
     * set the capacity operator.
     *
     * @param captacity_operator the capacity operator
     */
    public void setCapacityOperator(int captacity_operator)
    {
        m_CapacityOperator = captacity_operator;
    }

    /**
     * set the volume reference to search
     *
     * @param volume_reference the volume reference
     */
    public void setVolumeRef(AbstractVolRef volume_reference)
    {
        m_VolRef = volume_reference;
    }

    /**
     * Gets the user label criteria
     *
     * @return the user label value
     */
    public String getUserLabel()
    {
        return (m_UserLabel);
    }

    /**
     * Gets the RAID level criteria
     *
     * @return the RAID level value
     */
    public RAIDLevel getRaidLevel()
    {
        return (m_RaidLevel);
    }

    /**
     * Gets the volume capacity criteria
     *
     * @return the volume capacity value
     */
    public long getVolumeCapacity()
    {
        return (m_VolumeCapacity);
    }

    /**
     * Gets the free extent capacity criteria
     *
     * @return the free extent capacity value
     */
    public long getFreeExtentCapacity()
    {
        return (m_FreeExtentCapacity);
    }

    /**
     * Gets the capactiy operator criteria
     *
     * @return the capacity operator value
     */
    public int getCapacityOperator()
    {
        return (m_CapacityOperator);
    }

    /**
     * Gets the volume ref criteria
     *
     * @return the volume ref value
     */
    public AbstractVolRef getVolumeRef()
    {
        return (m_VolRef);
    }
}
