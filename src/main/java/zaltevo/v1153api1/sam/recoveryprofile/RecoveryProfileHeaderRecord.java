/*
 * Builds the header line of a recovery profile from a storage array's identity: its world wide
 * name as text, its user-assigned label and the current profile version. The constructor prepares
 * two comma-separated forms, a complete one and one with "Missing" in place of label and version.
 */
package zaltevo.v1153api1.sam.recoveryprofile;

import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.SAIdentifier;

/* This class provides the header record for the recovery profile file.
 */
class RecoveryProfileHeaderRecord extends RecoveryProfileRecordBase {

	private static final String HEADER_REC_INDICATOR = "Header";

	private String m_WWN;
	private String m_UserAssignedLabel;
	private int m_FileVersion;

	RecoveryProfileHeaderRecord(StorageArrayInfo saInfo) {

		SAIdentifier saId = saInfo.getSaData().getSaId();
		m_WWN               = SamUtilities.byteToString (saId.getWorldWideName(), false);
		m_UserAssignedLabel = saInfo.getUserAssignedLabel();
		m_FileVersion		= RecoveryProfileMgr.VERSION_NUMBER;

		m_StringGood  = HEADER_REC_INDICATOR + "," +
						m_WWN                + "," +
						m_UserAssignedLabel  + "," +
						m_FileVersion        + EOL;

		// The alternate form keeps only the indicator and WWN, so the label and version fields
		// collapse into one marker.
		m_StringBad  = HEADER_REC_INDICATOR + "," +
					   m_WWN                + "," +
					   "Missing"            + EOL;

	}

	String getUserAssignedLabel() {
		return m_UserAssignedLabel;
	}

	String getWwn() {
		return m_WWN;
	}

	@Override
	public boolean equals(Object headerRecord) {
		// The cast runs only after the base-class check passes; two records are then equal when
		// the CSV strings they build match exactly.
		if(super.equals(headerRecord)){
			return this.buildCSVString().equals(((RecoveryProfileHeaderRecord) headerRecord).buildCSVString());
		}else{
			return false;
		}
	}

}
