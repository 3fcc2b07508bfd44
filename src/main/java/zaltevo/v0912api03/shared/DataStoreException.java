package zaltevo.v0912api03.shared;

/**
 * Exception class for the DataStore object.
 *
 */
public class DataStoreException extends Exception
{
    /**
     * Unknown error.
     */
    public static final int UNKNOWN_ERROR = 0;

    /**
     * Can't read the data file.
     */
    public static final int NO_READ_PERMISSION = 1;
    
    /**
     * There was an error while backing up the data store file.
     */
    public static final int DEVICE_GRAPH_BACKUP_RESTORE = 2;

    /**
     * There was an error in flushing the data to disk.
     */
    public static final int DEVICE_GRAPH_FILE_ERROR = 3;

    /**
     * Can't write the data file.
     */
    public static final int NO_WRITE_PERMISSION = 4;

    /**
     * Null pointer exception.
     */
    public static final int NULL_POINTER = 5;

    /**
     * There was a problem with the backup file.
     */
    public static final int BACKUP_RESTORE_ERROR = 6;

    /**
     * The data file is out of sync with DataStore.java.
     */
    public static final int PERSISTENT_DATA_CLASS_MISMATCH = 7;
    
    /**
     * The device file is not for this application.
     */
    public static final int DEVICE_FILE_NOT_FOR_DMV = 8;
    
    /**
     * Error reading the device file.
     */
    public static final int DEVICE_FILE_READ_ERROR = 9;
    
    /**
     * The backup file did not have write access.
     */
    public static final int BACKUP_NO_WRITE_PERMISSION = 10;
    
    /**
     * The device file did not have write access.
     */
    public static final int DEVICE_FILE_NO_WRITE_PERMISSION = 11;
    
    /**
     * This thrown when the method call order is not correct.
     */
    public static final int INVALID_CALL_SEQUENCE = 12;
    
    /**
     * This thrown when the given file name doesn't resolve to a file.
     */
    public static final int GIVEN_FILE_NOT_EXISTS = 13;
    
    /**
     * The backup file did not have read access.
     */
    public static final int BACKUP_NO_READ_PERMISSION = 14;
    
    /**
     * The datastore files home directory is not a directory.
     */ 
    public static final int INVALID_DIRECTORY = 15;
    
    private int m_ErrorCode = UNKNOWN_ERROR;
    
    /**
     * Constructor
     *
     * @param errorCode - The description of the error that has occurred. The
     * description is in the form of an error code.
     * @param message   - The detail message which is retrieved through the
     * superclass's (Throwable's) getMessage method.
     * @param cause     - The cause of exception. Can be null; it is not kept.
     */
    public DataStoreException(int errorCode, String message, Throwable cause)
    {
        super(message);
        m_ErrorCode = errorCode;
    }
    
    /**
     * Get the exception's error code.
     *
     * @return The exception's error code.
     */
    public int getErrorCode()
    {
        return m_ErrorCode;
    }
    
    /**
     * Diagnostic dump.
     *
     * @return This object's state in string format.
     */
    public String toString()
    {
        StringBuffer output = new StringBuffer();
        
        output.append("\t" + getClass().getName() + "-- Error Code:  ");
        
        switch ( m_ErrorCode )
        {
            case UNKNOWN_ERROR:
                output.append("UNKNOWN_ERROR\n");
                break;
            case NO_READ_PERMISSION:
                output.append("NO_READ_PERMISSION\n");
                break;
            case DEVICE_GRAPH_BACKUP_RESTORE:
                output.append("DEVICE_GRAPH_BACKUP_RESTORE\n");
                break;
            case DEVICE_GRAPH_FILE_ERROR:
                output.append("DEVICE_GRAPH_FILE_ERROR\n");
                break;
            case NO_WRITE_PERMISSION:
                output.append("NO_WRITE_PERMISSION\n");
                break;
            case NULL_POINTER:
                output.append("NULL_POINTER\n");
                break;
            case BACKUP_RESTORE_ERROR:
                output.append("BACKUP_RESTORE_ERROR\n");
                break;
            case PERSISTENT_DATA_CLASS_MISMATCH:
                output.append("PERSISTENT_DATA_CLASS_MISMATCH\n");
                break;
            case DEVICE_FILE_NOT_FOR_DMV:
                output.append("DEVICE_FILE_NOT_FOR_DMV\n");
                break;
            case DEVICE_FILE_READ_ERROR:
                output.append("DEVICE_FILE_READ_ERROR\n");
                break;
            case BACKUP_NO_WRITE_PERMISSION:
                output.append("BACKUP_NO_WRITE_PERMISSION\n");
                break;
            case DEVICE_FILE_NO_WRITE_PERMISSION:
                output.append("DEVICE_FILE_NO_WRITE_PERMISSION\n");
                break;
            case INVALID_CALL_SEQUENCE:
                output.append("INVALID_CALL_SEQUENCE\n");
                break;
            case GIVEN_FILE_NOT_EXISTS:
                output.append("GIVEN_FILE_NOT_EXISTS\n");
                break;
            case BACKUP_NO_READ_PERMISSION:
                output.append("BACKUP_NO_READ_PERMISSION\n");
                break;
            case INVALID_DIRECTORY:
                output.append("INVALID_DIRECTORY\n");
                break;
            default:
                output.append("INTERNAL ERROR -- UNKNOWN Error type\n");
        }
        
        return output.toString();
    }
}
