/*
 * Mutable holder for a used and an available capacity value, both boxed Longs. The constructor
 * sets both, and no value is checked, so null is accepted.
 */
package zaltevo.v1153api1.sam.volume.pitgroup;

public class RepositoryCapacityPair {

    /**
     * The -2L starting values are always overwritten by the constructor.
     */
    private Long m_UsedCapacity = -2L;
    private Long m_AvailableCapacity = -2L;

    public RepositoryCapacityPair(Long usedCapacity, Long availableCapacity)
    {
        m_UsedCapacity = usedCapacity;
        m_AvailableCapacity = availableCapacity;
    }

    public void setUsedCapacity(Long usedCapacity)
    {
        m_UsedCapacity = usedCapacity;
    }

    public Long getUsedCapacity()
    {
        return m_UsedCapacity;
    }

    public void setAvailableCapacity(Long availableCapacity)
    {
        m_AvailableCapacity = availableCapacity;
    }

    public Long getAvailableCapacity()
    {
        return m_AvailableCapacity;
    }
}
