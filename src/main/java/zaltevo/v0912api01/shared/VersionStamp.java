/*
 * Holds a build timestamp and a version string, fixed in a static initializer when the class loads
 * and read through two static getters.
 */
package zaltevo.v0912api01.shared;

public class VersionStamp
{
    private static String m_BuildTime;
    private static String m_Version;

    static
    {
        m_BuildTime = "Thu Feb 07 08:54:41 CST 2013";
        m_Version = "09.12.G0.102";
    }

    public static String getVersion() { return m_Version; }
    public static String getBuildTime() { return m_BuildTime; }
}
