package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.storage.diskpool.DiskPoolUtils;
import zaltevo.v1153api1.sam.volume.VolumeUtils;

/**
 * DiskPoolPropertiesTableObject exposes the properties of a disk pool for display in a table.
 */
public class DiskPoolPropertiesTableObject extends VolumeGroupInfo
{
    private VolumeGroupInfo m_DiskPool;
    private StorageArrayFacade m_Facade;

    public DiskPoolPropertiesTableObject(VolumeGroupInfo volumeGroupInfo, StorageArrayFacade facade)
    {
        super(volumeGroupInfo);
        m_DiskPool = volumeGroupInfo;
        m_Facade = facade;
    }

    /**
     * Stub that always returns an empty status.
     * @return Empty String
     */
    public String getDiskPoolStatusString()
    {
        return "";
    }

    /**
     * Gets the Total Usable Capacity of the Disk Pool
     * @return usable capacity of the disk pool
     */
    public long getTotalUsableCapacity()
    {
        return DiskPoolUtils.calculateDiskPoolUsableCapacity(m_Facade, m_DiskPool);
    }

    /**
     * Gets the Preservation Capacity for the disk pool
     * @return reconstruction reserved amount of the disk pool
     */
    public long getPreservationCapacity()
    {
        return m_DiskPool.getVolumeGroupData().getDiskPoolData().getReconstructionReservedAmt();
    }

    /**
     * Gets the Used Capacity for the disk pool
     * @return capacity that is currently in use
     */
    public long getUsedCapacity()
    {
        return VolumeUtils.calculateVolumeGroupUsedCapacity(m_Facade.getStorageArrayInfo(), m_DiskPool);
    }

    /**
     * Gets the porition that is full in a percentage out of 100 (e.g. 45 = 45%)
     * @return percent full for a disk pool.
     */
    public int getPercentFull()
    {
        return DiskPoolUtils.calculatePercentFull(m_Facade.getStorageArrayInfo(), m_DiskPool);
    }

}
