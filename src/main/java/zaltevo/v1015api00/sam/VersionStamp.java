/*
 * Holds the version and build-time strings as static fields and returns them through two static
 * getters.
 */
package zaltevo.v1015api00.sam;

public class VersionStamp
{
   private static String m_Version = "10.15.G0.32";
   private static String m_BuildTime = "Thu Oct 21 08:45:55 CDT 2010";

   public static String getVersion()
   {
      return m_Version;
   }

   public static String getBuildTime()
   {
      return m_BuildTime;
   }
}
