/*
 * Holds a physical drive type and a media type and builds their display name once. The name comes
 * from the DRIVE_TYPE_FORMAT pattern, with the media type text as the first argument and the
 * interface type text as the second.
 */
package zaltevo.v1140api12.sam.storage;

import zaltevo.v1140api12.sam.util.SamUtilities;
import zaltevo.v1140api12.symbol.DriveMediaType;
import zaltevo.v1140api12.symbol.PhysicalDriveType;

import java.text.MessageFormat;

/**
 * A physical drive type and media type pair with a display name.
 */
public class DriveTypesAndName implements Comparable<DriveTypesAndName> {
    PhysicalDriveType m_PhysicalDriveType;
    DriveMediaType m_DriveMediaType;
    String m_Name;
    
    public DriveTypesAndName(PhysicalDriveType physicalDriveType, DriveMediaType driveMediaType) {
        m_PhysicalDriveType = physicalDriveType;
        m_DriveMediaType = driveMediaType;
        m_Name = MessageFormat.format(Resource.getString("DRIVE_TYPE_FORMAT"), 
                                      SamUtilities.getDriveMediaTypeValueToString(driveMediaType.getValue()),
                                      SamUtilities.driveTypeValueToString(physicalDriveType.getValue()));
    }
    
    @Override
    public String toString() {
        return m_Name;
    }

    @Override
    public int compareTo(DriveTypesAndName other) {
        return m_Name.compareTo(other.toString());
    }
    
    public PhysicalDriveType getPhysicalDriveType() {
        return m_PhysicalDriveType;
    }
    
    public DriveMediaType getDriveMediaType() {
        return m_DriveMediaType;
    }
}
