package zaltevo.v0960api00.sam;

/**
 * Identify the current build number of SANtricity SM
 *
 */
public class VersionStamp 
{
	private static String m_Version = "09.60.G0.57";
	private static String m_BuildTime = "Mon Apr 04 22:59:11 CDT 2011";
	
	/**
	 * @return The version number
	 */
	public static String getVersion()
	{
		return m_Version;	
	}
	
	/**
	 * @return The date and time the binary was compiled and packaged.
	 */
	public static String getBuildTime()
	{
		return m_BuildTime;
	}
}
