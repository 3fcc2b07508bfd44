/*
 * Records the storage array's world wide name, user label and a CSV file version as the Header CSV
 * line, with a short form that marks it as Missing; the getters expose the name and label.
 */
package zaltevo.v0912api03.sam.recoveryprofile;

import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.util.SamUtilities;

class RecoveryProfileHeaderRecord
  extends RecoveryProfileRecordBase
{
  private static final String HEADER_REC_INDICATOR = "Header";
  private String m_WWN;
  private String m_UserAssignedLabel;
  private int m_FileVersion;
  
  RecoveryProfileHeaderRecord(StorageArrayInfo arrayInfo)
  {
    this.m_WWN = SamUtilities.byteToString(arrayInfo.getSaData().getSaId().getWorldWideName(), false);
    this.m_UserAssignedLabel = arrayInfo.getUserAssignedLabel();
    // The version is fixed at 1 for every header built here.
    this.m_FileVersion = 1;
    this.m_StringGood = ("Header," + this.m_WWN + "," + this.m_UserAssignedLabel + "," + this.m_FileVersion + EOL);
    this.m_StringBad = ("Header," + this.m_WWN + "," + "Missing" + EOL);
  }
  
  String getUserAssignedLabel()
  {
    return this.m_UserAssignedLabel;
  }
  
  String getWwn()
  {
    return this.m_WWN;
  }
  
  public boolean equals(Object other)
  {
    if (super.equals(other)) {
      // Runs the base check first, then casts and compares the full CSV strings.
      return buildCSVString().equals(((RecoveryProfileHeaderRecord)other).buildCSVString());
    }
    return false;
  }
}
