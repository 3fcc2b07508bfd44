/*
 * Checked exception carrying a file name and a code limited to three known constants. Any other
 * code is stored as UNKNOWN_EXCEPTION.
 */
package zaltevo.v1153api1.sam.util;

public class FileNotDownloadableException
    extends Exception
{

    public static final int UNKNOWN_EXCEPTION = -1;
    public static final int INVALID_SIGNATURE = 0;
    public static final int UNKNOWN_VERSION = 1;

    public FileNotDownloadableException(int exceptionCode, String fileName)
    {

        // For example, a code of 5 is stored as UNKNOWN_EXCEPTION (-1).
        if (INVALID_SIGNATURE == exceptionCode || UNKNOWN_VERSION == exceptionCode)
            m_ExceptionType = exceptionCode;
        else
            m_ExceptionType = UNKNOWN_EXCEPTION;

        m_FileName = fileName;
    }

    public int getExceptionCode()
    {
        return m_ExceptionType;
    }

    public String getFileName()
    {
        // A null name is returned as an empty string, so callers need no null check.
        if (null == m_FileName)
            return "";

        return m_FileName;
    }

    private int m_ExceptionType;
    private String m_FileName;

} // end class FileNotDownloadableException
