/*
 * A checked exception that carries an int error code alongside its message and cause, so callers
 * can branch on getErrorCode instead of on text. The codes are the constants declared below, and
 * toString turns a code into its constant name.
 */
package zaltevo.v0912api04.shared;

public class DataStoreException
	extends Exception
{
	public static final int UNKNOWN_ERROR = 0;
	public static final int NO_READ_PERMISSION = 1;
	public static final int DEVICE_GRAPH_BACKUP_RESTORE = 2;
	public static final int DEVICE_GRAPH_FILE_ERROR = 3;
	public static final int NO_WRITE_PERMISSION = 4;
	public static final int NULL_POINTER = 5;
	public static final int BACKUP_RESTORE_ERROR = 6;
	public static final int PERSISTENT_DATA_CLASS_MISMATCH = 7;
	public static final int DEVICE_FILE_NOT_FOR_DMV = 8;
	public static final int DEVICE_FILE_READ_ERROR = 9;
	public static final int BACKUP_NO_WRITE_PERMISSION = 10;
	public static final int DEVICE_FILE_NO_WRITE_PERMISSION = 11;
	public static final int INVALID_CALL_SEQUENCE = 12;
	public static final int GIVEN_FILE_NOT_EXISTS = 13;
	public static final int BACKUP_NO_READ_PERMISSION = 14;
	public static final int INVALID_DIRECTORY = 15;
	
	/**
	 * The constructor accepts any int; a value outside the declared constants prints as an
	 * internal error in toString.
	 */
	private int m_ErrorCode = UNKNOWN_ERROR;
	
	public DataStoreException(
		int errorCode,
		String message,
		Throwable cause)
	{
		super(message, cause);
		m_ErrorCode = errorCode;
	}
	
	public int getErrorCode()
	{
		return(m_ErrorCode);
	}
	
	/**
	 * Replaces Throwable's toString, so neither the message nor the cause appears. Each constant
	 * from 0 to 15 has its own case; for example, code 9 gives a tab, the class name, "-- Error
	 * Code:  DEVICE_FILE_READ_ERROR" and a newline.
	 */
	public String toString()
	{
		StringBuffer myString =
			new StringBuffer(
				"\t" + this.getClass().getName() + "-- Error Code:  ");
		
		switch(m_ErrorCode)
		{
			case UNKNOWN_ERROR:
				{
					myString.append("UNKNOWN_ERROR\n");
					break;
				}
				
			case NO_READ_PERMISSION:
				{
					myString.append("NO_READ_PERMISSION\n");
					break;
				}
				
			case DEVICE_GRAPH_BACKUP_RESTORE:
				{
					myString.append("DEVICE_GRAPH_BACKUP_RESTORE\n");
					break;
				}
				
			case DEVICE_GRAPH_FILE_ERROR:
				{
					myString.append("DEVICE_GRAPH_FILE_ERROR\n");
					break;
				}
				
			case NO_WRITE_PERMISSION:
				{
					myString.append("NO_WRITE_PERMISSION\n");
					break;
				}
				
			case BACKUP_RESTORE_ERROR:
				{
					myString.append("BACKUP_RESTORE_ERROR\n");
					break;
				}
				
			case PERSISTENT_DATA_CLASS_MISMATCH:
				{
					myString.append("PERSISTENT_DATA_CLASS_MISMATCH\n");
					break;
				}
				
			case NULL_POINTER:
				{
					myString.append("NULL_POINTER\n");
					break;
				}
			case DEVICE_FILE_NOT_FOR_DMV:
				{
					myString.append("DEVICE_FILE_NOT_FOR_DMV\n");
					break;
				}
			case DEVICE_FILE_READ_ERROR:
				{
					myString.append("DEVICE_FILE_READ_ERROR\n");
					break;
				}
			case BACKUP_NO_WRITE_PERMISSION:
				{
					myString.append("BACKUP_NO_WRITE_PERMISSION\n");
					break;
				}
			case DEVICE_FILE_NO_WRITE_PERMISSION:
				{
					myString.append("DEVICE_FILE_NO_WRITE_PERMISSION\n");
					break;
				}
			case INVALID_CALL_SEQUENCE:
				{
					myString.append("INVALID_CALL_SEQUENCE\n");
					break;
				}
			case GIVEN_FILE_NOT_EXISTS:
				{
					myString.append("GIVEN_FILE_NOT_EXISTS\n");
					break;
				}
			case BACKUP_NO_READ_PERMISSION:
				{
					myString.append("BACKUP_NO_READ_PERMISSION\n");
					break;
				}
			case INVALID_DIRECTORY:
				{
					myString.append("INVALID_DIRECTORY\n");
					break;
				}
			default:
				{
					myString.append("INTERNAL ERROR -- UNKNOWN Error type\n");
					break;
				}
		}
		return(myString.toString());
	}
}
