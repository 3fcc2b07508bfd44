package zaltevo.v1153api1.sam.jal;

import zaltevo.v1153api1.symbol.PhysicalDriveType;

import java.util.ArrayList;

/**
 * This class is used to track info about a set of drives for each drive type and capacity.
 */
public class DriveSet {
    private PhysicalDriveType m_PhysicalDriveType;  
    private long m_Capacity;

    private ArrayList m_DriveInfos;     // List of all drive infos with this drive type and capacity.
    private boolean m_CoveredByHotSpares;   // Indicates if all of these drives have enough hot spares.

    /**
     * Constructor for DriveSet.  
     * 
     * @param physicalDriveType PhysicalDriveType
     * @param capacity totalCapacity in bytes.
     *
     */
    public DriveSet(PhysicalDriveType physicalDriveType, long capacity) {
        m_PhysicalDriveType = physicalDriveType;
        m_Capacity = capacity;
        m_CoveredByHotSpares = false;
        m_DriveInfos = new ArrayList();
    }

    /**
     * Add another driveInfo to the set of drives in this driveSet.
     * @param driveInfo DriveInfo to add
     */
    public void addDriveInfo(DriveInfo driveInfo) {
        m_DriveInfos.add(driveInfo);
    }

    /**
     * Set the flag indicating if all of these drives have enough hot spares though
     * another drive set may still have hot spare coverage problems.
     * @param coveredByHotSpares boolean for whether this drive set has hot spare coverage.
     */
    public void setCoveredByHotSpares(boolean coveredByHotSpares) {
        m_CoveredByHotSpares = coveredByHotSpares;
    }

    /**
     * Get the drive type for this drive set.
     * @return the drive type for this drive set.
     */
    public PhysicalDriveType getPhyDriveType() {
        return m_PhysicalDriveType;
    }

    /**
     * Get the uniform drive capacity of this drive set.
     * @return the raw capacity of each drive in bytes.
     */
    public long getRawCapacity() {
        return m_Capacity;
    }

    /**
     * Get the array of drive infos in this set.
     * @return DriveInfo[] for all of the drives in this set.
     */
    public DriveInfo [] getDriveInfos() {
        return (DriveInfo[]) m_DriveInfos.toArray(new DriveInfo[0]);
    }

    /**
     * Get the flag indicating if all of these drives have enough hot spares.
     * @return boolean true if this drive set has hot spare coverage
     */
    public boolean isCoveredByHotSpares() {
        return m_CoveredByHotSpares;
    }
}
