package zaltevo.v1084api04.shared;

import zaltevo.trace.Trace;

import java.net.URL;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.util.HashMap;

/**
 * This singleton class insures only one URLStreamHandlerFactory since a
 * single JVM cannot have more than one.
 * 
 */
public class CustomURLStreamHandlerFactory implements URLStreamHandlerFactory {
    
    /** The one and only instance of this class */
    private static CustomURLStreamHandlerFactory m_Instance = null;

    /** Maps the protocol name to the URL handler for processing */
    private HashMap<String, URLStreamHandler> m_Protocols = new HashMap<String,URLStreamHandler>();
    
    /**
     * Adds a protocol and its associated handler to be supported.
     * 
     * @param protocol
     *            the protocol name.
     * @param handler
     *            the handler for processing that protocol.
     */
    public static void addProtocol(String protocol, URLStreamHandler handler) {
        if(m_Instance == null) {
            m_Instance = new CustomURLStreamHandlerFactory();
            try {
                URL.setURLStreamHandlerFactory(m_Instance);
            } catch(java.lang.Error e) {
                Trace.println(79, "CustomURLStreamHandlerFactory - Error, " + e.getMessage());
            } catch(java.lang.SecurityException s) {
                Trace.println(79, "CustomURLStreamHandlerFactory - SecurityException, " + s.getMessage());
            }    
        }
        m_Instance.add(protocol, handler);
    }
    
    
    private CustomURLStreamHandlerFactory() {     
    }
    
    /**
     * Adds a specific protocol and its corresponding handler that can support
     * that protocol.
     * 
     * @param protocol
     *            the protocol name
     * @param handler
     *            the handler for that protocol.
     */
    private void add(String protocol, URLStreamHandler handler) {
        m_Protocols.put(protocol, handler);
    }

    /**
     * Returns the URLStreamHandler that can handle the specified protocol.
     * 
     * @param protocol
     *            the protocol name to get the handler for
     * @return the URLStreamHandler that can handle the corresponding protocol
     */
    public URLStreamHandler createURLStreamHandler(String protocol) {
        return m_Protocols.get(protocol);
    }
    
    
}
