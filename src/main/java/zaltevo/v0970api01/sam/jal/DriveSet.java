package zaltevo.v0970api01.sam.jal;

import zaltevo.v0970api01.symbol.PhysicalDriveType;

import java.util.ArrayList;

/**
 * A logic construct containing a set of drive that are of the same physical capacity.
 *
 */
public class DriveSet {

    private PhysicalDriveType  m_PhysicalDriveType;
    private long               m_Capacity;
    private ArrayList          m_DriveInfos;
    private boolean            m_CoveredByHotSpares;

    /**
     * Create an instance of a drive set.
     *
     * @param physicalDriveType the type of the drive
     * @param volumeCapacity the capacity of the drive.
     */
    public DriveSet(PhysicalDriveType physicalDriveType,
                    long              volumeCapacity) {
        m_PhysicalDriveType = physicalDriveType;
        m_Capacity          = volumeCapacity;
        m_CoveredByHotSpares= false;
        m_DriveInfos        = new ArrayList();
    }

    /**
     * Add a drive to the drive set.
     *
     * @param driveInfo the drive info to add to this drive set
     */
    public void addDriveInfo(DriveInfo driveInfo) {
        m_DriveInfos.add(driveInfo);
    }

    /**
     * Set the indication that this drive set is covered by the available hot spares.
     *
     * @param coveredByHotSpares the boolean value to set
     */
    public void setCoveredByHotSpares(boolean coveredByHotSpares) {
        m_CoveredByHotSpares = coveredByHotSpares;
    }

    /**
     * Returns PhysicalDriveType for this DriveSet.
     *
     * @return PhysicalDriveType for this DriveSet
     */
    public PhysicalDriveType getPhyDriveType() { return m_PhysicalDriveType; }

    /**
     * Returns the capacity of this drive set.
     *
     * @return the capacity
     */
    public long getRawCapacity() { return m_Capacity; }

    /**
     * Returns an array of all drive info for this dive set
     *
     * @return the array of drives
     */
    public DriveInfo[] getDriveInfos() {
        return (DriveInfo[]) m_DriveInfos.toArray(new DriveInfo[0]);
    }

    /**
     * Returns if drive set is covered by hot spares.
     *
     * @return boolean, if hot spare coverage exists.
     */
    public boolean isCoveredByHotSpares() { return m_CoveredByHotSpares; }
}
