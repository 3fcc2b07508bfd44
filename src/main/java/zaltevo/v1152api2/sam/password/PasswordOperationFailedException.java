/*
 * Carries a failed password operation as a checked exception tied to a fixed error code. Each code
 * pairs a title and a description looked up from the package's string bundle when the enum is
 * first loaded. The constructor passes the description to Exception as its message and keeps the
 * code, so a caller can show both the title and the text.
 */
package zaltevo.v1152api2.sam.password;

public class PasswordOperationFailedException extends Exception
{
	public enum PasswordErrorCode
	{
		/**
		 * These lookups run once, during enum initialization, so a locale change made later does
		 * not alter the stored strings.
		 */
		INVALID_MONITOR_PASSWORD(Resource.getString("INVALID_PASSWORD_TITLE"), 
				Resource.getString("INVALID_MONITOR_PASSWORD")), 
		INVALID_ADMIN_PASSWORD(Resource.getString("INVALID_PASSWORD_TITLE"), 
				Resource.getString("INVALID_ADMIN_PASSWORD")),
		ADMIN_PASSWORD_NOT_SET(Resource.getString("ADMIN_PASSWORD_NOT_SET_TITLE"), 
				Resource.getString("ADMIN_PASSWORD_NOT_SET")),
		PASSWORD_FIELDS_NOT_EQUAL(Resource.getString("PASSWORD_MISMATCH_TITLE"),
				Resource.getString("PASSWORD_MISMATCH_TEXT")),
		INVALID_CURRENT_PASSWORD(Resource.getString("INVALID_PASSWORD_TITLE"), 
				Resource.getString("INVALID_CURRENT_PASSWORD")),
		PASSWORD_EXCEEDED_MAX_TRIES(Resource.getString("MAX_TRIES_EXCEEDED_TITLE"),
				Resource.getString("MAX_TRIES_EXCEEDED_TEXT")),
		/**
		 * This code has an empty description, so an exception built from it has an empty message.
		 */
		PASSWORD_UNKNOWN(Resource.getString("PASSWORD_UNKNOWN_ERROR_TITLE"), "");
		
		String m_Title = null;
		String m_ErrorDescription = null;
		
		/** Constructor for the error code */
		PasswordErrorCode(String title, String errorDescription)
		{
			m_Title = title;;
			m_ErrorDescription = errorDescription;
		}
		
		public String getTitleString(){ return m_Title; }
		public String getErrorString(){ return m_ErrorDescription; }
		
	}
	
	/**
	 * The constructor always replaces this default. A null argument throws NullPointerException at
	 * getErrorString before this field is assigned.
	 */
	private PasswordErrorCode m_PasswordErrorCode = PasswordErrorCode.PASSWORD_UNKNOWN;
	
	/** Constructor */
	public PasswordOperationFailedException(PasswordErrorCode passwordErrorCode)
	{
		super(passwordErrorCode.getErrorString());
		m_PasswordErrorCode = passwordErrorCode;
	}
	
	/** Returns the error code for the exception */
	public PasswordErrorCode getErrorCode() { return m_PasswordErrorCode; }
	
}
