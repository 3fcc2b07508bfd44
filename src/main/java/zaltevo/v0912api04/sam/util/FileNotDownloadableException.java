package zaltevo.v0912api04.sam.util;

public class FileNotDownloadableException extends Exception
{
    /**
     * FileNotDownloadableException UNKNOWN_EXCEPTION, got a exception having unknown type.
     */
    public static final int UNKNOWN_EXCEPTION = -1;

    /**
     * FileNotDownloadableException INVALID_SIGNATURE, file is not a Symbol compatible file.
     */
    public static final int INVALID_SIGNATURE = 0;

    /**
     * FileNotDownloadableException UNKNOWN_VERSION, format version of internal file structure is unknow by this software.
     */
    public static final int UNKNOWN_VERSION = 1;


    private int     m_ExceptionType;
    private String  m_FileName;

    public FileNotDownloadableException(int excTypeParam, String bFileName)
    {
        // only INVALID_SIGNATURE and UNKNOWN_VERSION are kept; any other type is reported as unknown.

        if(INVALID_SIGNATURE == excTypeParam || UNKNOWN_VERSION == excTypeParam)
            m_ExceptionType = excTypeParam;
        else
            m_ExceptionType = UNKNOWN_EXCEPTION;

        m_FileName = bFileName;
    }

    /**
     * Use to retrieve ExceptionCode
     * @return ExceptionCode : Int
     */
    public int getExceptionCode()
    {
        return m_ExceptionType;
    }

    public String getFileName()
    {
        if(null == m_FileName)
            return "";
        else
            return m_FileName;
    }

}
