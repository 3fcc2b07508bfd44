package zaltevo.v0912api02.sam.recoveryprofile;

import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.util.SamUtilities;

/**
 * RecoveryProfileHeaderRecord: class to store a storage array ID for tracking records.
 */

class RecoveryProfileHeaderRecord extends RecoveryProfileRecordBase {
    private static final String    HEADER_REC_INDICATOR = "Header"; //$NON-NLS-1$

    private String                 m_WWN;
    private String                 m_UserAssignedLabel;
    private int                    m_FileVersion;

    /**
     * Constructor. Construct a header record for a storage array.
     */
    RecoveryProfileHeaderRecord( StorageArrayInfo saInfo ) {
        m_WWN = SamUtilities.byteToString(saInfo.getSaData().getSaId()
        		.getWorldWideName(), false);
        m_UserAssignedLabel = saInfo.getUserAssignedLabel();
        m_FileVersion = 1;

        m_StringGood = HEADER_REC_INDICATOR + ","                                    //$NON-NLS-1$
                + m_WWN + ","                                                        //$NON-NLS-1$
                + m_UserAssignedLabel + ","                                          //$NON-NLS-1$
                + m_FileVersion
                + RecoveryProfileRecordBase.EOL;

        m_StringBad = HEADER_REC_INDICATOR + ","                                     //$NON-NLS-1$
                + m_WWN + ","                                                        //$NON-NLS-1$
                + "Missing"
                + RecoveryProfileRecordBase.EOL;
    }

    /**
     * Get the storage array's user assigned label.
     * 
     * @return   The user assigned label of a storage array represented by this record.
     */
    String getUserAssignedLabel() {
        return m_UserAssignedLabel;
    }

    /**
     * Get the Worldwide name of the storage array associated with this record.
     * 
     * @return   The World Wide Name of the storage array represented by this record.
     */
    String getWwn() {
        return m_WWN;
    }

    /**
     * Compares two storage array header records, one must satify instanceof
     * RecoveryProfileHeaderRecord.
     * 
     * @param   theRec   Object of instanceof RecoveryProfileHeaderRecord to compare vs.
     * @return   True if both records build the same CSV string, false
     *           otherwise.
     */
    public boolean equals(Object theRec) {

        if(super.equals(theRec))
            return buildCSVString().equals(((RecoveryProfileHeaderRecord)theRec).buildCSVString());
        else
            return false;
    }

}
