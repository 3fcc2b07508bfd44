package zaltevo.v1080api06.shared;

import zaltevo.trace.Trace;

import java.net.URL;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.util.HashMap;

/**
 * CustomURLStreamHandlerFactory allows extending the URL classes available
 * to the application.  It is used as follows:
 *
 * Override URLStreamHandler and implement the protocol you want to use.
 * Then register this URLStreamHandler using
 * CustomURLStreamHandlerFactory.addProtocol(), which creates and installs
 * the sole factory instance on first use.
 */
public class CustomURLStreamHandlerFactory implements URLStreamHandlerFactory
{
    /**
     * Static reference to the sole instance of CustomURLStreamHandlerFactory.
     */
    private static CustomURLStreamHandlerFactory m_Instance = null;

    /**
     * Collection of protocols and their URLStreamHandlers.
     */
    private HashMap<String, URLStreamHandler> m_Protocols = new HashMap<String, URLStreamHandler>();

    /**
     * Class method to add a protocol with its associated URLStreamHandler.
     * @param protocol The protocol to associate with the specified URLStreamHandler
     * @param urlStreamHandler The URLStreamHandler to associate with the specified protocol
     */
    public static void addProtocol( String protocol, URLStreamHandler urlStreamHandler )
    {
        if( m_Instance == null )
        {
            m_Instance = new CustomURLStreamHandlerFactory();

            try
            {
                URL.setURLStreamHandlerFactory( m_Instance );
            }
            catch( Error e )
            {
                Trace.println( 79, "CustomURLStreamHandlerFactory - Error, " + e.getMessage() );
            }
            catch( SecurityException e )
            {
                Trace.println( 79, "CustomURLStreamHandlerFactory - SecurityException, " + e.getMessage() );
            }
        }
        m_Instance.add( protocol, urlStreamHandler );
    }


    /**
     * Private constructor to enforce calling clients to use the
     * static methods defined in this class to add protocols, etc.
     */
    private CustomURLStreamHandlerFactory() {}

    /**
     * Simple add helper method used by the static m_Instance object.
     * @param protocol The protocol to associate with the specified URLStreamHandler
     * @param urlStreamHandler The URLStreamHandler to associate with the specified protocol
     * @see #addProtocol
     */
    private void add( String protocol, URLStreamHandler urlStreamHandler )
    {
        m_Protocols.put( protocol, urlStreamHandler );
    }


    /**
     * Implementation of the URLStreamHandlerFactory interface method.
     * @param protocol The protocol associated with the desired URLStreamHandler.
     * @return The URLStreamHandler associated with the specified protocol, or null if none.
     */
    public URLStreamHandler createURLStreamHandler( String protocol )
    {
        return m_Protocols.get( protocol );
    }
}
