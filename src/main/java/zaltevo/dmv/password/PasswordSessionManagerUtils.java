/*
 * Holds the spinner limits used by the session timeout dialog and the unit choices shown in its
 * combo box.
 */
package zaltevo.dmv.password;

/**
 * Utility class for Password session manager functionality
 * 
 *
 */
public class PasswordSessionManagerUtils
{
    public static final int SPINNER_VALUE_MINIMUM = 1;
    public static final int SPINNER_VALUE_INCREMENT = 1;
    public static final int SPINNER_VALUE_DEFAULT = 20;
    /**
     * The maximum is in minutes; the dialog multiplies it by 60 for the seconds range, giving
     * 1800.
     */
    public static final int SPINNER_VALUE_MAXIMUM = 30;

    public enum TimerDenominations 
    {
        /**
         * Labels are read from the resource bundle when the enum loads, and toString returns them
         * so the combo box shows the localized text.
         */
        MINUTES (zaltevo.dmv.password.Resource.getString("SESSION_TIMEOUT_DROPDOWN_MINUTES")),
        SECONDS (Resource.getString("SESSION_TIMEOUT_DROPDOWN_SECONDS"));

        String m_Description = null;

        private TimerDenominations(String description)
        {
            m_Description = description;
        }

        @Override
        public String toString()
        {
            return m_Description;
        }
    }
}
