/*
 * Holds one group of unassigned drives, keyed by the media and drive type passed to the
 * superclass. It records their total capacity, drive count, the drives themselves, a tray count,
 * and free drive counts split by encryption and protection capability. Only capacity and drive
 * count come through the constructor; the other values start at zero or an empty array and are
 * filled in by setters. Equality and hashing use only capacity, drive count and the superclass
 * state.
 */
package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.util.UnconfiguredCapacityType;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.PhysicalDriveType;

public class UnconfiguredCapacity extends UnconfiguredCapacityType
{

    /**
     * Stored as a float, so byte totals above 2^24 keep only about seven significant digits.
     */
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

    public UnconfiguredCapacity(DriveMediaType mediaType, PhysicalDriveType driveType, float capacity, int driveCount)
    {
        super(mediaType, driveType);
        m_CapacityInBytes = capacity;
        m_NumberOfDrives = driveCount;
        // Starts as an empty array, so getUnconfiguredDrives never returns null.
        m_UnconfiguredDrives = new DriveInfo[0];
    }

    public float getCapacityInBytes()
    {
        return m_CapacityInBytes;
    }

    public int getNumberOfDrives()
    {
        return m_NumberOfDrives;
    }

    public DriveInfo[] getUnconfiguredDrives()
    {
        return m_UnconfiguredDrives;
    }

    public int getNumberOfTrays()
    {
        return m_NumberOfTrays;
    }

    public int getFreeNonFDEDriveCount()
    {
        return m_FreeNonFDEDriveCount;
    }

    public int getFreeFDECapableNotEnabledDriveCount()
    {
        return m_FreeFDECapableNotEnabledDriveCount;
    }

    /**
     * @return the free FDE enabled drive count
     */
    public int getFreeFDEEnabledDriveCount()
    {
        return m_FreeFDEEnabledDriveCount;
    }

    public int getFreePiDriveCount()
    {
        return m_FreePiDriveCount;
    }

    public int getFreePiFdeDriveCount()
    {
        return m_FreePiFdeDriveCount;
    }

    public int getFreePiFdeEnabledDriveCount()
    {
        return m_FreePiFdeEnabledDriveCount;
    }

    public void setCapacityInBytes(float capacityInBytes)
    {
        this.m_CapacityInBytes = capacityInBytes;
    }

    public void setNumberOfDrives(int numberOfDrives)
    {
        this.m_NumberOfDrives = numberOfDrives;
    }

    public void setUnconfiguredDrives(DriveInfo[] unconfiguredDrives)
    {
        // A null argument is ignored and the previous array is kept.
        if (unconfiguredDrives != null)
            this.m_UnconfiguredDrives = unconfiguredDrives;
    }

    public void setNumberOfTrays(int numberOfTrays)
    {
        this.m_NumberOfTrays = numberOfTrays;
    }

    public void setFreeNonFDEDriveCount(int freeNonFDEDriveCount)
    {
        this.m_FreeNonFDEDriveCount = freeNonFDEDriveCount;
    }

    public void setFreePiDriveCount(int count)
    {
        m_FreePiDriveCount = count;
    }

    public void setFreePiFDEDriveCount(int count)
    {
        m_FreePiFdeDriveCount = count;
    }

    public void setFreeFDECapableNotEnabledDriveCount(int freeFDECapableNotEnabledDriveCount)
    {
        this.m_FreeFDECapableNotEnabledDriveCount = freeFDECapableNotEnabledDriveCount;
    }

    public void setFreePiFdeEnabledDriveCount(int count)
    {
        m_FreePiFdeEnabledDriveCount = count;
    }

    /**
     * @param count the free FDE enabled drive count
     */
    public void setFreeFDEEnabledDriveCount(int count)
    {
        m_FreeFDEEnabledDriveCount = count;
    }

    @Override
    public boolean equals(Object object)
    {
        boolean equals = false;
        if (object != null && object instanceof UnconfiguredCapacity)
        {
            UnconfiguredCapacity temp = (UnconfiguredCapacity) object;
            // Floats are compared with ==, so capacities must match exactly; the drive array, tray
            // count and free counts do not affect equality.
            if (temp.getCapacityInBytes() == m_CapacityInBytes && temp.getNumberOfDrives() == m_NumberOfDrives)
                equals = super.equals(temp);
        }
        return equals;
    }

    @Override
    public int hashCode()
    {
        // The float sum is narrowed to int, which truncates toward zero and clamps at
        // Integer.MAX_VALUE. For example, 3.0e12 bytes plus 4 drives plus any superclass hash
        // yields 2147483647, and equal objects still get equal hashes.
        return (int) (m_CapacityInBytes + m_NumberOfDrives + super.hashCode());
    }

}
