/*
 * Appends text to a file, optionally after a date-time header line. Each write opens the file in
 * append mode and closes it again, so no handle stays open between calls.
 */
package zaltevo.rvmutility;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;

/**
 * Appends lines of text, optionally preceded by a timestamp, to a log file.
 */
class RVMUtilLog
{

    private static final String     SPACE   = " ";
    private static final String     TIMESTAMP_INDICATOR = "TimeStamp ";

    private SimpleDateFormat        m_DateFormat = null;

    private String      m_FileName;
    private File        m_File;

    RVMUtilLog(String fileName)
    {
        m_FileName = fileName;
        m_File = new File(m_FileName);
        new  SimpleDateFormat();
        m_DateFormat = (java.text.SimpleDateFormat) SimpleDateFormat.getDateTimeInstance();
    }

    void write(String content, boolean timeStamp) throws RVMUtilException
    {

        PrintWriter     outString = null;

        try
        {
            // Append mode with autoflush; FileWriter creates the file if it does not exist.
            outString = new PrintWriter(new FileWriter(m_FileName, true), true);

            if (timeStamp)
            {
                outString.println(createTimeHeader());
            }

            outString.println(content);
        }
        catch (Exception e)
        {
            // Any failure while opening or printing is rethrown with the resource message; the
            // finally block still closes the writer when it was created.
            throw new RVMUtilException(Resource.getString ( "LOGFILE_STRING_PRINT_FAILURE" ), e);
        }
        finally
        {
            if (outString != null)
            {
                outString.flush();
                outString.close();
            }
        }
    }

    /**
     * The header is the current time in the default-locale date-time format; an
     * ArrayIndexOutOfBoundsException from formatting falls back to a resource string.
     */
    private String createTimeHeader()
    {
        String timestamp ="";

        try
        {
            timestamp = TIMESTAMP_INDICATOR + SPACE;
            timestamp = m_DateFormat.format(new java.util.Date());
   
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            timestamp = Resource.getString ( "UNKNOWN_TIMESTAMP" );
        }
        return timestamp;
    }

}
