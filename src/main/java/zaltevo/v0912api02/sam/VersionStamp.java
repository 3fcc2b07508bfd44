package zaltevo.v0912api02.sam;

/**
 * Holds the product version and build time.
 */
public class VersionStamp {
   private static String m_BuildTime = "Mon Feb 11 10:26:50 CST 2013";
   private static String m_Version   = "09.12.G0.201";

   public static String getVersion() {
      return m_Version;
   }
   public static String getBuildTime() {
      return m_BuildTime;
   }
}
