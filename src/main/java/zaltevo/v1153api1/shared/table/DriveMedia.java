package zaltevo.v1153api1.shared.table;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;

import java.text.MessageFormat;

/**
 * This table object class is to display the physical and media type of drives,
 *  taken from the first of the given drives.
 *
 */
public class DriveMedia extends StringTableObject
{

  public DriveMedia(DriveInfo[] drives)
  {
    super(getDriveMediaTypeString(drives));
  }

  /**
   * Determine the drive media type and string.
   *
   * @param drives the drives; the first one determines the type.
   * 
   * @return the string to display which describes the drive type of the drive,
   * or an empty string if there are no drives.
   */
  private static String getDriveMediaTypeString(DriveInfo[] drives)
  {
    String type = "";
    String typeFormat = Resource.getString("DRIVE_MEDIA_FORMAT");
    if (drives.length > 0) {
      String physicalType = SamUtilities.driveTypeValueToString(
          drives[0].getPhyDriveType().getValue());
      
      String mediaType = SamUtilities.getDriveMediaTypeValueToString(
          drives[0].getDriveMediaType().getValue());

      type = MessageFormat.format(typeFormat, physicalType, mediaType);
    }
    
    return type;
  }
  
}
