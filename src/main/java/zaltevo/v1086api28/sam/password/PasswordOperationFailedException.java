package zaltevo.v1086api28.sam.password;

/**
 * This exception indicates that an error occurred during invoking a 
 * high level password operation and the task failed to carry out the
 * operation successfully at some level.
 * It is made up of a message that describes the error that occurred.
 */
public class PasswordOperationFailedException extends Exception
{

    public enum PasswordErrorCode
    {
        INVALID_MONITOR_PASSWORD(Resource.getString("INVALID_PASSWORD_TITLE"), Resource.getString("INVALID_MONITOR_PASSWORD")),
        INVALID_ADMIN_PASSWORD(Resource.getString("INVALID_PASSWORD_TITLE"), Resource.getString("INVALID_ADMIN_PASSWORD")),
        ADMIN_PASSWORD_NOT_SET(Resource.getString("ADMIN_PASSWORD_NOT_SET_TITLE"), Resource.getString("ADMIN_PASSWORD_NOT_SET")),
        PASSWORD_FIELDS_NOT_EQUAL(Resource.getString("PASSWORD_MISMATCH_TITLE"), Resource.getString("PASSWORD_MISMATCH_TEXT")), 
        INVALID_CURRENT_PASSWORD(Resource.getString("INVALID_PASSWORD_TITLE"), Resource.getString("INVALID_CURRENT_PASSWORD")),
        PASSWORD_EXCEEDED_MAX_TRIES(Resource.getString("MAX_TRIES_EXCEEDED_TITLE"), Resource.getString("MAX_TRIES_EXCEEDED_TEXT")),
        PASSWORD_UNKNOWN(Resource.getString("PASSWORD_UNKNOWN_ERROR_TITLE"), "");

        String m_Title = null;
        String m_ErrorDescription = null;

        PasswordErrorCode(String title, String errorDescription)
        {
           m_Title = title;
           m_ErrorDescription = errorDescription;
        }

        public String getTitleString()
        {
            return m_Title;
        }

        public String getErrorString()
        {
            return m_ErrorDescription;
        }
        
    }
    private PasswordErrorCode m_PasswordErrorCode = PasswordErrorCode.PASSWORD_UNKNOWN;
    
    /**
     * Constructs a new exception.
     */
    public PasswordOperationFailedException(PasswordErrorCode  passwordErrorCode)
    {
        super(passwordErrorCode.getErrorString());
        m_PasswordErrorCode = passwordErrorCode;
    }


    /**
     * @return the error code, which carries a translated title and description.
     */
    public PasswordErrorCode getErrorCode()
    {
        return m_PasswordErrorCode;
    }



}
