package zaltevo.v1084api04.sam.jal;

import zaltevo.v1084api04.symbol.PhysicalDriveType;

import java.util.ArrayList;

/**
 * Encapsulates data for used physical drives that fall out into the same physical drive type, and raw capacity.
 */
public class DriveSet
{
    private PhysicalDriveType m_PhysicalDriveType;
    private long m_Capacity;
    private ArrayList m_DriveInfos; // used drives of the same type and same capacity
    private boolean m_CoveredByHotSpares;

    /**
     * Convenience Constructs of DriveSet.
     *
     * @param physicalDriveType PhysicalDriveType of the DriveSet.
     * @param capacity of the DriveSet
     */
    public DriveSet(PhysicalDriveType physicalDriveType, long capacity)
    {
        m_PhysicalDriveType = physicalDriveType;
        m_Capacity = capacity;
        m_CoveredByHotSpares = false;
        m_DriveInfos = new ArrayList();
    }

    /**
     * Convenience method to add a Drive to the DriveInfos Data wrapper structure.
     *
     * @param driveInfo Drive being injected into the ArrayList.
     */
    public void addDriveInfo(DriveInfo driveInfo)
    {
        m_DriveInfos.add(driveInfo);
    }

    /**
     * Convenience method to set the Hot Spare coverage flag.
     *
     * @param coveredByHotSpares boolean that contains hot spare coverage.
     */
    public void setCoveredByHotSpares(boolean coveredByHotSpares)
    {
        m_CoveredByHotSpares = coveredByHotSpares;
    }
    
    /**
     * Grabs the PhysicalDriveType of this DriveSet.
     *
     * @return PhysicalDriveType of the internal DriveSet object.
     */
    public PhysicalDriveType getPhyDriveType()
    { return m_PhysicalDriveType; }
    
    /**
     * Grabs the raw capacity of this DriveSet.
     *
     * @return Raw capacity of the DriveSet.
     */
    public long getRawCapacity()
    { return m_Capacity; }
    
    /**
     * Convenience method to grab all of the DriveInfo objects in one packaged input container.
     *
     * @return DriveInfos of the input Drives.
     */
    public DriveInfo[] getDriveInfos()
    { 
       return (DriveInfo[]) m_DriveInfos.toArray(new DriveInfo[0]); 
    }
    
    /**
     * Convenience method to view if this DriveSet is covered by hot spares.
     *
     * @return True if the hot spare is covering the applied Drive.
     */
    public boolean isCoveredByHotSpares()
    { return m_CoveredByHotSpares; }

}
