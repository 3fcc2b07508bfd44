/*
 * Registers a single URL stream handler for the "drive-icon" protocol, which yields no
 * connections.
 */
package zaltevo.v1077api05.sam.configuration;

import zaltevo.v1077api05.shared.CustomURLStreamHandlerFactory;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class DriveIconURLStreamHandler extends URLStreamHandler
{
    public static final String URL_PROTOCOL = "drive-icon";
    
    /**
     * Lazily creates the one instance and adds it to the shared factory; later calls do nothing.
     */
    public static void register() {
        if (m_Instance == null) {
            m_Instance = new DriveIconURLStreamHandler();
            CustomURLStreamHandlerFactory.addProtocol(URL_PROTOCOL, m_Instance);
        }
    }
    
    private DriveIconURLStreamHandler() { }

    /**
     * No connection is provided for this protocol; always returns null.
     */
    protected URLConnection openConnection(URL u) throws IOException {
        return null;
    }
    
    /**
     * Non-null once register() has run.
     */
    private static DriveIconURLStreamHandler m_Instance = null;
}
