package zaltevo.v0914api02.shared;

public class VersionStamp
{
    private static String m_BuildTime = "Tue Feb 26 13:51:30 CST 2013";
    private static String m_Version = "09.15.G0.65";

    /**************************Public Method************************/

    /**
    *<p>Returns a text description of the version.</p>
    *@return String never <b>null</b>.
    **/
    public static String getVersion()
    {
        return m_Version;
    }

    public static String getBuildTime()
    {
        return m_BuildTime;
    }


}
