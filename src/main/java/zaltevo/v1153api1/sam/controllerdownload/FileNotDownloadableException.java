/*
 * Checked exception for files that cannot be treated as downloadable packages; reason codes other
 * than INVALID_SIGNATURE or UNKNOWN_VERSION become UNKNOWN_EXCEPTION, and a null file name is
 * returned as an empty string.
 */
package zaltevo.v1153api1.sam.controllerdownload;

public class FileNotDownloadableException extends Exception {

	public static final int UNKNOWN_EXCEPTION = -1;
	public static final int INVALID_SIGNATURE = 0;
	public static final int UNKNOWN_VERSION = 1;
	
	private int m_ExceptionType;
	private String m_FileName;
	
	public FileNotDownloadableException(int reason, String fileName) {
		if(INVALID_SIGNATURE == reason || UNKNOWN_VERSION == reason) {
			m_ExceptionType = reason;
		} else {
			m_ExceptionType = UNKNOWN_EXCEPTION;
		}
		
		m_FileName = fileName;
	}

	public int getExceptionCode() {
		return m_ExceptionType;
	}
	
	public String getFileName() {
		if(null == m_FileName) {
			return "";
		}

		return m_FileName;
	}
}
