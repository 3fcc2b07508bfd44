package zaltevo.v0912api01.shared;

public class DataStoreException extends Exception
{
	/**
	 * Unknown error
	 */
	public static final int UNKNOWN_ERROR = 0;

	/**
     * Error returned from the load when reader does not have permission.
	 */
	public static final int NO_READ_PERMISSION = 1;
	
	/**
	 * Error returned while trying to move files around from primary file to backup file.
	 */
	public static final int DEVICE_GRAPH_BACKUP_RESTORE = 2;

	/**
	 * Error returned when the file cannot be written to or read from
	 */
	public static final int DEVICE_GRAPH_FILE_ERROR = 3;

	/**
     * Error returned when file cannot be written to.
	 */
	public static final int NO_WRITE_PERMISSION = 4;

	/**
	 * Error returned when trying to dereference a null object.
	 */
	public static final int NULL_POINTER = 5;

	/**
	 * Error encountered while trying to copy primary data to backup file
	 */
	public static final int BACKUP_RESTORE_ERROR = 6;

	/**
	 * Error returned when the file loaded in does not have compatible classes to
	 * those that this program is trying to map to.
	 */
	public static final int PERSISTENT_DATA_CLASS_MISMATCH = 7;

	/**
	 * Error returned when the file being loaded it not a devices file... Use caution,
	 * the load operation may attempt to load a file that is not suppose to be loaded
	 * and it might be misleading to say that the error is wrong file type when it
	 * may be the wrong file name that was passed in...
	 */
	public static final int DEVICE_FILE_NOT_FOR_DMV = 8;

	/**
	 * Error returned when there is a problem in reading and loading the devices file.
	 */
	public static final int DEVICE_FILE_READ_ERROR = 9;

	/**
	 * Error returned when the backup file cannot be overwritten with the current data.
	 */
	public static final int BACKUP_NO_WRITE_PERMISSION = 10;

	/**
	 * Error returned when the flush fails to write out the primary file.
	 * This is fatal - operation must be aborted.
	 */
	public static final int DEVICE_FILE_NO_WRITE_PERMISSION = 11;
	
	/**
	 * Error indicating a sequence error in the API has been detected.
	 */
    public static final int INVALID_CALL_SEQUENCE = 12;
    
    /**
     * Error returned when a file is not existing
     */
    public final static int GIVEN_FILE_NOT_EXISTS = 13;
    
    
    /**
     * Error returned when there is a read permission problem on the 
     * backup file
     */
    public final static int BACKUP_NO_READ_PERMISSION = 14;

	/**
	 * Error returned when there is an invalid directory name passed as an argument
	 */
    public final static int INVALID_DIRECTORY = 15;
	
	private int m_ErrorCode = 0;

	/**
	 * Constructor for the exception object that is thrown when this 
	 * Data Persistence Layer can't complete a request
	 * 
	 * @param errorCode  this is a value which is read from one of the constants 
	 *                   in this exception class which will identify the type of
	 *                   error 
	 * @param message    a string message describing what went wrong
	 * @param cause      actual exception that caused this exception to be thrown
	 */
	public DataStoreException(int errorCode, String message, Throwable cause)
	{
		super( message, cause );

		m_ErrorCode = errorCode;
	}

	/**
	 * Accessor to get the error code of this exception
	 *
	 * @return 	int error code
	 */
    public int getErrorCode()
	{
		return( m_ErrorCode );
	}

	/**
	 * Returns the class name and the name of the error code of this exception.
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer( "\t" + getClass().getName() + 
						                    "-- Error Code:  " );
		
		switch(m_ErrorCode)
		{
			case 0:	sb.append( "UNKNOWN_ERROR\n" );
					break;
					
			case 1:	sb.append( "NO_READ_PERMISSION\n" );
					break;

			case 2:	sb.append( "DEVICE_GRAPH_BACKUP_RESTORE\n" );
					break;

			case 3:	sb.append( "DEVICE_GRAPH_FILE_ERROR\n" );
					break;

			case 4:	sb.append( "NO_WRITE_PERMISSION\n" );
					break;
					
			case 5: sb.append( "NULL_POINTER\n" );
					break;
					
			case 6:	sb.append( "BACKUP_RESTORE_ERROR\n" );
					break;
					
			case 7: sb.append( "PERSISTENT_DATA_CLASS_MISMATCH\n" );
					break;
					
			case 8:	sb.append( "DEVICE_FILE_NOT_FOR_DMV\n" );
					break;
					
			case 9:	sb.append( "DEVICE_FILE_READ_ERROR\n" );
					break;
					
			case 10: 
					sb.append( "BACKUP_NO_WRITE_PERMISSION\n" );
					break;
					
			case 11: 
					sb.append( "DEVICE_FILE_NO_WRITE_PERMISSION\n" );
					break;
										
			case 12:
			        sb.append( "INVALID_CALL_SEQUENCE\n" );
			        break;

			case 13:
		        sb.append( "GIVEN_FILE_NOT_EXISTS\n" );
		        break;
		        
			case 15:
		        sb.append( "INVALID_DIRECTORY\n" );
		        break;
			default:
					sb.append( "INTERNAL ERROR -- UNKNOWN Error type\n" );
		}

		return( sb.toString() );
	}
}
