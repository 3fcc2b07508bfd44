package zaltevo.shared;

import java.util.Hashtable;

/**
 * The ManagementAppV2 interface.
 *        Adds a keyed-argument start method.
 */
public interface ManagementAppV2 extends ManagementApp {

    /**
     * This property is the name of the application preferences.
     */
    public static final String APPLICATION_PREFERENCES_KEY = "Application_Preferences";

    /**
     * Allows the entry-point to be passed in parameters to allow for context based
     * initialization of the app
     *
     * @param keyedArguments startup arguments by key
     */
    public void start(Hashtable keyedArguments);

} //class ManagementAppV2
