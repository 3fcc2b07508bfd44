package zaltevo.v1153api1.shared.table;

import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.PhysicalDriveType;

import java.text.MessageFormat;

public class DriveCountAndType extends NumericTableObject 
  implements Comparable<DriveCountAndType>
{
  /**
   * Construct a count and drive type wrapper object from the specified values.
   * @param driveCount the number of drives of the specified type and media type.
   * @param physicalDriveType the physical drive type
   * @param driveMediaType the drive media type.
   */
  public DriveCountAndType(int driveCount, PhysicalDriveType physicalDriveType,
      DriveMediaType driveMediaType)
  {
    m_DriveCount = new Integer(driveCount);
    m_PhysicalDriveType = physicalDriveType;
    m_DriveMediaType = driveMediaType;
    
  }

  /**
   * @return the object as a string.
   */
  public String toString() {
    if (m_StringValue == null) {
      String physicalType = SamUtilities.driveTypeValueToString(
          m_PhysicalDriveType.getValue());
      
      String mediaType = SamUtilities.getDriveMediaTypeValueToString(
          m_DriveMediaType.getValue());
      
      m_StringValue = MessageFormat.format(Resource.getString("DRIVE_COUNT_TYPE_FORMAT"),
          m_DriveCount, physicalType, mediaType);
    }

    return m_StringValue;
  }

  /**
   * @param other the drive count and drive type wrapper object to compare.
   * @return an integer less than zero if this less than other, zero if this is
   * equal to other, or greater than zero if this greater than other.
   */
  public int compareTo(DriveCountAndType other) {
    return m_DriveCount.compareTo(other.m_DriveCount);
  }

  private final Integer m_DriveCount;

  private final PhysicalDriveType m_PhysicalDriveType;
  
  private final DriveMediaType m_DriveMediaType;
  
  private String m_StringValue;
}
