package zaltevo.v0912api01.sam.recoveryprofile;

import java.text.DateFormat;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Timestamp record written before each group of changes in the csv file.
 */
class RecoveryProfileTimeStampRecord extends RecoveryProfileRecordBase
{
    /**
     * Text identifying an entry as a timestamp.
     */
    private static final String TIMESTAMP_INDICATOR = "TimeStamp";
    private static final String DATE_DELIMITER_END = DOUBLE_QUOTES+COMMA;
    private static final String DATE_DELIMITER_START = COMMA+DOUBLE_QUOTES;

    private int m_Version;
    private long m_Time;
    private String m_Date;

    /**
     * Create a new timestamp based on the current date and time and write in a string format.
     *
     * @param version Record format version.
     */
    RecoveryProfileTimeStampRecord( int version )
    {
        // Get a timestamp.
        Date date = new Date();
        String dateTime = DateFormat.getDateTimeInstance().format(date);
        m_Time = date.getTime();

        m_StringGood = new StringBuffer().append( TIMESTAMP_INDICATOR ).append( COMMA ).append( version ).append( COMMA ).
                           append( DOUBLE_QUOTES ).append( dateTime ).append( DOUBLE_QUOTES ).append( COMMA ).append(m_Time).append( EOL ).toString();
    }

    /**
     * Load up a timestamp for this object from a string.
     *
     * @param timeStampRecord Timestamp line from the csv file.
     */
    RecoveryProfileTimeStampRecord( String timeStampRecord ) throws RecoveryProfileException
    {
        StringTokenizer tokenParser;

        // Get indicator
        String indicator;
        int startDate = 0;
        int endDate = 0;

        // Parse the line.
        tokenParser = new StringTokenizer(timeStampRecord, COMMA, false);

        // Get the record indicator
        indicator = tokenParser.nextToken();

        // If correct indicator then continue.
        if( indicator.equals( TIMESTAMP_INDICATOR ) )
        {
            // Gather the data found.
            try
            {
                // Obtain the current version by converting it from a string to an int.
                m_Version = new Integer(tokenParser.nextToken()).intValue();

                // Get the date delimiters.
                startDate = timeStampRecord.indexOf( DATE_DELIMITER_START );
                endDate = timeStampRecord.lastIndexOf( DATE_DELIMITER_END );

                // Extract the date string without the quotes.
                m_Date = timeStampRecord.substring(startDate + DATE_DELIMITER_START.length(), endDate);

                // Extract the time cast as a long.
                m_Time = (new Long(timeStampRecord.substring( endDate + DATE_DELIMITER_END.length()))).longValue();
            }
            catch (NoSuchElementException e)
            {
                throw new RecoveryProfileException( "Error. Invalid TimeStamp record. Cannot get next token." + EOL + timeStampRecord + EOL + e.getMessage() );
            }
            catch (Exception e)
            {
                throw new RecoveryProfileException( "Error. Invalid TimeStamp record. endIndex=" + endDate + ",beginIndex=" + startDate + EOL + timeStampRecord + EOL + e.getMessage() );
            }
        }
        else
        {
            throw new RecoveryProfileException( "Error. Invalid TimeStamp record. Indicator not found. " + EOL + timeStampRecord );
        }
    }

    /**
     * Returns the time of this timestamp.
     * @return Time in milliseconds.
     */
    long getTime()
    {
        return m_Time;
    }
}
