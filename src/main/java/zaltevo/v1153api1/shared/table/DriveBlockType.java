package zaltevo.v1153api1.shared.table;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.symbol.DriveBlockFormat;

/**
 * This table object class is a wrapper class to compare and display drive block
 *    formats.
 *
 */
public class DriveBlockType implements Comparable<DriveBlockType> {
    /** the drive block format type cached at the time of construction */
    private final int m_DriveBlockFormatType;

    /** the string representation of this object */
    private String m_StringValue;


    /**
     * Constructs a drive block format table object of the specified drive block format.
     * @param driveBlockFormat the drive block format definition
     */
    public DriveBlockType(DriveBlockFormat driveBlockFormat) {
        m_DriveBlockFormatType = getTypeOfDriveBlockFormat(driveBlockFormat);
    }


    /**
     * Constructs a drive block format table object of the specified drive information.
     * @param driveInfo the drive definition.
     */
    public DriveBlockType(DriveInfo driveInfo) {
        m_DriveBlockFormatType = getTypeOfDriveBlockFormat(driveInfo);
    }


    /**
     * Returns the string representation of this object
     * @return the drive block format type string.
     */
    @Override
    public String toString() {
        if (m_StringValue == null) {
            m_StringValue = VolumeUtils.getDriveBlockFormatString(m_DriveBlockFormatType);
        }

        return m_StringValue;
    }


    /**
     * Compares this object to another drive block format table object.
     * @param other the specified drive block format table object
     * @return a negative number, zero, or a positive number as this object is
     *    less than, equal to, or greater than the specified object.
     */
    public int compareTo(DriveBlockType other) {
        // type 0 is an unknown format
        if (m_DriveBlockFormatType == other.m_DriveBlockFormatType) {
            return 0;
        } else if (m_DriveBlockFormatType == 0) {
            return -1;
        } else if (other.m_DriveBlockFormatType == 0) {
            return 1;
        } else if (m_DriveBlockFormatType < other.m_DriveBlockFormatType) {
            return 1;
        } else {
            return -1;
        }
    }


    /**
     * Returns the integer value of the drive block format.
     * @param driveBlockFormat the drive block format definition; must not be null.
     * @return an integer representing the drive block format
     */
    private int getTypeOfDriveBlockFormat(DriveBlockFormat driveBlockFormat) {
        return driveBlockFormat.getValue();
    }


    /**
     * Determines the drive block format type of the specified drive.
     * @param driveInfo the drive definition.
     * @return 0 if the format is unknown, 1 if the logical and physical block
     *    sizes are equal, otherwise 2.
     */
    private int getTypeOfDriveBlockFormat(DriveInfo driveInfo) {
        if (driveInfo.getBlkSizePhysical() == 0) {
            // The physical block size is zero, then we don't know the format.
            return 0;
        } else if (driveInfo.getBlkSize() == driveInfo.getBlkSizePhysical()) {
            return 1;
        } else {
            return 2;
        }
    }
}
