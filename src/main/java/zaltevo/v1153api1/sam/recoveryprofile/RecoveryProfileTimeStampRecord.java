package zaltevo.v1153api1.sam.recoveryprofile;

import java.text.DateFormat;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Top-level class for Recovery Profile records.
 * Reads the timestamp in the recovery profile file
 * and retrieves the timestamp of the current configuration.
 */
public class RecoveryProfileTimeStampRecord extends RecoveryProfileRecordBase
{
    private static final String TIMESTAMP_INDICATOR = "TimeStamp"; // identifies a TimeStamp record
    private static final String DATE_DELIMITER_END = "\",";
    private static final String DATE_DELIMITER_START = ",\"";

    /**
     * Version of the record
     */
    private int m_Version;

    /**
     * TimeStamp of the recovery profile file
     */
    private long m_Time;

    /**
     * Date of the recovery profile file
     */
    private String m_Date;

    /**
     * RecordTimeStamp constructor.
     * Retrieves the timestamp of the current configuration.
     * @param versionNumber version of the timestamp record.
    */
    public RecoveryProfileTimeStampRecord(int versionNumber)
    {
        Date hostDateTime = new Date(); // current date and time
        String hostDateTimeStr = DateFormat.getDateTimeInstance().format(hostDateTime);

        m_Time = hostDateTime.getTime();

        m_StringGood =
            RecoveryProfileTimeStampRecord.TIMESTAMP_INDICATOR + RecoveryProfileTimeStampRecord.COMMA +
            versionNumber + RecoveryProfileTimeStampRecord.COMMA +
            RecoveryProfileTimeStampRecord.DOUBLE_QUOTES + hostDateTimeStr + RecoveryProfileTimeStampRecord.DOUBLE_QUOTES +
            RecoveryProfileTimeStampRecord.COMMA + m_Time + RecoveryProfileTimeStampRecord.EOL;

    }

    /**
     * RecordTimeStamp constructor.
     * Reads the timestamp in the recovery profile file
     */
    public RecoveryProfileTimeStampRecord(String csvRecord) throws RecoveryProfileException
    {
        String fieldValue = null;
        String indicator = null;
        int endIndex = 0;
        int beginIndex = 0;

        StringTokenizer st = new StringTokenizer(csvRecord, RecoveryProfileTimeStampRecord.COMMA, false);

        indicator = st.nextToken();
        if (indicator.equals(RecoveryProfileTimeStampRecord.TIMESTAMP_INDICATOR))
        {
            try
            {
                m_Version = new Integer(st.nextToken()).intValue();

                beginIndex = csvRecord.indexOf(RecoveryProfileTimeStampRecord.DATE_DELIMITER_START);
                endIndex = csvRecord.lastIndexOf(RecoveryProfileTimeStampRecord.DATE_DELIMITER_END);
                m_Date = csvRecord.substring(beginIndex + 2, endIndex);

                m_Time = new Long(csvRecord.substring(endIndex + 2)).longValue();
            }
            catch (NoSuchElementException e)
            {
                throw new RecoveryProfileException("Error. Invalid TimeStamp record. Cannot get next token." + RecoveryProfileTimeStampRecord.EOL + csvRecord + RecoveryProfileTimeStampRecord.EOL + e.getMessage());
            }
            catch (Exception e)
            {
                throw new RecoveryProfileException("Error. Invalid TimeStamp record. endIndex=" + endIndex + ",beginIndex=" + beginIndex + RecoveryProfileTimeStampRecord.EOL + csvRecord + RecoveryProfileTimeStampRecord.EOL + e.getMessage());
            }
        }
        else
        {
            throw new RecoveryProfileException("Error. Invalid TimeStamp record. Indicator not found. " + RecoveryProfileTimeStampRecord.EOL + csvRecord);
        }
    }

    /**
     * getVersion method
     * Gets the version number of the timestamp record.
     * @return the version number of the timestamp record.
     */
    public int getVersion()
    {
        return m_Version;
    }

    /**
     * getTime method
     * Gets the timestamp of the recovery profile file.
     * @return the timestamp of the recovery profile file.
     */
    public long getTime()
    {
        return m_Time;
    }
}
