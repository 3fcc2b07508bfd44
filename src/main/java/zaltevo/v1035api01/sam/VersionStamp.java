package zaltevo.v1035api01.sam;

/**
 * System Manager version information.
 * 
 */
public class VersionStamp
{
    /** Build date and time */
    private static String m_BuildTime = "Mon Aug 27 11:19:33 CDT 2012";

    /** SANtricity version */
    private static String m_Version = "03.35.G0.88";

    /** Constructor */
    public VersionStamp()
    {
    }

    /**
     * Gets the current version.
     * @return the version string
     */
    public static String getVersion()
    {
        return m_Version;
    }

    /**
     * Get the build date and time stamp for this build.
     * @return the build date and time
     */
    public static String getBuildTime()
    {
        return m_BuildTime;
    }
}
