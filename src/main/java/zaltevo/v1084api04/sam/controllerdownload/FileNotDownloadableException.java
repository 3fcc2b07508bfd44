package zaltevo.v1084api04.sam.controllerdownload;

/**
 * Thrown when a file is not a downloadable package, either because its
 * signature is invalid or because its header version is unknown.
 */
public class FileNotDownloadableException extends Exception {
	public final static int UNKNOWN_EXCEPTION = -1;
	public final static int INVALID_SIGNATURE = 0;
	public final static int UNKNOWN_VERSION = 1;

	// Implementation attributes
	private int m_ExceptionType;
	private String m_FileName;

	public FileNotDownloadableException(int exceptionType, String fileName) {
		if (INVALID_SIGNATURE == exceptionType) {
			m_ExceptionType = exceptionType;
		} else {
			m_ExceptionType = UNKNOWN_EXCEPTION;
		}

		m_FileName = fileName;
	}

	/**
	 * Exception code is an indication of what is known by this implementation to be
	 * the cause of the fault.
	 */
	public int getExceptionCode() {
		return m_ExceptionType;
	}

	/**
	 * Accessor returns the name of the rejected file, or an empty string.
	 */
	public String getFileName() {
		if (null == m_FileName) {
			return "";
		}
		return m_FileName;
	}
}
