/*
 * Registers a single handler instance for the 'drive-icon' URL protocol with
 * CustomURLStreamHandlerFactory.
 */
package zaltevo.v1075api14.sam.configuration;

import zaltevo.v1075api14.shared.CustomURLStreamHandlerFactory;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class DriveIconURLStreamHandler extends URLStreamHandler
{
  public static final String URL_PROTOCOL = "drive-icon";
  private static DriveIconURLStreamHandler m_Instance = null;

  public static void register()
  {
    // Once the instance is set, further calls to register do nothing, so the protocol is added
    // only once.
    if (m_Instance == null)
    {
      m_Instance = new DriveIconURLStreamHandler();
      CustomURLStreamHandlerFactory.addProtocol("drive-icon", m_Instance);
    }
  }

  private DriveIconURLStreamHandler()
  {
  }

  protected URLConnection openConnection(URL u)
    throws IOException
  {
    return null;
  }
}
