package zaltevo.v0912api02.shared;

/**
 * Represents the exceptions thrown by the DataStore.
 */
public
class DataStoreException
    extends Exception
{
	/**
	 *  Unknown error.
	 */
	static public final int UNKNOWN_ERROR = 0;

	/**
	 * No read permission.
	 */
	static public final int NO_READ_PERMISSION = 1;

	/**
	 * Device graph backup restore.
	 */
	static public final int DEVICE_GRAPH_BACKUP_RESTORE = 2;

	/**
	 * Device graph file error.
	 */
	static public final int DEVICE_GRAPH_FILE_ERROR = 3;

	/**
	 * No write permissions on device graph (primary file).
	 */
	static public final int NO_WRITE_PERMISSION = 4;

	/**
	 * device param is null.
	 */
	static public final int NULL_POINTER = 5;

	/**
	 * Backup and restore error
	 */
	static public final int BACKUP_RESTORE_ERROR = 6;

	/**
	 * Persistent data doesn't match what was expected.
	 */
	static public final int PERSISTENT_DATA_CLASS_MISMATCH = 7;

	/**
	 * Files exists, which is different from firmware
	 */
	static public final int DEVICE_FILE_NOT_FOR_DMV = 8;

	/**
	 * Could not read the devices file.
	 */
	static public final int DEVICE_FILE_READ_ERROR = 9;

	/**
	 * No write permission on the backup file.
	 */
	static public final int BACKUP_NO_WRITE_PERMISSION = 10;

	/**
	 * No write permission on the primary device file (which can be created in the event that is doesn't
	 * exists) during a back up.
	 */
	static public final int DEVICE_FILE_NO_WRITE_PERMISSION = 11;

	/**
	 * A file already exists and is in the process of being written to by the DeviceGraph the DeviceGraph cannot be created.
	 */
	static public final int INVALID_CALL_SEQUENCE = 12;

	/**
	 * Could not find the given file.
	 */
	static public final int GIVEN_FILE_NOT_EXISTS = 13;

	/**
	 * No read permission on the backup file.
	 */
	static public final int BACKUP_NO_READ_PERMISSION = 14;

	/**
	 * Directory isn't a valid directory.
	 */
	static public final int INVALID_DIRECTORY = 15;

    private int m_ErrorCode = 0;

    /**
     * Constructor
     *
     * Creates a DataStoreException object
     *
     * @param errCode int which stores the error code for the particular exception.
     */
	public DataStoreException( int errCode, String msg, Throwable additionalInfo )
	{
        super(msg, additionalInfo);
        m_ErrorCode = errCode;
	}

    /**
     * Get the error code
     *
     * Returns the error code.
     *
     * @return   int
     */
	public int getErrorCode()
	{
        return m_ErrorCode;
	}

	/**
	 * String representation of this exception.
	 */
	public String toString()
	{
		StringBuffer retVal = new StringBuffer( "\t" + getClass().getName() + "-- Error Code:  " );

		switch( m_ErrorCode )
		{
			case UNKNOWN_ERROR :
			{
				retVal.append("UNKNOWN_ERROR\n");
			}
			break;

			case NO_READ_PERMISSION :
			{
				retVal.append("NO_READ_PERMISSION\n");
			}
			break;

			case DEVICE_GRAPH_BACKUP_RESTORE :
			{
				retVal.append("DEVICE_GRAPH_BACKUP_RESTORE\n");
			}
			break;

			case DEVICE_GRAPH_FILE_ERROR :
			{
				retVal.append("DEVICE_GRAPH_FILE_ERROR\n");
			}
			break;

			case NO_WRITE_PERMISSION :
			{
				retVal.append("NO_WRITE_PERMISSION\n");
			}
			break;

			case NULL_POINTER :
			{
				retVal.append("NULL_POINTER\n");
			}
			break;

			case BACKUP_RESTORE_ERROR :
			{
				retVal.append("BACKUP_RESTORE_ERROR\n");
			}
			break;

			case PERSISTENT_DATA_CLASS_MISMATCH :
			{
				retVal.append("PERSISTENT_DATA_CLASS_MISMATCH\n");
			}
			break;
			case DEVICE_FILE_NOT_FOR_DMV :
			{
				retVal.append("DEVICE_FILE_NOT_FOR_DMV\n");
			}
			break;
			case DEVICE_FILE_READ_ERROR :
			{
				retVal.append("DEVICE_FILE_READ_ERROR\n");
			}
			break;
			case BACKUP_NO_WRITE_PERMISSION :
			{
				retVal.append("BACKUP_NO_WRITE_PERMISSION\n");
			}
			break;
			case DEVICE_FILE_NO_WRITE_PERMISSION :
			{
				retVal.append("DEVICE_FILE_NO_WRITE_PERMISSION\n");
			}
			break;
			case INVALID_CALL_SEQUENCE :
			{
				retVal.append("INVALID_CALL_SEQUENCE\n");
			}
			break;
			case GIVEN_FILE_NOT_EXISTS :
			{
				retVal.append("GIVEN_FILE_NOT_EXISTS\n");
			}
			break;
			case BACKUP_NO_READ_PERMISSION :
			{
				retVal.append("BACKUP_NO_READ_PERMISSION\n");
			}
			break;
			case INVALID_DIRECTORY :
			{
				retVal.append( "INVALID_DIRECTORY\n" );
			}
			break;
			default :
				retVal.append( "INTERNAL ERROR -- UNKNOWN Error type\n" );
			break;
		}
		return retVal.toString();
	}
}
