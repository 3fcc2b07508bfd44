package zaltevo.v0912api01.sam.recoveryprofile;

import zaltevo.v0912api01.sam.jal.ControllerInfo;

/**
 * This class is designed to hold a single record from the controller portion of
 * the comma seperated variable files. see the base class documentation for more
 * information about the i/o use of the CSV files.
 *
 */
class RecoveryProfileControllerRecord extends RecoveryProfileRecordBase {

    /**
     * Prefix string for controller elements
     */
    private static final String CTL_INDICATOR = "CtlFirmware";

    /**
     * Controller Serial Number
     */
    private String              m_SerialNumber;

    /**
     * Control FW string
     */
    private String              m_Firmware;

    /**
     * Create a controller csv record. These records are a string of
     * comma-separated-values in the form
     * "CtlFirmware,serial_number,firmware". For example "CtlFirmware,12345,1.0".
     * If the controller is not present, the firmware entry will have "Missing"
     * in its place.
     * 
     * @param controller the <code>ControllerInfo</code> object.
     */
    RecoveryProfileControllerRecord(ControllerInfo controller) {
        m_SerialNumber = controller.getSerialNumber();
        m_Firmware = controller.getAppVersion();
        m_StringGood = RecoveryProfileControllerRecord.CTL_INDICATOR + "," + m_SerialNumber
                + "," + m_Firmware + RecoveryProfileRecordBase.EOL;

        m_StringBad = RecoveryProfileControllerRecord.CTL_INDICATOR + "," + m_SerialNumber
                + "," + "Missing" + RecoveryProfileRecordBase.EOL;
    } // RecoveryProfileControllerRecord(ControllerInfo)

    /**
     * Performs a deep equality comparison between this object and the other
     * object. Delegate to most derived object to do the calculation.
     */
    public boolean equals(Object other) {
        boolean equal = true;

        if (super.equals(other)) {
            RecoveryProfileControllerRecord csv = (RecoveryProfileControllerRecord) other;

            equal = buildCSVString().equals(csv.buildCSVString());
        } else {
            equal = false;
        } // if - else

        return equal;
    } // equals(Object)

} // class RecoveryProfileControllerRecord
