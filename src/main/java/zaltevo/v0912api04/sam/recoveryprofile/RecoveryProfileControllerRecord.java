/*
 * Holds the two CSV lines that describe one controller in a recovery profile. The good line
 * carries the serial number and firmware version, and the bad line has Missing in place of the
 * firmware.
 */
package zaltevo.v0912api04.sam.recoveryprofile;

import zaltevo.v0912api04.sam.jal.ControllerInfo;

class RecoveryProfileControllerRecord extends RecoveryProfileRecordBase {
    private static final String CTL_INDICATOR = "CtlFirmware";
    private String m_SerialNumber;
    private String m_Firmware;

    RecoveryProfileControllerRecord(ControllerInfo controllerinfo)
    {
        m_SerialNumber = controllerinfo.getSerialNumber();
        m_Firmware = controllerinfo.getAppVersion();
        m_StringGood = "CtlFirmware" + "," + m_SerialNumber + "," + m_Firmware + EOL;
        m_StringBad = "CtlFirmware" + "," + m_SerialNumber + "," + "Missing" + EOL;
    } // end constructor

    /**
     * Two records are equal only when the base check passes and both produce the same
     * buildCSVString output.
     */
    public boolean equals(Object obj)
    {
        if(!super.equals(obj))
        {
            return false;
        } else
        {
            String thisCsv = buildCSVString();
            String otherCsv = ((RecoveryProfileControllerRecord)obj).buildCSVString();
            return thisCsv.equals(otherCsv);
        }
    } // end equals
}
