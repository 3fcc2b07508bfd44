/*
 * Exposes a fixed version string and build time through static getters.
 */
package zaltevo.v0912api02.shared;

public class VersionStamp {

    public static String getVersion() { return m_Version; }

    public static String getBuildTime() { return m_BuildTime; }

    private static String m_Version = "09.12.G0.201";
    private static String m_BuildTime = "Mon Feb 11 10:26:50 CST 2013";
}
