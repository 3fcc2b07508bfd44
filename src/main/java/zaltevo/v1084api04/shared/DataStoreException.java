package zaltevo.v1084api04.shared;

/**
 * <p>Title: Data Store Exception</p>
 *
 * <p>The DataStoreException will be thrown anytime a data store operation fails.
 * Specific causes will have a unique error code, however these are not as important
 * as calling the appropriate error recovery mechanism.  The user of the data store need
 * initialization is reponsible for catching this exception.  It may be appropriate to
 * allow the exception to be passed along for non-initialization errors.</p>
 */

public class DataStoreException extends Exception
{
	// Possible Error Codes.
	/** Used to indicate the error type is not in the list.   */
	public static final int UNKNOWN_ERROR = 0;
	/** Used to indicate the error was a result of not having permission to read the file. */
	public static final int NO_READ_PERMISSION = 1;
	/** Used to indicate and error occurred during a back up or retore attempt. */
	public static final int DEVICE_GRAPH_BACKUP_RESTORE = 2;
	/** Used to indicate an error with the possibly for Device Manager legacy. */
	public static final int DEVICE_GRAPH_FILE_ERROR = 3;
	/** Used to indicate that we are allowed to read the file but not write to it. */
	public static final int NO_WRITE_PERMISSION = 4;
	/** Used to indicate an object where one is required is null. */
	public static final int NULL_POINTER = 5;
	/** a special backup restore error used to indicate inability to back up or restore to another
	file or the defaults. */
	public static final int BACKUP_RESTORE_ERROR = 6;
	/** Thrown where the data being loaded from file is not of the expected class type.
	This may be cast casting errors and class not found type situations.   */
	public static final int PERSISTENT_DATA_CLASS_MISMATCH = 7;
	/** Used to indicate one of the given file(s) is an invalid file. */
	public static final int DEVICE_FILE_NOT_FOR_DMV = 8;
	/** This exception is used when an IOException is thrown during reading from file. */
	public static final int DEVICE_FILE_READ_ERROR = 9;
	/** This constant is used for the restore process and refers to inability to overwrite the backup file.
	 */
	public static final int BACKUP_NO_WRITE_PERMISSION = 10;
	/** This constant is used for the restore process and refers to inability to overwrite the user device map file.
	 */
	public static final int DEVICE_FILE_NO_WRITE_PERMISSION = 11;
	/** This constant is used to indicate that a call was made out of order, in that, the first call
	was supposed to be made followed by the subsequent call.
	 */
	public static final int INVALID_CALL_SEQUENCE = 12;
	/** Thrown where the an operation is attempted on a file that is expected to exist, but does not.
	 */
	public static final int GIVEN_FILE_NOT_EXISTS = 13;
	/** errror code used similarly to NO_READ_PERMISSION, for the backup file
	 */
	public static final int BACKUP_NO_READ_PERMISSION = 14;
	/** Used to indicate the directory used for reading the directory is not one.
	 */
	public static final int INVALID_DIRECTORY = 15;
	/** This will be used to specify the int value of the specific error type. */
	private int m_ErrorCode = UNKNOWN_ERROR;


	/** Adds a message argument and exception wrapper.
	 * @param errorCode The specific error code to the given exception.
	 * @param errMsg A meaningful description of the specific error condition.
	 * @param cause The throwable cause that is to be wrapped in the DataStoreException.
	 */
	public DataStoreException(int errorCode, String errMsg, Throwable cause)
	{
		super( errMsg, cause);
		m_ErrorCode = errorCode;
	}

	/** Gets the error code of the exception that was thrown.
	@return the int code of the error.
	*/
	public int getErrorCode()
	{
		return m_ErrorCode;
	}
	/** This method displays the class name and error code rather than the message and stack trace.
	@return The description of the error.
	*/
	public String toString()
	{
		StringBuffer buf = new StringBuffer( "\t" + this.getClass().getName() +
											 "-- Error Code:  ");
		switch(m_ErrorCode)
		{
			case UNKNOWN_ERROR:
				buf.append("UNKNOWN_ERROR\n");
				break;
			case NO_READ_PERMISSION:
				buf.append("NO_READ_PERMISSION\n");
				break;
			case DEVICE_GRAPH_BACKUP_RESTORE:
				buf.append("DEVICE_GRAPH_BACKUP_RESTORE\n");
				break;
			case DEVICE_GRAPH_FILE_ERROR:
				buf.append("DEVICE_GRAPH_FILE_ERROR\n");
				break;
			case NO_WRITE_PERMISSION:
				buf.append("NO_WRITE_PERMISSION\n");
				break;
			case NULL_POINTER:
				buf.append("NULL_POINTER\n");
				break;
			case BACKUP_RESTORE_ERROR:
				buf.append("BACKUP_RESTORE_ERROR\n");
				break;
			case PERSISTENT_DATA_CLASS_MISMATCH:
				buf.append("PERSISTENT_DATA_CLASS_MISMATCH\n");
				break;
			case DEVICE_FILE_NOT_FOR_DMV:
				buf.append("DEVICE_FILE_NOT_FOR_DMV\n");
				break;
			case DEVICE_FILE_READ_ERROR:
				buf.append("DEVICE_FILE_READ_ERROR\n");
				break;
			case BACKUP_NO_WRITE_PERMISSION:
				buf.append("BACKUP_NO_WRITE_PERMISSION\n");
				break;
			case DEVICE_FILE_NO_WRITE_PERMISSION:
				buf.append("DEVICE_FILE_NO_WRITE_PERMISSION\n");
				break;
			case INVALID_CALL_SEQUENCE:
				buf.append("INVALID_CALL_SEQUENCE\n");
				break;
			case GIVEN_FILE_NOT_EXISTS:
				buf.append("GIVEN_FILE_NOT_EXISTS\n");
				break;
			case BACKUP_NO_READ_PERMISSION:
				buf.append("BACKUP_NO_READ_PERMISSION\n");
				break;
			case INVALID_DIRECTORY:
                buf.append("INVALID_DIRECTORY\n");
			break;
			default:
				buf.append("INTERNAL ERROR -- UNKNOWN Error type\n");
		}
		return buf.toString();
	}
}
