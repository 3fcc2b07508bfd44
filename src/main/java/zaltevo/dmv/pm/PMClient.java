package zaltevo.dmv.pm;

import zaltevo.trace.Trace;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;
import java.io.SyncFailedException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.Properties;

/**
 * This is a helper class that connects/synchronizes with the persistent
 * monitor.
 * <p>
 * This class uses Java sockets to establish a connection with the persistent
 * monitor.  The connection initialization routine first opens the properties
 * file located in the user config directory of the localhost and retrieves
 * the port that the persistent monitor is listening on; the loopback ip
 * address is used to connect. A synchronization will not complete unless a
 * connection is successfully established with the persistent monitor and as
 * a result, it is imperative that connectToPM be called before calling
 * notifyUpdate again. notifyUpdate will throw an exception if it does not
 * receive a confirmation back from the persistent monitor within the timeout
 * period.
 *
 */
public class PMClient implements PMConstants
{
    private static final String LOOPBACK_IP = "127.0.0.1";
    private static final String SYNC_FAILED = "Monitor Sync Failed.";
    private static final int READ_TIMEOUT = 15000;

    private File m_MonitorFile;
    private int m_MonitorPort;

    private Socket m_ConnectionSocket;
    private ObjectInputStream m_MessageReader;
    private ObjectOutputStream m_MessageWriter;
    private InetAddress m_LoopbackIP;

    /**
     * This is a constructor that creates a PMClient object to be used to connect
     * to the persistent monitor and synch the persistent monitor's database
     * with the Storage Managers Database objects. This is done by initializing
     * various settings and establishing the loopback ip and port that the
     * persistent monitor is listening on.
     *
     * @throws FileNotFoundException
     * @throws IOException
     * @throws NumberFormatException
     *
     */
    public PMClient() throws FileNotFoundException, IOException, NumberFormatException
    {
        // Set members to a default value.
        m_MonitorFile = null;
        m_MonitorPort = 0;
        m_ConnectionSocket = null;
        m_MessageReader = null;
        m_MessageWriter = null;
        m_LoopbackIP = null;
        m_LoopbackIP = InetAddress.getByName( LOOPBACK_IP );
        retrieveMonitorPort();
    }

    /**
     * This is a helper function used to retrieve the port value in the file
     * PMServer.properties located in the zaltevo data directory.
     *
     * @throws FileNotFoundException
     * @throws IOException
     * @throws NumberFormatException
     */
    private void retrieveMonitorPort() throws FileNotFoundException, IOException, NumberFormatException
    {
        FileInputStream monitorFileInputStream = null;
        String monitorPortString = null;
        Properties monitorProperties = new Properties();

        String userConfigDir = System.getProperty("zaltevo.datadir");
        m_MonitorFile = new File(userConfigDir + System.getProperty("file.separator") + MONITOR_FILE_NAME);

        if ( Trace.isTracing(46) ) Trace.println(46, "PMClient retrieveMonitorPort - monitorFile: " + m_MonitorFile);

        monitorFileInputStream = new FileInputStream( m_MonitorFile );

        monitorProperties.load(monitorFileInputStream);
        monitorPortString = monitorProperties.getProperty(PORT_KEY);
        Integer monitorPortInteger = new Integer( monitorPortString);
        m_MonitorPort = monitorPortInteger.intValue();

        try {
            monitorFileInputStream.close();
        }
        catch ( Exception cle )
        {
            if ( Trace.isTracing(46) ) Trace.printStackTrace(46, cle);
        }

        return;
    }

    /**
     * This method closes the connection socket.
     */
    public void closeConnectionSocket()
    {
        if ( m_ConnectionSocket != null )
        {
            if ( m_MessageWriter != null )
            {
                try {
                    m_MessageWriter.close();
                }
                catch (Exception cc)
                {
                    // ignoring close exceptions.  cleaning up anyway...
                }
            }
            if ( m_MessageReader != null )
            {
                try {
                    m_MessageReader.close();
                }
                catch (Exception cc)
                {
                    // ignoring close exceptions.  cleaning up anyway...
                }
            }
            try {
                m_ConnectionSocket.close();
            }
            catch (Exception cc)
            {
                // ignoring close exceptions.  cleaning up anyway...
            }
        }
        m_ConnectionSocket = null;
        m_MessageWriter = null;
        m_MessageReader = null;
    }

    /**
     * Sends a message to the persistent monitor telling it to conduct a
     * synchronization with the storage manager database.  The method waits
     * for the response from the persistent monitor and throws an exception
     * if it does not receive a message to confirm the synchronization
     * completed.
     *
     * @throws ClassNotFoundException
     * @throws SyncFailedException
     * @throws SocketException
     * @throws IOException
     */
    public void notifyUpdate() throws ClassNotFoundException, SyncFailedException, SocketException, IOException
    {
        // send the message
        PMEMWMsg synchMsg = null;
        synchMsg = new PMEMWMsg(MONITOR_SYNCH_REQUEST_MSG);

        m_MessageWriter.writeObject(synchMsg);
        m_MessageWriter.flush();

        // wait for the reply, bounded by the read timeout
        m_ConnectionSocket.setSoTimeout(READ_TIMEOUT);
        synchMsg = (PMEMWMsg) m_MessageReader.readObject();

        switch (synchMsg.getMessage())
        {
            case MONITOR_SYNCH_SUCCESSFUL_MSG:
                // The message from the persistent monitor was what we expected,
                // so we return with no problem.
                break;

            default:
                // The message we received was not what we expected.
                throw new SyncFailedException( SYNC_FAILED );
        }

        return;
    }

    /** This method connects to the persistent monitor so that it can send a notification
     * to the persistent monitor to synch
     *
     * @throws StreamCorruptedException
     * @throws IOException
     */
    public void connectToPM() throws StreamCorruptedException, IOException
    {
        m_ConnectionSocket = new Socket( m_LoopbackIP, m_MonitorPort );
        m_MessageWriter = new ObjectOutputStream( m_ConnectionSocket.getOutputStream() );
        m_MessageReader = new ObjectInputStream( m_ConnectionSocket.getInputStream() )
        {
            protected Class<?> resolveClass( ObjectStreamClass desc ) throws IOException, ClassNotFoundException
            {
                Class<?> resolved = super.resolveClass( desc );
                if ( !isMessageClass( resolved ) )
                {
                    throw new InvalidClassException( desc.getName(), "Unexpected class in monitor message" );
                }
                return resolved;
            }
        };
    }

    /**
     * Determines whether a class may appear in a message from the persistent
     * monitor: the message type and its supertypes, classes of the same
     * package, java.lang types and primitives, or arrays of these.
     */
    private static boolean isMessageClass( Class<?> cls )
    {
        while ( cls.isArray() )
        {
            cls = cls.getComponentType();
        }
        if ( cls.isPrimitive() || cls.isAssignableFrom( PMEMWMsg.class ) )
        {
            return true;
        }
        String name = cls.getName();
        String msgName = PMEMWMsg.class.getName();
        String msgPackage = msgName.substring( 0, msgName.lastIndexOf( '.' ) + 1 );
        if ( name.startsWith( msgPackage ) )
        {
            return true;
        }
        return name.startsWith( "java.lang." ) && name.indexOf( '.', "java.lang.".length() ) < 0;
    }
}
