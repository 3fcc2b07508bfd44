/*
 * Defines a checked exception for failed password operations, together with the PasswordErrorCode
 * enum that each instance carries. Each enum constant pairs a title with an error description,
 * both looked up through Resource when the enum class is first initialized. The constructor uses
 * the code's description as the exception message and keeps the code, so getErrorCode can give
 * callers both strings.
 */
package zaltevo.v1140api12.sam.password;

public class PasswordOperationFailedException extends Exception {

	public static enum PasswordErrorCode{
		INVALID_MONITOR_PASSWORD(
				Resource.getString("INVALID_PASSWORD_TITLE"), 
				Resource.getString("INVALID_MONITOR_PASSWORD")),
		INVALID_ADMIN_PASSWORD(
				Resource.getString("INVALID_PASSWORD_TITLE"),
				Resource.getString("INVALID_ADMIN_PASSWORD")),
		ADMIN_PASSWORD_NOT_SET(
				Resource.getString("ADMIN_PASSWORD_NOT_SET_TITLE"), 
				Resource.getString("ADMIN_PASSWORD_NOT_SET")),				
		PASSWORD_FIELDS_NOT_EQUAL(
				Resource.getString("PASSWORD_MISMATCH_TITLE"), 
				Resource.getString("PASSWORD_MISMATCH_TEXT")),
		INVALID_CURRENT_PASSWORD(
				Resource.getString("INVALID_PASSWORD_TITLE"), 
				Resource.getString("INVALID_CURRENT_PASSWORD")),
		PASSWORD_EXCEEDED_MAX_TRIES(
				Resource.getString("MAX_TRIES_EXCEEDED_TITLE"), 
				Resource.getString("MAX_TRIES_EXCEEDED_TEXT")),
		/**
		 * Its description is the empty string, so an exception built with this code has an empty
		 * message.
		 */
		PASSWORD_UNKNOWN(
				Resource.getString("PASSWORD_UNKNOWN_ERROR_TITLE"), 
				"");

		PasswordErrorCode(String title, 
						  String errorDescription){
			m_Title = title;
			m_ErrorDescription = errorDescription;
		}
		
		public String getTitleString(){
			return m_Title;
		}
		
		public String getErrorString(){
			return m_ErrorDescription;
		}
		
		/**
		 * Package-private and not final; the enum constructor sets these once per constant.
		 */
		String m_Title = null;
		String m_ErrorDescription = null;
	};
	
    /**
     * The default is always overwritten by the only constructor.
     */
    private PasswordErrorCode m_PasswordErrorCode = PasswordErrorCode.PASSWORD_UNKNOWN;
    
    /**
     * Thrown to indicate one of the password operations (DefinePassword, VerifyPassword
     * or ChangePassword) failed.
     * @param passwordErrorCode The error code containing error information.
     */
    public PasswordOperationFailedException(PasswordErrorCode passwordErrorCode) {
        // A null code throws NullPointerException here, before anything is stored.
        super(passwordErrorCode.getErrorString());
        m_PasswordErrorCode = passwordErrorCode;
    }	

    /**
     * Returns the error code details associated with this Exception.
     * @return The error code.
     */
    public PasswordErrorCode getErrorCode(){
    	return m_PasswordErrorCode;
    }
}
