/*
 * Records a controller's serial number and firmware version as a CtlFirmware CSV line, with a
 * second form that marks the firmware as Missing.
 */
package zaltevo.v0912api03.sam.recoveryprofile;

import zaltevo.v0912api03.sam.jal.ControllerInfo;

class RecoveryProfileControllerRecord
  extends RecoveryProfileRecordBase
{
  private static final String CTL_INDICATOR = "CtlFirmware";
  private String m_SerialNumber;
  private String m_Firmware;
  
  RecoveryProfileControllerRecord(ControllerInfo controllerInfo)
  {
    this.m_SerialNumber = controllerInfo.getSerialNumber();
    this.m_Firmware = controllerInfo.getAppVersion();
    this.m_StringGood = ("CtlFirmware," + this.m_SerialNumber + "," + this.m_Firmware + EOL);
    this.m_StringBad = ("CtlFirmware," + this.m_SerialNumber + "," + "Missing" + EOL);
  }
  
  public boolean equals(Object other)
  {
    if (super.equals(other)) {
      // Casts only after the base check passes, then compares the CSV strings from buildCSVString.
      return buildCSVString().equals(((RecoveryProfileControllerRecord)other).buildCSVString());
    }
    return false;
  }
}
