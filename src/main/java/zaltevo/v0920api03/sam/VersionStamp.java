package zaltevo.v0920api03.sam;

/**
 * This class provides access to information relating to the version
 * of this package.
 *
 */
public class VersionStamp
{
    private static String m_BuildTime;
    private static String m_Version;

    static
    {
        m_BuildTime = "Tue Jan 11 23:48:29 CST 2011";
        m_Version = "09.23.G0.64";
    }

    /**
    * getVersion returns a String containing the version string of this
    * component.
    */
    public static String getVersion()
    {
        return(m_Version);
    }

    /**
    * getBuildTime returns a String representing the time
    * when this component was built.
    */
    public static String getBuildTime()
    {
        return(m_BuildTime);
    }
}
