/*
 * Gathers URL protocol handlers behind one process-wide factory. The first addProtocol call
 * creates the single instance and tries to install it through URL.setURLStreamHandlerFactory. The
 * JVM accepts only one factory, so a failure is only traced, and handlers are still stored.
 * createURLStreamHandler looks up the protocol name and returns null for unknown names, which
 * makes URL fall back to its built-in handlers.
 */
package zaltevo.v1060api09.shared;

import zaltevo.trace.Trace;

import java.net.URL;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.util.HashMap;

public class CustomURLStreamHandlerFactory
implements URLStreamHandlerFactory
{
  private static CustomURLStreamHandlerFactory m_Instance = null;
  private HashMap<String, URLStreamHandler> m_Protocols;

  public static void addProtocol( String protocol, URLStreamHandler handler )
  {
    if ( m_Instance == null )
      {
        m_Instance = new CustomURLStreamHandlerFactory();
        try
        {
          URL.setURLStreamHandlerFactory(m_Instance);
        }
        catch ( Error error )
        {
          Trace.println( 79, "CustomURLStreamHandlerFactory - Error, " + error.getMessage() );
        }
        catch ( SecurityException se )
        {
          Trace.println( 79, "CustomURLStreamHandlerFactory - SecurityException, " + se.getMessage() );
        }
      }
    // A second handler for the same protocol name replaces the first.
    m_Instance.add( protocol, handler );
  }

  private CustomURLStreamHandlerFactory()
  {
    m_Protocols = new HashMap<String, URLStreamHandler>();
  }

  private void add( String protocol, URLStreamHandler handler )
  {
    m_Protocols.put( protocol, handler );
  }

  public URLStreamHandler createURLStreamHandler( String protocol )
  {
    URLStreamHandler handler;
    handler = m_Protocols.get( protocol );
    return handler;
  }
}
