package zaltevo.v0916api13.sam;

/**
 * Holds build-time info about the release, e.g. Release and build number.
 */

public class VersionStamp 
{
    private static String m_Version = "09.19.G0.65";
    private static String m_BuildTime = "Mon Apr 04 23:26:24 CDT 2011";

	/**
	 * Returns the SAM Version as a dot-delimited string
	 * @return String
	 */

	public static String getVersion() { return m_Version; }
	/**
	 * Returns the date and time that the build was created. 
	 * @return String
	 */

	public static String getBuildTime() {return m_BuildTime; }


}
