package zaltevo.v1060api09.sam.configuration;

import zaltevo.v1060api09.shared.CustomURLStreamHandlerFactory;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Stream handler for the drive-icon URL protocol.  Each URL's file part is the key
 * of a drive icon cached by DriveIconFactory.
 **/
public class DriveIconURLStreamHandler extends URLStreamHandler
{

    // Protocol identifier for URL content types.
    public static final String URL_PROTOCOL = "drive-icon";

    private static DriveIconURLStreamHandler m_Instance = null;

    public static void
    register()
    {
        if (m_Instance == null)
        {
            m_Instance = new DriveIconURLStreamHandler();
            CustomURLStreamHandlerFactory.addProtocol(URL_PROTOCOL, m_Instance);
        }
    }

    private DriveIconURLStreamHandler()
    {}

    // Create an icon byte stream and wrap it in a new connection object.
    @Override
    protected URLConnection openConnection(URL url) throws IOException
    {
        return new DriveIconURLConnection(url);
    }
} // class DriveIconURLStreamHandler
