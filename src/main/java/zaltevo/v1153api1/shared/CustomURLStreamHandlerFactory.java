/*
 * Lets callers register URL stream handlers by protocol name in a single factory, installed
 * JVM-wide on the first registration. URL then asks this factory for each protocol and gets null
 * for unregistered ones, which makes URL fall back to its built-in handlers.
 */
package zaltevo.v1153api1.shared;

import zaltevo.trace.Trace;

import java.net.URL;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.util.HashMap;

/** URL stream handler factory that serves handlers for registered protocols. */
public class CustomURLStreamHandlerFactory implements URLStreamHandlerFactory {

  private static CustomURLStreamHandlerFactory m_Instance = null;

  private HashMap<String, URLStreamHandler> m_Protocols = new HashMap<String, URLStreamHandler>();

  public static void addProtocol(final String protocol, final URLStreamHandler handler) {
    if (m_Instance == null) {
      m_Instance = new CustomURLStreamHandlerFactory();
      // The JVM accepts only one factory, so this throws if another is already set. The failure is
      // traced and the instance kept, so later registrations still reach the map even though URL
      // may never consult it.
      try {
        URL.setURLStreamHandlerFactory(m_Instance);
      } catch (Error ex) {
        Trace.println(79, "CustomURLStreamHandlerFactory - Error, " + ex.getMessage());
      } catch (SecurityException ex) {
        Trace.println(79, "CustomURLStreamHandlerFactory - SecurityException, " + ex.getMessage());
      }
    }
    m_Instance.add(protocol, handler);
  }

  private CustomURLStreamHandlerFactory() {}

  private void add(final String protocol, final URLStreamHandler handler) {
    m_Protocols.put(protocol, handler);
  }

  public URLStreamHandler createURLStreamHandler(final String protocol) {
    return m_Protocols.get(protocol);
  }

}
