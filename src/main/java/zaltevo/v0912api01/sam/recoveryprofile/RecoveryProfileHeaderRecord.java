package zaltevo.v0912api01.sam.recoveryprofile;

import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.util.SamUtilities;

/**
 * This class is designed to hold a single record from the header item in the
 * comma separated variable file. see the base class documentation for more
 * information about the i/o use of the CSV files.
 *
 */
class RecoveryProfileHeaderRecord extends RecoveryProfileRecordBase {

    /**
     * Header Record identification word.
     */
    private static final String HEADER_REC_INDICATOR = "Header";

    /**
     * The world wide name of the storage array.
     */
    private String              m_WWN;

    /**
     * The user-assigned label of a storage array, displayed so that file header
     * is verifiable by a human. The idea being that a human being is not looking
     * at the WWN contained in the file.
     */
    private String              m_UserAssignedLabel;

    /**
     * The current header revision for the CSV file. This number starts from
     * one(1).
     */
    private int                 m_FileVersion;

    /**
     * Create a header CSV record. These records are a string of comma separated
     * variables in the form "Header,wwn,user_assigned_label,file_version".
     * For example "Header,12345,array Label,1". The bad form keeps the
     * "Header" and the "wwn" and has the "Missing" keyword in place of the
     * remaining values.
     * 
     * @param storageArrayInfo the <code>StorageArrayInfo</code> object.
     */
    RecoveryProfileHeaderRecord(StorageArrayInfo storageArrayInfo) {

        m_WWN = SamUtilities.byteToString(storageArrayInfo.getSaData().getSaId().getWorldWideName(), false);
        m_UserAssignedLabel = storageArrayInfo.getUserAssignedLabel();
        m_FileVersion = 1;

        m_StringGood = RecoveryProfileHeaderRecord.HEADER_REC_INDICATOR + "," + m_WWN + "," + m_UserAssignedLabel
                + "," + m_FileVersion + RecoveryProfileRecordBase.EOL;

        m_StringBad = RecoveryProfileHeaderRecord.HEADER_REC_INDICATOR + "," + m_WWN + ","
                + "Missing" + RecoveryProfileRecordBase.EOL;
    } // RecoveryProfileHeaderRecord(StorageArrayInfo)

    /**
     * Access the user assigned label from the record.
     * 
     * @return the label.
     */
    String getUserAssignedLabel() {
        return m_UserAssignedLabel;
    } // getUserAssignedLabel()

    /**
     * Access the world wide name from the record.
     * 
     * @return the name as a string.
     */
    String getWwn() {
        return m_WWN;
    } // getWwn()

    /**
     * Perform a deep equality comparison between this object and the other
     * object. Delegate to most derived object to do the calculation.
     * 
     * @param other an <code>Object</code> reference to subtype object which
     *            should also be a header CSV object.
     * @return <code>true</code> if both objects are equivalent.
     *         <code>false</code> otherwise.
     */
    public boolean equals(Object other) {
        boolean equal = true;

        if (super.equals(other)) {
            RecoveryProfileHeaderRecord csv = (RecoveryProfileHeaderRecord) other;

            equal = buildCSVString().equals(csv.buildCSVString());
        } else {
            equal = false;
        } // if - else

        return equal;
    } // equals(Object)

} // class RecoveryProfileHeaderRecord
