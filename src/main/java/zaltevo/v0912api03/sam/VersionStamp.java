/*
 * Holds a fixed version string and build time string, which the two static getters return
 * unchanged.
 */
package zaltevo.v0912api03.sam;

public class VersionStamp
{
  private static String m_BuildTime = "Tue Feb 12 04:38:09 CST 2013";
  private static String m_Version   = "09.12.G0.301";

  public static String getVersion()
  {
    return m_Version;
  }

  public static String getBuildTime()
  {
    return m_BuildTime;
  }
}
