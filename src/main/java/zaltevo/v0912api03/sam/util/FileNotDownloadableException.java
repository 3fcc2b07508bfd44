package zaltevo.v0912api03.sam.util;

public class FileNotDownloadableException
    extends Exception
{
    /**
     * Unknown exception code
     */
    public static final int UNKNOWN_EXCEPTION = -1;
    
    /**
     * Invalid signature exception code
     */
    public static final int INVALID_SIGNATURE = 0;
    
    /**
     * Unknown version exception code
     */
    public static final int UNKNOWN_VERSION   = 1;
    
    /**
     * Exception type
     */
    private int m_ExceptionType;
    
    /**
     * Filename for which this exception is thrown (if appropriate)
     * Some exceptions may not require a file name to be attached
     */
    private String m_FileName;
    
    /**
     * Constructor for creating new exceptions to be thrown.
     * 
     * @param aType the exception type; anything other than
     * INVALID_SIGNATURE is stored as UNKNOWN_EXCEPTION
     * @param aFileName just the filename, no path information
     */
    public FileNotDownloadableException(int aType, String aFileName)
    {
        if (INVALID_SIGNATURE == aType)
        {
            m_ExceptionType = aType;
        }
        else
        {
            m_ExceptionType = UNKNOWN_EXCEPTION;
        }
        m_FileName = aFileName;
    }

    /**
     * Accessor method for reading the exception type
     * 
     * @return see class constants
     */
    public int getExceptionCode()
    {
        return m_ExceptionType;
    }
    
    /**
     * Accessor method for reading the filename property
     * 
     * @return filename or empty string if none was set during construction time
     */
    public String getFileName()
    {
        if (null == m_FileName)
        {
            return "";
        }
        else
        {
            return m_FileName;
        }
    }
}
