/*
 * An exception that carries a type code and a file name; any code other than INVALID_SIGNATURE or
 * UNKNOWN_VERSION is stored as UNKNOWN_EXCEPTION.
 */
package zaltevo.v0912api02.sam.util;

public class FileNotDownloadableException extends Exception
{
	public static final int UNKNOWN_EXCEPTION = -1;
	public static final int INVALID_SIGNATURE = 0;
	public static final int UNKNOWN_VERSION = 1;
	
	private int m_ExceptionType;
	private String m_FileName;
	
	public FileNotDownloadableException( int exceptionType, String lowestFile )
	{
		super();
		
		if( INVALID_SIGNATURE == exceptionType || UNKNOWN_VERSION == exceptionType )
		{
			m_ExceptionType = exceptionType;
		}
		else
		{
			m_ExceptionType = UNKNOWN_EXCEPTION;
		}
		
		m_FileName = lowestFile;
	}
	
	public int getExceptionCode()
	{
		return m_ExceptionType;
	}
	
	public String getFileName()
	{
		// A null file name is returned as an empty string, so callers never get null.
		if( null == m_FileName )
		{
			return "";
		}
		else
		{
			return m_FileName;
		}
	}
}
