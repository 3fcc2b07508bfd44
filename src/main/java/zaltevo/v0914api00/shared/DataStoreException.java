/*
 * Carries a numeric cause code alongside a message for failures in a data store, and renders that
 * code by name. The code is fixed in the constructor and read back through getErrorCode. toString
 * maps the code to the name of its constant and falls back to an internal-error text for any other
 * value.
 */
package zaltevo.v0914api00.shared;

public class DataStoreException extends Exception
{
    /**
     * The only constructor always overwrites this with whatever code it is given, including values
     * outside the constants below.
     */
    private int m_ErrorCode = UNKNOWN_ERROR;    //Default error code is unknown

    //Error codes:  The codes are used to denote the cause of the exception.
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
    public static final int BACKUP_NO_READ_PERMISSION  = 14;
    public static final int INVALID_DIRECTORY  = 15;

    public DataStoreException(int errorCode, String message, Throwable cause)
    {
        // Only the message reaches the superclass, so getMessage returns it and getCause stays
        // null.
        super(message);

        // Any int is accepted here; codes outside 0 to 15 are reported by the default branch of
        // toString.
        m_ErrorCode = errorCode;
        //Nothing to do for the cause, just ignore it.
    }

    //ACCESS METHODS
    public int getErrorCode()
    {
        return m_ErrorCode;
    }

    public String toString()
    {
        // The text starts with a tab and the runtime class name, so a subclass prints its own
        // name. The message is not part of the output. For example, code 4 yields a tab, the class
        // name, "-- Error Code:  NO_WRITE_PERMISSION" and a newline.
        StringBuffer strBuf = new StringBuffer("\t" + getClass().getName() + "-- Error Code:  ");

        switch (m_ErrorCode)
        {
            case UNKNOWN_ERROR:
                strBuf.append("UNKNOWN_ERROR\n");
                break;

            case DEVICE_GRAPH_FILE_ERROR:
                strBuf.append("DEVICE_GRAPH_FILE_ERROR\n");
                break;

            case DEVICE_GRAPH_BACKUP_RESTORE:
                strBuf.append("DEVICE_GRAPH_BACKUP_RESTORE\n");
                break;

            case NO_READ_PERMISSION:
                strBuf.append("NO_READ_PERMISSION\n");
                break;

            case NO_WRITE_PERMISSION:
                strBuf.append("NO_WRITE_PERMISSION\n");
                break;

            case NULL_POINTER:
                strBuf.append("NULL_POINTER\n");
                break;

            case PERSISTENT_DATA_CLASS_MISMATCH:
                strBuf.append("PERSISTENT_DATA_CLASS_MISMATCH\n");
                break;

            case BACKUP_RESTORE_ERROR:
                strBuf.append("BACKUP_RESTORE_ERROR\n");
                break;

            case DEVICE_FILE_NOT_FOR_DMV:
                strBuf.append("DEVICE_FILE_NOT_FOR_DMV\n");
                break;

            case DEVICE_FILE_READ_ERROR:
                strBuf.append("DEVICE_FILE_READ_ERROR\n");
                break;

            case BACKUP_NO_WRITE_PERMISSION:
                strBuf.append("BACKUP_NO_WRITE_PERMISSION\n");
                break;

            case DEVICE_FILE_NO_WRITE_PERMISSION:
                strBuf.append("DEVICE_FILE_NO_WRITE_PERMISSION\n");
                break;

            case INVALID_CALL_SEQUENCE:
                strBuf.append("INVALID_CALL_SEQUENCE\n");
                break;

            case GIVEN_FILE_NOT_EXISTS:
                strBuf.append("GIVEN_FILE_NOT_EXISTS\n");
                break;

            case BACKUP_NO_READ_PERMISSION:
                strBuf.append("BACKUP_NO_READ_PERMISSION\n");
                break;

            case INVALID_DIRECTORY:
                strBuf.append("INVALID_DIRECTORY\n");
                break;

            // Reached for any code with no matching constant, such as -1 or 16.
            default:
                strBuf.append("INTERNAL ERROR -- UNKNOWN Error type\n");
                break;
        }
        return strBuf.toString();
    }
 }
