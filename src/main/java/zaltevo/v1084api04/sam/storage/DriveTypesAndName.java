/*
 * Pairs a physical drive type with a drive media type and builds one localized display name from
 * both. toString and compareTo both use that name, so a sorted collection of these orders them
 * alphabetically as displayed.
 */
package zaltevo.v1084api04.sam.storage;

import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.symbol.DriveMediaType;
import zaltevo.v1084api04.symbol.PhysicalDriveType;

import java.text.MessageFormat;

 /**
  *  A physical drive type and drive media type with their display name.
  */
public class DriveTypesAndName implements Comparable<DriveTypesAndName> {
    PhysicalDriveType m_PhysicalDriveType;
    DriveMediaType m_DriveMediaType;
    String m_Name;
    public DriveTypesAndName(PhysicalDriveType driveType, DriveMediaType driveMediaType) {
        m_PhysicalDriveType = driveType;
        m_DriveMediaType = driveMediaType;
        // Builds the name once from both types' values, so neither argument may be null.
        m_Name = MessageFormat.format(Resource.getString("DRIVE_TYPE_FORMAT"), SamUtilities.getDriveMediaTypeValueToString(driveMediaType.getValue()), SamUtilities.driveTypeValueToString(driveType.getValue()));
    }
    public String toString() {
        return m_Name;
    }

   /**
    * Uses String.compareTo, which is case-sensitive and lexicographic; two pairs with the same
    * name compare as 0.
    */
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
