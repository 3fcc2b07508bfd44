package zaltevo.v0914api00.sam;

/**
* VersionStamp contains the Version number that is displayed in the user interface
* and the build time.
*/
public class VersionStamp
{
    /*
    * The version of this build.
    */
    private static String m_Version = "09.15.G0.14";

    /*
    * The time this build was made.
    */
    private static String m_BuildTime = "Tue Feb 26 10:57:09 CST 2013";


    public VersionStamp() {}

    public static String getVersion()
    {
        return m_Version;
    }

    public static String getBuildTime()
    {
        return m_BuildTime;
    }
}
