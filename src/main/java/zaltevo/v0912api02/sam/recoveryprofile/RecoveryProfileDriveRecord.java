package zaltevo.v0912api02.sam.recoveryprofile;

import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.LocationInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.symbol.Location;
import zaltevo.v0912api02.symbol.Tray;

/**
 * RecoveryProfileDriveRecord.java: Class to create records for storage array
 * physical drives
 */

class RecoveryProfileDriveRecord extends RecoveryProfileRecordBase {
    private static final String    DRIVE_INDICATOR = "Drive"; //$NON-NLS-1$

    private String                 m_SerialNumber;
    private String                 m_WWN;

    /**
     * Constructor for physical drives records.
     */
    RecoveryProfileDriveRecord( DriveInfo driveInfo, StorageArrayInfo saInfo ) {
        // Declare and initialize our local variables.
        Tray trayInfo = null;
        DriveInfo spareInfo = null;
        LocationInfo locationInfo;
        Location location = driveInfo.getPhysicalLocation();
        String trayPosition = null;
        String sparedTrayPosition = "\"\"";
        String vgwwn;

        // Populate the drive serial number and WWN.
        m_SerialNumber = driveInfo.getSerialNumber();
        m_WWN = SamUtilities.byteToString(driveInfo.getWorldWideName(), false);

        // Find the drive's tray information.
        trayInfo = saInfo.getTrayInfoFor(location.getTrayRef());
        if (trayInfo != null) {
            trayPosition = "\"" + trayInfo.getTrayId() //$NON-NLS-1$
                    + "," + location.getSlot() + "\""; //$NON-NLS-1$ //$NON-NLS-1$
        }
        else {
            trayPosition = "\"\"";
        }

        // Obtain spared drive information.
        spareInfo = saInfo.getDriveInfoFor(driveInfo.getSparedForDriveRef());
        if (spareInfo != null) {
            locationInfo = spareInfo.getLocationInfo();
            if (locationInfo.getTrayInfo() != null) {
                sparedTrayPosition = "\"" + locationInfo.getTrayInfo().getTrayId() //$NON-NLS-1$
                        + "," + locationInfo.getSlot() + "\""; //$NON-NLS-1$ //$NON-NLS-1$
            }
        }

        // Grab the WWN string for the associated volume group.
        if (saInfo.getVolumeGroupInfoFor(driveInfo.getCurrentVolumeGroupRef()) != null) {
            vgwwn = SamUtilities.byteToString(saInfo.getVolumeGroupInfoFor(
            		driveInfo.getCurrentVolumeGroupRef()).getWorldWideName(), false);
        }
        else {
            vgwwn = "\"\"";
        }

        // Build a string for records where the drive is missing.
        m_StringBad = DRIVE_INDICATOR + ","                                    //$NON-NLS-1$
            + m_WWN + ","                                                      //$NON-NLS-1$
            + trayPosition.toString() + ","                                        //$NON-NLS-1$
            + "Missing"
            + RecoveryProfileRecordBase.EOL;

        // Build a string for records where the drive is present.
        m_StringGood = DRIVE_INDICATOR + ","                                   //$NON-NLS-1$
            + m_WWN + ","                                                      //$NON-NLS-1$
            + trayPosition.toString() + ","                                        //$NON-NLS-1$
            + m_SerialNumber + ","                                             //$NON-NLS-1$
            + vgwwn +","
            + driveInfo.getStatus().getValue() + ","                      //$NON-NLS-1$
            + driveInfo.getHotSpare() + ","
            + sparedTrayPosition.toString()
            + RecoveryProfileRecordBase.EOL;
    }

    /**
     * Get this drive's serial number.
     * 
     * @return  The drive serial number.
     */
    String getSerialNumber() {
        return m_SerialNumber;
    }

    /**
     * Get this drive's World Wide Name.
     * 
     * @return  The drive's World Wide Name.
     */
    String getWwn() {
        return m_WWN;
    }

    /**
     * Determine whether two drive entries are the same.
     * 
     * @param   theRec  The second drive record to compare against.
     * @return          True if the two drive entries are the same, false
     *                  otherwise.
     */
    public boolean equals(Object theRec) {
        if(super.equals(theRec))
            return buildCSVString().equals(((RecoveryProfileDriveRecord)theRec).buildCSVString());
        else
            return false;
    }

}
