/*
 * Pairs a physical drive type with a media type and a localized label that is built once from both
 * and serves as list text and as the sort key.
 */
package zaltevo.v1110api36.sam.storage;

import zaltevo.v1110api36.sam.util.SamUtilities;
import zaltevo.v1110api36.symbol.DriveMediaType;
import zaltevo.v1110api36.symbol.PhysicalDriveType;

import java.text.MessageFormat;

/********************************************************************
 * Hold the drive media type and drive physical type together
 * with a string representation that we can use 
 * as a JList label.
 ********************************************************************/
public class DriveTypesAndName implements Comparable<DriveTypesAndName>
{
  PhysicalDriveType  m_PhysicalDriveType;
  DriveMediaType     m_DriveMediaType;
  String             m_Name;
  
  
  public DriveTypesAndName( PhysicalDriveType physicalDriveType, DriveMediaType driveMediaType)
  {
    m_PhysicalDriveType = physicalDriveType;
    m_DriveMediaType    = driveMediaType;
    
    // The pattern gets the media type text as argument 0 and the physical type text as argument 1,
    // and a null type throws here.
    m_Name = MessageFormat.format
      ( 
          Resource.getString ( "DRIVE_TYPE_FORMAT" ), 
          SamUtilities.getDriveMediaTypeValueToString(driveMediaType.getValue()), 
          SamUtilities.driveTypeValueToString(physicalDriveType.getValue())
      ) ;
  }
  
  
  public String toString() {return m_Name;}
  /**
   * Sorts by label text, not by enum value. Two instances with the same types compare as 0 even
   * though equals is not overridden.
   */
  public int compareTo(DriveTypesAndName other) { return m_Name.compareTo(other.toString()); }
  
  public PhysicalDriveType getPhysicalDriveType() { return m_PhysicalDriveType;}
  public DriveMediaType    getDriveMediaType()    { return m_DriveMediaType;}
}
