package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.util.UnconfiguredCapacityType;
import zaltevo.v1084api04.symbol.DriveMediaType;
import zaltevo.v1084api04.symbol.PhysicalDriveType;

/**
 * Class to hold unconfigured capacity data; extends UnconfiguredCapacityType to include drive count.
 * 
 */
public class UnconfiguredCapacity extends UnconfiguredCapacityType
{
    private float m_CapacityInBytes;

    private int m_NumberOfDrives;

    private DriveInfo[] m_UnconfiguredDrives;

    private int m_FreeNonFDEDriveCount;

    private int m_FreePiDriveCount;

    private int m_FreePiFdeDriveCount;

    private int m_FreeFDECapableNotEnabledDriveCount;

    private int m_FreePiFdeEnabledDriveCount;

    private int m_FreeFDEEnabledDriveCount;

    private int m_NumberOfTrays;

    /**
     * Class to hold unconfigured capacity data on one type; extends UnconfiguredCapacityType to include drive count.
     * 
     * @param mediaType the media type common to all matching drives
     * @param driveType the physical drive type common to all matching drives
     * @param capacityInBytes the free capacity in bytes of this type of drive.
     * @param numberOfDrives the number of drives matching
     */
    public UnconfiguredCapacity(DriveMediaType mediaType,
                                PhysicalDriveType driveType,
                                float capacityInBytes,
                                int numberOfDrives)
    {
        super(mediaType, driveType);
        m_CapacityInBytes = capacityInBytes;
        m_NumberOfDrives = numberOfDrives;
        m_UnconfiguredDrives = new DriveInfo[0];
    }

    /**
     * @return free capacity in bytes of this type of drive.
     */
    public float getCapacityInBytes()
    {
        return m_CapacityInBytes;
    }

    /**
     * @return number of drives matching that are unassigned.
     */
    public int getNumberOfDrives()
    {
        return m_NumberOfDrives;
    }

    /**
     * @return an array of DriveInfo objects representing the broken-out unconfigured Physical Drives
     */
    public DriveInfo[] getUnconfiguredDrives()
    {
        return m_UnconfiguredDrives;
    }

    /**
     * @return number of trays holding this type of drive.
     */
    public int getNumberOfTrays()
    {
        return m_NumberOfTrays;
    }

    /**
     * Used for FDE drive encryption, this gives the number of free drives that cannot be SED enabled.
     * 
     * @return FreeNonFDEDriveCount.
     */
    public int getFreeNonFDEDriveCount()
    {
        return m_FreeNonFDEDriveCount;
    }

    /**
     * Return the free drive count for FDE drives capable but not enabled.
     * 
     * @return the amount
     */
    public int getFreeFDECapableNotEnabledDriveCount()
    {
        return m_FreeFDECapableNotEnabledDriveCount;
    }

    /**
     * Return the free drive count for FDE drives enabled.
     * 
     * @return the amount
     */
    public int getFreeFDEEnabledDriveCount()
    {
        return m_FreeFDEEnabledDriveCount;
    }

    /**
     * Returns the free drive count of protection information capable drives that are not security capable, fde capable, or already security enabled.
     * 
     * @return the drive count
     */
    public int getFreePiDriveCount()
    {
        return m_FreePiDriveCount;
    }

    /**
     * Return the free drive count for PI capable, FDE capable drives, fde enabled or not.
     * 
     * @return the amount
     */
    public int getFreePiFdeDriveCount()
    {
        return m_FreePiFdeDriveCount;
    }

    /**
     * Return the free drive count for PI capable, fde capable drives that have been fde enabled and pi enabled.
     * 
     * @return the amount
     */
    public int getFreePiFdeEnabledDriveCount()
    {
        return m_FreePiFdeEnabledDriveCount;
    }

    /**
     * @param capacityInBytes free capacity in bytes of this type of drive.
     */
    public void setCapacityInBytes(float capacityInBytes)
    {
        m_CapacityInBytes = capacityInBytes;
    }

    /**
     * Set the drive count.
     * 
     * @param numberOfDrives the number
     */
    public void setNumberOfDrives(int numberOfDrives)
    {
        m_NumberOfDrives = numberOfDrives;
    }

    /**
     * Set the broken out unconfigured drives; a null array is ignored.
     * 
     * @param in the array to set
     */
    public void setUnconfiguredDrives(DriveInfo[] in)
    {
        if (in != null)
        {
            m_UnconfiguredDrives = in;
        }
    }

    /**
     * Set the tray count.
     * 
     * @param numberOfTrays the number
     */
    public void setNumberOfTrays(int numberOfTrays)
    {
        m_NumberOfTrays = numberOfTrays;
    }

    /**
     * Used for FDE drive encryption, this tracks the number of free drives that cannot be SED enabled.
     * 
     * @param FreeNonFDEDriveCount The FreeNonFDEDriveCount to set.
     */
    public void setFreeNonFDEDriveCount(int FreeNonFDEDriveCount)
    {
        this.m_FreeNonFDEDriveCount = FreeNonFDEDriveCount;
    }

    /**
     * Sets the free drive count of protection information capable drives that are not security capable, fde capable, or already security enabled.
     * 
     * @param freePiDriveCount the drive count to set
     */
    public void setFreePiDriveCount(int freePiDriveCount)
    {
        m_FreePiDriveCount = freePiDriveCount;
    }

    /**
     * Sets the free drive count of protection information and full disk encryption capable drives, security enabled or not.
     * 
     * @param freePiFdeDriveCount the drive count to set
     */
    public void setFreePiFDEDriveCount(int freePiFdeDriveCount)
    {
        m_FreePiFdeDriveCount = freePiFdeDriveCount;
    }

    /**
     * Set the free drive count for FDE drives capable but not enabled.
     * 
     * @param freeDriveCount the count to set
     */
    public void setFreeFDECapableNotEnabledDriveCount(int freeDriveCount)
    {
        m_FreeFDECapableNotEnabledDriveCount = freeDriveCount;
    }

    /**
     * Sets the free drive count of protection information and full disk encryption capable drives that are security enabled.
     * 
     * @param freePiFdeEnabledDriveCount the drive count to set
     */
    public void setFreePiFdeEnabledDriveCount(int freePiFdeEnabledDriveCount)
    {
        m_FreePiFdeEnabledDriveCount = freePiFdeEnabledDriveCount;
    }

    /**
     * Set the free drive count for FDE drives enabled.
     * 
     * @param freeDriveCount the count to set
     */
    public void setFreeFDEEnabledDriveCount(int freeDriveCount)
    {
        m_FreeFDEEnabledDriveCount = freeDriveCount;
    }

    /**
     * Compare another unconfigured capacity object with this one.
     * 
     * @return true if the two capacities match in type, and have the same capacity and drive count
     * @param in the capacity to compare
     */
    public boolean equals(Object in)
    {
        boolean equals = false;
        if (in != null && in instanceof UnconfiguredCapacity)
        {
            UnconfiguredCapacity cap = (UnconfiguredCapacity)in;
            if (cap.getCapacityInBytes() == m_CapacityInBytes
                && cap.getNumberOfDrives() == m_NumberOfDrives)
            {
                equals = super.equals(cap);
            }
        }
        return equals;
    }

    /**
     * Return the hash code of this capacity.
     * 
     * @return the hash code
     */
    public int hashCode()
    {
        return (int)(m_CapacityInBytes + m_NumberOfDrives + super.hashCode());
    }
}
