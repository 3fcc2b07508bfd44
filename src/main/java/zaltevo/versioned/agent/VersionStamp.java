package zaltevo.versioned.agent;

/**
 * Class for setting a stamp for the version   
 */
public class VersionStamp
{
    static private String m_Version="11.50.0300.0006";
	/**
	 * The build timestamp in Java string format.  This string may be used by 
	 * new Java Date(timeString) to create a Date structure of the build time 
	 */
	static private String m_BuildTime="Wed Oct 16 14:21:27 CDT 2019";

    
    /**
    * Gives you the version of this release
    *  
    * @return the version of the release
    * 
    */
    public static String getVersion()
    {
        return m_Version;
    }

    /**
    * Gives you the BuildTime of this release
    *  
    * @return this release's build date
    * 
    */
	public static String getBuildTime()
	{
		return m_BuildTime;
	}
}
