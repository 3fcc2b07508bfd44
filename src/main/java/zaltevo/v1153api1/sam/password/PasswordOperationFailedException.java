package zaltevo.v1153api1.sam.password;

/**
 *<p>Delineates the various types of password failures which can occur.
 *Takes care of providing titles and error message text.</p>
 * 
 */
public class PasswordOperationFailedException extends Exception
{
//STATIC DEFINITIONS
	/**
	 *Delineates the types of details a password failure can have.
	 *The strings are read from the PasswordStrings bundle.
	 */
	public enum PasswordErrorCode
	{
		/**
		 *Invalid monitor password.
		 */
		INVALID_MONITOR_PASSWORD
			(Resource.getString("INVALID_PASSWORD_TITLE"),
			Resource.getString("INVALID_MONITOR_PASSWORD")),
		/**
		 *Invalid admin password.
		 */
		INVALID_ADMIN_PASSWORD
			(Resource.getString("INVALID_PASSWORD_TITLE"),
			Resource.getString("INVALID_ADMIN_PASSWORD")),
		/**
		 *The admin password has not been set.
		 */
		ADMIN_PASSWORD_NOT_SET
			(Resource.getString("ADMIN_PASSWORD_NOT_SET_TITLE"),
			Resource.getString("ADMIN_PASSWORD_NOT_SET")),
		/**
		 *The password fields aren't equal.
		 */
		PASSWORD_FIELDS_NOT_EQUAL
			(Resource.getString("PASSWORD_MISMATCH_TITLE"),
			Resource.getString("PASSWORD_MISMATCH_TEXT")),
		/**
		 *The password the user has entered is incorrect for what 
		 *it currently set.
		 */
		INVALID_CURRENT_PASSWORD
			(Resource.getString("INVALID_PASSWORD_TITLE"),
			Resource.getString("INVALID_CURRENT_PASSWORD")),
		/**
		 *The maximum number of password tries has been exceeded.
		 */
		PASSWORD_EXCEEDED_MAX_TRIES
			(Resource.getString("MAX_TRIES_EXCEEDED_TITLE"),
			Resource.getString("MAX_TRIES_EXCEEDED_TEXT")),
		/**
		 *Unknown password error.
		 */
		PASSWORD_UNKNOWN
			(Resource.getString("PASSWORD_UNKNOWN_ERROR_TITLE"), "");
		
		/**
		 *Used to provide a title String.
		 */
		String m_Title = null;
		/**
		 *Used to provide the error text.
		 */
		String m_ErrorDescription = null;
		
		/**
		 *Constructs a PasswordErrorCode instance, sets the value
		 *of the title and description to the parameters passed in.
		 */
		private PasswordErrorCode( String title,
								  String errorDescription)
		{
			m_Title = title;
			m_ErrorDescription = errorDescription;
		}
		
		/**
		 *@return String - a value suitable to be used as a title.
		 */
		public String getTitleString()
		{
			return m_Title;
		}
		
		/**
		 *@return String - a value suitable to be used as an error message.
		 */
		public String getErrorString()
		{
			return m_ErrorDescription;
		}
	}
	
//INSTANCE DATA
	/**
	 *Holds the ErrorCode the exception instance has.
	 */
	private PasswordErrorCode m_PasswordErrorCode = PasswordErrorCode.PASSWORD_UNKNOWN;
	
//INSTANCE METHODS
	/**
	 *Constructs a PasswordOperationFailedException instance.
	 *@param passwordErrorCode - PasswordErrorCode indicating
	 *the type of failure.
	 */
	public PasswordOperationFailedException(PasswordErrorCode passwordErrorCode)
	{
		super(passwordErrorCode.getErrorString());
		m_PasswordErrorCode = passwordErrorCode;
	}
	
	/**
	 *Gets the error code describing this password failure.
	 *@return PasswordErrorCode - the associated error code.
	 */
	public PasswordErrorCode getErrorCode()
	{
		return m_PasswordErrorCode;
	}
}
