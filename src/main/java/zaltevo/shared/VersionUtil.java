package zaltevo.shared;

import zaltevo.dmv.VersionStamp;

/**
 * This utility class provides version support.
 */
public class VersionUtil
{

    /**
     * The prefix for a acceptance version.
     */
    private static final String ACCEPTANCE_VERSION_PREFIX = "9";

    /**
     * The prefix for a regression version.
     */
    private static final String REGRESSION_VERSION_PREFIX = "1";

    /**
     * The string appended to the title if development mode is enabled.
     */
    private static final String DEVELOPMENT_MODE = " DevMode";

    /**
     * Determines if this is a development build, return
     * true for development, false for acceptance or regression.
     * 
     * @return true if development build, false if acceptance or regression
     */
    public static boolean isDevelopmentVersion()
    {
        if ( VersionStamp.getVersion().startsWith(REGRESSION_VERSION_PREFIX)
            || VersionStamp.getVersion().startsWith(ACCEPTANCE_VERSION_PREFIX) )
        {
            return false;
        }
        return true;
    }// isDevelopmentVersion 

    /**
     * This method generates the title string with the developer mode suffix if
     * the build version is not an acceptance or regression build.
     * 
     * @param title the title for which the developer mode suffix is applied
     * @return the possibly modified title string
     */
    public static String generateTitle(String title)
    {
        if (isDevelopmentVersion())
        {
            //if in developer mode add the suffix
            title +=  DEVELOPMENT_MODE;
        }
        return title;
    }// generateTitle

    /**
     * Checks whether the installed version is a regression system.
     *
     * @return {@code true} if the system is a regression version
     * otherwise {@code false}
     */
    public static boolean isRegressionVersion()
    {
        return VersionStamp.getVersion().startsWith(REGRESSION_VERSION_PREFIX);
    } // isRegressionVersion
    
}// VersionUtil
