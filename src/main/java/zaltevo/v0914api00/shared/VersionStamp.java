package zaltevo.v0914api00.shared;

/**
 * 
 * Version information for the Zaltevo project.
 * 
 */
public class VersionStamp
{
    private static String m_BuildTime = "Tue Feb 26 10:57:09 CST 2013";
    private static String m_Version = "09.15.G0.14";


    /**
     * Gets the version string
     *
     */
    static public String getVersion()
    {
        return(m_Version);
    }
    
    static public String getBuildTime()
    {
        return(m_BuildTime);
    }

} // VersionStamp
