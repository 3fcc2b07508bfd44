package zaltevo.v0912api04.sam.recoveryprofile;

import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.util.SamUtilities;

class RecoveryProfileHeaderRecord extends RecoveryProfileRecordBase {

    private static final String HEADER_REC_INDICATOR = "Header";  // first field in csv file to identify record

    private String m_WWN;            // wwn for the array
    private String m_UserAssignedLabel;     // name given to the array
    private int m_FileVersion;      // file version

    RecoveryProfileHeaderRecord(StorageArrayInfo saInfo)
    {
        m_WWN  = SamUtilities.byteToString(saInfo.getSaData().getSaId().getWorldWideName(), false);
        m_UserAssignedLabel = saInfo.getUserAssignedLabel();
        m_FileVersion = 1;  // for now it is always 1.
        m_StringGood =
            HEADER_REC_INDICATOR + "," +
            m_WWN + "," +
            m_UserAssignedLabel + "," +
            m_FileVersion + EOL;
        m_StringBad =
                HEADER_REC_INDICATOR + "," +
                m_WWN + "," +
                "Missing" + EOL;
    } // end constructor


    /** Fetches the User assigned label for this header record.
     */
    String getUserAssignedLabel()
    {
        return m_UserAssignedLabel;
    }

    String getWwn()
    {
        return m_WWN;
    }

    public boolean equals(Object obj)
    {
        if(!super.equals(obj))
        {
            return false;
        } else
        {
            String thisCsv = buildCSVString();
            String otherCsv = ((RecoveryProfileHeaderRecord)obj).buildCSVString();
            return thisCsv.equals(otherCsv);
        }
    } // end equals
}
