package zaltevo.v1150api6.sam.password;

/**
 * This is the exception class for password related operations.
 * 
 */
public class PasswordOperationFailedException extends Exception
{
    /**
     * The enumeration that contains the various password error codes.
     */
    public enum PasswordErrorCode
    {
        INVALID_MONITOR_PASSWORD(Resource.getString("INVALID_PASSWORD_TITLE"), Resource.getString("INVALID_MONITOR_PASSWORD")), INVALID_ADMIN_PASSWORD(
                Resource.getString("INVALID_PASSWORD_TITLE"), Resource.getString("INVALID_ADMIN_PASSWORD")), ADMIN_PASSWORD_NOT_SET(Resource
                .getString("ADMIN_PASSWORD_NOT_SET_TITLE"), Resource.getString("ADMIN_PASSWORD_NOT_SET")), PASSWORD_FIELDS_NOT_EQUAL(
                Resource.getString("PASSWORD_MISMATCH_TITLE"), Resource.getString("PASSWORD_MISMATCH_TEXT")), INVALID_CURRENT_PASSWORD(Resource
                .getString("INVALID_PASSWORD_TITLE"), Resource.getString("INVALID_CURRENT_PASSWORD")), PASSWORD_EXCEEDED_MAX_TRIES(Resource
                .getString("MAX_TRIES_EXCEEDED_TITLE"), Resource.getString("MAX_TRIES_EXCEEDED_TEXT")), PASSWORD_UNKNOWN(Resource
                .getString("PASSWORD_UNKNOWN_ERROR_TITLE"), "");

        String m_Title = null;
        String m_ErrorDescription = null;

        /**
         * Enumeration constructor.
         * 
         * @param title
         *            The password error title string.
         * @param errorDescription
         *            The description of the error.
         */
        private PasswordErrorCode(String title, String errorDescription)
        {
            m_Title = title;
            m_ErrorDescription = errorDescription;
        }

        /**
         * Gets the title of the password error.
         * 
         * @return The title of the error.
         */
        public String getTitleString()
        {
            return m_Title;
        }

        /**
         * Gets the description of the password error.
         * 
         * @return The description of the error.
         */
        public String getErrorString()
        {
            return m_ErrorDescription;
        }
    }

    private PasswordErrorCode m_PasswordErrorCode = PasswordErrorCode.PASSWORD_UNKNOWN;

    /**
     * Constructor for an "PasswordOperationFailedException".
     * 
     * @param passwordErrorCode
     *            The password error code type.
     */
    public PasswordOperationFailedException(PasswordErrorCode passwordErrorCode)
    {
        super(passwordErrorCode.getErrorString());
        m_PasswordErrorCode = passwordErrorCode;
    }

    /**
     * Gets the error code for the password operation error.
     * 
     * @return The password operation error code.
     */
    public PasswordErrorCode getErrorCode()
    {
        return m_PasswordErrorCode;
    }
}
