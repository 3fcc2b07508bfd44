/*
 * Reads the API management version from a properties resource kept beside this class, logs it and
 * returns it, turning an I/O failure into an unchecked exception; main prints the value.
 */
package zaltevo.v1153api1.symbol;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility class to define the management version of api used by this entire codebase.
 */
public class ApiManagementVersion {
    private static final Logger logger = LoggerFactory
            .getLogger(ApiManagementVersion.class);

    private static final String APIVERSION_PROPERTIES = "apiManagementVersion.properties";
    private static final String APIVERSION_KEY = "API_MANAGEMENT_VERSION";

    /**
     * Returns the management version configured in apiManagementVersion.properties to consumers of this class
     * @return management version
     */
    public static String getApiManagementVersion() {
        Properties prop = new Properties();

        try {
            // The name has no leading slash, so the resource is looked up in this class's own
            // package on the classpath.
            InputStream inputStream = ApiManagementVersion.class.getResourceAsStream(APIVERSION_PROPERTIES);
            prop.load(inputStream);
            inputStream.close();

            // Properties returns null when the key is absent, and that null is logged and returned
            // unchanged.
            String managementVersion = prop.getProperty(APIVERSION_KEY);

            logger.info("Management version is {}", managementVersion);

            return managementVersion;
        } catch (IOException e) {
            logger.warn("Fetching the management api version from {} failed", APIVERSION_PROPERTIES, e);
            // Callers need not handle IOException; the original exception is kept as the cause.
            throw new RuntimeException(String.format("Could not get property %s from %s",
                    APIVERSION_KEY, APIVERSION_PROPERTIES), e);
        }
    }

    public static void main(String[] args) {
        System.out.println(getApiManagementVersion());
    }
}
