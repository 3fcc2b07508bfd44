/*
 * Describes one drive as a Drive CSV line keyed by its world wide name and tray/slot location. The
 * line holds the serial number, volume group WWN, status value, hot spare flag and the location of
 * the drive it spares for. A short form marks the drive as Missing.
 */
package zaltevo.v0912api03.sam.recoveryprofile;

import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.LocationInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.symbol.Location;
import zaltevo.v0912api03.symbol.Tray;

class RecoveryProfileDriveRecord
  extends RecoveryProfileRecordBase
{
  private static final String DRIVE_INDICATOR = "Drive";
  private String m_SerialNumber;
  private String m_WWN;
  
  RecoveryProfileDriveRecord(DriveInfo driveInfo, StorageArrayInfo arrayInfo)
  {
    Object unused = null;
    Location physicalLocation = driveInfo.getPhysicalLocation();
    this.m_SerialNumber = driveInfo.getSerialNumber();
    this.m_WWN = SamUtilities.byteToString(driveInfo.getWorldWideName(), false);
    Tray tray = arrayInfo.getTrayInfoFor(physicalLocation.getTrayRef());
    String location;
    if (tray != null) {
      // Tray and slot are wrapped in quotes so their comma stays inside one CSV field; tray 1,
      // slot 5 gives "1,5". With no tray, the field is an empty quoted string.
      location = "\"" + tray.getTrayId() + "," + physicalLocation.getSlot() + "\"";
    } else {
      location = "\"\"";
    }
    String sparedForLocation = "\"\"";
    DriveInfo sparedForDrive = arrayInfo.getDriveInfoFor(driveInfo.getSparedForDriveRef());
    // Stays an empty quoted field unless both the spared-for drive and its tray are found.
    if (sparedForDrive != null)
    {
      LocationInfo sparedForLocationInfo = sparedForDrive.getLocationInfo();
      if (sparedForLocationInfo.getTrayInfo() != null) {
        sparedForLocation = "\"" + sparedForLocationInfo.getTrayInfo().getTrayId() + "," + sparedForLocationInfo.getSlot() + "\"";
      }
    }
    String volumeGroupWwn = SamUtilities.byteToString(arrayInfo.getVolumeGroupInfoFor(driveInfo.getCurrentVolumeGroupRef()).getWorldWideName(), false);
    this.m_StringBad = ("Drive," + this.m_WWN + "," + location + "," + "Missing" + EOL);
    this.m_StringGood = ("Drive," + this.m_WWN + "," + location + "," + this.m_SerialNumber + "," + volumeGroupWwn + "," + driveInfo.getStatus().getValue() + "," + driveInfo.getHotSpare() + "," + sparedForLocation + EOL);
  }
  
  String getSerialNumber()
  {
    return this.m_SerialNumber;
  }
  
  String getWwn()
  {
    return this.m_WWN;
  }
  
  public boolean equals(Object other)
  {
    if (super.equals(other)) {
      // Runs the base check first, then casts and compares the full CSV strings.
      return buildCSVString().equals(((RecoveryProfileDriveRecord)other).buildCSVString());
    }
    return false;
  }
}
