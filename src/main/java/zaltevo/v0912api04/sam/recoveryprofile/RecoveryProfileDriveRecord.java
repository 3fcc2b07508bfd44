/*
 * Records one drive of a storage array as the pair of CSV lines used in a recovery profile. The
 * constructor resolves the tray and slot, the spared-for drive's location and the current volume
 * group through StorageArrayInfo lookups. It then builds a full good line and a short bad line
 * ending in Missing.
 */
package zaltevo.v0912api04.sam.recoveryprofile;

import zaltevo.v0912api04.sam.jal.DriveInfo;
import zaltevo.v0912api04.sam.jal.LocationInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.util.SamUtilities;
import zaltevo.v0912api04.symbol.Location;
import zaltevo.v0912api04.symbol.Tray;

class RecoveryProfileDriveRecord extends RecoveryProfileRecordBase
{
    private static final String DRIVE_INDICATOR = "Drive";

    private String m_SerialNumber;
    private String m_WWN;

    RecoveryProfileDriveRecord(DriveInfo driveinfo, StorageArrayInfo storagearrayinfo)
    {
        String trayLocation = null;
        String volumeGroupWwn = null;
        String sparedForLocation = null;
        Location location = driveinfo.getPhysicalLocation();
        m_SerialNumber = driveinfo.getSerialNumber();
        m_WWN = SamUtilities.byteToString(driveinfo.getWorldWideName(), false);
        Tray tray = storagearrayinfo.getTrayInfoFor(location.getTrayRef());
        if(tray != null)
        {
            // Quoted because tray id and slot share one CSV field, so tray 1 slot 5 becomes "1,5".
            trayLocation = "\"" + tray.getTrayId() + "," + location.getSlot() + "\"";
        } else
        {
            // With no known tray the field is an empty quoted string, so the column count stays
            // the same.
            trayLocation = "\"\"";
        }
        // Kept when the drive spares no other drive or the spared-for drive has no tray
        // information.
        sparedForLocation = "\"\"";
        DriveInfo sparedForDrive = storagearrayinfo.getDriveInfoFor(driveinfo.getSparedForDriveRef());
        if(sparedForDrive != null)
        {
            LocationInfo locationinfo = sparedForDrive.getLocationInfo();
            if(locationinfo.getTrayInfo() != null)
            {
                sparedForLocation = "\"" + locationinfo.getTrayInfo().getTrayId() + "," + locationinfo.getSlot() + "\"";
            }
        }
        if(storagearrayinfo.getVolumeGroupInfoFor(driveinfo.getCurrentVolumeGroupRef()) != null)
        {
            volumeGroupWwn = SamUtilities.byteToString(
                storagearrayinfo.getVolumeGroupInfoFor(driveinfo.getCurrentVolumeGroupRef()).getWorldWideName(), false);
        } else
        {
            // Drives outside any volume group get an empty WWN field.
            volumeGroupWwn = "";
        }
        // The bad line keeps only the identity and location fields before Missing, so it has fewer
        // columns than the good line.
        m_StringBad =
            "Drive,"
                + m_WWN
                + ","
                + trayLocation
                + ","
                + "Missing"+ EOL;
        // Column order: Drive, drive WWN, tray location, serial number, volume group WWN, status
        // value, hot-spare flag, spared-for location.
        m_StringGood =
            "Drive,"
                    + m_WWN
                    + ","
                    + trayLocation
                    + ","
                    + m_SerialNumber
                    + ","
                    + volumeGroupWwn
                    + ","
                    + driveinfo.getStatus().getValue()
                    + ","
                    + driveinfo.getHotSpare()
                    + ","
                    + sparedForLocation+ EOL;
    }

    String getSerialNumber()
    {
        return m_SerialNumber;
    }

    String getWwn()
    {
        return m_WWN;
    }

    /**
     * Equal only when the base check passes and both records produce identical buildCSVString
     * output.
     */
    public boolean equals(Object obj)
    {
        if(!super.equals(obj))
        {
            return false;
        } else
        {
            String thisCsv = buildCSVString();
            String otherCsv = ((RecoveryProfileDriveRecord)obj).buildCSVString();
            return thisCsv.equals(otherCsv);
        }
    } // end equals
    
}
