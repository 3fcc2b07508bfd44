/*
 * Exposes two fixed strings, a version and a build time, through static getters; no shown code
 * changes either one.
 */
package zaltevo.v1084api04.sam;

public class VersionStamp
{
    private static String m_BuildTime = "Mon Sep 29 10:42:14 CDT 2014";
    private static String m_Version = "10.84.G0.58";

    public static String getVersion()
    {
        return m_Version;
    }
    public static String getBuildTime()
    {
        return m_BuildTime;
    }
}
