package zaltevo.v1080api06.sam.logicalviewtree;

import zaltevo.v1080api06.sam.jal.DriveInfo;
import zaltevo.v1080api06.sam.util.UnconfiguredCapacityType;
import zaltevo.v1080api06.symbol.DriveMediaType;
import zaltevo.v1080api06.symbol.PhysicalDriveType;

// Holds the free capacity for one physical drive type of one media type
public class UnconfiguredCapacity extends UnconfiguredCapacityType
{
    private float m_CapacityInBytes;
    private int m_NumberOfDrives;
    private DriveInfo [] m_UnconfiguredDrives;

    // Counts of free drives by drive security and protection information capability.
    private int m_FreeNonFDEDriveCount;
    private int m_FreePiDriveCount;
    private int m_FreePiFdeDriveCount;
    private int m_FreeFDECapableNotEnabledDriveCount;
    private int m_FreePiFdeEnabledDriveCount;
    private int m_FreeFDEEnabledDriveCount;

    private int m_NumberOfTrays;

    public UnconfiguredCapacity(DriveMediaType driveMediaType, PhysicalDriveType physicalDriveType,
                                float capacityInBytes, int numberOfDrives)
    {
        super(driveMediaType,physicalDriveType);
        m_CapacityInBytes = capacityInBytes;
        m_NumberOfDrives = numberOfDrives;
        m_UnconfiguredDrives = new DriveInfo[0];
    }

    /**
     * Gets the capacity value in bytes
     *
     * @return the capacity
     */
    public float getCapacityInBytes() {
        return m_CapacityInBytes;
    }

    /**
     * Gets the number of drives with this capacity value
     *
     * @return the number of drives
     */
    public int getNumberOfDrives() {
        return m_NumberOfDrives;
    }

    /**
     * Gets the drives with this capacity value
     *
     * @return an array of drives.
     */
    public DriveInfo [] getUnconfiguredDrives() {
        return m_UnconfiguredDrives;
    }

    /**
     * Gets the number of trays holding these drives.
     *
     * @return the number of trays.
     */
    public int getNumberOfTrays() {
        return m_NumberOfTrays;
    }

    /**
     * Gets the number of unconfigured drives that are not FDEcapable.
     *
     * @return the number of drives.
     */
    public int getFreeNonFDEDriveCount() {
        return m_FreeNonFDEDriveCount;
    }

    /**
     * Gets the number of unconfigured drives that are FDE capable but not enabled.
     *
     * @return the number of drives.
     */
    public int getFreeFDECapableNotEnabledDriveCount() {
        return m_FreeFDECapableNotEnabledDriveCount;
    }

    /**
     * Gets the number of drives that are FDE enabled.
     *
     * @return the number of drives.
     */
    public int getFreeFDEEnabledDriveCount() {
        return m_FreeFDEEnabledDriveCount;
    }

    /**
     * Gets the number of unconfigured drives that are protection information capable.
     *
     * @return the number of drives.
     */
    public int getFreePiDriveCount() {
        return m_FreePiDriveCount;
    }

    /**
     * Gets the number of unconfigured drives that are protection information capable and FDE capable.
     *
     * @return the number of drives.
     */
    public int getFreePiFdeDriveCount() {
        return m_FreePiFdeDriveCount;
    }

    /**
     * Gets the number of unconfigured drives that are FDE enabled and also protection information
     * capable.
     *
     * @return the number of drives.
     */
    public int getFreePiFdeEnabledDriveCount() {
        return m_FreePiFdeEnabledDriveCount;
    }

    /**
     * Sets the capacity value in bytes
     *
     * @param capacityInBytes in bytes.
     */
    public void setCapacityInBytes(float capacityInBytes) {
        m_CapacityInBytes = capacityInBytes;
    }

    /**
     * Sets the number of drives with this capacity
     *
     * @param numberOfDrives the number of drives
     */
    public void setNumberOfDrives(int numberOfDrives) {
        m_NumberOfDrives = numberOfDrives;
    }

    /**
     * Sets the array of drives with this capacity
     *
     * @param unconfiguredDrives the drives; ignored if null.
     */
    public void setUnconfiguredDrives(DriveInfo [] unconfiguredDrives) 
    {
        if( unconfiguredDrives != null )
        { 
	       m_UnconfiguredDrives = unconfiguredDrives;
        }
    }

    /**
     * Sets the number of trays
     *
     * @param numberOfTrays the number of trays.
     */
    public void setNumberOfTrays(int numberOfTrays) {
        m_NumberOfTrays = numberOfTrays;
    }

    /**
     * Sets the number of free drives that do not support drive security.
     *
     * @param count is the number of drives
     */
    public void setFreeNonFDEDriveCount(int count) {
        m_FreeNonFDEDriveCount = count;
    }

    /**
     * Sets the number of free drives that are protection information capable.
     *
     * @param count is the number of drives.
     */
    public void setFreePiDriveCount(int count) {
        m_FreePiDriveCount = count;
    }


    /**
     * Sets the number of free drives that are protection information capable and FDE capable.
     *
     * @param piFdeCount is the number of drives.
     */
    public void setFreePiFDEDriveCount(int piFdeCount) {
        m_FreePiFdeDriveCount = piFdeCount;
    }

    /**
     * Sets the number of free drives that are FDE capable, but not enabled.
     *
     * @param fdeCount is the number of drives.
     */
    public void setFreeFDECapableNotEnabledDriveCount(int fdeCount) {
        m_FreeFDECapableNotEnabledDriveCount = fdeCount;
    }

    /**
     * Sets the number of drives that are FDE capable and FDE enabled and also
     * protection information capable.
     *
     * @param count is the number of drives.
     */
    public void setFreePiFdeEnabledDriveCount(int count) {
        m_FreePiFdeEnabledDriveCount = count;
    }

    /**
     * Sets the number of drives that are FDE capable and FDE enabled.
     *
     * @param count is the number of drives.
     */
    public void setFreeFDEEnabledDriveCount(int count) {
        m_FreeFDEEnabledDriveCount = count;
    }

    public boolean equals(Object obj)
    {
        boolean equals = false;

        if(obj != null && obj instanceof UnconfiguredCapacity)
        {
            UnconfiguredCapacity instance = (UnconfiguredCapacity)obj;

            if(instance.getCapacityInBytes() == m_CapacityInBytes &&
               instance.getNumberOfDrives() == m_NumberOfDrives)
            {
                equals = super.equals(obj);
            }
        }

        return equals;
    }

    public int hashCode()
    {
        return (int)(m_CapacityInBytes + m_NumberOfDrives + super.hashCode());
    }
}
