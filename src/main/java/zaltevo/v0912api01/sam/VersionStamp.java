/*
 * Holds fixed version and build-time strings that the two static getters return unchanged.
 */
package zaltevo.v0912api01.sam;

public class VersionStamp
{
    private static String m_BuildTime = "Thu Feb 07 08:54:42 CST 2013";
    private static String m_Version   = "09.12.G0.102";
 
    public static String getVersion() 
    {
        return m_Version;
    }
    
    public static String getBuildTime() 
    {
        return m_BuildTime;
    }    
}
