package zaltevo.v1125api15.sam.controllerdownload;

/**
 * The <CODE>FileNotDownloadableException</CODE> exception is thrown when a file
 * is not a recognized downloadable package. 
 */
public class FileNotDownloadableException extends Exception 
{	
	public static final int UNKNOWN_EXCEPTION   = -1;
	public static final int INVALID_SIGNATURE   = 0x00;
	public static final int UNKNOWN_VERSION     = 0x01;

	private int             m_ExceptionType;
	private String          m_FileName;

	/**
	 * FileNotDownload exception constructor with an exception constant.
	 *
	 * @param exceptionType An exception type.
	 * @param fileName The name of the file that can not be downloaded.
	 */
	public FileNotDownloadableException(int exceptionType, String fileName)
	{
		if (INVALID_SIGNATURE == exceptionType)
		{
			m_ExceptionType = exceptionType;
		}
		else
		{
			m_ExceptionType = UNKNOWN_EXCEPTION;
		}
		m_FileName = fileName;
	}

	/**
	 * Determine the exception code for this file type
	 */
	public int getExceptionCode()
	{
		return m_ExceptionType;
	}

	/**
	 * Obtain the name of the file that could not be downloaded.
	 *
	 * @return The name of the file.
	 */
	public String getFileName()
	{
		if (null == m_FileName)
		{
			return "";
		}
		return m_FileName;
	}
}
