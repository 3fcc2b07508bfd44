package zaltevo.v1080api06.shared;

/**
 * This class stores constant strings with the text associated
 * with a specific version and the build time/date of the JAR.
 *
 */
public class VersionStamp {

    private static String m_BuildTime = "Sat Aug 10 18:25:36 CDT 2013";

    private static String m_Version = "10.80.G4.62";

    /**
     * Retrieves the version string associated with this JAR file build.
     *
     * @return The version string associated with this build.
     */
    public static String getVersion() {
        return m_Version;
    }

    /**
     * Retrieves the time the source for this JAR file was compiled.
     *
     * @return The time the source for this build was compiled.
     */
    public static String getBuildTime() {
        return m_BuildTime;
    }
}
