package zaltevo.v0912api03.shared;

/**
 * VersionStamp containts attributes to define the build version
 */
public class VersionStamp
   {
   /** Time the client was built */
   private static String m_BuildTime = "Tue Feb 12 04:38:09 CST 2013";

   /** Version of the client */
   private static String m_Version = "09.12.G0.301";

   //-----------------------------------------------------------------------
   //Class methods

   /**
    * Return the version of the build.
    *
    * @return BuildVersion as a string
    */
   public static String getVersion()
   {
      return m_Version;
   }

   /**
        * Return the time of this build.
        *
        * @return BuildTime as a string
    */
   public static String getBuildTime()
   {
      return m_BuildTime;
   }
}
