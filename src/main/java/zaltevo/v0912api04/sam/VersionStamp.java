package zaltevo.v0912api04.sam;

/**
 * This class is used to track and display software versions.
 */
public class VersionStamp
{
    private static String m_BuildTime = "Tue Feb 12 06:56:14 CST 2013";
    private static String m_Version   = "09.12.G0.71";

    /**
     * Get the current software version.
     * @return the software version
     */
    public static String getVersion()
    {
        return(m_Version);
    }

    /**
     * Get the time the software was built.
     * @return the build time
     */
    public static String getBuildTime()
    {
        return(m_BuildTime);
    }
}
