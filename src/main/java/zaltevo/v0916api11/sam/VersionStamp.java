package zaltevo.v0916api11.sam;

/**
 * Version stamp for SAM
 */
public class VersionStamp
{
    /** Build version number */
    private static String m_Version = "09.16.G0.61";
    
    /** Build Timestamp */
    private static String m_BuildTime = "Tue Nov 06 13:21:06 CST 2007";

    
    /**
     * Get build version number
     */
    public static String getVersion()
    {
        return m_Version;
    }
    
    
    /** Returns the time that this context was built */
    public static String getBuildTime()
    {
        return m_BuildTime;
    }

}
