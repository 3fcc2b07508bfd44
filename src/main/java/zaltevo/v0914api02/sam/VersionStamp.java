/*
 * Holds a fixed version string and a build-time string, each returned unchanged by its static
 * getter.
 */
package zaltevo.v0914api02.sam;

public class VersionStamp
{
    private static String m_Version = "09.15.G0.65";
    private static String m_BuildTime = "Tue Feb 26 13:51:31 CST 2013";

    public static String getVersion() {return m_Version;}
    public static String getBuildTime() {return m_BuildTime;}
}
