/*
 * Carries a numeric error code for a failed alert test notification and turns it into readable
 * text only when toString is called. The package-private constructor stores the code, getErrorCode
 * hands it back to callers that branch on it, and toString looks up a common prefix plus a
 * code-specific string through SalsaResource.getString by key. No message is passed to Exception,
 * so the text comes only from toString.
 */
package zaltevo.dmv;

/**
 * Exception thrown by Alert Validaion Utility - Test Notifications
 * of Storage Array.
 *
 */
public class TestNotifyException extends Exception {
       
    /**
     * Default value of the error code field; it has no case in toString, so it produces the
     * unknown-error text.
     */
    public static final int UNKNOWN_ERROR = 0;
    
    public static final int SMTP_SOCKET_ERROR = 1;
    public static final int SMTP_STREAM_ENCODE_ERROR = 2;
    public static final int SMTP_OUTPUT_STREAM_ERROR = 3;
    public static final int CONVERSION_ENCODE_ERROR = 4;
    public static final int SMTP_INPUT_STREAM_ERROR = 5;
    public static final int SMTP_TIMEOUT_ERROR = 6;
    public static final int SMTP_UNKNOWNCMD_ERROR = 7;
    public static final int SMTP_TRANSPORT_ERROR = 8;
    public static final int SMTP_INVALID_TOADDRESS_ERROR = 9;
    public static final int SNMP_SOCKET_ERROR = 10;
    public static final int SNMP_SEND_IOERROR = 11;
	/**
	 * ALERT_CANCEL has no case in toString either, so a code of 12 also falls through to the
	 * unknown-error text.
	 */
	public static final int ALERT_CANCEL = 12;
    public static final int MAIL_SERVER_NOTFOUND_ERROR = 13;
    public static final int MAIL_SERVER_LOCAL_ERROR = 14;
    public static final int SNMP_UNKNOWNHOST_ERROR = 15;
	public static final int SMTP_OUTPUT_STREAM_ERROR_FATAL = 16;
	public static final int SMTP_NOSENDER_CONFIGURED_ERROR = 17;
	
	/**
	 * A field to hold the error code for this exception
	 */
	private int m_ErrorCode = UNKNOWN_ERROR;
	
	/**
	 * Constructor
	 * @param errCode - error code
	 */
	TestNotifyException(int errCode) {
	   // Any int is stored as given; the value is not checked against the constants here.
	   m_ErrorCode  = errCode; 
	}
	
	/**
	 * Get the error code for this exception
	 */
	public int getErrorCode() {
	   return m_ErrorCode;
	}
	
	/**
	 * toString() - translate the error code to a message string.
	 */
	public String toString()
	{
		// The shared prefix is always written first, and the code-specific text is appended right
		// after it with no separator.
		StringBuffer retValue = new StringBuffer(SalsaResource.getString("ALERT_VALIDATION_ERROR"));
		
		switch(m_ErrorCode)
		{
			case SMTP_SOCKET_ERROR :
				retValue.append(SalsaResource.getString("SMTP_SOCKET_ERROR"));
				break;
				
			case SMTP_STREAM_ENCODE_ERROR :
				// Resource keys do not always match the constant names (this one,
				// MAIL_SERVER_NOTFOUND and SMTP_NOSENDER_ERROR differ), so renaming a constant
				// does not change its lookup key.
				retValue.append(SalsaResource.getString("UNSUPPORTED_ENCODE_ERROR"));
				break;
				
			case SMTP_OUTPUT_STREAM_ERROR :
				retValue.append(SalsaResource.getString("SMTP_OUTPUT_STREAM_ERROR"));
				break;
				
			case CONVERSION_ENCODE_ERROR :
				retValue.append(SalsaResource.getString("CONVERSION_ENCODE_ERROR"));
				break;
				
			case SMTP_INPUT_STREAM_ERROR :
				retValue.append(SalsaResource.getString("SMTP_INPUT_STREAM_ERROR"));
				break;
				
			case SMTP_TIMEOUT_ERROR :
				retValue.append(SalsaResource.getString("SMTP_TIMEOUT_ERROR"));
				break;
				
			case SMTP_UNKNOWNCMD_ERROR :
				retValue.append(SalsaResource.getString("SMTP_UNKNOWNCMD_ERROR"));
				break;    

			case SMTP_TRANSPORT_ERROR :
				retValue.append(SalsaResource.getString("SMTP_TRANSPORT_ERROR"));
				break;    
			
			case SMTP_INVALID_TOADDRESS_ERROR :
				retValue.append(SalsaResource.getString("SMTP_INVALID_TOADDRESS_ERROR"));
				break;    

			case SNMP_SOCKET_ERROR :
				retValue.append(SalsaResource.getString("SNMP_SOCKET_ERROR"));
				break;    
				
			case SNMP_SEND_IOERROR : 
				retValue.append(SalsaResource.getString("SNMP_SEND_IOERROR"));
				break;
			
			case MAIL_SERVER_NOTFOUND_ERROR :
				retValue.append(SalsaResource.getString("MAIL_SERVER_NOTFOUND"));
				break;    
				
			case MAIL_SERVER_LOCAL_ERROR :
				retValue.append(SalsaResource.getString("MAIL_SERVER_LOCAL_ERROR"));
				break;    
			
			case SNMP_UNKNOWNHOST_ERROR :
				retValue.append(SalsaResource.getString("SNMP_UNKNOWNHOST_ERROR"));
				break;
				
			case SMTP_OUTPUT_STREAM_ERROR_FATAL :
				retValue.append(SalsaResource.getString("SMTP_OUTPUT_STREAM_ERROR_FATAL"));
				break;
				
			case SMTP_NOSENDER_CONFIGURED_ERROR :
				retValue.append(SalsaResource.getString("SMTP_NOSENDER_ERROR"));
				break;
				
			default :
				// Reached for 0, 12, negative numbers and anything above 17, e.g. code 20 gives
				// prefix plus the unknown-error string.
				retValue.append(SalsaResource.getString("ALERT_VALIDATION_UNKNOWN_ERROR"));
				break;
		}
		return retValue.toString();
	}
}
