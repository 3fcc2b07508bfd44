package zaltevo.v1110api36.sam.configuration;

import zaltevo.v1110api36.shared.CustomURLStreamHandlerFactory;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * This is a URLStreamHandler for a 'drive-icon' protocol. Opening a connection for such a URL is not supported and yields
 * no connection.
 *
 */
public class DriveIconURLStreamHandler extends URLStreamHandler
{
  /** The URL protocol for drive icon resources */
  public static final String URL_PROTOCOL = "drive-icon";

  /** Singleton instance of this class */
  private static DriveIconURLStreamHandler m_Instance = null;

  /** Register the instance of this class and put in the map/lookup */
  public static void register() 
  {
    if (m_Instance == null)
    {
      m_Instance = new DriveIconURLStreamHandler();
      CustomURLStreamHandlerFactory.addProtocol(URL_PROTOCOL, m_Instance);
    }
  }

  /** Construct this singleton */
  private DriveIconURLStreamHandler() 
  {
    super();
  }

  /* (non-Javadoc)
   * @see URLStreamHandler#openConnection(java.net.URL)
   */
  protected URLConnection openConnection(URL url) throws IOException
  {
    // No connection is provided for drive icon URLs.
    return null;
  }
}
