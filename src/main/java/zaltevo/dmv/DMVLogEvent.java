/*
 * Wraps an error report as an event object that holds the reporting source, an optional text
 * description and an int error code taken from the constants below. The constructor stores all
 * three values, the getters return them unchanged, and toString turns the code back into its
 * constant's name for logging. Instances carry data only and never change after construction.
 */
package zaltevo.dmv;

import java.util.EventObject;

/**
 * This class defines an event that encapsulates information 
 * on an error occurrence.
 */
public class DMVLogEvent extends EventObject {

    /**
     * One of the identified exception messages.
     */
    public static final int MANAGEMENTCLASS_NOT_FOUND = 0;

    /**
     * The codes run as consecutive ints from 0 to 20, and the constructor does not check that a
     * passed code is one of them.
     */
    public static final int MANAGEMENTCLASS_CREATION_ERROR = 1;

    public static final int ALERT_STARTTHREAD_ERROR = 2;
    
    public static final int MAILSERVER_UNKNOWN_HOST = 3;
    
    public static final int SNMP_SOCKET_ERROR = 4;
    
    public static final int SNMP_IOERROR = 5;
    
    public static final int SMTP_TRANSPORT_ERROR = 6;
    
    public static final int DATA_STORE_ERROR = 7;
    
    public static final int SNMP_UNKNOWNHOST_ERROR = 8;
    
    public static final int ENCODE_ERROR = 9;
    
    public static final int SMTP_SOCKET_ERROR = 10;
    
    public static final int SMTP_IOERROR = 11;
    
    public static final int SMTP_NOSENDER_ERROR = 12;

    public static final int SMTP_TIMEOUT_ERROR = 13;

    public static final int SMTP_UNKNOWNCMD_ERROR = 14;
    
    public static final int STATUS_MONITOR_CREATION_ERROR = 15;

    public static final int AUTO_DISCOVERY_SOCKET_ERROR = 16;
    
    public static final int SMTP_INVALID_TO_ADDR = 17;

    public static final int SMTP_STREAM_ENCODE_ERROR = 18;
    
    public static final int INDEXING_DESCRIPTION_ERROR = 19;
    
    public static final int DATA_STORE_TIMESTAMP_IS_NEWER = 20;

    /**
     * Set once by the constructor; toString maps it back to its constant name.
     */
    private int m_ErrorCode;
    /**
     * May be null, in which case toString prints "No description" instead.
     */
    private String m_ErrorDescription = null;

    /**
     * Constructs a DMVLogEvent object.
     * @param theSource the Object that has generated the exception
     * @param description the exception error message
     * @param errorCode int code representing the exception
     */
    public DMVLogEvent(Object theSource, String description, int errorCode) {
        // EventObject's constructor throws IllegalArgumentException for a null source, so an event
        // cannot be built without one.
        super(theSource);
        m_ErrorDescription = description;
        m_ErrorCode = errorCode;
    }

    /**
     * Gets the exception error code.
     * @return the error code
     */
    public int getErrorCode() {
        return m_ErrorCode;
    }

    /**
     * Gets the textual exception message.
     * @return the description (exception message)
     */
    public String getDescription() {
        return m_ErrorDescription;
    }

    /**
     * Gets the object that created the exception,
     * @return the object that generated the exception
     */
    public Object getSource() {
        // Returns the protected source field inherited from EventObject, the same value the
        // inherited getter would give.
        return (source);
    }

    /**
     * The assemble the elements and returns a string.
     * @return the exception event in a string
     */
    public String toString() {
        // Stringbuffer for assemble the string.
        StringBuffer retValue = new StringBuffer(getClass().getName());

        // Every appended part ends with a newline and the later labels begin with a tab, so the
        // text has three lines: the class name, the code and the description.
        retValue.append("\n\tError Coder:");

        // Each case appends the name of the matching constant; a code with no case, such as -1 or
        // 21, reaches the default branch and prints "Unknown error code".
        switch(m_ErrorCode) {
        case MANAGEMENTCLASS_NOT_FOUND: 
            retValue.append("MANAGEMENTCLASS_NOT_FOUND\n"); 
            break;
        case MANAGEMENTCLASS_CREATION_ERROR:
            retValue.append("MANAGEMENTCLASS_CREATION_ERROR\n"); 
            break;
        case ALERT_STARTTHREAD_ERROR: 
            retValue.append("ALERT_STARTTHREAD_ERROR\n"); 
            break;
        case SNMP_SOCKET_ERROR: 
            retValue.append("SNMP_SOCKET_ERROR\n"); 
            break;
        case SNMP_IOERROR: 
            retValue.append("SNMP_IOERROR\n");
            break;
        case SMTP_TRANSPORT_ERROR: 
            retValue.append("SMTP_TRANSPORT_ERROR\n");
            break;
        case DATA_STORE_ERROR: 
            retValue.append("DATA_STORE_ERROR\n"); 
            break;
        case SNMP_UNKNOWNHOST_ERROR: 
            retValue.append("SNMP_UNKNOWNHOST_ERROR\n"); 
            break;
        case ENCODE_ERROR: 
            retValue.append("ENCODE_ERROR\n"); 
            break;
        case SMTP_SOCKET_ERROR: 
            retValue.append("SMTP_SOCKET_ERROR\n");
            break;
        case SMTP_IOERROR: 
            retValue.append("SMTP_IOERROR\n"); 
            break;
        case SMTP_NOSENDER_ERROR: 
            retValue.append("SMTP_NOSENDER_ERROR\n"); 
            break;
        case SMTP_TIMEOUT_ERROR: 
            retValue.append("SMTP_TIMEOUT_ERROR\n"); 
            break;
        case SMTP_UNKNOWNCMD_ERROR: 
            retValue.append("SMTP_UNKNOWNCMD_ERROR\n"); 
            break;
        case STATUS_MONITOR_CREATION_ERROR: 
            retValue.append("STATUS_MONITOR_CREATION_ERROR\n");
            break;
        case AUTO_DISCOVERY_SOCKET_ERROR: 
            retValue.append("AUTO_DISCOVERY_SOCKET_ERROR\n");
            break;
        case SMTP_INVALID_TO_ADDR:
            retValue.append("SMTP_INVALID_TO_ADDR\n");
            break;
        case SMTP_STREAM_ENCODE_ERROR:
            retValue.append("SMTP_STREAM_ENCODE_ERROR\n");
            break;
        case INDEXING_DESCRIPTION_ERROR:
            retValue.append("INDEXING_DESCRIPTION_ERROR\n");
            break;
        case DATA_STORE_TIMESTAMP_IS_NEWER:
            retValue.append("DATA_STORE_TIMESTAMP_IS_NEWER\n");
            break;
        default: 
            retValue.append("Unknown error code\n"); 
            break;
        }
        
        retValue.append("\tError Description: ");
        // A null description is printed as a fixed placeholder rather than the word null.
        if(m_ErrorDescription == null) {
            retValue.append("No description\n");
        } else {
            retValue.append(m_ErrorDescription + "\n");
        }

        // For example, new DMVLogEvent(src, "timeout", 13).toString() gives
        // "zaltevo.dmv.DMVLogEvent\n\tError Coder:SMTP_TIMEOUT_ERROR\n\tError Description:
        // timeout\n", and a subclass would show its own name on the first line.
        return retValue.toString();
    }
}
