/*
 * Exposes a fixed version string and build-time string through static getters; nothing in this
 * class reassigns either value.
 */
package zaltevo.v1153api1.shared;

public class VersionStamp 
{
    private static String m_BuildTime = "Wed May 11 16:08:29 CDT 2022";
    private static String m_Version = "11.53.0G00.0018";
  	
    public static String getVersion() {
        return m_Version;
    }
   
    public static String getBuildTime() {
        return m_BuildTime;
    }
}
