package zaltevo.v0912api01.sam.recoveryprofile;

import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.LocationInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.symbol.Location;
import zaltevo.v0912api01.symbol.Tray;

/**
 * This class is designed to hold a single record from the drive portion of a
 * comma separated variable file. A missing drive record is in the form
 * "Drive,wwn,\"tray_id,slot\",Missing". If there is a drive present, the drive
 * record will be in the form
 * "Drive,wwn,\"tray_id,slot\",serial_number,volume_group_wwn,status,hot_spare,\"tray_id,slot\"",
 * where the last field is the location of the drive this one is spared for.
 * Unknown locations are written as "\"\"".
 *
 */
class RecoveryProfileDriveRecord extends RecoveryProfileRecordBase {

    /**
     * To signify a drive entry in the output.
     */
    private static final String DRIVE_INDICATOR = "Drive";

    /**
     * The drive serial number.
     */
    private String              m_SerialNumber;

    /**
     * The world wide name for the drive.
     */
    private String              m_WWN;

    /**
     * Construct a drive csv record from the drive and the storage array it
     * belongs to.
     * 
     * @param drive the <code>DriveInfo</code> object.
     * @param profileInfo the <code>StorageArrayInfo</code> object.
     */
    RecoveryProfileDriveRecord(DriveInfo drive, StorageArrayInfo profileInfo) {

        String trayslot = null;
        String thot_spare_of = null;

        Location loc = drive.getPhysicalLocation();
        m_SerialNumber = drive.getSerialNumber();
        m_WWN = SamUtilities.byteToString(drive.getWorldWideName(), false);

        Tray t = profileInfo.getTrayInfoFor(loc.getTrayRef());
        if (t != null) {
            trayslot = "\"" + t.getTrayId() + "," + loc.getSlot() + "\"";
        } else {
            trayslot = "\"\"";
        } // if - else

        thot_spare_of = "\"\"";
        DriveInfo d = profileInfo.getDriveInfoFor(drive.getSparedForDriveRef());
        if (d != null) {
            LocationInfo li = d.getLocationInfo();
            if (li.getTrayInfo() != null) {
                thot_spare_of = "\"" + li.getTrayInfo().getTrayId() + "," + li.getSlot() + "\"";
            } // if
        } // if

        String volGroup;
        volGroup = SamUtilities.byteToString(profileInfo.getVolumeGroupInfoFor(drive.getCurrentVolumeGroupRef())
                .getWorldWideName(), false);

        m_StringBad = RecoveryProfileDriveRecord.DRIVE_INDICATOR + "," + m_WWN
                + "," + trayslot + "," + "Missing"
                + RecoveryProfileRecordBase.EOL;

        m_StringGood = RecoveryProfileDriveRecord.DRIVE_INDICATOR + "," + m_WWN
                + "," + trayslot + "," + m_SerialNumber + "," + volGroup
                + "," + drive.getStatus().getValue() + "," + drive.getHotSpare() + "," + thot_spare_of
                + RecoveryProfileRecordBase.EOL;
    } // RecoveryProfileDriveRecord(DriveInfo, StorageArrayInfo)

    /**
     * Access the driver serial number.
     * 
     * @return the serial number.
     */
    String getSerialNumber() {
        return m_SerialNumber;
    } // getSerialNumber()

    /**
     * Access the drive world wide name.
     * 
     * @return the world wide name.
     */
    String getWwn() {
        return m_WWN;
    } // getWwn()

    /**
     * Test for equality in two drive record objects.
     * 
     * @param other an <code>Object</code> reference to subtype object which
     *            should also be a drive CSV object.
     * @return <code>true</code> if both objects are equivalent.
     *         <code>false</code> otherwise.
     */
    public boolean equals(Object other) {
        boolean equal = true;

        if (super.equals(other)) {
            RecoveryProfileDriveRecord csv = (RecoveryProfileDriveRecord) other;

            equal = buildCSVString().equals(csv.buildCSVString());
        } else {
            equal = false;
        } // if - else

        return equal;
    } // equals(Object)

} // class RecoveryProfileDriveRecord
