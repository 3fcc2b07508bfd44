package zaltevo.v1084api04.shared.table;

import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.symbol.DriveMediaType;
import zaltevo.v1084api04.symbol.PhysicalDriveType;

import java.text.MessageFormat;

/**
 * Drive count and type table object.
 *
 */
public class DriveCountAndType extends NumericTableObject implements Comparable<DriveCountAndType> {

    private final Integer m_DriveCount;
    private final PhysicalDriveType m_PhysicalDriveType;
    private final DriveMediaType m_DriveMediaType;
    private String m_StringValue;

    /**
     * Constructor.
     * @param count the number of drives in this volume
     * @param physicalDriveType physical drive type
     * @param driveMediaType drive media type
     */
    public DriveCountAndType(int count, PhysicalDriveType physicalDriveType, DriveMediaType driveMediaType) 
    {
        m_DriveCount = Integer.valueOf(count);
        m_PhysicalDriveType = physicalDriveType;
        m_DriveMediaType = driveMediaType;
    }


    /**
     * Convert to string.
     * @return drive count and type string
     */
    @Override
    public String toString() 
    {
        if (m_StringValue == null) 
        { 
            String phyDrivetype = SamUtilities.driveTypeValueToString( m_PhysicalDriveType.getValue() );
            String driveMediaType = SamUtilities.getDriveMediaTypeValueToString( m_DriveMediaType.getValue() );
            
            m_StringValue = MessageFormat.format(Resource.getString("DRIVE_COUNT_TYPE_FORMAT"), 
                                                 m_DriveCount, phyDrivetype, driveMediaType);
        }
        return m_StringValue;
    }

    /**
     * Compare two objects.
     * @param o the object
     * @return the value 0 if equal, less than zero if less than the input, and 
     * greater than zero if greater than the input.
     */
    public int compareTo(DriveCountAndType o) 
    {
        return this.m_DriveCount.compareTo(o.m_DriveCount);
    }
}
