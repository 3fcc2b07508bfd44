package zaltevo.v1086api28.sam.configuration;

import zaltevo.v1086api28.sam.jal.StorageArrayFacade;
import zaltevo.v1086api28.sam.jal.VolumeGroupInfo;
import zaltevo.v1086api28.sam.storage.diskpool.DiskPoolUtils;
import zaltevo.v1086api28.sam.volume.VolumeUtils;

/**
 * Property table wrapper for a disk pool.
 */
public class DiskPoolPropertiesTableObject extends VolumeGroupInfo
{
    private VolumeGroupInfo m_DiskPool;

    private StorageArrayFacade m_Facade;

    public DiskPoolPropertiesTableObject( VolumeGroupInfo volumeGroupInfo, StorageArrayFacade facade )
    {
        super( volumeGroupInfo );
        m_DiskPool = volumeGroupInfo;
        m_Facade = facade;
    }

    /**
     * @return The disk pool status text; currently always empty
     */
    public String getDiskPoolStatusString() {
    	return "";
    }
    
    /**
     * @return - The total usable capacity
     */
    public long getTotalUsableCapacity()
    {
    	return DiskPoolUtils.calculateDiskPoolUsableCapacity(m_Facade, m_DiskPool);
    }

    /**
     * @return The capacity reserved for reconstruction
     */
    public long getPreservationCapacity()
    {
    	return m_DiskPool.getVolumeGroupData().getDiskPoolData().getReconstructionReservedAmt();
    }
    
    /**
     * @return The disk pool used capacity
     */
    public long getUsedCapacity()
    {
    	return VolumeUtils.calculateVolumeGroupUsedCapacity(m_Facade.getStorageArrayInfo(), m_DiskPool);
    }
    
    /**
     * @return The percent full of the disk pool
     */
    public int getPercentFull()
    {
    	return DiskPoolUtils.calculatePercentFull(m_Facade.getStorageArrayInfo(), m_DiskPool);
    }
}
