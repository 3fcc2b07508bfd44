package zaltevo.v1084api04.shared;

/**
 * This is intended to house the executables version string and the
 * executables build time string.
 *
 */
public class  VersionStamp
{
  /**
   * Return a String corresponding the version of the current build.
   *
   * @return String version number string.
   */
  public static String getVersion()
  {
    return  (m_Version);
  }

  /**
   * Return the date the executable was built.
   *
   * @return String build time/date string.
   */
  public static String  getBuildTime()
  {
    return (m_BuildTime);
  }

  /*
   * The version number of this build.
   */
  private static String  m_Version = "10.84.G0.58";

  /*
   * The date the executable was built.
   */
  private static String  m_BuildTime = "Mon Sep 29 10:42:14 CDT 2014";
}
