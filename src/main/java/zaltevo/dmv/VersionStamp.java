package zaltevo.dmv;

/**
 * Version and build time of this build.
 */
public class VersionStamp
{
	private static String m_BuildTime = "Wed May 11 16:08:29 CDT 2022";
	private static String m_Version = "11.53.0G00.0018";

	/**
	 * @return the Version
	 */
	public static String getVersion() {
		return m_Version;
	}

	/**
	 * @return the Build Time stamp mark
	 */
	public static String getBuildTime() {
		return m_BuildTime;
	}
}
